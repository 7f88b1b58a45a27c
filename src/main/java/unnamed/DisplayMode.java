package unnamed;

public class DisplayMode
{
	public static final DisplayMode ENABLED;
	/**
	 * DISABLED is created at field declaration and ENABLED in the static block, so both exist
	 * before any of the listing methods run.
	 */
	public static final DisplayMode DISABLED = new DisplayMode();

	static
	{
		ENABLED = new DisplayMode();
	}

	public static DisplayMode[] values()
	{
		// A new array is built on each call, so callers can modify it without affecting other
		// callers.
		return new DisplayMode[]{DISABLED, ENABLED};
	}

	public static DisplayMode[] allModes()
	{
		return new DisplayMode[]{DISABLED, ENABLED};
	}

	DisplayMode()
	{
	}

	/** The modes by index (0 = disabled, 1 = enabled), as the tile render mode command picks them. */
	public static DisplayMode[] values3()
	{
		return new DisplayMode[]{DISABLED, ENABLED};
	}

	public static DisplayMode[] listModes()
	{
		return new DisplayMode[]{DISABLED, ENABLED};
	}
}
