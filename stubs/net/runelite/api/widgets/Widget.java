// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api.widgets;

/**
 * An interface component.
 */
public interface Widget
{
	int getId();
	int getItemId();
	int getRelativeX();
	int getRelativeY();
	int getWidth();
	int getHeight();
	Widget getChild(int index);
	Widget[] getChildren();
	void setHidden(boolean hidden);
}
