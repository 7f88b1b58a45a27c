// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The definition of a world entity (a moving world view such as a boat).
 */
public interface WorldEntityConfig
{
	int getId();
	int getCategory();
	int getBoundsX();
	int getBoundsY();
	int getBoundsWidth();
	int getBoundsHeight();
}
