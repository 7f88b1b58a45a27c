// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.runelite.api.widgets.Widget;

/**
 * One entry of the right-click menu.
 */
public interface MenuEntry
{
	String getOption();
	MenuEntry setOption(String option);
	String getTarget();
	MenuEntry setTarget(String target);
	int getIdentifier();
	MenuEntry setIdentifier(int identifier);
	MenuAction getType();
	MenuEntry setType(MenuAction type);
	int getParam0();
	MenuEntry setParam0(int param0);
	int getParam1();
	MenuEntry setParam1(int param1);
	boolean isForceLeftClick();
	MenuEntry setForceLeftClick(boolean forceLeftClick);
	int getWorldViewId();
	MenuEntry setWorldViewId(int worldViewId);
	boolean isDeprioritized();
	MenuEntry setDeprioritized(boolean deprioritized);
	int getItemId();
	MenuEntry setItemId(int itemId);
	boolean isItemOp();
	int getItemOp();
	Consumer onClick();
	MenuEntry onClick(Consumer handler);
	@Nullable Widget getWidget();
	@Nullable Actor getActor();
	@Nullable NPC getNpc();
	@Nullable Player getPlayer();
	Menu createSubMenu();
	Menu getSubMenu();
	void deleteSubMenu();
}
