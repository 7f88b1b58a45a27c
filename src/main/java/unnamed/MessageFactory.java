/*
 * Mixes static helpers with a node that carries a name and a long id for its owning
 * ClanSettingsUpdate. runClientScript serves script opcodes 7500–7507: it takes arguments from
 * Interpreter.intStack and puts results back onto the int, long or object stacks. Opcodes 7500,
 * 7504 and 7507 set the shared RestQuery.currentList and SoundEmitter.pendingIterator, and 7501
 * and 7506 read them, so a list-producing opcode has to run first. createBuffer sizes an outgoing
 * buffer from the message type, attaches the cipher and writes the type id. The readers use a
 * leading 255 marker to tell whether a long id precedes the name.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * A node owned by an ClanSettingsUpdate that carries a name and an optional long id. The readers fill
 * both from a buffer and the writers pass them to a ClanSettings.
 */
public class MessageFactory extends BaseNode {
    MessageFactory(ClanSettingsUpdate group) {
        this.outer = group;
        // The name stays null until one of the read methods runs.
        this.name = null;
    }

    // Returns 1 when the opcode was handled here, 2 otherwise.
    static int runClientScript(int opcode, ClientScript cursor, boolean flag, int guard) {
        // Any RuntimeException from the branches below is wrapped by ErrorWrapper with a fixed
        // tag, including the bare ones raised for missing lookups. Each guard test throws
        // IllegalStateException when guard is 858993459 or more, so result paths assume a smaller
        // guard.
        try {
            if (opcode == 7500) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                }

                // 7500 takes the key from the top of the int stack and the packed lookup id from
                // beneath it. ClanMember.decodeLinkedObject turns the key int into the object that
                // is passed to resolve.
                Object key = ClanMember.decodeLinkedObject(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -1890992358);
                int packedId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                Lookup lookup = PlayerVariableDefinition.lookupWorld(packedId, (byte) 127);
                // If no lookup exists for the packed id, a RuntimeException is thrown and then
                // wrapped below.
                if (lookup == null) {
                    throw new RuntimeException();
                } else {
                    // The list resolved for the key and the masked index becomes the shared
                    // current list, which opcodes 7501, 7506 and 7507 read afterwards.
                    RestQuery.currentList = lookup.resolve(key, ClanSettingsUpdate.maskIndex(packedId, 62306456), 805297115);
                    if (null != RestQuery.currentList) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        // Records the lookup's region in stored form. 7507 later refuses to filter
                        // unless its own packed id maps to the same region.
                        client.activeId = IgnoreRecord.regionOf(packedId, 1812031534) * 2058374667;
                        SoundEmitter.pendingIterator = RestQuery.currentList.iterator();
                        if (7500 == opcode) {
                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RestQuery.currentList.size();
                        }
                    } else {
                        // When nothing resolves, the iterator is dropped so that 7501 yields -1,
                        // and the pushed count is 0.
                        client.activeId = -2058374667;
                        SoundEmitter.pendingIterator = null;
                        if (7500 == opcode) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
                        }
                    }

                    return 1;
                }
            } else if (opcode == 7501) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                } else {
                    // 7501 pushes the next element of the shared iterator, or -1 once it is null
                    // or exhausted. The elements must be Integer, or the cast fails and the error
                    // is wrapped.
                    if (null != SoundEmitter.pendingIterator) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        if (SoundEmitter.pendingIterator.hasNext()) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (Integer) SoundEmitter.pendingIterator.next();
                            return 1;
                        }
                    }

                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
                    return 1;
                }
            } else if (7502 == opcode) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                } else {
                    // 7502 reads three arguments from the adjusted counter position: rowId, a
                    // packed column reference, and valueIndex. The column reference is split by
                    // three helpers into a table region, a column index and a tuple index.
                    Counter.counter -= -1092497329;
                    int rowId = Interpreter.intStack[1086968845 * Counter.counter];
                    int column = Interpreter.intStack[1 + 1086968845 * Counter.counter];
                    int valueIndex = Interpreter.intStack[2 + Counter.counter * 1086968845];
                    int region = IgnoreRecord.regionOf(column, -821713226);
                    int columnIndex = Utf8Codec.shiftMask(column, 142268828);
                    int tupleIndex = ClanSettingsUpdate.maskIndex(column, 1572999826);
                    DbTableDefinition table = ValueType.loadDefinition(region, -1157349373);
                    // Holds the value-type id of each field in one value row of this column. Each
                    // stored value row spans types.length entries.
                    int[] types = table.groups[columnIndex];
                    int start = 0;
                    int end = types.length;
                    // A rowId of -1 means no row. One default is then pushed per field: "" for
                    // strings, -1L for longs, and lookupCached(type) for every other type.
                    if (rowId == -1) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        // No row: push a default value of each column type
                        for (int index = start; index < end; ++index) {
                            ValueType type = ColorMath.getEntry(types[index], (byte) -98);
                            if (ValueType.STRING == type) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
                            } else if (ValueType.LONG == type) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = -1L;
                            } else {
                                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ClientCache.lookupCached(types[index], 1774557938);
                            }
                        }

                        return 1;
                    } else {
                        DbRowDefinition row = DbRowLoader.loadDefinition(rowId, 1829042196);
                        // A non-negative tuple index narrows output to a single field. Example:
                        // with 4 types and tupleIndex 2, only index 2 is pushed. An index of 4 or
                        // more throws, and the message names both numbers.
                        if (tupleIndex >= 0) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            if (tupleIndex >= end) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                throw new RuntimeException("Tuple index out-of-bounds. Requested: " + tupleIndex + ", Max: " + end);
                            }

                            start = tupleIndex;
                            end = 1 + tupleIndex;
                        }

                        // Values come from the row first and fall back to the table's extras for
                        // the column. Either source may leave them null.
                        Object[] values = row.getRowValues(columnIndex, -1494338886);
                        if (null == values) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            if (null != table.extras) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                values = table.extras[columnIndex];
                            }
                        }

                        // With no values at all, defaults are pushed. Unlike the rowId -1 branch,
                        // a LONG type here goes through lookupCached onto the int stack.
                        if (values == null) {
                            for (int index = start; index < end; ++index) {
                                int typeId = types[index];
                                ValueType type = ColorMath.getEntry(typeId, (byte) -59);
                                if (ValueType.STRING == type) {
                                    if (guard >= 858993459) {
                                        throw new IllegalStateException();
                                    }

                                    Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
                                } else {
                                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ClientCache.lookupCached(typeId, 1714732336);
                                }
                            }

                            return 1;
                        } else {
                            // Values are stored flat, so the row count is the total divided by
                            // fields per row. Example: 12 values with 3 types give 4 rows. Field
                            // index of row valueIndex sits at index + valueIndex * types.length,
                            // so row 2, field 1 is offset 7.
                            int rowCount = values.length / types.length;
                            if (valueIndex >= 0) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                // Only a valueIndex in [0, rowCount) pushes anything. A negative
                                // or too-large index falls through to the RuntimeException below.
                                if (valueIndex < rowCount) {
                                    for (int index = start; index < end; ++index) {
                                        if (guard >= 858993459) {
                                            throw new IllegalStateException();
                                        }

                                        int offset = index + valueIndex * types.length;
                                        if (ColorMath.getEntry(types[index], (byte) 9) == ValueType.STRING) {
                                            if (guard >= 858993459) {
                                                throw new IllegalStateException();
                                            }

                                            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = values[offset];
                                        } else {
                                            // Non-string fields must be Integer objects, or the
                                            // cast throws.
                                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = (Integer) values[offset];
                                        }
                                    }

                                    return 1;
                                }

                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }
                            }

                            throw new RuntimeException();
                        }
                    }
                }
            } else if (7503 == opcode) {
                // 7503 takes rowId and the packed column reference. It pushes the number of value
                // rows, using the same row-then-extras fallback as 7502, and 0 when neither source
                // has values.
                Counter.counter -= 2134979978;
                int rowId = Interpreter.intStack[1086968845 * Counter.counter];
                int column = Interpreter.intStack[1 + 1086968845 * Counter.counter];
                int rowCount = 0;
                int region = IgnoreRecord.regionOf(column, -767433226);
                int columnIndex = Utf8Codec.shiftMask(column, 2082094800);
                DbRowDefinition row = DbRowLoader.loadDefinition(rowId, 1107625737);
                DbTableDefinition table = ValueType.loadDefinition(region, 94278599);
                int[] types = table.groups[columnIndex];
                Object[] values = row.getRowValues(columnIndex, -1494338886);
                if (null == values) {
                    if (guard >= 858993459) {
                        throw new IllegalStateException();
                    }

                    if (table.extras != null) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        values = table.extras[columnIndex];
                    }
                }

                if (values != null) {
                    if (guard >= 858993459) {
                        throw new IllegalStateException();
                    }

                    rowCount = values.length / types.length;
                }

                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = rowCount;
                return 1;
            } else if (7504 == opcode) {
                // 7504 takes a lookup id and resolves it with zero arguments. A null result leaves
                // activeId and pendingIterator as they were and pushes 0 as the size.
                Counter.counter -= 1067489989;
                int lookupId = Interpreter.intStack[Counter.counter * 1086968845];
                Lookup lookup = ClientCache.findLookup(lookupId, -651572866);
                if (null == lookup) {
                    if (guard >= 858993459) {
                        throw new IllegalStateException();
                    }

                    throw new RuntimeException();
                } else {
                    RestQuery.currentList = lookup.resolve(0, 0, 805297115);
                    int size = 0;
                    if (RestQuery.currentList != null) {
                        client.activeId = 2058374667 * lookupId;
                        SoundEmitter.pendingIterator = RestQuery.currentList.iterator();
                        size = RestQuery.currentList.size();
                    }

                    if (7504 == opcode) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = size;
                    }

                    return 1;
                }
            } else if (7505 == opcode) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                } else {
                    // 7505 takes a row id and pushes a value derived from that row's tableId
                    // field.
                    DbRowDefinition row = DbRowLoader.loadDefinition(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], 894637463);
                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = row.tableId * 834667455;
                    return 1;
                }
            } else if (7506 == opcode) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                } else {
                    // 7506 indexes the shared current list directly, without moving the iterator.
                    // It pushes -1 when there is no list or the index is outside [0, size).
                    int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                    int result = -1;
                    if (null != RestQuery.currentList) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        if (index >= 0) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            if (index < RestQuery.currentList.size()) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                result = (Integer) RestQuery.currentList.get(index);
                            }
                        }
                    }

                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = result;
                    return 1;
                }
            } else if (opcode == 7507) {
                if (guard >= 858993459) {
                    throw new IllegalStateException();
                } else {
                    // 7507 takes a key and a packed id in the same order as 7500. It throws when
                    // the lookup is missing or when the packed id's region differs from the one
                    // stored by the last 7500 or 7504 call.
                    Object key = ClanMember.decodeLinkedObject(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -193039005);
                    int packedId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                    Lookup lookup = PlayerVariableDefinition.lookupWorld(packedId, (byte) 125);
                    if (lookup == null) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException();
                    } else if (IgnoreRecord.regionOf(packedId, -964768404) != -1158722141 * client.activeId) {
                        if (guard >= 858993459) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException();
                    } else {
                        if (RestQuery.currentList == null) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            if (RestQuery.currentList.isEmpty()) {
                                if (guard >= 858993459) {
                                    throw new IllegalStateException();
                                }

                                throw new RuntimeException();
                            }
                        }

                        // Narrow the current list to the entries also found by this lookup
                        List matches = lookup.resolve(key, ClanSettingsUpdate.maskIndex(packedId, 684086519), 805297115);
                        // The current list is copied into a new LinkedList before filtering, so
                        // the list an earlier resolve returned is not altered.
                        RestQuery.currentList = new LinkedList(RestQuery.currentList);
                        if (null != matches) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            // retainAll keeps the current entries that equal some entry in
                            // matches, in their existing order. Duplicates of a kept value all
                            // stay.
                            RestQuery.currentList.retainAll(matches);
                        } else {
                            // A null match list empties the current list, so the following 7501
                            // call yields -1 and the size pushed is 0.
                            RestQuery.currentList.clear();
                        }

                        // The iterator restarts at the head of the filtered list.
                        SoundEmitter.pendingIterator = RestQuery.currentList.iterator();
                        if (7507 == opcode) {
                            if (guard >= 858993459) {
                                throw new IllegalStateException();
                            }

                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = RestQuery.currentList.size();
                        }

                        return 1;
                    }
                }
            } else {
                // Any other opcode returns without touching a stack or the shared list.
                return 2;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hk.cn(" + ')');
        }
    }

    /** A new outgoing message of the type (as createBuffer). */
    public static MessageData create(MessageType type, IsaacRandom cipher, byte guard) {
        return createBuffer(type, cipher, guard);
    }

    /**
     * Buffer capacity follows the size value read back from kind. -1 gives 260 bytes, -2 gives
     * 10000, up to 18 gives 20, up to 98 gives 100, and anything larger gives 260. Example: a size
     * value of 50 gets a 100-byte buffer. A guard of 1 throws on every branch except the last.
     */
    public static MessageData createBuffer(MessageType type, IsaacRandom cipher, byte guard) {
        try {
            MessageData message = MessageData.acquire();
            message.source = type;
            message.kind = type.sizeLimit * -626197949;
            if (-1 == message.kind * -556921285) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                message.buffer = new BitPacketBuffer(260);
            } else if (-556921285 * message.kind == -2) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                message.buffer = new BitPacketBuffer(10000);
            } else if (message.kind * -556921285 <= 18) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                message.buffer = new BitPacketBuffer(20);
            } else if (message.kind * -556921285 <= 98) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }

                message.buffer = new BitPacketBuffer(100);
            } else {
                message.buffer = new BitPacketBuffer(260);
            }

            // The cipher is attached first, so the type id that follows is written through
            // writeByteWithKey with it in place.
            message.buffer.setCipher(cipher, 987989971);
            message.buffer.writeByteWithKey(message.source.id * -892165111, 800299345);
            // The message position starts at 0 whatever was written to the buffer.
            message.position = 0;
            return message;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hk.ah(" + ')');
        }
    }

    public static int compareEntries(IndexComparator comparator, Object first, Object second) {
        if (comparator == null) {
            comparator.compareSorted(first, first);
        }

        // Both objects must be Buddy instances, or the cast throws ClassCastException.
        return comparator.compareKeys((Buddy) first, (Buddy) second, -636030151);
    }

    /**
     * ORs into value the result of lookupHash for the bit width, shifted up to the low bit.
     * Example: low 4 and high 7 give width 4, shifted left by 4.
     */
    public static long packBits(long value, int low, int high, int guard) {
        try {
            return value | TypeTwelveNode.lookupHash(high - low + 1, (byte) -13) << low;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hk.ai(" + ')');
        }
    }

    /**
     * Fixed at construction to the update group that owns this node.
     */
    final ClanSettingsUpdate outer;

    String name;

    /**
     * This starting value stays in place whenever the 255 marker says no id is present. Readers
     * and writers both convert through fixed multipliers rather than using the raw id.
     */
    long uniqueId = -1254720775326603307L;

    static byte[][] packedBytes;

    final static int MAX_OPS = 34;

    @Override
	void readFull(Buffer buffer) {
        // Unless the marker is 255, step back and read the id as a long
        if (Buffer.readOpcode(buffer, 1458974663) != 255) {
            // The position moves back so that the byte just read as a marker becomes the first
            // byte of the long.
            buffer.position -= 1044177923;
            this.uniqueId = buffer.readLong(-1881946655) * 1254720775326603307L;
        }

        // The name is read after the optional id in every case, so a 255 marker is followed
        // directly by the name.
        this.name = buffer.readNullableStringAlt(697593140);
    }

    /**
     * Reads the same layout as readFull, but throws when an id is present and guard is not
     * 1145179549.
     */
    @Override
	void readVersioned(Buffer buffer, int guard) {
        try {
            if (Buffer.readOpcode(buffer, 1458974663) != 255) {
                if (guard != 1145179549) {
                    throw new IllegalStateException();
                }

                buffer.position -= 1044177923;
                this.uniqueId = buffer.readLong(-1881946655) * 1254720775326603307L;
            }

            this.name = buffer.readNullableStringAlt(355378140);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "hk.aq(" + ')');
        }
    }

    @Override
	void writeTo(ClanSettings context) {
        // Passes the converted id, the name and 0 to writeEntry. writeFull and writeCompact make
        // the same call and differ only in the last argument.
        context.writeEntry(5544586838941558403L * this.uniqueId, this.name, 0, 1675347458);
    }

    @Override
	void writeFull(ClanSettings context) {
        context.writeEntry(5544586838941558403L * this.uniqueId, this.name, 0, -118224961);
    }

    @Override
	void writeCompact(ClanSettings context, int guard) {
        try {
            context.writeEntry(5544586838941558403L * this.uniqueId, this.name, 0, 1332474338);
        } catch (RuntimeException e) {
            // Any failure from writeEntry is wrapped with the same tag used by createBuffer.
            throw ErrorWrapper.wrapException(e, "hk.ah(" + ')');
        }
    }

    /**
     * Reads the same layout as readFull: an optional long id behind a non-255 marker, then the
     * name.
     */
    @Override
	void readCompact(Buffer buffer) {
        if (Buffer.readOpcode(buffer, 1458974663) != 255) {
            buffer.position -= 1044177923;
            this.uniqueId = buffer.readLong(-1881946655) * 1254720775326603307L;
        }

        this.name = buffer.readNullableStringAlt(-1912798867);
    }
}
