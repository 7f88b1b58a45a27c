// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The definition of an NPC type.
 */
public interface NPCComposition
{
	int getId();
	String getName();
	String[] getActions();
	int[] getModels();
	int[] getChatheadModels();
	short[] getColorToReplace();
	short[] getColorToReplaceWith();
	int getCombatLevel();
	int[] getStats();
	int getSize();
	int getFootprintSize();
	int getWidthScale();
	int getHeightScale();
	boolean isMinimapVisible();
	boolean isInteractible();
	boolean isFollower();
	int[] getConfigs();
	NPCComposition transform();
	IterableHashTable getParams();
	EntityOps getOps();
}
