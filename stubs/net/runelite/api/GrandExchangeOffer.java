// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * One Grand Exchange slot.
 */
public interface GrandExchangeOffer
{
	int getItemId();
	int getPrice();
	int getTotalQuantity();
	int getQuantitySold();
	int getSpent();
	GrandExchangeOfferState getState();
}
