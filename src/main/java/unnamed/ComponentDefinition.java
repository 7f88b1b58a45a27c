/*
 * Map icon entry that resolves its config id from a record found through its index, asks the
 * shared MapTile loader to build the label that every shape and bounds getter returns, and sizes
 * itself from the icon sprite of its layer record. The constructor runs this loading step, so the
 * instance is filled before any getter is called. The size getters read the width and height
 * fields, which are zero when no sprite exists. The class also holds static helpers: a script
 * handler that reads and pushes values on the shared Interpreter stacks, typed range copying
 * between CountSource arrays, and setters for shared captions and a client flag.
 */
package unnamed;

import java.awt.Font;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

public class ComponentDefinition extends MapIconBase {
   public static int tickCount = 0;
   static final int STATE_TAG = 78;
   /**
    * Builds the WorldMapLabel from the config record. It is final and set before load runs in the
    * constructor, because load calls buildIcon on it.
    */
   final MapTile loader;
   /**
    * Label built by load, reload or loadFields. Every WorldMapLabel getter returns this one
    * object, so it is null until a load has finished.
    */
   WorldMapLabel definition;
   /**
    * Stored as the sprite width times a constant. The getters multiply it again before returning
    * it, and a zero width reads back as zero.
    */
   int width;
   /**
    * Icon config id taken from the record found through baseIndex. getLayer, getPlane, getRotation
    * and getSize all return it, read back with the same multiplier.
    */
   int configId;
   static final int FLAG_SHIFT = 22;
   static int fontRefCount = 0;
   /**
    * Constructor index, kept multiplied by a constant. The loading methods read it back through a
    * second multiplier to look up the record.
    */
   final int baseIndex;
   static final int ROW_SPAN = 27;
   static Font defaultFont = null;
   /**
    * Stored multiplied like width. getHeight and getDepth both read it with the same multiplier,
    * so the two always agree.
    */
   int height;

   /**
    * The superclass takes the two plane tiles first. loader must be assigned before load, because
    * load dereferences it. The guard passed here is not the value that makes load return early, so
    * width and height are set during construction.
    */
   ComponentDefinition(PlaneTile shape, PlaneTile bounds, int index, MapTile loader) {
      super(shape, bounds);
      this.baseIndex = 145082255 * index;
      this.loader = loader;
      load(this, -1028486005);
   }

   /**
    * Fills the fields in a fixed order: configId from the record found through baseIndex, then the
    * label built from that config's record, then the size from the layer record's icon. The order
    * matters because getLayer returns configId, so the sprite lookup depends on the first step.
    * When guard equals 1921204367 and a sprite exists, the method returns before the size is
    * stored, which leaves width and height as they were.
    */
   public static void load(ComponentDefinition reference, int guard) {
      if(reference == null) {
         reference.reload(guard);
         return;
      }

      try {
         reference.configId = CacheGroup.fromRecord(Checker.lookup(1148548975 * reference.baseIndex, (byte) -60), (byte) 10).mapIconId * 1110189647;
         reference.definition = reference.loader.buildIcon(TimeUtil.getRecord(-1427200647 * reference.configId, -972663295), -665896298);
         // getLayer returns configId through the same multiplier used on the line above, so this
         // reads the icon of the same record the label was built from.
         Sprite swatch = TimeUtil.getRecord(reference.getLayer(-1059418021), -972663295).getIcon(false, 404746610);
         if(swatch != null) {
            if (guard == 1921204367) {
               return;
            }
            reference.width = swatch.width * 1900365639;
            reference.height = swatch.height * 914556955;
         } else {
            reference.width = 0;
            reference.height = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.aq(" + ')');
      }
   }

   public static void handleWindowEvent(GameShell window, WindowEvent event) {
      if(window == null) {
         window.tick();
      }
   }

   @Override
   int getHeight(byte garbageValue) {
      try {
         return this.height * -2056941037;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.aj(" + ')');
      }
   }

   public static ArrayList getItemList(RemoteJsonConfig region) {
      if(region == null) {
         region.getAzItems();
      }

      // Returns the config's own textItems list reference, so any change a caller makes to the
      // list is seen by every other holder of that config.
      return region.config.textItems;
   }

   /**
    * Copies length elements between the backing arrays of two CountSources. The array is chosen by
    * the source's type only: intData, then longData, otherwise objectData. The target must hold a
    * matching array of sufficient size. Example: an INTEGER source with sourceOffset 0,
    * targetOffset 2 and length 3 copies source.intData[0..2] into target.intData[2..4]. Bad
    * offsets or lengths make System.arraycopy throw, and the catch wraps that error.
    */
   static void copyRange(CountSource source, int sourceOffset, CountSource target, int targetOffset, int length, short guard) {
      try {
         if(ValueType.INTEGER == source.type) {
            // Guard 4039 throws only on the int and long paths. An object copy ignores it.
            if (guard == 4039) {
               throw new IllegalStateException();
            }
            System.arraycopy(source.intData, sourceOffset, target.intData, targetOffset, length);
         } else if(ValueType.LONG == source.type) {
            if (guard == 4039) {
               throw new IllegalStateException();
            }
            System.arraycopy(source.longData, sourceOffset, target.longData, targetOffset, length);
         } else {
            System.arraycopy(source.objectData, sourceOffset, target.objectData, targetOffset, length);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.be(" + ')');
      }
   }

   /**
    * Same copy as copyRange, in the argument order the array ops use: source first, then target.
    */
   static void copyArray(CountSource source, int sourceOffset, CountSource target, int targetOffset, int length, short guard) {
      copyRange(source, sourceOffset, target, targetOffset, length, guard);
   }

   // Runs the world-list and miscellaneous script opcodes; returns 2 when the opcode is not handled here.
   static int executeScriptOp(int registerIdx, ClientScript cursor, boolean shifting, int guard) {
      // Most opcode branches throw IllegalStateException when guard is -1549182839 or lower,
      // before they do any work. Branches 6511 and 6525 never check it, and 6516 checks it only on
      // its string path.
      try {
         // Param id shared by the param-lookup opcodes 6513 to 6516, which pop it as their second
         // value.
         int depIndex;
         if(6500 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Push idiom: Counter.counter moves up by a fixed step, and the multiplied value minus
            // one is the slot written. Pops move it down by the same step and read the multiplied
            // value with no minus one.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = GameUtils.isActive(-1038789423)?1:0;
            return 1;
         }

         // Pushes six values for the current world in a fixed order: id, typeMask, activity,
         // location, playerCount, address. There are four ints on intStack and two objects on
         // objectStack.
         if(6501 == registerIdx) {
            if (guard <= -1549182839) {
               throw new IllegalStateException();
            }

            WorldInfo current = UpdateMode.load(-1309833559);
            if(current != null) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1629157461 * current.id;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = current.typeMask *  -2029810937;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = current.activity;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1287536749 * current.location;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = current.playerCount * -1577918565;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = current.address;
            } else {
               // With no current world the same six slots are filled with -1, 0, "", 0, 0, "".
               // This keeps the stack depth equal to the found case, so later pops stay aligned.
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
            }

            return 1;
         }

         // Same six-value layout as 6501, but the entry comes from IntStack.takeEntry.
         if(6502 == registerIdx) {
            if (guard <= -1549182839) {
               throw new IllegalStateException();
            }

            WorldInfo entry = IntStack.takeEntry((byte) -4);
            if(entry != null) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1629157461 * entry.id;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -2029810937 * entry.typeMask;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = entry.activity;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1287536749 * entry.location;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1577918565 * entry.playerCount;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = entry.address;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
            }

            return 1;
         }

         if(6506 == registerIdx) {
            if (guard <= -1549182839) {
               throw new IllegalStateException();
            }

            // Pops a world id, then searches WorldInfo.worlds linearly up to worldCount. It stops
            // at the first match, so duplicate ids resolve to the lowest index.
            int worldId = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            WorldInfo found = null;

            for(int index = 0; index < WorldInfo.worldCount * -945832557; ++index) {
               if (guard <= -1549182839) {
                  throw new IllegalStateException();
               }

               if(worldId == -1629157461 * WorldInfo.worlds[index].id) {
                  if (guard <= -1549182839) {
                     throw new IllegalStateException();
                  }

                  found = WorldInfo.worlds[index];
                  break;
               }
            }

            if(null != found) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1629157461 * found.id;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = found.typeMask * -2029810937;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = found.activity;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = found.location * -1287536749;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1577918565 * found.playerCount;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = found.address;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
            }

            return 1;
         }

         if(registerIdx == 6507) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Lowers the counter by a larger step and then reads four consecutive slots from the
            // new position: the primary column, its reverse flag, the second column and its flag.
            // A flag is true only when its slot holds exactly 1.
            Counter.counter -= -25007340;
            int sortColumn = Interpreter.intStack[Counter.counter * 1086968845];
            boolean firstReversed = Interpreter.intStack[Counter.counter * 1086968845 + 1] == 1;
            int secondColumn = Interpreter.intStack[2 + Counter.counter * 1086968845];
            boolean secondReversed = 1 == Interpreter.intStack[3 + 1086968845 * Counter.counter];
            Projector.sortCacheRange(sortColumn, firstReversed, secondColumn, secondReversed, 1951127934);
            return 1;
         }

         if(registerIdx == 6511) {
            // Pops a world index and checks it against worldCount. A negative or too large index
            // gets the default tuple instead of an array exception.
            int worldIndex = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845];
            if(worldIndex >= 0 && worldIndex < WorldInfo.worldCount * -945832557) {
               WorldInfo world = WorldInfo.worlds[worldIndex];
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = world.id * -1629157461;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = world.typeMask * -2029810937;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = world.activity;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1287536749 * world.location;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = world.playerCount * -1577918565;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = world.address;
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 0;
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = "";
            }
            return 1;
         }

         if(6512 == registerIdx) {
            if(guard <= -1549182839)
               throw new IllegalStateException();

            // Pops one int. The flag is set only when that int equals 1, and any other value
            // clears it.
            client.clientFlagB = Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845] == 1;
            return 1;
         }

         if(6513 == registerIdx) {
            if(guard <= -1549182839) {
               throw new IllegalStateException();
            }

            // Opcodes 6513 to 6516 share one shape: pop a node id and a param id, load the
            // ParamDefinition, then push a string, a long or an int depending on the param's
            // state, passing along its label, timestamp or count. They differ only in which
            // definition table supplies the node. This line frees two slots, which are read as
            // node id, then param id.
            Counter.counter -= 2134979978;
            int nodeId = Interpreter.intStack[Counter.counter * 1086968845];
            depIndex = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            ParamDefinition paramType = ArrayProvider.loadDefinition(depIndex, -1615358945);
            if(paramType.isStateOne((byte) 93)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = AudioOutputProvider.loadNodeDefinition(nodeId, (byte) 53).resolve(depIndex, paramType.label, 324066138);
            } else if(paramType.isStateThree(87265835)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               // Long results go on longStack, whose depth is tracked by PlayerState.sequence
               // rather than Counter.counter.
               Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = NpcDefinition.getParamLong(AudioOutputProvider.loadNodeDefinition(nodeId, (byte) 12), depIndex, -4806168766828682101L * paramType.timestamp);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = AudioOutputProvider.loadNodeDefinition(nodeId, (byte) 90).getIntValue(depIndex, -567242611 * paramType.count, (byte) 56);
            }

            return 1;
         }

         if(registerIdx == 6514) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            Counter.counter -= 2134979978;
            int nodeId = Interpreter.intStack[1086968845 * Counter.counter];
            depIndex = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            ParamDefinition paramType = ArrayProvider.loadDefinition(depIndex, -1647598447);
            if(paramType.isStateOne((byte) 28)) {
               // Node taken from Checker.lookup. Its string, long and int getters take the same
               // param arguments as in 6513.
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = Checker.lookup(nodeId, (byte) 7).getStringValue(depIndex, paramType.label, -1979121104);
            } else if(paramType.isStateThree(87265835)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = Checker.lookup(nodeId, (byte) -66).getLongValue(depIndex, paramType.timestamp * -4806168766828682101L);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = Checker.lookup(nodeId, (byte) -55).getIntValue(depIndex, -567242611 * paramType.count, 1886397267);
            }

            return 1;
         }

         if(registerIdx == 6515) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            Counter.counter -= 2134979978;
            int nodeId = Interpreter.intStack[1086968845 * Counter.counter];
            depIndex = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            ParamDefinition paramType = ArrayProvider.loadDefinition(depIndex, -1546357440);
            if(paramType.isStateOne((byte) -58)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               // Node taken from DefinitionLoader.lookup. The string value is read through
               // ItemDefinition.resolveField instead of a method on the node.
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = ItemDefinition.resolveField(DefinitionLoader.lookup(nodeId, -1995680619), depIndex, paramType.label, (byte) 125);
            } else if(paramType.isStateThree(87265835)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = DefinitionLoader.lookup(nodeId, 253781596).getLongValue(depIndex, paramType.timestamp * -4806168766828682101L);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = DefinitionLoader.lookup(nodeId, -670648861).getIntValue(depIndex, -567242611 * paramType.count, -1399048553);
            }

            return 1;
         }

         if(6516 == registerIdx) {
            Counter.counter -= 2134979978;
            int nodeId = Interpreter.intStack[1086968845 * Counter.counter];
            depIndex = Interpreter.intStack[1 + Counter.counter * 1086968845];
            ParamDefinition paramType = ArrayProvider.loadDefinition(depIndex, -1655001237);
            if(paramType.isStateOne((byte) 53)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               // Node taken from ConditionalOp.lookup. String and long values go through
               // StructDefinition helpers, and the int value goes through the node's getIntParam.
               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = StructDefinition.getStringParamFrom(ConditionalOp.lookup(nodeId, 2043722730), depIndex, paramType.label, 1990178513);
            } else if(paramType.isStateThree(87265835)) {
               Interpreter.longStack[(PlayerState.sequence += 12751911) * -2019452009 - 1] = StructDefinition.getLongParamGuarded(ConditionalOp.lookup(nodeId, 2102375517), depIndex, -4806168766828682101L * paramType.timestamp);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = ConditionalOp.lookup(nodeId, 2145550899).getIntParam(depIndex, paramType.count * -567242611, (byte) 16);
            }

            return 1;
         }

         if(6518 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Pushes 1 or 0 from client.clientFlagC.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.clientFlagC?1:0;
            return 1;
         }

         if(registerIdx == 6519) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Pushes client.clientCounter read through its multiplier.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 180553709 * client.clientCounter;
            return 1;
         }

         // Opcodes 6520 and 6521 change no stack and only report that they were handled.
         if(6520 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            return 1;
         }

         if(registerIdx == 6521) {
            if (guard <= -1549182839) {
               throw new IllegalStateException();
            }

            return 1;
         }

         if(6522 == registerIdx) {
            if (guard <= -1549182839) {
               throw new IllegalStateException();
            }

            // Opcodes 6522 and 6523 consume one object and one int without reading them.
            // objectStackSize moves the opposite way to an object push.
            Interpreter.objectStackSize -= -972663295;
            Counter.counter -= 1067489989;
            return 1;
         }

         if(6523 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            Interpreter.objectStackSize -= -972663295;
            Counter.counter -= 1067489989;
            return 1;
         }

         if(6524 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Opcodes 6524 to 6526 push constants: -1 for 6524, and 1 for both 6525 and 6526.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = -1;
            return 1;
         }

         if(registerIdx == 6525) {
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
            return 1;
         }

         if(6526 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
            return 1;
         }

         if(6527 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Pushes client.clientLevel read through its multiplier.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = client.clientLevel * -1086902547;
            return 1;
         }

         if(registerIdx == 6528) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Like 6513, but the node comes from MessageType definitions and there is no long
            // case. Any param not in state one is read with getIntValue.
            Counter.counter -= 2134979978;
            int nodeId = Interpreter.intStack[1086968845 * Counter.counter];
            int paramId = Interpreter.intStack[1 + 1086968845 * Counter.counter];
            ParamDefinition paramType = ArrayProvider.loadDefinition(paramId, -1782642122);
            if(paramType.isStateOne((byte) 94)) {
               if (guard <= -1549182839)
                  throw new IllegalStateException();

               Interpreter.objectStack[(Interpreter.objectStackSize -= 972663295) * -958551551 - 1] = MessageType.loadDefinition(nodeId, -56658680).getString(paramId, paramType.label, (byte) 23);
            } else {
               Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = MessageType.loadDefinition(nodeId, -56658680).getIntValue(paramId, -567242611 * paramType.count, 1194131477);
            }

            return 1;
         }

         if(6531 == registerIdx) {
            if (guard <= -1549182839)
               throw new IllegalStateException();

            // Pushes two fixed ints, 237 first and then 1, so 1 ends on top.
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 237;
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = 1;
            return 1;
         }

         return 2;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.bm(" + ')');
      }
   }

   @Override
   int getWidth(byte unused) {
      try {
         return -668978569 * this.width;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.az(" + ')');
      }
   }

   @Override
   int getSpanY() {
      return this.width * -668978569;
   }

   @Override
   public int getPlane() {
      return this.configId * -1427200647;
   }

   @Override
   public int getRotation() {
      return this.configId * -1427200647;
   }

   @Override
   public int getSize() {
      return this.configId * -1427200647;
   }

   /**
    * Runs the same three steps as load but with no guard, so the size is always stored. Exceptions
    * propagate without being wrapped.
    */
   void loadFields() {
      this.configId = CacheGroup.fromRecord(Checker.lookup(1148548975 * this.baseIndex, (byte) 45), (byte) 10).mapIconId * 1110189647;
      this.definition = this.loader.buildIcon(TimeUtil.getRecord(-1427200647 * this.configId, -972663295), -598107038);
      Sprite canvas = TimeUtil.getRecord(this.getLayer(-1059418021), -972663295).getIcon(false, 669557821);
      if(canvas != null) {
         this.width = canvas.width * 1900365639;
         this.height = canvas.height * 914556955;
      } else {
         this.width = 0;
         this.height = 0;
      }
   }

   /**
    * Instance form of load with the same steps, the same early return when guard is 1921204367 and
    * a sprite exists, and the same wrap tag.
    */
   void reload(int guard) {
      try {
         this.configId = CacheGroup.fromRecord(Checker.lookup(this.baseIndex * 1148548975, (byte) -60), (byte) 10).mapIconId * 1110189647;
         this.definition = this.loader.buildIcon(TimeUtil.getRecord(-1427200647 * this.configId, -972663295), -665896298);
         Sprite canvas = TimeUtil.getRecord(this.getLayer(-1059418021), -972663295).getIcon(false, 404746610);
         if(canvas != null) {
            if (guard == 1921204367) {
               return;
            }
            this.width = canvas.width * 1900365639;
            this.height = canvas.height * 914556955;
         } else {
            this.width = 0;
            this.height = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.aq(" + ')');
      }
   }

   @Override
   WorldMapLabel getShape() {
      return this.definition;
   }

   @Override
   public int getLayer(int unused) {
      try {
         return this.configId * -1427200647;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.ah(" + ')');
      }
   }

   @Override
   WorldMapLabel getAreaShape(int unused) {
      try {
         return this.definition;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.ae(" + ')');
      }
   }

   @Override
   WorldMapLabel getFootprint() {
      return this.definition;
   }

   @Override
   WorldMapLabel getBoundsA() {
      return this.definition;
   }

   @Override
   WorldMapLabel getBoundsB() {
      return this.definition;
   }

   /**
    * Overwrites three shared caption strings in FilterTables in order. The values are stored as
    * given, including null.
    */
   static void setNames(String primary, String secondary, String tertiary, int unused) {
      try {
         FilterTables.captionA = primary;
         FilterTables.captionB = secondary;
         FilterTables.captionC = tertiary;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.ao(" + ')');
      }
   }

   /**
    * Sets client.clientFlagA. The int argument is ignored.
    */
   static void setFlag(boolean flag, int unused) {
      try {
         client.clientFlagA = flag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gu.hd(" + ')');
      }
   }

   @Override
   int getOffset() {
      return this.width * -1192014869;
   }

   @Override
   int getDepth() {
      return this.height * -2056941037;
   }

   @Override
   int getSpanX() {
      return this.width * -1695239749;
   }

   @Override
   int getSpanZ() {
      return this.width * -668978569;
   }
}
