// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * An item of a container: its id and quantity.
 */
public final class Item
{
	private final int id;
	private final int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	@Override
	public String toString()
	{
		return "Item(id=" + id + ", quantity=" + quantity + ")";
	}
}
