// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

/**
 * A volume setting changed.
 */
public final class VolumeChanged
{
	/**
	 * Which volume.
	 */
	public enum Type
	{
		EFFECTS,
		AREA,
		MUSIC
	}

	private final Type type;

	public VolumeChanged(Type type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		return "VolumeChanged(type=" + type + ")";
	}
}
