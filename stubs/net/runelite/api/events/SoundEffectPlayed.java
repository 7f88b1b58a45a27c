// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * A sound effect is to be played; the host may consume it so that it is not.
 */
public final class SoundEffectPlayed
{
	private final Actor source;
	private int soundId;
	private int delay;
	private boolean consumed;

	public SoundEffectPlayed(Actor source)
	{
		this.source = source;
	}

	public void setSoundId(int soundId)
	{
		this.soundId = soundId;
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
		return "SoundEffectPlayed(source=" + source + ", soundId=" + soundId + ", delay=" + delay + ")";
	}
}
