/*
 * Holds the action labels of one entity type in four tables that share the same op index, and
 * answers label queries against them. Decoder methods read op records from a Buffer and fill the
 * tables with four kinds of entry: a plain name per op index, sub-op names with numeric ids,
 * conditional labels that replace an op name when a value falls in a range, and keyed labels that
 * replace a sub-op name the same way. Lookups take an int array of values; getOp and getSubOp pass
 * client.varps. A lookup picks the first conditional or keyed entry whose value, read straight
 * from a slot or through a cached ConfigDefinition, lies in its inclusive min..max range, and
 * otherwise falls back to the plain name. Tables grow on write by padding with nulls or empty
 * lists, so an index past the current size reads as absent; clearAll and clearAllTables empty all
 * four together.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import javax.annotation.Nullable;

import net.runelite.api.EntityOps;

/**
 * Serves both EntityOpQueries and EntityOps, so several interface methods are thin wrappers that
 * forward to the same few lookups with a fixed guard argument.
 */
public class EntityOpTable implements EntityOpQueries, EntityOps {
	static int sharedCounter;
	/**
	 * Per op index, a list of SubOp entries in insertion order; a sub-op's position in this list
	 * is what getSubID, maxOf and getOpNameAt take, and the SubOp holds the id.
	 */
	final ArrayList subOpIds;
	/**
	 * Per op index, a list of ConditionalOp entries; padding adds empty lists, so every index
	 * below size() holds a list.
	 */
	final ArrayList conditionalOps;
	/**
	 * Per op index, a HashMap from sub-op id to a list of KeyedOp entries; padding adds null, so a
	 * slot stays null until an entry is added at that exact index.
	 */
	final ArrayList keyedOps;
	static final int OP_SLOTS = 24;

	/**
	 * Op names by index; padding leaves null gaps, and every lookup treats a null slot as no op at
	 * that index.
	 */
	final ArrayList opNames = new ArrayList<>();

	// Looks up the config definition (loading and caching it when missing) and resolves the value it selects
	int resolveIndex(int id, int[] values) {
		// A cache hit reuses the shared definition; only a miss touches the archive.
		ConfigDefinition cached = (ConfigDefinition)ConfigDefinition.cache.get(id);
		ConfigDefinition definition;
		if (null != cached) {
			definition = cached;
		} else {
			byte[] data = ArchiveLoader.loadBytes(ConfigDefinition.archive, 14, id, 409847397);
			ConfigDefinition created = new ConfigDefinition();
			if (null != data) {
				ConfigDefinition.decodeInto(created, new Buffer(data), 491628284);
			}

			// The new definition is stored even when no bytes came back, so an id with no data is
			// cached as an undecoded definition and is not loaded again.
			Cache.store(ConfigDefinition.cache, created, id);
			definition = created;
		}

		// The definition's wordIndex field, multiplied by its fixed factor, selects which entry of
		// values is read, and resolve maps that raw entry to the result; an index outside values
		// throws ArrayIndexOutOfBoundsException.
		return definition.resolve(values[-962285535 * definition.wordIndex], (byte)6);
	}

	/**
	 * Writes a value derived from version into client.cameraMode; guard is not read, and a
	 * RuntimeException is rethrown through ErrorWrapper.wrap with this method's tag.
	 */
	static void setDisplayVersion(int version, int guard) {
		try {
			client.cameraMode = 1063546939 * version;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.hu(" + ')');
		}
	}

	/**
	 * Appends a KeyedOp under op index and sub-op id, creating structure first: keyedOps is padded
	 * with null up to index, a null slot gets a new HashMap, and an unseen subOp gets an empty
	 * list. Example: on an empty table, index 2 adds three nulls, then slot 2 receives the map.
	 * The logic matches addKeyedSubOpC without its guard check.
	 */
	void addKeyedSubOp(int index, int subOp, int key, int slot, int min, int max, String label) {
		while (this.keyedOps.size() <= index) {
			this.keyedOps.add(null);
		}

		HashMap ops = (HashMap)this.keyedOps.get(index);
		if (ops == null) {
			ops = new HashMap();
			this.keyedOps.set(index, ops);
		}

		if (!ops.containsKey(subOp)) {
			ops.put(subOp, new ArrayList());
		}

		((ArrayList)ops.get(subOp)).add(new KeyedOp(this, label, subOp, key, slot, min, max));
	}

	/**
	 * Returns the position in subOpIds[index] of the first SubOp whose stored id equals id, or -1
	 * when the index has no list or nothing matches. guard must be 1, otherwise an
	 * IllegalStateException is thrown and wrapped. findSubOpIndexById runs the same search without
	 * the guard.
	 */
	int findSubOpId(int index, int id, byte guard) {
		try {
			if (index >= this.subOpIds.size()) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return -1;
			}
			ArrayList entries = (ArrayList)this.subOpIds.get(index);

			for (int position = 0; position < entries.size(); position++) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				if (id == ((SubOp)entries.get(position)).sampleIndex * -1729666447) {
					if (guard != 1) {
						throw new IllegalStateException();
					}
					return position;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.bl(" + ')');
		}
	}

	/**
	 * Forwards to hasOpEntry with subOp 0 and no values, so only the plain name counts: the result
	 * is true when op index has a non-empty name. guard is not read.
	 */
	@Override
	public boolean isInRange(int index, int guard) {
		try {
			return this.hasOpEntry(index, 0, null, (byte)-65);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ah(" + ')');
		}
	}

	/**
	 * Returns the label for op index. It returns null when the index is negative, past opNames or
	 * an unset gap. Otherwise it returns the label of the first ConditionalOp matching values, or
	 * the plain name when values is null, the index has no conditional list or nothing matches.
	 * guard must be below 14. getOpTextFor and formatRangeAlt compute the same result without the
	 * guard.
	 */
	@Override
	public String describeArray(int index, int[] values, byte guard) {
		try {
			if (index >= 0) {
				if (guard >= 14) {
					throw new IllegalStateException();
				}
				if (index < this.opNames.size()) {
					NamedHolder holder = (NamedHolder)this.opNames.get(index);
					if (null == holder) {
						return null;
					}
					if (null != values && index < this.conditionalOps.size()) {
						if (guard >= 14) {
							throw new IllegalStateException();
						}
						// Reached only when values is given and a conditional list exists at this
						// index; -1 means no range matched, so the plain name is used.
						int position = findConditionIndex(this, index, values, (byte)-41);
						if (position >= 0) {
							if (guard >= 14) {
								throw new IllegalStateException();
							}
							return ((ConditionalOp)((ArrayList)this.conditionalOps.get(index)).get(position)).label;
						}
					}
					return holder.label;
				}
				if (guard >= 14) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.aj(" + ')');
		}
	}

	/**
	 * Decodes one op record whose type code the caller has already read. It returns true when
	 * opType is a handled kind and false otherwise, so the caller can try other fields. Codes
	 * firstOp..lastOp carry a plain name for op opType - firstOp, and the other three codes carry
	 * a sub-op, conditional or keyed entry. guard must exceed 1. Unlike decodeOpRecordA and B, the
	 * skip marker here is StringConstants.SKIPPED_NAME.
	 */
	boolean decodeOpRecordC(Buffer inputBuffer, int opType, int firstOp, int lastOp, int subOpType, int conditionalOpType, int keyedOpType, byte guard) {
		try {
			if (opType >= firstOp) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				if (opType <= lastOp) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					// Example: with firstOp 30, lastOp 34 and opType 32, the name goes to op 2.
					int opId = opType - firstOp;
					String text = Buffer.readStringStatic(inputBuffer, 1424389695);
					// A name equal, ignoring case, to the marker is still read from the buffer but
					// leaves the op slot untouched, so an earlier name survives.
					if (!text.equalsIgnoreCase(StringConstants.SKIPPED_NAME)) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}
						this.setOpName(opId, text, -539573795);
					}

					return true;
				}
			}
			if (subOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Java evaluates arguments left to right, so the wire order is the op index byte,
				// then the sub-op id byte, then the label.
				this.addSubOpName(Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readStringStatic(inputBuffer, 1743020934), -2031409479);
				return true;
			}
			if (conditionalOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Wire order: op index byte, key and slot as unsigned shorts, min and max as
				// bytes, then the label.
				this.addConditionalOpD(
					Buffer.readUbyteStatic(inputBuffer, 1458974663),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUbyte(-473809397),
					inputBuffer.readUbyte(-1179528803),
					Buffer.readStringStatic(inputBuffer, 1666195260),
					(byte)113
				);
				return true;
			}
			if (keyedOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				// Wire order: op index byte; sub-op id, key and slot as unsigned shorts; min and
				// max as bytes; then the label.
				this.addKeyedSubOpC(
					Buffer.readUbyteStatic(inputBuffer, 1458974663),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUbyte(-787660317),
					inputBuffer.readUbyte(-915160181),
					Buffer.readStringStatic(inputBuffer, 814509272),
					1409461736
				);
				return true;
			}
			// An unrecognised type reads nothing from the buffer, which leaves the read position
			// for the caller.
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.al(" + ')');
		}
	}

	/**
	 * Static form of the same record decode applied to owner, with StringConstants.NO_NAME as the
	 * skip marker; guard must exceed 1.
	 */
	public static boolean decodeOpRecord(EntityOpTable owner, Buffer inputBuffer, int opType, int firstOp, int lastOp, int subOpType, int conditionalOpType, int keyedOpType, byte guard) {
		if (owner == null) {
			owner.decodeOpRecordC(inputBuffer, opType, opType, opType, opType, opType, opType, guard);
		}

		try {
			if (opType >= firstOp) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				if (opType <= lastOp) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					int opId = opType - firstOp;
					String text = Buffer.readStringStatic(inputBuffer, 1424389695);
					if (!text.equalsIgnoreCase(StringConstants.NO_NAME)) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}
						owner.setOpName(opId, text, -539573795);
					}

					return true;
				}
			}
			if (subOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				owner.addSubOpName(Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readStringStatic(inputBuffer, 1743020934), -2031409479);
				return true;
			}
			if (conditionalOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				owner.addConditionalOpD(
					Buffer.readUbyteStatic(inputBuffer, 1458974663),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUbyte(-473809397),
					inputBuffer.readUbyte(-1179528803),
					Buffer.readStringStatic(inputBuffer, 1666195260),
					(byte)113
				);
				return true;
			}
			if (keyedOpType == opType) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				owner.addKeyedSubOpC(
					Buffer.readUbyteStatic(inputBuffer, 1458974663),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUnsignedShort(431102802),
					inputBuffer.readUbyte(-787660317),
					inputBuffer.readUbyte(-915160181),
					Buffer.readStringStatic(inputBuffer, 814509272),
					1409461736
				);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.al(" + ')');
		}
	}

	/**
	 * Same selection as describeArray without a guard: a matching conditional label wins over the
	 * plain name, and a negative, out-of-range or unset index gives null.
	 */
	@Override
	public String getOpTextFor(int index, int[] values) {
		if (index >= 0 && index < this.opNames.size()) {
			NamedHolder holder = (NamedHolder)this.opNames.get(index);
			if (null == holder) {
				return null;
			} else if (null != values && index < this.conditionalOps.size()) {
				int position = findConditionIndex(this, index, values, (byte)-97);
				return position >= 0 ? ((ConditionalOp)((ArrayList)this.conditionalOps.get(index)).get(position)).label : holder.label;
			} else {
				return holder.label;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reports whether op index has a non-empty label. subOp 0 checks the op's own label through
	 * describeArray with values. A positive subOp finds that sub-op's position with findSubOpId,
	 * then checks the label from getOpTextFallback, which prefers a matching keyed entry. A
	 * negative subOp, a negative or out-of-range index, or an unset name gives false. guard must
	 * be below 2.
	 */
	boolean hasOpEntry(int index, int subOp, int[] values, byte guard) {
		try {
			if (index >= 0) {
				if (guard >= 2) {
					throw new IllegalStateException();
				}
				if (this.opNames.size() > index) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (this.opNames.get(index) != null) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						if (subOp >= 0) {
							if (subOp == 0) {
								String text = this.describeArray(index, values, (byte)-79);
								// An empty string counts as absent, the same as null.
								return text == null ? false : !text.isEmpty();
							}
							String text = this.getOpTextFallback(index, this.findSubOpId(index, subOp, (byte)1), subOp, values, -1972818964);
							if (null != text && !text.isEmpty()) {
								if (guard >= 2) {
									throw new IllegalStateException();
								}
								return true;
							}
							return false;
						}
						if (guard >= 2) {
							throw new IllegalStateException();
						}
					}
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.av(" + ')');
		}
	}

	/**
	 * Scans conditionalOps[index] in order and returns the position of the first ConditionalOp
	 * whose value lies within its inclusive range. It returns -1 when values is null, the index
	 * has no list or nothing matches, so list order decides between overlapping ranges. guard must
	 * be below 1.
	 */
	public static int findConditionIndex(EntityOpTable owner, int index, int[] values, byte guard) {
		if (owner == null) {
			owner.findConditionIndexChecked(index, values, guard);
		}

		try {
			if (values != null && index < owner.conditionalOps.size()) {
				ArrayList ops = (ArrayList)owner.conditionalOps.get(index);
				if (ops != null) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					for (int position = 0; position < ops.size(); position++) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						ConditionalOp op = (ConditionalOp)ops.get(position);
						int value;
						// A key of 65535, the largest unsigned short the decoder can read, selects
						// a direct read of values at the entry's slot; any other key goes through
						// resolveValue and its ConfigDefinition.
						if (65535 != op.key * 324546391) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							value = owner.resolveValue(op.key * 324546391, values, -523400597);
						} else {
							value = values[-1310825679 * op.slot];
						}

						// Both bounds are inclusive. Example: with bounds 3 and 5, values 3, 4 and
						// 5 return this position, while 6 moves the scan on to the next entry.
						if (value >= 129927127 * op.min) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if (value <= op.max * -1179415313) {
								return position;
							}
						}
					}
				}

				return -1;
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ag(" + ')');
		}
	}

	/**
	 * Instance form of findConditionIndex, with the same scan, return values and guard rule.
	 */
	int findConditionIndexChecked(int index, int[] values, byte guard) {
		try {
			if (values != null && index < this.conditionalOps.size()) {
				ArrayList ops = (ArrayList)this.conditionalOps.get(index);
				if (ops != null) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}
					for (int position = 0; position < ops.size(); position++) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}
						ConditionalOp op = (ConditionalOp)ops.get(position);
						int value;
						if (65535 != op.key * 324546391) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							value = this.resolveValue(op.key * 324546391, values, -523400597);
						} else {
							value = values[-1310825679 * op.slot];
						}

						if (value >= 129927127 * op.min) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}
							if (value <= op.max * -1179415313) {
								return position;
							}
						}
					}
				}

				return -1;
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ag(" + ')');
		}
	}

	/**
	 * Same cached load and resolve as resolveIndex. guard must be below -260465797 on the
	 * cache-hit path and whenever bytes are decoded; every caller shown passes a smaller value.
	 */
	int resolveValue(int id, int[] values, int guard) {
		try {
			ConfigDefinition cached = (ConfigDefinition)ConfigDefinition.cache.get(id);
			ConfigDefinition definition;
			if (null != cached) {
				if (guard >= -260465797) {
					throw new IllegalStateException();
				}
				definition = cached;
			} else {
				byte[] data = ArchiveLoader.loadBytes(ConfigDefinition.archive, 14, id, 409847397);
				ConfigDefinition created = new ConfigDefinition();
				if (null != data) {
					if (guard >= -260465797) {
						throw new IllegalStateException();
					}
					ConfigDefinition.decodeInto(created, new Buffer(data), 491628284);
				}

				Cache.store(ConfigDefinition.cache, created, id);
				definition = created;
			}

			return definition.resolve(values[-962285535 * definition.wordIndex], (byte)64);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ac(" + ')');
		}
	}

	/**
	 * Counts the sub-ops recorded for op index, returning 0 for an index past subOpIds. guard must
	 * be below 365791184.
	 */
	@Override
	public int minOf(int index, int guard) {
		try {
			if (index >= this.subOpIds.size()) {
				if (guard >= 365791184) {
					throw new IllegalStateException();
				}
				return 0;
			}
			return ((ArrayList)this.subOpIds.get(index)).size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ae(" + ')');
		}
	}

	/**
	 * Same count as minOf without a guard; sign returns the same value.
	 */
	@Override
	public int magnitude(int index) {
		if (index >= this.subOpIds.size()) {
			return 0;
		} else {
			ArrayList entries = (ArrayList)this.subOpIds.get(index);
			return entries.size();
		}
	}

	/**
	 * Pads conditionalOps with empty lists up to index, then appends; entries for one index keep
	 * insertion order, which findConditionIndex relies on when ranges overlap.
	 */
	public static void addConditionalOp(EntityOpTable owner, int index, int key, int slot, int min, int max, String label) {
		while (owner.conditionalOps.size() <= index) {
			owner.conditionalOps.add(new ArrayList());
		}

		((ArrayList)owner.conditionalOps.get(index)).add(new ConditionalOp(owner, label, key, slot, min, max));
	}

	/**
	 * Unguarded copy of the findConditionIndex scan, with the same inclusive bounds and -1 cases.
	 */
	int findConditionIndexB(int index, int[] values) {
		if (values != null && index < this.conditionalOps.size()) {
			ArrayList ops = (ArrayList)this.conditionalOps.get(index);
			if (ops != null) {
				for (int position = 0; position < ops.size(); position++) {
					ConditionalOp op = (ConditionalOp)ops.get(position);
					int value;
					if (65535 != op.key * 324546391) {
						value = this.resolveValue(op.key * 324546391, values, -825186642);
					} else {
						value = values[-1310825679 * op.slot];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Unguarded copy of the findConditionIndex scan.
	 */
	int findConditionIndexC(int index, int[] values) {
		if (values != null && index < this.conditionalOps.size()) {
			ArrayList ops = (ArrayList)this.conditionalOps.get(index);
			if (ops != null) {
				for (int position = 0; position < ops.size(); position++) {
					ConditionalOp op = (ConditionalOp)ops.get(position);
					int value;
					if (65535 != op.key * 324546391) {
						value = this.resolveValue(op.key * 324546391, values, -1979301755);
					} else {
						value = values[-1310825679 * op.slot];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Unguarded copy of the findConditionIndex scan.
	 */
	int findConditionIndexD(int index, int[] values) {
		if (values != null && index < this.conditionalOps.size()) {
			ArrayList ops = (ArrayList)this.conditionalOps.get(index);
			if (ops != null) {
				for (int position = 0; position < ops.size(); position++) {
					ConditionalOp op = (ConditionalOp)ops.get(position);
					int value;
					if (65535 != op.key * 324546391) {
						value = this.resolveValue(op.key * 324546391, values, -447345274);
					} else {
						value = values[-1310825679 * op.slot];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Turns a position into a sub-op id. It returns the id of the SubOp at position in
	 * subOpIds[index], or -1 when the index or position is past its list. guard must be 1.
	 * getSubID, getOpNameAlt, getOpNameAt and describeWithMode use it this way.
	 */
	@Override
	public int encodeWithMode(int index, int position, byte guard) {
		try {
			if (index >= this.subOpIds.size()) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				return -1;
			}
			ArrayList entries = (ArrayList)this.subOpIds.get(index);
			if (null != entries) {
				if (guard != 1) {
					throw new IllegalStateException();
				}
				if (position < entries.size()) {
					return ((SubOp)entries.get(position)).sampleIndex * -1729666447;
				}
				if (guard != 1) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.az(" + ')');
		}
	}

	/**
	 * Returns the keyed label for sub-op id subOp when findSubOpIndex finds a matching range, and
	 * otherwise the plain SubOp label at position in subOpIds[index]. The fallback therefore
	 * expects position to be a valid position for that index. It returns null when index is past
	 * opNames; guard is not read.
	 */
	String getOpTextFallback(int index, int position, int subOp, int[] values, int guard) {
		try {
			if (index >= this.opNames.size()) {
				return null;
			} else {
				int found = this.findSubOpIndex(index, subOp, values, -1580786124);
				// The keyed lookup goes by sub-op id and the fallback by position, so callers pass
				// a matching pair obtained from encodeWithMode or findSubOpId.
				return -1 != found ? ((NamedHolder)((ArrayList)((HashMap)this.keyedOps.get(index)).get(subOp)).get(found)).label : ((NamedHolder)((ArrayList)this.subOpIds.get(index)).get(position)).label;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.be(" + ')');
		}
	}

	/**
	 * Same as getOpTextFallback without the error wrapping.
	 */
	String getOpTextFallbackB(int index, int position, int subOp, int[] values) {
		if (index >= this.opNames.size()) {
			return null;
		} else {
			int found = this.findSubOpIndex(index, subOp, values, 1213176082);
			return -1 != found ? ((NamedHolder)((ArrayList)((HashMap)this.keyedOps.get(index)).get(subOp)).get(found)).label : ((NamedHolder)((ArrayList)this.subOpIds.get(index)).get(position)).label;
		}
	}

	/**
	 * Same as getOpTextFallback without the error wrapping.
	 */
	String getOpTextFallbackC(int index, int position, int subOp, int[] values) {
		if (index >= this.opNames.size()) {
			return null;
		} else {
			int found = this.findSubOpIndex(index, subOp, values, 1822716965);
			return -1 != found ? ((NamedHolder)((ArrayList)((HashMap)this.keyedOps.get(index)).get(subOp)).get(found)).label : ((NamedHolder)((ArrayList)this.subOpIds.get(index)).get(position)).label;
		}
	}

	/**
	 * Scans keyedOps[index][subOp] and returns the position of the first KeyedOp whose slot or
	 * config value lies within its inclusive range. It returns -1 when values is null, the index
	 * is past keyedOps, its map is null or the sub-op has no keyed list. guard must be below
	 * 1977276707.
	 */
	int findSubOpIndex(int index, int subOp, int[] values, int guard) {
		try {
			if (values != null) {
				if (guard >= 1977276707) {
					throw new IllegalStateException();
				}
				if (index < this.keyedOps.size()) {
					HashMap ops = (HashMap)this.keyedOps.get(index);
					if (null != ops) {
						if (guard >= 1977276707) {
							throw new IllegalStateException();
						}
						if (ops.containsKey(subOp)) {
							if (guard >= 1977276707) {
								throw new IllegalStateException();
							}
							ArrayList entries = (ArrayList)ops.get(subOp);
							for (int position = 0; position < entries.size(); position++) {
								if (guard >= 1977276707) {
									throw new IllegalStateException();
								}
								KeyedOp op = (KeyedOp)entries.get(position);
								int value;
								if (324546391 * op.key != 65535) {
									if (guard >= 1977276707) {
										throw new IllegalStateException();
									}
									value = this.resolveValue(op.key * 324546391, values, -1905248678);
								} else {
									value = values[op.slot * -1310825679];
								}
								if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
									return position;
								}
							}
						}
					}
					return -1;
				}
				if (guard >= 1977276707) {
					throw new IllegalStateException();
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.an(" + ')');
		}
	}

	/**
	 * Same padding and append as addConditionalOp, applied to this table.
	 */
	void addConditionalOpC(int index, int key, int slot, int min, int max, String label) {
		while (this.conditionalOps.size() <= index) {
			this.conditionalOps.add(new ArrayList());
		}

		((ArrayList)this.conditionalOps.get(index)).add(new ConditionalOp(this, label, key, slot, min, max));
	}

	/**
	 * Pads and appends like addConditionalOpC. If padding is needed and guard is 67 or less, it
	 * returns without adding anything; the decoders pass larger values.
	 */
	void addConditionalOpD(int index, int key, int slot, int min, int max, String label, byte guard) {
		try {
			while (this.conditionalOps.size() <= index) {
				if (guard <= 67) {
					return;
				}
				this.conditionalOps.add(new ArrayList());
			}

			((ArrayList)this.conditionalOps.get(index)).add(new ConditionalOp(this, label, key, slot, min, max));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ak(" + ')');
		}
	}

	/**
	 * Static form of the keyed range scan in findSubOpIndex, without a guard; it returns the
	 * matching position or -1.
	 */
	public static int findVariantIndex(EntityOpTable owner, int index, int subOp, int[] values) {
		if (owner == null) {
			owner.getOpNameAlt(index, index, values);
		}

		if (values != null && index < owner.keyedOps.size()) {
			HashMap ops = (HashMap)owner.keyedOps.get(index);
			if (null != ops && ops.containsKey(subOp)) {
				ArrayList entries = (ArrayList)ops.get(subOp);

				for (int position = 0; position < entries.size(); position++) {
					KeyedOp op = (KeyedOp)entries.get(position);
					int value;
					if (324546391 * op.key != 65535) {
						value = owner.resolveValue(op.key * 324546391, values, -377876868);
					} else {
						value = values[op.slot * -1310825679];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Unguarded instance copy of the keyed range scan in findSubOpIndex.
	 */
	int findVariantByKey(int index, int subOp, int[] values) {
		if (values != null && index < this.keyedOps.size()) {
			HashMap ops = (HashMap)this.keyedOps.get(index);
			if (null != ops && ops.containsKey(subOp)) {
				ArrayList entries = (ArrayList)ops.get(subOp);

				for (int position = 0; position < entries.size(); position++) {
					KeyedOp op = (KeyedOp)entries.get(position);
					int value;
					if (324546391 * op.key != 65535) {
						value = this.resolveValue(op.key * 324546391, values, -758966762);
					} else {
						value = values[op.slot * -1310825679];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Gives the label for the sub-op at position of op index. encodeWithMode turns the position
	 * into a sub-op id, then getOpTextFallback picks a keyed label by range or else the plain one.
	 * It returns null when the index is past opNames or the position has no sub-op.
	 */
	@Override
	public String getOpNameAlt(int index, int position, int[] values) {
		if (index >= this.opNames.size()) {
			return null;
		} else {
			int id = this.encodeWithMode(index, position, (byte)1);
			return -1 == id ? null : this.getOpTextFallback(index, position, id, values, -1972818964);
		}
	}

	/**
	 * Static keyed range scan, returning the same position or -1 as findSubOpIndex.
	 */
	public static int findKeyedIndex(EntityOpTable owner, int index, int subOp, int[] values) {
		if (owner == null) {
			owner.getOpTextFallback(index, index, index, values, index);
		}

		if (values == null || index >= owner.keyedOps.size()) {
			return -1;
		}
		HashMap ops = (HashMap)owner.keyedOps.get(index);
		if (null != ops && ops.containsKey(subOp)) {
			ArrayList entries = (ArrayList)ops.get(subOp);

			for (int position = 0; position < entries.size(); position++) {
				KeyedOp op = (KeyedOp)entries.get(position);
				int value;
				if (324546391 * op.key != 65535) {
					value = owner.resolveValue(op.key * 324546391, values, -608747200);
				} else {
					value = values[op.slot * -1310825679];
				}

				if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
					return position;
				}
			}
		}

		return -1;
	}

	/**
	 * Unguarded instance copy of the keyed range scan in findSubOpIndex.
	 */
	int findVariantIndexC(int index, int subOp, int[] values) {
		if (values != null && index < this.keyedOps.size()) {
			HashMap ops = (HashMap)this.keyedOps.get(index);
			if (null != ops && ops.containsKey(subOp)) {
				ArrayList entries = (ArrayList)ops.get(subOp);

				for (int position = 0; position < entries.size(); position++) {
					KeyedOp op = (KeyedOp)entries.get(position);
					int value;
					if (324546391 * op.key != 65535) {
						value = this.resolveValue(op.key * 324546391, values, -610103339);
					} else {
						value = values[op.slot * -1310825679];
					}

					if (value >= 129927127 * op.min && value <= op.max * -1179415313) {
						return position;
					}
				}
			}

			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Same record decode as decodeOpRecordC without guard checks, using StringConstants.NO_NAME as
	 * the skip marker; field order on the wire is identical.
	 */
	boolean decodeOpRecordB(Buffer inputBuffer, int opType, int firstOp, int lastOp, int subOpType, int conditionalOpType, int keyedOpType) {
		if (opType >= firstOp && opType <= lastOp) {
			int opId = opType - firstOp;
			String text = Buffer.readStringStatic(inputBuffer, 366843915);
			if (!text.equalsIgnoreCase(StringConstants.NO_NAME)) {
				this.setOpName(opId, text, 949758619);
			}

			return true;
		} else if (subOpType == opType) {
			this.addSubOpName(Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readStringStatic(inputBuffer, 342790146), 1135862292);
			return true;
		} else if (conditionalOpType == opType) {
			this.addConditionalOpD(
				Buffer.readUbyteStatic(inputBuffer, 1458974663),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUbyte(-851273670),
				inputBuffer.readUbyte(-473039183),
				Buffer.readStringStatic(inputBuffer, 86018626),
				(byte)72
			);
			return true;
		} else if (keyedOpType == opType) {
			this.addKeyedSubOpC(
				Buffer.readUbyteStatic(inputBuffer, 1458974663),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUbyte(-461818705),
				inputBuffer.readUbyte(-1841962971),
				Buffer.readStringStatic(inputBuffer, 361007847),
				614915216
			);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Op label chosen against the given values; describeArray does the work with a guard value it
	 * accepts.
	 */
	@Nullable
	public String resolveOpText(int index, int[] values) {
		return this.describeArray(index, values, (byte)-73);
	}

	/**
	 * Stores label as the name for op index, padding opNames with nulls first; a negative index is
	 * ignored, and an existing name is replaced.
	 */
	public static void setOpNameStatic(EntityOpTable owner, int index, String label) {
		if (owner == null) {
			owner.addSubOpName(index, index, label, index);
			return;
		}
		if (index < 0) {
			return;
		}
		while (owner.opNames.size() <= index) {
			owner.opNames.add(null);
		}

		owner.opNames.set(index, new NamedHolder(owner, label));
	}

	/**
	 * Same store as setOpNameStatic: pad with nulls, replace the slot, and ignore a negative
	 * index.
	 */
	public static void putOpNameStatic(EntityOpTable owner, int index, String label) {
		if (owner == null) {
			owner.setOpNameB(index, label);
		}
		if (index < 0) {
			return;
		}
		while (owner.opNames.size() <= index) {
			owner.opNames.add(null);
		}

		owner.opNames.set(index, new NamedHolder(owner, label));
	}

	/**
	 * Resolves against client.varps; the second argument is used as a position within the op's
	 * sub-op list, not as a sub-op id.
	 */
	@Override
	@Nullable
	public String getSubOp(int index, int subOp) {
		return this.resolveSubOpText(index, subOp, client.varps);
	}

	/**
	 * Same lookup as getOpNameAlt: position to id, then keyed or plain label.
	 */
	@Override
	public String getOpNameAt(int index, int position, int[] values) {
		if (index >= this.opNames.size()) {
			return null;
		} else {
			int id = this.encodeWithMode(index, position, (byte)1);
			return -1 == id ? null : this.getOpTextFallback(index, position, id, values, -1972818964);
		}
	}

	/**
	 * Pads subOpIds with empty lists up to index, then appends a SubOp; the new entry's position
	 * is the list size before the append.
	 */
	public static void addSubOpId(EntityOpTable owner, int index, int id, String label) {
		while (owner.subOpIds.size() <= index) {
			owner.subOpIds.add(new ArrayList());
		}

		((ArrayList)owner.subOpIds.get(index)).add(new SubOp(owner, label, id));
	}

	/**
	 * Sub-op id at position for op index, or -1; see encodeWithMode.
	 */
	@Override
	public int getSubID(int index, int position) {
		return this.encodeWithMode(index, position, (byte)1);
	}

	/**
	 * Same padding and append as addSubOpId.
	 */
	public static void addSubOpIdStatic(EntityOpTable owner, int index, int id, String label) {
		while (owner.subOpIds.size() <= index) {
			owner.subOpIds.add(new ArrayList());
		}

		((ArrayList)owner.subOpIds.get(index)).add(new SubOp(owner, label, id));
	}

	/**
	 * Sub-op label for a position, chosen against values; describeWithMode accepts the negative
	 * guard passed here.
	 */
	@Nullable
	public String resolveSubOpText(int index, int position, int[] values) {
		return this.describeWithMode(index, position, values, (byte)-62);
	}

	/**
	 * Same result as encodeWithMode, without a guard and returning -1 if the list at index is
	 * null.
	 */
	@Override
	public int maxOf(int index, int position) {
		if (index >= this.subOpIds.size()) {
			return -1;
		} else {
			ArrayList entries = (ArrayList)this.subOpIds.get(index);
			return null != entries && position < entries.size() ? ((SubOp)entries.get(position)).sampleIndex * -1729666447 : -1;
		}
	}

	/**
	 * Same padding and append as addConditionalOp.
	 */
	void addConditionalOpB(int index, int key, int slot, int min, int max, String label) {
		while (this.conditionalOps.size() <= index) {
			this.conditionalOps.add(new ArrayList());
		}

		((ArrayList)this.conditionalOps.get(index)).add(new ConditionalOp(this, label, key, slot, min, max));
	}

	/**
	 * Same as addKeyedSubOp, but guard must exceed 65536 whenever padding, a new map or a new list
	 * is needed.
	 */
	void addKeyedSubOpC(int index, int subOp, int key, int slot, int min, int max, String label, int guard) {
		try {
			while (this.keyedOps.size() <= index) {
				if (guard <= 65536) {
					throw new IllegalStateException();
				}
				this.keyedOps.add(null);
			}

			HashMap ops = (HashMap)this.keyedOps.get(index);
			if (ops == null) {
				if (guard <= 65536) {
					throw new IllegalStateException();
				}
				ops = new HashMap();
				this.keyedOps.set(index, ops);
			}

			if (!ops.containsKey(subOp)) {
				if (guard <= 65536) {
					throw new IllegalStateException();
				}
				ops.put(subOp, new ArrayList());
			}

			((ArrayList)ops.get(subOp)).add(new KeyedOp(this, label, subOp, key, slot, min, max));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ar(" + ')');
		}
	}

	/**
	 * Empties all four tables together so their shared op index stays aligned; guard is not read.
	 */
	void clearAll(byte guard) {
		try {
			this.opNames.clear();
			this.subOpIds.clear();
			this.conditionalOps.clear();
			this.keyedOps.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ao(" + ')');
		}
	}

	/**
	 * opNames is initialised at its declaration; the other three tables start empty here.
	 */
	EntityOpTable() {
		this.subOpIds = new ArrayList<>();
		this.conditionalOps = new ArrayList<>();
		this.keyedOps = new ArrayList<>();
	}

	/**
	 * Plain or conditional op label resolved against client.varps.
	 */
	@Override
	@Nullable
	public String getOp(int index) {
		return this.resolveOpText(index, client.varps);
	}

	/**
	 * True as soon as any op slot holds a NamedHolder with a non-null label, an empty label
	 * included; false for an empty table.
	 */
	@Override
	public boolean isReady() {
		for (int index = 0; index < this.opNames.size(); index++) {
			if (this.opNames.get(index) != null && ((NamedHolder)this.opNames.get(index)).label != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Decoder path for sub-op names: pads subOpIds with empty lists and appends SubOp(label, id).
	 * guard must not equal 998781491 when padding is needed.
	 */
	void addSubOpName(int index, int id, String label, int guard) {
		try {
			while (this.subOpIds.size() <= index) {
				if (guard == 998781491) {
					throw new IllegalStateException();
				}
				this.subOpIds.add(new ArrayList());
			}

			((ArrayList)this.subOpIds.get(index)).add(new SubOp(this, label, id));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.at(" + ')');
		}
	}

	/**
	 * Number of sub-ops for op index, with 0 past the table.
	 */
	@Override
	public int sign(int index) {
		if (index >= this.subOpIds.size()) {
			return 0;
		} else {
			ArrayList entries = (ArrayList)this.subOpIds.get(index);
			return entries.size();
		}
	}

	/**
	 * Decoder path for op names: a negative index is ignored, padding uses nulls, and an existing
	 * name is replaced. guard must exceed -1161061061 when the index is negative or padding is
	 * needed.
	 */
	void setOpName(int index, String label, int guard) {
		try {
			if (index < 0) {
				if (guard <= -1161061061) {
					throw new IllegalStateException();
				}
				return;
			}
			while (this.opNames.size() <= index) {
				if (guard <= -1161061061) {
					throw new IllegalStateException();
				}
				this.opNames.add(null);
			}

			this.opNames.set(index, new NamedHolder(this, label));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ay(" + ')');
		}
	}

	/**
	 * Unguarded name store, with the same padding and replace rules as setOpName.
	 */
	void putOpName(int index, String label) {
		if (index < 0) {
			return;
		}
		while (this.opNames.size() <= index) {
			this.opNames.add(null);
		}

		this.opNames.set(index, new NamedHolder(this, label));
	}

	/**
	 * Unguarded name store, with the same padding and replace rules as setOpName.
	 */
	void storeOpName(int index, String label) {
		if (index < 0) {
			return;
		}
		while (this.opNames.size() <= index) {
			this.opNames.add(null);
		}

		this.opNames.set(index, new NamedHolder(this, label));
	}

	/**
	 * Unguarded name store, with the same padding and replace rules as setOpName.
	 */
	void setOpNameB(int index, String label) {
		if (index < 0) {
			return;
		}
		while (this.opNames.size() <= index) {
			this.opNames.add(null);
		}

		this.opNames.set(index, new NamedHolder(this, label));
	}

	/**
	 * Position of the first SubOp with the given id in subOpIds[index], or -1; the unguarded form
	 * of findSubOpId.
	 */
	int findSubOpIndexById(int index, int id) {
		if (index >= this.subOpIds.size()) {
			return -1;
		} else {
			ArrayList entries = (ArrayList)this.subOpIds.get(index);

			for (int position = 0; position < entries.size(); position++) {
				if (id == ((SubOp)entries.get(position)).sampleIndex * -1729666447) {
					return position;
				}
			}

			return -1;
		}
	}

	/**
	 * Same scan as isReady; guard must not equal 1933701642.
	 */
	@Override
	public boolean isNegative(int guard) {
		try {
			for (int index = 0; index < this.opNames.size(); index++) {
				if (this.opNames.get(index) != null) {
					if (guard == 1933701642) {
						throw new IllegalStateException();
					}
					if (((NamedHolder)this.opNames.get(index)).label != null) {
						if (guard == 1933701642) {
							throw new IllegalStateException();
						}
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.aq(" + ')');
		}
	}

	/**
	 * Sub-op count from minOf, using a guard below its limit.
	 */
	@Override
	public int getNumSubOps(int index) {
		return this.minOf(index, -2094217045);
	}

	/**
	 * Same selection as describeArray without a guard.
	 */
	@Override
	public String formatRangeAlt(int index, int[] values) {
		if (index >= 0 && index < this.opNames.size()) {
			NamedHolder holder = (NamedHolder)this.opNames.get(index);
			if (null == holder) {
				return null;
			} else if (null != values && index < this.conditionalOps.size()) {
				int position = findConditionIndex(this, index, values, (byte)-123);
				return position >= 0 ? ((ConditionalOp)((ArrayList)this.conditionalOps.get(index)).get(position)).label : holder.label;
			} else {
				return holder.label;
			}
		} else {
			return null;
		}
	}

	/**
	 * Unwrapped form of clearAll; it empties all four tables.
	 */
	void clearAllTables() {
		this.opNames.clear();
		this.subOpIds.clear();
		this.conditionalOps.clear();
		this.keyedOps.clear();
	}

	/**
	 * hasOpEntry with subOp 0 and no values: true when op index has a non-empty plain name.
	 */
	@Override
	public boolean isValid(int index) {
		return this.hasOpEntry(index, 0, null, (byte)-78);
	}

	/**
	 * Same check as isValid.
	 */
	@Override
	public boolean isZero(int index) {
		return this.hasOpEntry(index, 0, null, (byte)-47);
	}

	/**
	 * Same padding and append as addSubOpId.
	 */
	void setSubOp(int index, int id, String label) {
		while (this.subOpIds.size() <= index) {
			this.subOpIds.add(new ArrayList());
		}

		((ArrayList)this.subOpIds.get(index)).add(new SubOp(this, label, id));
	}

	/**
	 * Looks up the sub-op label for a position: encodeWithMode gives the id, and getOpTextFallback
	 * picks a keyed or plain label. It returns null when the index is past opNames or the position
	 * has no sub-op. guard must be negative on those null paths.
	 */
	@Override
	public String describeWithMode(int index, int position, int[] values, byte guard) {
		try {
			if (index >= this.opNames.size()) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			int id = this.encodeWithMode(index, position, (byte)1);
			if (-1 == id) {
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			return this.getOpTextFallback(index, position, id, values, -1972818964);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "oo.ap(" + ')');
		}
	}

	/**
	 * Same record decode as decodeOpRecordB: unguarded, with NO_NAME as the skip marker and the
	 * same wire order.
	 */
	boolean decodeOpRecordA(Buffer inputBuffer, int opType, int firstOp, int lastOp, int subOpType, int conditionalOpType, int keyedOpType) {
		if (opType >= firstOp && opType <= lastOp) {
			int opId = opType - firstOp;
			String text = Buffer.readStringStatic(inputBuffer, 895812017);
			if (!text.equalsIgnoreCase(StringConstants.NO_NAME)) {
				this.setOpName(opId, text, -295147240);
			}

			return true;
		} else if (subOpType == opType) {
			this.addSubOpName(Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readUbyteStatic(inputBuffer, 1458974663), Buffer.readStringStatic(inputBuffer, 712393455), -1172268816);
			return true;
		} else if (conditionalOpType == opType) {
			this.addConditionalOpD(
				Buffer.readUbyteStatic(inputBuffer, 1458974663),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUbyte(-1304608385),
				inputBuffer.readUbyte(-1836618115),
				Buffer.readStringStatic(inputBuffer, 1282652990),
				(byte)119
			);
			return true;
		} else if (keyedOpType == opType) {
			this.addKeyedSubOpC(
				Buffer.readUbyteStatic(inputBuffer, 1458974663),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUnsignedShort(431102802),
				inputBuffer.readUbyte(-1765497588),
				inputBuffer.readUbyte(-2028179051),
				Buffer.readStringStatic(inputBuffer, 1525157679),
				1553092197
			);
			return true;
		} else {
			return false;
		}
	}
}
