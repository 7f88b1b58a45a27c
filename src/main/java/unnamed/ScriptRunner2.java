package unnamed;

public class ScriptRunner2 {

    static final int FLAG_ALT_THREE = 3;
    static final int STATE_READY = 1;
    static final int FLAG_TWO = 2;
    static final int MAX_OPCODE = 74;
    static final int STATE_IDLE = 0;
    static int runCounter;
    static boolean debugEnabled;
    static final int FLAG_FOUR = 4;
    static final int FLAG_THREE = 3;

    /**
     * Stores a script handler on an actor for opcodes 1400 to 1439 and returns 1. It returns 2 for
     * any other opcode, and that includes 1413, 1432 and 1433. All stack reads happen before the
     * opcode is checked, so a 2 result has still consumed its arguments.
     */
    static int executeCommand(int opcode, Cursor cursor, boolean active, int guard) {
        try {
            Actor target;
            if (opcode >= 2000) {
                // At every check in this method, a guard of -479920415 throws
                // IllegalStateException.
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // From 2000 up, the target comes off the int stack and the opcode maps back by
                // 1000, so 2400 acts as 1400.
                opcode -= 1000;
                target = LayerIds.renderTarget.getEntry(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte)-66);
            } else if (active) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // Below 2000, the active flag chooses between the active widget and hostLevel as
                // the target.
                target = ScriptCommands.activeWidget;
            } else {
                target = MapZone.hostLevel;
            }

            // The signature holds one character per argument type. An empty signature gives an
            // args array holding only the script id.
            String signature = (String) Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
            int[] typeArgs = null;
            if (!signature.isEmpty()) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }
                // A trailing 'Y' marks a list of extra int arguments on the stack
                if (signature.charAt(signature.length() - 1) == 'Y') {
                    if (guard == -479920415) {
                        throw new IllegalStateException();
                    }
                    // A count of zero or less leaves typeArgs null, but the 'Y' is still stripped.
                    int count = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                    if (count > 0) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }
                        typeArgs = new int[count];
                        // This fills from the end, so the first value read lands in the last slot
                        // and keeps the script's original order.
                        while (count-- > 0) {
                            if (guard == -479920415) {
                                throw new IllegalStateException();
                            }
                            typeArgs[count] = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                        }
                    }
                    // The 'Y' is dropped here so it is not counted as an argument below.
                    signature = signature.substring(0, signature.length() - 1);
                }
            }

            // Slot 0 is reserved for the script id. For signature "is", args has length 3: [id,
            // int, string].
            Object[] args = new Object[signature.length() + 1];

            // Arguments are read from the last signature character to the first, and each
            // character selects which stack supplies it.
            for (int index = args.length - 1; index >= 1; --index) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                switch (signature.charAt(index - 1)) {
                    case 'W':
                    case 'X':
                    case 's':
                        args[index] = Interpreter.objectStack[(Interpreter.objectStackSize -= -972663295) * -958551551];
                        break;
                    case '\u00cf':
                        args[index] = new Long(Interpreter.longStack[(PlayerState.sequence -= 12751911) * -2019452009]);
                        break;
                    default:
                        args[index] = new Integer(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845]);
                        break;
                }
            }

            // The script id is read last. A value of -1 stores null, which clears the handler, but
            // for 1407, 1414 and 1415 typeArgs is still stored.
            int scriptId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            if (-1 != scriptId) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                args[0] = new Integer(scriptId);
            } else {
                args = null;
            }

            if (1400 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1400 = args;
            } else if (opcode == 1401) {
                target.values1401 = args;
            } else if (opcode == 1402) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1402 = args;
            } else if (1403 == opcode) {
                target.values1403 = args;
            } else if (1404 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1404 = args;
            } else if (opcode == 1405) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1405 = args;
            } else if (1406 == opcode) {
                target.values1406 = args;
            } else if (1407 == opcode) {
                target.values1407 = args;
                target.ints1407 = typeArgs;
            } else if (1408 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1408 = args;
            } else if (1409 == opcode) {
                target.values1409 = args;
            } else if (opcode == 1410) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1410 = args;
            } else if (opcode == 1411) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1411 = args;
            } else if (1412 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1412 = args;
            } else if (opcode == 1414) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1414 = args;
                target.ints1414 = typeArgs;
            } else if (1415 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1415 = args;
                target.ints1415 = typeArgs;
            } else if (opcode == 1416) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1416 = args;
            } else if (1417 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1417 = args;
            } else if (1418 == opcode) {
                target.values1418 = args;
            } else if (1419 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1419 = args;
            } else if (opcode == 1420) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1420 = args;
            } else if (opcode == 1421) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1421 = args;
            } else if (1422 == opcode) {
                target.values1422 = args;
            } else if (opcode == 1423) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1423 = args;
            } else if (1424 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1424 = args;
            } else if (opcode == 1425) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1425 = args;
            } else if (1426 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1426 = args;
            } else if (1427 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1427 = args;
            } else if (1428 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1428 = args;
            } else if (opcode == 1429) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1429 = args;
            } else if (opcode == 1430) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1430 = args;
            } else if (opcode == 1431) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1431 = args;
            } else if (opcode == 1434) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1434 = args;
            } else if (1435 == opcode) {
                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                target.values1435 = args;
            } else {
                if (opcode < 1436 || opcode > 1439) {
                    return 2;
                }

                if (guard == -479920415) {
                    throw new IllegalStateException();
                }

                // Opcodes 1436 to 1439 write to the target's ScriptRunner3 instead. With no owner
                // nothing is stored, yet needsRefresh is still set below.
                ScriptRunner3 owner = Actor.getScriptRunner(target, -1549675463);
                if (owner != null) {
                    if (1436 == opcode) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.scratchObjects = args;
                    } else if (1437 == opcode) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.localObjects = args;
                    } else if (opcode == 1438) {
                        if (guard == -479920415) {
                            throw new IllegalStateException();
                        }

                        owner.staticObjects = args;
                    } else if (opcode == 1439) {
                        owner.paramObjects = args;
                    }
                }
            }

            // This is reached for every handled opcode, including a cleared handler or a missing
            // owner.
            target.needsRefresh = true;
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.at(" + ')');
        }
    }

    /**
     * The class cannot be instantiated, because this constructor always throws.
     */
    ScriptRunner2() throws Throwable {
        throw new Error();
    }

    /**
     * Refreshes only when a script handler exists and the guard is not 571196454.
     */
    static void flushPending(int guard) {
        try {
            if (null != Globals.scriptHandler) {
                if (guard != 571196454) {
                    Globals.scriptHandler.provider.refreshState(GameSettings.getMouseSpeedStatic(ChatLine.renderer, 1895583729));
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.aw(" + ')');
        }
    }

    static void setParamBlocks(Canvas[] paramBlocks, int waypointCount_) {
        try {
            BitUtil.regionTable = paramBlocks;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gz.ah(" + ')');
        }
    }
}
