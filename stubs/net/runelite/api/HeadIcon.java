// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The prayer icon over a player's head, in the order of the client's head icon indices 0 to 14.
 */
public enum HeadIcon
{
	MELEE,
	RANGED,
	MAGIC,
	RETRIBUTION,
	SMITE,
	REDEMPTION,
	RANGE_MAGE,
	RANGE_MELEE,
	MAGE_MELEE,
	RANGE_MAGE_MELEE,
	WRATH,
	SOUL_SPLIT,
	DEFLECT_MELEE,
	DEFLECT_RANGE,
	DEFLECT_MAGE
}
