// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

/**
 * A menu entry was clicked; the host may consume the click so that the client does not act on it.
 */
public final class MenuOptionClicked
{
	private final MenuEntry menuEntry;
	private boolean consumed;

	public MenuOptionClicked(MenuEntry menuEntry)
	{
		this.menuEntry = menuEntry;
	}

	/**
	 * Tells the client that the host has handled it.
	 */
	public void consume()
	{
		consumed = true;
	}

	public boolean isConsumed()
	{
		return consumed;
	}

	@Override
	public String toString()
	{
		return "MenuOptionClicked(menuEntry=" + menuEntry + ")";
	}
}
