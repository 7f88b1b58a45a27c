// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The buffer that the server's packets are read from, bit by bit.
 */
public interface PacketBuffer
{
}
