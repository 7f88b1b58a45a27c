// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.widgets;

/**
 * Widget ids pack the interface in the high 16 bits and the component in the low 16 (149 << 16 is
 * the inventory id 9764864 that MenuEntryImpl tests).
 */
public final class WidgetUtil
{
	private WidgetUtil()
	{
	}

	/**
	 * The interface id of a packed component id.
	 */
	public static int componentToInterface(int id)
	{
		return id >>> 16;
	}
}
