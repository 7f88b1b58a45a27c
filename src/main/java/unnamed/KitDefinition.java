/*
 * Decodes kit definitions from an opcode stream fetched out of archive group 3, caches them by id
 * in modelCache, and turns their model ids into an UnlitModel with colour and texture
 * substitutions applied. A lookup goes getModel or loadModel, then decodeFrom, which feeds each
 * opcode to readAttribute until a zero byte; the result is cached even when the archive returned
 * no data. The readiness checks (areModelsReady, equipmentReady and their variants) ask
 * WorldMapArea.archiveLoader whether every part is available, and the build methods then load
 * those parts from the same loader. Static state shared across the type is the two loaders and
 * WorldViewManager.sequence, which the three reset methods clear together. readReflectionTable
 * separately parses a list of reflected fields and methods into a ReflectionCheck and registers
 * it.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class KitDefinition extends DualNode {
   /**
    * Body model ids set by opcode 2 or 5; null means the kit has no body models, which makes the
    * body build methods return null and the body readiness checks return true.
    */
   int[] modelIds;
   /**
    * Replacement values passed to retexture, paired by index with tintKeys; both arrays are
    * allocated together by opcode 41 with the same length.
    */
   short[] tintValues;
   static final int OPCODE_2 = 2;
   /**
    * Replacement values passed to recolor, paired by index with overlayKeys; opcode 40 allocates
    * both at the same length.
    */
   short[] overlayValues;
   /**
    * Five equipment model slots, each -1 when empty; opcodes 60–69 and 70–79 write slot opcode-60
    * or opcode-70, so only 60–64 and 70–74 land inside the array and higher ones index past it and
    * throw.
    */
   int[] equipmentIds;
   /**
    * Keys passed to retexture in index order; null means no texture substitutions are applied.
    */
   short[] tintKeys;
   /**
    * Keys passed to recolor in index order; null means no colour substitutions are applied.
    */
   short[] overlayKeys;
   static final int OPCODE_62 = 62;
   /**
    * Set by opcode 3; nothing in this type reads it, so it only carries the decoded flag to
    * callers.
    */
   public boolean unlit;
   static final int OPCODE_71 = 71;
   static final int OPCODE_68 = 68;
   static final int OPCODE_69 = 69;
   static final int OPCODE_66 = 66;
   static final int OPCODE_3 = 3;
   static final int OPCODE_64 = 64;
   static final int OPCODE_1 = 1;
   /**
    * Decoded definitions keyed by id, holding up to 64 entries; an id whose archive data was
    * missing still gets an empty definition stored here, so later lookups return it without asking
    * the loader again.
    */
   public static Cache modelCache = new Cache(64);
   static final int OPCODE_67 = 67;
   /**
    * Holds the opcode-1 byte multiplied by 1575787301; the hash checks compare against this value
    * multiplied by 916064429, so any change to one factor must be matched in the other.
    */
   int hashSeed;

   /**
    * Clears both loaders and the sequence counter; modelCache keeps its entries, so cached ids
    * still resolve while uncached ids make getModel return null until a loader is set again.
    */
   public static void resetCaches() {
      ClanSettingBitsUpdate.loader = null;
      WorldMapArea.archiveLoader = null;
      WorldViewManager.sequence = 0;
   }

   /**
    * Reads opcode bytes until a zero terminator, handing each non-zero opcode and its payload to
    * readAttribute, which must consume exactly that opcode's bytes for the next read to land on an
    * opcode.
    */
   void decodeFrom(Buffer buffer, int check) {
      try {
         while(true) {
            int opcode = Buffer.readUbyteStatic(buffer, 1458974663);
            if(opcode == 0) {
               // Only a check of exactly -2083419122 throws at the terminator; both lookup methods
               // pass other values, so decoding ends normally there.
               if(check == -2083419122) {
                  throw new IllegalStateException();
               }
               break;
            }

            this.readAttribute(buffer, opcode, (short)-4623);
         }
      } catch (RuntimeException ex) {
         // Any runtime failure, such as a short buffer or an out-of-range equipment slot, is
         // rethrown wrapped with this method's tag.
         throw ErrorWrapper.wrapException(ex, "ma.ae(" + ')');
      }
   }

   /**
    * Loads every body part from WorldMapArea.archiveLoader without checking readiness first;
    * areModelsReady asks the same loader about the same ids, so calling it beforehand tells
    * whether every part is available.
    */
   public UnlitModel buildModel(int check) {
      try {
         // No body models: returns null, or throws when check is at or above 1814908617.
         if(null == this.modelIds) {
            if (check >= 1814908617) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            UnlitModel[] parts = new UnlitModel[this.modelIds.length];

            for (int i = 0; i < this.modelIds.length; ++i) {
               if (check >= 1814908617) {
                  throw new IllegalStateException();
               }

               parts[i] = UnlitModel.load(WorldMapArea.archiveLoader, this.modelIds[i], 0);
            }

            UnlitModel model;
            // A single part is returned as loaded; for example modelIds {10, 11} gives two parts
            // that the UnlitModel constructor combines into one model.
            if (1 == parts.length) {
               if (check >= 1814908617) {
                  throw new IllegalStateException();
               }

               model = parts[0];
            } else {
               model = new UnlitModel(parts, parts.length);
            }

            // Colour substitutions run before texture ones; each pair applies to the model in
            // array order.
            if (this.overlayKeys != null) {
               if (check >= 1814908617) {
                  throw new IllegalStateException();
               }

               for (int i = 0; i < this.overlayKeys.length; ++i) {
                  model.recolor(this.overlayKeys[i], this.overlayValues[i]);
               }
            }

            if (this.tintKeys != null) {
               for (int i = 0; i < this.tintKeys.length; ++i) {
                  if (check >= 1814908617) {
                     throw new IllegalStateException();
                  }

                  model.retexture(this.tintKeys[i], this.tintValues[i]);
               }
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.aa(" + ')');
      }
   }

   /**
    * Decodes one opcode's payload into this definition; opcodes not listed here read no bytes, so
    * an unknown opcode leaves its payload in the buffer to be read as the next opcode.
    */
   void readAttribute(Buffer buffer, int opcode, short check) {
      try {
         switch(opcode) {
         case 1:
            // One unsigned byte (0–255), stored after scaling by the same factor the constructor
            // uses for its default.
            this.hashSeed = Buffer.readUbyteStatic(buffer, 1458974663) * 1575787301;
            break;
         case 2:
            // A count byte of 0–255, then that many little-endian unsigned shorts; a later opcode
            // 2 or 5 replaces the whole array rather than appending.
            int modelCount = Buffer.readUbyteStatic(buffer, 1458974663);
            this.modelIds = new int[modelCount];

            for (int i = 0; i < modelCount; ++i) {
               // With check at or above 228 this throws before the first id; the callers shown
               // pass -4623, -250 and -12066, so they read every id.
               if(check >= 228) {
                  throw new IllegalStateException();
               }

               this.modelIds[i] = buffer.readUshortLe(431102802);
            }
            break;
         case 3:
            this.unlit = true;
            break;
            case 5:
               // Same layout as opcode 2 but each id is read through ModelIdFormat's typed reader
               // instead of a fixed two-byte value.
               int typedModelCount = Buffer.readUbyteStatic(buffer, 1458974663);
               this.modelIds = new int[typedModelCount];

               for(int i = 0; i < typedModelCount; ++i) {
                  if(check >= 228) {
                     throw new IllegalStateException();
                  }

                  this.modelIds[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)18);
               }
               break;
         case 40:
            // A count byte, then count key/value pairs of little-endian unsigned shorts; the cast
            // to short turns values above 32767 negative, for example 40000 becomes -25536.
            int overlayCount = Buffer.readUbyteStatic(buffer, 1458974663);
            this.overlayKeys = new short[overlayCount];
            this.overlayValues = new short[overlayCount];

            for (int i = 0; i < overlayCount; ++i) {
               // With check at or above 228 the method returns at once, leaving both arrays
               // allocated at full length but filled with zeros.
               if(check >= 228) {
                  return;
               }

               this.overlayKeys[i] = (short)buffer.readUshortLe(431102802);
               this.overlayValues[i] = (short)buffer.readUshortLe(431102802);
            }
            break;
            case 41:
               // Same pair layout as opcode 40, filling the texture key and value arrays instead.
               int tintCount = Buffer.readUbyteStatic(buffer, 1458974663);
               this.tintKeys = new short[tintCount];
               this.tintValues = new short[tintCount];

               for(int i = 0; i < tintCount; ++i) {
                  if(check >= 228) {
                     throw new IllegalStateException();
                  }

                  this.tintKeys[i] = (short)buffer.readUshortLe(431102802);
                  this.tintValues[i] = (short)buffer.readUshortLe(431102802);
               }
               break;
         case 60:
         case 61:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
            // Opcode 62, for example, writes slot 2; the value replaces the constructor's -1 so
            // the slot counts as occupied.
            this.equipmentIds[opcode - 60] = buffer.readUshortLe(431102802);
            break;
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
               // The typed-reader form of opcodes 60–69; opcode 71 writes slot 1.
               this.equipmentIds[opcode - 70] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)117);
            }
         } catch (RuntimeException ex) {
         // Failures are rethrown wrapped with this method's tag, so decodeFrom's own wrapper sees
         // an already wrapped exception.
         throw ErrorWrapper.wrapException(ex, "ma.az(" + ')');
      }
   }

   /**
    * Returns true only when every body model id is available in WorldMapArea.archiveLoader; with
    * no body models it returns true, or throws when check is at or above -1101490651.
    */
   public boolean areModelsReady(int check) {
      try {
         if(null == this.modelIds) {
            if (check >= -1101490651) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            boolean ready = true;

            // The loop does not stop at the first missing part, so isReady is asked about every id
            // on each call.
            for (int i = 0; i < this.modelIds.length; ++i) {
               if (!ArchiveLoader.isReady(WorldMapArea.archiveLoader, this.modelIds[i], 0, (byte)-92)) {
                  if (check >= -1101490651) {
                     throw new IllegalStateException();
                  }

                  ready = false;
               }
            }

            return ready;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.ap(" + ')');
      }
   }

   /**
    * Same build as buildModel with no check argument: loads, combines if there is more than one
    * part, then applies colour and texture substitutions.
    */
   public UnlitModel buildPlainModel() {
      if(null == this.modelIds) {
         return null;
      } else {
         UnlitModel[] parts = new UnlitModel[this.modelIds.length];

         for (int i = 0; i < this.modelIds.length; ++i) {
            parts[i] = UnlitModel.load(WorldMapArea.archiveLoader, this.modelIds[i], 0);
         }

         UnlitModel model;
         if (1 == parts.length) {
            model = parts[0];
         } else {
            model = new UnlitModel(parts, parts.length);
         }

         if (this.overlayKeys != null) {
            for (int i = 0; i < this.overlayKeys.length; ++i) {
               model.recolor(this.overlayKeys[i], this.overlayValues[i]);
            }
         }

         if (this.tintKeys != null) {
            for (int i = 0; i < this.tintKeys.length; ++i) {
               model.retexture(this.tintKeys[i], this.tintValues[i]);
            }
         }

         return model;
      }
   }

   /**
    * Builds a model from the non-empty equipment slots, packing them to the front; for {-1, 7, -1,
    * 9, -1} it loads ids 7 and 9 into parts[0] and parts[1] and passes partCount 2.
    */
   public UnlitModel buildEquipmentModel(int check) {
      try {
         UnlitModel[] parts = new UnlitModel[5];
         int partCount = 0;

         int i;
         for (i = 0; i < 5; ++i) {
            // Check values at or above 431524763 throw before any part is loaded.
            if (check >= 431524763) {
               throw new IllegalStateException();
            }

            if (-1 != this.equipmentIds[i]) {
               if (check >= 431524763) {
                  throw new IllegalStateException();
               }

               parts[partCount++] = UnlitModel.load(WorldMapArea.archiveLoader, this.equipmentIds[i], 0);
            }
         }

         // Unlike the body build, this always constructs a new combined model, even for zero or
         // one part.
         UnlitModel model = new UnlitModel(parts, partCount);

         if (this.overlayKeys != null) {
            for (i = 0; i < this.overlayKeys.length; ++i) {
               if (check >= 431524763) {
                  throw new IllegalStateException();
               }

               model.recolor(this.overlayKeys[i], this.overlayValues[i]);
            }
         }

         if (null != this.tintKeys) {
            if (check >= 431524763) {
               throw new IllegalStateException();
            }

            for (i = 0; i < this.tintKeys.length; ++i) {
               if (check >= 431524763) {
                  throw new IllegalStateException();
               }

               model.retexture(this.tintKeys[i], this.tintValues[i]);
            }
         }

         return model;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.ad(" + ')');
      }
   }

   /**
    * Mode 1 compares value plus 7 with the scaled seed, so a value of 3 matches a seed that scales
    * to 10; any other mode compares value directly.
    */
   public boolean matchesHash(int value, int mode, int check) {
      try {
         if(1 == mode) {
            // A check of exactly 1345215357 throws instead of answering; a non-matching value in
            // the other mode returns false without consulting check.
            if (check == 1345215357) {
               throw new IllegalStateException();
            } else {
               return 7 + value == 916064429 * this.hashSeed;
            }
         } else {
            boolean matches;
            if (value == 916064429 * this.hashSeed) {
               if (check == 1345215357) {
                  throw new IllegalStateException();
               }

               matches = true;
            } else {
               matches = false;
            }

            return matches;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.aj(" + ')');
      }
   }

   /**
    * Returns the cached definition when present; otherwise, with a loader set, decodes archive
    * group 3 entry id and caches it. Returns null without caching when
    * ClanSettingBitsUpdate.loader is null.
    */
   public static KitDefinition getModel(int id) {
      KitDefinition definition = (KitDefinition)modelCache.get(id);
      if(null != definition) {
         return definition;
      } else if(null == ClanSettingBitsUpdate.loader) {
         return null;
      } else {
         byte[] data = ArchiveLoader.loadBytes(ClanSettingBitsUpdate.loader, 3, id, 409847397);
         definition = new KitDefinition();
         // Null data leaves the definition at its constructor defaults, and it is still cached so
         // the same id is not fetched again.
         if(null != data) {
            definition.decodeFrom(new Buffer(data), -239506470);
         }

         Cache.put(modelCache, definition, id);
         return definition;
      }
   }

   /**
    * Same effect as resetCaches; modelCache is not emptied.
    */
   public static void clearAllCaches() {
      ClanSettingBitsUpdate.loader = null;
      WorldMapArea.archiveLoader = null;
      WorldViewManager.sequence = 0;
   }

   /**
    * Same effect as resetCaches and clearAllCaches.
    */
   public static void flushCaches() {
      ClanSettingBitsUpdate.loader = null;
      WorldMapArea.archiveLoader = null;
      WorldViewManager.sequence = 0;
   }

   /**
    * Static form of the opcode table: for a non-null definition it reads each opcode's payload
    * into that definition exactly as readField does, with no check argument.
    */
   public static void decodeInto(KitDefinition definition, Buffer buffer, int opcode) {
      if(definition == null) {
         definition.decodeOpcode(buffer, opcode);
      } else {
         switch(opcode) {
         case 1:
            definition.hashSeed = Buffer.readUbyteStatic(buffer, 1458974663) * 1575787301;
            break;
         case 2:
            int modelCount = Buffer.readUbyteStatic(buffer, 1458974663);
            definition.modelIds = new int[modelCount];

            for (int i = 0; i < modelCount; ++i) {
               definition.modelIds[i] = buffer.readUshortLe(431102802);
            }
            break;
         case 3:
            definition.unlit = true;
            break;
            case 5:
               int typedModelCount = Buffer.readUbyteStatic(buffer, 1458974663);
               definition.modelIds = new int[typedModelCount];

               for(int i = 0; i < typedModelCount; ++i) {
                  definition.modelIds[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)115);
               }
               break;
         case 40:
            int overlayCount = Buffer.readUbyteStatic(buffer, 1458974663);
            definition.overlayKeys = new short[overlayCount];
            definition.overlayValues = new short[overlayCount];

            for (int i = 0; i < overlayCount; ++i) {
               definition.overlayKeys[i] = (short)buffer.readUshortLe(431102802);
               definition.overlayValues[i] = (short)buffer.readUshortLe(431102802);
            }
            break;
            case 41:
               int tintCount = Buffer.readUbyteStatic(buffer, 1458974663);
               definition.tintKeys = new short[tintCount];
               definition.tintValues = new short[tintCount];

               for(int i = 0; i < tintCount; ++i) {
                  definition.tintKeys[i] = (short)buffer.readUshortLe(431102802);
                  definition.tintValues[i] = (short)buffer.readUshortLe(431102802);
               }
               break;
         case 60:
         case 61:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
            definition.equipmentIds[opcode - 60] = buffer.readUshortLe(431102802);
            break;
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
               definition.equipmentIds[opcode - 70] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)9);
            }
         }
   }

   /**
    * Static form of buildPlainModel for the given definition, which must be non-null because its
    * modelIds is read first.
    */
   public static UnlitModel buildFrom(KitDefinition definition) {
      if(null == definition.modelIds) {
         return null;
      } else {
         UnlitModel[] parts = new UnlitModel[definition.modelIds.length];

         for (int i = 0; i < definition.modelIds.length; ++i) {
            parts[i] = UnlitModel.load(WorldMapArea.archiveLoader, definition.modelIds[i], 0);
         }

         UnlitModel model;
         if (1 == parts.length) {
            model = parts[0];
         } else {
            model = new UnlitModel(parts, parts.length);
         }

         if (definition.overlayKeys != null) {
            for (int i = 0; i < definition.overlayKeys.length; ++i) {
               model.recolor(definition.overlayKeys[i], definition.overlayValues[i]);
            }
         }

         if (definition.tintKeys != null) {
            for (int i = 0; i < definition.tintKeys.length; ++i) {
               model.retexture(definition.tintKeys[i], definition.tintValues[i]);
            }
         }

         return model;
      }
   }

   /**
    * Same readiness test as areModelsReady without the check argument; it still asks about every
    * id rather than stopping at the first miss.
    */
   public boolean allModelsReady() {
      if(null == this.modelIds) {
         return true;
      } else {
         boolean ready = true;

         for (int i = 0; i < this.modelIds.length; ++i) {
            if (!ArchiveLoader.isReady(WorldMapArea.archiveLoader, this.modelIds[i], 0, (byte)-108)) {
               ready = false;
            }
         }

         return ready;
      }
   }

   /**
    * Same lookup as getModel; only the check passed to decodeFrom differs, and neither value
    * equals the one that throws there.
    */
   public static KitDefinition loadModel(int id) {
      KitDefinition definition = (KitDefinition)modelCache.get(id);
      if(null != definition) {
         return definition;
      } else if(null == ClanSettingBitsUpdate.loader) {
         return null;
      } else {
         byte[] data = ArchiveLoader.loadBytes(ClanSettingBitsUpdate.loader, 3, id, 409847397);
         definition = new KitDefinition();
         if(null != data) {
            definition.decodeFrom(new Buffer(data), 1652556099);
         }

         Cache.put(modelCache, definition, id);
         return definition;
      }
   }

   /**
    * Same opcode table as readAttribute with no check argument, so every count-driven loop reads
    * its full payload.
    */
   void readField(Buffer buffer, int opcode) {
      switch(opcode) {
      case 1:
         this.hashSeed = Buffer.readUbyteStatic(buffer, 1458974663) * 1575787301;
         break;
      case 2:
         int modelCount = Buffer.readUbyteStatic(buffer, 1458974663);
         this.modelIds = new int[modelCount];

         for (int i = 0; i < modelCount; ++i) {
            this.modelIds[i] = buffer.readUshortLe(431102802);
         }
         break;
      case 3:
         this.unlit = true;
         break;
         case 5:
            int typedModelCount = Buffer.readUbyteStatic(buffer, 1458974663);
            this.modelIds = new int[typedModelCount];

            for(int i = 0; i < typedModelCount; ++i) {
               this.modelIds[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)13);
            }
            break;
      case 40:
         int overlayCount = Buffer.readUbyteStatic(buffer, 1458974663);
         this.overlayKeys = new short[overlayCount];
         this.overlayValues = new short[overlayCount];

         for (int i = 0; i < overlayCount; ++i) {
            this.overlayKeys[i] = (short)buffer.readUshortLe(431102802);
            this.overlayValues[i] = (short)buffer.readUshortLe(431102802);
         }
         break;
         case 41:
            int tintCount = Buffer.readUbyteStatic(buffer, 1458974663);
            this.tintKeys = new short[tintCount];
            this.tintValues = new short[tintCount];

            for(int i = 0; i < tintCount; ++i) {
               this.tintKeys[i] = (short)buffer.readUshortLe(431102802);
               this.tintValues[i] = (short)buffer.readUshortLe(431102802);
            }
            break;
      case 60:
      case 61:
      case 62:
      case 63:
      case 64:
      case 65:
      case 66:
      case 67:
      case 68:
      case 69:
         this.equipmentIds[opcode - 60] = buffer.readUshortLe(431102802);
         break;
         case 70:
         case 71:
         case 72:
         case 73:
         case 74:
         case 75:
         case 76:
         case 77:
         case 78:
         case 79:
            this.equipmentIds[opcode - 70] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)30);
         }
   }

   /**
    * Expression form of matchesHash: mode 1 adds 7 to value before comparing, every other mode
    * compares value as given.
    */
   public boolean hashMatches(int value, int mode) {
      return 1 == mode?7 + value == 916064429 * this.hashSeed:value == 916064429 * this.hashSeed;
   }

   /**
    * Decodes opcodes until a zero byte; the check -250 it passes is below 228, so readAttribute
    * neither throws nor returns early.
    */
   void readAllAttributes(Buffer buffer) {
      while(true) {
         int opcode = Buffer.readUbyteStatic(buffer, 1458974663);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, (short)-250);
      }
   }

   /**
    * Same loop as readAllAttributes with check -12066, also below 228.
    */
   void readAttributes(Buffer buffer) {
      while(true) {
         int opcode = Buffer.readUbyteStatic(buffer, 1458974663);
         if(opcode == 0) {
            return;
         }

         this.readAttribute(buffer, opcode, (short)-12066);
      }
   }

   /**
    * Every equipment slot starts empty (-1); hashSeed starts at -1 times the opcode-1 factor, a
    * value no unsigned byte from opcode 1 can produce.
    */
   KitDefinition() {
      this.equipmentIds = new int[]{-1, -1, -1, -1, -1};
      this.hashSeed = -1575787301;
      this.unlit = false;
   }

   /**
    * Same body build as buildPlainModel and buildFrom: null with no body models, otherwise the
    * loaded or combined model with substitutions applied.
    */
   public UnlitModel buildModelNoFilter() {
      if(null == this.modelIds) {
         return null;
      } else {
         UnlitModel[] parts = new UnlitModel[this.modelIds.length];

         for (int i = 0; i < this.modelIds.length; ++i) {
            parts[i] = UnlitModel.load(WorldMapArea.archiveLoader, this.modelIds[i], 0);
         }

         UnlitModel model;
         if (1 == parts.length) {
            model = parts[0];
         } else {
            model = new UnlitModel(parts, parts.length);
         }

         if (this.overlayKeys != null) {
            for (int i = 0; i < this.overlayKeys.length; ++i) {
               model.recolor(this.overlayKeys[i], this.overlayValues[i]);
            }
         }

         if (this.tintKeys != null) {
            for (int i = 0; i < this.tintKeys.length; ++i) {
               model.retexture(this.tintKeys[i], this.tintValues[i]);
            }
         }

         return model;
      }
   }

   /**
    * Empty slots are skipped, so a kit with all five slots at -1 is ready; otherwise it is ready
    * only when every occupied slot's model is available.
    */
   public boolean equipmentReady() {
      boolean ready = true;

      for (int i = 0; i < 5; ++i) {
         if (this.equipmentIds[i] != -1 && !ArchiveLoader.isReady(WorldMapArea.archiveLoader, this.equipmentIds[i], 0, (byte)-96)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Check-free form of buildEquipmentModel: occupied slots are packed in slot order and always
    * combined into a new model.
    */
   public UnlitModel buildEquipment() {
      UnlitModel[] parts = new UnlitModel[5];
      int partCount = 0;

      for (int i = 0; i < 5; ++i) {
         if (-1 != this.equipmentIds[i]) {
            parts[partCount++] = UnlitModel.load(WorldMapArea.archiveLoader, this.equipmentIds[i], 0);
         }
      }

      UnlitModel model = new UnlitModel(parts, partCount);

      if (this.overlayKeys != null) {
         for (int i = 0; i < this.overlayKeys.length; ++i) {
            model.recolor(this.overlayKeys[i], this.overlayValues[i]);
         }
      }

      if (null != this.tintKeys) {
         for (int i = 0; i < this.tintKeys.length; ++i) {
            model.retexture(this.tintKeys[i], this.tintValues[i]);
         }
      }

      return model;
   }

   // Reads a table of reflected fields and methods; lookups that fail record an error code instead.
   public static void readReflectionTable(Buffer buffer, int unused, int check) {
      // All six per-entry arrays use the same product as their length, so one index refers to the
      // same entry in each; the scaled count and flags are stored on the table as computed.
      try {
         ReflectionCheck table = new ReflectionCheck();
         table.fieldCount = Buffer.readUbyteStatic(buffer, 1458974663) * 430790735;
         table.flags = buffer.readUbyte(-1650449073) * -555926307;
         table.kinds = new int[table.fieldCount * 1378533039];
         table.errors = new int[1378533039 * table.fieldCount];
         table.fields = new Field[1378533039 * table.fieldCount];
         table.fieldInts = new int[table.fieldCount * 1378533039];
         table.methods = new Method[1378533039 * table.fieldCount];
         table.methodBodies = new byte[1378533039 * table.fieldCount][][];

         for (int index = 0; index < 1378533039 * table.fieldCount; ++index) {
            try {
               // Kinds 0, 1 and 2 take the field path further down, kinds 3 and 4 take the method
               // path, and any other kind skips to the next entry with its kind and error left at
               // 0 and nothing more read.
               int kind = Buffer.readUbyteStatic(buffer, 1458974663);
               String className;
               String memberName;
               if (kind != 0) {
                  if (check <= -422406059) {
                     throw new IllegalStateException();
                  }

                  if (kind != 1) {
                     if (check <= -422406059) {
                        throw new IllegalStateException();
                     }

                     if(2 != kind) {
                        if(3 != kind) {
                        if(check <= -422406059) {
                        throw new IllegalStateException();
                        }

                        if (kind != 4) {
                           continue;
                        }

                        if(check <= -422406059) {
                        throw new IllegalStateException();
                        }
                        }

                        // Method path: class name, method name, a parameter count byte, that many
                        // parameter type names and a return type name, all read before any class
                        // lookup.
                        className = Buffer.readStringStatic(buffer, 946941359);
                        memberName = Buffer.readStringStatic(buffer, 1533524294);
                        int paramCount = Buffer.readUbyteStatic(buffer, 1458974663);
                        String[] paramTypeNames = new String[paramCount];

                        for (int i = 0; i < paramCount; ++i) {
                           if (check <= -422406059) {
                              throw new IllegalStateException();
                           }

                           paramTypeNames[i] = Buffer.readStringStatic(buffer, 187303403);
                        }

                        String returnTypeName = Buffer.readStringStatic(buffer, -106326943);
                        byte[][] bodies = new byte[paramCount][];
                        int j;
                        byte[] body;

                        // Only kind 3 carries argument data: one length-prefixed byte array
                        // (length 0–255) per parameter, kept in bodies by parameter index.
                        if (kind == 3) {
                           if (check <= -422406059) {
                              return;
                           }

                           for (int i = 0; i < paramCount; ++i) {
                              if (check <= -422406059) {
                                 throw new IllegalStateException();
                              }

                              int length = buffer.readUbyte(-1838820630);
                              body = new byte[length];
                              Buffer.readBytesStatic(buffer, body, 0, length, 1570707783);
                              bodies[i] = body;
                           }
                        }

                        // The kind is recorded before lookups, so an entry whose lookup fails
                        // still keeps its kind beside the error code set by the catch blocks.
                        table.kinds[index] = kind;
                        Class[] paramTypes = new Class[paramCount];

                        for (j = 0; j < paramCount; ++j) {
                           if (check <= -422406059) {
                              return;
                           }

                           paramTypes[j] = ClientStorage.classForName(paramTypeNames[j], (byte)2);
                        }

                        Class returnType = ClientStorage.classForName(returnTypeName, (byte)2);
                        // A class with no class loader raises SecurityException, which the catch
                        // below records as -2.
                        if (ClientStorage.classForName(className, (byte)2).getClassLoader() == null) {
                           throw new SecurityException();
                        }

                        Method[] declaredMethods = ClientStorage.classForName(className, (byte)2).getDeclaredMethods();

                        // A method matches on name, exact parameter count, identical parameter
                        // types by reference and identical return type; the loop does not break,
                        // so among several matches the last one found is kept.
                        for (j = 0; j < declaredMethods.length; ++j) {
                           Method method = declaredMethods[j];
                           if (method.getName().equals(memberName)) {
                              Class[] actualTypes = method.getParameterTypes();
                              if (actualTypes.length == paramTypes.length) {
                                 if (check <= -422406059) {
                                    throw new IllegalStateException();
                                 }

                                 boolean matches = true;

                                 for (int k = 0; k < paramTypes.length; ++k) {
                                    if (check <= -422406059) {
                                       throw new IllegalStateException();
                                    }

                                    if(actualTypes[k] != paramTypes[k]) {
                                       matches = false;
                                       break;
                                    }
                                 }

                                 if (matches) {
                                    if (check <= -422406059) {
                                       throw new IllegalStateException();
                                    }

                                    if (returnType == method.getReturnType()) {
                                       if(check <= -422406059) {
                                          throw new IllegalStateException();
                                       }

                                       table.methods[index] = method;
                                    }
                                 }
                              }
                           }
                        }

                        // Bodies are stored only when all lookups for this entry completed; when
                        // none of the declared methods matched, methods[index] stays null while
                        // bodies is still stored.
                        table.methodBodies[index] = bodies;
                        continue;
                     }

                     if (check <= -422406059) {
                        return;
                     }
                  }
               }

               // Field path for kinds 0, 1 and 2: class name and field name, plus one byte of data
               // for kind 1; all bytes are read before the lookup, so a failed lookup does not
               // shift where the next entry starts.
               className = Buffer.readStringStatic(buffer, -93764745);
               memberName = Buffer.readStringStatic(buffer, 2108866428);
               int fieldValue = 0;
               if (1 == kind) {
                  if (check <= -422406059) {
                     throw new IllegalStateException();
                  }

                  fieldValue = buffer.readUbyte(-877354744);
               }

               table.kinds[index] = kind;
               table.fieldInts[index] = fieldValue;
               if (ClientStorage.classForName(className, (byte)2).getClassLoader() == null) {
                  throw new SecurityException();
               }

               // A missing field throws NoSuchFieldException, which falls to the general Exception
               // handler and is recorded as -4.
               table.fields[index] = ClientStorage.classForName(className, (byte)2).getDeclaredField(memberName);
            } catch (ClassNotFoundException e) {
               table.errors[index] = -1;
            } catch (SecurityException e) {
               table.errors[index] = -2;
            } catch (NullPointerException e) {
               table.errors[index] = -3;
            } catch (Exception e) {
               table.errors[index] = -4;
            } catch (Throwable e) {
               table.errors[index] = -5;
            }
         }

         // The table is registered only after every entry has been processed, including entries
         // that recorded errors.
         ReflectionBridge.registry.register(table);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.ah(" + ')');
      }
   }

   /**
    * For a non-null definition, returns whether every occupied equipment slot is available in
    * WorldMapArea.archiveLoader; when a slot is not ready and check is at or below 16777215, it
    * throws instead.
    */
   public static boolean equipmentReadyFor(KitDefinition definition, int check) {
      if(definition == null) {
         definition.checkEquipmentLoaded(check);
      }

      try {
         boolean ready = true;

         for (int i = 0; i < 5; ++i) {
            if (definition.equipmentIds[i] != -1 && !ArchiveLoader.isReady(WorldMapArea.archiveLoader, definition.equipmentIds[i], 0, (byte)-111)) {
               if(check <= 16777215) {
                  throw new IllegalStateException();
               }

               ready = false;
            }
         }

         return ready;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.ai(" + ')');
      }
   }

   /**
    * Returns the shared client.membersWorld flag; check plays no part in the result.
    */
   static boolean isMembers(int check) {
      try {
         return client.membersWorld;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.gm(" + ')');
      }
   }

   /**
    * With a non-null helper the result is actor.visible.
    */
   public static boolean isVisible(Helper helper, Actor actor) {
      return helper == null?helper.isDisabled(actor):actor.visible;
   }

   /**
    * Instance form of equipmentReadyFor: empty slots are skipped, and a slot that is not ready
    * throws when check is at or below 16777215, otherwise it makes the result false.
    */
   public boolean checkEquipmentLoaded(int check) {
      try {
         boolean ready = true;

         for (int i = 0; i < 5; ++i) {
            if (this.equipmentIds[i] != -1 && !ArchiveLoader.isReady(WorldMapArea.archiveLoader, this.equipmentIds[i], 0, (byte)-111)) {
               if(check <= 16777215) {
                  throw new IllegalStateException();
               }

               ready = false;
            }
         }

         return ready;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ma.ai(" + ')');
      }
   }

   /**
    * Uses the same opcode numbers as readField, with each case reading through its own Buffer
    * methods and targets.
    */
   void decodeOpcode(Buffer buffer, int opcode) {
      switch(opcode) {
      case 1:
         this.hashSeed = Buffer.readUbyteStatic(buffer, 1458974663) * 1575787301;
         break;
      case 2:
         int modelCount = Buffer.readUbyteStatic(buffer, 1458974663);
         this.modelIds = new int[modelCount];

         for (int i = 0; i < modelCount; ++i) {
            this.equipmentIds[i] = buffer.readShortOffsetUnsigned(431102802);
         }
         break;
      case 3:
         this.unlit = true;
         break;
            case 5:
               int typedModelCount = Buffer.readUbyteStatic(buffer, 1458974663);
               this.modelIds = new int[typedModelCount];

               for(int i = 0; i < typedModelCount; ++i) {
                  this.modelIds[i] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)116);
               }
               break;
         case 40:
            int overlayCount = Buffer.readUbyteStatic(buffer, 1458974663);
            this.overlayKeys = new short[overlayCount];
            this.overlayKeys = new short[overlayCount];

            for (int i = 0; i < overlayCount; ++i) {
               this.overlayKeys[i] = (short)buffer.readIntCrc(431102802);
               this.overlayKeys[i] = (short)buffer.readMediumSignedLe(431102802);
            }
            break;
            case 41:
               int valueCount = Buffer.readUbyteStatic(buffer, 1458974663);
               this.overlayValues = new short[valueCount];
               this.overlayKeys = new short[valueCount];

               for(int i = 0; i < valueCount; ++i) {
                  this.overlayValues[i] = (short)buffer.readVarintRaw(431102802);
                  this.overlayValues[i] = (short)buffer.readShortOffsetUnsigned(431102802);
               }
               break;
         case 60:
         case 61:
         case 62:
         case 63:
         case 64:
         case 65:
         case 66:
         case 67:
         case 68:
         case 69:
            this.equipmentIds[opcode - 60] = buffer.readVarintRaw(431102802);
            break;
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
               this.modelIds[opcode - 70] = buffer.readTypedValueAlt(ModelIdFormat.INSTANCE.source, (byte)44);
            }
         }
}
