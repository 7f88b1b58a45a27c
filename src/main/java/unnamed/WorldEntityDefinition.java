/*
 * Holds one world entity definition, decoded from an opcode stream, and exposes it through
 * RuneLite's WorldEntityConfig getters. load checks a static definition cache and, on a miss,
 * reads the record from the archive set by loadStores, setStores or initStores, then decodes it
 * through decodeAll and decodeOpcode until opcode 0. It then builds the bounds boxes and caches
 * the result. Opcode 20 first passes through decodeSpecialOp, which peeks the category without
 * moving the buffer. Sprites come from a second static archive and a second cache keyed by model
 * id. Static helpers for matrix translation and offer ordering sit alongside.
 */
package unnamed;

import net.runelite.api.WorldEntityConfig;

// Stored ints are kept scaled by fixed multipliers; the getters undo the scaling.
public class WorldEntityDefinition extends DualNode implements WorldEntityConfig {
	/**
	 * Starts as StringConstants.defaultName and is replaced only by opcode 12.
	 */
	public String name;
	public int category;
	int boundsHeight;
	static ArchiveLoader archives;
	/** The archive that the definitions read their sprites from; set by loadStores/setStores/initStores. */
	static ArchiveLoader cachedHolder;
	/**
	 * Shared by every definition; load fills it by id, so repeated loads of one id return the same
	 * object.
	 */
	static Cache defCache;
	int boundsWidth;
	/**
	 * Five slots filled by opcodes 15 to 19; a slot stays null when unset or when its text matched
	 * the null-action marker.
	 */
	public String[] actions;
	/**
	 * Set by opcode 14 and by any of opcodes 15 to 19, even when the action read turns out to be
	 * the null marker.
	 */
	public boolean hasActions;
	int offsetX;
	int boundsX;
	int boundsY;
	int flags;
	static final int ORIENTATIONS = 4;
	static final int HALF = 2;
	int modelId;
	/**
	 * Unpadded box built by initBounds from the decoded width, height, x and y.
	 */
	RotatedBounds bounds;
	/**
	 * Four boxes, one per orientation; buildOrientationBounds fills them, and entry 3 is the same
	 * object as entry 1.
	 */
	RotatedBounds[] orientationBounds;
	int objectId;
	int ambientId;
	ColorMode objectType;
	AccessFlags decorType;
	int scale;
	static final int SHIFT = 9;
	/**
	 * Holds sprites, not definitions, keyed by the model id; filled by getModelCached and
	 * loadModel.
	 */
	public static Cache modelCache;
	int clipType;
	static final int DIRECTIONS = 4;
	/** The config group of the world entity definitions (the tree records none: the plainest free one). */
	public static final int GROUP = 2;

	static {
		// Both caches are created with 64 as their size argument before any definition is loaded.
		defCache = new Cache(64);
		modelCache = new Cache(64);
	}

	/**
	 * Only load and this class create definitions; every field not set by a later opcode keeps the
	 * default given here.
	 */
	WorldEntityDefinition() {
		this.name = StringConstants.defaultName;
		this.actions = new String[5];
		this.hasActions = false;
		this.offsetX = 0;
		this.scale = 0;
		this.boundsX = 0;
		this.boundsY = 0;
		this.boundsWidth = 0;
		this.boundsHeight = 0;
		this.flags = -916930295;
		// Sized to ORIENTATIONS, so indexes 0 to 3 are valid for buildOrientationBounds.
		this.orientationBounds = new RotatedBounds[ORIENTATIONS];
		this.objectId = -993600593;
		this.ambientId = 0;
		this.objectType = ColorMode.DEFAULT_MODE;
		this.decorType = AccessFlags.DEFAULT;
		this.modelId = 371364335;
		this.clipType = -551338940;
	}

	public static int getFlags(WorldEntityDefinition entity, int check) {
		if(entity == null) {
			entity.getOffsetXRaw(check);
		}

		try {
			return entity.flags * -1294409017;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ab(" + ')');
		}
	}

	/**
	 * Decodes opcodes into the given definition until opcode 0, the same loop as decodeLoop but
	 * reached statically.
	 */
	public static void readOpcodes(WorldEntityDefinition entity, Buffer buffer) {
		if(entity == null) {
			entity.getBoundsWidth();
		}

		while(true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			// Opcode 0 ends the record; bytes after it are left unread in the buffer.
			if(0 == opcode) {
				return;
			}

			entity.decodeOpcode(buffer, opcode, (byte)-59);
		}
	}

	/**
	 * Applies one opcode to this definition, reading its payload from buffer. Each branch reads
	 * exactly its own payload, so the buffer stays aligned for the next opcode. Any
	 * RuntimeException is rethrown wrapped with a tag string.
	 */
	void decodeOpcode(Buffer buffer, int opcode, byte check) {
		// Runs before the switch so opcode 20 can record the category from bytes that case 20 then
		// consumes.
		this.decodeSpecialOp(buffer, opcode);
		try {
			switch(opcode) {
				case 2:
					this.ambientId = Buffer.readOpcode(buffer, 1458974663) * 47639865;
					break;
				case 4:
					this.offsetX = buffer.readShortBe(-1286705603) * 672484935;
					break;
				case 5:
					this.scale = buffer.readShortBe(-274386868) * 153369693;
					break;
				case 6:
					this.boundsX = buffer.readShortBe(-1769226496) * 101361305;
					break;
				case 7:
					this.boundsY = buffer.readShortBe(-659714521) * 364229723;
					break;
				case 8:
					this.boundsWidth = buffer.readUshortLe(431102802) * -148799089;
					break;
				case 9:
					this.boundsHeight = buffer.readUshortLe(431102802) * 53834825;
					break;
				case 10:
				case 11:
				case 13:
				case 21:
				case 22:
				// Opcodes 10, 11, 13, 21, 22 and any unknown value consume no bytes, so the next
				// byte is read as an opcode.
				default:
					break;
				case 12:
					this.name = Buffer.readStringStatic(buffer, 1921537790);
					break;
				case 14:
					this.hasActions = true;
					break;
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					// Opcodes 15 to 19 map to action slots 0 to 4; for example opcode 17 writes
					// actions[2].
					int index = opcode - 15;
					this.actions[index] = Buffer.readStringStatic(buffer, 1060321972);
					// The comparison ignores case; a match leaves the slot null while hasActions
					// is still set below.
					if(this.actions[index].equalsIgnoreCase(StringConstants.nullAction)) {
						if(check >= 16) {
							throw new IllegalStateException();
						}

						this.actions[index] = null;
					}

					this.hasActions = true;
					break;
				case 20:
					// value already taken by decodeSpecialOp; skip it here
					buffer.readUshortLe(431102802);
					break;
				case 23:
					// The byte read is matched by key against the supported colour modes; a key
					// that matches nothing leaves whatever findByKey returns.
					this.objectType = (ColorMode)HintArrowState.findByKey(MixerSource.getSupportedModes((byte)-81), Buffer.readOpcode(buffer, 1458974663), -852919630);
					break;
				case 24:
					// Only three AccessFlags values can be chosen here; DEFAULT stays unless this
					// opcode appears.
					this.decorType = (AccessFlags)HintArrowState.findByKey(new AccessFlags[]{AccessFlags.PRIMARY, AccessFlags.SECONDARY, AccessFlags.TERTIARY}, Buffer.readOpcode(buffer, 1458974663), 828226288);
					break;
				case 25:
					this.flags = buffer.readUshortLe(431102802) * 916930295;
					break;
				case 26:
					// Read as a nullable smart int, so a record can store a negative id, which
					// makes the sprite getters return null.
					this.modelId = buffer.readSmartIntNullable(589137447) * -371364335;
					break;
				case 27:
					this.clipType = buffer.readUshortLe(431102802) * -1504589731;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.aj(" + ')');
		}
	}

	/**
	 * The same opcode loop as readOpcodes, here as an instance method.
	 */
	void decodeLoop(Buffer buffer) {
		while(true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if(0 == opcode) {
				return;
			}

			this.decodeOpcode(buffer, opcode, (byte)-126);
		}
	}

	/**
	 * Another copy of the opcode loop; it differs from decodeLoop only in the check byte passed
	 * on.
	 */
	void decodeRemaining(Buffer buffer) {
		while(true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if(0 == opcode) {
				return;
			}

			this.decodeOpcode(buffer, opcode, (byte)8);
		}
	}

	/**
	 * Another copy of the opcode loop, differing only in the check byte passed on.
	 */
	void decodeRemainingOps(Buffer buffer) {
		while(true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if(0 == opcode) {
				return;
			}

			this.decodeOpcode(buffer, opcode, (byte)-45);
		}
	}

	/**
	 * Must run after decoding, since it reads the decoded bounds fields; load calls it even when
	 * no record data exists.
	 */
	void initBounds(int check) {
		try {
			this.bounds = new RotatedBounds(963280239 * this.boundsWidth, this.boundsHeight * -924271111, -1153675863 * this.boundsX, 1180720083 * this.boundsY);
			// Builds the four padded orientation boxes from the same fields right after the plain
			// one.
			this.buildOrientationBounds(-2104306147);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ap(" + ')');
		}
	}

	/**
	 * The opcode loop used by load, which passes 1866761962 as check.
	 */
	void decodeAll(Buffer buffer, int check) {
		try {
			while(true) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				if(0 == opcode) {
					if(check != 1866761962) {
						throw new IllegalStateException();
					}
					return;
				}

				this.decodeOpcode(buffer, opcode, (byte) -30);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.az(" + ')');
		}
	}

	// Peeks the category for opcode 20 without consuming it.
	public void decodeSpecialOp(Buffer buffer, int opcode) {
		if(opcode == 20) {
			// Saves the read position so the peek does not consume the payload.
			int position = buffer.getPositionRaw();
			this.category = buffer.readSmartShortPlain();
			// Restoring the position lets decodeOpcode's case 20 read the same bytes again and
			// keep the stream aligned.
			buffer.setPosition(position);
		}

	}

	public int getOffsetX(int check) {
		try {
			return 576715639 * this.offsetX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ad(" + ')');
		}
	}

	public static int getClipTypeOf(WorldEntityDefinition entity, int check) {
		if(entity == null) {
			entity.getBoundsWidthRaw(check);
		}

		try {
			return -710390795 * entity.clipType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.au(" + ')');
		}
	}

	/**
	 * Returns the box built by initBounds; it is null until that has run.
	 */
	public RotatedBounds getBounds(int check) {
		try {
			return this.bounds;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.am(" + ')');
		}
	}

	/**
	 * Pads the decoded width and height by a fixed amount per orientation and keeps x and y
	 * unchanged. For width 1000 and height 600: entry 0 gets 1256 by 856, entry 2 gets 1362 by
	 * 962, and entries 1 and 3 get 1334 by 934.
	 */
	void buildOrientationBounds(int check) {
		try {
			int offset = 256;
			this.orientationBounds[0] = new RotatedBounds(this.boundsWidth * 963280239 + offset, this.boundsHeight * -924271111 + offset, -1153675863 * this.boundsX, 1180720083 * this.boundsY);
			int offset2 = 362;
			this.orientationBounds[2] = new RotatedBounds(this.boundsWidth * 963280239 + offset2, -924271111 * this.boundsHeight + offset2, this.boundsX * -1153675863, 1180720083 * this.boundsY);
			int offset1 = 334;
			this.orientationBounds[1] = new RotatedBounds(963280239 * this.boundsWidth + offset1, offset1 + this.boundsHeight * -924271111, this.boundsX * -1153675863, this.boundsY * 1180720083);
			// Entry 3 shares entry 1's object, so any change to one shows in both.
			this.orientationBounds[3] = this.orientationBounds[1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.aa(" + ')');
		}
	}

	public AccessFlags getDecorType(int check) {
		try {
			return this.decorType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ax(" + ')');
		}
	}

	public int getModelIdValue(byte check) {
		try {
			return 1226305801 * this.modelId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ai(" + ')');
		}
	}

	public int getScale() {
		return -316704779 * this.scale;
	}

	public int getScale(int check) {
		try {
			return -316704779 * this.scale;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.af(" + ')');
		}
	}

	/**
	 * Must be called before load or any sprite getter: load reads the first archive and the sprite
	 * getters read the second.
	 */
	public static void loadStores(ArchiveLoader archivesIn, ArchiveLoader dataStore) {
		archives = archivesIn;
		cachedHolder = dataStore;
	}

	/**
	 * Does the same as loadStores.
	 */
	public static void setStores(ArchiveLoader archivesIn, ArchiveLoader dataStore) {
		archives = archivesIn;
		cachedHolder = dataStore;
	}

	/**
	 * Does the same as loadStores.
	 */
	public static void initStores(ArchiveLoader archivesIn, ArchiveLoader dataStore) {
		archives = archivesIn;
		cachedHolder = dataStore;
	}

	public static void checkHandle(Handle handle, boolean flag) {
		if(handle == null) {
			handle.validate();
		}
	}

	/**
	 * Returns the cached definition for id when present. Otherwise it builds a new one, decodes
	 * its record, builds its bounds, stores it in defCache and returns it.
	 */
	public static WorldEntityDefinition load(int id) {
		WorldEntityDefinition entity2 = (WorldEntityDefinition)defCache.get(id);
		if(entity2 != null) {
			return entity2;
		}

		// Reads group GROUP, file id from the archive set by the store setters; null data is
		// handled below.
		byte[] data = ArchiveLoader.loadFile(archives, GROUP, id, 409847397);
		entity2 = new WorldEntityDefinition();
		// The id is stored before decoding, so getId works even when no record data exists.
		entity2.objectId = 993600593 * id;
		// With no record, the definition keeps the constructor defaults and still gets bounds and
		// a cache entry.
		if(null != data) {
			entity2.decodeAll(new Buffer(data), 1866761962);
		}

		entity2.initBounds(723589409);
		Cache.put(defCache, entity2, id);
		return entity2;
	}

	/**
	 * Adds the offsets to the translation column (m03, m13, m23) and leaves the 3x3 part
	 * unchanged.
	 */
	public static void translate(Matrix3x4 matrix, float dx, float dy, float dz) {
		if(matrix == null) {
			matrix.resetToIdentity();
		}

		matrix.m03 = matrix.m03 + dx;
		matrix.m13 = matrix.m13 + dy;
		matrix.m23 += dz;
	}

	/**
	 * Orders two offers by slot. Equal slots give 0. When a.pinFirst is set, an offer in the
	 * pinned slot sorts first. Otherwise the lower slot comes first: slots 3 and 5 give -1, and
	 * slots 5 and 3 give 1.
	 */
	public static int compareByPriority(ItemComparator a, ExchangeOfferEntry b, ExchangeOfferEntry c) {
		if(a == null) {
			a.compareKeys(b, b);
		}

		if(-1319477275 * b.slot == -1319477275 * c.slot) {
			return 0;
		} else {
			// The check on b comes first, so b wins when both tests could hold.
			if(a.pinFirst) {
				if(-1319477275 * b.slot == -1779078597 * client.pinnedSlot) {
					return -1;
				}

				if(1193206202 * client.pinnedSlot == 736175265 * c.slot) {
					return 1;
				}
			}

			return -1319477275 * b.slot < -1319477275 * c.slot?-1:1;
		}
	}

	/**
	 * Returns null for a negative model id; otherwise returns the cached sprite or loads it from
	 * cachedHolder.
	 */
	public Sprite getModelCached() {
		if(672905980 * this.modelId < 0) {
			return null;
		} else {
			Sprite sprite = (Sprite)modelCache.get(-25476367 * this.modelId);
			if(null != sprite) {
				return sprite;
			} else {
				sprite = SectorStore.loadSprite(cachedHolder, -1432994985 * this.modelId, 0, 2043405623);
				// Only sprites that loaded are cached, so a sprite that is missing is requested
				// again on every call.
				if(null != sprite) {
					Cache.put(modelCache, sprite, this.modelId * 1850424727);
				}

				return sprite;
			}
		}
	}

	@Override
	public int getBoundsWidth() {
		return this.boundsWidth * 963280239;
	}

	@Override
	public int getCategory() {
		return this.category;
	}

	@Override
	public int getId() {
		return this.objectId * 572171441;
	}

	public int getIdCopy() {
		return 1031538903 * this.objectId;
	}

	public static int getIdStatic(WorldEntityDefinition entity, int check) {
		if(entity == null) {
			entity.getScaleRaw(check);
		}

		try {
			return 572171441 * entity.objectId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ae(" + ')');
		}
	}

	public int getScaleAlt() {
		return -316704779 * this.scale;
	}

	public ColorMode getObjectType(int check) {
		try {
			return this.objectType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.as(" + ')');
		}
	}

	public ColorMode getObjectType() {
		return this.objectType;
	}

	public ColorMode getTypeAlt() {
		return this.objectType;
	}

	public static ColorMode getTypeOf(WorldEntityDefinition entity) {
		return entity.objectType;
	}

	/**
	 * Follows the same order as getModelCached: a negative id gives null, then the cache is tried,
	 * then the archive. It caches only sprites that are not null.
	 */
	public Sprite loadModel(byte check) {
		try {
			if(this.modelId * -25476367 < 0) {
				if(check <= 0) {
					throw new IllegalStateException();
				}
				return null;
			}

			Sprite sprite = (Sprite)modelCache.get(this.modelId * -25476367);
			if(sprite != null) {
				if(check <= 0) {
					throw new IllegalStateException();
				}
				return sprite;
			}

			// Loads file 0 of the model id's group from cachedHolder.
			Sprite loaded = SectorStore.loadSprite(cachedHolder, -25476367 * this.modelId, 0, 1021522305);
			if(null != loaded) {
				if(check <= 0) {
					throw new IllegalStateException();
				}
				Cache.put(modelCache, loaded, this.modelId * -25476367);
			}

			return loaded;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.aw(" + ')');
		}
	}

	/**
	 * Passes a positive check value to loadModel.
	 */
	public Sprite getModel() {
		return loadModel((byte) 87);
	}

	public int getAmbientSoundId() {
		return 1226305801 * this.ambientId;
	}

	@Override
	public int getBoundsHeight() {
		return this.boundsHeight * -924271111;
	}

	@Override
	public int getBoundsY() {
		return 1180720083 * this.boundsY;
	}

	public int getBoundsWidthAlt() {
		return -710390795 * this.boundsWidth;
	}

	@Override
	public int getBoundsX() {
		return boundsX * -1153675863;
	}

	public int getAmbientId() {
		return 1226305801 * this.ambientId;
	}

	public static int getAmbientIdOf(WorldEntityDefinition entity, byte check) {
		if(entity == null) {
			entity.getModelIdValue(check);
		}

		try {
			return 1226305801 * entity.ambientId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ai(" + ')');
		}
	}

	public int getBoundsWidthRaw(int check) {
		try {
			return -710390795 * this.boundsWidth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.au(" + ')');
		}
	}

	/**
	 * Rebuilds both the plain box and the orientation boxes, the same steps as initBounds; call it
	 * after changing any bounds field.
	 */
	void resetBounds() {
		this.bounds = new RotatedBounds(963280239 * this.boundsWidth, this.boundsHeight * -924271111, -1153675863 * this.boundsX, 1180720083 * this.boundsY);
		this.buildOrientationBounds(-2104306147);
	}

	/**
	 * Same steps as resetBounds.
	 */
	void rebuildBounds() {
		this.bounds = new RotatedBounds(963280239 * this.boundsWidth, this.boundsHeight * -924271111, -1153675863 * this.boundsX, 1180720083 * this.boundsY);
		this.buildOrientationBounds(-2104306147);
	}

	void resetBoundsAltW() {
		this.bounds = new RotatedBounds(963280239 * this.boundsWidth, this.boundsHeight * -924271111, -1153675863 * this.boundsX, 1029998806 * this.boundsY);
		this.buildOrientationBounds(-2104306147);
	}

	void resetBoundsAltH() {
		this.bounds = new RotatedBounds(963280239 * this.boundsWidth, this.boundsHeight * -924271111, 1484249500 * this.boundsX, 1180720083 * this.boundsY);
		this.buildOrientationBounds(-2104306147);
	}

	public int getOffsetXRaw(int check) {
		try {
			return this.offsetX * -1294409017;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ab(" + ')');
		}
	}

	public int getRawId() {
		return 572171441 * this.objectId;
	}

	public int getScaleRaw(int check) {
		try {
			return 572171441 * this.scale;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "nk.ae(" + ')');
		}
	}

	public int getFlagsValue() {
		return this.flags * -682103294;
	}

	/**
	 * The switch of decodeOpcode without the decodeSpecialOp call or exception wrapping, so opcode
	 * 20 here skips its payload but never sets category.
	 */
	void decodeOpcodeUnchecked(Buffer buffer, int opcode) {
		switch(opcode) {
			case 2:
				this.ambientId = Buffer.readOpcode(buffer, 1458974663) * 47639865;
				break;
			case 4:
				this.offsetX = buffer.readShortBe(656734734) * 672484935;
				break;
			case 5:
				this.scale = buffer.readShortBe(-45999573) * 153369693;
				break;
			case 6:
				this.boundsX = buffer.readShortBe(1148353690) * 101361305;
				break;
			case 7:
				this.boundsY = buffer.readShortBe(833914453) * 364229723;
				break;
			case 8:
				this.boundsWidth = buffer.readUshortLe(431102802) * -148799089;
				break;
			case 9:
				this.boundsHeight = buffer.readUshortLe(431102802) * 53834825;
				break;
			case 12:
				this.name = Buffer.readStringStatic(buffer, 570600347);
				break;
			case 14:
				this.hasActions = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				{
					int index = opcode - 15;
					this.actions[index] = Buffer.readStringStatic(buffer, 1108988630);
					if(this.actions[index].equalsIgnoreCase(StringConstants.nullAction)) {
						this.actions[index] = null;
					}
					this.hasActions = true;
					break;
				}
			// Consumes the opcode 20 payload so the next opcode is read from the right place.
			case 20:
				{
					buffer.readUshortLe(431102802);
					break;
				}
			case 23:
				this.objectType = (ColorMode)HintArrowState.findByKey(MixerSource.getSupportedModes((byte)-88), Buffer.readOpcode(buffer, 1458974663), -477539511);
				break;
			case 24:
				this.decorType = (AccessFlags)HintArrowState.findByKey(new AccessFlags[]{AccessFlags.PRIMARY, AccessFlags.SECONDARY, AccessFlags.TERTIARY}, Buffer.readOpcode(buffer, 1458974663), 1868775340);
				break;
			case 25:
				this.flags = buffer.readUshortLe(431102802) * 916930295;
				break;
			case 26:
				this.modelId = buffer.readSmartIntNullable(1908825360) * -371364335;
				break;
			case 27:
				this.clipType = buffer.readUshortLe(431102802) * -1504589731;
				break;
			default:
				break;
		}
	}

	/**
	 * Reads the same payload layout as decodeOpcodeUnchecked for each opcode, and also skips the
	 * category peek.
	 */
	void decodeOpcodeAlt(Buffer buffer, int opcode) {
		switch(opcode) {
			case 2:
				this.ambientId = Buffer.readOpcode(buffer, 1458974663) * 47639865;
				break;
			case 4:
				this.offsetX = buffer.readShortBe(51538517) * 1247052407;
				break;
			case 5:
				this.scale = buffer.readShortBe(-1698577457) * 153369693;
				break;
			case 6:
				this.boundsX = buffer.readShortBe(-95806220) * 101361305;
				break;
			case 7:
				this.boundsY = buffer.readShortBe(188515876) * -1789946004;
				break;
			case 8:
				this.boundsWidth = buffer.readUshortLe(431102802) * 499504523;
				break;
			case 9:
				this.boundsHeight = buffer.readUshortLe(431102802) * 53834825;
				break;
			case 12:
				this.name = Buffer.readStringStatic(buffer, 1070814554);
				break;
			case 14:
				this.hasActions = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				{
					int index = opcode - 15;
					this.actions[index] = Buffer.readStringStatic(buffer, 1709611602);
					if(this.actions[index].equalsIgnoreCase(StringConstants.nullAction)) {
						this.actions[index] = null;
					}
					this.hasActions = true;
					break;
				}
			case 20:
				{
					buffer.readUshortLe(431102802);
					break;
				}
			case 23:
				this.objectType = (ColorMode)HintArrowState.findByKey(MixerSource.getSupportedModes((byte)64), Buffer.readOpcode(buffer, 1458974663), -998174507);
				break;
			case 24:
				this.decorType = (AccessFlags)HintArrowState.findByKey(new AccessFlags[]{AccessFlags.PRIMARY, AccessFlags.SECONDARY, AccessFlags.TERTIARY}, Buffer.readOpcode(buffer, 1458974663), 1918854471);
				break;
			case 25:
				this.flags = buffer.readUshortLe(431102802) * 916930295;
				break;
			case 26:
				this.modelId = buffer.readSmartIntNullable(1256575080) * -260820575;
				break;
			case 27:
				this.clipType = buffer.readUshortLe(431102802) * -1504589731;
				break;
			default:
				break;
		}
	}

	/**
	 * Static form of buildOrientationBounds for the given definition, with the same padding and
	 * the same sharing of entry 1 by entry 3.
	 */
	public static void buildOrientationBoundsStatic(WorldEntityDefinition obj) {
		if(obj == null) {
			obj.getBoundsY();
		}

		int offset = 256;
		obj.orientationBounds[0] = new RotatedBounds(obj.boundsWidth * 963280239 + offset, obj.boundsHeight * -924271111 + offset, -1153675863 * obj.boundsX, 1180720083 * obj.boundsY);
		int offset2 = 362;
		obj.orientationBounds[2] = new RotatedBounds(obj.boundsWidth * 963280239 + offset2, -924271111 * obj.boundsHeight + offset2, obj.boundsX * -1153675863, 1180720083 * obj.boundsY);
		int offset1 = 334;
		obj.orientationBounds[1] = new RotatedBounds(963280239 * obj.boundsWidth + offset1, offset1 + obj.boundsHeight * -924271111, obj.boundsX * -1153675863, obj.boundsY * 1180720083);
		// As in the instance method, index 3 reuses index 1's object.
		obj.orientationBounds[3] = obj.orientationBounds[1];
	}

	/**
	 * Builds the same four boxes as buildOrientationBounds.
	 */
	void buildOrientationBoundsA() {
		int offset = 256;
		this.orientationBounds[0] = new RotatedBounds(this.boundsWidth * 963280239 + offset, this.boundsHeight * -924271111 + offset, -1153675863 * this.boundsX, 1180720083 * this.boundsY);
		int offset2 = 362;
		this.orientationBounds[2] = new RotatedBounds(this.boundsWidth * 963280239 + offset2, -924271111 * this.boundsHeight + offset2, this.boundsX * -1153675863, 1180720083 * this.boundsY);
		int offset1 = 334;
		this.orientationBounds[1] = new RotatedBounds(963280239 * this.boundsWidth + offset1, offset1 + this.boundsHeight * -924271111, this.boundsX * -1153675863, this.boundsY * 1180720083);
		this.orientationBounds[3] = this.orientationBounds[1];
	}

	void buildOrientationBoundsB() {
		int offset = 256;
		this.orientationBounds[0] = new RotatedBounds(this.boundsWidth * 963280239 + offset, this.boundsHeight * 1539406621 + offset, -1406218324 * this.boundsX, 1180720083 * this.boundsY);
		int offset2 = -2119915293;
		this.orientationBounds[2] = new RotatedBounds(this.boundsWidth * 963280239 + offset2, -924271111 * this.boundsHeight + offset2, this.boundsX * -1153675863, 1180720083 * this.boundsY);
		int offset1 = 211822017;
		this.orientationBounds[1] = new RotatedBounds(-1039350024 * this.boundsWidth + offset1, offset1 + this.boundsHeight * -924271111, this.boundsX * -1153675863, this.boundsY * 1180720083);
		// Index 3 again reuses the object stored at index 1.
		this.orientationBounds[3] = this.orientationBounds[1];
	}

	void buildOrientationBoundsC() {
		int offset = 256;
		this.orientationBounds[0] = new RotatedBounds(this.boundsWidth * -1256105777 + offset, this.boundsHeight * -261005952 + offset, -819530374 * this.boundsX, 1180720083 * this.boundsY);
		int offset2 = 381039130;
		this.orientationBounds[2] = new RotatedBounds(this.boundsWidth * -753987657 + offset2, 975198298 * this.boundsHeight + offset2, this.boundsX * -1153675863, 1180720083 * this.boundsY);
		int offset1 = 334;
		this.orientationBounds[1] = new RotatedBounds(-1329805752 * this.boundsWidth + offset1, offset1 + this.boundsHeight * -924271111, this.boundsX * -1153675863, this.boundsY * 1416235842);
		// Index 3 again reuses the object stored at index 1.
		this.orientationBounds[3] = this.orientationBounds[1];
	}
}
