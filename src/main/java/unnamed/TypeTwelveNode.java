/*
 * Combines a one-string update node with static helpers for names, table lookups and scene
 * objects. Each read method takes a string and then one discarded unsigned byte from a Buffer, and
 * each write method copies that string into ClanSettings.name, so a read has to come before a
 * write or null is copied. decodeBase37Name turns a packed long into a display name, and
 * lookupHash indexes a shared long table. addLocations first removes whatever occupies one of four
 * slot kinds on a tile, then builds a static model or an animated LocRenderable for the new object
 * and adds it to the scene graph and the collision map. It switches client.currentPlaneOnly off
 * for the length of the call and restores it in a finally block.
 */
package unnamed;

/**
 * Node that holds only a name. It reads the name from an InputBuffer and copies it into a
 * ClanSettings; owner is fixed at construction.
 */
public class TypeTwelveNode extends BaseNode {
   
   /**
    * Set once by the constructor and final afterwards, so it stays tied to the same update for the
    * node's whole life.
    */
   final ClanSettingsUpdate owner;
   /**
    * Null until one of readVersioned, readCompact or readFull runs; the write methods hand this
    * reference to ClanSettings without copying it.
    */
   String name;

   static final int DEPTH_LEVELS = 8;
   /**
    * 4095 is 0xFFF, the value with the low twelve bits set.
    */
   static final int MASK_12 = 4095;

   /**
    * Returns decodeMapRegions' result for the whole array, called with fixed bounds 0, 0, 63, 63;
    * any RuntimeException is rethrown wrapped together with the tag string.
    */
   static boolean checkBytes(byte[] data, int marker) {
      try {
         return RandomResponseTask.decodeMapRegions(data, 0, 0, 63, 63, (byte)-35);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ir.af(" + ')');
      }
   }

   @Override
   void readVersioned(Buffer buffer, int marker) {
      try {
         this.name = Buffer.readStringStatic(buffer, 1055213833);
         // The byte's value is dropped, but the read is still needed to move the cursor past it;
         // removing it would shift every field read after this node.
         buffer.readUbyte(-546757741);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ir.aq(" + ')');
      }
   }

   @Override
   void writeCompact(ClanSettings context, int marker) {
      try {
         context.name = this.name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ir.ah(" + ')');
      }
   }

   /**
    * Overwrites session.slot.value with a fixed constant, so callers need a session whose slot
    * field is non-null.
    */
   public static void clearSlot(Session session) {
      if (session == null) {
         session.ensureOpen();
      }
      session.slot.value = -1044177923;
   }

   @Override
   void readCompact(Buffer buffer) {
      this.name = Buffer.readStringStatic(buffer, 622914364);
      buffer.readUbyte(-1923495855);
   }

   /**
    * Returns the field directly; a null meter throws NullPointerException.
    */
   public static double getValue(Meter meter) {
      return meter.value;
   }

   @Override
   void readFull(Buffer buffer) {
      this.name = Buffer.readStringStatic(buffer, 1086950439);
      buffer.readUbyte(-2070212456);
   }

   @Override
   void writeTo(ClanSettings context) {
      context.name = this.name;
   }

   @Override
   void writeFull(ClanSettings context) {
      context.name = this.name;
   }

   TypeTwelveNode(ClanSettingsUpdate owner) {
      this.owner = owner;
   }

   /**
    * Reads encoded as a base-37 number whose least significant digit is the last character and
    * whose digits index NameCodec.CHARS. Values of zero or below, values at or above the upper
    * limit, and multiples of 37 return null. For example, 80 = 2*37 + 6 yields CHARS[6] and then
    * CHARS[2], which the reverse turns into CHARS[2] CHARS[6] with the first letter upper-cased.
    */
   public static String decodeBase37Name(long encoded) {
      try {
         if(encoded > 0L && encoded < 6582952005840035281L) {
            // A multiple of 37 has a lowest digit of 0, which would make index 0 of the table the
            // final character, so such values are rejected.
            if(encoded % 37L == 0L) {
               return null;
            } else {
               int length = 0;

               // Counts the digits only to size the builder; 80 goes 80, 2, 0, giving length 2.
               for(long remaining = encoded; 0L != remaining; remaining /= 37L) {
                  ++length;
               }

               StringBuilder builder = new StringBuilder(length);

               while(0L != encoded) {
                  long previous = encoded;
                  encoded /= 37L;
                  // previous - 37 * encoded equals previous % 37, because encoded already holds
                  // the quotient, so the index always lies in 0..36.
                  char ch = NameCodec.CHARS[(int)(previous - 37L * encoded)];
                  // '_' capitalises the character before it and becomes a non-breaking space
                  if('_' == ch) {
                     // Characters are appended last-first, so the upper-cased character ends up
                     // right after the non-breaking space once the builder is reversed; if '_' is
                     // the first digit taken, the builder is empty, last is -1, and setCharAt
                     // throws, which the catch wraps.
                     int last = builder.length() - 1;
                     builder.setCharAt(last, Character.toUpperCase(builder.charAt(last)));
                     ch = 160;
                  }

                  builder.append(ch);
               }

               // Reversal restores reading order, since the loop emitted the least significant
               // digit first; the first visible character is then upper-cased.
               builder.reverse();
               builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
               return builder.toString();
            }
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ir.ah(" + ')');
      }
   }

   /**
    * Returns the table entry directly; an index outside the array throws
    * ArrayIndexOutOfBoundsException, which is rethrown wrapped.
    */
   public static long lookupHash(int index, byte marker) {
      try {
         return LongTable.entries[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ir.ah(" + ')');
      }
   }

   /**
    * Replaces the object on tile (x, y) of plane. kind 0 to 3 picks which slot to clear through
    * locKeyA to locKeyD. A negative objectId only clears the slot, a non-negative forcedIn
    * overrides the definition's animation, shape picks the placement branch, and rotation 0 to 3
    * orients the object. The call returns without changes unless x and y are at least 1 and at
    * most two less than the width and height values derived from pathing.
    */
   static final void addLocations(WorldViewImpl pathingIn, int planeIn, int kindIn, int xIn, int yIn, int objectIdIn, int rotationIn, int shapeIn, int forcedIn, byte marker) {
		   // The flag is saved, forced to false so that the plane test at the next level passes
		   // for the whole call, and restored in the finally block even when an exception escapes.
		   boolean previousCurrentPlaneOnly = client.currentPlaneOnly;

		   try {
		      client.currentPlaneOnly = false;
		      // always below 12, so the guard checks below never trigger
		      int opaque = -115;
		      int forcedValue = forcedIn;
		      int shape = shapeIn;
		      int rotation = rotationIn;
		      int objectId = objectIdIn;
		      int y = yIn;
		      int x = xIn;
		      int kind = kindIn;
		      int plane = planeIn;
		      WorldViewImpl pathing = pathingIn;

		      try {
		         // finder and sceneFinder further down are the same pathing.pathFinder object; the
		         // removal half of the method uses one name and the placement half the other.
		         SceneGraph finder = pathing.pathFinder;
		         if(x >= 1 && opaque < 12 && y >= 1) {
		            if(opaque >= 12) {
		               throw new IllegalStateException();
		            } else if(x <= 465364039 * pathing.width - 2 && opaque < 12 && y <= pathing.height * -74768297 - 2) {
		               if(opaque >= 12) {
		                  throw new IllegalStateException();
		               } else if(!client.currentPlaneOnly || -634207825 * pathing.plane == plane) {
		                  // If no occupant is found, existingId stays -1, so any non-negative
		                  // objectId differs from it, and primary and secondary are reset to null
		                  // before they could be reused.
		                  long locKey = 0L;
		                  int locType = 0;
		                  int locRotation = 0;
		                  int existingId = -1;
		                  ScriptRunner primary = null;
		                  ScriptRunner secondary = null;
		                  // Kinds outside 0 to 3 leave locKey at 0, so nothing is removed and
		                  // placement still runs.
		                  if(0 == kind) {
		                     if(opaque >= 12) {
		                        return;
		                     }

		                     locKey = finder.locKeyA(plane, x, y);
		                  }

		                  if(1 == kind) {
		                     locKey = finder.locKeyB(plane, x, y);
		                  }

		                  if(kind == 2) {
		                     if(opaque >= 12) {
		                        throw new IllegalStateException();
		                     }

		                     locKey = finder.locKeyC(plane, x, y);
		                  }

		                  if(3 == kind) {
		                     if(opaque >= 12) {
		                        throw new IllegalStateException();
		                     }

		                     locKey = finder.locKeyD(plane, x, y);
		                  }

		                  // A zero key means the slot is empty, so the removal steps below run
		                  // only when an occupant exists.
		                  if(0L != locKey) {
		                     if(opaque >= 12) {
		                        throw new IllegalStateException();
		                     }

		                     // The packed bits hold the type in bits 0 to 4 and the rotation in
		                     // bits 6 and 7; for example, 202 gives 202 & 31 = 10 and (202 >> 6) &
		                     // 3 = 3.
		                     int locBits = finder.locBits(plane, x, y, locKey);
		                     existingId = RenderHelper.extractHash(locKey);
		                     locType = locBits & 31;
		                     locRotation = locBits >> 6 & 3;
		                     CacheGroup oldDefinition = Checker.getDefinition(existingId, (byte)54);
		                     // The old definition and rotation go to pathing before the slot is
		                     // cleared, while the removed object's data can still be read.
		                     pathing.registerLoc(plane, x, y, oldDefinition, locRotation, -1760427260);
		                     if(0 == kind) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        // Both renderables of the old wall are kept so that a replacement
		                        // with the same id can pass them to LocRenderable; they are taken
		                        // before clearObjectAt removes the entry.
		                        ObjectInfo wall = finder.objectAt(plane, x, y);
		                        primary = wall.renderable;
		                        secondary = wall.secondaryRenderable;
		                        finder.clearObjectAt(plane, x, y);
		                        // Collision data is touched only when the old definition has a
		                        // non-zero clip type, using the stored type, rotation and
		                        // projectile flag of the removed wall.
		                        if(oldDefinition.clipType * -1692572025 != 0) {
		                           if(opaque >= 12) {
		                              throw new IllegalStateException();
		                           }

		                           CollisionMap.addWallFlagsStaticEx(pathing.collisions[plane], x, y, locType, locRotation, oldDefinition.blocksProjectiles, 1932856648);
		                        }
		                     }

		                     if(1 == kind) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        // kind 1 reads its slot through the static floorAt, and keeps both
		                        // renderables before clearing the slot, as the wall case does.
		                        WallDecoration decoration = SceneGraph.floorAt(finder, plane, x, y);
		                        primary = decoration.renderable;
		                        secondary = decoration.secondaryRenderable;
		                        finder.clearRenderable(plane, x, y);
		                     }

		                     if(2 == kind) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        // For kind 2 the slot is cleared first; each of the four bound
		                        // checks after it then ends the whole call, so no new object is
		                        // placed when the old footprint crosses the edge.
		                        primary = finder.objectAtB(plane, x, y).renderable;
		                        finder.clearAtB(plane, x, y);
		                        if(1401211833 * oldDefinition.sizeX + x > 465364039 * pathing.width - 1) {
		                           return;
		                        }

		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        // Each footprint size is tested against both axes, so the check
		                        // gives the same answer whichever way the old object was rotated.
		                        if(oldDefinition.sizeX * 1401211833 + y > pathing.height * -74768297 - 1) {
		                           return;
		                        }

		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        if(x + oldDefinition.sizeY * 2120153051 > pathing.width * 465364039 - 1) {
		                           return;
		                        }

		                        if(y + 2120153051 * oldDefinition.sizeY > -74768297 * pathing.height - 1) {
		                           if(opaque >= 12) {
		                              throw new IllegalStateException();
		                           }

		                           return;
		                        }

		                        if(oldDefinition.clipType * -1692572025 != 0) {
		                           if(opaque >= 12) {
		                              throw new IllegalStateException();
		                           }

		                           // The rectangle uses the old object's unrotated sizes plus its
		                           // rotation, leaving any swap of width and height to
		                           // addBlockRectEx.
		                           pathing.collisions[plane].addBlockRectEx(x, y, oldDefinition.sizeX * 1401211833, oldDefinition.sizeY * 2120153051, locRotation, oldDefinition.blocksProjectiles, 1638139408);
		                        }
		                     }

		                     if(3 == kind) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        // kind 3 changes collision only for clip type 1, where it clears a
		                        // projectile block on the single tile.
		                        primary = finder.objectAtC(plane, x, y).renderable;
		                        finder.clearAtC(plane, x, y);
		                        if(1 == -1692572025 * oldDefinition.clipType) {
		                           if(opaque >= 12) {
		                              return;
		                           }

		                           pathing.collisions[plane].clearProjectileBlock(x, y, 1080974211);
		                        }
		                     }
		                  }

		                  // From here on a new object is placed; a negative objectId stops after
		                  // the removal.
		                  if(objectId >= 0) {
		                     if(opaque >= 12) {
		                        throw new IllegalStateException();
		                     }

		                     // renderPlane goes up one level when the tile has the wall flag. It
		                     // is used for heights, LocRenderable and recordObject, while
		                     // collision and scene placement keep the original plane.
		                     int renderPlane = plane;
		                     if(Channels.hasWallFlag(pathing, renderPlane, x, y, 1947569549)) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        ++renderPlane;
		                     }

		                     // Old renderables are reused only when the same object id is placed
		                     // again; otherwise the new object starts with fresh state.
		                     if(existingId != objectId) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        primary = null;
		                        secondary = null;
		                     }

		                     CollisionMap collisionMap = pathing.collisions[plane];
		                     CacheGroup definition = Checker.getDefinition(objectId, (byte)-73);
		                     int resolvedAnimation;
		                     // A non-negative forcedValue replaces the definition's animation; -1
		                     // is the value the branches below read as having no animation.
		                     if(forcedValue >= 0) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        resolvedAnimation = forcedValue;
		                     } else {
		                        resolvedAnimation = 590595261 * definition.animationId;
		                     }

		                     int animation = resolvedAnimation;
		                     int sizeX;
		                     int sizeY;
		                     // Rotations 1 and 3 swap the two sizes; a definition with scaled
		                     // sizes 2 by 3 placed at rotation 1 gets sizeX 3 and sizeY 2.
		                     if(rotation != 1) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        if(3 != rotation) {
		                           sizeX = 1401211833 * definition.sizeX;
		                           sizeY = 2120153051 * definition.sizeY;
		                        } else {
		                           if(opaque >= 12) {
		                              throw new IllegalStateException();
		                           }

		                           sizeX = definition.sizeY * 2120153051;
		                           sizeY = definition.sizeX * 1401211833;
		                        }
		                     } else {
		                        sizeX = definition.sizeY * 2120153051;
		                        sizeY = definition.sizeX * 1401211833;
		                     }

		                     int lowX;
		                     int highX;
		                     // lowX and highX are the columns on either side of the footprint
		                     // centre; for x = 10 and sizeX = 3 they are 11 and 12, and for sizeX
		                     // = 2 both are 11. A footprint that runs past the edge falls back to
		                     // x and x + 1 so the height lookups stay inside the array.
		                     if(x + sizeX <= 465364039 * pathing.width) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        lowX = x + (sizeX >> 1);
		                        highX = x + (sizeX + 1 >> 1);
		                     } else {
		                        lowX = x;
		                        highX = 1 + x;
		                     }

		                     int lowY;
		                     int highY;
		                     // Same centre columns for y, with the same fallback to y and y + 1
		                     // when the footprint crosses the far edge.
		                     if(y + sizeY <= pathing.height * -74768297) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        lowY = y + (sizeY >> 1);
		                        highY = y + (1 + sizeY >> 1);
		                     } else {
		                        lowY = y;
		                        highY = 1 + y;
		                     }

		                     int[][] heights = pathing.heights[renderPlane];
		                     // average of the four corner heights around the footprint centre
		                     int height = heights[highX][highY] + (heights[lowX][highY] + (heights[highX][lowY] + heights[lowX][lowY])) >> 2;
		                     // x << 7 is x * 128 and sizeX << 6 is half of sizeX * 128, so the
		                     // point lies at the footprint centre; x = 10 and sizeX = 3 give 1280
		                     // + 192 = 1472.
		                     int centerX = (x << 7) + (sizeX << 6);
		                     int centerY = (y << 7) + (sizeY << 6);
		                     SceneGraph sceneFinder = pathing.pathFinder;
		                     boolean nonBlocking;
		                     // A scaled interact type of 0 marks the object as non-blocking, and
		                     // that flag is packed into the tag.
		                     if(0 == definition.interactType * 1894896399) {
		                        if(opaque >= 12) {
		                           return;
		                        }

		                        nonBlocking = true;
		                     } else {
		                        nonBlocking = false;
		                     }

		                     // The tag packs plane, tile, a fixed 2, the non-blocking flag,
		                     // objectId and the scaled pathing id, and every scene insertion below
		                     // receives it.
		                     long tag = WorldMapArea.packKey(plane, x, y, 2, nonBlocking, objectId, -982008075 * pathing.id, 1197525920);
		                     // The shape sits in the low bits and the rotation in bits 6 and 7,
		                     // matching how locBits is decoded above; bit 8 (256) marks render
		                     // mode 1. Shape 10 at rotation 2 with render mode 1 gives 10 + 128 +
		                     // 256 = 394.
		                     int flags = shape + (rotation << 6);
		                     if(-1378155021 * definition.renderMode == 1) {
		                        flags += 256;
		                     }

		                     // Shape 22 is handled first, shapes 10 and 11 fall through to the
		                     // shared block after the chain, and every other shape ends with a
		                     // break out of this label. A shape that matches no test is not added
		                     // to the scene, but it still reaches the tracking step after the
		                     // label.
		                     shapeSwitch:
		                     {
		                        if(22 == shape) {
		                           if(opaque >= 12) {
		                              throw new IllegalStateException();
		                           }

		                           ScriptRunner renderable;
		                           // Each lookup block builds a static model only when there is no
		                           // animation and no morph ids; otherwise it builds a
		                           // LocRenderable, which also receives any reused primary
		                           // renderable.
		                           lookupA: {
		                              if(animation == -1) {
		                                 if(opaque >= 12) {
		                                    throw new IllegalStateException();
		                                 }

		                                 if(null == definition.morphIds) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    renderable = definition.getModel(22, rotation, heights, centerX, height, centerY, 1623936350);
		                                    break lookupA;
		                                 }
		                              }

		                              renderable = new LocRenderable(pathing, objectId, 22, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                           }

		                           // Shape 22 goes in through placeRenderable rather than
		                           // addSceneRenderable, and only clip type 1 adds a projectile
		                           // block on the tile.
		                           SceneGraph.placeRenderable(sceneFinder, plane, x, y, height, renderable, tag, flags);
		                           if(-1692572025 * definition.clipType == 1) {
		                              if(opaque >= 12) {
		                                 throw new IllegalStateException();
		                              }

		                              if(null != collisionMap) {
		                                 if(opaque >= 12) {
		                                    throw new IllegalStateException();
		                                 }

		                                 collisionMap.setProjectileBlock(x, y, (byte)1);
		                              }
		                           }
		                        } else {
		                           if(10 != shape) {
		                              if(11 != shape) {
		                                 // Shape 22 was taken earlier, so this branch covers 12 to
		                                 // 21 and 23 upwards.
		                                 if(shape >= 12) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    ScriptRunner renderable;
		                                    lookupB: {
		                                       if(animation == -1) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          if(null == definition.morphIds) {
		                                             if(opaque >= 12) {
		                                                throw new IllegalStateException();
		                                             }

		                                             renderable = definition.getModel(shape, rotation, heights, centerX, height, centerY, 1886365558);
		                                             break lookupB;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, shape, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // The scene entry spans one tile, while the collision
		                                    // flags cover the full rotated footprint sizeX by
		                                    // sizeY.
		                                    sceneFinder.addSceneRenderable(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
		                                    if(definition.clipType * -1692572025 != 0) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       if(collisionMap != null) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          CollisionMap.addWallFlagsTo(collisionMap, x, y, sizeX, sizeY, definition.blocksProjectiles, (byte)1);
		                                       }
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(0 == shape) {
		                                    if(opaque >= 12) {
		                                       return;
		                                    }

		                                    ScriptRunner renderable;
		                                    lookupC: {
		                                       if(animation == -1) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          if(definition.morphIds == null) {
		                                             renderable = definition.getModel(0, rotation, heights, centerX, height, centerY, 1164396819);
		                                             break lookupC;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, 0, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // Shape 0 uses wallFlagBits for the rotation and has
		                                    // no second renderable.
		                                    sceneFinder.addSceneRenderableDual(plane, x, y, height, renderable, null, MapLoader.wallFlagBits[rotation], 0, tag, flags);
		                                    if(0 != -1692572025 * definition.clipType && null != collisionMap) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       collisionMap.addWallFlags(x, y, shape, rotation, definition.blocksProjectiles, 1183809759);
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(1 == shape) {
		                                    if(opaque >= 12) {
		                                       return;
		                                    }

		                                    ScriptRunner renderable;
		                                    lookupD: {
		                                       if(-1 == animation) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          if(null == definition.morphIds) {
		                                             renderable = definition.getModel(1, rotation, heights, centerX, height, centerY, 1464096650);
		                                             break lookupD;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, 1, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // Shape 1 has the same layout as shape 0 but takes its
		                                    // direction bits from cornerFlagBits.
		                                    sceneFinder.addSceneRenderableDual(plane, x, y, height, renderable, null, MapLoader.cornerFlagBits[rotation], 0, tag, flags);
		                                    if(0 != definition.clipType * -1692572025) {
		                                       if(opaque >= 12) {
		                                          return;
		                                       }

		                                       if(collisionMap != null) {
		                                          collisionMap.addWallFlags(x, y, shape, rotation, definition.blocksProjectiles, -1182114522);
		                                       }
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(2 == shape) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    // Shape 2 is made of two pieces. The first uses
		                                    // rotation + 4 and the second the next rotation
		                                    // clockwise, so rotation 3 gives 7 and 0. The second
		                                    // LocRenderable reuses the old secondary renderable.
		                                    int nextRotation = rotation + 1 & 3;
		                                    ScriptRunner renderable;
		                                    ScriptRunner secondRenderable;
		                                    if(-1 == animation && null == definition.morphIds) {
		                                       renderable = definition.getModel(2, 4 + rotation, heights, centerX, height, centerY, 1680642844);
		                                       secondRenderable = definition.getModel(2, nextRotation, heights, centerX, height, centerY, 626710660);
		                                    } else {
		                                       renderable = new LocRenderable(pathing, objectId, 2, 4 + rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                       secondRenderable = new LocRenderable(pathing, objectId, 2, nextRotation, renderPlane, x, y, animation, definition.randomAnimStart, secondary);
		                                    }

		                                    sceneFinder.addSceneRenderableDual(plane, x, y, height, renderable, secondRenderable, MapLoader.wallFlagBits[rotation], MapLoader.wallFlagBits[nextRotation], tag, flags);
		                                    if(-1692572025 * definition.clipType != 0) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       if(null != collisionMap) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          collisionMap.addWallFlags(x, y, shape, rotation, definition.blocksProjectiles, -936964418);
		                                       }
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == 3) {
		                                    ScriptRunner renderable;
		                                    lookupE: {
		                                       if(-1 == animation) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          if(null == definition.morphIds) {
		                                             if(opaque >= 12) {
		                                                throw new IllegalStateException();
		                                             }

		                                             renderable = definition.getModel(3, rotation, heights, centerX, height, centerY, 1383290544);
		                                             break lookupE;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, 3, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // Shape 3 is handled like shape 1, with corner
		                                    // direction bits and a single renderable.
		                                    sceneFinder.addSceneRenderableDual(plane, x, y, height, renderable, null, MapLoader.cornerFlagBits[rotation], 0, tag, flags);
		                                    if(-1692572025 * definition.clipType != 0) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       if(null != collisionMap) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          collisionMap.addWallFlags(x, y, shape, rotation, definition.blocksProjectiles, 2045238037);
		                                       }
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == 9) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    ScriptRunner renderable;
		                                    if(-1 == animation && null == definition.morphIds) {
		                                       if(opaque >= 12) {
		                                          return;
		                                       }

		                                       renderable = definition.getModel(shape, rotation, heights, centerX, height, centerY, 1092885020);
		                                    } else {
		                                       renderable = new LocRenderable(pathing, objectId, shape, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // Shape 9 is handled like the shapes from 12 upwards:
		                                    // a one-tile scene entry with collision over the full
		                                    // footprint.
		                                    sceneFinder.addSceneRenderable(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
		                                    if(-1692572025 * definition.clipType != 0) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       if(collisionMap != null) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          CollisionMap.addWallFlagsTo(collisionMap, x, y, sizeX, sizeY, definition.blocksProjectiles, (byte)1);
		                                       }
		                                    }
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == FontKind.KIND_FOUR.getValue(-1568452754)) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    ScriptRunner renderable;
		                                    if(animation == -1 && null == definition.morphIds) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       renderable = definition.getModel(shape, rotation, heights, centerX, height, centerY, 379003938);
		                                    } else {
		                                       renderable = new LocRenderable(pathing, objectId, shape, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // This shape gets no collision update; its offset is
		                                    // the unscaled dirDx and dirDy step for the rotation.
		                                    sceneFinder.addSceneRenderableWide(plane, x, y, height, renderable, null, MapLoader.wallFlagBits[rotation], 0, MapLoader.dirDx[rotation], MapLoader.dirDy[rotation], 0, 0, tag, flags);
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == FontKind.KIND_FIVE.getValue(-1455976388)) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    // The offset scale defaults to 16. If the locKeyA slot
		                                    // is occupied, the neighbour's scaled decorOffset is
		                                    // used instead, and 1 is added in both cases, so an
		                                    // empty slot gives 17 times the direction step.
		                                    int scale = 16;
		                                    long neighbourKey = sceneFinder.locKeyA(plane, x, y);
		                                    if(0L != neighbourKey) {
		                                       if(opaque >= 12) {
		                                          return;
		                                       }

		                                       CacheGroup neighbour = Checker.getDefinition(RenderHelper.extractHash(neighbourKey), (byte)-16);
		                                       scale = neighbour.decorOffset * -1945882455;
		                                    }

		                                    scale += 1;
		                                    ScriptRunner renderable;
		                                    lookupF: {
		                                       if(-1 == animation) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          if(definition.morphIds == null) {
		                                             if(opaque >= 12) {
		                                                throw new IllegalStateException();
		                                             }

		                                             // This shape is modelled with the KIND_FOUR model
		                                             // type, so the same model data serves both
		                                             // placements and only the offset differs.
		                                             renderable = definition.getModel(FontKind.KIND_FOUR.getValue(-2052779955), rotation, heights, centerX, height, centerY, 1164411033);
		                                             break lookupF;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, FontKind.KIND_FOUR.getValue(-1996576838), rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    sceneFinder.addSceneRenderableWide(plane, x, y, height, renderable, null, MapLoader.wallFlagBits[rotation], 0, scale * MapLoader.dirDx[rotation], scale * MapLoader.dirDy[rotation], 0, 0, tag, flags);
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == FontKind.KIND_SIX.getValue(-1462105382)) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    // The default scale is 8, or half the decorOffset of
		                                    // the object in the locKeyC slot, plus 1, which gives
		                                    // 9 when the slot is empty.
		                                    int scale = 8;
		                                    long neighbourKey = sceneFinder.locKeyC(plane, x, y);
		                                    if(neighbourKey != 0L) {
		                                       if(opaque >= 12) {
		                                          throw new IllegalStateException();
		                                       }

		                                       CacheGroup neighbour = Checker.getDefinition(RenderHelper.extractHash(neighbourKey), (byte)31);
		                                       scale = neighbour.decorOffset * -1945882455 / 2;
		                                    }

		                                    scale += 1;
		                                    ScriptRunner renderable;
		                                    lookupG: {
		                                       if(animation == -1) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          if(definition.morphIds == null) {
		                                             renderable = definition.getModel(FontKind.KIND_FOUR.getValue(-2017663377), rotation + 4, heights, centerX, height, centerY, 311126069);
		                                             break lookupG;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, FontKind.KIND_FOUR.getValue(-1264470471), rotation + 4, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    // The diagonal variant passes the fixed bit 256 and
		                                    // the raw rotation in place of wall bits, and uses
		                                    // rotation + 4 as the model orientation.
		                                    sceneFinder.addSceneRenderableWide(plane, x, y, height, renderable, null, 256, rotation, scale * MapLoader.diagDx[rotation], scale * MapLoader.diagDy[rotation], 0, 0, tag, flags);
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == FontKind.KIND_SEVEN.getValue(-1457547692)) {
		                                    if(opaque >= 12) {
		                                       throw new IllegalStateException();
		                                    }

		                                    // The opposite rotation is two steps on, wrapping at
		                                    // 4, so 1 becomes 3 and 3 becomes 1; the offsets here
		                                    // are not scaled.
		                                    int oppositeRotation = rotation + 2 & 3;
		                                    ScriptRunner renderable;
		                                    lookupH: {
		                                       if(-1 == animation) {
		                                          if(opaque >= 12) {
		                                             return;
		                                          }

		                                          if(definition.morphIds == null) {
		                                             if(opaque >= 12) {
		                                                return;
		                                             }

		                                             renderable = definition.getModel(FontKind.KIND_FOUR.getValue(-1363315744), oppositeRotation + 4, heights, centerX, height, centerY, 1770505605);
		                                             break lookupH;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, FontKind.KIND_FOUR.getValue(-2128344444), oppositeRotation + 4, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                    }

		                                    sceneFinder.addSceneRenderableWide(plane, x, y, height, renderable, null, 256, oppositeRotation, MapLoader.diagDx[oppositeRotation], MapLoader.diagDy[oppositeRotation], 0, 0, tag, flags);
		                                    break shapeSwitch;
		                                 }

		                                 if(shape == FontKind.KIND_EIGHT.getValue(-1454638439)) {
		                                    // Two pieces: the first at rotation + 4 with the
		                                    // scaled diagonal offset, the second at the opposite
		                                    // rotation + 4 with an unscaled offset and the reused
		                                    // secondary renderable.
		                                    int baseScale = 8;
		                                    long neighbourKey = sceneFinder.locKeyC(plane, x, y);
		                                    if(0L != neighbourKey) {
		                                       CacheGroup neighbour = Checker.getDefinition(RenderHelper.extractHash(neighbourKey), (byte)-91);
		                                       baseScale = neighbour.decorOffset * -1945882455 / 2;
		                                    }

		                                    int scale = baseScale + 1;
		                                    int oppositeRotation = rotation + 2 & 3;
		                                    ScriptRunner renderable;
		                                    ScriptRunner secondRenderable;
		                                    lookupI: {
		                                       if(animation == -1) {
		                                          if(opaque >= 12) {
		                                             throw new IllegalStateException();
		                                          }

		                                          if(null == definition.morphIds) {
		                                             renderable = definition.getModel(FontKind.KIND_FOUR.getValue(-1361271996), 4 + rotation, heights, centerX, height, centerY, 1051700743);
		                                             secondRenderable = definition.getModel(FontKind.KIND_FOUR.getValue(-1301990002), 4 + oppositeRotation, heights, centerX, height, centerY, 866813581);
		                                             break lookupI;
		                                          }
		                                       }

		                                       renderable = new LocRenderable(pathing, objectId, FontKind.KIND_FOUR.getValue(-1419732638), rotation + 4, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                                       secondRenderable = new LocRenderable(pathing, objectId, FontKind.KIND_FOUR.getValue(-1386580275), oppositeRotation + 4, renderPlane, x, y, animation, definition.randomAnimStart, secondary);
		                                    }

		                                    sceneFinder.addSceneRenderableWide(plane, x, y, height, renderable, secondRenderable, 256, rotation, scale * MapLoader.diagDx[rotation], scale * MapLoader.diagDy[rotation], MapLoader.diagDx[oppositeRotation], MapLoader.diagDy[oppositeRotation], tag, flags);
		                                 }
		                                 // Reached after KIND_EIGHT and also when no earlier shape
		                                 // test matched.
		                                 break shapeSwitch;
		                              }

		                              if(opaque >= 12) {
		                                 throw new IllegalStateException();
		                              }
		                           }

		                           // Only shapes 10 and 11 reach here; they differ only in the
		                           // extra 256 flag that shape 11 receives.
		                           ScriptRunner renderable;
		                           if(-1 == animation && null == definition.morphIds) {
		                              renderable = definition.getModel(10, rotation, heights, centerX, height, centerY, 2042216115);
		                           } else {
		                              renderable = new LocRenderable(pathing, objectId, 10, rotation, renderPlane, x, y, animation, definition.randomAnimStart, primary);
		                           }

		                           // getModel's result is checked for null here, so a missing
		                           // model skips the scene entry while the collision update below
		                           // still runs.
		                           if(renderable != null) {
		                              if(opaque >= 12) {
		                                 throw new IllegalStateException();
		                              }

		                              int spanX = sizeX;
		                              int spanY = sizeY;
		                              ScriptRunner model = renderable;
		                              int extraFlags;
		                              if(11 == shape) {
		                                 if(opaque >= 12) {
		                                    throw new IllegalStateException();
		                                 }

		                                 extraFlags = 256;
		                              } else {
		                                 extraFlags = 0;
		                              }

		                              // Unlike the one-tile branches, these shapes take the whole
		                              // rotated footprint in the scene graph.
		                              sceneFinder.addSceneRenderable(plane, x, y, height, spanX, spanY, model, extraFlags, tag, flags);
		                           }

		                           if(definition.clipType * -1692572025 != 0) {
		                              if(opaque >= 12) {
		                                 throw new IllegalStateException();
		                              }

		                              if(null != collisionMap) {
		                                 if(opaque >= 12) {
		                                    return;
		                                 }

		                                 CollisionMap.addWallFlagsTo(collisionMap, x, y, sizeX, sizeY, definition.blocksProjectiles, (byte)1);
		                              }
		                           }
		                        }
		                     }

		                     // The definition is fetched again, and recordObject gets the raised
		                     // renderPlane. Any early return above skips this step.
		                     CacheGroup subDefinition = Checker.getDefinition(objectId, (byte)-28);
		                     if(subDefinition != null && subDefinition.isTracked((byte)119)) {
		                        if(opaque >= 12) {
		                           throw new IllegalStateException();
		                        }

		                        pathing.recordObject(renderPlane, x, y, subDefinition, rotation, -1736114410);
		                     }
		                  }
		               }
		            }
		         }
		      } catch (RuntimeException e) {
		         // Wraps any runtime failure with the method's tag; the finally block still
		         // restores the plane flag.
		         throw ErrorWrapper.wrapException(e, "ir.ef(" + ')');
		      }
		   } finally {
		      // Restores the caller's setting on every exit path, including the early returns and
		      // wrapped exceptions.
		      client.currentPlaneOnly = previousCurrentPlaneOnly;
		   }
		}

}
