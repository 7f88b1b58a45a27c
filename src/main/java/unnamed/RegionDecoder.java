/*
 * Decodes a 64 by 64 block of map tile data for four levels into a world view's height, underlay,
 * overlay and rotation arrays. decodeRegionTiles first adds a flag to each passable tile of the
 * block in every level's collision map. It then walks levels, then x, then y, and hands each tile
 * to decodeTileOpcode, which reads that tile's opcode run from one shared Buffer. Because every
 * tile reads from that one buffer, the visiting order must match the data's layout. Tiles that
 * fall outside the view are still read, by skipping them, so the buffer stays aligned. decode
 * forwards to RandomResponseTask.decodeMapRegions.
 */
package unnamed;

public class RegionDecoder {
   static final int LEVEL_COUNT = 3;
   public static final int MAP_REGION_SIZE = 1792;
   final SceneHost host;
   public float[] lightValues;
   public static final int TILE_SIZE_SHIFT = 4;
   public TileModel tileModel;

   /**
    * Whether every loc of the region data that lands inside [baseX..maxX] x [baseY..maxY] is
    * loaded: the same as RandomResponseTask.decodeMapRegions.
    */
   static boolean decode(byte[] data, int baseX, int baseY, int maxX, int maxY, byte guard) {
      return RandomResponseTask.decodeMapRegions(data, baseX, baseY, maxX, maxY, guard);
   }

   /**
    * baseX and baseY place the block in the view's arrays, and offsetX and offsetY turn those
    * positions into world coordinates for the height sampling in decodeTileOpcode. A check of
    * 2037622395 or above makes the loops throw IllegalStateException or return early.
    */
   static final void decodeRegionTiles(WorldViewImpl context, byte[] data, int baseX, int baseY, int offsetX, int offsetY, int check) {
      try {
         int coord;
         // This runs only when the view has collision maps. Each of the 4 layers gets flag
         // 1073741824 added on every tile of the block that isPassable accepts, before any tile
         // data is read.
         if(context.collisions != null) {
            if(check >= 2037622395) {
               throw new IllegalStateException();
            }

            for(int level = 0; level < 4; ++level) {
               if(check >= 2037622395) {
                  throw new IllegalStateException();
               }

               CollisionMap layer = context.collisions[level];

               for(int x = baseX; x < baseX + 64; ++x) {
                  if(check >= 2037622395) {
                     return;
                  }

                  for(coord = baseY; coord < baseY + 64; ++coord) {
                     if(check >= 2037622395) {
                        return;
                     }

                     if(layer.isPassable(x, coord, -786488337)) {
                        if(check >= 2037622395) {
                           throw new IllegalStateException();
                        }

                        layer.addBlockFlags(x, coord, 1073741824, 2001080512);
                     }
                  }
               }
            }
         }

         // One Buffer spans the whole data array, and decodeTileOpcode consumes it tile by tile,
         // so the loop order level, x, y must be the data's layout.
         Buffer buffer = new Buffer(data);

         for(int level = 0; level < 4; ++level) {
            for(int tileX = 0; tileX < 64; ++tileX) {
               if(check >= 2037622395) {
                  throw new IllegalStateException();
               }

               for(int tileY = 0; tileY < 64; ++tileY) {
                  if(check >= 2037622395) {
                     throw new IllegalStateException();
                  }

                  coord = tileX + baseX;
                  int worldY = tileY + baseY;
                  // Rotation is passed as 0 here, so tile rotations come straight from the
                  // opcodes.
                  decodeTileOpcode(context, buffer, level, coord, worldY, coord + offsetX, offsetY + worldY, 0, 1899949126);
               }
            }
         }

         int flagsRead;
         // A trailing var int of flags is read only while buffer.position times -288102741 is
         // below the data length; when the data ends right after the tile runs, flags is 0.
         if(-288102741 * buffer.position < buffer.data.length) {
            if(check >= 2037622395) {
               throw new IllegalStateException();
            }

            flagsRead = Buffer.readVarInt(buffer, 1458974663);
         } else {
            flagsRead = 0;
         }

         int flags = flagsRead;
         int extraFlag;
         // Bit 0 of the flags means one more 64 by 64 run of tile opcodes follows, and it is
         // skipped without being stored. For example, flags 3 skips it and flags 2 does not.
         if((flags & 1) != 0) {
            if(check >= 2037622395) {
               throw new IllegalStateException();
            }

            extraFlag = 1;
         } else {
            extraFlag = 0;
         }

         boolean hasExtra = (0 != extraFlag);
         if(hasExtra) {
            if(check >= 2037622395) {
               throw new IllegalStateException();
            }

            for(int skipX = 0; skipX < 64; ++skipX) {
               if(check >= 2037622395) {
                  throw new IllegalStateException();
               }

               for(int skipY = 0; skipY < 64; ++skipY) {
                  if(check >= 2037622395) {
                     return;
                  }

                  MapLoader.skipTileOpcodes(buffer);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ke.az(").append(')').toString());
      }
   }

   // Reads the opcodes of one tile until a height opcode ends it; tiles outside the region are skipped.
   static final void decodeTileOpcode(WorldViewImpl context, Buffer buffer, int level, int x, int y, int worldX, int worldY, int rotation, int check) {
      try {
         // x and y must be at least 0 and below the height array size minus one, so the last row
         // and column are never written here. A level outside 0..3 or an out-of-range tile falls
         // through to skipTileOpcodes, which keeps the buffer aligned for the next tile.
         int[][][] heights = context.heights;
         byte[][][] overlayTypes = context.overlayTypes;
         if(level >= 0 && level < 4) {
            // A check of -907455505 or below makes each guard throw or return.
            if(check <= -907455505) {
               throw new IllegalStateException();
            }

            if(x >= 0) {
               if(check <= -907455505) {
                  return;
               }

               if(x < heights[0].length - 1) {
                  if(check <= -907455505) {
                     return;
                  }

                  if(y >= 0) {
                     if(check <= -907455505) {
                        throw new IllegalStateException();
                     }

                     if(y < heights[0][0].length - 1) {
                        if(check <= -907455505) {
                           throw new IllegalStateException();
                        }

                        // The overlay type is reset to 0 first, so a tile with no overlay opcode
                        // ends with none.
                        overlayTypes[level][x][y] = 0;

                        while(true) {
                           int opcode = buffer.readOpcode(431102802);
                           // Opcode 0 ends the tile with a derived height. On level 0 it is -8
                           // times InputFieldTextListener.sampleLevel at the shifted world
                           // coordinates; on higher levels it is 240 below the level underneath,
                           // so -96 beneath gives -336.
                           if(0 == opcode) {
                              if(check <= -907455505) {
                                 return;
                              }

                              if(0 == level) {
                                 if(check <= -907455505) {
                                    return;
                                 }

                                 heights[0][x][y] = -InputFieldTextListener.sampleLevel(worldX + 932731, worldY + 556238, -1979018696) * 8;
                              } else {
                                 heights[level][x][y] = heights[level - 1][x][y] - 240;
                              }
                              break;
                           }

                           // Opcode 1 ends the tile with an explicit height, and a delta of 1 is
                           // read as 0. On level 1 above a height of -96, delta 1 gives -96 and
                           // delta 5 gives -136.
                           if(opcode == 1) {
                              if(check <= -907455505) {
                                 throw new IllegalStateException();
                              }

                              int delta = Buffer.readVarInt(buffer, 1458974663);
                              if(delta == 1) {
                                 delta = 0;
                              }

                              if(0 == level) {
                                 heights[0][x][y] = 8 * -delta;
                              } else {
                                 heights[level][x][y] = heights[level - 1][x][y] - 8 * delta;
                              }
                              break;
                           }

                           // Opcodes 2 to 49 store an unsigned short in ValueSlot.underlayIds,
                           // (opcode - 2) / 4 in TimeUtil.tileData, and (opcode - 2 + rotation) &
                           // 3 as the rotation. Opcode 11 with rotation 0 gives 2 and 1.
                           if(opcode <= 49) {
                              if(check <= -907455505) {
                                 return;
                              }

                              ValueSlot.underlayIds[level][x][y] = (short)buffer.readUnsignedShort(-1052958271);
                              TimeUtil.tileData[level][x][y] = (byte)((opcode - 2) / 4);
                              MapLoader.tileRotations[level][x][y] = (byte)(opcode - 2 + rotation & 3);
                           } else if(opcode <= 81) {
                              if(check <= -907455505) {
                                 throw new IllegalStateException();
                              }

                              overlayTypes[level][x][y] = (byte)(opcode - 49);
                           } else {
                              // Opcodes above 81 store opcode - 81, so 100 stores 19. None of
                              // these last three branches ends the tile; only opcodes 0 and 1 do.
                              MapLoader.tileOverlayIds[level][x][y] = (short)(opcode - 81);
                           }
                        }

                        return;
                     }
                  }
               }
            }
         }

         MapLoader.skipTileOpcodes(buffer);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ke.aa(").append(')').toString());
      }
   }

   /**
    * lightValues starts as four zero floats.
    */
   RegionDecoder(SceneHost host) {
      this.host = host;
      this.lightValues = new float[4];
   }
}
