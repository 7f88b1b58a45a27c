// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * Something with a display name and the name it had before.
 */
public interface Nameable
{
	String getName();
	String getPrevName();
}
