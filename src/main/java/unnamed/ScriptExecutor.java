/*
 * Runs a compiled client script on a stack machine: it copies the caller's arguments into fresh
 * local arrays, then fetches and executes one opcode per loop pass until a return with no saved
 * frame, or a dispatcher result of 0, ends the run. Ints, objects and longs each have their own
 * operand stack and local array, all held in static fields of other classes that every opcode
 * reads and moves. Calls save the caller's cursor, position and locals in a ScriptFrame on
 * Interpreter.callStack, and returns restore them. Any exception is reported with a trace of
 * script hashes. Queued dialogs and refreshes are then flushed, and a warning is logged for long
 * runs.
 */
package unnamed;

public class ScriptExecutor {
    public static final int SCRIPT_VERSION = 29;

    public static final ScriptExecutor DEFAULT_INSTANCE = new ScriptExecutor();

    /**
     * Assigned in the static initializer, so it holds a different object from DEFAULT_INSTANCE
     * even though both come from the same empty constructor.
     */
    static final ScriptExecutor INSTANCE;

    static {
        INSTANCE = new ScriptExecutor();
    }

    ScriptExecutor() {
    }

    /**
     * Runs initialCursor for the entry initialPlayer, reading its arguments from that entry.
     * opLimit caps the number of loop passes, and warnLimit sets the pass count at or above which
     * a warning is logged after a successful run. The byte parameter is not read.
     */
    static void execute(Entry initialPlayer, ClientScript initialCursor, int opLimit, int warnLimit, byte b) {
        // The client is pointed at the entry script before any work, and this is updated again on
        // every call and return, so client code always sees the script currently executing.
        client.setCursor(initialCursor);

        // The limit can only be raised to the client's maxOps, never lowered; for example opLimit
        // 500000 with maxOps 1000000 becomes 1000000, while opLimit 2000000 stays as passed.
        if(ClientHolder.activeClient.maxOps > opLimit) {
            opLimit = ClientHolder.activeClient.maxOps;
        }

        // A warnLimit of zero or below turns warnings off, and it stays that way even when
        // maxWarnOps is set; a positive limit is only ever raised.
        if(warnLimit > 0 && ClientHolder.activeClient.maxWarnOps > warnLimit) {
            warnLimit = ClientHolder.activeClient.maxWarnOps;
        }

        // warnThreshold and maxOpCount are the final limits used by the loop check and by the
        // warning in the finally block; activeCursor and player start as the arguments and
        // activeCursor is replaced on each call and return.
        int warnThreshold = warnLimit;
        int maxOpCount = opLimit;
        ClientScript activeCursor = initialCursor;
        Entry player = initialPlayer;

        int guard = -31;

        try {
            // Fetches the argument array for this entry. Element 0 is skipped by the copy loop
            // below, so only elements from index 1 onward become locals.
            Object[] args = Entry.readArgs(player, 627939706);
            // Every stack depth, the call depth and the op counter are reset so the run starts
            // from empty stacks and a zero count, whatever a previous run left behind.
            Counter.counter = 0;
            PlayerState.sequence = 0;
            Interpreter.objectStackSize = 0;
            // -1 is the position before the first instruction; the fetch loop pre-increments, so
            // the first opcode read is at index 0.
            client.currentOpIndex = -1;
            int opIndex = -1;
            int[] opcodes = activeCursor.opcodes;
            int[] intOperands = activeCursor.intOperands;
            // Declared outside the inner try so the catch block can put the last fetched opcode
            // into its report; it stays -1 if the failure happens before any fetch.
            int opcode = -1;
            Interpreter.callDepth = 0;
            // Cleared here so that only refresh requests raised during this run trigger the flush
            // in the finally block.
            Interpreter.pendingRefresh = false;
            // Set to 1 only by the catch block, and read in finally to suppress the op-count
            // warning after a failed run.
            int failed = 0;
            Interpreter.opCounter = 0;

            try {
                // Allocates the entry script's int, long and object local arrays from the script's
                // count fields. Each kind has its own write index, so arguments are packed per
                // kind in order: args {x, 5, "a", 7L, 9} give ints {5, 9}, objects {"a"} and longs
                // {7}.
                EntryManager.sharedIndexes = new int[1421766029 * activeCursor.localCount];
                int intIndex = 0;
                Context.timestamps = new long[995488733 * activeCursor.headerFlags];
                int longIndex = 0;
                ClanSettingBitsUpdate.scratch = new Object[activeCursor.intArgCount * 1078233345];
                int objIndex = 0;

                // Copy the script arguments into the local slots, resolving the event placeholders.
                for(int argIndex = 1; argIndex < args.length; ++argIndex) {
                    if(guard == 41) {
                        throw new IllegalStateException();
                    }

                    // Integer arguments equal to one of the placeholder values from -2147483647 to
                    // -2147483638 are replaced with a live value read from the player entry. Any
                    // other integer is stored unchanged.
                    if(args[argIndex] instanceof Integer) {
                        if(guard == 41) {
                            throw new IllegalStateException();
                        }

                        int value = (Integer) args[argIndex];
                        if(value == -2147483647) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            value = player.getPlayerX(-1871017038);
                        }

                        if(-2147483646 == value) {
                            if(guard == 41) {
                                return;
                            }

                            value = player.getPlayerY(-872395940);
                        }

                        if(value == -2147483645) {
                            if(guard == 41) {
                                return;
                            }

                            int resolved;
                            // If there is no target the placeholder becomes -1, so the script
                            // receives -1 rather than a null dereference failing the run.
                            if(player.getTarget(-418686842) != null) {
                                if(guard == 41) {
                                    return;
                                }

                                resolved = player.getTarget(1725498548).slot * -1433340435;
                            } else {
                                resolved = -1;
                            }

                            value = resolved;
                        }

                        if(-2147483644 == value) {
                            value = player.getPlane((byte) 79);
                        }

                        if(-2147483643 == value) {
                            if(guard == 41) {
                                return;
                            }

                            int resolved;
                            if(player.getTarget(1531855497) != null) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                resolved = player.getTarget(-731847518).uid * 1717905675;
                            } else {
                                resolved = -1;
                            }

                            value = resolved;
                        }

                        if(value == -2147483642) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            int resolved;
                            if(player.getSecondary(-2026910719) != null) {
                                if(guard == 41) {
                                    return;
                                }

                                resolved = player.getSecondary(-1701795986).slot * -1433340435;
                            } else {
                                resolved = -1;
                            }

                            value = resolved;
                        }

                        if(value == -2147483641) {
                            int resolved;
                            if(player.getSecondary(-2045242218) != null) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                resolved = player.getSecondary(-1846464364).uid * 1717905675;
                            } else {
                                resolved = -1;
                            }

                            value = resolved;
                        }

                        if(-2147483640 == value) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            value = player.getCombat(27506881);
                        }

                        if(value == -2147483639) {
                            if(guard == 41) {
                                return;
                            }

                            value = player.getHealth(-1285263352);
                        }

                        if(-2147483638 == value) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            value = player.getAnimation(-1428014429);
                        }

                        // Integers go to the int locals; Strings and CountSource arrays both go to
                        // the object locals; Longs go to the long locals. An argument of any other
                        // type is skipped and takes no slot.
                        EntryManager.sharedIndexes[intIndex++] = value;
                    } else if(args[argIndex] instanceof String) {
                        if(guard == 41) {
                            throw new IllegalStateException();
                        }

                        String str = (String) args[argIndex];
                        // Only the exact string "event_opbase" is swapped for the player's opbase
                        // event; every other string is stored as given.
                        if(str.equals("event_opbase")) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            str = player.getOpbaseEvent(1177223175);
                        }

                        ClanSettingBitsUpdate.scratch[objIndex++] = str;
                    } else if(args[argIndex] instanceof CountSource) {
                        if(guard == 41) {
                            throw new IllegalStateException();
                        }

                        ClanSettingBitsUpdate.scratch[objIndex++] = args[argIndex];
                    } else if(args[argIndex] instanceof Long) {
                        if(guard == 41) {
                            return;
                        }

                        long longValue = (Long) args[argIndex];
                        Context.timestamps[longIndex++] = longValue;
                    }
                }

                // The player's local count is read and stored, scaled, before the loop starts.
                Interpreter.initialLocals = Entry.readLocalCount(player, (byte) 1) * -1747988753;

                // Main interpreter loop: one opcode per iteration until the script returns.
                opLoop:
                while(true) {
                    // The counter rises on every loop pass, including the passes that end in
                    // continue, so each executed instruction counts once toward the limit.
                    Interpreter.opCounter += 816394819;
                    // Passing maxOpCount throws a RuntimeException. The catch block reports it,
                    // and the finally block then runs with failed set, so no warning is added for
                    // that run.
                    if(180562539 * Interpreter.opCounter > maxOpCount) {
                        if(guard == 41) {
                            return;
                        }

                        throw new RuntimeException();
                    }

                    // Advances to the next instruction and skips any opcode that client.isSkipped
                    // rejects, so a skipped opcode is neither executed nor counted as a separate
                    // pass. client.currentOpIndex is kept in step with the local index.
                    do {
                        ++opIndex;
                        client.currentOpIndex = opIndex;
                        opcode = opcodes[opIndex];
                    } while(client.isSkipped(opcode));

                    // Opcodes of 100 and above go to EntryManager.dispatchByRange, with a flag
                    // that is true only when the instruction's int operand is exactly 1. A result
                    // of 0 ends the script as a return would, 2 throws, and any other value moves
                    // on to the next instruction.
                    if(opcode >= 100) {
                        boolean flag;
                        if(activeCursor.intOperands[opIndex] == 1) {
                            if(guard == 41) {
                                return;
                            }

                            flag = true;
                        } else {
                            flag = false;
                        }

                        boolean flagCopy = flag;
                        switch(EntryManager.dispatchByRange(opcode, activeCursor, flagCopy, 1067489989)) {
                            case 0:
                                break opLoop;
                            case 2:
                                throw new IllegalStateException();
                        }
                    } else if(opcode == 0) {
                        if(guard == 41) {
                            return;
                        }

                        // Opcode 0 pushes the instruction's int operand onto the int stack.
                        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = intOperands[opIndex];
                    } else if(1 == opcode) {
                        if(guard == 41) {
                            return;
                        }

                        int operand = intOperands[opIndex];
                        // Opcode 1 pushes the packed bits entry at the operand index, reading
                        // MenuBitHelper.packedBitsB.
                        Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MenuBitHelper.packedBitsB[operand];
                    } else if(opcode == 2) {
                        if(guard == 41) {
                            return;
                        }

                        int operand = intOperands[opIndex];
                        // Opcode 2 pops an int into packedBitsB at the operand index. It then
                        // notifies the client and applies the change, and both steps run after the
                        // store so they see the new value.
                        MenuBitHelper.packedBitsB[operand] = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                        client.notifyVarbit(operand);
                        ZoneUpdateType.applyClientOpcode(operand, (byte) 109);
                    } else {
                        if(opcode == 3) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            // Opcode 3 pushes the instruction's string operand onto the object
                            // stack.
                            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = activeCursor.getStringOperand(opIndex, 1795173519);
                            continue;
                        }

                        if(opcode == 6) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            // Opcode 6 is an unconditional relative jump. Because the fetch
                            // pre-increments, execution resumes one past the target: at opIndex 10
                            // with operand 5, the next opcode read is at 16.
                            opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            continue;
                        }

                        if(7 == opcode) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            // Opcodes 7, 8, 9 and 10 pop two ints and compare the earlier-pushed
                            // value against the later one: 7 jumps when they differ, 8 when equal,
                            // 9 when less, 10 when greater. After pushing 3 then 5, opcode 9 jumps
                            // because 3 < 5.
                            Counter.counter -= 2134979978;
                            if(Interpreter.intStack[1086968845 * Counter.counter] != Interpreter.intStack[1 + 1086968845 * Counter.counter]) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            }

                            continue;
                        }

                        if(8 == opcode) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            Counter.counter -= 2134979978;
                            if(Interpreter.intStack[Counter.counter * 1086968845] == Interpreter.intStack[1 + 1086968845 * Counter.counter]) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            }

                            continue;
                        }

                        if(9 == opcode) {
                            Counter.counter -= 2134979978;
                            if(Interpreter.intStack[1086968845 * Counter.counter] < Interpreter.intStack[1 + 1086968845 * Counter.counter]) {
                                opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            }

                            continue;
                        }

                        if(opcode == 10) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            Counter.counter -= 2134979978;
                            if(Interpreter.intStack[Counter.counter * 1086968845] > Interpreter.intStack[1 + Counter.counter * 1086968845]) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            }

                            continue;
                        }

                        if(opcode == 68) {
                            if(guard == 41) {
                                return;
                            }

                            // Opcodes 68 to 73 are the long-stack versions of the conditional
                            // jumps, using the same operand order and relative target. 68 jumps
                            // when the values differ, 69 when equal, 70 when less, 71 when
                            // greater, 72 when less or equal, and 73 when greater or equal.
                            PlayerState.sequence -= 25503822;
                            if(Interpreter.longStack[1 + -2019452009 * PlayerState.sequence] != Interpreter.longStack[-2019452009 * PlayerState.sequence]) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                            }
                        } else {
                            if(69 == opcode) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                PlayerState.sequence -= 25503822;
                                if(Interpreter.longStack[PlayerState.sequence * -2019452009 + 1] == Interpreter.longStack[-2019452009 * PlayerState.sequence]) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }

                                continue;
                            }

                            if(70 == opcode) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                PlayerState.sequence -= 25503822;
                                if(Interpreter.longStack[PlayerState.sequence * -2019452009] < Interpreter.longStack[1 + -2019452009 * PlayerState.sequence]) {
                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }

                                continue;
                            }

                            if(71 == opcode) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                PlayerState.sequence -= 25503822;
                                if(Interpreter.longStack[-2019452009 * PlayerState.sequence] > Interpreter.longStack[1 + PlayerState.sequence * -2019452009]) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }

                                continue;
                            }

                            if(opcode == 21) {
                                // Return: finish when no call frame is left, otherwise restore the caller.
                                if(1787865491 * Interpreter.callDepth == 0) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }
                                    // Ends the main loop normally, so failed stays 0 and the
                                    // finally block may log the op-count warning.
                                    break;
                                }

                                // Pops the caller's frame and restores its cursor, opcode and
                                // operand arrays, and all three local arrays. The callee's locals
                                // are simply dropped.
                                ScriptFrame frame = Interpreter.callStack[(Interpreter.callDepth -= 99998875) * 1787865491];
                                ClientScript frameCursor = frame.cursor;
                                client.setCursor(frameCursor);
                                activeCursor = frameCursor;
                                opcodes = activeCursor.opcodes;
                                intOperands = activeCursor.intOperands;
                                // The saved position is that of the call instruction itself, so
                                // the pre-incrementing fetch resumes at the instruction after the
                                // call.
                                opIndex = client.currentOpIndex = 480071645 * frame.seed;
                                EntryManager.sharedIndexes = frame.buffer;
                                ClanSettingBitsUpdate.scratch = frame.pool;
                                Context.timestamps = frame.hashes;
                            } else if(25 == opcode) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                int operand = intOperands[opIndex];
                                // Opcode 25 pushes InstrumentPatch.lookupBits for the operand.
                                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = InstrumentPatch.lookupBits(operand, -1251709572);
                            } else if(27 == opcode) {
                                if(guard == 41) {
                                    throw new IllegalStateException();
                                }

                                // Opcode 27 pops an int and hands it to MaskCache.setPackedBit
                                // with the operand.
                                MaskCache.setPackedBit(intOperands[opIndex], Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], -1756916313);
                            } else if(31 == opcode) {
                                if(guard == 41) {
                                    return;
                                }

                                // Opcode 31 jumps when the earlier-pushed int is less than or
                                // equal to the later one, and opcode 32 when it is greater or
                                // equal.
                                Counter.counter -= 2134979978;
                                if(Interpreter.intStack[Counter.counter * 1086968845] <= Interpreter.intStack[1 + 1086968845 * Counter.counter]) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }
                            } else if(32 == opcode) {
                                if(guard == 41) {
                                    return;
                                }

                                Counter.counter -= 2134979978;
                                if(Interpreter.intStack[1086968845 * Counter.counter] >= Interpreter.intStack[Counter.counter * 1086968845 + 1]) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }
                            } else if(72 == opcode) {
                                PlayerState.sequence -= 25503822;
                                if(Interpreter.longStack[PlayerState.sequence * -2019452009] <= Interpreter.longStack[1 + PlayerState.sequence * -2019452009]) {
                                    if(guard == 41) {
                                        return;
                                    }

                                    opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                }
                            } else {
                                if(opcode == 73) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    PlayerState.sequence -= 25503822;
                                    if(Interpreter.longStack[PlayerState.sequence * -2019452009] >= Interpreter.longStack[1 + PlayerState.sequence * -2019452009]) {
                                        if(guard == 41) {
                                            throw new IllegalStateException();
                                        }

                                        opIndex = client.currentOpIndex = opIndex + intOperands[opIndex];
                                    }

                                    continue;
                                }

                                if(33 == opcode) {
                                    if(guard == 41) {
                                        throw new IllegalStateException();
                                    }

                                    // Opcodes 33 and 34 push or pop the int local at the operand
                                    // index. Opcodes 35 and 36 do the same for object locals.
                                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = EntryManager.sharedIndexes[intOperands[opIndex]];
                                } else if(34 == opcode) {
                                    if(guard == 41) {
                                        return;
                                    }

                                    EntryManager.sharedIndexes[intOperands[opIndex]] = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                } else if(35 == opcode) {
                                    if(guard == 41) {
                                        return;
                                    }

                                    Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = ClanSettingBitsUpdate.scratch[intOperands[opIndex]];
                                } else if(36 == opcode) {
                                    if(guard == 41) {
                                        return;
                                    }

                                    ClanSettingBitsUpdate.scratch[intOperands[opIndex]] = Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
                                } else {
                                    if(opcode == 37) {
                                        if(guard == 41) {
                                            throw new IllegalStateException();
                                        }

                                        // Opcode 37 pops operand-many strings, joins them in push
                                        // order with Transform.joinStrings, and pushes the single
                                        // result. With "a", "b", "c" on the stack and operand 3,
                                        // one joined string replaces all three.
                                        int operand = intOperands[opIndex];
                                        Interpreter.objectStackSize -= -972663295 * operand;
                                        String joined = Transform.joinStrings(Interpreter.objectStack, Interpreter.objectStackSize * -958551551, operand, 336752511);
                                        Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = joined;
                                        continue;
                                    }

                                    if(38 == opcode) {
                                        if(guard == 41) {
                                            throw new IllegalStateException();
                                        }

                                        // Opcodes 38 and 39 discard the top int or the top object
                                        // without reading it.
                                        Counter.counter -= 1067489989;
                                        continue;
                                    }

                                    if(39 == opcode) {
                                        if(guard == 41) {
                                            throw new IllegalStateException();
                                        }

                                        Interpreter.objectStackSize -= -972663295;
                                        continue;
                                    }

                                    if(opcode == 40) {
                                        // Call: move the arguments into the callee's locals and push the current frame.
                                        if(guard == 41) {
                                            throw new IllegalStateException();
                                        }

                                        // Calls nest at most 50 deep; a call made while 50 frames
                                        // are saved throws. The exception is reported with the
                                        // trace of the active frames.
                                        if(50 == 1787865491 * Interpreter.callDepth) {
                                            if(guard == 41) {
                                                throw new IllegalStateException();
                                            }

                                            throw new RuntimeException();
                                        }

                                        // Loads the callee script by id and allocates its locals
                                        // from its own count fields, in the same way the entry
                                        // script was set up.
                                        ClientScript nextCursor = RouteFinder.loadItemDefinition(intOperands[opIndex], (byte) 61);
                                        int[] newInts = new int[nextCursor.localCount * 1421766029];
                                        Object[] newObjects = new Object[1078233345 * nextCursor.intArgCount];
                                        long[] newLongs = new long[995488733 * nextCursor.headerFlags];

                                        // The top stringArgCount ints become the callee's first
                                        // int locals in push order. With ints 4, 7, 9 on the stack
                                        // and a count of 2, newInts starts with 7, 9. The object
                                        // and long copies use argCount and codeLength in the same
                                        // way.
                                        if(nextCursor.stringArgCount * -24728211 >= 0) {
                                            System.arraycopy(Interpreter.intStack, Counter.counter * 1086968845 - -24728211 * nextCursor.stringArgCount + 0,
                                                    newInts, 0, -24728211 * nextCursor.stringArgCount);
                                        }

                                        if(nextCursor.argCount * -503613011 >= 0) {
                                            if(guard == 41) {
                                                throw new IllegalStateException();
                                            }

                                            System.arraycopy(Interpreter.objectStack,
                                                    Interpreter.objectStackSize * -958551551 - -503613011 * nextCursor.argCount + 0,
                                                    newObjects, 0, -503613011 * nextCursor.argCount);
                                        }

                                        if(671603763 * nextCursor.codeLength >= 0) {
                                            if(guard == 41) {
                                                throw new IllegalStateException();
                                            }

                                            System.arraycopy(Interpreter.longStack,
                                                    -2019452009 * PlayerState.sequence - 671603763 * nextCursor.codeLength + 0,
                                                    newLongs, 0, nextCursor.codeLength * 671603763);
                                        }

                                        // The stack depths are lowered only after the copies, so
                                        // the arguments are consumed. Lowering them first would
                                        // move the copy window below the real arguments.
                                        Counter.counter -= nextCursor.stringArgCount * 420939489;
                                        Interpreter.objectStackSize -= nextCursor.argCount * 82417581;
                                        PlayerState.sequence -= -2094659643 * nextCursor.codeLength;
                                        // The frame must capture the caller's locals before the
                                        // static references are replaced with the callee's arrays
                                        // a few lines below.
                                        ScriptFrame frame = new ScriptFrame();
                                        frame.cursor = activeCursor;
                                        frame.seed = 672956533 * opIndex;
                                        frame.buffer = EntryManager.sharedIndexes;
                                        frame.pool = ClanSettingBitsUpdate.scratch;
                                        frame.hashes = Context.timestamps;
                                        Interpreter.callStack[(Interpreter.callDepth += 99998875) * 1787865491 - 1] = frame;
                                        client.setCursor(nextCursor);
                                        activeCursor = nextCursor;
                                        opcodes = activeCursor.opcodes;
                                        intOperands = activeCursor.intOperands;
                                        // Resets to -1 so the next fetch starts the callee at
                                        // instruction 0.
                                        client.currentOpIndex = -1;
                                        opIndex = -1;
                                        EntryManager.sharedIndexes = newInts;
                                        ClanSettingBitsUpdate.scratch = newObjects;
                                        Context.timestamps = newLongs;
                                    } else {
                                        if(opcode == 42) {
                                            if(guard == 41) {
                                                throw new IllegalStateException();
                                            }

                                            // Opcodes 42 and 43 read or write an int in
                                            // ClanSettingsUpdate.sharedCache at the operand key.
                                            // Opcodes 51 and 52 do the same with longs, and 49 and
                                            // 50 with strings.
                                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ClanSettingsUpdate.sharedCache.getInt(intOperands[opIndex], (byte) -53);
                                            continue;
                                        }

                                        if(opcode == 43) {
                                            if(guard == 41) {
                                                return;
                                            }

                                            ClanSettingsUpdate.sharedCache.putInt(intOperands[opIndex], Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte) 20);
                                        } else {
                                            if(51 == opcode) {
                                                if(guard == 41) {
                                                    throw new IllegalStateException();
                                                }

                                                Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = SharedCache.getLongOf(ClanSettingsUpdate.sharedCache, intOperands[opIndex], -636698518);
                                                continue;
                                            }

                                            if(opcode == 52) {
                                                if(guard == 41) {
                                                    throw new IllegalStateException();
                                                }

                                                ClanSettingsUpdate.sharedCache.putLong(intOperands[opIndex], Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009]);
                                                continue;
                                            }

                                            if(44 == opcode) {
                                                if(guard == 41) {
                                                    throw new IllegalStateException();
                                                }

                                                // Opcode 44 creates an array in an object local. The
                                                // operand's high 16 bits give the slot and its low
                                                // 16 bits give a type code, so operand 196713 means
                                                // slot 3 and type 105. The size is popped from the
                                                // int stack.
                                                int slot = intOperands[opIndex] >> 16;
                                                int typeCode = intOperands[opIndex] & '\uffff';
                                                int size = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                // Only sizes from 0 to 5000 are accepted; a negative
                                                // size or one above 5000 reaches the
                                                // RuntimeException below.
                                                if(size >= 0) {
                                                    if(guard == 41) {
                                                        throw new IllegalStateException();
                                                    }

                                                    if(size <= 5000) {
                                                        // Type 115 makes a STRING array filled with "".
                                                        // Types 105 and 49 make an INTEGER array with fill
                                                        // 0, and any other type makes an INTEGER array with
                                                        // fill -1. The size is passed as both size
                                                        // arguments.
                                                        if(typeCode == 115) {
                                                            if(guard == 41) {
                                                                return;
                                                            }

                                                            ClanSettingBitsUpdate.scratch[slot] = new CountSource(ValueType.STRING, "", size, size);
                                                            continue;
                                                        }

                                                        if(typeCode != 105) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            if(typeCode != 49) {
                                                                ClanSettingBitsUpdate.scratch[slot] = new CountSource(ValueType.INTEGER, Integer.valueOf(-1), size, size);
                                                                continue;
                                                            }

                                                            if(guard == 41) {
                                                                return;
                                                            }
                                                        }

                                                        ClanSettingBitsUpdate.scratch[slot] = new CountSource(ValueType.INTEGER, Integer.valueOf(0), size, size);
                                                        continue;
                                                    }

                                                    if(guard == 41) {
                                                        throw new IllegalStateException();
                                                    }
                                                }

                                                throw new RuntimeException();
                                            }

                                            if(opcode == 45) {
                                                // Opcode 45 reads one element from the array in the
                                                // operand's object local. The index is popped from
                                                // the int stack and range-checked before use.
                                                CountSource array = MapLoader.castSceneObject(intOperands[opIndex], ClanSettingBitsUpdate.scratch[intOperands[opIndex]], -1209561046);
                                                int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                LoadPriorityComparator.checkRange(array, index, (byte) 85);
                                                // INTEGER arrays push the element onto the int
                                                // stack, and every other type pushes it onto the
                                                // object stack.
                                                if(ValueType.INTEGER == array.type) {
                                                    if(guard == 41) {
                                                        throw new IllegalStateException();
                                                    }

                                                    Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = array.getIntArray((byte) 6)[index];
                                                    continue;
                                                }

                                                Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = CountSource.getObjectArray(array, -68011733)[index];
                                                continue;
                                            }

                                            if(46 == opcode) {
                                                if(guard == 41) {
                                                    return;
                                                }

                                                // Opcode 46 stores into the array in the operand's
                                                // object local. An array whose growable flag is
                                                // false is rejected with a RuntimeException before
                                                // any stack value is popped.
                                                CountSource array = MapLoader.castSceneObject(intOperands[opIndex], ClanSettingBitsUpdate.scratch[intOperands[opIndex]], -2031755244);
                                                if(!array.growable) {
                                                    if(guard == 41) {
                                                        throw new IllegalStateException();
                                                    }

                                                    throw new RuntimeException();
                                                }

                                                if(ValueType.INTEGER == array.type) {
                                                    if(guard == 41) {
                                                        throw new IllegalStateException();
                                                    }

                                                    // For an INTEGER array, two ints are popped: the
                                                    // earlier-pushed one is the index and the later one
                                                    // is the value stored.
                                                    Counter.counter -= 2134979978;
                                                    int index = Interpreter.intStack[1086968845 * Counter.counter];
                                                    LoadPriorityComparator.checkRange(array, index, (byte) 93);
                                                    array.getIntArray((byte) 6)[index] = Interpreter.intStack[1 + 1086968845 * Counter.counter];
                                                    continue;
                                                }

                                                // For other arrays the index is popped from the int
                                                // stack and the value from the object stack.
                                                int index = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                LoadPriorityComparator.checkRange(array, index, (byte) 22);
                                                CountSource.getObjectArray(array, 1931735121)[index] = Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
                                            } else {
                                                if(49 == opcode) {
                                                    String value = ClanSettingsUpdate.sharedCache.getString(intOperands[opIndex], (byte) -65);
                                                    Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = value;
                                                    continue;
                                                }

                                                if(opcode == 50) {
                                                    if(guard == 41) {
                                                        return;
                                                    }

                                                    ClanSettingsUpdate.sharedCache.putString(intOperands[opIndex], (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551], (byte) 51);
                                                } else {
                                                    // Besides 60, this block handles opcodes 61 to 63,
                                                    // 66, 67, 74 and 76. Any other opcode below 100 that
                                                    // no branch matched throws IllegalStateException,
                                                    // which the catch block reports.
                                                    if(opcode != 60) {
                                                        if(opcode == 63) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            // Opcode 63 pushes null onto the object stack.
                                                            Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = null;
                                                            continue;
                                                        }

                                                        if(61 == opcode) {
                                                            // Opcode 61 pushes the instruction's long operand,
                                                            // and opcode 62 discards the top long.
                                                            Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = ClientScript.getLongOperand(activeCursor, opIndex, -156349655);
                                                            continue;
                                                        }

                                                        if(opcode == 62) {
                                                            PlayerState.sequence -= 12751911;
                                                            continue;
                                                        }

                                                        if(opcode == 66) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            // Opcodes 66 and 67 push or pop the long local at
                                                            // the operand index.
                                                            Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = Context.timestamps[intOperands[opIndex]];
                                                            continue;
                                                        }

                                                        if(opcode == 67) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            Context.timestamps[intOperands[opIndex]] = Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009];
                                                            continue;
                                                        }

                                                        if(74 == opcode) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            // Opcodes 74 and 76 look the operand up in
                                                            // PlayerState.sharedBuffer or ModeHolder.mapAtlas
                                                            // and push the result, or push -1 when no element is
                                                            // found.
                                                            Integer integer = PlayerState.sharedBuffer.getElement(intOperands[opIndex], -488469058);
                                                            if(null == integer) {
                                                                if(guard == 41) {
                                                                    throw new IllegalStateException();
                                                                }

                                                                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
                                                                continue;
                                                            }

                                                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = integer;
                                                            continue;
                                                        }

                                                        if(76 == opcode) {
                                                            if(guard == 41) {
                                                                throw new IllegalStateException();
                                                            }

                                                            Integer integer = ModeHolder.mapAtlas.getElement(intOperands[opIndex], -4955);
                                                            if(null == integer) {
                                                                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
                                                            } else {
                                                                Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = integer;
                                                            }
                                                            continue;
                                                        }

                                                        throw new IllegalStateException();
                                                    }

                                                    // Opcode 60 is a switch. It pops an int and looks it
                                                    // up in the switch table chosen by the operand. A
                                                    // hit jumps relative by the node's value, with the
                                                    // same one-past landing as opcode 6, and a miss
                                                    // falls through to the next instruction.
                                                    IntNode table = (IntNode) activeCursor.switchTables[intOperands[opIndex]].find(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
                                                    if(null != table) {
                                                        if(guard == 41) {
                                                            return;
                                                        }

                                                        opIndex = client.currentOpIndex = opIndex + table.value;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in argument copying or the loop ends up here, including the limit,
                // depth and unknown-opcode throws. The report lists the current script's hash,
                // then every saved frame's hash from innermost to outermost, then the last opcode.
                // At depth 2 that is current, frame 1, frame 0, opcode.
                failed = 1;
                StringBuilder builder = new StringBuilder(30);
                builder.append("").append(activeCursor.hash).append(" ");

                for(int frameIndex = 1787865491 * Interpreter.callDepth - 1; frameIndex >= 0; --frameIndex) {
                    if(guard == 41) {
                        throw new IllegalStateException();
                    }

                    builder.append("").append(Interpreter.callStack[frameIndex].cursor.hash).append(" ");
                }

                builder.append("").append(opcode);
                ErrorReporter.report(builder.toString(), e, (short) 17775);
            } finally {
                // Flush queued interactions and warn when the op count reached the warning threshold.
                while(!Interpreter.pendingDialogs.isEmpty()) {
                    if(guard == 41) {
                        throw new IllegalStateException();
                    }

                    // Queued dialogs are drained in insertion order, whether the run succeeded or
                    // failed, and each becomes one interaction call built from its target position
                    // and two texts.
                    CounterSet dialog = (CounterSet) Interpreter.pendingDialogs.remove(0);
                    ContentType.sendInteraction(CounterSet.getTargetX(dialog, -1628379052), CounterSet.getTargetY(dialog, 474726506), dialog.getTextA(-211955735), dialog.getTextB((byte) -35), "", 1181920614);
                }

                // The flag is cleared before flushing, so the flush runs at most once per run
                // however many requests were raised.
                if(Interpreter.pendingRefresh) {
                    Interpreter.pendingRefresh = false;
                    RouteSearchBuffer.flushPendingUpdates((byte) 0);
                }

                // The warning is logged only for runs that finished without an exception. With a
                // threshold of 200000 and a final count of 250000, the message gives the script
                // name, 250000 and maxOpCount.
                if(failed == 0) {
                    if(guard == 41) {
                        throw new IllegalStateException();
                    }

                    if(warnThreshold > 0) {
                        if(guard == 41) {
                            throw new IllegalStateException();
                        }

                        if(180562539 * Interpreter.opCounter >= warnThreshold) {
                            if(guard == 41) {
                                throw new IllegalStateException();
                            }

                            ErrorReporter.report(new StringBuilder().append("Warning: Script ").append(activeCursor.scriptName).append(" finished at op count ").append(180562539 * Interpreter.opCounter).append(" of max ").append(maxOpCount).toString(), null, (short) 17151);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException thrown outside the inner handler, such as one from reading
            // arguments or from the finally block, is passed to ErrorWrapper.wrapException with a
            // fixed label, and the result is rethrown.
            throw ErrorWrapper.wrapException(e, new StringBuilder().append("ol.ae(").append(')').toString());
        }

    }
}
