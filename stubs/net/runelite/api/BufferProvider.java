// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * A pixel buffer that the client draws into.
 */
public interface BufferProvider
{
	int[] getPixels();
	int getWidth();
	int getHeight();
}
