/*
 * Holds a fixed table of 101 two-dimensional offsets in the shared static array
 * QueueDrainTask.spriteCache. The four getters fill the array through CollisionMap.initOffsets
 * while it is still null and then index it. initOffsets and initOffsetsAlt each replace it with an
 * identical new array. getBlock just returns a Helper's stateFlags.
 */
package unnamed;

public class OffsetTable {

	/**
	 * Throwing Error makes every instantiation fail, so only the static members are usable.
	 */
	OffsetTable() throws Throwable {
		throw new Error();
	}

	/**
	 * Indexes without a bounds check, so valid indices are 0 to 100 and anything else throws
	 * ArrayIndexOutOfBoundsException. If the cache is still null after the init call,
	 * NullPointerException is thrown. The four getters differ only in the byte passed to
	 * CollisionMap.initOffsets.
	 */
	public static Vec2 getOffsetAt(int index) {
		if ((QueueDrainTask.spriteCache == null)) {
			CollisionMap.initOffsets((byte)-62);
		}
		return QueueDrainTask.spriteCache[index];
	}

	public static Vec2 getOffsetNear(int index) {
		if ((QueueDrainTask.spriteCache == null)) {
			CollisionMap.initOffsets((byte)-115);
		}
		return QueueDrainTask.spriteCache[index];
	}

	public static Vec2 getOffsetFar(int index) {
		if ((QueueDrainTask.spriteCache == null)) {
			CollisionMap.initOffsets((byte)-103);
		}
		return QueueDrainTask.spriteCache[index];
	}

	
	public static Vec2 getOffsetBase(int index) {
		if ((QueueDrainTask.spriteCache == null)) {
			CollisionMap.initOffsets((byte)-122);
		}
		return QueueDrainTask.spriteCache[index];
	}

	
	/**
	 * Entry 0 is (0,0), and the rest form rings around it. Six points sit at indices 1-6, then
	 * rings of 10, 14, 18, 22 and 26 points occupy 7-16, 17-30, 31-48, 49-70 and 71-96, and 97-100
	 * start a seventh. Every x is a multiple of 15 and every y a multiple of 10. From index 7 on,
	 * each ring starts at its leftmost point with y = -10; for example, index 17 is (-45,-10).
	 * Assigning a new array replaces the cache for every getter.
	 */
	static void initOffsets() {
		QueueDrainTask.spriteCache = (new Vec2[]{new Vec2(0, 0),
				new Vec2(0, -20), new Vec2(-15, -10), new Vec2(15, -10),
				new Vec2(15, 10), new Vec2(0, 20), new Vec2(-15, 10),
				new Vec2(-30, -10), new Vec2(-15, -30), new Vec2(0, -40),
				new Vec2(15, -30), new Vec2(30, -10), new Vec2(30, 10),
				new Vec2(15, 30), new Vec2(0, 40), new Vec2(-15, 30),
				new Vec2(-30, 10), new Vec2(-45, -10), new Vec2(-30, -30),
				new Vec2(-15, -50), new Vec2(0, -60), new Vec2(15, -50),
				new Vec2(30, -30), new Vec2(45, -10), new Vec2(45, 10),
				new Vec2(30, 30), new Vec2(15, 50), new Vec2(0, 60),
				new Vec2(-15, 50), new Vec2(-30, 30), new Vec2(-45, 10),
				new Vec2(-60, -10), new Vec2(-45, -30), new Vec2(-30, -50),
				new Vec2(-15, -70), new Vec2(0, -80),
				
				new Vec2(15, -70), new Vec2(30, -50), new Vec2(45, -30),
				new Vec2(60, -10), new Vec2(60, 10), new Vec2(45, 30),
				new Vec2(30, 50), new Vec2(15, 70), new Vec2(0, 80),
				new Vec2(-15, 70), new Vec2(-30, 50), new Vec2(-45, 30),
				new Vec2(-60, 10), new Vec2(-75, -10), new Vec2(-60, -30),
				new Vec2(-45, -50), new Vec2(-30, -70), new Vec2(-15, -90),
				new Vec2(0, -100),
				
				new Vec2(15, -90), new Vec2(30, -70), new Vec2(45, -50),
				new Vec2(60, -30), new Vec2(75, -10), new Vec2(75, 10),
				new Vec2(60, 30), new Vec2(45, 50), new Vec2(30, 70),
				new Vec2(15, 90), new Vec2(0, 100), new Vec2(-15, 90),
				new Vec2(-30, 70), new Vec2(-45, 50), new Vec2(-60, 30),
				new Vec2(-75, 10), new Vec2(-90, -10), new Vec2(-75, -30),
				new Vec2(-60, -50), new Vec2(-45, -70), new Vec2(-30, -90),
				new Vec2(-15, -110),
				
				new Vec2(0, -120), new Vec2(15, -110), new Vec2(30, -90),
				new Vec2(45, -70), new Vec2(60, -50), new Vec2(75, -30),
				new Vec2(90, -10), new Vec2(90, 10), new Vec2(75, 30),
				new Vec2(60, 50), new Vec2(45, 70), new Vec2(30, 90),
				new Vec2(15, 110), new Vec2(0, 120), new Vec2(-15, 110),
				new Vec2(-30, 90), new Vec2(-45, 70), new Vec2(-60, 50),
				new Vec2(-75, 30), new Vec2(-90, 10), new Vec2(-105, -10),
				new Vec2(-90, -30), new Vec2(-75, -50), new Vec2(-60, -70)});
	}

	/**
	 * Returns the Helper's stateFlags reference itself, so changes made through it affect that
	 * Helper.
	 */
	public static TargetTracker getBlock(Helper manager) {
		return manager.stateFlags;
	}
	
	/**
	 * Builds the same 101 offsets as initOffsets. Edit both tables together so the cache holds the
	 * same values whichever one ran last.
	 */
	static void initOffsetsAlt() {
		QueueDrainTask.spriteCache = (new Vec2[]{new Vec2(0, 0),
				new Vec2(0, -20), new Vec2(-15, -10), new Vec2(15, -10),
				new Vec2(15, 10), new Vec2(0, 20), new Vec2(-15, 10),
				new Vec2(-30, -10), new Vec2(-15, -30), new Vec2(0, -40),
				new Vec2(15, -30), new Vec2(30, -10), new Vec2(30, 10),
				new Vec2(15, 30), new Vec2(0, 40), new Vec2(-15, 30),
				new Vec2(-30, 10), new Vec2(-45, -10), new Vec2(-30, -30),
				new Vec2(-15, -50), new Vec2(0, -60), new Vec2(15, -50),
				new Vec2(30, -30), new Vec2(45, -10), new Vec2(45, 10),
				new Vec2(30, 30), new Vec2(15, 50), new Vec2(0, 60),
				new Vec2(-15, 50), new Vec2(-30, 30), new Vec2(-45, 10),
				new Vec2(-60, -10), new Vec2(-45, -30), new Vec2(-30, -50),
				new Vec2(-15, -70), new Vec2(0, -80),
				
				new Vec2(15, -70), new Vec2(30, -50), new Vec2(45, -30),
				new Vec2(60, -10), new Vec2(60, 10), new Vec2(45, 30),
				new Vec2(30, 50), new Vec2(15, 70), new Vec2(0, 80),
				new Vec2(-15, 70), new Vec2(-30, 50), new Vec2(-45, 30),
				new Vec2(-60, 10), new Vec2(-75, -10), new Vec2(-60, -30),
				new Vec2(-45, -50), new Vec2(-30, -70), new Vec2(-15, -90),
				new Vec2(0, -100),
				
				new Vec2(15, -90), new Vec2(30, -70), new Vec2(45, -50),
				new Vec2(60, -30), new Vec2(75, -10), new Vec2(75, 10),
				new Vec2(60, 30), new Vec2(45, 50), new Vec2(30, 70),
				new Vec2(15, 90), new Vec2(0, 100), new Vec2(-15, 90),
				new Vec2(-30, 70), new Vec2(-45, 50), new Vec2(-60, 30),
				new Vec2(-75, 10), new Vec2(-90, -10), new Vec2(-75, -30),
				new Vec2(-60, -50), new Vec2(-45, -70), new Vec2(-30, -90),
				new Vec2(-15, -110),
				
				new Vec2(0, -120), new Vec2(15, -110), new Vec2(30, -90),
				new Vec2(45, -70), new Vec2(60, -50), new Vec2(75, -30),
				new Vec2(90, -10), new Vec2(90, 10), new Vec2(75, 30),
				new Vec2(60, 50), new Vec2(45, 70), new Vec2(30, 90),
				new Vec2(15, 110), new Vec2(0, 120), new Vec2(-15, 110),
				new Vec2(-30, 90), new Vec2(-45, 70), new Vec2(-60, 50),
				new Vec2(-75, 30), new Vec2(-90, 10), new Vec2(-105, -10),
				new Vec2(-90, -30), new Vec2(-75, -50), new Vec2(-60, -70)});
	}

}
