// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * One chat line.
 */
public interface MessageNode
{
	int getId();
	ChatMessageType getType();
	String getName();
	void setName(String name);
	String getSender();
	void setSender(String sender);
	String getValue();
	void setValue(String value);
	String getRuneLiteFormatMessage();
	void setRuneLiteFormatMessage(String message);
	int getTimestamp();
	void setTimestamp(int timestamp);
}
