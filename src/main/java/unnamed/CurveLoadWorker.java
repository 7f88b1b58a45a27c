/*
 * Runs a slice of CacheFillTask jobs as a Callable, and holds three static helpers: one returns a
 * fixed four-element Tier3 array, one creates and stores a top-level section on a
 * WorldViewManager, and one decodes a bit-packed tile grid into MapData. The decoder reads one
 * 26-bit value or -1 per tile, then realigns the buffer to a byte boundary. It then collects each
 * distinct zone key derived from those values.
 */
package unnamed;

import java.util.Arrays;
import java.util.concurrent.Callable;

class CurveLoadWorker implements Callable {

	final FlagSource flagSource;

	final int workEnd;

	final CacheFillTask[] curveLoadJobs;

	final int workStart;

	public static final int LIMIT = 1280;

	public static final int FLAG = 17;

	public static Tier3[] defaultCurveTypes(int bogus) {
		try {
			return new Tier3[]{
				Tier3.NEG, Tier3.NONE, Tier3.HIGH, Tier3.LOW
			};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rx.aq(" + ')');
		}
	}

	@Override
	public Object call() {
		try {
			// The loop starts at workEnd and stops before workStart, so the slice is empty when
			// workEnd >= workStart.
			for (int i = this.workEnd; i < this.workStart; ++i) {
				this.curveLoadJobs[i].call();
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "rx.call(" + ')');
		}
	}

	public Object runJobs() {
		for (int i = this.workEnd; i < this.workStart; ++i) {
			this.curveLoadJobs[i].call();
		}

		return null;
	}

	public static WorldViewImpl buildSection(WorldViewManager impl, int id, int localX, int localY) {
		if (impl == null){
			impl.getTopLevel(0);
		}

		impl.topLevel = impl.create(0, id, localX, localY, DisplayMode.ENABLED, -1004753551);
		return impl.topLevel;
	}

	public static void readMapData(MapData region, BitPacketBuffer buffer, int plane, int sizeX, int sizeY) {
		if (region == null){
			region.loadWithDefaults(buffer);
			return;
		}

		// The zone count is read before bit mode starts, and it sizes region.zones below.
		region.loaded = true;
		int _zoneCount = buffer.readCount(431102802);
		buffer.markBitOffset(2116911575);

		for(int x = 0; x < plane; ++x) {
			for(int _y = 0; _y < sizeX; ++_y) {
				for(int _x = 0; _x < sizeY; ++_x) {
					// Each tile has a one-bit presence flag; for example, flag 1 followed by 26
					// bits stores that value, while flag 0 stores -1.
					int flag = buffer.readBits(1, (short)3916);
					if (flag == 1) {
						region.tiles[x][_y][_x] = buffer.readBits(26, (short)3916);
					} else {
						region.tiles[x][_y][_x] = -1;
					}
				}
			}
		}

		// Returns the buffer to byte alignment after the last tile bit, so later reads start on a
		// whole byte.
		buffer.alignToByteChecked(-2031201727);
		region.zones = new int[_zoneCount];
		// Slots that no distinct key fills stay -1; if there are more distinct keys than the count
		// read earlier, the write at idx throws ArrayIndexOutOfBoundsException.
		Arrays.fill(region.zones, -1);
		int idx = 0;

		for(int x = 0; x < plane; ++x) {
			for(int y = 0; y < sizeX; ++y) {
				for(int z = 0; z < sizeY; ++z) {
					int zoneKey = region.tiles[x][y][z];
					if (-1 != zoneKey) {
						int zoneX = SerialFieldString.extractBits(zoneKey, -2024825942);
						int zoneY = MessageType2.extractBits(zoneKey, 1274678811);
						int key = TimeUtil.packPair(PlaneTile.toZone(zoneX, -606940527), PlaneTile.toZone(zoneY, -606940527), -2064198542);

						// Skip keys already recorded
						for(int i = 0; i < idx; ++i) {
							if (key == region.zones[i]) {
								key = -1;
								break;
							}
						}

						if (-1 != key) {
							region.zones[idx] = key;
							++idx;
						}
					}
				}
			}
		}
	}

	/**
	 * Arguments are stored as given, so the first loop index is the second argument and the end
	 * bound is the third.
	 */
	CurveLoadWorker(FlagSource flagSource, int workEnd, int workStart, CacheFillTask[] curveLoadJobs) {
		this.flagSource = flagSource;
		this.workEnd = workEnd;
		this.workStart = workStart;
		this.curveLoadJobs = curveLoadJobs;
	}

}
