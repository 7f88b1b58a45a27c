// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.util.EnumSet;

/**
 * A flag of a world's type, each with its bit in the world list's type mask. The project names
 * none of them (its own world flags are BitFlag), so the set is empty and a mask maps to no types.
 */
public enum WorldType
{
	;

	private final int mask;

	WorldType(int mask)
	{
		this.mask = mask;
	}

	/**
	 * The types whose bits are set in mask.
	 */
	public static EnumSet<WorldType> fromMask(int mask)
	{
		EnumSet<WorldType> types = EnumSet.noneOf(WorldType.class);
		for (WorldType type : values())
		{
			if ((mask & type.mask) != 0)
			{
				types.add(type);
			}
		}
		return types;
	}

	/**
	 * The mask with the bits of these types set.
	 */
	public static int toMask(EnumSet<WorldType> types)
	{
		int mask = 0;
		for (WorldType type : types)
		{
			mask |= type.mask;
		}
		return mask;
	}
}
