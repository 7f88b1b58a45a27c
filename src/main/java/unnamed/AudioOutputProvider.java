/*
 * Supplies AudioOutput mixers through the ChannelProvider methods, and every call builds a new
 * instance. It also holds two static helpers for NPC definitions. loadNodeDefinition returns a
 * cached definition, or reads, decodes, prepares and caches one. executeOpcode uses it to serve
 * three script opcodes that write an NPC's name, a parameter key/value pair or its combat level
 * onto the interpreter stacks. Runtime failures are rethrown through ErrorWrapper with a short
 * tag.
 */
package unnamed;

public class AudioOutputProvider implements ChannelProvider {

   static final int OPCODE_BASE = 147;

   public static final int MAX_CACHE_BYTES = 262144;

   @Override
   public AudioMixer getPrimary() {
      return new AudioOutput();
   }

   @Override
   public AudioMixer getChannel(byte guard) {
      try {
         return new AudioOutput();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "so.aq(" + ')');
      }
   }

   /**
    * The cache is checked first. On a miss, the bytes for id are read from group 9 of the npc
    * loader. A definition is built and cached even when the read yields null; it is then left
    * undecoded but still prepared, so later calls for that id hit the cache. A guard of -1 or
    * lower throws on a cache hit and whenever data is present.
    */
   public static NpcDefinition loadNodeDefinition(int id, byte guard) {
      NpcDefinition definition;
      try {
         definition = (NpcDefinition)NpcDefinition.definitionCache.get(id);
         if(null != definition) {
            if(guard <= -1) {
               throw new IllegalStateException();
            } else {
               return definition;
            }
         } else {
            byte[] data = ArchiveLoader.readFile(ConfigLoaders.npcLoader, 9, id, 409847397);
            definition = new NpcDefinition();
            // The id is kept scaled by this constant rather than as given.
            definition.id = -599283481 * id;
            if(null != data) {
               if(guard <= -1) {
                  throw new IllegalStateException();
               }

               definition.decode(new Buffer(data), -2001019786);
            }

            // Runs for decoded and empty definitions alike, and before caching, so every cached
            // entry has been through it.
            definition.initFootprintFour(-784950381);
            Cache.put(NpcDefinition.definitionCache, definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "so.ae(" + ')');
      }
   }

   @Override
   public AudioMixer getSecondary() {
      return new AudioOutput();
   }

   AudioOutputProvider() {}

   /**
    * Returns 1 after handling opcode 6754, 6764 or 6765, and 2 for any other opcode without
    * touching a stack. The handled branches require guard 5; in 6754 this is checked only when a
    * definition exists.
    */
   static int executeOpcode(int opcode, ClientScript cursor, boolean flag, byte guard) {
      try {
         int stringIndex;
         NpcDefinition definition;
         Object[] strings;
         if(6754 == opcode) {
            // Takes the NPC id from the top of the int stack, moving Counter.counter down before
            // the read.
            definition = loadNodeDefinition(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte)68);
            strings = Interpreter.objectStack;
            // objectStackSize is moved down first. A null definition puts an empty string in the
            // slot instead of a name.
            stringIndex = (Interpreter.objectStackSize -= 972663295) * -958551551;
            String value;
            if(definition != null) {
               if(guard != 5) {
                  throw new IllegalStateException();
               }

               value = definition.name;
            } else {
               value = "";
            }

            strings[stringIndex - 1] = value;
            return 1;
         } else if(opcode == 6764) {
            if(guard != 5) {
               throw new IllegalStateException();
            }

            // Two ints are consumed: the NPC id at the counter position and the parameter index
            // just above it. The two writes after this push the key first and the value second,
            // each advancing the counter before its slot is written.
            Counter.counter -= 2134979978;
            definition = loadNodeDefinition(Interpreter.intStack[1086968845 * Counter.counter], (byte)86);
            stringIndex = Interpreter.intStack[1 + Counter.counter * 1086968845];
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.getParamKeyChecked(stringIndex, 1313130480);
            Interpreter.intStack[(Counter.counter += 1067489989) * 1086968845 - 1] = definition.getParamValue(stringIndex, -1150255258);
            return 1;
         } else if(opcode == 6765) {
            if(guard != 5) {
               throw new IllegalStateException();
            }

            // The counter is moved down here and back up on the next line, so the combat level
            // overwrites the slot that held the id. A null definition gives 0.
            definition = loadNodeDefinition(Interpreter.intStack[(Counter.counter -= 1067489989) * 1086968845], (byte)50);
            int[] intStack = Interpreter.intStack;
            stringIndex = (Counter.counter += 1067489989) * 1086968845;
            int value;
            if(null != definition) {
               if(guard != 5) {
                  throw new IllegalStateException();
               }

               value = definition.combatLevelRaw * -2010012561;
            } else {
               value = 0;
            }

            intStack[stringIndex - 1] = value;
            return 1;
         } else {
            return 2;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "so.ck(" + ')');
      }
   }
}
