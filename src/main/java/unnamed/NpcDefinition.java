/*
 * Holds NPC definitions: each instance is decoded from an opcode stream, cached by id, and then
 * used to build the NPC's body and chathead models and to answer param, stats and option queries
 * for NPCComposition. load fetches the file through ConfigLoaders.npcLoader and runs decode, which
 * passes each opcode to decodeOpcodeAt until opcode 0. It then derives a default footprint and
 * stores the result in definitionCache. When opcodes 106 or 118 filled configs, the definition is
 * a switch: getTransformed reads a varp or varbit value to pick another definition id, and every
 * model method delegates to that definition. Model building checks that each part exists in
 * modelLoader, merges the parts, applies colour and texture swaps, caches the converted Drawable
 * in modelCache, then applies animation frames and scaling on each call. The class also holds
 * unrelated static helpers: a typed script stack pop, a script opcode handler for counters and the
 * offer list, and a clipboard paste into a TextEditor.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import net.runelite.api.IterableHashTable;
import net.runelite.api.NPCComposition;

public class NpcDefinition extends DualNode implements NPCComposition, ParamsHolder {

	/**
	 * The opcode values named here match literal case labels in the decoders below. The switches
	 * test the literals, not these constants.
	 */
	static final int OPCODE_TYPED_CHATHEAD_MODELS = 62;
	/**
	 * Same 0.4 factor that the initFootprint variants use as a literal when they derive a
	 * footprint from size.
	 */
	static final float FOOTPRINT_SCALE = 0.4F;
	/**
	 * Receives the option records for opcodes 30–34 and 251–253 through
	 * EntityOpTable.decodeOpRecord. getActions turns its opNames list into the menu array. The
	 * constructor gives each definition its own new table.
	 */
	EntityOpTable ops;
	static final int OPCODE_MODELS = 1;
	static final int OPCODE_TURN_LEFT_SEQUENCE = 15;
	static final int OPCODE_SKIPPED = 18;
	/**
	 * Filled by opcode 102 in parallel with paramValues: slot i holds a key when bit i of the
	 * decoded mask is set, and -1 otherwise. It stays null until that opcode appears, and the
	 * index getters then return -1.
	 */
	int[] paramKeys;
	static final int OPCODE_CHATHEAD_MODELS = 60;
	public static final int OPTION_SLOTS = 8;
	static final int OPCODE_COMBAT_LEVEL = 95;
	static final int OPCODE_FOLLOWER_LOW_PRIORITY = 123;
	public boolean renderable;
	/**
	 * Holds built Drawables keyed by the id product in the low bits and the override key, shifted
	 * left 16, above them. So there is one entry per id and override pair. It is shared by every
	 * definition, and entries are stored before any animation or scaling.
	 */
	public static Cache modelCache;
	/**
	 * Decoded definitions keyed by the plain id passed to load. A hit skips file loading and
	 * decoding entirely, so a returned definition is shared by every caller.
	 */
	public static Cache definitionCache = new Cache(64);
	/**
	 * Replaced only by opcode 2; otherwise it keeps StringConstants.defaultName.
	 */
	public String name = StringConstants.defaultName;
	public int walkBackSequence;
	/**
	 * Part model ids from opcode 1 or 61; a later opcode of either kind replaces the whole array.
	 * The body-model builders read it and skip the existence check for entries of -1.
	 */
	int[] models;
	/**
	 * Stored multiplied. getFootprintSize returns it times -115991853, and initFootprint compares
	 * that product with -1 to tell whether opcode 126 supplied a value.
	 */
	int footprintRaw;
	public int standSequence;
	public int crawlRightSequence;
	public int id;
	public int walkSequence;
	static ArchiveLoader modelLoader;
	public int walkLeftSequence;
	/**
	 * Chathead part ids from opcode 60 or 62. On the chathead path, loadModelData builds from this
	 * array in the same way it builds body models from models.
	 */
	int[] chatheadModels;
	int heightScaleRaw;
	public int runBackSequence;
	public int runLeftSequence;
	public int runRightSequence;
	public int crawlSequence;
	public int size = 839066073;
	public int crawlLeftSequence;
	int footprintOffset;
	public int walkRightSequence;
	/**
	 * Source colours for recolouring, paired by index with colorToReplaceWith or with an
	 * override's colorOverride. The replacement array must be at least as long. Set only by opcode
	 * 40, which allocates both arrays with one count.
	 */
	short[] colorToReplace;
	public short[] colorToReplaceWith;
	public boolean alwaysOnTop;
	public short[] textureToReplaceWith;
	public int turnLeftSequence;
	public boolean minimapVisible;
	public int combatLevelRaw;
	int widthScaleRaw;
	/**
	 * Source textures paired by index with textureToReplaceWith or an override's textureOverride.
	 * Set only by opcode 41.
	 */
	short[] textureToReplace;
	int headIconX;
	int headIconY;
	public int rotationSpeed;
	/**
	 * Candidate definition ids from opcode 106 or 118, with length count+2. Slots 0..count come
	 * from the stream (65535 becomes -1 in decodeOpcodeAt), and the final slot holds the opcode
	 * 118 fallback id or -1. When non-null, every model and transform query first resolves to
	 * another definition.
	 */
	public int[] configs;
	/**
	 * Chooses where the configs index comes from. When its product with 922881627 is not -1,
	 * lookupBits supplies the index and varbitIndex is not consulted.
	 */
	int varpIndex;
	/**
	 * Read only when varpIndex is unset: its product with -838325139 indexes
	 * MenuBitHelper.packedBitsB, and the element found there becomes the configs index.
	 */
	int varbitIndex;
	public boolean interactible;
	public boolean rotationEnabled;
	public boolean follower;
	public boolean followerLowPriority;
	public int heightOffset;
	/**
	 * Key to value params from opcode 249, read by the int, string and long param getters. When it
	 * is null, the long getters shown here return the caller's default.
	 */
	NodeHashTable params;
	/**
	 * Six entries, each set to 1 by the constructor. Opcodes 74 to 79 overwrite entries 0 to 5,
	 * one each, without multiplying. getStats returns this array itself.
	 */
	int[] stats;
	public int crawlBackSequence;
	/**
	 * Parallel to paramKeys. Each value comes from readSmartShort cast to short, so a value
	 * outside the short range wraps.
	 */
	short[] paramValues;
	public int turnRightSequence;
	/**
	 * Set only by opcode 145. The several trigger getters (isTriggerEnabled, isTriggered,
	 * hasTriggerTwoAlt, hasTriggerFlag) all return this field.
	 */
	boolean hasTrigger;
	public int runSequence;
	static final int OPCODE_TURN_RIGHT_SEQUENCE = 16;
	/**
	 * DEFAULT_INSTANCE unless opcode 99 sets INSTANCE or opcode 111 sets ALT_INSTANCE; the last of
	 * these opcodes in the stream wins.
	 */
	public NpcDrawPriority renderPriority;

	static {
		// The model cache is constructed with 50, separately from the 64 passed for definitions.
		modelCache = new Cache(50);
	}

	/**
	 * Installs the shared loaders. load reads ConfigLoaders.npcLoader and every model builder
	 * reads modelLoader, so both must be set before the first definition or model is requested.
	 * setLoaderPair does the same.
	 */
	public static void setLoaders(ArchiveLoader npcResourceLoader, ArchiveLoader models) {
		ConfigLoaders.npcLoader = npcResourceLoader;
		NpcDefinition.modelLoader = models;
	}

	/**
	 * Interface form of getTransformed, called with the one guard value it accepts. configs must
	 * be non-null, because getTransformed indexes it without checking.
	 */
	@Override
	public NpcDefinition transform() {
		return this.getTransformed(1798571806);
	}

	/**
	 * Passes guard straight to getTransformed. That method throws IllegalStateException on the
	 * varbit path, on a non-negative index, or on a found id, unless guard is 1798571806.
	 */
	public NpcDefinition transform(int guard) {
		return this.getTransformed(guard);
	}

	/**
	 * String param lookup in params through InstrumentPatch.lookupString, with defaultValue as the
	 * fallback. getStringParam makes the identical call.
	 */
	public String getStringParamCopy(int key, String defaultValue) {
		return InstrumentPatch.lookupString(this.params, key, defaultValue, 562407434);
	}

	@Override
	public int[] getStats() {
		return this.stats;
	}

	/**
	 * Returns the stored id times -1855788329. load stores the id multiplied by -2135201687, and
	 * the model cache key starts from the same product this getter returns.
	 */
	@Override
	public int getId() {
		return id * -1855788329;
	}

	/**
	 * Static form of getTransformed for a given definition. It picks an index from the varp
	 * through lookupBits or else from the varbit through packedBitsB. It uses configs[index] when
	 * 0 <= index < configs.length - 1 and the last slot otherwise, then loads that id unless it is
	 * -1. Example: with configs of length 4, an index of 3, 9 or -1 all select configs[3], the
	 * fallback slot.
	 */
	public static NpcDefinition resolveVarpModel(NpcDefinition npcDefinition) {
		if (npcDefinition == null) {
			npcDefinition.getHeightScale();
		}
		// Stays -1 when neither varp nor varbit is set, which sends the choice to the last slot.
		int index = -1;
		if (npcDefinition.varpIndex * 922881627 != -1) {
			index = InstrumentPatch.lookupBits(922881627 * npcDefinition.varpIndex, -196339088);
		} else if (-1 != -838325139 * npcDefinition.varbitIndex) {
			index = MenuBitHelper.packedBitsB[npcDefinition.varbitIndex * -838325139];
		}

		int transformedId;
		// The bound is length - 1 because the last slot is the fallback, not a state entry.
		if (index >= 0 && index < npcDefinition.configs.length - 1) {
			transformedId = npcDefinition.configs[index];
		} else {
			transformedId = npcDefinition.configs[npcDefinition.configs.length - 1];
		}

		// A chosen id of -1 means this state shows no NPC, and null is returned instead of
		// loading.
		if (-1 != transformedId) {
			return AudioOutputProvider.loadNodeDefinition(transformedId, (byte) 31);
		} else {
			return null;
		}
	}

	/**
	 * Returns the stored size times 1413434985. The decoders store the value read by opcode 12
	 * multiplied by their own constant.
	 */
	@Override
	public int getSize() {
		return size * 1413434985;
	}

	/**
	 * Returns -1 when the array is null or the index is past its end. A negative index is not
	 * checked and throws ArrayIndexOutOfBoundsException.
	 */
	public int getParamKey(int index) {
		return null != this.paramKeys && index < this.paramKeys.length ? this.paramKeys[index] : -1;
	}

	public boolean isTriggerEnabled() {
		return this.hasTrigger;
	}

	/**
	 * Builds the body model for the given animation frames. A definition with configs delegates to
	 * its transformed definition, recursing through chained transforms, and returns null when none
	 * is chosen. Otherwise the unanimated Drawable comes from modelCache, or is built with
	 * loadModelData and stored there. A Drawable is then derived for the frames and scaled. The
	 * result is null when a part is missing from modelLoader. guard only matters for the throws:
	 * 281099917 throws IllegalStateException at the first checked branch reached.
	 */
	public final Drawable getModel(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame, NpcModelOverride request, int guard) {
		try {
			// Delegation comes first, so a switch definition never uses its own models, colours or
			// scale.
			if (this.configs != null) {
				if (guard == 281099917) {
					throw new IllegalStateException();
				}
				NpcDefinition transformed = this.getTransformed(1798571806);
				if (null == transformed) {
					if (guard == 281099917) {
						throw new IllegalStateException();
					}
					return null;
				}
				return transformed.getModel(primary, primaryFrame, secondary, secondaryFrame, request, -1006947795);
			}
			// The low bits come from the id product. The override key, multiplied and shifted left
			// 16, is OR'ed above them so each override gets its own cache entry and never reuses
			// the plain model.
			long cacheKey = -1855788329 * this.id;
			if (null != request) {
				if (guard == 281099917) {
					throw new IllegalStateException();
				}
				cacheKey |= request.key * 4896467846339437283L << 16;
			}
			// Caching happens before frames and scaling, so the stored entry is the unanimated,
			// unscaled model shared by all callers for this key.
			Drawable cached = (Drawable) modelCache.get(cacheKey);
			if (cached == null) {
				if (guard == 281099917) {
					throw new IllegalStateException();
				}
				// A null result leaves the cache untouched, so a later call retries the build once
				// the parts are present.
				UnlitModel modelData = this.loadModelData(this.models, request, 1707056937);
				if (modelData == null) {
					if (guard == 281099917) {
						throw new IllegalStateException();
					}
					return null;
				}
				// Converts the merged parts using 64 and 850, each offset by the product of
				// headIconX or headIconY, plus the fixed values -30, -50 and -30.
				cached = modelData.toDrawable(64 + this.headIconX * 33400885, 850 + 18745239 * this.headIconY, -30, -50, -30);
				Cache.store(modelCache, cached, cacheKey);
			}
			Drawable animated;
			// With both sequences, primary at primaryFrame is blended with secondary at
			// secondaryFrame. With only one, that sequence's frame is drawn. With neither,
			// copyWithScratch(true) supplies the result rather than the cached Drawable itself.
			select: {
				if (null != primary) {
					if (guard == 281099917) {
						throw new IllegalStateException();
					}
					if (secondary != null) {
						if (guard == 281099917) {
							throw new IllegalStateException();
						}
						animated = SequenceDefinition.blendFrames(primary, cached, primaryFrame, secondary, secondaryFrame);
						break select;
					}
				}
				if (primary != null) {
					if (guard == 281099917) {
						throw new IllegalStateException();
					}
					animated = SequenceDefinition.drawModelFrame(primary, cached, primaryFrame, 1933623826);
				} else if (secondary != null) {
					if (guard == 281099917) {
						throw new IllegalStateException();
					}
					animated = SequenceDefinition.drawModelFrame(secondary, cached, secondaryFrame, 1933623826);
				} else {
					animated = cached.copyWithScratch(true);
				}
			}
			// Scaling is skipped only when both the width and height getters read 128.
			if (this.widthScaleRaw * -392630833 == 128) {
				if (guard == 281099917) {
					throw new IllegalStateException();
				}
				if (-357802445 * this.heightScaleRaw == 128) {
					return animated;
				}
			}
			// Width goes to the first and third axes and height to the second. Example: width 128
			// and height 160 call scaleVertices(128, 160, 128).
			animated.scaleVertices(-392630833 * this.widthScaleRaw, -357802445 * this.heightScaleRaw, this.widthScaleRaw * -392630833);
			return animated;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.aa(").append(')').toString());
		}
	}

	/**
	 * Static model assembly for an explicit definition, with the same steps as loadModelData and
	 * no guard. Override ids replace modelIds, and any non -1 id absent from modelLoader makes the
	 * result null. The parts are then loaded and merged, and colour and texture swaps are applied
	 * in index order.
	 */
	public static UnlitModel buildModel(NpcDefinition definition, int[] modelIds, NpcModelOverride animationProperty) {
		if (definition == null) {
			definition.getActionHandler();
		}
		int[] ids = modelIds;
		// An override's modelIds take precedence. Its colour and texture arrays are checked
		// separately below, so an override may replace any subset of the three.
		if (null != animationProperty && null != animationProperty.modelIds) {
			ids = animationProperty.modelIds;
		}

		if (ids == null) {
			return null;
		}

		// Every id is checked before any is loaded, so a partly available set yields null rather
		// than a model with missing parts. Entries of -1 are exempt from the check.
		boolean missing = false;
		for (int i = 0; i < ids.length; ++i) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -82)) {
				missing = true;
			}
		}

		if (missing) {
			return null;
		}

		// The parts array keeps the order of ids, and that order is the one the merging
		// constructor receives.
		UnlitModel[] models3d = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; ++i) {
			models3d[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}

		UnlitModel result;
		// A single part is used as it is. If that part failed to load, it is wrapped in a new
		// UnlitModel built from the one-element array.
		if (models3d.length == 1) {
			result = models3d[0];
			if (null == result) {
				result = new UnlitModel(models3d, models3d.length);
			}
		} else {
			result = new UnlitModel(models3d, models3d.length);
		}

		// The replacement source is the override's colorOverride when present, and
		// colorToReplaceWith otherwise. Its length must be at least colorToReplace.length, or the
		// loop throws ArrayIndexOutOfBoundsException.
		if (definition.colorToReplace != null) {
			short[] replaceColor = definition.colorToReplaceWith;
			if (animationProperty != null && null != animationProperty.colorOverride) {
				replaceColor = animationProperty.colorOverride;
			}

			for (int i = 0; i < definition.colorToReplace.length; ++i) {
				result.recolor(definition.colorToReplace[i], replaceColor[i]);
			}
		}

		// Textures follow the same rule, with textureOverride taking precedence over
		// textureToReplaceWith.
		if (definition.textureToReplace != null) {
			short[] replaceTexture = definition.textureToReplaceWith;
			if (null != animationProperty && null != animationProperty.textureOverride) {
				replaceTexture = animationProperty.textureOverride;
			}

			for (int i = 0; i < definition.textureToReplace.length; ++i) {
				result.retexture(definition.textureToReplace[i], replaceTexture[i]);
			}
		}

		return result;
	}

	/**
	 * Member version of the assembly, used by both the body and chathead paths. It returns null
	 * when no ids apply or when any part is missing from modelLoader, so callers get null rather
	 * than a partial model. A guard of 1448871530 or below throws IllegalStateException at the
	 * first checked step; every caller shown passes a larger value.
	 */
	UnlitModel loadModelData(int[] modelIds, NpcModelOverride request, int guard) {
		try {
			int[] ids = modelIds;
			if (null != request) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				if (null != request.modelIds) {
					ids = request.modelIds;
				}
			}
			if (ids == null) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				return null;
			}
			// The existence pass runs to the end even after a miss, and only afterwards decides
			// the result.
			boolean missing = false;
			for (int i = 0; i < ids.length; i++) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -6)) {
					missing = true;
				}
			}
			if (missing) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				return null;
			}
			UnlitModel[] parts = new UnlitModel[ids.length];
			for (int i = 0; i < ids.length; i++) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
			}
			UnlitModel result;
			// A single loaded part is returned as it is. A null single part, or two or more parts,
			// go through the merging constructor.
			if (parts.length == 1) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				result = parts[0];
				if (null == result) {
					if (guard <= 1448871530) {
						throw new IllegalStateException();
					}
					result = new UnlitModel(parts, parts.length);
				}
			} else {
				result = new UnlitModel(parts, parts.length);
			}
			// Recolouring runs before retexturing. Each pair is applied in array order, so a
			// colour that is both a target and a later source gets changed twice.
			if (this.colorToReplace != null) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				short[] replaceColor = this.colorToReplaceWith;
				if (request != null) {
					if (guard <= 1448871530) {
						throw new IllegalStateException();
					}
					if (null != request.colorOverride) {
						if (guard <= 1448871530) {
							throw new IllegalStateException();
						}
						replaceColor = request.colorOverride;
					}
				}
				for (int i = 0; i < this.colorToReplace.length; i++) {
					if (guard <= 1448871530) {
						throw new IllegalStateException();
					}
					result.recolor(this.colorToReplace[i], replaceColor[i]);
				}
			}
			if (this.textureToReplace != null) {
				if (guard <= 1448871530) {
					throw new IllegalStateException();
				}
				short[] replaceTexture = this.textureToReplaceWith;
				if (null != request) {
					if (guard <= 1448871530) {
						throw new IllegalStateException();
					}
					if (null != request.textureOverride) {
						if (guard <= 1448871530) {
							throw new IllegalStateException();
						}
						replaceTexture = request.textureOverride;
					}
				}
				for (int i = 0; i < this.textureToReplace.length; i++) {
					if (guard <= 1448871530) {
						throw new IllegalStateException();
					}
					result.retexture(this.textureToReplace[i], replaceTexture[i]);
				}
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ad(").append(')').toString());
		}
	}

	/**
	 * Static string-param lookup on the given definition's params, the same call as
	 * getStringParam.
	 */
	public static String getStringParamOf(NpcDefinition npcDefinition, int key, String defaultValue) {
		return InstrumentPatch.lookupString(npcDefinition.params, key, defaultValue, 2024347175);
	}

	/**
	 * Tells whether the transform would choose a definition: true when configs is null, otherwise
	 * whether the selected entry is not -1. An index inside configs reads that entry; -1 or an
	 * index past the end reads the last slot. Any non-negative guard throws IllegalStateException;
	 * hasDefaultConfig passes -96.
	 */
	public boolean hasConfigs(byte guard) {
		try {
			if (null == this.configs) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				return true;
			}
			int index = -1;
			if (-1 != this.varpIndex * 922881627) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				index = InstrumentPatch.lookupBits(this.varpIndex * 922881627, -908572425);
			} else if (-1 != -838325139 * this.varbitIndex) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				index = MenuBitHelper.packedBitsB[-838325139 * this.varbitIndex];
			}
			// Unlike getTransformed, the upper bound here is configs.length. The last index still
			// reads the fallback slot, so both bounds select the same entry.
			if (index >= 0) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				if (index < this.configs.length) {
					boolean present;
					if (-1 != this.configs[index]) {
						if (guard >= 0) {
							throw new IllegalStateException();
						}
						present = true;
					} else {
						present = false;
					}
					return present;
				}
				if (guard >= 0) {
					throw new IllegalStateException();
				}
			}
			// Reached when no index applies or the index is past the end, so the fallback slot
			// decides.
			boolean present;
			if (this.configs[this.configs.length - 1] != -1) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				present = true;
			} else {
				present = false;
			}
			return present;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ab(").append(')').toString());
		}
	}

	/**
	 * Fills every field with its stored default before any decoding. The int fields are kept in
	 * multiplied form, so these literals are only meaningful through the getters' multipliers.
	 * stats starts as six 1s and ops as a new EntityOpTable.
	 */
	NpcDefinition() {
		this.standSequence = 476570535;
		this.turnLeftSequence = 230624389;
		this.turnRightSequence = 1352410809;
		this.walkSequence = 1258590917;
		this.walkBackSequence = -1984507701;
		this.walkLeftSequence = -424669281;
		this.walkRightSequence = -488723171;
		this.runSequence = -1328548445;
		this.runBackSequence = 906153349;
		this.runLeftSequence = -1692304927;
		this.runRightSequence = -513726723;
		this.crawlSequence = 602161497;
		this.crawlBackSequence = -711005463;
		this.crawlLeftSequence = -36439767;
		this.crawlRightSequence = 999926053;
		this.alwaysOnTop = false;
		this.minimapVisible = true;
		this.combatLevelRaw = 1925432689;
		this.widthScaleRaw = -2122541184;
		this.heightScaleRaw = -1427735168;
		this.headIconX = 0;
		this.headIconY = 0;
		this.rotationSpeed = 423416544;
		this.varpIndex = 2073529901;
		this.varbitIndex = -899857765;
		this.interactible = true;
		this.rotationEnabled = true;
		this.follower = false;
		this.followerLowPriority = false;
		this.heightOffset = -885852557;
		// A fresh array per instance, so opcodes 74–79 on one definition never change another's
		// stats.
		this.stats = new int[]{1, 1, 1, 1, 1, 1};
		this.paramKeys = null;
		this.paramValues = null;
		this.footprintRaw = -1388399963;
		this.hasTrigger = false;
		this.footprintOffset = 302748316;
		this.renderable = true;
		this.renderPriority = NpcDrawPriority.DEFAULT_INSTANCE;
		this.ops = new EntityOpTable();
	}

	/**
	 * Must run after decoding, because opcodes 12 and 126 set its inputs; load calls
	 * initFootprintFour for this step. The derived value is the size field scaled by 0.4F,
	 * truncated toward zero by the int cast, and multiplied again for storage.
	 */
	void initFootprint() {
		// derive the footprint from the size when none was decoded
		if (-115991853 * this.footprintRaw == -1) {
			this.footprintRaw = 1388399963 * (int) (0.4F * (this.size * 531051648));
		}
	}

	/**
	 * Same steps as getModel without guard checks, using SequenceDefinition.drawFrame when only
	 * one sequence is given. A definition with configs still delegates to the transformed
	 * definition's getModel.
	 */
	public final Drawable getAnimatedModel(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame, NpcModelOverride request) {
		if (this.configs != null) {
			NpcDefinition transformed = this.getTransformed(1798571806);
			if (null == transformed) {
				return null;
			}
			return transformed.getModel(primary, primaryFrame, secondary, secondaryFrame, request, -1130471111);
		}
		long cacheKey = -1855788329 * this.id;
		if (null != request) {
			cacheKey |= request.key * 4896467846339437283L << 16;
		}
		Drawable cached = (Drawable) modelCache.get(cacheKey);
		if (cached == null) {
			UnlitModel modelData = this.loadModelData(this.models, request, 1458246423);
			if (modelData == null) {
				return null;
			}
			cached = modelData.toDrawable(64 + this.headIconX * 33400885, 850 + 18745239 * this.headIconY, -30, -50, -30);
			Cache.store(modelCache, cached, cacheKey);
		}
		Drawable animated;
		if (null != primary && secondary != null) {
			animated = SequenceDefinition.blendFrames(primary, cached, primaryFrame, secondary, secondaryFrame);
		} else if (primary != null) {
			animated = SequenceDefinition.drawFrame(primary, cached, primaryFrame);
		} else if (secondary != null) {
			animated = SequenceDefinition.drawFrame(secondary, cached, secondaryFrame);
		} else {
			animated = cached.copyWithScratch(true);
		}
		// Negation of getModel's early return: a value other than 128 on either axis calls
		// scaleVertices.
		if (this.widthScaleRaw * -392630833 != 128 || -357802445 * this.heightScaleRaw != 128) {
			animated.scaleVertices(-392630833 * this.widthScaleRaw, -357802445 * this.heightScaleRaw, this.widthScaleRaw * -392630833);
		}
		return animated;
	}

	/**
	 * Instance copy of getTransformed's selection without guard checks. It requires configs to be
	 * non-null and returns null when the chosen id is -1.
	 */
	public final NpcDefinition resolveTransform() {
		int index = -1;
		if (this.varpIndex * 922881627 != -1) {
			index = InstrumentPatch.lookupBits(922881627 * this.varpIndex, -1347342005);
		} else if (-1 != -838325139 * this.varbitIndex) {
			index = MenuBitHelper.packedBitsB[this.varbitIndex * -838325139];
		}
		int transformedId;
		if (index >= 0 && index < this.configs.length - 1) {
			transformedId = this.configs[index];
		} else {
			transformedId = this.configs[this.configs.length - 1];
		}
		if (-1 != transformedId) {
			return AudioOutputProvider.loadNodeDefinition(transformedId, (byte) 17);
		}
		return null;
	}

	/**
	 * Returns the paramKeys array itself, or null before opcode 102.
	 */
	public static int[] getParamKeysOf(NpcDefinition definition, int guard) {
		if (definition == null) {
			return definition.getParamKeysChecked(guard);
		}
		try {
			return definition.paramKeys;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.au(").append(')').toString());
		}
	}

	@Override
	public int getHeightScale() {
		return this.heightScaleRaw * -357802445;
	}

	public static short[] getParamValuesOf(NpcDefinition definition) {
		return definition.paramValues;
	}

	/**
	 * A further static copy of buildModel's steps; the same definition, ids and override give the
	 * same result.
	 */
	public static UnlitModel buildModelStatic(NpcDefinition definition, int[] modelIds, NpcModelOverride request) {
		if (definition == null) {
			((NPCComposition) definition).getOps();
		}
		int[] ids = modelIds;
		if (null != request && null != request.modelIds) {
			ids = request.modelIds;
		}
		if (ids == null) {
			return null;
		}
		boolean missing = false;
		for (int i = 0; i < ids.length; i++) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -13)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}
		UnlitModel result;
		if (parts.length == 1) {
			result = parts[0];
			if (null == result) {
				result = new UnlitModel(parts, parts.length);
			}
		} else {
			result = new UnlitModel(parts, parts.length);
		}
		if (definition.colorToReplace != null) {
			short[] replaceColor = definition.colorToReplaceWith;
			if (request != null && null != request.colorOverride) {
				replaceColor = request.colorOverride;
			}
			for (int i = 0; i < definition.colorToReplace.length; i++) {
				result.recolor(definition.colorToReplace[i], replaceColor[i]);
			}
		}
		if (definition.textureToReplace != null) {
			short[] replaceTexture = definition.textureToReplaceWith;
			if (null != request && null != request.textureOverride) {
				replaceTexture = request.textureOverride;
			}
			for (int i = 0; i < definition.textureToReplace.length; i++) {
				result.retexture(definition.textureToReplace[i], replaceTexture[i]);
			}
		}
		return result;
	}

	/**
	 * dummy is not read. The result is -1 when the array is null or the index is past its end, as
	 * in getParamValueShort.
	 */
	public short getParamValue(int index, int dummy) {
		try {
			return this.paramValues != null && index < this.paramValues.length ? this.paramValues[index] : -1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.at(").append(')').toString());
		}
	}

	@Override
	public EntityOpTable getOps() {
		return this.ops;
	}

	/**
	 * Returns the same product as getFootprintSize, including any default the footprint step set
	 * after decoding.
	 */
	public int getFootprintPadding(byte dummy) {
		try {
			return -115991853 * this.footprintRaw;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ak(").append(')').toString());
		}
	}

	@Override
	public int getWidthScale() {
		return this.widthScaleRaw * -392630833;
	}

	public boolean isTriggered(int dummy) {
		try {
			return this.hasTrigger;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ar(").append(')').toString());
		}
	}

	public short[] getParamValueCopy() {
		return this.paramValues;
	}

	public EntityOpTable getActionHandler() {
		return this.ops;
	}

	public short[] getParamValueArrayAt(int dummy) {
		try {
			return this.paramValues;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ay(").append(')').toString());
		}
	}

	/**
	 * Returns the cached definition for id, or decodes a new one. A missing file still yields a
	 * definition holding the constructor defaults. It is cached like any other, so later calls for
	 * that id do not retry the load.
	 */
	public static NpcDefinition load(int id) {
		NpcDefinition npcDefinition = (NpcDefinition) definitionCache.get(id);
		if (null != npcDefinition) {
			return npcDefinition;
		} else {
			byte[] data = ArchiveLoader.loadFile(ConfigLoaders.npcLoader, 9, id, 409847397);
			npcDefinition = new NpcDefinition();
			// The id is stored multiplied; getId and the model cache key apply -1855788329 to it.
			npcDefinition.id = id * -2135201687;
			if (null != data) {
				npcDefinition.decode(new Buffer(data), -1919502732);
			}

			// Runs after decode so a footprint from opcode 126 is kept, and only a value still
			// reading -1 is derived from size.
			npcDefinition.initFootprintFour(-755854253);
			Cache.store(definitionCache, npcDefinition, id);
			return npcDefinition;
		}
	}

	/**
	 * Same pattern as initFootprint, with its own multipliers for the test and for the store.
	 */
	void initFootprintTwo() {
		if (1834706361 * this.footprintRaw == -1) {
			this.footprintRaw = 1737133163 * (int) (0.4F * (this.size * 531051648));
		}
	}

	/**
	 * Same assignments as setLoaders.
	 */
	public static void setLoaderPair(ArchiveLoader resource, ArchiveLoader models) {
		ConfigLoaders.npcLoader = resource;
		NpcDefinition.modelLoader = models;
	}

	@Override
	public boolean isMinimapVisible() {
		return minimapVisible;
	}

	/**
	 * Chathead counterpart of the transform delegation. A definition with configs hands off to its
	 * transformed definition, recursing until one without configs, whose chatheadModels go through
	 * loadModelData. The result is null when the chain reaches an id of -1. Once configs is
	 * non-null, a guard other than 1064605764 throws; the recursive call passes that value.
	 */
	public static UnlitModel buildModelFor(NpcDefinition definition, NpcModelOverride request, int guard) {
		if (definition == null) {
			definition.getChatheadModelChecked(request, guard);
		}
		try {
			if (definition.configs != null) {
				if (guard != 1064605764) {
					throw new IllegalStateException();
				}
				NpcDefinition transformed = definition.getTransformed(1798571806);
				if (transformed == null) {
					return null;
				}
				return buildModelFor(transformed, request, 1064605764);
			}
			// Chathead models are not cached here: each call loads and merges the parts again and
			// applies the same colour and texture swaps as the body model.
			return definition.loadModelData(definition.chatheadModels, request, 2144115025);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ai(").append(')').toString());
		}
	}

	/**
	 * Same test and derivation as initFootprint.
	 */
	void initFootprintThree() {
		if (-115991853 * this.footprintRaw == -1) {
			this.footprintRaw = 1388399963 * (int) (0.4F * (this.size * 531051648));
		}
	}

	/**
	 * Static assembly with the same steps as buildModel.
	 */
	public static UnlitModel composeModel(NpcDefinition definition, int[] modelIds, NpcModelOverride request) {
		if (definition == null) {
			definition.hasKeysAndValues();
		}
		int[] ids = modelIds;
		if (null != request && null != request.modelIds) {
			ids = request.modelIds;
		}
		if (ids == null) {
			return null;
		}
		boolean missing = false;
		for (int i = 0; i < ids.length; i++) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -87)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}
		UnlitModel result;
		if (parts.length == 1) {
			result = parts[0];
			if (null == result) {
				result = new UnlitModel(parts, parts.length);
			}
		} else {
			result = new UnlitModel(parts, parts.length);
		}
		if (definition.colorToReplace != null) {
			short[] replaceColor = definition.colorToReplaceWith;
			if (request != null && null != request.colorOverride) {
				replaceColor = request.colorOverride;
			}
			for (int i = 0; i < definition.colorToReplace.length; i++) {
				result.recolor(definition.colorToReplace[i], replaceColor[i]);
			}
		}
		if (definition.textureToReplace != null) {
			short[] replaceTexture = definition.textureToReplaceWith;
			if (null != request && null != request.textureOverride) {
				replaceTexture = request.textureOverride;
			}
			for (int i = 0; i < definition.textureToReplace.length; i++) {
				result.retexture(definition.textureToReplace[i], replaceTexture[i]);
			}
		}
		return result;
	}

	/**
	 * Interface getter with the same product as getFootprintPadding.
	 */
	@Override
	public int getFootprintSize() {
		return this.footprintRaw * -115991853;
	}

	/**
	 * Reads opcodes until 0 and applies each one through decodeOpcodeAt. The buffer must contain a
	 * terminating 0. An unknown opcode reaches the default case, which reads no payload, so the
	 * next byte is taken as an opcode.
	 */
	void decodeAll(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}
			this.decodeOpcodeAt(buffer, opcode, -1527660436);
		}
	}

	@Override
	public short[] getColorToReplace() {
		return this.colorToReplace;
	}

	void readOpcodes(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}
			this.decodeOpcodeAt(buffer, opcode, 523305615);
		}
	}

	public short[] getParamValuesAlt() {
		return this.paramValues;
	}

	/**
	 * Alternate opcode decoder with the case labels of decodeOpcodeAt. Each case reads its payload
	 * in stream order, so a case that read a different number of values would shift every later
	 * opcode. The decode loops in this class dispatch to decodeOpcodeAt instead.
	 */
	void decodeOpcode(Buffer buffer, int opcode) {
		switch (opcode) {
			case 1: {
				// The count uses the same reader as opcodes, then one readUshortLe value follows
				// per part.
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.models = new int[count];
				for (int i = 0; i < count; i++) {
					this.models[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 2:
				this.name = Buffer.readStringStatic(buffer, 576164959);
				break;
			case 12:
				this.size = Buffer.readOpcode(buffer, 1458974663) * 1494028375;
				break;
			case 13:
				this.standSequence = buffer.readUshortLe(431102802) * -476570535;
				break;
			case 14:
				this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				break;
			case 15:
				this.turnLeftSequence = buffer.readUshortLe(431102802) * -230624389;
				break;
			case 16:
				this.turnRightSequence = buffer.readUshortLe(431102802) * -1269548781;
				break;
			case 17:
				this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				this.walkBackSequence = buffer.readUshortLe(431102802) * -27204056;
				this.walkLeftSequence = buffer.readUshortLe(431102802) * 424669281;
				this.walkRightSequence = buffer.readUshortLe(431102802) * 1535917209;
				break;
			// One readUshortLe value is consumed and discarded to keep the stream aligned.
			case 18: {
				buffer.readUshortLe(431102802);
				break;
			}
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 251:
			case 252:
			case 253: {
				// Option opcodes are handed to EntityOpTable.decodeOpRecord together with the
				// current opcode.
				EntityOpTable.decodeOpRecord(this.ops, buffer, opcode, 30, 34, -2090149737, 252, 159906896, (byte) 14);
				break;
			}
			case 40: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				// Both arrays are allocated with the same count, which keeps them index-aligned
				// for the recolour loops.
				this.colorToReplace = new short[count];
				this.colorToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					this.colorToReplace[i] = (short) buffer.readUshortLe(431102802);
					this.colorToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 41: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.textureToReplace = new short[count];
				this.textureToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					this.textureToReplace[i] = (short) buffer.readUshortLe(431102802);
					this.textureToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 60: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					this.chatheadModels[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 61: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.models = new int[count];
				for (int i = 0; i < count; i++) {
					this.models[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 121);
				}
				break;
			}
			case 62: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					this.chatheadModels[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 126);
				}
				break;
			}
			case 74:
				this.stats[0] = buffer.readUshortLe(431102802);
				break;
			case 75:
				this.stats[1] = buffer.readUshortLe(431102802);
				break;
			case 76:
				this.stats[2] = buffer.readUshortLe(431102802);
				break;
			case 77:
				this.stats[3] = buffer.readUshortLe(431102802);
				break;
			case 78:
				this.stats[4] = buffer.readUshortLe(431102802);
				break;
			case 79:
				this.stats[5] = buffer.readUshortLe(431102802);
				break;
			case 93:
				this.minimapVisible = false;
				break;
			case 95:
				this.combatLevelRaw = buffer.readUshortLe(431102802) * -1925432689;
				break;
			case 97:
				this.widthScaleRaw = buffer.readUshortLe(431102802) * 2130901295;
				break;
			case 98:
				this.heightScaleRaw = buffer.readUshortLe(431102802) * -813768610;
				break;
			case 99:
				this.renderPriority = NpcDrawPriority.INSTANCE;
				break;
			case 100:
				this.headIconX = buffer.readUbyteStatic(-1322983653) * 65432093;
				break;
			case 101:
				this.headIconY = buffer.readUbyteStatic(-1628179793) * 1638435011;
				break;
			case 102: {
				// The count ends as the position of the highest set bit plus one. Unset bits below
				// it still get slots, filled with -1.
				int mask = Buffer.readOpcode(buffer, 1458974663);
				int count = 0;
				for (int bits = mask; bits != 0; bits >>= 1) {
					count++;
				}
				this.paramKeys = new int[count];
				this.paramValues = new short[count];
				for (int i = 0; i < count; i++) {
					if ((mask & 1 << i) == 0) {
						this.paramKeys[i] = -1;
						this.paramValues[i] = -1;
					} else {
						this.paramKeys[i] = buffer.readSmartInt(372331572);
						this.paramValues[i] = (short) buffer.readSmartShort(-302247902);
					}
				}
				break;
			}
			case 103:
				this.rotationSpeed = buffer.readUshortLe(431102802) * -629436110;
				break;
			case 106:
			case 118: {
				this.varpIndex = buffer.readUshortLe(431102802) * 321071295;
				if (1065777391 * this.varpIndex == 65535) {
					this.varpIndex = 1238632637;
				}
				this.varbitIndex = buffer.readUshortLe(431102802) * -2047424223;
				if (65535 == -838325139 * this.varbitIndex) {
					this.varbitIndex = -899857765;
				}
				int fallback = -1;
				if (118 == opcode) {
					fallback = buffer.readUshortLe(431102802);
					if (65535 == fallback) {
						fallback = -1;
					}
				}
				int count = Buffer.readOpcode(buffer, 1458974663);
				// Length is count+2: the loop fills slots 0..count inclusive, and the fallback
				// goes last.
				this.configs = new int[count + 2];
				for (int i = 0; i <= count; i++) {
					this.configs[i] = buffer.readUshortLe(431102802);
					if (1431685671 == this.configs[i]) {
						this.configs[i] = -1;
					}
				}
				// The fallback always occupies the final slot, which is where getTransformed reads
				// when the index is out of range.
				this.configs[1 + count] = fallback;
				break;
			}
			case 107:
				this.interactible = false;
				break;
			case 109:
				this.rotationEnabled = false;
				break;
			case 111:
				this.renderPriority = NpcDrawPriority.ALT_INSTANCE;
				break;
			case 114:
				this.runSequence = buffer.readUshortLe(431102802) * 1328548445;
				break;
			case 115:
				this.runSequence = buffer.readUshortLe(431102802) * 1395056359;
				this.runBackSequence = buffer.readUshortLe(431102802) * -935661880;
				this.runLeftSequence = buffer.readUshortLe(431102802) * 1692304927;
				this.runRightSequence = buffer.readUshortLe(431102802) * 486128726;
				break;
			case 116:
				this.crawlSequence = buffer.readUshortLe(431102802) * -602161497;
				break;
			case 117:
				this.crawlSequence = buffer.readUshortLe(431102802) * -602161497;
				this.crawlBackSequence = buffer.readUshortLe(431102802) * 1958022528;
				this.crawlLeftSequence = buffer.readUshortLe(431102802) * 313793677;
				this.crawlRightSequence = buffer.readUshortLe(431102802) * -999926053;
				break;
			case 122:
				this.follower = true;
				break;
			case 123:
				this.followerLowPriority = true;
				break;
			case 124:
				this.heightOffset = buffer.readUshortLe(431102802) * 2138248007;
				break;
			case 126:
				this.footprintRaw = buffer.readUshortLe(431102802) * 1388399963;
				break;
			case 130:
				this.alwaysOnTop = true;
				break;
			case 145:
				this.hasTrigger = true;
				break;
			case 146:
				this.footprintOffset = buffer.readUshortLe(431102802) * 1039225851;
				break;
			case 147:
				this.renderable = false;
				break;
			case 249:
				this.params = DataSource2.readNodeList(buffer, this.params, -1247595625);
				break;
			default:
				break;
		}
	}

	/**
	 * Another decoder with the same case labels as decodeOpcodeAt. The values it stores are
	 * multiplied by its own constants.
	 */
	void decodeOpcodesFourPet(Buffer buffer, int opcode) {
		switch (opcode) {
			case 1: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.models = new int[count];
				for (int i = 0; i < count; i++) {
					this.models[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 2:
				this.name = Buffer.readStringStatic(buffer, 1049773299);
				break;
			case 12:
				this.size = Buffer.readOpcode(buffer, 1458974663) * -1978347202;
				break;
			case 13:
				this.standSequence = buffer.readUshortLe(431102802) * -476570535;
				break;
			case 14:
				this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				break;
			case 15:
				this.turnLeftSequence = buffer.readUshortLe(431102802) * -230624389;
				break;
			case 16:
				this.turnRightSequence = buffer.readUshortLe(431102802) * -1352410809;
				break;
			case 17:
				this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				this.walkBackSequence = buffer.readUshortLe(431102802) * -1739757657;
				this.walkLeftSequence = buffer.readUshortLe(431102802) * -229579074;
				this.walkRightSequence = buffer.readUshortLe(431102802) * -667762994;
				break;
			case 18: {
				buffer.readUshortLe(431102802);
				break;
			}
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 251:
			case 252:
			case 253: {
				EntityOpTable.decodeOpRecord(this.ops, buffer, opcode, 30, -1609289364, 214882792, 252, 835335648, (byte) 31);
				break;
			}
			case 40: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.colorToReplace = new short[count];
				this.colorToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					this.colorToReplace[i] = (short) buffer.readUshortLe(431102802);
					this.colorToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 41: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.textureToReplace = new short[count];
				this.textureToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					this.textureToReplace[i] = (short) buffer.readUshortLe(431102802);
					this.textureToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 60: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					this.chatheadModels[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 61: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.models = new int[count];
				for (int i = 0; i < count; i++) {
					this.models[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 80);
				}
				break;
			}
			case 62: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					this.chatheadModels[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 28);
				}
				break;
			}
			case 74:
				this.stats[0] = buffer.readUshortLe(431102802);
				break;
			case 75:
				this.stats[1] = buffer.readUshortLe(431102802);
				break;
			case 76:
				this.stats[2] = buffer.readUshortLe(431102802);
				break;
			case 77:
				this.stats[3] = buffer.readUshortLe(431102802);
				break;
			case 78:
				this.stats[4] = buffer.readUshortLe(431102802);
				break;
			case 79:
				this.stats[5] = buffer.readUshortLe(431102802);
				break;
			case 93:
				this.minimapVisible = false;
				break;
			case 95:
				this.combatLevelRaw = buffer.readUshortLe(431102802) * -524914584;
				break;
			case 97:
				this.widthScaleRaw = buffer.readUshortLe(431102802) * 2130901295;
				break;
			case 98:
				this.heightScaleRaw = buffer.readUshortLe(431102802) * -1655321349;
				break;
			case 99:
				this.renderPriority = NpcDrawPriority.INSTANCE;
				break;
			case 100:
				this.headIconX = buffer.readUbyteStatic(-1571802120) * 65432093;
				break;
			case 101:
				this.headIconY = buffer.readUbyteStatic(-1900295453) * 1638435011;
				break;
			case 102: {
				int mask = Buffer.readOpcode(buffer, 1458974663);
				int count = 0;
				for (int bits = mask; bits != 0; bits >>= 1) {
					count++;
				}
				this.paramKeys = new int[count];
				this.paramValues = new short[count];
				for (int i = 0; i < count; i++) {
					if ((mask & 1 << i) == 0) {
						this.paramKeys[i] = -1;
						this.paramValues[i] = -1;
					} else {
						this.paramKeys[i] = buffer.readSmartInt(601286077);
						this.paramValues[i] = (short) buffer.readSmartShort(-1608140173);
					}
				}
				break;
			}
			case 103:
				this.rotationSpeed = buffer.readUshortLe(431102802) * 1489626775;
				break;
			case 106:
			case 118: {
				this.varpIndex = buffer.readUshortLe(431102802) * -1633670956;
				if (922881627 * this.varpIndex == 667851717) {
					this.varpIndex = 2073529901;
				}
				this.varbitIndex = buffer.readUshortLe(431102802) * 1263925920;
				if (65535 == -299673706 * this.varbitIndex) {
					this.varbitIndex = -1859475911;
				}
				int fallback = -1;
				if (86612692 == opcode) {
					fallback = buffer.readUshortLe(431102802);
					if (612555750 == fallback) {
						fallback = -1;
					}
				}
				int count = Buffer.readOpcode(buffer, 1458974663);
				this.configs = new int[count + 2];
				for (int i = 0; i <= count; i++) {
					this.configs[i] = buffer.readUshortLe(431102802);
					if (1011805916 == this.configs[i]) {
						this.configs[i] = -1;
					}
				}
				this.configs[1 + count] = fallback;
				break;
			}
			case 107:
				this.interactible = false;
				break;
			case 109:
				this.rotationEnabled = false;
				break;
			case 111:
				this.renderPriority = NpcDrawPriority.ALT_INSTANCE;
				break;
			case 114:
				this.runSequence = buffer.readUshortLe(431102802) * 1328548445;
				break;
			case 115:
				this.runSequence = buffer.readUshortLe(431102802) * 1328548445;
				this.runBackSequence = buffer.readUshortLe(431102802) * -1662967505;
				this.runLeftSequence = buffer.readUshortLe(431102802) * 1692304927;
				this.runRightSequence = buffer.readUshortLe(431102802) * 513726723;
				break;
			case 116:
				this.crawlSequence = buffer.readUshortLe(431102802) * 904426601;
				break;
			case 117:
				this.crawlSequence = buffer.readUshortLe(431102802) * -602161497;
				this.crawlBackSequence = buffer.readUshortLe(431102802) * 711005463;
				this.crawlLeftSequence = buffer.readUshortLe(431102802) * 36439767;
				this.crawlRightSequence = buffer.readUshortLe(431102802) * -999926053;
				break;
			case 122:
				this.follower = true;
				break;
			case 123:
				this.followerLowPriority = true;
				break;
			case 124:
				this.heightOffset = buffer.readUshortLe(431102802) * -482072772;
				break;
			case 126:
				this.footprintRaw = buffer.readUshortLe(431102802) * -799433965;
				break;
			case 130:
				this.alwaysOnTop = true;
				break;
			case 145:
				this.hasTrigger = true;
				break;
			case 146:
				this.footprintOffset = buffer.readUshortLe(431102802) * 1179122981;
				break;
			case 147:
				this.renderable = false;
				break;
			case 249:
				this.params = DataSource2.readNodeList(buffer, this.params, 1228660210);
				break;
			default:
				break;
		}
	}

	/**
	 * Another copy of getAnimatedModel's steps. Delegation, caching, frame selection and scaling
	 * follow the same order.
	 */
	public final Drawable getModelAlt(SequenceDefinition primary, int primaryFrame, SequenceDefinition secondary, int secondaryFrame, NpcModelOverride request) {
		if (this.configs != null) {
			NpcDefinition transformed = this.getTransformed(1798571806);
			if (null == transformed) {
				return null;
			}
			return transformed.getModel(primary, primaryFrame, secondary, secondaryFrame, request, -1609003267);
		}
		long cacheKey = -1855788329 * this.id;
		if (null != request) {
			cacheKey |= request.key * 4896467846339437283L << 16;
		}
		Drawable cached = (Drawable) modelCache.get(cacheKey);
		if (cached == null) {
			UnlitModel modelData = this.loadModelData(this.models, request, 1545330189);
			if (modelData == null) {
				return null;
			}
			cached = modelData.toDrawable(64 + this.headIconX * 33400885, 850 + 18745239 * this.headIconY, -30, -50, -30);
			Cache.store(modelCache, cached, cacheKey);
		}
		Drawable animated;
		if (null != primary && secondary != null) {
			animated = SequenceDefinition.blendFrames(primary, cached, primaryFrame, secondary, secondaryFrame);
		} else if (primary != null) {
			animated = SequenceDefinition.drawFrame(primary, cached, primaryFrame);
		} else if (secondary != null) {
			animated = SequenceDefinition.drawFrame(secondary, cached, secondaryFrame);
		} else {
			animated = cached.copyWithScratch(true);
		}
		if (this.widthScaleRaw * -392630833 != 128 || -357802445 * this.heightScaleRaw != 128) {
			animated.scaleVertices(-392630833 * this.widthScaleRaw, -357802445 * this.heightScaleRaw, this.widthScaleRaw * -392630833);
		}
		return animated;
	}

	/**
	 * Static long-param lookup through removeByKey. A null params table or a missing node both
	 * give defaultValue. A node that is not a LongNode throws ClassCastException, which is
	 * rethrown through ErrorReporter.wrap.
	 */
	public static long getParamLong(NpcDefinition npcDefinition, int key, long defaultValue) {
		if (npcDefinition == null) {
			npcDefinition.getLongParam(key, defaultValue);
		}
		try {
			NodeHashTable table = npcDefinition.params;
			long res;
			if (table == null) {
				res = defaultValue;
			} else {
				LongNode longNode = (LongNode) table.removeByKey(key);
				if (null == longNode) {
					res = defaultValue;
				} else {
					res = longNode.value;
				}
			}
			return res;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.as(").append(')').toString());
		}
	}

	/**
	 * Same field as isTriggerEnabled, set by opcode 145.
	 */
	public boolean hasTriggerTwoAlt() {
		return this.hasTrigger;
	}

	public short getParamValueShort(int index) {
		return this.paramValues != null && index < this.paramValues.length ? this.paramValues[index] : -1;
	}

	public int getFootprintHalf() {
		return -47682744 * this.footprintOffset;
	}

	/**
	 * Chathead model for this NPC. It delegates through the transform when configs is set, and
	 * otherwise builds chatheadModels with loadModelData. modelCache is not consulted on this
	 * path.
	 */
	public final UnlitModel buildChatheadModel(NpcModelOverride request) {
		if (this.configs != null) {
			NpcDefinition transformed = this.getTransformed(1798571806);
			if (transformed == null) {
				return null;
			}
			return buildModelFor(transformed, request, 1064605764);
		}
		// The guard passed here is above loadModelData's threshold, so no IllegalStateException is
		// thrown.
		return this.loadModelData(this.chatheadModels, request, 2092780370);
	}

	/**
	 * Main decode loop used by load; it applies opcodes until it reads 0. A guard of -1579177482
	 * or above throws IllegalStateException on reaching opcode 0; load passes -1919502732. A
	 * RuntimeException from any case is rethrown through ErrorReporter.wrap and ends decoding.
	 */
	void decode(Buffer buffer, int guard) {
		try {
			while (true) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				if (0 == opcode) {
					if (guard >= -1579177482) {
						throw new IllegalStateException();
					}
					return;
				}

				this.decodeOpcodeAt(buffer, opcode, -1764058223);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.aj(").append(')').toString());
		}
	}

	/**
	 * Member assembly with the same rules as loadModelData, without guard checks.
	 */
	UnlitModel assembleModel(int[] modelIds, NpcModelOverride request) {
		int[] ids = modelIds;
		if (null != request && null != request.modelIds) {
			ids = request.modelIds;
		}
		if (ids == null) {
			return null;
		}
		boolean missing = false;
		for (int i = 0; i < ids.length; i++) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -99)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}
		UnlitModel result;
		if (parts.length == 1) {
			result = parts[0];
			if (null == result) {
				result = new UnlitModel(parts, parts.length);
			}
		} else {
			result = new UnlitModel(parts, parts.length);
		}
		if (this.colorToReplace != null) {
			short[] replaceColor = this.colorToReplaceWith;
			if (request != null && null != request.colorOverride) {
				replaceColor = request.colorOverride;
			}
			for (int i = 0; i < this.colorToReplace.length; i++) {
				result.recolor(this.colorToReplace[i], replaceColor[i]);
			}
		}
		if (this.textureToReplace != null) {
			short[] replaceTexture = this.textureToReplaceWith;
			if (null != request && null != request.textureOverride) {
				replaceTexture = request.textureOverride;
			}
			for (int i = 0; i < this.textureToReplace.length; i++) {
				result.retexture(this.textureToReplace[i], replaceTexture[i]);
			}
		}
		return result;
	}

	/**
	 * Resolves this switch definition to the one chosen by the current varp or varbit state;
	 * configs must be non-null. The chosen id is loaded through
	 * AudioOutputProvider.loadNodeDefinition, and -1 gives null. On the varbit path, for any
	 * non-negative index and for a found id, a guard other than 1798571806 throws
	 * IllegalStateException.
	 */
	public final NpcDefinition getTransformed(int guard) {
		try {
			// pick the variant by varp/varbit value, falling back to the last entry
			int index = -1;
			if (this.varpIndex * 922881627 != -1) {
				index = InstrumentPatch.lookupBits(922881627 * this.varpIndex, -1525679872);
			} else if (-1 != -838325139 * this.varbitIndex) {
				if (guard != 1798571806) {
					throw new IllegalStateException();
				}
				index = MenuBitHelper.packedBitsB[this.varbitIndex * -838325139];
			}
			int transformedId;
			if (index >= 0) {
				if (guard != 1798571806) {
					throw new IllegalStateException();
				}
				// Example: if opcode 106 decoded count 2, configs has length 4. Indexes 0, 1 and 2
				// pick their own slot, and 3 or larger fall to configs[3].
				if (index < this.configs.length - 1) {
					transformedId = this.configs[index];
				} else {
					if (guard != 1798571806) {
						throw new IllegalStateException();
					}
					transformedId = this.configs[this.configs.length - 1];
				}
			} else {
				// A negative index, including -1 when neither source is set, also takes the
				// fallback slot.
				transformedId = this.configs[this.configs.length - 1];
			}
			// The loaded definition may itself have configs; the callers resolve it again by
			// calling its own model methods.
			if (-1 != transformedId) {
				if (guard != 1798571806) {
					throw new IllegalStateException();
				}
				return AudioOutputProvider.loadNodeDefinition(transformedId, (byte) 9);
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.af(").append(')').toString());
		}
	}

	public EntityOpTable getOpsForIndex(int index) {
		try {
			return this.ops;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.aq(").append(')').toString());
		}
	}

	/**
	 * Calls hasConfigs with a negative guard, which is the only kind it accepts without throwing.
	 */
	public boolean hasDefaultConfig() {
		return this.hasConfigs((byte) -96);
	}

	/**
	 * Applies one opcode's payload to this definition; the decode loops call it for every non-zero
	 * opcode. Each case must read exactly its payload, because the next opcode is read right after
	 * it. A guard of 1434698721 makes several cases return or throw part way through a read; the
	 * loops shown pass other values. Unknown opcodes read nothing.
	 */
	void decodeOpcodeAt(Buffer buffer, int opcode, int guard) {
		try {
			switch (opcode) {
				case 1: {
					// Opcode 1: a count, then that many part ids, replacing any earlier models
					// array.
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.models = new int[count];
					for (int i = 0; i < count; i++) {
						if (guard == 1434698721) {
							return;
						}
						this.models[i] = buffer.readUshortLe(431102802);
					}
					break;
				}
				case 2:
					this.name = Buffer.readStringStatic(buffer, 172722745);
					break;
				case 12:
					// Opcode 12 uses the single-value reader. getSize and the footprint derivation
					// read the stored product back.
					this.size = Buffer.readOpcode(buffer, 1458974663) * 839066073;
					break;
				case 13:
					this.standSequence = buffer.readUshortLe(431102802) * -476570535;
					break;
				case 14:
					this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
					break;
				case 15:
					this.turnLeftSequence = buffer.readUshortLe(431102802) * -230624389;
					break;
				case 16:
					this.turnRightSequence = buffer.readUshortLe(431102802) * -1352410809;
					break;
				// Opcode 17 reads four values in fixed order: walk, back, left, right. Its walk
				// value overwrites any value from opcode 14.
				case 17:
					this.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
					this.walkBackSequence = buffer.readUshortLe(431102802) * 1984507701;
					this.walkLeftSequence = buffer.readUshortLe(431102802) * 424669281;
					this.walkRightSequence = buffer.readUshortLe(431102802) * 488723171;
					break;
				// One value is read and dropped so that the opcode after it is read from the right
				// place.
				case 18: {
					buffer.readUshortLe(431102802);
					break;
				}
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 251:
				case 252:
				case 253: {
					// Passes the opcode with the literal bounds 30, 34, 251, 252 and 253 to
					// decodeOpRecord, which fills ops.
					EntityOpTable.decodeOpRecord(this.ops, buffer, opcode, 30, 34, 251, 252, 253, (byte) 115);
					break;
				}
				case 40: {
					// Opcode 40 reads count pairs of source and replacement, each a readUshortLe
					// value cast to short. A value above 32767 wraps to a negative short.
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.colorToReplace = new short[count];
					this.colorToReplaceWith = new short[count];
					for (int i = 0; i < count; i++) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						this.colorToReplace[i] = (short) buffer.readUshortLe(431102802);
						this.colorToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
					}
					break;
				}
				case 41: {
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.textureToReplace = new short[count];
					this.textureToReplaceWith = new short[count];
					for (int i = 0; i < count; i++) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						this.textureToReplace[i] = (short) buffer.readUshortLe(431102802);
						this.textureToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
					}
					break;
				}
				case 60: {
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.chatheadModels = new int[count];
					for (int i = 0; i < count; i++) {
						this.chatheadModels[i] = buffer.readUshortLe(431102802);
					}
					break;
				}
				// Opcode 61 reads model ids through readTypedValueAlt with ModelIdFormat's source
				// instead of readUshortLe, and replaces models as opcode 1 does. Opcode 62 does
				// the same for chatheadModels.
				case 61: {
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.models = new int[count];
					for (int i = 0; i < count; i++) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						this.models[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 124);
					}
					break;
				}
				case 62: {
					int count = Buffer.readOpcode(buffer, 1458974663);
					this.chatheadModels = new int[count];
					for (int i = 0; i < count; i++) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						this.chatheadModels[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 56);
					}
					break;
				}
				// Opcodes 74–79 write stats[0] through stats[5] directly, unmultiplied.
				case 74:
					this.stats[0] = buffer.readUshortLe(431102802);
					break;
				case 75:
					this.stats[1] = buffer.readUshortLe(431102802);
					break;
				case 76:
					this.stats[2] = buffer.readUshortLe(431102802);
					break;
				case 77:
					this.stats[3] = buffer.readUshortLe(431102802);
					break;
				case 78:
					this.stats[4] = buffer.readUshortLe(431102802);
					break;
				case 79:
					this.stats[5] = buffer.readUshortLe(431102802);
					break;
				// Flag opcodes carry no payload: 93, 107, 109, 122, 123, 130, 145 and 147 only set
				// a boolean.
				case 93:
					this.minimapVisible = false;
					break;
				case 95:
					this.combatLevelRaw = buffer.readUshortLe(431102802) * -1925432689;
					break;
				case 97:
					// Opcodes 97 and 98 set the width and height scale. getModel skips scaling
					// only when both getter values are 128.
					this.widthScaleRaw = buffer.readUshortLe(431102802) * 2130901295;
					break;
				case 98:
					this.heightScaleRaw = buffer.readUshortLe(431102802) * -1655321349;
					break;
				case 99:
					this.renderPriority = NpcDrawPriority.INSTANCE;
					break;
				case 100:
					// Opcodes 100 and 101 each read one byte with readUbyteStatic. getModel adds
					// their products to 64 and 850 when converting the model.
					this.headIconX = buffer.readUbyteStatic(-1501340894) * 65432093;
					break;
				case 101:
					this.headIconY = buffer.readUbyteStatic(-1296105230) * 1638435011;
					break;
				case 102: {
					// one entry per bit up to the highest set bit; unset bits stay empty
					int mask = Buffer.readOpcode(buffer, 1458974663);
					// Example: mask 6 (binary 110) gives count 3. Slot 0 gets key -1 and value -1,
					// and slots 1 and 2 each read readSmartInt, then readSmartShort. Mask 0 gives
					// empty arrays, not null, so hasKeysAndValues is then true.
					int count = 0;
					for (int bits = mask; bits != 0; bits >>= 1) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						count++;
					}
					this.paramKeys = new int[count];
					this.paramValues = new short[count];
					for (int i = 0; i < count; i++) {
						if ((mask & 1 << i) == 0) {
							if (guard == 1434698721) {
								throw new IllegalStateException();
							}
							this.paramKeys[i] = -1;
							this.paramValues[i] = -1;
						} else {
							this.paramKeys[i] = buffer.readSmartInt(1526899126);
							this.paramValues[i] = (short) buffer.readSmartShort(-499614992);
						}
					}
					break;
				}
				case 103:
					this.rotationSpeed = buffer.readUshortLe(431102802) * 1489626775;
					break;
				case 106:
				case 118: {
					// When the product test matches 65535, varpIndex is reset to the constructor's
					// default 2073529901. The varbit below is handled the same way with
					// -899857765.
					this.varpIndex = buffer.readUshortLe(431102802) * -2073529901;
					if (922881627 * this.varpIndex == 65535) {
						if (guard == 1434698721) {
							throw new IllegalStateException();
						}
						this.varpIndex = 2073529901;
					}
					this.varbitIndex = buffer.readUshortLe(431102802) * 899857765;
					if (65535 == -838325139 * this.varbitIndex) {
						this.varbitIndex = -899857765;
					}
					// Only opcode 118 carries the fallback id, which is read before the count; 106
					// leaves it -1. A fallback of 65535 becomes -1.
					int fallback = -1;
					if (118 == opcode) {
						if (guard == 1434698721) {
							return;
						}
						fallback = buffer.readUshortLe(431102802);
						if (65535 == fallback) {
							if (guard == 1434698721) {
								throw new IllegalStateException();
							}
							fallback = -1;
						}
					}
					int count = Buffer.readOpcode(buffer, 1458974663);
					// Example: count 2 gives configs of length 4. The loop reads slots 0, 1 and 2
					// (i runs to count inclusive), turning each 65535 into -1, and slot 3 takes
					// the fallback.
					this.configs = new int[count + 2];
					for (int i = 0; i <= count; i++) {
						if (guard == 1434698721) {
							return;
						}
						this.configs[i] = buffer.readUshortLe(431102802);
						if (65535 == this.configs[i]) {
							if (guard == 1434698721) {
								throw new IllegalStateException();
							}
							this.configs[i] = -1;
						}
					}
					// Written after the loop, so the fallback cannot be overwritten by a stream
					// entry.
					this.configs[1 + count] = fallback;
					break;
				}
				case 107:
					this.interactible = false;
					break;
				case 109:
					this.rotationEnabled = false;
					break;
				case 111:
					this.renderPriority = NpcDrawPriority.ALT_INSTANCE;
					break;
				case 114:
					this.runSequence = buffer.readUshortLe(431102802) * 1328548445;
					break;
				case 115:
					this.runSequence = buffer.readUshortLe(431102802) * 1328548445;
					this.runBackSequence = buffer.readUshortLe(431102802) * -906153349;
					this.runLeftSequence = buffer.readUshortLe(431102802) * 1692304927;
					this.runRightSequence = buffer.readUshortLe(431102802) * 513726723;
					break;
				case 116:
					this.crawlSequence = buffer.readUshortLe(431102802) * -602161497;
					break;
				case 117:
					this.crawlSequence = buffer.readUshortLe(431102802) * -602161497;
					this.crawlBackSequence = buffer.readUshortLe(431102802) * 711005463;
					this.crawlLeftSequence = buffer.readUshortLe(431102802) * 36439767;
					this.crawlRightSequence = buffer.readUshortLe(431102802) * -999926053;
					break;
				case 122:
					this.follower = true;
					break;
				case 123:
					this.followerLowPriority = true;
					break;
				case 124:
					this.heightOffset = buffer.readUshortLe(431102802) * 885852557;
					break;
				case 126:
					this.footprintRaw = buffer.readUshortLe(431102802) * 1388399963;
					break;
				case 130:
					this.alwaysOnTop = true;
					break;
				case 145:
					this.hasTrigger = true;
					break;
				case 146:
					this.footprintOffset = buffer.readUshortLe(431102802) * 1039225851;
					break;
				case 147:
					this.renderable = false;
					break;
				// Opcode 249 reads a param table and passes in the existing params, so a repeated
				// 249 builds on the earlier table.
				case 249:
					this.params = DataSource2.readNodeList(buffer, this.params, 507005557);
					break;
				default:
					break;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ap(").append(')').toString());
		}
	}

	/**
	 * Another copy of the assembly steps in loadModelData, without guard checks.
	 */
	UnlitModel assembleModelData(int[] modelIds, NpcModelOverride request) {
		int[] ids = modelIds;
		if (null != request && null != request.modelIds) {
			ids = request.modelIds;
		}
		if (ids == null) {
			return null;
		}
		boolean missing = false;
		for (int i = 0; i < ids.length; i++) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -114)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}
		UnlitModel result;
		if (parts.length == 1) {
			result = parts[0];
			if (null == result) {
				result = new UnlitModel(parts, parts.length);
			}
		} else {
			result = new UnlitModel(parts, parts.length);
		}
		if (this.colorToReplace != null) {
			short[] replaceColor = this.colorToReplaceWith;
			if (request != null && null != request.colorOverride) {
				replaceColor = request.colorOverride;
			}
			for (int i = 0; i < this.colorToReplace.length; i++) {
				result.recolor(this.colorToReplace[i], replaceColor[i]);
			}
		}
		if (this.textureToReplace != null) {
			short[] replaceTexture = this.textureToReplaceWith;
			if (null != request && null != request.textureOverride) {
				replaceTexture = request.textureOverride;
			}
			for (int i = 0; i < this.textureToReplace.length; i++) {
				result.retexture(this.textureToReplace[i], replaceTexture[i]);
			}
		}
		return result;
	}

	public static short getParamValueAt(NpcDefinition npcDefinition, int index) {
		return npcDefinition.paramValues != null && index < npcDefinition.paramValues.length ? npcDefinition.paramValues[index] : -1;
	}

	/**
	 * Guard-free form of hasConfigs: true with no configs, otherwise whether the selected entry,
	 * or the last slot when the index is -1 or past the end, is not -1.
	 */
	public boolean hasConfigModels() {
		if (null == this.configs) {
			return true;
		} else {
			int index = -1;
			if (-1 != this.varpIndex * 922881627) {
				index = InstrumentPatch.lookupBits(this.varpIndex * 922881627, -415435981);
			} else if (-1 != -838325139 * this.varbitIndex) {
				index = MenuBitHelper.packedBitsB[-838325139 * this.varbitIndex];
			}

			// Example: configs {5, -1, 7, -1} with index 1 gives false, and index 9 reads
			// configs[3] and also gives false.
			return index >= 0 && index < this.configs.length ? -1 != this.configs[index] : this.configs[this.configs.length - 1] != -1;
		}
	}

	/**
	 * Builds one slot per entry of ops.opNames and copies each NamedHolder's label. A null entry
	 * leaves a null string in its slot. Example: opNames of size 3 with entry 1 null gives
	 * {label0, null, label2}.
	 */
	@Override
	public String[] getActions() {
		String[] menu = new String[this.ops.opNames.size()];

		for (int i = 0; i < this.ops.opNames.size(); ++i) {
			NamedHolder op = (NamedHolder) this.ops.opNames.get(i);
			// The cast assumes each non-null entry of opNames is a NamedHolder; any other type
			// throws ClassCastException.
			if (op != null) {
				menu[i] = op.label;
			}
		}

		return menu;
	}

	/**
	 * ParamUtil.getInt on params with defaultValue. getIntParam, getParamIntAlt, readIntParam and
	 * getParamInt make the same call.
	 */
	public int getParamIntOrDefault(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	@Override
	public int[] getChatheadModels() {
		return chatheadModels;
	}

	/**
	 * Same loop as decodeAll, with its own guard value for decodeOpcodeAt.
	 */
	void decodeFrom(Buffer buffer) {
		while (true) {
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}
			this.decodeOpcodeAt(buffer, opcode, 1713987488);
		}
	}

	public String getStringParamWithDefault(int key, String defaultValue, int dummy) {
		try {
			return InstrumentPatch.lookupString(this.params, key, defaultValue, -6216087);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ax(").append(')').toString());
		}
	}

	/**
	 * Static assembly with the same steps as buildModel.
	 */
	public static UnlitModel combineModels(NpcDefinition definition, int[] modelIds, NpcModelOverride request) {
		if (definition == null) {
			definition.getFootprintOffsetAlt();
		}
		int[] ids = modelIds;
		if (null != request && null != request.modelIds) {
			ids = request.modelIds;
		}
		if (ids == null) {
			return null;
		}
		boolean missing = false;
		for (int i = 0; i < ids.length; i++) {
			if (-1 != ids[i] && !ArchiveLoader.exists(modelLoader, ids[i], 0, (byte) -76)) {
				missing = true;
			}
		}
		if (missing) {
			return null;
		}
		UnlitModel[] parts = new UnlitModel[ids.length];
		for (int i = 0; i < ids.length; i++) {
			parts[i] = UnlitModel.load(modelLoader, ids[i], 0);
		}
		UnlitModel result;
		if (parts.length == 1) {
			result = parts[0];
			if (null == result) {
				result = new UnlitModel(parts, parts.length);
			}
		} else {
			result = new UnlitModel(parts, parts.length);
		}
		if (definition.colorToReplace != null) {
			short[] replaceColor = definition.colorToReplaceWith;
			if (request != null && null != request.colorOverride) {
				replaceColor = request.colorOverride;
			}
			for (int i = 0; i < definition.colorToReplace.length; i++) {
				result.recolor(definition.colorToReplace[i], replaceColor[i]);
			}
		}
		if (definition.textureToReplace != null) {
			short[] replaceTexture = definition.textureToReplaceWith;
			if (null != request && null != request.textureOverride) {
				replaceTexture = request.textureOverride;
			}
			for (int i = 0; i < definition.textureToReplace.length; i++) {
				result.retexture(definition.textureToReplace[i], replaceTexture[i]);
			}
		}
		return result;
	}

	public int getIntParam(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	@Override
	public boolean isInteractible() {
		return interactible;
	}

	public static short paramValueAt(NpcDefinition npcDefinition, int index) {
		return npcDefinition.paramValues != null && index < npcDefinition.paramValues.length ? npcDefinition.paramValues[index] : -1;
	}

	@Override
	public int[] getModels() {
		return this.models;
	}

	/**
	 * This getter and getLongParamOrDefault look up through removeByKey, while getLongParam uses
	 * findNode. All of them return defaultValue when params is null or no node is found.
	 */
	public long getLongParamAlt(int key, long defaultValue) {
		NodeHashTable nodeTable = this.params;
		long value;
		if (nodeTable == null) {
			value = defaultValue;
		} else {
			LongNode longNode = (LongNode) nodeTable.removeByKey(key);
			if (null == longNode) {
				value = defaultValue;
			} else {
				value = longNode.value;
			}
		}

		return value;
	}

	/**
	 * Same body as getLongParamAlt.
	 */
	public long getLongParamOrDefault(int key, long defaultValue) {
		NodeHashTable nodeTable = this.params;
		long value;
		if (nodeTable == null) {
			value = defaultValue;
		} else {
			LongNode longNode = (LongNode) nodeTable.removeByKey(key);
			if (null == longNode) {
				value = defaultValue;
			} else {
				value = longNode.value;
			}
		}
		return value;
	}

	/**
	 * Same chathead path as buildChatheadModel.
	 */
	public final UnlitModel getChatheadModelData(NpcModelOverride request) {
		if (this.configs != null) {
			NpcDefinition transformed = this.getTransformed(1798571806);
			if (transformed == null) {
				return null;
			}
			return buildModelFor(transformed, request, 1064605764);
		}
		return this.loadModelData(this.chatheadModels, request, 1739283751);
	}

	/**
	 * True only when opcode 102 has allocated both arrays; a mask of 0 still counts.
	 */
	public boolean hasKeysAndValuesAlt() {
		return this.paramKeys != null && this.paramValues != null;
	}

	public boolean hasKeysAndValues() {
		return this.paramKeys != null && this.paramValues != null;
	}

	public int[] getParamKeysArray() {
		return this.paramKeys;
	}

	/**
	 * Static decoder that takes the definition explicitly. It has the same case labels as
	 * decodeOpcodeAt and its own multipliers for stored values.
	 */
	public static void fourpetDecode(NpcDefinition definition, Buffer buffer, int opcode) {
		if (definition == null) {
			definition.decode(buffer, opcode);
			return;
		}
		switch (opcode) {
			case 1: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.models = new int[count];
				for (int i = 0; i < count; i++) {
					definition.models[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 2:
				definition.name = Buffer.readStringStatic(buffer, 1785722779);
				break;
			case 12:
				definition.size = Buffer.readOpcode(buffer, 1458974663) * -873575935;
				break;
			case 13:
				definition.standSequence = buffer.readUshortLe(431102802) * -476570535;
				break;
			case 14:
				definition.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				break;
			case 15:
				definition.turnLeftSequence = buffer.readUshortLe(431102802) * 1617153027;
				break;
			case 16:
				definition.turnRightSequence = buffer.readUshortLe(431102802) * -1352410809;
				break;
			case 17:
				definition.walkSequence = buffer.readUshortLe(431102802) * -1258590917;
				definition.walkBackSequence = buffer.readUshortLe(431102802) * 1573369477;
				definition.walkLeftSequence = buffer.readUshortLe(431102802) * 424669281;
				definition.walkRightSequence = buffer.readUshortLe(431102802) * 488723171;
				break;
			case 18: {
				buffer.readUshortLe(431102802);
				break;
			}
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 251:
			case 252:
			case 253: {
				EntityOpTable.decodeOpRecord(definition.ops, buffer, opcode, 30, 34, 251, -2067306384, -804137943, (byte) 31);
				break;
			}
			case 40: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.colorToReplace = new short[count];
				definition.colorToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					definition.colorToReplace[i] = (short) buffer.readUshortLe(431102802);
					definition.colorToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 41: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.textureToReplace = new short[count];
				definition.textureToReplaceWith = new short[count];
				for (int i = 0; i < count; i++) {
					definition.textureToReplace[i] = (short) buffer.readUshortLe(431102802);
					definition.textureToReplaceWith[i] = (short) buffer.readUshortLe(431102802);
				}
				break;
			}
			case 60: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					definition.chatheadModels[i] = buffer.readUshortLe(431102802);
				}
				break;
			}
			case 61: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.models = new int[count];
				for (int i = 0; i < count; i++) {
					definition.models[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 23);
				}
				break;
			}
			case 62: {
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.chatheadModels = new int[count];
				for (int i = 0; i < count; i++) {
					definition.chatheadModels[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte) 36);
				}
				break;
			}
			case 74:
				definition.stats[0] = buffer.readUshortLe(431102802);
				break;
			case 75:
				definition.stats[1] = buffer.readUshortLe(431102802);
				break;
			case 76:
				definition.stats[2] = buffer.readUshortLe(431102802);
				break;
			case 77:
				definition.stats[3] = buffer.readUshortLe(431102802);
				break;
			case 78:
				definition.stats[4] = buffer.readUshortLe(431102802);
				break;
			case 79:
				definition.stats[5] = buffer.readUshortLe(431102802);
				break;
			case 93:
				definition.minimapVisible = false;
				break;
			case 95:
				definition.combatLevelRaw = buffer.readUshortLe(431102802) * 1090273222;
				break;
			case 97:
				definition.widthScaleRaw = buffer.readUshortLe(431102802) * 2130901295;
				break;
			case 98:
				definition.heightScaleRaw = buffer.readUshortLe(431102802) * -1496687027;
				break;
			case 99:
				definition.renderPriority = NpcDrawPriority.INSTANCE;
				break;
			case 100:
				definition.headIconX = buffer.readUbyteStatic(-1806404593) * -1585373143;
				break;
			case 101:
				definition.headIconY = buffer.readUbyteStatic(-1395915565) * 513289162;
				break;
			case 102: {
				int mask = Buffer.readOpcode(buffer, 1458974663);
				int count = 0;
				for (int bits = mask; bits != 0; bits >>= 1) {
					count++;
				}
				definition.paramKeys = new int[count];
				definition.paramValues = new short[count];
				for (int i = 0; i < count; i++) {
					if ((mask & 1 << i) == 0) {
						definition.paramKeys[i] = -1;
						definition.paramValues[i] = -1;
					} else {
						definition.paramKeys[i] = buffer.readSmartInt(1756724882);
						definition.paramValues[i] = (short) buffer.readSmartShort(-1367614156);
					}
				}
				break;
			}
			case 103:
				definition.rotationSpeed = buffer.readUshortLe(431102802) * -754924665;
				break;
			case 106:
			case 118: {
				definition.varpIndex = buffer.readUshortLe(431102802) * -2073529901;
				if (922881627 * definition.varpIndex == 2142640015) {
					definition.varpIndex = 1529799948;
				}
				definition.varbitIndex = buffer.readUshortLe(431102802) * 899857765;
				if (65535 == 388896366 * definition.varbitIndex) {
					definition.varbitIndex = -899857765;
				}
				int fallback = -1;
				if (118 == opcode) {
					fallback = buffer.readUshortLe(431102802);
					if (471339815 == fallback) {
						fallback = -1;
					}
				}
				int count = Buffer.readOpcode(buffer, 1458974663);
				definition.configs = new int[count + 2];
				for (int i = 0; i <= count; i++) {
					definition.configs[i] = buffer.readUshortLe(431102802);
					if (-1978849404 == definition.configs[i]) {
						definition.configs[i] = -1;
					}
				}
				definition.configs[1 + count] = fallback;
				break;
			}
			case 107:
				definition.interactible = false;
				break;
			case 109:
				definition.rotationEnabled = false;
				break;
			case 111:
				definition.renderPriority = NpcDrawPriority.ALT_INSTANCE;
				break;
			case 114:
				definition.runSequence = buffer.readUshortLe(431102802) * 1328548445;
				break;
			case 115:
				definition.runSequence = buffer.readUshortLe(431102802) * 1328548445;
				definition.runBackSequence = buffer.readUshortLe(431102802) * -906153349;
				definition.runLeftSequence = buffer.readUshortLe(431102802) * 1692304927;
				definition.runRightSequence = buffer.readUshortLe(431102802) * 513726723;
				break;
			case 116:
				definition.crawlSequence = buffer.readUshortLe(431102802) * -85209592;
				break;
			case 117:
				definition.crawlSequence = buffer.readUshortLe(431102802) * -2127280950;
				definition.crawlBackSequence = buffer.readUshortLe(431102802) * 711005463;
				definition.crawlLeftSequence = buffer.readUshortLe(431102802) * 36439767;
				definition.crawlRightSequence = buffer.readUshortLe(431102802) * -999926053;
				break;
			case 122:
				definition.follower = true;
				break;
			case 123:
				definition.followerLowPriority = true;
				break;
			case 124:
				definition.heightOffset = buffer.readUshortLe(431102802) * 1466844020;
				break;
			case 126:
				definition.footprintRaw = buffer.readUshortLe(431102802) * 1388399963;
				break;
			case 130:
				definition.alwaysOnTop = true;
				break;
			case 145:
				definition.hasTrigger = true;
				break;
			case 146:
				definition.footprintOffset = buffer.readUshortLe(431102802) * 1039225851;
				break;
			case 147:
				definition.renderable = false;
				break;
			case 249:
				definition.params = DataSource2.readNodeList(buffer, definition.params, 426792157);
				break;
			default:
				break;
		}
	}

	@Override
	public int[] getConfigs() {
		return configs;
	}

	@Override
	public boolean isFollower() {
		return follower;
	}

	public static int getFootprintSizeOf(NpcDefinition definition) {
		return -115991853 * definition.footprintRaw;
	}

	public int[] getParamKeysCopy() {
		return this.paramKeys;
	}

	/**
	 * Returns true when configs is null; otherwise it tests the selected entry in the way
	 * hasConfigModels does.
	 */
	public boolean hasConfigModelsAlt() {
		if (null == configs) {
			return true;
		} else {
			int index = -1;
			if (-1 != varpIndex * -292735403) {
				index = InstrumentPatch.lookupBits(varpIndex * -926227377, -914272737);
			} else if (-1 != -1663570579 * varbitIndex) {
				index = MenuBitHelper.packedBitsB[-838325139 * varbitIndex];
			}

			return index >= 0 && index < configs.length ? -1 != configs[index] : configs[configs.length - 1] != -1;
		}
	}

	/**
	 * Hands buffer to sampleBuffer.writeValidated.
	 */
	public static void decodeWith(ValueCodec codec, CountSource sampleBuffer, Buffer buffer) {
		if (codec == null) {
			codec.readFrom(buffer);
		}
		sampleBuffer.writeValidated(buffer, -346727730);
	}

	public int getParamKeyOrDefault(int index) {
		return null != this.paramKeys && index < this.paramKeys.length ? this.paramKeys[index] : -1;
	}

	/**
	 * Returns combatLevelRaw times -2010012561. Opcode 95 is the only writer after construction.
	 */
	@Override
	public int getCombatLevel() {
		return combatLevelRaw * -2010012561;
	}

	/**
	 * Pops one value from the interpreter stack chosen by baseVarType. Ids 0 and 1 read from
	 * objectStack and 2 reads from intStack, each after adjusting that case's counter. A null type
	 * or any other id throws IllegalStateException with a message naming the failure, rethrown
	 * through ErrorReporter.wrap.
	 */
	static Object popValueOfType2(ValueType baseVarType, byte guard) {
		try {
			if (baseVarType == null) {
				if (guard == 3) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException("popValueOfType() failure - null baseVarType");
			}
			// The counters are changed inside the index expression, so reading the stack also
			// removes the entry.
			switch (baseVarType.id * -470758583) {
				case 0:
					return Interpreter.objectStack[(PlayerState.sequence -= 12751911) * -2019452009];
				case 1:
					return Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
				case 2:
					return Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				default:
					throw new IllegalStateException("popValueOfType() failure - unsupported type");
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.cw(").append(')').toString());
		}
	}

	@Override
	public IterableHashTable getParams() {
		return this.params;
	}

	public static int getFootprintOffsetOf(NpcDefinition definition, int guard) {
		if (definition == null) {
			definition.getScaledWidth(guard);
		}
		try {
			return -1433616589 * definition.footprintOffset;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ao(").append(')').toString());
		}
	}

	/**
	 * Footprint step used by load. A guard of 712071824 throws only when a derivation is needed,
	 * that is when the getter reads -1.
	 */
	void initFootprintFour(int guard) {
		try {
			if (-115991853 * this.footprintRaw == -1) {
				if (guard == 712071824) {
					throw new IllegalStateException();
				}
				this.footprintRaw = 1388399963 * (int) (0.4F * (this.size * 531051648));
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.az(").append(')').toString());
		}
	}

	public short[] getParamValueShorts() {
		return this.paramValues;
	}

	/**
	 * Same chathead path as buildChatheadModel.
	 */
	public final UnlitModel buildChatheadModelAlt(NpcModelOverride request) {
		if (this.configs != null) {
			NpcDefinition transformed = this.getTransformed(1798571806);
			if (transformed == null) {
				return null;
			}
			return buildModelFor(transformed, request, 1064605764);
		}
		return this.loadModelData(this.chatheadModels, request, 1689253832);
	}

	public short getParamValueOrDefault(int index) {
		return this.paramValues != null && index < this.paramValues.length ? this.paramValues[index] : -1;
	}

	/**
	 * Pastes the clipboard's plain text into editor. The text is passed through sanitize and
	 * clearSelectionIfEmpty is called. The editor buffer then replaces at the caret line and the
	 * fontId product, and the caret is set from the two positions of the InsertResult before
	 * scroll and listener updates. Nothing happens when the clipboard offers no string flavor.
	 */
	public static void pasteFromClipboard(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.getModeValue();
		}
		// getContents(null) is the AWT call with no requestor; it gives null when the clipboard is
		// empty, which the check below handles.
		Transferable data = clipboard.getContents(null);
		if (null != data && data.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				// getTransferData can throw UnsupportedFlavorException or IOException. The catch
				// drops every exception, so a failure part way through keeps whatever edits were
				// already made.
				String content = editor.sanitize((String) data.getTransferData(DataFlavor.stringFlavor), (byte) -11);
				editor.clearSelectionIfEmpty(900252708);
				InsertResult result = editor.buffer.replace(content, editor.caretLine * -865702983, 1566750659 * editor.fontId, (byte) -28);
				// The listener is notified last, after the buffer, caret and scroll have all been
				// updated.
				TextEditor.setCaret(editor, result.position((short) 20452), result.position((short) 22334), 708498659);
				editor.updateScrollIfNeeded(-199956733);
				TextEditor.notifyListener(editor, -977738771);
			} catch (Exception e) {
				// unreadable clipboard contents are ignored
			}
		}
	}

	public int lookupParamKey(int index) {
		return null != this.paramKeys && index < this.paramKeys.length ? this.paramKeys[index] : -1;
	}

	public int getParamIntAlt(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	public boolean hasTriggerFlag() {
		return this.hasTrigger;
	}

	public int readIntParam(int key, int defaultValue) {
		return ParamUtil.getInt(this.params, key, defaultValue);
	}

	public int getParamInt(int key, int defaultValue, byte dummy) {
		try {
			return ParamUtil.getInt(this.params, key, defaultValue);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.am(").append(')').toString());
		}
	}

	public int getFootprintOffsetAlt() {
		return -1433616589 * this.footprintOffset;
	}

	/**
	 * Same -1 rules as getParamKey. Whenever paramKeys is non-null, a guard of 1237403227 or below
	 * throws IllegalStateException.
	 */
	public int getParamKeyChecked(int index, int guard) {
		try {
			if (null != this.paramKeys) {
				if (guard <= 1237403227) {
					throw new IllegalStateException();
				}
				if (index < this.paramKeys.length) {
					return this.paramKeys[index];
				}
				if (guard <= 1237403227) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.al(").append(')').toString());
		}
	}

	public int getFootprintOffset() {
		return -1433616589 * this.footprintOffset;
	}

	/**
	 * Script opcode handler for counter queries (3903–3913), offer-list sorts and queries
	 * (3914–3926) and a definition members check (3939). It returns 1 when it handled the opcode
	 * and 2 otherwise. On the int stack, a pop subtracts 1067489989 from Counter.counter before
	 * the index product and a push adds it back, so one-in one-out ops leave the depth unchanged.
	 * A guard of 1 or less throws IllegalStateException on most branches.
	 */
	static int executeOp(int opcode, ClientScript script, boolean flag, byte guard) {
		try {
			if (3903 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Pops a counter index and puts that counter's sellFlagValue in its place. The
				// index must be valid for client.counters.
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.counters[index].sellFlagValue((byte) -34);
				return 1;
			}
			if (3904 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// Opcodes 3904–3908 follow the same pop-index, push-field pattern for itemId,
				// price, totalQuantity, quantitySold and spent, each read through its own
				// multiplier.
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.counters[index].itemId * 1211097171;
				return 1;
			}
			if (3905 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.counters[index].price * 915969597;
				return 1;
			}
			if (opcode == 3906) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1621933879 * client.counters[index].totalQuantity;
				return 1;
			}
			if (3907 == opcode) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.counters[index].quantitySold * -589258873;
				return 1;
			}
			if (opcode == 3908) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.counters[index].spent * -1923099033;
				return 1;
			}
			if (3910 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// Opcodes 3910–3913 push 1 when getStateBitsStatic returns 0, 2, 5 or 1
				// respectively, and 0 otherwise.
				int state = Counter.getStateBitsStatic(client.counters[index], 2013617621);
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (0 == state) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			if (opcode == 3911) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int state = Counter.getStateBitsStatic(client.counters[index], 1431653017);
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (state == 2) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			if (opcode == 3912) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int state = Counter.getStateBitsStatic(client.counters[index], 1673417239);
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (5 == state) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			if (3913 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int state = Counter.getStateBitsStatic(client.counters[index], 1718653335);
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				if (1 == state) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			if (3914 == opcode) {
				boolean ascending;
				// Sort ops pop one flag, where 1 means ascending, and push nothing. The flag is
				// popped even when lookupTable is null.
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					ascending = true;
				} else {
					ascending = false;
				}
				if (null != EventsHolder.lookupTable) {
					EventsHolder.lookupTable.sortEntriesChecked(EntryComparators.byName, ascending, -674629282);
				}
				return 1;
			}
			if (3915 == opcode) {
				boolean ascending;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					ascending = true;
				} else {
					ascending = false;
				}
				if (EventsHolder.lookupTable != null) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					EventsHolder.lookupTable.sortEntriesChecked(EntryComparators.byPrice, ascending, 1620204187);
				}
				return 1;
			}
			if (opcode == 3916) {
				// Drops two ints at once, twice the single-pop step. The lower slot is the
				// ascending flag, and the next one sets pinFirst on byWorldCurrentFirst before
				// sorting.
				Counter.counter -= 2134979978;
				boolean ascending;
				if (1 == Interpreter.intStack[1086968845 * Counter.counter]) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					ascending = true;
				} else {
					ascending = false;
				}
				boolean visible;
				if (Interpreter.intStack[1 + Counter.counter * 1086968845] == 1) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					visible = true;
				} else {
					visible = false;
				}
				if (null != EventsHolder.lookupTable) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					EntryComparators.byWorldCurrentFirst.pinFirst = visible;
					EventsHolder.lookupTable.sortEntriesChecked(EntryComparators.byWorldCurrentFirst, ascending, 1391713139);
				}
				return 1;
			}
			if (opcode == 3917) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				boolean ascending;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					ascending = true;
				} else {
					ascending = false;
				}
				if (null != EventsHolder.lookupTable) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					EventsHolder.lookupTable.sortEntriesChecked(EntryComparators.byWorld, ascending, 999465779);
				}
				return 1;
			}
			if (3918 == opcode) {
				boolean ascending;
				if (Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					ascending = true;
				} else {
					ascending = false;
				}
				if (null != EventsHolder.lookupTable) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					EventsHolder.lookupTable.sortEntriesChecked(EntryComparators.byTime, ascending, -954692896);
				}
				return 1;
			}
			if (opcode == 3919) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Opcode 3919 pushes the entry count, or 0 when lookupTable is null, and pops
				// nothing.
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int count;
				if (EventsHolder.lookupTable == null) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					count = 0;
				} else {
					count = EventsHolder.lookupTable.entries.size();
				}
				stack[slot] = count;
				return 1;
			}
			if (opcode == 3920) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				// Entry ops 3920–3926 pop an index into lookupTable.entries, which must be in
				// range, and push one field of that ExchangeOfferEntry.
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = key.slot * -1319477275;
				return 1;
			}
			if (opcode == 3921) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				// String results go to objectStack through objectStackSize, while the int stack
				// still loses the popped index.
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = key.getTitle(2038032496);
				return 1;
			}
			if (opcode == 3922) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = key.getName((byte) 0);
				return 1;
			}
			if (3923 == opcode) {
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				// Elapsed milliseconds: the current time minus the bufferCounter product minus the
				// entry's serial product.
				long elapsed = ActorBase.currentTime((short) -16805) - BufferedFile.bufferCounter * -6745295651924201121L - key.serial * -2341866233129675657L;
				// Split into h:mm:ss with minutes and seconds padded to two digits through /10 and
				// %10. Example: elapsed 3,725,000 gives hours 1, minutes 2, seconds 5 and the
				// string 1:02:05. Hours are not padded.
				int hours = (int) (elapsed / 3600000L);
				int minutes = (int) ((elapsed - hours * 3600000) / 60000L);
				int seconds = (int) ((elapsed - hours * 3600000 - minutes * 60000) / 1000L);
				String formatted = hours + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
				Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = formatted;
				return 1;
			}
			if (3924 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1621933879 * key.properties.totalQuantity;
				return 1;
			}
			if (3925 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 915969597 * key.properties.price;
				return 1;
			}
			if (3926 == opcode) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				ExchangeOfferEntry key = (ExchangeOfferEntry) EventsHolder.lookupTable.entries.get(index);
				Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1211097171 * key.properties.itemId;
				return 1;
			}
			if (opcode == 3939) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				int definitionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
				int[] stack = Interpreter.intStack;
				int slot = (Counter.counter += 1067489989) * 1086968845 - 1;
				int result;
				// Opcode 3939 pops a definition id and pushes 1 when
				// DefinitionLoader.getDefinition marks it members, and 0 otherwise.
				if (DefinitionLoader.getDefinition(definitionId, -1313319872).members) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					result = 1;
				} else {
					result = 0;
				}
				stack[slot] = result;
				return 1;
			}
			// Opcodes not matched above return 2 without touching either stack.
			return 2;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.bn(").append(')').toString());
		}
	}

	/**
	 * Replaces the whole params table, and with it every answer the param getters give for this
	 * definition.
	 */
	@Override
	public void setParams(NodeHashTable params) {
		this.params = params;
	}

	/**
	 * Guard-checked chathead builder with the same steps as buildModelFor on this definition. Once
	 * configs is non-null, only 1064605764 avoids IllegalStateException.
	 */
	public final UnlitModel getChatheadModelChecked(NpcModelOverride request, int guard) {
		try {
			if (this.configs != null) {
				if (guard != 1064605764) {
					throw new IllegalStateException();
				}
				NpcDefinition transformed = this.getTransformed(1798571806);
				if (transformed == null) {
					return null;
				}
				return buildModelFor(transformed, request, 1064605764);
			}
			return this.loadModelData(this.chatheadModels, request, 2144115025);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ai(").append(')').toString());
		}
	}

	@Override
	public short[] getColorToReplaceWith() {
		return this.colorToReplaceWith;
	}

	public static int getParamKeyStatic(NpcDefinition definition, int index) {
		return null != definition.paramKeys && index < definition.paramKeys.length ? definition.paramKeys[index] : -1;
	}

	/**
	 * Static version of hasKeysAndValues. When paramKeys is non-null, a guard of 1067489989 or
	 * more throws.
	 */
	public static boolean hasParams(NpcDefinition definition, int guard) {
		if (definition == null) {
			return definition.hasModelsAndTextures(guard);
		}
		try {
			if (definition.paramKeys != null) {
				if (guard >= 1067489989) {
					throw new IllegalStateException();
				}
				if (definition.paramValues != null) {
					if (guard >= 1067489989) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.aw(").append(')').toString());
		}
	}

	/**
	 * Long param through findNode: defaultValue when params is null or the key has no node. A node
	 * that is not a LongNode throws ClassCastException, wrapped by ErrorReporter.
	 */
	public long getLongParam(int key, long defaultValue) {
		try {
			NodeHashTable table = this.params;
			long res;
			if (table == null) {
				res = defaultValue;
			} else {
				LongNode longNode = (LongNode) table.findNode(key);
				if (null == longNode) {
					res = defaultValue;
				} else {
					res = longNode.value;
				}
			}
			return res;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.as(").append(')').toString());
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	public int[] getParamKeysChecked(int dummy) {
		try {
			return this.paramKeys;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.au(").append(')').toString());
		}
	}

	/**
	 * Same product as getWidthScale; dummy is not read.
	 */
	public int getScaledWidth(int dummy) {
		try {
			return -392630833 * this.widthScaleRaw;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.ao(").append(')').toString());
		}
	}

	/**
	 * True only when both models and textureToReplace are non-null. Guards of 1067489989 or more
	 * throw along the way.
	 */
	public boolean hasModelsAndTextures(int guard) {
		try {
			if (this.models != null) {
				if (guard >= 1067489989) {
					throw new IllegalStateException();
				}
				if (this.textureToReplace != null) {
					if (guard >= 1067489989) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("nq.aw(").append(')').toString());
		}
	}

	public String getStringParam(int key, String defaultValue) {
		return InstrumentPatch.lookupString(this.params, key, defaultValue, 562407434);
	}

	/**
	 * The string param key, or defaultValue when this NPC has none; the form the script ops call.
	 */
	public String resolve(int key, String defaultValue, int guard) {
		// guard is not read; this is the same lookup as getStringParam.
		return getStringParamCopy(key, defaultValue);
	}

	/**
	 * The int param key, or defaultValue when this NPC has none; the form the script ops call.
	 */
	public int getIntValue(int key, int defaultValue, byte guard) {
		// guard is not read; this calls getParamIntOrDefault unchanged.
		return getParamIntOrDefault(key, defaultValue);
	}
}
