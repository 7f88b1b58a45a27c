// Stand-in for the client-API package net.runelite.api, which no registry here serves: only the
// members that this project implements or calls.
package net.runelite.api;

import javax.annotation.Nullable;

/**
 * The right-click ops of a definition, with their sub-ops.
 */
public interface EntityOps
{
	@Nullable String getOp(int index);
	@Nullable String getSubOp(int index, int subOp);
	int getSubID(int index, int subOp);
	int getNumSubOps(int index);
	boolean isReady();
}
