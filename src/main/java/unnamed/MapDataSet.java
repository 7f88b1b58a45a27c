/*
 * Decodes a world map area from two buffers. The inherited decodeWithFlags reads the area header
 * from the first buffer. The second buffer then supplies, in order, a set of MapLocation records,
 * a set of ClientHolder records and a list of StaticMapIcon entries. Several methods repeat this
 * sequence, differing in guards, in count readers and in whether the target is a parameter or
 * this. Each decode replaces the three collections instead of merging, so earlier results are
 * discarded. A script opcode handler and a widget layout routine share no state with the map data.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public class MapDataSet extends WorldMapArea {

	/**
	 * Icons from the entry readers, in buffer order; rebuilt as a new LinkedList on every read.
	 */
	List entries;
	
	/**
	 * ClientHolder records from the second section; HashSet drops any that are equal under their
	 * equals.
	 */
	HashSet holders;
	
	/**
	 * MapLocation records from the first section; records that fail to decode are left out.
	 */
	HashSet locations;

	public static final int DEFAULT_CAPACITY = 105;

	/**
	 * Reads a little-endian unsigned short count, then for each entry a nullable smart int, a byte
	 * for the PlaneTile and a flag byte where only 1 counts as flagged. All three fields are
	 * consumed before a flagged entry is skipped, which keeps the buffer aligned for the next
	 * entry. A state of 1331533507 or more throws IllegalStateException, which the catch rewraps.
	 */
	void readEntries(Buffer buf, boolean includeFlagged, int state) {
		try {
			this.entries = new LinkedList<>();

			int count = buf.readUshortLe(431102802);

			for (int i = 0; i < count; ++i) {
				if (state >= 1331533507) {
					throw new IllegalStateException();
				}

				int value = buf.readSmartIntNullable(1003490294);
				PlaneTile tile = new PlaneTile(buf.readUbyte(-1496337470));
				int flag;
				if (Buffer.readUbyteStatic(buf, 1458974663) == 1) {
					if (state >= 1331533507) {
						throw new IllegalStateException();
					}
					flag = 1;
				} else {
					flag = 0;
				}

				if (!includeFlagged) {
					if (state >= 1331533507) {
						throw new IllegalStateException();
					}

					if (flag != 0) {
						continue;
					}

					if (state >= 1331533507) {
						throw new IllegalStateException();
					}
				}

				this.entries.add(new StaticMapIcon(null, tile, value, null));
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hn.dj(").append(')').toString());
		}
	}

	/**
	 * Same entry format and filter as readEntries, without the state guard or error wrapping.
	 */
	void readFilteredEntries(Buffer buf, boolean includeFlagged) {
		this.entries = new LinkedList<>();

		int count = buf.readUshortLe(431102802);

		for (int i = 0; i < count; ++i) {
			int value = buf.readSmartIntNullable(-79074022);
			PlaneTile tile = new PlaneTile(buf.readUbyte(-665733038));
			int flag = (Buffer.readUbyteStatic(buf, 1458974663) == 1 ? 1 : 0);

			// flagged entries are skipped unless includeFlagged is set
			if (includeFlagged || flag == 0) {
				this.entries.add(new StaticMapIcon(null, tile, value, null));
			}
		}
	}

	/**
	 * Static form of readFilteredEntries that fills target.entries.
	 */
	public static void readEntriesInto(MapDataSet target, Buffer buf, boolean includeFlagged) {
		if (target == null) {
			target.readFilteredEntries(buf, includeFlagged);
			return;
		}
		
		target.entries = new LinkedList<>();

		int count = buf.readUshortLe(431102802);

		for (int i = 0; i < count; ++i) {
			int value = buf.readSmartIntNullable(208367443);
			PlaneTile tile = new PlaneTile(buf.readUbyte(-1128904753));
			int flag = (Buffer.readUbyteStatic(buf, 1458974663) == 1 ? 1 : 0);

			// flagged entries are skipped unless includeFlagged is set
			if (includeFlagged || flag == 0) {
				target.entries.add(new StaticMapIcon(null, tile, value, null));
			}
		}
	}

	MapDataSet() {
		
	}

	/**
	 * Same effect as readFilteredEntries.
	 */
	void readOptionalEntries(Buffer buf, boolean includeFlagged) {
		this.entries = new LinkedList<>();

		int count = buf.readUshortLe(431102802);

		for (int i = 0; i < count; ++i) {
			int value = buf.readSmartIntNullable(550728209);
			PlaneTile tile = new PlaneTile(buf.readUbyte(-334442687));
			int flag = (Buffer.readUbyteStatic(buf, 1458974663) == 1 ? 1 : 0);

			// flagged entries are skipped unless includeFlagged is set
			if (includeFlagged || flag == 0) {
				this.entries.add(new StaticMapIcon(null, tile, value, null));
			}
		}
	}

	/**
	 * Reads the area header from buf, then the location set, holder set and entries from
	 * secondary. This order must match the encoded layout, since each section starts where the
	 * previous one ends.
	 */
	public static void decodeState(MapDataSet target, Buffer buf, Buffer secondary, int state, boolean includeFlagged) {
		if (target == null) {
			target.readOptionalEntries(buf, includeFlagged);
			return;
		}
		
		target.decodeWithFlags(buf, state, 865024078);

		int count = secondary.readUshortLe(431102802);
		// The count only sizes the set; records whose readVersioned throws IllegalStateException
		// are dropped, so the set can end up smaller than count.
		target.locations = new HashSet<MapLocation>(count);
		
		for (int i = 0; i < count; ++i) {
			MapLocation maploc = new MapLocation();
			try {
				maploc.readVersioned(secondary, 1746534955);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			target.locations.add(maploc);
		}

		int countB = secondary.readUshortLe(431102802);
		target.holders = new HashSet<ClientHolder>(countB);
		
		for (int i = 0; i < countB; ++i) {
			ClientHolder maploc = new ClientHolder();
			try {
				maploc.readVersioned(secondary, 880591880);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			target.holders.add(maploc);
		}

		// Entries come last, read with a state below the readEntries guard, so that guard does not
		// fire here.
		target.readEntries(secondary, includeFlagged, 1274049225);
	}

	/**
	 * Instance form of decodeState that fills this object's own fields.
	 */
	void readAll(Buffer buf, Buffer secondary, int state, boolean includeFlagged) {
		this.decodeWithFlags(buf, state, 1108684337);

		int count = secondary.readUshortLe(431102802);
		locations = new HashSet<MapLocation>(count);
		
		for (int i = 0; i < count; ++i) {
			MapLocation maploc = new MapLocation();
			try {
				maploc.readVersioned(secondary, 1746534955);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			locations.add(maploc);
		}

		int countB = secondary.readUshortLe(431102802);
		holders = new HashSet<ClientHolder>(countB);
		
		for (int i = 0; i < countB; ++i) {
			ClientHolder maploc = new ClientHolder();
			try {
				maploc.readVersioned(secondary, -922720123);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			holders.add(maploc);
		}

		readEntries(secondary, includeFlagged, 496282019);
	}

	/**
	 * Like decodeState, but a limit at or below -617991155 throws IllegalStateException at the
	 * first record of either set, and any runtime failure is rewrapped. When both counts are zero
	 * the limit is never checked.
	 */
	public static void decodeStateChecked(MapDataSet target, Buffer buf, Buffer secondary, int state, boolean includeFlagged, int limit) {
		if (target == null) {
			target.decodeStateInner(buf, buf, state, includeFlagged, state);
		}

		try {
			target.decodeWithFlags(buf, state, -1857805543);
			
			int count = secondary.readUshortLe(431102802);
			target.locations = new HashSet<MapLocation>(count);
			
			for (int i = 0; i < count; ++i) {
				if (limit <= -617991155) {
					throw new IllegalStateException();
				}
				
				MapLocation maploc = new MapLocation();
				try {
					maploc.readVersioned(secondary, 1746534955);
				}
				catch (IllegalStateException exception) {
					continue;
				}
				target.locations.add(maploc);
			}

			int countB = secondary.readUshortLe(431102802);
			target.holders = new HashSet<ClientHolder>(countB);
			
			for (int i = 0; i < countB; ++i) {
				if (limit <= -617991155) {
					throw new IllegalStateException();
				}
				
				ClientHolder maploc = new ClientHolder();
				try {
					maploc.readVersioned(secondary, 245398660);
				}
				catch (IllegalStateException exception) {
					continue;
				}
				target.holders.add(maploc);
			}

			target.readEntries(secondary, includeFlagged, 954596892);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hn.dm(").append(')').toString());
		}
		
	}

	/**
	 * Handles two script opcodes, returning 1 when it handled one and 2 otherwise. Op 7900 steps
	 * Counter.counter down, takes that top slot of Interpreter.intStack clamped to at least 0, and
	 * stores it in client.scriptStoredValue. Op 7901 steps the counter up and writes the stored
	 * value into the new top slot. The counter and stored value are always read and written
	 * through paired multiplier constants. For example, a top of -5 stores 0 and a top of 7 stores
	 * 7.
	 */
	static int runScriptOp(int op, ClientScript cursor, boolean flag, int mode) {
		try {
			if (7900 == op) {
				client.scriptStoredValue = (Math.max(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], 0)) * 1877563337;
				return 1;
			} else if (op == 7901) {
				// A mode of -158991971 makes 7901 throw instead of pushing.
				if (mode == -158991971) {
					throw new IllegalStateException();
				}
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.scriptStoredValue * -810651015;
				return 1;
			} else {
				return 2;
			}
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hn.cm(").append(')').toString());
		}
	}

	/**
	 * Fills target.entries using the same format and filter as readFilteredEntries.
	 */
	public static void readEntriesIntoChecked(MapDataSet target, Buffer buf, boolean includeFlagged) {
		if (target == null) {
			target.readFilteredEntries(buf, includeFlagged);
		}

		target.entries = new LinkedList<>();

		int count = buf.readUshortLe(431102802);

		for (int i = 0; i < count; ++i) {
			int value = buf.readSmartIntNullable(125221629);
			PlaneTile tile = new PlaneTile(buf.readUbyte(-1207422427));
			int flag = (Buffer.readUbyteStatic(buf, 1458974663) == 1 ? 1 : 0);

			// flagged entries are skipped unless includeFlagged is set
			if (includeFlagged || flag == 0) {
				target.entries.add(new StaticMapIcon(null, tile, value, null));
			}
		}
	}

	/**
	 * Takes the root's content size, preferring scrollWidth and scrollMax when nonzero over width
	 * and height. It lays out the rootWidgets range minChild..maxChild under the root's uid and
	 * linkId, then every entry of root.children with link -1. When linkId is -1 and host.nodeTable
	 * holds a node under the root's uid, that node's interfaceId is rendered as a layer at the
	 * same size. A padding of 0 or more throws IllegalStateException on the scrollWidth path and
	 * on the linked-layer path.
	 */
	public static void layoutWidgetTree(Actor[] rootWidgets, Actor root, boolean hasScroll,
			Helper host, EntryManager appFrame, byte padding) {
		try {
			
			int rootWidth;
			if (0 != root.scrollWidth * 465677771) {
				if (padding >= 0) {
					throw new IllegalStateException();
				}
				rootWidth = (465677771 * root.scrollWidth);
			} else {
				rootWidth = (root.width * 1338785445);
			}
			
			int rootHeight = (0 != -1129925911 * root.scrollMax ? (-1129925911 * root.scrollMax) : (431093449 * root.height));

			ImageDecoder.layoutChildren(rootWidgets, root.minChild * 2019186309, root.maxChild * 37671519,
					root.uid * -1433340435, root.linkId * 1717905675, rootWidth, rootHeight,
					hasScroll, host, appFrame, -594584403);

			if (null != root.children) {
				ImageDecoder.layoutChildren(root.children, 0, root.children.length - 1,
						root.uid * -1433340435, -1, rootWidth, rootHeight, hasScroll,
						host, appFrame, -594584403);
			}

			if (1717905675 * root.linkId == -1) {
				if (padding >= 0) {
					throw new IllegalStateException();
				}
				LinkedNode scrollbar = (LinkedNode) host.nodeTable
						.get(root.uid * -1433340435);

				if (null != scrollbar) {
					if (padding >= 0) {
						throw new IllegalStateException();
					}
					BrowserLauncher.renderLayer((1446542667 * scrollbar.interfaceId), rootWidth, rootHeight, hasScroll, host,
							appFrame, -2083306410);
				}
			}
			
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hn.ah(").append(')').toString());
		}
	}

	/**
	 * Same steps and order as decodeState.
	 */
	public static void decodeStateAlt(MapDataSet target, Buffer buf, Buffer secondary, int state, boolean includeFlagged) {
		if (target == null) {
			target.readOptionalEntries(buf, includeFlagged);
			return;
		}
		
		target.decodeWithFlags(buf, state, -214007811);

		int count = secondary.readUshortLe(431102802);
		target.locations = new HashSet<MapLocation>(count);
		
		for (int i = 0; i < count; ++i) {
			MapLocation maploc = new MapLocation();
			try {
				maploc.readVersioned(secondary, 1746534955);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			target.locations.add(maploc);
		}

		int countB = secondary.readUshortLe(431102802);
		target.holders = new HashSet<ClientHolder>(countB);
		
		for (int i = 0; i < countB; ++i) {
			ClientHolder maploc = new ClientHolder();
			try {
				maploc.readVersioned(secondary, -475267139);
			}
			catch (IllegalStateException exception) {
				continue;
			}
			target.holders.add(maploc);
		}

		target.readEntries(secondary, includeFlagged, 550721419);
	}
	
	/**
	 * Reads the same sections as decodeStateChecked from buf2, with three differences. It takes
	 * the location count with readIntBeAlt and the holder count with readShortLe, and decodes
	 * holders with decodeData. It therefore expects a different byte layout for those parts.
	 */
	void decodeStateInner(Buffer buf, Buffer buf2, int state, boolean includeFlagged, int limit) {
		try {
			this.decodeWithFlags(buf, state, -1857805543);
			
			int count = buf2.readIntBeAlt(431102802);
			locations = new HashSet<MapLocation>(count);
			for (int i = 0; i < count; ++i) {
				if(limit <= -617991155) {
			        throw new IllegalStateException();
			      }
				
				MapLocation maploc = new MapLocation();
				try {
					maploc.readVersioned(buf2, 1746534955);
				}
				catch (IllegalStateException exception) {
					continue;
				}
				locations.add(maploc);
			}

			int countB = buf2.readShortLe(431102802);
			holders = new HashSet<ClientHolder>(countB);
			
			for (int i = 0; i < countB; ++i) {
				if(limit <= -617991155) {
			        throw new IllegalStateException();
			      }
				
				ClientHolder maploc = new ClientHolder();
				try {
					maploc.decodeData(buf2, 245398660);
				}
				catch (IllegalStateException exception) {
					continue;
				}
				holders.add(maploc);
			}

			readEntries(buf2, includeFlagged, 954596892);
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, new StringBuilder().append("hn.dm(").append(')').toString());
		}
	}

	/**
	 * The background colour of the area (the int read after its origin), which each MapTile fills
	 * with.
	 */
	int getSettings(byte guard) {
		return this.scale * 2137511655;
	}

	/**
	 * The area's plane value (the second int read after its origin).
	 */
	int getPlaneCount(int guard) {
		return this.plane * -2115172001;
	}

	/**
	 * Empties the chunk bounds (min at Integer.MAX_VALUE, max at 0) so that finish can widen them
	 * again to the area's sections.
	 */
	void prepare(int guard) {
		this.minX = -1094242831;
		this.maxX = 0;
		this.minY = 343215707;
		this.maxY = 0;
	}

	/**
	 * Widens the chunk bounds to every section of the area.
	 */
	void finish(int guard) {
		notifyElements(this, -117118006);
	}
}
