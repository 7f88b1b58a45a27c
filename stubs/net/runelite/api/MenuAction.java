// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * The kind of a menu entry, by the opcode that the client gives it. The ids are the client's own
 * menu opcodes: walk 23 (MenuBitHelper), use on and spell on an NPC 7 and 8 and examine NPC 1003
 * (ActionUtil), the NPC options after them at 9 to 13 (the layout of the ground item block, 16, 17
 * and 18 to 22), use on and spell on a player 14 and 15 (ScoreComparator), the player options 44 to
 * 51, widget target 25, continue 30, target on widget 58, CC_OP 57 and its low priority form 1007
 * (HeapPriorityQueue's dispatch). The two host entries have ids that no client opcode uses, and
 * UNKNOWN stands for every other opcode.
 */
public enum MenuAction
{
	ITEM_USE_ON_NPC(7),
	WIDGET_TARGET_ON_NPC(8),
	NPC_FIRST_OPTION(9),
	NPC_SECOND_OPTION(10),
	NPC_THIRD_OPTION(11),
	NPC_FOURTH_OPTION(12),
	NPC_FIFTH_OPTION(13),
	ITEM_USE_ON_PLAYER(14),
	WIDGET_TARGET_ON_PLAYER(15),
	WALK(23),
	WIDGET_TARGET(25),
	WIDGET_CONTINUE(30),
	PLAYER_FIRST_OPTION(44),
	PLAYER_SECOND_OPTION(45),
	PLAYER_THIRD_OPTION(46),
	PLAYER_FOURTH_OPTION(47),
	PLAYER_FIFTH_OPTION(48),
	PLAYER_SIXTH_OPTION(49),
	PLAYER_SEVENTH_OPTION(50),
	PLAYER_EIGHTH_OPTION(51),
	CC_OP(57),
	WIDGET_TARGET_ON_WIDGET(58),
	EXAMINE_NPC(1003),
	CC_OP_LOW_PRIORITY(1007),
	RUNELITE_WIDGET(-2),
	RUNELITE_PLAYER(-3),
	UNKNOWN(-1);

	private final int id;

	MenuAction(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * The action with this opcode, or UNKNOWN.
	 */
	public static MenuAction of(int id)
	{
		for (MenuAction action : values())
		{
			if (action.id == id)
			{
				return action;
			}
		}
		return UNKNOWN;
	}
}
