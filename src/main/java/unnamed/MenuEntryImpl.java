/*
 * Presents one slot of a column-oriented MenuEntryStore as a MenuEntry. Each getter and setter
 * reads or writes the element at index in the store's parallel arrays, so the entry holds no copy
 * of the data. An opcode of 2000 or more marks a deprioritized entry, and getType, setType,
 * isDeprioritized and setDeprioritized all add or strip that 2000 offset. The widget, NPC, player
 * and item-op lookups decode param0, param1 and the identifier according to the action type. They
 * resolve those values through ClientHolder.activeClient or through the world view chosen by the
 * stored world view id.
 */
package unnamed;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.runelite.api.Actor;
import net.runelite.api.Menu;
import net.runelite.api.MenuAction;
import net.runelite.api.MenuEntry;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.widgets.Widget;

public class MenuEntryImpl implements MenuEntry
{
	/**
	 * Shared store: entries that point into the same store see each other's writes.
	 */
	public final MenuEntryStore entries;
	/**
	 * Must be a valid position in every array of the store; reassigning it moves this entry to
	 * another slot.
	 */
	public int index;
	/**
	 * Kept on this object rather than in the store, so equals and hashCode ignore it.
	 */
	public Consumer onClickHandler;

	public MenuEntryImpl(MenuEntryStore entries, int index)
	{
		this.entries = entries;
		this.index = index;
	}

	@Override
	public String getTarget()
	{
		return entries.targets[index];
	}

	@Override
	public MenuEntryStore getSubMenu()
	{
		return entries.subMenus[index];
	}

	@Override
	public Widget getWidget()
	{
		// For these types param1 holds the widget id and param0 the child index, where -1 means
		// the widget itself rather than a child.
		switch (getType())
		{
			case WIDGET_TARGET:
			case WIDGET_TARGET_ON_WIDGET:
			case WIDGET_CONTINUE:
			case CC_OP:
			case CC_OP_LOW_PRIORITY:
			case RUNELITE_WIDGET:
				int groupId = getParam1();
				int childId = getParam0();
				Widget widget = ClientHolder.activeClient.getWidget(groupId);
				if (widget != null && childId > -1)
				{
					widget = widget.getChild(childId);
				}
				return widget;

			default:
				return null;
		}
	}

	@Override
	public MenuEntryImpl setWorldViewId(int worldViewId)
	{
		entries.worldViewIds[index] = worldViewId;
		return this;
	}

	@Override
	public MenuAction getType()
	{
		// Example: a stored opcode of 2057 is reduced to 57 before lookup, so a deprioritized
		// entry reports the same action as a normal one.
		int id = entries.opcodes[index];

		// Always return the underlying menu action, for both deprioritized and normal entries
		if (id >= 2000)
		{
			id -= 2000;
		}

		return MenuAction.of(id);
	}

	public WorldViewImpl getWorldView()
	{
		return WorldViewImpl.byId(getWorldViewId());
	}

	@Override
	public MenuEntryImpl setOption(String option)
	{
		entries.options[index] = option;
		return this;
	}

	@Override
	public MenuEntryImpl setForceLeftClick(boolean forceLeftClick)
	{
		entries.forceLeftClick[index] = forceLeftClick;
		return this;
	}

	@Override
	public int getParam1()
	{
		return entries.param1s[index];
	}

	@Override
	public boolean isDeprioritized()
	{
		return entries.opcodes[index] >= 2000;
	}

	@Override
	public Consumer onClick() {
		return onClickHandler;
	}

	@Override
	public MenuEntryImpl setParam0(int param0)
	{
		entries.param0s[index] = param0;
		return this;
	}

	@Override
	public boolean equals(Object o)
	{
		// Compares the stored values, not the store or index, so entries in different stores with
		// equal contents are equal; the canEqual call lets a subclass refuse equality.
		if (o == this)
		{
			return true;
		}
		if (!(o instanceof MenuEntryImpl))
		{
			return false;
		}
		MenuEntryImpl other = (MenuEntryImpl) o;
		if (!other.canEqual(this))
		{
			return false;
		}
		if (getIdentifier() != other.getIdentifier())
		{
			return false;
		}
		if (getParam0() != other.getParam0())
		{
			return false;
		}
		if (getParam1() != other.getParam1())
		{
			return false;
		}
		if (getItemId() != other.getItemId())
		{
			return false;
		}
		if (isForceLeftClick() != other.isForceLeftClick())
		{
			return false;
		}
		if (getWorldViewId() != other.getWorldViewId())
		{
			return false;
		}
		if (isDeprioritized() != other.isDeprioritized())
		{
			return false;
		}
		String option = getOption();
		String otherOption = other.getOption();
		if (option == null ? otherOption != null : !option.equals(otherOption))
		{
			return false;
		}
		String target = getTarget();
		String otherTarget = other.getTarget();
		if (target == null ? otherTarget != null : !target.equals(otherTarget))
		{
			return false;
		}
		MenuAction type = getType();
		MenuAction otherType = other.getType();
		if (type == null ? otherType != null : !type.equals(otherType))
		{
			return false;
		}
		return true;
	}

	@Override
	public int getWorldViewId()
	{
		return entries.worldViewIds[index];
	}

	@Override
	public int getItemId()
	{
		return entries.itemIds[index];
	}

	@Override
	public Menu createSubMenu()
	{
		// Replaces any existing submenu with a new empty store, and the store keeps that new one.
		return entries.subMenus[index] = new MenuEntryStore(false);
	}

	@Override
	public void deleteSubMenu()
	{
		entries.subMenus[index] = null;
	}

	@Override
	public int getParam0()
	{
		return entries.param0s[index];
	}

	@Override
	public MenuEntryImpl setIdentifier(int identifier)
	{
		entries.identifiers[index] = identifier;
		return this;
	}

	@Override
	public String getOption()
	{
		return entries.options[index];
	}

	@Override
	public boolean isForceLeftClick()
	{
		return entries.forceLeftClick[index];
	}

	@Override
	@Nullable
	public Actor getActor()
	{
		// The NPC types and the player types are disjoint, so at most one of these lookups can
		// find an actor.
		NPC npc = getNpc();
		if (npc != null)
		{
			return npc;
		}

		return getPlayer();
	}

	@Override
	public MenuEntryImpl setTarget(String target)
	{
		entries.targets[index] = target;
		return this;
	}

	@Override
	public MenuEntryImpl setType(MenuAction action)
	{
		// Example: for stored opcode 2003 and an action with id 10, the new opcode is 2010 and the
		// entry stays deprioritized.
		int id = entries.opcodes[index];
		int offset = 0;

		// Preserve the deprioritized flag
		if (id >= 2000)
		{
			offset = 2000;
		}

		entries.opcodes[index] = action.getId() + offset;
		return this;
	}

	@Override
	public int getItemOp()
	{
		MenuAction action = getType();

		// Item ops are decoded only for widget ops on widget 9764864; every other action, widget
		// or unmatched identifier yields -1.
		if (action == MenuAction.CC_OP || action == MenuAction.CC_OP_LOW_PRIORITY || action == MenuAction.RUNELITE_WIDGET)
		{
			int identifier = entries.identifiers[index];
			int widgetId = entries.param1s[index];
			int childId = entries.param0s[index];

			if (widgetId == 9764864)
			{
				// Map the widget op identifier to an item op
				switch (identifier)
				{
					case 1:
					{
						Widget w = ClientHolder.activeClient.getWidget(widgetId);

						if (w != null && childId != -1)
						{
							Widget item = w.getChild(childId);
							if (item != null && item.getItemId() > -1)
							{
								// Reads the shift-click action index for the item in that child
								// slot; a negative index, or a missing widget, child or item,
								// falls through to -1.
								int op = ClientHolder.activeClient.getClickModifier(item.getItemId()).getShiftClickActionIndex();
								if (op >= 0)
								{
									// Adds one so a 0-based action index becomes a 1-based op:
									// index 0 returns 1.
									return op + 1;
								}
							}
						}
						break;
					}
					case 2:
					{
						// The fixed identifiers map as 2→1, 3→2, 4→3, 6→4 and 7→5; identifier 5 is
						// not mapped.
						return 1;
					}
					case 3:
					{
						return 2;
					}
					case 4:
					{
						return 3;
					}
					case 6:
					{
						return 4;
					}
					case 7:
					{
						return 5;
					}
				}
			}
		}

		return -1;
	}

	@Override
	public String toString()
	{
		return "MenuEntryImpl(getOption=" + getOption() + ", getTarget=" + getTarget() + ", getIdentifier="
			+ getIdentifier() + ", getType=" + getType() + ", getParam0=" + getParam0() + ", getParam1="
			+ getParam1() + ", getItemId=" + getItemId() + ", isForceLeftClick=" + isForceLeftClick()
			+ ", getWorldViewId=" + getWorldViewId() + ", isDeprioritized=" + isDeprioritized() + ")";
	}

	@Override
	public int hashCode()
	{
		// Combines exactly the fields equals compares, so equal entries get equal hashes; the
		// submenu and click handler are left out.
		int result = 1;
		result = result * 59 + getIdentifier();
		result = result * 59 + getParam0();
		result = result * 59 + getParam1();
		result = result * 59 + getItemId();
		result = result * 59 + (isForceLeftClick() ? 79 : 97);
		result = result * 59 + getWorldViewId();
		result = result * 59 + (isDeprioritized() ? 79 : 97);
		String option = getOption();
		result = result * 59 + (option == null ? 43 : option.hashCode());
		String target = getTarget();
		result = result * 59 + (target == null ? 43 : target.hashCode());
		MenuAction type = getType();
		return result * 59 + (type == null ? 43 : type.hashCode());
	}

	@Override
	public boolean isItemOp()
	{
		MenuAction menuAction = getType();

		// Accepts the same identifiers getItemOp maps, but returns true for identifier 1 even
		// where getItemOp would give -1 because no shift-click op is found.
		if (menuAction == MenuAction.CC_OP || menuAction == MenuAction.CC_OP_LOW_PRIORITY || menuAction == MenuAction.RUNELITE_WIDGET)
		{
			int identifier = entries.identifiers[index];
			int widgetId = entries.param1s[index];

			if (widgetId == 9764864)
			{
				switch (identifier)
				{
					case 1:
					case 2:
					case 3:
					case 4:
					case 6:
					case 7:
						return true;
				}
			}
		}

		return false;
	}

	@Override
	@Nullable
	public Player getPlayer()
	{
		int id = getIdentifier();

		switch (getType())
		{
			case WALK:
				// the id is 1 larger
				id--;
				break;
			case ITEM_USE_ON_PLAYER:
			case WIDGET_TARGET_ON_PLAYER:
			case PLAYER_FIRST_OPTION:
			case PLAYER_SECOND_OPTION:
			case PLAYER_THIRD_OPTION:
			case PLAYER_FOURTH_OPTION:
			case PLAYER_FIFTH_OPTION:
			case PLAYER_SIXTH_OPTION:
			case PLAYER_SEVENTH_OPTION:
			case PLAYER_EIGHTH_OPTION:
			case RUNELITE_PLAYER:
				// ids are unmodified
				break;
			default:
				return null;
		}

		// A missing world view yields null; otherwise the identifier, adjusted for WALK, is used
		// as the player index.
		WorldViewImpl pathingContext = getWorldView();
		if (pathingContext == null)
		{
			return null;
		}

		return (Player) pathingContext.players.byIndex(id);
	}

	@Override
	public MenuEntry setDeprioritized(boolean deprioritized) {
		// Only changes the opcode when the flag actually changes, so repeated calls never shift it
		// by more than one 2000 step.
		if (deprioritized) {
			if (entries.opcodes[index] < 2000) {
				entries.opcodes[index] += 2000;
			}
		} else {
			if (entries.opcodes[index] >= 2000) {
				entries.opcodes[index] -= 2000;
			}
		}
		return this;
	}

	@Override
	public MenuEntryImpl setItemId(int itemId)
	{
		entries.itemIds[index] = itemId;
		return this;
	}

	@Override
	public MenuEntryImpl setParam1(int param1)
	{
		entries.param1s[index] = param1;
		return this;
	}

	@Override
	@Nullable
	public NPC getNpc()
	{
		switch (getType())
		{
			case ITEM_USE_ON_NPC:
			case WIDGET_TARGET_ON_NPC:
			case NPC_FIRST_OPTION:
			case NPC_SECOND_OPTION:
			case NPC_THIRD_OPTION:
			case NPC_FOURTH_OPTION:
			case NPC_FIFTH_OPTION:
			case EXAMINE_NPC:
				// As in getPlayer, a null world view yields null instead of failing.
				WorldViewImpl pathingContext = getWorldView();
				if (pathingContext == null)
				{
					return null;
				}
				int id = getIdentifier();
				// The identifier is used as the NPC index within the world view's NPC collection.
				NPC npc = (NPC) pathingContext.npcs.byIndex(id);
				return npc;
		}

		return null;
	}

	public boolean canEqual(Object other)
	{
		// Any MenuEntryImpl qualifies; a subclass can narrow this so that equals stays symmetric.
		return other instanceof MenuEntryImpl;
	}

	@Override
	public MenuEntryImpl onClick(Consumer handler) {
		// Replaces any earlier handler; passing null clears it.
		this.onClickHandler = handler;
		return this;
	}

	@Override
	public int getIdentifier()
	{
		return entries.identifiers[index];
	}
}
