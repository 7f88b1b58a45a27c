/*
 * Advances a position through a table of per-step durations, applies a gamma power curve to packed
 * RGB colours, and reads or copies integer fields scaled by constants, all as static methods with
 * no shared state of their own. advanceSequence reads its position from the SequenceState it is
 * given. It calls the optional listener as it crosses steps and writes the new position back
 * through setFrameState at the end.
 */
package unnamed;

import java.io.File;

public class CacheUtil2 {

	// returned flags: 4 = moved to a later chunk, 1 = wrapped past the last chunk, 2 = stopped
	static int advanceSequence(SequenceState calc, int n, SequenceStepListener listener, byte b) {
		try {
			int flags = 0;
			SequenceDefinition layout = calc.getSequence((byte) -13);
			// When frameStep and totalDuration, each times its constant, are both positive, n is
			// first reduced modulo the total so the loop walks at most about one pass; b of 24 or
			// more throws IllegalStateException here and at each later guard.
			if(layout.frameStep * 1177223175 > 0) {
				if (b >= 24)
					throw new IllegalStateException();
				if(layout.totalDuration * -454238679 > 0) {
					n %= layout.totalDuration * -454238679;
				}
			}
			int idx = calc.getGroupValue(-753938152);
			int col = calc.getFrame(-1760449545);
			int row = calc.getCycleTime();
			if(idx >= layout.frameRefs.length) {
				if (b >= 24)
					throw new IllegalStateException();
				idx = 0;
				col = 0;
			}
			col += n;
			// Example: frameDurations {5,5,5}, idx 0, col 3, n 9 gives col 12, then 7 at idx 1,
			// then 2 at idx 2, returning only flag 4; an offset exactly equal to a step's duration
			// stays in that step.
			while(col > layout.frameDurations[idx]) {
				col -= layout.frameDurations[idx];
				idx++;
				flags |= 4;
				if((flags & 2) == 0) {
					if (b >= 24)
						throw new IllegalStateException();
					if(null != listener) {
						if (b >= 24)
							throw new IllegalStateException();
						listener.onWrap(layout, idx, (short) 26607);
					}
				}
				if(idx >= layout.frameRefs.length) {
					if (b >= 24)
						throw new IllegalStateException();
					row++;
					flags |= 1;
					// Past the last step the index moves back frameStep steps, so 3 steps with
					// frameStep 2 turn idx 3 into 1; flag 2 is set once the pass count reaches the
					// scaled secondaryModelId or the index leaves the table, and from then on the
					// listener is not called.
					idx -= layout.frameStep * 1177223175;
					if(row >= layout.secondaryModelId * 1600628491) {
						flags |= 2;
					}
					if(idx < 0) {
						flags |= 2;
						idx = 0;
					} else if(idx >= layout.frameRefs.length) {
						if (b >= 24)
							throw new IllegalStateException();
						flags |= 2;
						idx = 0;
					}
					if(0 == (flags & 2)) {
						if (b >= 24)
							throw new IllegalStateException();
						if(null != listener) {
							if (b >= 24)
								throw new IllegalStateException();
							listener.onWrap(layout, idx, (short) 28011);
						}
					}
				}
			}
			calc.setFrameState(idx, col, row, (byte) -58);
			return flags;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jb.ah(" + ')');
		}
	}

	static final int              FIVE             = 5;
	static final int              SIX              = 6;
	public static final int       MAX_X            = 91;
	public static final int       MAX_Y            = 46;
	static File                   cacheFile;

	public static void updateLastFrame(RingBuffer rb) {
		rb.lastFrame = -1636890475 * rb.frame;
	}

	/**
	 * Each channel is divided by 256, raised to gamma and multiplied by 256; for example 0x808080
	 * with gamma 2 gives 0.5 squared, 0.25, so 64 per channel and a result of 0xFF404040.
	 */
	public static int gammaCorrectArgb(int rgb, double gamma) {
		double r = (rgb >> 16 & 0xff) / 256D;
		double g = (rgb >> 8 & 0xff) / 256D;
		double b = (rgb & 0xff) / 256D;
		// Subtracting 0x01000000 from a red value below 0x01000000 leaves the top byte 0xFF, so
		// the result carries full alpha.
		int res = ((int) (256 * Math.pow(r, gamma)) << 16) - 16777216;
		res += (int) (256 * Math.pow(g, gamma)) << 8;
		res += (int) (256 * Math.pow(b, gamma));
		return res;
	}

	public static int gammaCorrectRgb(int rgb, double gamma) {
		double r = (rgb >> 16 & 0xff) / 256D;
		double g = (rgb >> 8 & 0xff) / 256D;
		double b = (rgb & 0xff) / 256D;
		int res = ((int) (256 * Math.pow(r, gamma)) << 16) - 16777216;
		res += (int) (256 * Math.pow(g, gamma)) << 8;
		res += (int) (256 * Math.pow(b, gamma));
		return res;
	}

	/**
	 * The constructor always throws Error, so the class is used only through its static members.
	 */
	CacheUtil2() throws Throwable {
		throw new Error();
	}

	/**
	 * Returns 0 when there is no local player, otherwise the player's team field times a constant;
	 * with a local player present, a check of 1 or less throws IllegalStateException.
	 */
	static int getCurrentLevel(byte check) {
		try {
			PlayerActor entry = ActorManager.localPlayer;
			if (null != entry) {
				if (check <= 1)
					throw new IllegalStateException();
				return 1255807661 * entry.team;
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jb.er(" + ')');
		}
	}

}
