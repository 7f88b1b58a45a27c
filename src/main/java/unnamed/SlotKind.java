/*
 * SlotKind defines six fixed kinds, NONE through MAX. Each stores its id, ordinal and code as the
 * argument times a fixed multiplier, and its getters multiply those fields again. Most of the file
 * is executeOpcode, a script-instruction handler for opcodes 3181, 3182 and 3200 to 3222. It pops
 * its arguments from Interpreter.intStack by moving Counter.counter. It then reads, writes or
 * reports the value range of device and game options, mostly kept in ChatLine.renderer, and pushes
 * any result back. fillRange fills part of a CountSource buffer according to its element type, and
 * lookupHandle and findByPair fetch a chat line from ChatRegistry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The six static instances below are the only ones this class creates. The KeyedConstant methods
 * getValue and getCount both report the product derived from level.
 */
public class SlotKind implements KeyedConstant {

  /**
   * Looks the id up in the table that EntityUpdater.getStates((byte)209) returns. A null result is
   * replaced with NONE, so callers never get null, and they cannot tell a miss apart from a stored
   * NONE.
   */
  static SlotKind fromId(int id) {
    SlotKind kind = (SlotKind)ResourceCache.get(EntityUpdater.getStates((byte)209), id, 1966423197);
    
    if (kind == null) {
        kind = NONE;
    }
    
    return kind;
  }

  /**
   * Gives the same product as getCodeValue and getCodeOf: the stored code times 892210963. For
   * NONE, which is built with code 0, the stored code is 0 and so is this result.
   */
  int getCode(byte dummy) {
    try {
      return code * 892210963;
   } catch (RuntimeException e) {
      // The label passed to wrapException marks which method the wrapped error came from;
      // lookupHandle passes the same label.
      throw ErrorWrapper.wrapException(e, "ri.az(" + ')');
   }
  }

  /**
   * Set once in the constructor to the code argument times -1247669477, and read only through the
   * getters, which multiply it again.
   */
  final int code;
  static final int limit = 66;
  /**
   * Holds the ordinal argument times 1692146881; getValue and getCount multiply it by -978160831.
   */
  final int level;

  /**
   * Returns the same level-derived product as getCount.
   */
  @Override
  public int getValue(int value) {
    try {
      return level * -978160831;
   } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "ri.ah(" + ')');
   }
  }

  /**
   * Holds the id argument times 136275553.
   */
  final int index;
  /**
   * Uses the multiplier -660308155 rather than the 892210963 that getCode, getCodeValue and
   * getCodeOf use, so its result cannot stand in for theirs.
   */
  int getCodeAlt() {
    return code * -660308155;
  }

  /**
   * Same product as getValue; both read level.
   */
  @Override
  public int getCount() {
    return level * -978160831;
  }
  
  /**
   * Static form of getCodeValue. kind must not be null, because its field is read directly and a
   * null would raise NullPointerException.
   */
  public static int getCodeOf(SlotKind kind) {
    return kind.code * 892210963;
 }

 int getCodeValue() {
    return code * 892210963;
 }

  /**
   * Same NONE fallback as fromId, but against the table from EntityUpdater.getStates((byte)208).
   */
  static SlotKind fromCode(int code) {
    SlotKind kind = (SlotKind)ResourceCache.get(EntityUpdater.getStates((byte)208), code, 1526169327);
    if(null == kind) {
       kind = NONE;
    }

    return kind;
 }

 /**
  * Same NONE fallback, against the table from getStates((byte)216). The three lookups differ only
  * in that byte argument and in the constant passed to ResourceCache.get.
  */
 static SlotKind fromSlot(int slot) {
    SlotKind kind = (SlotKind)ResourceCache.get(EntityUpdater.getStates((byte)216), slot, 1774522157);
    if(null == kind) {
       kind = NONE;
    }

    return kind;
 }

 /**
  * valueArray, values and copyValues each build a new six-element array in the same order, NONE
  * first. A caller may therefore change its array without affecting any other caller's.
  */
 static SlotKind[] valueArray() {
    return new SlotKind[]{NONE, DEFAULT, LOW, MEDIUM, HIGH, MAX};
 }

  public static final int defaultValue = 17;

  static final int bitSize = 32;

  /**
   * Each field is its argument times a fixed multiplier, so NONE, built from zeros, stores 0 in
   * all three fields. Every instance here passes null for name.
   */
  SlotKind(int id, int ordinal, String name, int code) {
    this.index = id * 136275553;
    this.level = ordinal * 1692146881;
    this.code = code * -1247669477;
  }

  static SlotKind[] values() {
    return new SlotKind[] { NONE, DEFAULT, LOW, MEDIUM, HIGH, MAX};
  }

  static SlotKind[] copyValues() {
    return new SlotKind[] { NONE, DEFAULT, LOW, MEDIUM, HIGH, MAX};
  }

  /**
   * The value fromId, fromCode and fromSlot return when the cache has no entry for the key.
   */
  static final SlotKind NONE = new SlotKind(0, 0, null, 0);

  /**
   * Built with code 9; the PRIMARY alias below refers to this same instance.
   */
  static final SlotKind DEFAULT = new SlotKind(1, 1, null, 9);
  /** The kind whose tracks go to the primary track table: DEFAULT. */
  static final SlotKind PRIMARY = DEFAULT;

  /**
   * LOW and MAX are both built with code 3, so values derived from code alone cannot tell them
   * apart; their id and ordinal still differ.
   */
  static final SlotKind LOW = new SlotKind(2, 2, null, 3);

  static final SlotKind MEDIUM = new SlotKind(3, 3, null, 6);

  static final SlotKind HIGH = new SlotKind(4, 4, null, 1);

  static final SlotKind MAX = new SlotKind(5, 5, null, 3);

  /**
   * Fills the buffer range [from, end) with value, and buffer.type chooses the backing array.
   * value must match that type, Integer for INTEGER and Long for LONG. Otherwise the cast throws
   * ClassCastException, which the catch below wraps like any other RuntimeException.
   */
  public static void fillRange(CountSource buffer, Object value, int from, int count, byte mode) {
    try {
       MenuBitHelper.submitRequest(buffer, (byte)29);
       // A negative start is raised to 0 before end is computed. So from=-3 with count=5 gives end
       // 5 and fills indices 0 to 4, not -3 to 1.
       if(from < 0) {
          if(mode == 4) {
             throw new IllegalStateException();
          }

          from = 0;
       }

       // end is exclusive, as Arrays.fill expects.
       int end = from + count;
       // A negative count, or a sum that overflowed past Integer.MAX_VALUE and wrapped negative,
       // means fill to the end of the buffer. For example, from=10 with count=Integer.MAX_VALUE
       // gives a negative end, which is replaced by the size.
       if(count < 0 || end < 0) {
          end = buffer.getSize(-1319526466);
       } else if(mode == 4) {
          throw new IllegalStateException();
       } else if(end > buffer.getSize(-705571288)) {
          if(mode == 4) {
             throw new IllegalStateException();
          }

          end = buffer.getSize(-1319526466);
       }

       // INTEGER and LONG buffers are filled through their primitive arrays with the unboxed
       // value; every other type goes to the array from CountSource.getObjectArray.
       if(ValueType.INTEGER == buffer.type) {
          if(mode == 4) {
             throw new IllegalStateException();
          }

          Arrays.fill(buffer.getIntArray((byte)6), from, end, ((Integer)value).intValue());
       } else if(ValueType.LONG == buffer.type) {
          Arrays.fill(buffer.getLongArray(-187780481), from, end, ((Long)value).longValue());
       } else {
          // value is stored as is, so the same reference ends up in every position of the range.
          Arrays.fill(CountSource.getObjectArray(buffer, -1017487088), from, end, value);
       }

    } catch (RuntimeException e) {
       throw ErrorWrapper.wrapException(e, "ri.aa(" + ')');
    }
 }

  /**
   * Handles one script instruction and returns 1 when the opcode is one it knows, 2 otherwise. A
   * pop lowers Counter.counter by a step constant and reads the slot that the counter times
   * 1086968845 points to. A push raises the counter by the same step and writes one below that
   * scaled position. When delta is not 131072, most paths throw IllegalStateException before
   * touching the stack.
   */
  static int executeOpcode(int opcode, ClientScript cursor, boolean flag, int delta) {
    try {
       // 3200 reads three entries, at base, base+1 and base+2 after a single counter drop, and
       // passes them to ModelStore.buffer.add; nothing is pushed.
       if(3200 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          Counter.counter -= -1092497329;
          ModelStore.buffer.add(Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[1 + 1086968845 * Counter.counter], Interpreter.intStack[2 + 1086968845 * Counter.counter], -1768951785);
          return 1;
       }

       // 3201 reads five entries. The first goes into a one-element list, and the other four are
       // passed with that list to SongListStarter.sortRange. 3221 below does the same with a
       // two-element list.
       if(3201 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          Counter.counter -= 1042482649;
          int entry = Interpreter.intStack[Counter.counter * 1086968845];
          int arg1 = Interpreter.intStack[1 + Counter.counter * 1086968845];
          int arg2 = Interpreter.intStack[1086968845 * Counter.counter + 2];
          int arg3 = Interpreter.intStack[3 + 1086968845 * Counter.counter];
          int arg4 = Interpreter.intStack[4 + Counter.counter * 1086968845];
          ArrayList list = new ArrayList<>();
          list.add(Integer.valueOf(entry));
          SongListStarter.sortRange(list, arg1, arg2, arg3, arg4, -1759762923);
          return 1;
       }

       // 3202 reads two entries and hands them to SortedRecordList.spawnEntity.
       if(3202 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          Counter.counter -= 2134979978;
          SortedRecordList.spawnEntity(Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[Counter.counter * 1086968845 + 1], (byte)34);
          return 1;
       }

       // From here on, opcodes are sorted into three shared blocks. 3212, 3213, 3209, 3181, 3203,
       // 3205 and 3207 go to the option-setting code at the end. 3214, 3215, 3210, 3182, 3204,
       // 3206 and 3208 go to the option-reading block. 3217 and 3219 go to the range block. An
       // opcode that matches one of these nested tests skips the rest of the nest and falls
       // through to its group's block.
       if(opcode != 3212) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          if(3213 != opcode) {
             if(delta != 131072) {
                throw new IllegalStateException();
             }

             if(opcode != 3209) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                if(3181 != opcode) {
                   if(delta != 131072) {
                      throw new IllegalStateException();
                   }

                   if(3203 != opcode) {
                      if(delta != 131072) {
                         throw new IllegalStateException();
                      }

                      if(opcode != 3205) {
                         if(opcode != 3207) {
                            if(3214 != opcode) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               if(3215 != opcode) {
                                  if(delta != 131072) {
                                     throw new IllegalStateException();
                                  }

                                  if(opcode != 3210) {
                                     if(delta != 131072) {
                                        throw new IllegalStateException();
                                     }

                                     if(3182 != opcode && 3204 != opcode) {
                                        if(delta != 131072) {
                                           throw new IllegalStateException();
                                        }

                                        if(opcode != 3206) {
                                           if(delta != 131072) {
                                              throw new IllegalStateException();
                                           }

                                           if(opcode != 3208) {
                                              // 3211 is accepted and changes nothing, not even the
                                              // stack.
                                              if(3211 == opcode) {
                                                 return 1;
                                              }

                                              // 3216 pops an option id and pushes 1 if it names a
                                              // DeviceOption other than NONE, else 0. An unknown
                                              // id pushes 0 instead of throwing, unlike the range,
                                              // read and set paths.
                                              if(opcode == 3216) {
                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }

                                                 // The pop and the later push move the counter by the
                                                 // same step, so it ends where it started.
                                                 int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                 int active = 0;
                                                 DeviceOption option = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)97), optionId, 303042266);
                                                 if(null != option) {
                                                    if(delta != 131072) {
                                                       throw new IllegalStateException();
                                                    }

                                                    int state;
                                                    if(DeviceOption.NONE != option) {
                                                       if(delta != 131072) {
                                                          throw new IllegalStateException();
                                                       }

                                                       state = 1;
                                                    } else {
                                                       state = 0;
                                                    }

                                                    active = state;
                                                 }

                                                 Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = active;
                                                 return 1;
                                              }

                                              // 3218 is the GameOption counterpart of 3216, with
                                              // its lookup in the table from
                                              // RouteFinder.getDirections.
                                              if(3218 == opcode) {
                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }

                                                 int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                 int active = 0;
                                                 GameOption option = (GameOption)ResourceCache.get(RouteFinder.getDirections(-477715433), optionId, -971021693);
                                                 if(option != null) {
                                                    active = option != GameOption.NONE ? 1 : 0;
                                                 }

                                                 Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = active;
                                                 return 1;
                                              }

                                              if(opcode != 3217) {
                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }

                                                 if(3219 != opcode) {
                                                    // 3220 reads two entries for
                                                    // SceneUtils.rebuildLists.
                                                    if(3220 == opcode) {
                                                       if(delta != 131072) {
                                                          throw new IllegalStateException();
                                                       }

                                                       Counter.counter -= 2134979978;
                                                       SceneUtils.rebuildLists(Interpreter.intStack[1086968845 * Counter.counter], Interpreter.intStack[Counter.counter * 1086968845 + 1], 1833400564);
                                                       return 1;
                                                    }

                                                    // 3221 reads two list entries followed by the four
                                                    // sortRange arguments.
                                                    if(opcode == 3221) {
                                                       if(delta != 131072) {
                                                          throw new IllegalStateException();
                                                       }

                                                       Counter.counter -= 2109972638;
                                                       int entry1 = Interpreter.intStack[1086968845 * Counter.counter];
                                                       int entry2 = Interpreter.intStack[1 + 1086968845 * Counter.counter];
                                                       int arg1 = Interpreter.intStack[2 + 1086968845 * Counter.counter];
                                                       int arg2 = Interpreter.intStack[1086968845 * Counter.counter + 3];
                                                       int arg3 = Interpreter.intStack[4 + Counter.counter * 1086968845];
                                                       int arg4 = Interpreter.intStack[Counter.counter * 1086968845 + 5];
                                                       ArrayList list = new ArrayList<>();
                                                       list.add(Integer.valueOf(entry1));
                                                       list.add(Integer.valueOf(entry2));
                                                       SongListStarter.sortRange(list, arg1, arg2, arg3, arg4, -1759762923);
                                                       return 1;
                                                    }

                                                    // 3222 reads four entries for Base64.arrangeSlots.
                                                    if(opcode == 3222) {
                                                       if(delta != 131072) {
                                                          throw new IllegalStateException();
                                                       }

                                                       Counter.counter -= -25007340;
                                                       Base64.arrangeSlots(Interpreter.intStack[Counter.counter * 1086968845], Interpreter.intStack[1086968845 * Counter.counter + 1], Interpreter.intStack[2 + Counter.counter * 1086968845], Interpreter.intStack[3 + Counter.counter * 1086968845], -242057164);
                                                       return 1;
                                                    }

                                                    // An opcode that no test matched returns 2 here
                                                    // without moving Counter.counter.
                                                    return 2;
                                                 }

                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }
                                              }

                                              // value range of an option: pushes minimum, then maximum
                                              DeviceOption device = DeviceOption.NONE;
                                              // device and game both start as NONE, and exactly
                                              // one is replaced: 3217 sets a device option and
                                              // 3219 sets a game option. The switch below uses the
                                              // device table only while game is still NONE.
                                              GameOption game = GameOption.NONE;
                                              int defaultMin = -1;
                                              int defaultMax = -1;
                                              if(opcode == 3217) {
                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }

                                                 // An id with no device option is an error here, not
                                                 // a 0 result as it is for 3216.
                                                 int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                 device = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)19), optionId, 1664530126);
                                                 if(device == null) {
                                                    if(delta != 131072) {
                                                       throw new IllegalStateException();
                                                    }

                                                    throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                                                 }
                                              }

                                              if(3219 == opcode) {
                                                 int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                                                 game = (GameOption)ResourceCache.get(RouteFinder.getDirections(-317363014), optionId, 922971775);
                                                 if(null == game) {
                                                    if(delta != 131072) {
                                                       throw new IllegalStateException();
                                                    }

                                                    throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                                                 }
                                              }

                                              int max;
                                              int min;
                                              // Ranges by device code product: 1 to 3 give 0..1, 4
                                              // gives 0..Integer.MAX_VALUE, 5 gives 0..100, and
                                              // any other value throws. For example, a product of
                                              // 5 pushes 0 and then 100.
                                              if(game == GameOption.NONE) {
                                                 if(delta != 131072) {
                                                    throw new IllegalStateException();
                                                 }

                                                 switch(device.code * -1302437293) {
                                                 case 1:
                                                 case 2:
                                                 case 3:
                                                    min = 0;
                                                    max = 1;
                                                    break;
                                                 case 4:
                                                    min = 0;
                                                    max = Integer.MAX_VALUE;
                                                    break;
                                                 case 5:
                                                    min = 0;
                                                    max = 100;
                                                    break;
                                                 default:
                                                    throw new RuntimeException(String.format("Unkown device option: %s.", new Object[]{device}));
                                                 }
                                              } else {
                                                 // Game code products: 1 gives 0..1, and 2 to 4 give
                                                 // 0..100; anything else throws.
                                                 switch(game.code * -2145197289) {
                                                 case 1:
                                                    min = 0;
                                                    max = 1;
                                                    break;
                                                 case 2:
                                                 case 3:
                                                 case 4:
                                                    min = 0;
                                                    max = 100;
                                                    break;
                                                 default:
                                                    throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{game}));
                                                 }
                                              }

                                              // min is pushed first, so max ends up on top of the
                                              // stack.
                                              Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = min;
                                              Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = max;
                                              return 1;
                                           }

                                           if(delta != 131072) {
                                              throw new IllegalStateException();
                                           }
                                        }
                                     }
                                  }
                               }
                            }

                            // read the current value of an option
                            DeviceOption device = DeviceOption.NONE;
                            // One of the opcode checks below fills in device or game. The fixed
                            // opcodes 3182, 3204, 3206 and 3208 choose a preset option and pop
                            // nothing, so they need no argument on the stack.
                            GameOption game = GameOption.NONE;
                            int value = 0;
                            if(3214 == opcode) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                               device = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)113), optionId, 1099431449);
                               if(device == null) {
                                  if(delta != 131072) {
                                     throw new IllegalStateException();
                                  }

                                  throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
                               }
                            }

                            if(3215 == opcode) {
                               int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                               game = (GameOption)ResourceCache.get(RouteFinder.getDirections(-503326901), optionId, 1969588133);
                               if(game == null) {
                                  if(delta != 131072) {
                                     throw new IllegalStateException();
                                  }

                                  throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
                               }
                            }

                            // 3210 accepts an id of either kind. The device table is tried first
                            // and the game table only when it has no entry, so an id present in
                            // both resolves to the device option.
                            if(3210 == opcode) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
                               device = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)101), optionId, 1803690984);
                               if(null == device) {
                                  if(delta != 131072) {
                                     throw new IllegalStateException();
                                  }

                                  game = (GameOption)ResourceCache.get(RouteFinder.getDirections(-552312493), optionId, 224192660);
                                  if(game == null) {
                                     throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
                                  }
                               }
                            } else if(3182 == opcode) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               device = DeviceOption.HUGE;
                            } else if(opcode == 3204) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               game = GameOption.MEDIUM;
                            } else if(opcode == 3206) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               game = GameOption.MEDIUM_HIGH;
                            } else if(3208 == opcode) {
                               if(delta != 131072) {
                                  throw new IllegalStateException();
                               }

                               game = GameOption.MAX;
                            }

                            int result;
                            // Reads the current setting. Boolean settings come back as 1 or 0, and
                            // the others as the int their holder returns.
                            if(GameOption.NONE == game) {
                               switch(-1302437293 * device.code) {
                               case 1:
                                  result = ChatLine.renderer.isUsernameHidden((byte)-70) ? 1 : 0;
                                  break;
                               case 2: {
                                  int state;
                                  if(GameSettings.isShowTooltipsStatic(ChatLine.renderer, -1294597089)) {
                                     if(delta != 131072) {
                                        throw new IllegalStateException();
                                     }

                                     state = 1;
                                  } else {
                                     state = 0;
                                  }

                                  result = state;
                                  break;
                               }
                               case 3: {
                                  int state;
                                  if(GameSettings.isMutedStatic(ChatLine.renderer, -466538822)) {
                                     if(delta != 131072) {
                                        throw new IllegalStateException();
                                     }

                                     state = 1;
                                  } else {
                                     state = 0;
                                  }

                                  result = state;
                                  break;
                               }
                               case 4:
                                  result = GameSettings.getScrollSpeedStatic(ChatLine.renderer, -1232624052);
                                  break;
                               case 5:
                                  result = SkillTable.getSkillValue(593619663);
                                  break;
                               case 6:
                                  // The float is multiplied by 100 and truncated toward zero by
                                  // the int cast, so 0.755F gives 75.
                                  result = (int)(GameSettings.getOpacityPercent(ChatLine.renderer, 278874908) * 100.0F);
                                  break;
                               case 7: {
                                  int state;
                                  if(GameSettings.isFullscreenStatic(ChatLine.renderer, 1158937497)) {
                                     if(delta != 131072) {
                                        throw new IllegalStateException();
                                     }

                                     state = 1;
                                  } else {
                                     state = 0;
                                  }

                                  result = state;
                                  break;
                               }
                               default:
                                  throw new RuntimeException(String.format("Unkown device option: %s.", new Object[]{device}));
                               }
                            } else {
                               // Game code products 2 to 4 read their values from TileRenderer,
                               // LongTable and CharacterHolder respectively.
                               switch(game.code * -2145197289) {
                               case 1: {
                                  int state;
                                  if(ChatLine.renderer.isEnabledStatic(180667137)) {
                                     if(delta != 131072) {
                                        throw new IllegalStateException();
                                     }

                                     state = 1;
                                  } else {
                                     state = 0;
                                  }

                                  result = state;
                                  break;
                               }
                               case 2:
                                  result = TileRenderer.readLevel(325275386);
                                  break;
                               case 3:
                                  result = LongTable.getLong((byte)1);
                                  break;
                               case 4:
                                  result = CharacterHolder.resolveHandle(1344403359);
                                  break;
                               default:
                                  throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{game}));
                               }
                            }

                            // Every read opcode pushes exactly one value, whether or not it popped
                            // an id.
                            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = result;
                            return 1;
                         }

                         if(delta != 131072) {
                            throw new IllegalStateException();
                         }
                      }
                   }
                }
             }
          }
       }

       // set the value of an option
       DeviceOption device = DeviceOption.NONE;
       GameOption game = GameOption.NONE;
       // The value is popped before the option id, so a script must push the id first and the
       // value last. The fixed opcodes 3181, 3203, 3205 and 3207 pop only the value.
       int value = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
       if(3212 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
          device = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)83), optionId, -238865727);
          if(device == null) {
             if(delta != 131072) {
                throw new IllegalStateException();
             }

             throw new RuntimeException(String.format("Unrecognized device option %d", new Object[]{Integer.valueOf(optionId)}));
          }
       }

       if(3213 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
          game = (GameOption)ResourceCache.get(RouteFinder.getDirections(558103891), optionId, 2009231980);
          if(game == null) {
             if(delta != 131072) {
                throw new IllegalStateException();
             }

             throw new RuntimeException(String.format("Unrecognized game option %d", new Object[]{Integer.valueOf(optionId)}));
          }
       }

       // 3209 resolves its id the way 3210 does: device table first, then game table.
       if(3209 == opcode) {
          int optionId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
          device = (DeviceOption)ResourceCache.get(InputFieldTextListener.getTypes((byte)102), optionId, -43509366);
          if(device == null) {
             if(delta != 131072) {
                throw new IllegalStateException();
             }

             game = (GameOption)ResourceCache.get(RouteFinder.getDirections(822220982), optionId, 983393456);
             if(null == game) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                throw new RuntimeException(String.format("Unrecognized client option %d", new Object[]{Integer.valueOf(optionId)}));
             }
          }
       } else if(3181 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          device = DeviceOption.HUGE;
       } else if(3203 == opcode) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          game = GameOption.MEDIUM;
       } else if(3205 == opcode) {
          game = GameOption.MEDIUM_HIGH;
       } else if(opcode == 3207) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          game = GameOption.MAX;
       }

       // With game still NONE the device switch applies; otherwise the game switch below does.
       if(GameOption.NONE == game) {
          if(delta != 131072) {
             throw new IllegalStateException();
          }

          switch(device.code * -1302437293) {
          case 1: {
             GameSettings settings = ChatLine.renderer;
             boolean enabled;
             // Boolean settings treat only 1 as true; 0, 2 or -1 all turn the setting off.
             if(value == 1) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                enabled = true;
             } else {
                enabled = false;
             }

             settings.setUsernameHidden(enabled, 415567645);
             break;
          }
          case 2: {
             GameSettings settings = ChatLine.renderer;
             boolean enabled;
             if(1 == value) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                enabled = true;
             } else {
                enabled = false;
             }

             GameSettings.setShowTooltipsChecked(settings, enabled, -1527212326);
             break;
          }
          case 3: {
             GameSettings settings = ChatLine.renderer;
             boolean enabled;
             if(1 == value) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                enabled = true;
             } else {
                enabled = false;
             }

             settings.setMuted(enabled, (byte)7);
             break;
          }
          case 4:
             // A negative scroll speed is raised to 0, and there is no upper bound here, which
             // matches the 0..Integer.MAX_VALUE range reported for device code 4.
             if(value < 0) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                value = 0;
             }

             ChatLine.renderer.setScrollSpeed(value, (byte)29);
             break;
          case 5:
             // Brightness is passed to ModeHolder, while the other device settings go through
             // ChatLine.renderer.
             ModeHolder.setBrightness(value, (byte)0);
             break;
          case 6:
             // After the setter, CacheGroup.clearGroup is called.
             ChatLine.renderer.setTooltipDelay(value, -873665489);
             CacheGroup.clearGroup(1944140158);
             break;
          case 7: {
             GameSettings settings = ChatLine.renderer;
             boolean enabled;
             if(value == 1) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                enabled = true;
             } else {
                enabled = false;
             }

             settings.setFullscreen(enabled, -1218669393);
             break;
          }
          default:
             throw new RuntimeException(String.format("Unkown device option: %s.", new Object[]{device}));
          }
       } else {
          switch(game.code * -2145197289) {
          case 1: {
             GameSettings settings = ChatLine.renderer;
             boolean enabled;
             if(value == 1) {
                if(delta != 131072) {
                   throw new IllegalStateException();
                }

                enabled = true;
             } else {
                enabled = false;
             }

             settings.setEnabled(enabled, -848286235);
             break;
          }
          case 2:
             // The volume value is passed without clamping. Each of the three volume setters is
             // followed by its own extra call: updateSelection, sendPendingPacket or applyVolume.
             ChatLine.renderer.setMusicVolume(value, 1745642471);
             OfferQuantityComparator.updateSelection(1233973117);
             break;
          case 3:
             ChatLine.renderer.setEffectVolume(value, 1376381418);
             ClientUtils2.sendPendingPacket(-459204635);
             break;
          case 4:
             ChatLine.renderer.setAreaVolume(value, (byte)48);
             AreaSounds.applyVolume((byte) 1);
             break;
          default:
             throw new RuntimeException(String.format("Unkown game option: %s.", new Object[]{game}));
          }
       }

       // Setting an option pushes nothing; only the popped arguments leave the stack.
       return 1;
    } catch (RuntimeException e) {
       // Any RuntimeException raised in the handlers, including the option errors thrown above, is
       // rethrown through ErrorWrapper with this method's label.
       throw ErrorWrapper.wrapException(e, "ri.bf(" + ')');
    }
  }

  /**
   * Gets the ChatBuffer for groupId from ChatRegistry.chatsByGroup and asks it for the line at
   * slot. The byte passed on is always (byte)7, whatever dummy holds.
   */
  static ChatLine lookupHandle(int groupId, int slot, byte dummy) {
    try {
       return ChatBuffer.getLineFrom((ChatBuffer)ChatRegistry.chatsByGroup.get(groupId), slot, (byte)7);
    } catch (RuntimeException e) {
       throw ErrorWrapper.wrapException(e, "ri.az(" + ')');
    }
 }


  /** The chat line at slot of the chat group groupId; the form the chat script ops call. */
  static ChatLine findByPair(int groupId, int slot, byte guard) {
    // guard becomes lookupHandle's dummy argument, which lookupHandle does not pass on.
    return lookupHandle(groupId, slot, guard);
  }

}
