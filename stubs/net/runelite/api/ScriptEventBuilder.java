// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * An event that a client script is run for.
 */
public interface ScriptEventBuilder
{
	Object getSource();
}
