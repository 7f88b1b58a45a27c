/*
 * Orders ExchangeOfferEntry objects by serial multiplied by one long constant, and also loads
 * cached definitions and projects a scene point onto the screen. Every comparison entry point
 * funnels into compareByLevel, and each caller passes a guard above 16400, so the guard branches
 * there are not taken. loadDefinition checks ErrorWrapper.cache before it decodes an archive file,
 * and it caches the result either way. updateCameraPosition writes its output only to the two
 * WorldRenderer fields. Nearly every method catches RuntimeException and rethrows it through
 * ErrorWrapper.wrapException with a short tag string.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders ExchangeOfferEntry objects by their serial field scaled by a fixed long constant; equal products compare
 * as 0.
 */
final class DefinitionComparator implements Comparator {

   /**
    * Both sides are multiplied by the same constant, so equal serials always give 0. The long
    * product can wrap, so the order follows the wrapped products rather than serial itself. A
    * guard of 16400 or less throws on the less and equal outcomes, but the callers shown pass
    * 20979 to 25705 or 24447.
    */
   int compareByLevel(ExchangeOfferEntry a, ExchangeOfferEntry b, short guard) {
      try {
         byte result;
         if(a.serial * -2341866233129675657L < -2341866233129675657L * b.serial) {
            if(guard <= 16400) {
               throw new IllegalStateException();
            }

            result = -1;
         } else if(a.serial * -2341866233129675657L == -2341866233129675657L * b.serial) {
            if(guard <= 16400) {
               throw new IllegalStateException();
            }

            result = 0;
         } else {
            result = 1;
         }

         return result;
      } catch (RuntimeException e) {
         // Any runtime failure, including a null ExchangeOfferEntry, is rethrown wrapped with this method's tag.
         throw ErrorWrapper.wrapException(e, "lw.aq(" + ')');
      }
   }

   public int compare(Object a, Object b) {
      try {
         // A non-ExchangeOfferEntry argument fails the cast, and that ClassCastException is wrapped too.
         return this.compareByLevel((ExchangeOfferEntry)a, (ExchangeOfferEntry)b, (short)24447);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lw.compare(" + ')');
      }
   }

   
   /**
    * Gives the same three-way result as compareByLevel, with no guard and no wrapping of
    * exceptions.
    */
   int compareKeys(ExchangeOfferEntry a, ExchangeOfferEntry b) {
      return a.serial * -2341866233129675657L < -2341866233129675657L * b.serial?-1:a.serial * -2341866233129675657L == -2341866233129675657L * b.serial?0:1;
   }

   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lw.equals(" + ')');
      }
   }

   /**
    * A cache hit returns the shared instance, so callers must not assume they get a fresh object.
    * On a miss it reads file id from group 8 of ClanMemberChange.archive. A guard of 326518469
    * throws on a cache hit and when file data is present.
    */
   public static ErrorWrapper loadDefinition(int id, int guard) {
      try {
         ErrorWrapper cached = (ErrorWrapper)ErrorWrapper.cache.get(id);
         if(cached != null) {
            if(guard == 326518469) {
               throw new IllegalStateException();
            }

            return cached;
         } else {
            byte[] data = ArchiveLoader.loadFile(ClanMemberChange.archive, 8, id, 409847397);
            ErrorWrapper definition = new ErrorWrapper();
            // When the archive returns no data, an undecoded default definition is still cached
            // under id, so later calls return that same empty object.
            if(data != null) {
               if(guard == 326518469) {
                  throw new IllegalStateException();
               }

               definition.decodeAll(new Buffer(data), -1910435183);
            }

            Cache.put(ErrorWrapper.cache, definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lw.ah(" + ')');
      }
   }

   public boolean identityEquals(Object other) {
      return super.equals(other);
   }

   public boolean baseEquals(Object other) {
      return super.equals(other);
   }

   public static void flushDefinitions(int guard) {
      try {
         // Clears ArraySorter.cache, so later lookups through that cache start from empty.
         ArraySorter.cache.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lw.aq(" + ')');
      }
   }

   
   // Projects a scene point to screen coordinates; sentinel values when outside the scene or too close.
   static void updateCameraPosition(int goalX, int goalZ, int goalY, int guard) {
      try {
         // Valid scene coordinates run from 128 up to the fine coordinate of the second-to-last
         // tile along each axis; any point outside this gets the sentinel pair.
         int worldMinX = 128;
         int worldMinZ = 128;
         int worldMaxX = PlaneTile.tileToFine(Globals.scriptHandler.width * 465364039 - 2, -1558016788);
         int worldMaxZ = PlaneTile.tileToFine(Globals.scriptHandler.height * -74768297 - 2, -1784908153);
         if(goalX >= worldMinX) {
            // A guard of -37425725 either throws or returns before anything is written, so only
            // other guard values update WorldRenderer.
            if(guard == -37425725) {
               throw new IllegalStateException();
            }

            if(worldMaxX >= goalX) {
               if(guard == -37425725) {
                  return;
               }

               if(goalZ >= worldMinZ) {
                  if(guard == -37425725) {
                     throw new IllegalStateException();
                  }

                  if(worldMaxZ >= goalZ) {
                     // These are the offsets from the camera to the goal point. The rotation that
                     // follows uses fixed-point sine and cosine tables, and each product is
                     // shifted right by 16 to bring it back to scene units.
                     int targetDY = goalX - -1129309427 * CameraX.value;
                     int targetDH = goalY - 2139837713 * CameraY.value;
                     int targetDZ = goalZ - 609911313 * WidgetSlot.cameraZ;
                     int s = TrigTables.sine[-2070132767 * CameraYaw.value];
                     int c = TrigTables.cosine[CameraYaw.value * -2070132767];
                     int omYaw = TrigTables.sine[614973025 * CameraPitch.value];
                     int ocYaw = TrigTables.cosine[614973025 * CameraPitch.value];
                     // Rotates around the vertical axis first, using the angle from CameraPitch.
                     // The second rotation, using the CameraYaw angle, then yields the
                     // screen-space y and the depth, dist.
                     int sx = targetDY * ocYaw + targetDZ * omYaw >> 16;
                     int sz = targetDZ * ocYaw - targetDY * omYaw >> 16;
                     int sy = targetDH * c - sz * s >> 16;
                     int dist = targetDH * s + sz * c >> 16;
                     // A depth below 50 is rejected. This keeps the divisions below well away from
                     // zero and from huge screen offsets; at dist 49, for example, the sentinel
                     // pair is stored instead.
                     if(dist >= 50) {
                        if(guard == -37425725) {
                           return;
                        }

                        // Perspective projection: the offset is scaled by renderScale divided by
                        // depth and added to the viewport centre, then stored in the field's
                        // encoded form.
                        WorldRenderer.projectedX = 562303579 * (client.viewportWidth * 291571121 / 2 + sx * (client.renderScale * 831615137) / dist);
                        WorldRenderer.currentY = (client.viewportHeight * 1455319513 / 2 + sy * (client.renderScale * 831615137) / dist) * 1422814193;
                     } else {
                        WorldRenderer.projectedX = -562303579;
                        WorldRenderer.currentY = -1422814193;
                     }

                     return;
                  }

                  if(guard == -37425725) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

         WorldRenderer.projectedX = -562303579;
         WorldRenderer.currentY = -1422814193;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "lw.ab(" + ')');
      }
   }

	/**
	 * Same ordering as compare; the guard 20979 is above 16400, so no guard exception occurs.
	 */
	public int compareByRank(Object first, Object second) {
    return this.compareByLevel((ExchangeOfferEntry)first, (ExchangeOfferEntry)second, (short)20979);
	}

	public int compareByPriority(Object first, Object second) {
    return this.compareByLevel((ExchangeOfferEntry)first, (ExchangeOfferEntry)second, (short)21910);
	}

	public int compareByHeight(Object first, Object second) {
    return this.compareByLevel((ExchangeOfferEntry)first, (ExchangeOfferEntry)second, (short)25705);
	}
	static boolean initialized;
	static final int seedBase = 1076101408;
	static final float scaleFactor = 0.9F;
	static final int maxDepth = 12;
}
