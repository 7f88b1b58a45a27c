// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A list of named entries.
 */
public interface NameableContainer
{
	Nameable[] getMembers();
	int getCount();
	int getSize();
	Nameable findByName(String name);
}
