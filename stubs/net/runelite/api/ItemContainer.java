// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * An inventory, bank or equipment: item ids with their quantities.
 */
public interface ItemContainer
{
	int getId();
	@Nonnull Item[] getItems();
	@Nullable Item getItem(int slot);
	boolean contains(int itemId);
	int count();
	int count(int itemId);
	int find(int itemId);
	int size();
}
