/*
 * Holds one world-map area read from a buffer: a name and title, a PlaneTile built from one int, a
 * scale, a plane, a visibility flag, a sort order and a list of WorldMapSection elements. Each
 * element is built from a type byte and a MapElementType lookup. The decode variants read the
 * header fields and the element list in one fixed order, then pass the area to each element
 * through applyTo. Position queries then test the coordinate's 64-tile chunk against the area's
 * chunk bounds and ask the elements in list order, where the first match decides the answer.
 * Numeric fields are written and read only through fixed int multipliers, and many methods rethrow
 * any RuntimeException through ErrorWrapper.wrap with a fixed tag.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

/**
 * Implements WorldMapData, so surfaceContainsPosition is answered from this area's chunk bounds
 * and its elements.
 */
public class WorldMapArea implements WorldMapData {

	/**
	 * Held in multiplied form: decode writes it with one multiplier and the plane getters read it
	 * through another, so assign it only the way decode does.
	 */
	int plane;
	/**
	 * Built from a single int in decode and null before that. The width, height and origin getters
	 * read its fields, so they need a decode first.
	 */
	PlaneTile info;
	String title;
	int scale;
	/**
	 * maxY, maxX, minY and minX are the inclusive chunk bounds that the chunk tests compare x / 64
	 * and y / 64 against. Decode itself never assigns them, so they keep the constructor's values
	 * unless other code changes them.
	 */
	int maxY;
	String name;
	int sortOrder;
	int revision;
	int maxX;
	int minY;
	int minX;
	boolean visible;
	/**
	 * Raw list of WorldMapSection, filled in buffer order by decode. The lookups walk it front to
	 * back, so where elements overlap, the earlier one answers. It stays null until decode runs.
	 */
	LinkedList elements;
	public static ArchiveLoader archiveLoader;
	static final int formatVersion = 201;
	static PixelSprite[] mapSquares;

	int getPlane() {
		return this.plane * -2115172001;
	}

	@Override
	public boolean surfaceContainsPosition(int x, int y) {
		// Delegates with the one check value that containsPositionOnPlane accepts; any other value
		// would make it throw IllegalStateException once a bound test passes.
		return this.containsPositionOnPlane(x, y, 2088219404);
	}

	public boolean isVisible(byte check) {
		try {
			return this.visible;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ad(" + ')');
		}
	}

	/**
	 * Asks each element in list order whether it contains (x, y, plane). It returns true at the
	 * first hit and false when none matches. check must be 752147075, but it is tested only once
	 * an element exists, so an empty list returns false for any check.
	 */
	public boolean containsPosition(int x, int y, int plane, int check) {
		try {
			Iterator it = this.elements.iterator();

			while(it.hasNext()) {
				// The check is tested before each next(), so a wrong value throws before any
				// element is examined.
				if(check != 752147075) {
					throw new IllegalStateException();
				}

				WorldMapSection zone = (WorldMapSection)it.next();
				if(zone.containsPosition(x, y, plane, (byte)-105)) {
					if(check != 752147075) {
						throw new IllegalStateException();
					}

					return true;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ae(" + ')');
		}
	}

	/**
	 * Worked example: x = 3200 and y = 3264 give chunk (50, 51). The area qualifies only if 50
	 * lies within its x bounds and 51 within its y bounds, both ends inclusive, and some element's
	 * containsSurfacePosition then accepts the exact tile. Integer division truncates toward zero,
	 * so every x from -63 to 63 maps to chunk 0.
	 */
	public boolean containsPositionOnPlane(int x, int y, int check) {
		try {
			int chunkX = x / 64;
			int chunkY = y / 64;
			// The bounds are checked before the elements, so an area whose box misses the chunk is
			// rejected without walking the list. The check value is tested only after the first
			// bound passes, so a wrong check still returns false for points below minX.
			if(chunkX >= this.minX * -1801331473) {
				if(check != 2088219404) {
					throw new IllegalStateException();
				}

				if(chunkX <= this.maxX * 303775071) {
					if(chunkY >= this.minY * -1304261075) {
						if(check != 2088219404) {
							throw new IllegalStateException();
						}

						if(chunkY <= this.maxY * 331468123) {
							Iterator it = this.elements.iterator();

							while(it.hasNext()) {
								if(check != 2088219404) {
									throw new IllegalStateException();
								}

								WorldMapSection zone = (WorldMapSection)it.next();
								// Only x and y are passed here; the plane plays no part in this
								// test.
								if(zone.containsSurfacePosition(x, y, -682229484)) {
									return true;
								}
							}

							return false;
						}
					}

					return false;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.az(" + ')');
		}
	}

	/**
	 * Same walk as containsPosition, but with no check parameter and no exception wrapping.
	 * hasElementAtTile, hasElementNear, intersectsAnyElement and hasElementAtStatic repeat it.
	 */
	public boolean hasElementAt(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		while(it.hasNext()) {
			WorldMapSection zone = (WorldMapSection)it.next();
			if(zone.containsPosition(x, y, plane, (byte)-16)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns whatever getPosition gives for the first element, in list order, that contains the
	 * point, or null when none does, so callers must handle null. getElementCoordinates,
	 * elementDataFor and findElementData do the same.
	 */
	public int[] getElementData(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if(!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection)it.next();
		} while(!zone.containsPosition(x, y, plane, (byte)-111));

		return zone.getPosition(x, y, plane, 170496520);
	}

	int getPlaneNumber(int check) {
		try {
			return this.plane * -2115172001;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.as(" + ')');
		}
	}

	/**
	 * Reads info.plane rather than a separate width field. getWidthValue, getWidthOf, getWidthRaw
	 * and getWidthAt return the same value.
	 */
	public int getWidth() {
		return this.info.plane * -37165765;
	}

	public String getName(byte check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.af(" + ')');
		}
	}

	public String getTitle(int check) {
		try {
			return this.title;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ab(" + ')');
		}
	}

    /**
     * Reads one unsigned byte (0 to 255) as a MapElementType id, looks that type up through
     * ResourceCache and picks the section class from its uid: 0 is SingleSquareSection, 1 MapZone,
     * 2 ChunkRangeSection and 3 MultiSquareSection. Any other uid throws IllegalStateException
     * before a section decodes, which leaves the buffer just past the type byte. decodeElement,
     * parseElement, readElementTyped and readElementStatic do the same.
     */
    WorldMapSection readElement(Buffer buffer) {
        int code = Buffer.readUnsignedByte(buffer, 1458974663);
        MapElementType definition = (MapElementType) ResourceCache
                .findById(MapElementType.copyValuesFor(-1138189346), code, 1202638826);
        WorldMapSection zone = null;

        switch (definition.uid * 459685825) {
            case 0:
                zone = new SingleSquareSection();
                break;
            case 1:
                zone = new MapZone();
                break;
            case 2:
                zone = new ChunkRangeSection();
                break;
            case 3:
                zone = new MultiSquareSection();
                break;
            default:
                throw new IllegalStateException("");
        }

        // The section reads its own fields from the same buffer, so its bytes must directly follow
        // the type byte.
        zone.decode(buffer, 10847292);
        return zone;
    }

	/**
	 * Reads in this fixed order: name, title, an int for info, an int scale, an int plane, one
	 * byte that is read and dropped, the visible byte, the sort-order byte and an element-count
	 * byte. Because the count is unsigned, an area holds 0 to 255 elements, each decoded in turn
	 * and appended. The dropped byte must still be consumed, or every later field would be read
	 * one byte early.
	 */
	public void decode(Buffer buffer, int revisionId) {
		// The revision comes from the caller's argument, not from the buffer.
		this.revision = -25061877 * revisionId;
		this.name = Buffer.readString(buffer, 317772948);
		this.title = Buffer.readString(buffer, 2122446637);
		this.info = new PlaneTile(buffer.readInt(-1346653841));
		this.scale = buffer.readInt(-370964823) * -326837033;
		this.plane = buffer.readInt(-1568984617) * 888246943;
		Buffer.readUnsignedByte(buffer, 1458974663);
		// Only the byte value 1 means visible; 0, 2 or any other value leaves it false.
		this.visible = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		this.sortOrder = Buffer.readUnsignedByte(buffer, 1458974663) * 1085719599;
		int count = Buffer.readUnsignedByte(buffer, 1458974663);
		// A fresh list replaces any earlier one, so decoding the same object twice does not pile
		// up elements.
		this.elements = new LinkedList();

		for(int index = 0; index < count; ++index) {
			WorldMapSection element = readElementStatic(this, buffer, -2085133206);
			this.elements.add(element);
		}

		// Runs only after the whole list is built, because it passes this area to each element
		// through applyTo in list order.
		notifyElements(this, -117118006);
	}

	public int getSortOrder(int check) {
		try {
			return this.sortOrder * 226558671;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ax(" + ')');
		}
	}

	public int getMinX(int check) {
		try {
			return this.minX * -1801331473;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aw(" + ')');
		}
	}

	public int getRevision(byte check) {
		try {
			return -126499421 * this.revision;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ai(" + ')');
		}
	}

	public int getMaxY(int check) {
		try {
			return this.maxY * 331468123;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ay(" + ')');
		}
	}

	/**
	 * Same test as containsPositionOnPlane, without the check argument: chunk bounds first, then
	 * the elements' containsSurfacePosition. isWithinRegion, containsChunk, containsChunkAlt and
	 * isPositionInside repeat it.
	 */
	public static boolean containsPositionStatic(WorldMapArea region, int x, int y) {
		if (region == null) {
			region.getMinYValue();
		}

		int chunkX = x / 64;
		int chunkY = y / 64;

		if (chunkX >= region.minX * -1801331473 && chunkX <= region.maxX * 303775071) {
			if (chunkY >= region.minY * -1304261075 && chunkY <= region.maxY * 331468123) {
				Iterator it = region.elements.iterator();

				while (it.hasNext()) {
					WorldMapSection zone = (WorldMapSection) it.next();
					if (zone.containsSurfacePosition(x, y, 1414909224)) {
						return true;
					}
				}
				return false;
			}
			return false;
		}
		return false;
	}

	/**
	 * Reads info.x. getHeightValue, getHeightScaled, getHeightRaw, getHeightStatic, getHeightOf
	 * and getOriginXAlt return the same value.
	 */
	public int getHeight(int check) {
		try {
			return this.info.x * 1850559261;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.at(" + ')');
		}
	}

	public int getWidthValue(int check) {
		try {
			return this.info.plane * -37165765;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ak(" + ')');
		}
	}

	/**
	 * Calls applyTo on every element in list order with the given area; applyElements and
	 * refreshElements do the same for this instance. Unlike notifyElements, this loop has no check
	 * that can end it early.
	 */
	public static void applyElementsTo(WorldMapArea region) {
		Iterator it = region.elements.iterator();

		while (it.hasNext()) {
			WorldMapSection zone = (WorldMapSection) it.next();
			zone.applyTo(region, (byte) 40);
		}

	}

	public int getMaxYValue() {
		return this.maxY * 331468123;
	}

	public int getMaxYAlt() {
		return this.maxY * 331468123;
	}

	/**
	 * Same field order and scaling as `decode`.
	 */
	public void decodeData(Buffer buffer, int revisionId) {
		this.revision = -25061877 * revisionId;
		this.name = Buffer.readString(buffer, 533082196);
		this.title = Buffer.readString(buffer, 1409640359);
		this.info = new PlaneTile(buffer.readInt(-2081582734));
		this.scale = buffer.readInt(-2017053683) * -326837033;
		this.plane = buffer.readInt(-1634229881) * 888246943;
		Buffer.readUnsignedByte(buffer, 1458974663);
		this.visible = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		this.sortOrder = Buffer.readUnsignedByte(buffer, 1458974663) * 1085719599;
		int count = Buffer.readUnsignedByte(buffer, 1458974663);
		this.elements = new LinkedList();

		for (int index = 0; index < count; ++index) {
			// Uses the same element reader as decode, so the buffer layout and the uid rules are
			// identical.
			WorldMapSection element = readElementStatic(this, buffer, -2078760803);
			this.elements.add(element);
		}

		notifyElements(this, -117118006);
	}

    WorldMapSection decodeElement(Buffer buffer) {
        int code = Buffer.readUnsignedByte(buffer, 1458974663);
        MapElementType def = (MapElementType) ResourceCache
                .findById(MapElementType.copyValuesFor(-314320549), code, -163354127);
        WorldMapSection elem = null;
        switch (def.uid * 459685825) {
            case 0:
                elem = new SingleSquareSection();
                break;
            case 1:
                elem = new MapZone();
                break;
            case 2:
                elem = new ChunkRangeSection();
                break;
            case 3:
                elem = new MultiSquareSection();
                break;
            default:
                throw new IllegalStateException("");
        }
        elem.decode(buffer, -287054590);
        return elem;
    }

	void applyElements() {
		Iterator it = this.elements.iterator();

		while (it.hasNext()) {
			WorldMapSection zone = (WorldMapSection) it.next();
			zone.applyTo(this, (byte) 46);
		}

	}

	/**
	 * Finds the first element whose containsSurfacePosition accepts (x, y) and returns its
	 * getTileAt result, or null when none matches. findElementInfo and lookupElementInfo are
	 * identical.
	 */
	public PlaneTile getElementInfo(int x, int y) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsSurfacePosition(x, y, 2092307324));

		return zone.getTileAt(x, y, 1540600872);
	}

	public boolean hasElementAtTile(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return false;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsPosition(x, y, plane, (byte) -38));

		return true;
	}

	public String getTitleValue() {
		return this.title;
	}

	public static boolean isWithinRegion(WorldMapArea region, int x, int y) {
		if (null == region) {
			region.getOriginXValue();
		}

		// Truncating division again: tiles 0 to 63 share chunk 0 and tile 64 starts chunk 1.
		int chunkX = x / 64;
		int chunkY = y / 64;
		if (chunkX < region.minX * -1801331473) {
			return false;
		} else if (chunkX > region.maxX * 303775071) {
			return false;
		} else if (chunkY < region.minY * -1304261075) {
			return false;
		} else if (chunkY > region.maxY * 331468123) {
			return false;
		} else {
			Iterator it = region.elements.iterator();

			WorldMapSection zone;
			do {
				if (!it.hasNext()) {
					return false;
				}

				zone = (WorldMapSection) it.next();
			} while (!zone.containsSurfacePosition(x, y, 1988962351));

			return true;
		}
	}

	public boolean containsChunk(int x, int y) {
		int chunkX = x / 64;
		int chunkY = y / 64;
		if (chunkX < this.minX * -1801331473) {
			return false;
		} else if (chunkX > this.maxX * 303775071) {
			return false;
		} else if (chunkY < this.minY * -1304261075) {
			return false;
		} else if (chunkY > this.maxY * 331468123) {
			return false;
		} else {
			Iterator it = this.elements.iterator();

			WorldMapSection zone;
			do {
				if (!it.hasNext()) {
					return false;
				}

				zone = (WorldMapSection) it.next();
			} while (!zone.containsSurfacePosition(x, y, 1561434964));

			return true;
		}
	}

	public boolean hasElementNear(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return false;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsPosition(x, y, plane, (byte) -109));

		return true;
	}

	public boolean containsChunkAlt(int x, int y) {
		int chunkX = x / 64;
		int chunkY = y / 64;
		if (chunkX < this.minX * -1801331473) {
			return false;
		} else if (chunkX > this.maxX * 303775071) {
			return false;
		} else if (chunkY < this.minY * -1304261075) {
			return false;
		} else if (chunkY > this.maxY * 331468123) {
			return false;
		} else {
			Iterator it = this.elements.iterator();

			WorldMapSection zone;
			do {
				if (!it.hasNext()) {
					return false;
				}

				zone = (WorldMapSection) it.next();
			} while (!zone.containsSurfacePosition(x, y, 1732082922));

			return true;
		}
	}

	public static int[] elementDataFor(WorldMapArea region, int x, int y, int plane) {
		Iterator it = region.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsPosition(x, y, plane, (byte) -40));

		return zone.getPosition(x, y, plane, 236668752);
	}

	public int getWidthOf() {
		return this.info.plane * -37165765;
	}

	/**
	 * Returns the KitDefinition for id from KitDefinition.modelCache when present. Otherwise, if
	 * ClanSettingBitsUpdate.loader is set, it reads file id of group 3, decodes the bytes into a
	 * new definition and caches it under id. With no loader it returns null and caches nothing, so
	 * a later call retries.
	 */
	public static KitDefinition loadDefinition(int id, short check) {
		try {
			KitDefinition cached = (KitDefinition) KitDefinition.modelCache.get(id);
			if(null != cached) {
				// A cache hit with any check other than 256 throws instead of returning.
				if(check != 256) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else if(null == ClanSettingBitsUpdate.loader) {
				return null;
			} else {
				byte[] data = ArchiveLoader.getFile(ClanSettingBitsUpdate.loader, 3, id, 409847397);
				KitDefinition definition = new KitDefinition();
				// When getFile yields no bytes, the new definition is left undecoded but is still
				// cached and returned, so later calls get that empty instance, not null.
				if(null != data) {
					if(check != 256) {
						throw new IllegalStateException();
					}

					definition.decodeFrom(new Buffer(data), -1866502240);
				}

				Cache.put(KitDefinition.modelCache, definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aq(" + ')');
		}
	}

	public int[] getElementCoordinates(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsPosition(x, y, plane, (byte) -30));

		return zone.getPosition(x, y, plane, 1706914777);
	}

	public PlaneTile findElementInfo(int x, int y) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsSurfacePosition(x, y, 757820695));

		return zone.getTileAt(x, y, -1417679309);
	}

	public PlaneTile lookupElementInfo(int x, int y) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		do {
			if (!it.hasNext()) {
				return null;
			}

			zone = (WorldMapSection) it.next();
		} while (!zone.containsSurfacePosition(x, y, -1227979203));

		return zone.getTileAt(x, y, 1825898862);
	}

	void refreshElements() {
		Iterator it = this.elements.iterator();

		while (it.hasNext()) {
			WorldMapSection zone = (WorldMapSection) it.next();
			zone.applyTo(this, (byte) 90);
		}

	}

	public int getRevisionValue() {
		return this.revision * -126499421;
	}

	public int getRevisionNumber() {
		return -126499421 * this.revision;
	}

	/**
	 * Makes the same reads as decode, with one extra rule: if check equals 1982327696, it throws
	 * IllegalStateException as soon as the visible byte is 1 or an element is about to be read.
	 * With that value, only an invisible area with zero elements decodes.
	 */
	public void decodeWithFlags(Buffer buffer, int revisionId, int check) {
		try {
			this.revision = -25061877 * revisionId;
			this.name = Buffer.readString(buffer, 979610574);
			this.title = Buffer.readString(buffer, 5642941);
			this.info = new PlaneTile(buffer.readInt(-1861452963));
			this.scale = buffer.readInt(-613829443) * -326837033;
			this.plane = buffer.readInt(-726767238) * 888246943;
			Buffer.readUnsignedByte(buffer, 1458974663);
			boolean visibleFlag;
			if (Buffer.readUnsignedByte(buffer, 1458974663) == 1) {
				if (check == 1982327696) {
					throw new IllegalStateException();
				}

				visibleFlag = true;
			} else {
				visibleFlag = false;
			}

			this.visible = visibleFlag;
			this.sortOrder = Buffer.readUnsignedByte(buffer, 1458974663) * 1085719599;
			int count = Buffer.readUnsignedByte(buffer, 1458974663);
			this.elements = new LinkedList();

			for (int index = 0; index < count; ++index) {
				if (check == 1982327696) {
					throw new IllegalStateException();
				}

				WorldMapSection element = readElementStatic(this, buffer, -2108308349);
				this.elements.add(element);
			}

			notifyElements(this, -117118006);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aq(" + ')');
		}
	}

	public String getNameValue() {
		return this.name;
	}

	public int getSortOrderValue() {
		return this.sortOrder * 226558671;
	}

	/**
	 * Numeric fields start in multiplied form and maxX and maxY start at 0. info is set to null
	 * and elements is not set, so every element walk and every info getter needs a decode first.
	 */
	public WorldMapArea() {
		this.revision = 25061877;
		this.scale = 326837033;
		this.plane = 1627389952;
		this.sortOrder = -1085719599;
		this.info = null;
		this.minX = -1094242831;
		this.maxX = 0;
		this.minY = 343215707;
		this.maxY = 0;
		this.visible = false;
	}

	/**
	 * Returns a new PlaneTile built from the current info. copyInfoFresh, cloneInfo, duplicateInfo
	 * and snapshotInfo do the same.
	 */
	public PlaneTile copyInfo(byte check) {
		try {
			return new PlaneTile(this.info);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ao(" + ')');
		}
	}

	/**
	 * Calls applyTo for each element in list order. Any check other than -117118006 makes it
	 * return at the first element without applying any, and an empty list does nothing either way.
	 */
	public static void notifyElements(WorldMapArea region, int check) {
		if(region == null) {
			region.notifyElementsOf(check);
		}
		try {
			Iterator it = region.elements.iterator();

			while(it.hasNext()) {
				if(check != -117118006) {
					return;
				}

				WorldMapSection zone = (WorldMapSection)it.next();
				zone.applyTo(region, (byte) 107);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aa(" + ')');
		}
	}

	int getScale() {
		return 2137511655 * this.scale;
	}

	int getScaleValue() {
		return this.scale * 2137511655;
	}

	public boolean isVisibleState() {
		return this.visible;
	}

	int getPlaneValue() {
		return this.plane * -2115172001;
	}

	public int getMaxX(byte check) {
		try {
			return this.maxX * 303775071;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.au(" + ')');
		}
	}

	int getPlaneAlt() {
		return this.plane * -2115172001;
	}

	public int getSortOrderIndex() {
		return this.sortOrder * 226558671;
	}

	public int getMinY(byte check) {
		try {
			return this.minY * -1304261075;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.al(" + ')');
		}
	}

	/**
	 * Returns info.y through its multiplier; getOriginXValue reads the same field.
	 */
	public static int getOriginX(WorldMapArea region, int check) {
		if(region == null) {
			return region.getWidthAt(check);
		} else {
			try {
				return -1595184503 * region.info.y;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "gl.ar(" + ')');
			}
		}
	}

	public static int getScaleOf(WorldMapArea region) {
		return 2137511655 * region.scale;
	}

	public void decodeAll(Buffer buffer, int revisionId) {
		this.revision = -25061877 * revisionId;
		this.name = Buffer.readString(buffer, 1572309612);
		this.title = Buffer.readString(buffer, 349135443);
		this.info = new PlaneTile(buffer.readInt(-1894180662));
		this.scale = buffer.readInt(-1693633882) * -326837033;
		this.plane = buffer.readInt(-1577862668) * 888246943;
		Buffer.readUnsignedByte(buffer, 1458974663);
		this.visible = Buffer.readUnsignedByte(buffer, 1458974663) == 1;
		this.sortOrder = Buffer.readUnsignedByte(buffer, 1458974663) * 1085719599;
		int count = Buffer.readUnsignedByte(buffer, 1458974663);
		this.elements = new LinkedList();

		for(int index = 0; index < count; ++index) {
			WorldMapSection element = readElementStatic(this, buffer, -2083380646);
			this.elements.add(element);
		}

		notifyElements(this, -117118006);
	}

	public static boolean isPositionInside(WorldMapArea region, int x, int y) {
		if(null == region) {
			region.cloneInfo();
		}

		int chunkX = x / 64;
		int chunkY = y / 64;
		if(chunkX < region.minX * -1801331473) {
			return false;
		} else if(chunkX > region.maxX * 303775071) {
			return false;
		} else if(chunkY < region.minY * -1304261075) {
			return false;
		} else if(chunkY > region.maxY * 331468123) {
			return false;
		} else {
			Iterator it = region.elements.iterator();

			WorldMapSection zone;
			do {
				if(!it.hasNext()) {
					return false;
				}

				zone = (WorldMapSection)it.next();
			} while(!zone.containsSurfacePosition(x, y, -71348509));

			return true;
		}
	}

	public int getSortOrderAlt() {
		return this.sortOrder * 226558671;
	}

	public int getMaxXValue() {
		return this.maxX * 303775071;
	}

	public int getMinYValue() {
		return this.minY * -1304261075;
	}

	int getScaleField(byte check) {
		try {
			return this.scale * 2137511655;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.am(" + ')');
		}
	}

    WorldMapSection parseElement(Buffer buffer) {
        int code = Buffer.readUnsignedByte(buffer, 1458974663);
        MapElementType def = (MapElementType) ResourceCache
                .findById(MapElementType.copyValuesFor(-1319170388), code, 310474382);
        WorldMapSection elem = null;
        switch (def.uid * 459685825) {
            case 0:
                elem = new SingleSquareSection();
                break;
            case 1:
                elem = new MapZone();
                break;
            case 2:
                elem = new ChunkRangeSection();
                break;
            case 3:
                elem = new MultiSquareSection();
                break;
            default:
                throw new IllegalStateException("");
        }
        elem.decode(buffer, -1960205091);
        return elem;
    }

	public int getHeightValue() {
		return this.info.x * 1850559261;
	}

	public static int getHeightOf(WorldMapArea region) {
		if(region == null) {
			region.getOriginXAlt();
		}

		return 1850559261 * region.info.x;
	}

	public int[] findElementData(int x, int y, int plane, int check) {
		try {
			Iterator it = this.elements.iterator();

			while(it.hasNext()) {
				WorldMapSection zone = (WorldMapSection)it.next();
				if(zone.containsPosition(x, y, plane, (byte)-32)) {
					return zone.getPosition(x, y, plane, 363684975);
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aj(" + ')');
		}
	}

	public int getHeightScaled() {
		return this.info.x * 1850559261;
	}

	public int getHeightRaw() {
		return this.info.x * 1850559261;
	}

	int getPlaneIndex() {
		return this.plane * -2115172001;
	}

	public int getWidthRaw() {
		return this.info.plane * -37165765;
	}

	/**
	 * check must exceed 129823357, but it is tested only when an element exists, so an empty list
	 * returns null for any check. Otherwise this returns getTileAt from the first element that
	 * accepts (x, y).
	 */
	public PlaneTile getElementInfoAt(int x, int y, int check) {
		try {
			Iterator it = this.elements.iterator();

			WorldMapSection zone;
			do {
				if(!it.hasNext()) {
					return null;
				}

				if(check <= 129823357) {
					throw new IllegalStateException();
				}

				zone = (WorldMapSection)it.next();
			} while(!zone.containsSurfacePosition(x, y, -497928440));

			if(check <= 129823357) {
				throw new IllegalStateException();
			} else {
				return zone.getTileAt(x, y, -384432494);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ap(" + ')');
		}
	}

	public int getOriginXValue() {
		return this.info.y * -1595184503;
	}

	public PlaneTile copyInfoFresh() {
		return new PlaneTile(this.info);
	}

	public PlaneTile cloneInfo() {
		return new PlaneTile(this.info);
	}

	public PlaneTile duplicateInfo() {
		return new PlaneTile(this.info);
	}

	public static boolean hasElementAtStatic(WorldMapArea region, int x, int y, int plane) {
		if(region == null) {
			return region.intersectsAnyElement(x, x, x);
		} else {
			Iterator it = region.elements.iterator();

			WorldMapSection zone;
			do {
				if(!it.hasNext()) {
					return false;
				}

				zone = (WorldMapSection)it.next();
			} while(!zone.containsPosition(x, y, plane, (byte)6));

			return true;
		}
	}

	public PlaneTile snapshotInfo() {
		return new PlaneTile(this.info);
	}

	/**
	 * Packs the fields into one long: x in bits 0–6, y in 7–13, plane in 14–15, type in 16–18, the
	 * flag in bit 19, id in 20–51 and extra in 52–63. Each input is masked first, so higher bits
	 * are dropped; for example, x = 130 is stored as 2. Example: plane 1, x 5, y 3, type 2, no
	 * flag, id 0 and extra 0 give 5 + 384 + 16384 + 131072 = 147845.
	 */
	public static long packKey(int plane, int x, int y, int type, boolean flag, int id, int extra, int check) {
		try {
			long key = (long)x & 127L;
			key |= ((long)y & 127L) << 7;
			key |= ((long)plane & 3L) << 14;
			key |= ((long)type & 7L) << 16;
			// id is masked to 32 bits before the shift, so a negative id fills bits 20–51 without
			// spilling sign bits into the bits of extra.
			key |= ((long)id & 4294967295L) << 20;
			key |= ((long)extra & 4095L) << 52;
			if(flag) {
				// The check is tested only when the flag is set; passing -122333448 with the flag
				// true throws.
				if(check == -122333448) {
					throw new IllegalStateException();
				}

				key |= 524288L;
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aj(" + ')');
		}
	}

	/**
	 * Reads one element from the type byte and the section's own decode, the same way readElement
	 * does. Every decode variant calls it once per element.
	 */
	public static WorldMapSection readElementStatic(WorldMapArea region, Buffer buffer, int check) {
		if(null == region) {
			return region.readElementTyped(buffer, check);
		} else {
			try {
				int code = Buffer.readUnsignedByte(buffer, 1458974663);
				MapElementType def = (MapElementType) ResourceCache
						.findById(MapElementType.copyValuesFor(-707212518), code, 1439639138);
				WorldMapSection elem = null;
				switch (def.uid * 459685825) {
					case 0:
						elem = new SingleSquareSection();
						break;
					case 1:
						elem = new MapZone();
						break;
					case 2:
						elem = new ChunkRangeSection();
						break;
					case 3:
						elem = new MultiSquareSection();
						break;
					default:
						throw new IllegalStateException("");
				}
				elem.decode(buffer, 802857826);
				return elem;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "gl.ah(" + ')');
			}
		}
	}

	/**
	 * When the pool's stored size is nonzero, it steps the size back and copies source into the
	 * slot at the new size. Otherwise it makes new Quaternion(source). It then applies other to
	 * that node and returns it. The size change and the slot copy happen inside synchronized
	 * (Quaternion.pool); apply runs after the lock is released.
	 */
	static final Quaternion acquireNode(Quaternion source, Quaternion other, int check) {
        try {
            Quaternion node;
            synchronized (Quaternion.pool) {
                if (0 == Quaternion.poolSize * -1716873363) {
                    // The check is tested only on the path where the pool is empty.
                    if (check >= 1946674331) {
                        throw new IllegalStateException();
                    }

                    node = new Quaternion(source);
                } else {
                    Quaternion.pool[(Quaternion.poolSize -= -2014836123) * -1716873363].copyFrom(source, -1644409898);
                    node = Quaternion.pool[Quaternion.poolSize * -1716873363];
                }
            }

            Quaternion result = node;
            result.apply(other, -1635856783);
            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gl.aj(" + ')');
        }
    }

	/**
	 * Returns RenderHelper.aborted.
	 */
	static final boolean isEnabled(byte check) {
		try {
			return RenderHelper.aborted;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aa(" + ')');
		}
	}

	/**
	 * Opens the file read-write, reads its first byte, writes that byte back at offset 0 and
	 * closes the file. Any exception along the way returns false; otherwise the result is true.
	 * With delete set, the file is removed after a successful probe, and the result of
	 * file.delete() is ignored.
	 */
	static boolean isUsable(File file, boolean delete, int check) {
		try {
			try {
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				int value = raf.read();
				raf.seek(0L);
				raf.write(value);
				raf.seek(0L);
				raf.close();
				if(delete) {
					// This IllegalStateException is raised inside the inner try, so the catch
					// below turns it into false, and the file is not deleted.
					if(check <= -1710588103) {
						throw new IllegalStateException();
					}

					file.delete();
				}

				return true;
			} catch (Exception e) {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.ae(" + ')');
		}
	}

    /**
     * Instance form of readElementStatic, with the same type switch and the same wrapping tag.
     */
    WorldMapSection readElementTyped(Buffer buffer, int check) {
        try {
            int code = Buffer.readUnsignedByte(buffer, 1458974663);
            MapElementType def = (MapElementType) ResourceCache
                    .findById(MapElementType.copyValuesFor(-707212518), code, 1439639138);
            WorldMapSection elem = null;
            switch (def.uid * 459685825) {
                case 0:
                    elem = new SingleSquareSection();
                    break;
                case 1:
                    elem = new MapZone();
                    break;
                case 2:
                    elem = new ChunkRangeSection();
                    break;
                case 3:
                    elem = new MultiSquareSection();
                    break;
                default:
                    throw new IllegalStateException("");
            }
            elem.decode(buffer, 802857826);
            return elem;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gl.ah(" + ')');
        }
    }

	/**
	 * Instance form of notifyElements, with the same early return for a wrong check.
	 */
	void notifyElementsOf(int check) {
		try {
			Iterator it = this.elements.iterator();

			while(it.hasNext()) {
				if(check != -117118006) {
					return;
				}

				WorldMapSection zone = (WorldMapSection)it.next();
				zone.applyTo(this, (byte) 107);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.aa(" + ')');
		}
	}

	public int getMinYAlt() {
		return this.minY * -1304261075;
	}

	/**
	 * Reads info.plane like getWidth.
	 */
	public int getWidthAt(int check) {
		try {
			return this.info.plane * -37165765;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gl.at(" + ')');
		}
	}

	/**
	 * Returns track.firstIndex through its multiplier.
	 */
	public static int getWorldId(KeyframeCurve track) {
		return 421803639 * track.firstIndex;
	}

	public static int getHeightStatic(WorldMapArea region) {
		return region.info.x * 1850559261;
	}

	/**
	 * Walks the elements in list order and returns true at the first one whose containsPosition
	 * accepts (x, y, plane), or false if none does.
	 */
	public boolean intersectsAnyElement(int x, int y, int plane) {
		Iterator it = this.elements.iterator();

		WorldMapSection zone;
		while (it.hasNext()) {
			zone = (WorldMapSection) it.next();
			if (zone.containsPosition(x, y, plane, (byte) -16)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns minY through the same multiplier as the other minY getters.
	 */
	public static int getMinYStatic(WorldMapArea region) {
		if(region == null) {
			region.duplicateInfo();
		}

		return region.minY * -1304261075;
	}

	public int getOriginXAlt() {
		return this.info.x * 1850559261;
	}
}
