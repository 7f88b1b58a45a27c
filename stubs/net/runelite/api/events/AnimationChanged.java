// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.events;

import net.runelite.api.Actor;

/**
 * An actor's animation changed.
 */
public final class AnimationChanged
{
	private Actor actor;

	public void setActor(Actor actor)
	{
		this.actor = actor;
	}

	public Actor getActor()
	{
		return actor;
	}

	@Override
	public String toString()
	{
		return "AnimationChanged(actor=" + actor + ")";
	}
}
