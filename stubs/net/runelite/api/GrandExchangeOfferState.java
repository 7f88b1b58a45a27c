// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The state of a Grand Exchange slot.
 */
public enum GrandExchangeOfferState
{
	EMPTY,
	BUYING,
	BOUGHT,
	SELLING,
	SOLD,
	CANCELLED_BUY,
	CANCELLED_SELL
}
