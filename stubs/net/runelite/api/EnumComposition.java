// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

/**
 * An enum definition: keys mapped to int, long or string values.
 */
public interface EnumComposition
{
	int size();
	int[] getKeys();
	int[] getIntVals();
	long[] getLongVals();
	String[] getStringVals();
	int getIntValue(int key);
	long getLongValue(int key);
	String getStringValue(int key);
}
