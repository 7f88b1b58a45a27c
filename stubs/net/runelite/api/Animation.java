// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * An animation sequence: its frames and how it restarts.
 */
public interface Animation
{
	int getId();
	int getDuration();
	int getNumFrames();
	int[] getFrameLengths();
	int getFrameStep();
	boolean isMayaAnim();
	int getRestartMode();
	void setRestartMode(int mode);
}
