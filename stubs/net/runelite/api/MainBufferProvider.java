// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The client's main pixel buffer, with the image that it is shown through.
 */
public interface MainBufferProvider extends BufferProvider
{
	java.awt.Image getImage();
}
