// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * A sound effect is to be played at a place of the scene; the host may consume it so that it is not.
 */
public final class AreaSoundEffectPlayed
{
	private final Actor source;
	private int soundId;
	private int sceneX;
	private int sceneY;
	private int range;
	private int delay;
	private boolean consumed;

	public AreaSoundEffectPlayed(Actor source)
	{
		this.source = source;
	}

	public void setSoundId(int soundId)
	{
		this.soundId = soundId;
	}

	public void setSceneX(int sceneX)
	{
		this.sceneX = sceneX;
	}

	public void setSceneY(int sceneY)
	{
		this.sceneY = sceneY;
	}

	public void setRange(int range)
	{
		this.range = range;
	}

	public void setDelay(int delay)
	{
		this.delay = delay;
	}

	/**
	 * Tells the client that the host has handled it.
	 */
	public void consume()
	{
		consumed = true;
	}

	public boolean isConsumed()
	{
		return consumed;
	}

	@Override
	public String toString()
	{
		return "AreaSoundEffectPlayed(source=" + source + ", soundId=" + soundId + ", sceneX=" + sceneX + ", sceneY=" + sceneY + ", range=" + range + ", delay=" + delay + ")";
	}
}
