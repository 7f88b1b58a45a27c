/*
 * Builds the scene menu entries for whatever lies under the cursor, and reads and writes bit
 * fields packed into int words. addSceneMenuEntries can first add point and direction entries for
 * world views, when the scaled client mode is 0 and menus are not suppressed. It then decodes each
 * key in RenderHelper.entryKeys into a tile, an entry type, an entity id and a world view id, and
 * dispatches on the type to objects, NPCs, players, ground items or world entities, submitting
 * each entry through FormattedException.submitRequest. The bit-field methods use a
 * ConfigDefinition's word index, shift and end bit to select a slice of packedBitsB, masked with
 * the bitMasks table built once in the static initializer.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class MenuBitHelper {
   /**
    * Lookup of low-bit masks indexed by field width minus one, so a field from bit shift to bit
    * end uses bitMasks[end - shift]; the static initializer fills it before any bit-field method
    * can run.
    */
   static int[] bitMasks;
   /**
    * Only ever cleared here, always together with packedBitsB; none of the bit-field methods read
    * or write it.
    */
   public static int[] packedBitsA;
   /**
    * Words that hold the packed fields: every getter and setBitField works on packedBitsB[word],
    * and its reference is also passed to describeArray when building option labels.
    */
   public static int[] packedBitsB;
   static final int BIT_GROUP_SHIFT = 6;
   static final int BIT_GROUP_LIMIT = 765;

   static {
      // Thirty-two entries cover field widths 1 through 32; a definition whose end minus shift
      // falls outside 0..31 makes the lookup throw ArrayIndexOutOfBoundsException.
      bitMasks = new int[32];

      // bitMasks[n] keeps the low n + 1 bits
      int value = 2;

      // value holds 2 to the power index + 1, so index 0 gives 1 and index 4 gives 31; at index 30
      // value has wrapped to Integer.MIN_VALUE, giving Integer.MAX_VALUE, and at index 31 it has
      // wrapped to 0, giving -1, which keeps all 32 bits.
      for(int index = 0; index < 32; ++index) {
         bitMasks[index] = value - 1;
         value += value;
      }

   }

   /**
    * Adds menu entries for the current cursor position in two phases, the optional world-view
    * phase and then the walk over the entry keys, and finishes by adding any deferred entry for
    * the focused player, so that one comes after all the rest. screenX minus baseX and screenY
    * minus baseY are passed only to the point action. Each step also returns or throws
    * IllegalStateException when guard is at most 1232115851, so callers must pass a larger value.
    * Any RuntimeException is rethrown wrapped by ErrorWrapper.
    */
   static final void addSceneMenuEntries(int screenX, int screenY, int baseX, int baseY, int guard) {
      try {
         // The world-view phase runs only when the scaled client mode is 0 and
         // client.menuSuppressed is false; the entity-key walk below runs in every mode.
         if(43335567 * client.clientMode == 0) {
            if(guard <= 1232115851) {
               throw new IllegalStateException();
            }

            if(!client.menuSuppressed) {
               if(guard <= 1232115851) {
                  return;
               }

               int relativeX = screenX - baseX;
               int relativeY = screenY - baseY;
               // Both arrays are sized from getCountOf before the loop, so the loop assumes the
               // iterator yields no more views than that count, or the stores below throw
               // ArrayIndexOutOfBoundsException.
               int[] viewIds = new int[WorldViewManager.getCountOf(client.worldViews, -1063372875)];
               float[] weights = new float[WorldViewManager.getCountOf(client.worldViews, -1063372875)];
               int count = 0;
               Iterator iterator = client.worldViews.iterator();

               while(iterator.hasNext()) {
                  if(guard <= 1232115851) {
                     throw new IllegalStateException();
                  }

                  WorldViewImpl context = (WorldViewImpl)iterator.next();
                  // viewIds[i] and weights[i] always describe the same view; the passes below
                  // depend on that pairing surviving sortByKeys.
                  viewIds[count] = -982008075 * context.id;
                  weights[count] = context.pathFinder.bestDepth;
                  ++count;
               }

               // The first pass below walks from the end of the arrays after this call, so the
               // array order decides which id of each entity type is recorded in firstIdByType.
               Channels.sortByKeys(weights, viewIds, -84715814);
               // per type, the first id met when walking the sorted ids from their end
               HashMap firstIdByType = new HashMap();

               int index;
               ClickMoveMode type;
               Integer firstId;
               // A view whose weight is not above zero, which includes NaN, is skipped unless its
               // id is 0, so view 0 is always considered. Because of the containsKey check, only
               // the first id met for each type is kept and later ones of the same type never
               // replace it.
               for(index = viewIds.length - 1; index >= 0; --index) {
                  if(guard <= 1232115851) {
                     throw new IllegalStateException();
                  }

                  if(!(weights[index] > 0.0F)) {
                     if(0 != viewIds[index]) {
                        continue;
                     }

                     if(guard <= 1232115851) {
                        throw new IllegalStateException();
                     }
                  }

                  type = client.worldViews.getEntityType(viewIds[index], 1639583974);
                  if(!firstIdByType.containsKey(type)) {
                     if(guard <= 1232115851) {
                        throw new IllegalStateException();
                     }

                     firstIdByType.put(type, Integer.valueOf(viewIds[index]));
                  }
               }

               // Only a view whose id equals the id recorded for its type produces an entry, so
               // each type adds at most one entry. Type ONE adds the point action, opcode 23, at
               // the relative cursor position; type TWO adds a direction action, opcode 60.
               for(index = 0; index < viewIds.length; ++index) {
                  if(guard <= 1232115851) {
                     return;
                  }

                  int viewId = viewIds[index];
                  type = client.worldViews.getEntityType(viewId, 1983814306);
                  firstId = (Integer)firstIdByType.get(type);
                  if(null != firstId) {
                     if(guard <= 1232115851) {
                        throw new IllegalStateException();
                     }

                     if(firstId.equals(Integer.valueOf(viewId))) {
                        if(ClickMoveMode.ONE == type) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           FormattedException.submitRequest(StringConstants.POINT_ACTION_TEXT, "", 23, 0, relativeX, relativeY, 0, false, viewId, -1151427448);
                        } else if(type == ClickMoveMode.TWO) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           // The TWO branch intersects a ray with a horizontal plane at height
                           // cameraY. drawSlopeTriangle is called first, because
                           // RenderHelper.rasterizer is read right after it as the ray direction.
                           int halfWidth = 291571121 * client.viewportWidth / 2;
                           int halfHeight = 1455319513 * client.viewportHeight / 2;
                           int cameraYaw = 831615137 * client.renderScale;
                           SceneGraph entity = Globals.scriptHandler.pathFinder;
                           int cameraY = 73996709 * client.focalHeight;
                           int pointX = CameraX.value * -1129309427;
                           int pointY = CameraY.value * 2139837713;
                           int pointZ = WidgetSlot.cameraZ * 609911313;
                           float epsilon = 1.0E-5F;
                           RenderHelper.frozen = false;
                           SceneTileObject.drawSlopeTriangle(entity.originX, entity.originY, entity.originZ, entity.yaw, halfWidth, halfHeight, cameraYaw, -1832985417);
                           Vector3f up = FloatEntryComparator.obtainVector(0.0F, 1.0F, 0.0F, 119190951);
                           // With up set to (0, 1, 0), this dot product is the ray direction's y
                           // component; a magnitude below epsilon means the ray is close to
                           // parallel to the plane, so there is no hit.
                           float denominator = up.dot(RenderHelper.rasterizer, 879154160);
                           Vector3f intersection;
                           if(Math.abs(denominator) < epsilon) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              up.recycle(-38910404);
                              intersection = null;
                           } else {
                              Vector3f point = FloatEntryComparator.obtainVector((float)pointX, (float)pointY, (float)pointZ, 253640119);
                              Vector3f shiftedPoint = FloatEntryComparator.obtainVector(point.x, point.y - (float)cameraY, point.z, 1117904689);
                              // distance t solves point + t * ray on the plane: for example,
                              // point.y = 100, cameraY = 0 and denominator = -1 give t = -(100) /
                              // -1 = 100, and the hit has y = 100 + (-1 * 100) = 0. A negative t
                              // puts the plane behind the start point, so there is no hit.
                              float distance = -up.dot(shiftedPoint, -832966748) / denominator;
                              up.recycle(-38910404);
                              if(distance < 0.0F) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 shiftedPoint.recycle(-38910404);
                                 point.recycle(-38910404);
                                 intersection = null;
                              } else {
                                 // Every pooled vector obtained here is recycled on each branch;
                                 // combined is kept as the hit and recycled only after the
                                 // direction entry has been built.
                                 Vector3f ray = CurveExtrapolation.obtainFromPool(RenderHelper.rasterizer, -936377056);
                                 ray.scale(distance, (byte)-2);
                                 Vector3f scaledRay = ray;
                                 Vector3f combined = ClientScript.combineScripts(point, scaledRay, -652455818);
                                 scaledRay.recycle(-38910404);
                                 shiftedPoint.recycle(-38910404);
                                 point.recycle(-38910404);
                                 intersection = combined;
                              }
                           }

                           Vector3f hit = intersection;
                           if(null != hit) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              Vector3f cameraPosition = FloatEntryComparator.obtainVector((float)(-1859810731 * client.playerFineX), (float)(73996709 * client.focalHeight), (float)(client.playerFineY * -1462430951), 781654742);
                              Vector3f offset = Vector3f.minus(hit, cameraPosition);
                              Vector3f normal = CurveExtrapolation.obtainFromPool(Vector3f.BACK, -1115765943);
                              normal.cross(offset, (byte)1);
                              Vector3f crossed = normal;
                              // toAngle turns the atan2 result into a 2048-unit turn. Adding 64,
                              // half of a 128-unit sector, before masking centres the 16 sectors:
                              // a raw 1984 becomes 2048 & 2047 = 0, which is direction 0, and a
                              // raw 1000 becomes 1064, which is direction 8.
                              int angle = ChatPacketBuilder.toAngle((float)Math.atan2((double)crossed.dot(Vector3f.UP, 344000125), (double)Vector3f.BACK.dot(offset, 1080713840)), (byte)93) + 64 & 2047;
                              int direction = angle / 128;
                              FormattedException.submitRequest(StringConstants.DIRECTION_ACTION_TEXT, "", 60, direction, 0, 0, 0, false, viewId, -1151427448);
                              cameraPosition.recycle(-38910404);
                              offset.recycle(-38910404);
                              crossed.recycle(-38910404);
                              hit.recycle(-38910404);
                           }
                        }
                     }
                  }
               }
            }
         }

         // -1 means no deferred entry; only the key of the focused player's own entry is stored
         // here, together with its view id.
         long pendingKey = -1L;
         int pendingViewId = 0;

         // The bound is the scaled entryCount plus one, so indices 0 through that count are read.
         for(int entryIndex = 0; entryIndex < -1535775849 * RenderHelper.entryCount + 1; ++entryIndex) {
            long entryKey = RenderHelper.entryKeys[entryIndex];
            // A key of -1 marks an empty slot and is skipped.
            if(-1L != entryKey) {
               // the key packs tile x, tile y, entry type, entity id and world view id
               int tileX = (int)(entryKey >>> 0 & 127L);
               // tileY comes from EntryManager.extractBits, while tileX takes bits 0..6 directly,
               // so only tileX is known here to be in 0..127.
               int tileY = EntryManager.extractBits(entryKey);
               // Three bits give types 0..7; only types 0 to 4 have branches below, so any other
               // type adds nothing.
               int entryType = (int)(entryKey >>> 16 & 7L);
               int entityId = RenderHelper.extractHash(entryKey);
               // The top 12 bits hold the view id, 0..4095; 4095 is a sentinel turned into -1,
               // which is not 0 and is then looked up as a world entity key.
               int rawViewId = (int)(entryKey >>> 52 & 4095L);
               if(rawViewId == 4095L) {
                  if(guard <= 1232115851) {
                     return;
                  }

                  rawViewId = -1;
               }

               int viewId = rawViewId;
               WorldViewImpl context = null;
               WorldEntity target = null;
               // View 0 uses the main scene context. Any other id must name a world entity: a
               // hidden one skips the key, and a missing one leaves context null, so the key adds
               // nothing.
               if(viewId == 0) {
                  if(guard <= 1232115851) {
                     throw new IllegalStateException();
                  }

                  context = Globals.scriptHandler;
               } else {
                  target = (WorldEntity)Globals.scriptHandler.worldEntities.lookupByKey((long)viewId);
                  if(null != target) {
                     if(guard <= 1232115851) {
                        throw new IllegalStateException();
                     }

                     if(WorldEntity.isHidden(target, (short)-26197)) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        continue;
                     }

                     context = target.worldView;
                  }
               }

               if(null == context) {
                  if(guard <= 1232115851) {
                     return;
                  }
               } else {
                  // findTargetIndex gives the plane searched for this key; -1 means no usable
                  // plane, and the key then adds nothing.
                  int plane = Vec2.findTargetIndex(viewId, target, context, -150947745);
                  if(plane != -1) {
                     // Type 2 entries are scene objects, added only when the pathFinder still
                     // matches this key on the plane and tile.
                     if(entryType == 2) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        if(context.pathFinder.matchEntry(plane, tileX, tileY, entryKey) >= 0) {
                           if(guard <= 1232115851) {
                              return;
                           }

                           // When the group has morphIds, fromRecord resolves the current variant;
                           // a null result skips the key.
                           CacheGroup group = Checker.lookupGroup(entityId, (byte)-46);
                           if(null != group.morphIds) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              group = CacheGroup.fromRecord(group, (byte)10);
                           }

                           if(null == group) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              continue;
                           }

                           PageStore matchedPage = null;
                           // The while(true) first scans pageQueue for the page on the same plane,
                           // tile and token as this key, taking the next page on each mismatch.
                           // When the scan ends with a match or with no page left, the rest of the
                           // body runs once and always leaves through one of the breaks.
                           PageStore page = (PageStore)context.pageQueue.peekFirstCursor();

                           while(true) {
                              if(null != page) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 if(plane != page.xOffset * 1498803255) {
                                    page = (PageStore)context.pageQueue.takeNext();
                                    continue;
                                 }

                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 if(tileX != -1851770009 * page.height) {
                                    page = (PageStore)context.pageQueue.takeNext();
                                    continue;
                                 }

                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 if(tileY != -1540718645 * page.depth) {
                                    page = (PageStore)context.pageQueue.takeNext();
                                    continue;
                                 }

                                 if(guard <= 1232115851) {
                                    return;
                                 }

                                 if(entityId != -44029237 * page.token) {
                                    page = (PageStore)context.pageQueue.takeNext();
                                    continue;
                                 }

                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 matchedPage = page;
                              }

                              // With SoundEngine.soundEnabled false and the scaled client mode 1,
                              // only a selected-target entry (opcode 1) is added for this object,
                              // naming the local player, the target name and the object's group
                              // name.
                              if(!SoundEngine.soundEnabled) {
                                 if(guard <= 1232115851) {
                                    return;
                                 }

                                 if(43335567 * client.clientMode == 1) {
                                    if(guard <= 1232115851) {
                                       throw new IllegalStateException();
                                    }

                                    FormattedException.submitRequest(StringConstants.SELECTED_ACTION_TEXT, client.localPlayerName + " " + Checker.targetName + " " + ModelBounds.colorTag(65535, 31046968) + group.groupName, 1, entityId, tileX, tileY, -1, false, viewId, -1151427448);
                                    break;
                                 }
                              }

                              // When menus are suppressed, the only possible entry is examine
                              // (opcode 2), added when bit value 4 of the scaled
                              // GameSettings.instanceCount is set, for example a count of 6; the
                              // object's option and detail entries are then skipped.
                              if(client.menuSuppressed) {
                                 if(guard <= 1232115851) {
                                    return;
                                 }

                                 if(!SoundEngine.soundEnabled) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    if(4 == (1624328429 * GameSettings.instanceCount & 4)) {
                                       if(guard <= 1232115851) {
                                          throw new IllegalStateException();
                                       }

                                       FormattedException.submitRequest(client.examineTag, client.examineText + " " + Checker.targetName + " " + ModelBounds.colorTag(65535, 31046968) + group.groupName, 2, entityId, tileX, tileY, -1, false, viewId, -1151427448);
                                    }
                                 }

                                 break;
                              }

                              // Options run from 4 down to 0, so they are submitted in that order.
                              // A matched page can hide an option through its flags and can
                              // replace the group's label with its own page text.
                              if(group.getOptions(2094337399).isNegative(1407578181)) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 for(int option = 4; option >= 0; --option) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    if(!SoundEngine.soundEnabled) {
                                       if(guard <= 1232115851) {
                                          return;
                                       }

                                       if(null != matchedPage) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          if(!PageStore.isPageFlagSet(matchedPage, option, 2208255)) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             continue;
                                          }
                                       }

                                       String label = group.getOptions(138447763).describeArray(option, packedBitsB, (byte)-119);
                                       if(matchedPage != null) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          if(matchedPage.hasNonNullPage(option, -2041501429)) {
                                             if(guard <= 1232115851) {
                                                throw new IllegalStateException();
                                             }

                                             label = matchedPage.getPage(option, -2140183982);
                                          }
                                       }

                                       // With test ops shown, labels get a 1-based prefix: option
                                       // 2 labelled Open becomes "3: Open", and an option with no
                                       // label becomes "3: TEST", so it is still listed.
                                       if(client.showTestOps) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          String debugLabel;
                                          if(null == label) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             debugLabel = option + 1 + ": TEST";
                                          } else {
                                             debugLabel = option + 1 + ": " + label;
                                          }

                                          label = debugLabel;
                                       }

                                       if(label != null) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          // Options 0 to 3 map to opcodes 3 to 6, and option 4
                                          // maps to 1001; the same opcode goes to submitRequest
                                          // and to showMenuOptions for that entry.
                                          int opcode = 0;
                                          if(option == 0) {
                                             opcode = 3;
                                          }

                                          if(option == 1) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             opcode = 4;
                                          }

                                          if(option == 2) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             opcode = 5;
                                          }

                                          if(3 == option) {
                                             if(guard <= 1232115851) {
                                                throw new IllegalStateException();
                                             }

                                             opcode = 6;
                                          }

                                          if(option == 4) {
                                             opcode = 1001;
                                          }

                                          int entry = FormattedException.submitRequest(label, ModelBounds.colorTag(65535, 31046968) + group.groupName, opcode, entityId, tileX, tileY, -1, false, viewId, -1151427448);
                                          MenuActions.showMenuOptions(entry, group.getOptions(-79454704), option, ModelBounds.colorTag(65535, 31046968) + group.groupName, opcode, entityId, tileX, tileY, viewId, (byte)-70);
                                       }
                                    }
                                 }
                              }

                              // The detail entry, opcode 1002, carrying the group's scaled
                              // elementId, is added after the option entries and is reached only
                              // when neither the selected nor the suppressed path broke out
                              // earlier.
                              FormattedException.submitRequest(StringConstants.DETAIL_ACTION_TEXT, ModelBounds.colorTag(65535, 31046968) + group.groupName, 1002, group.elementId * -2143502189, tileX, tileY, -1, false, viewId, -1151427448);
                              break;
                           }
                        }
                     }

                     // Type 1 entries are NPCs looked up by entity id in the context; a missing
                     // NPC skips the key.
                     if(1 == entryType) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        NpcActor polygon = (NpcActor)context.npcs.lookupByKey((long)entityId);
                        if(polygon == null) {
                           if(guard <= 1232115851) {
                              return;
                           }

                           continue;
                        }

                        // A size-1 NPC whose fine x and y both have low seven bits equal to 64, as
                        // with x = 64 + 128 * k, stands at a tile centre. Other size-1 NPCs and
                        // players at exactly the same coordinates then get their entries before
                        // this NPC's own entry.
                        if(1413434985 * polygon.config.size == 1) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           if((polygon.x * 222126483 & 127) == 64) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              if((1232115851 * polygon.y & 127) == 64) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 // npcIds supplies the keys of the NPCs to compare; the NPC itself
                                 // is excluded by the reference check.
                                 for(int neighborIndex = 0; neighborIndex < context.npcIds.getCount(769598618); ++neighborIndex) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    NpcActor neighbor = (NpcActor)context.npcs.lookupByKey(context.npcIds.getNeighbor(neighborIndex, (byte)-24));
                                    if(neighbor != null && neighbor != polygon) {
                                       if(guard <= 1232115851) {
                                          return;
                                       }

                                       if(1413434985 * neighbor.config.size == 1) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          if(neighbor.x * 222126483 == 222126483 * polygon.x) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             if(1232115851 * polygon.y == neighbor.y * 1232115851) {
                                                if(guard <= 1232115851) {
                                                   throw new IllegalStateException();
                                                }

                                                ActionUtil.sendActionMessage(neighbor, -799710965 * neighbor.index, tileX, tileY, viewId, (byte)-113);
                                             }
                                          }
                                       }
                                    }
                                 }

                                 // componentSet ids are used as player keys, and each player
                                 // standing at the NPC's exact coordinates gets its own entry
                                 // through sendChatMessage.
                                 int componentCount = 603907057 * client.componentSet.count;
                                 int[] componentIds = client.componentSet.ids;

                                 for(int componentIndex = 0; componentIndex < componentCount; ++componentIndex) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    PlayerActor actor = (PlayerActor)context.players.lookupByKey((long)componentIds[componentIndex]);
                                    if(actor != null) {
                                       if(guard <= 1232115851) {
                                          return;
                                       }

                                       if(222126483 * polygon.x == actor.x * 222126483 && actor.y * 1232115851 == polygon.y * 1232115851) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          ScoreComparator.sendChatMessage(actor, componentIds[componentIndex], tileX, tileY, viewId, -1988305531);
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        // The NPC's own entry is always added once it has been found, whether or
                        // not stacked neighbours were listed before it.
                        ActionUtil.sendActionMessage(polygon, entityId, tileX, tileY, viewId, (byte)-103);
                     }

                     // Type 0 entries are players; a missing player skips the key. As with NPCs, a
                     // player at a tile centre first lists the size-1 NPCs and the other players
                     // on the same coordinates.
                     if(0 == entryType) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        PlayerActor actor = (PlayerActor)context.players.lookupByKey((long)entityId);
                        if(null == actor) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           continue;
                        }

                        if((222126483 * actor.x & 127) == 64) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           if((1232115851 * actor.y & 127) == 64) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              for(int neighborIndex = 0; neighborIndex < context.npcIds.getCount(769598618); ++neighborIndex) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 NpcActor neighbor = (NpcActor)context.npcs.lookupByKey(context.npcIds.getNeighbor(neighborIndex, (byte)4));
                                 if(null != neighbor) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    if(1413434985 * neighbor.config.size == 1) {
                                       if(guard <= 1232115851) {
                                          throw new IllegalStateException();
                                       }

                                       if(actor.x * 222126483 == neighbor.x * 222126483) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          if(1232115851 * actor.y == neighbor.y * 1232115851) {
                                             if(guard <= 1232115851) {
                                                throw new IllegalStateException();
                                             }

                                             ActionUtil.sendActionMessage(neighbor, context.npcIds.getNeighbor(neighborIndex, (byte)53), tileX, tileY, viewId, (byte)-30);
                                          }
                                       }
                                    }
                                 }
                              }

                              int componentCount = 603907057 * client.componentSet.count;
                              int[] componentIds = client.componentSet.ids;

                              for(int componentIndex = 0; componentIndex < componentCount; ++componentIndex) {
                                 PlayerActor other = (PlayerActor)context.players.lookupByKey((long)componentIds[componentIndex]);
                                 if(other != null) {
                                    if(guard <= 1232115851) {
                                       return;
                                    }

                                    if(other != actor) {
                                       if(guard <= 1232115851) {
                                          throw new IllegalStateException();
                                       }

                                       if(other.x * 222126483 == 222126483 * actor.x && 1232115851 * actor.y == 1232115851 * other.y) {
                                          if(guard <= 1232115851) {
                                             return;
                                          }

                                          ScoreComparator.sendChatMessage(other, componentIds[componentIndex], tileX, tileY, viewId, -1988305531);
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        // The focused player's own key is not listed here but held in pendingKey,
                        // so a later key of the same kind replaces an earlier one.
                        if(client.focusId * -1234451827 != entityId) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           ScoreComparator.sendChatMessage(actor, entityId, tileX, tileY, viewId, -1988305531);
                        } else {
                           // the local player's own entry is added after all others
                           pendingKey = entryKey;
                           pendingViewId = viewId;
                        }
                     }

                     // Type 3 entries are ground item stacks: groundItems is indexed by plane,
                     // tileX and tileY, and every item node on that tile is listed.
                     if(entryType == 3) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        LinkedDeque tileQueue = context.groundItems[plane][tileX][tileY];
                        if(null != tileQueue) {
                           if(guard <= 1232115851) {
                              throw new IllegalStateException();
                           }

                           for(GroundItem node = (GroundItem)tileQueue.pollFirstCursor(); node != null; node = (GroundItem)tileQueue.takeNextFwd()) {
                              if(guard <= 1232115851) {
                                 return;
                              }

                              ItemDefinition item = DefinitionLoader.loadItemDefinition(node.id * 1617418903, 468635415);
                              // With Sorter.pendingFlag false and the scaled client mode 1, an
                              // item gets only a selected-target entry (opcode 16), and continue
                              // moves to the next node.
                              if(!Sorter.pendingFlag) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 if(1 == 43335567 * client.clientMode) {
                                    if(guard <= 1232115851) {
                                       throw new IllegalStateException();
                                    }

                                    FormattedException.submitRequest(StringConstants.SELECTED_ACTION_TEXT, client.localPlayerName + " " + Checker.targetName + " " + ModelBounds.colorTag(16748608, 31046968) + item.itemName, 16, node.id * 1617418903, tileX, tileY, -1, false, viewId, -1151427448);
                                    continue;
                                 }
                              }

                              // Under suppression, an item adds only examine (opcode 17), and only
                              // when bit value 1 of the scaled instanceCount is set, for example a
                              // count of 5; otherwise it adds its options and a detail entry.
                              if(client.menuSuppressed) {
                                 if(guard <= 1232115851) {
                                    return;
                                 }

                                 if(!Sorter.pendingFlag) {
                                    if(guard <= 1232115851) {
                                       throw new IllegalStateException();
                                    }

                                    if(1 == (1624328429 * GameSettings.instanceCount & 1)) {
                                       if(guard <= 1232115851) {
                                          throw new IllegalStateException();
                                       }

                                       FormattedException.submitRequest(client.examineTag, client.examineText + " " + Checker.targetName + " " + ModelBounds.colorTag(16748608, 31046968) + item.itemName, 17, node.id * 1617418903, tileX, tileY, -1, false, viewId, -1151427448);
                                    }
                                 }
                              } else {
                                 // Options run from 4 down to 0; isOptionEnabled filters each one,
                                 // and the test-op prefix rule is the same as for objects.
                                 for(int option = 4; option >= 0; --option) {
                                    if(guard <= 1232115851) {
                                       throw new IllegalStateException();
                                    }

                                    if(!Sorter.pendingFlag) {
                                       if(guard <= 1232115851) {
                                          return;
                                       }

                                       if(!GroundItem.isOptionEnabled(node, option, -428108034)) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }
                                       } else {
                                          String label = item.getOptions(-1522645917).describeArray(option, packedBitsB, (byte)-73);
                                          if(client.showTestOps) {
                                             if(guard <= 1232115851) {
                                                throw new IllegalStateException();
                                             }

                                             String debugLabel;
                                             if(label == null) {
                                                if(guard <= 1232115851) {
                                                   throw new IllegalStateException();
                                                }

                                                debugLabel = option + 1 + ": TEST";
                                             } else {
                                                debugLabel = option + 1 + ": " + label;
                                             }

                                             label = debugLabel;
                                          }

                                          if(null != label) {
                                             if(guard <= 1232115851) {
                                                return;
                                             }

                                             // Options 0 to 4 map to opcodes 18 to 22.
                                             int opcode = 0;
                                             if(option == 0) {
                                                if(guard <= 1232115851) {
                                                   throw new IllegalStateException();
                                                }

                                                opcode = 18;
                                             }

                                             if(1 == option) {
                                                opcode = 19;
                                             }

                                             if(option == 2) {
                                                if(guard <= 1232115851) {
                                                   throw new IllegalStateException();
                                                }

                                                opcode = 20;
                                             }

                                             if(3 == option) {
                                                if(guard <= 1232115851) {
                                                   return;
                                                }

                                                opcode = 21;
                                             }

                                             if(4 == option) {
                                                if(guard <= 1232115851) {
                                                   throw new IllegalStateException();
                                                }

                                                opcode = 22;
                                             }

                                             int entry = FormattedException.submitRequest(label, ModelBounds.colorTag(16748608, 31046968) + item.itemName, opcode, node.id * 1617418903, tileX, tileY, -1, false, viewId, -1151427448);
                                             MenuActions.showMenuOptions(entry, item.getOptions(1570489817), option, ModelBounds.colorTag(16748608, 31046968) + item.itemName, opcode, node.id * 1617418903, tileX, tileY, viewId, (byte)-4);
                                          }
                                       }
                                    }
                                 }

                                 // The item's detail entry, opcode 1004, follows its options and
                                 // is added only when menus are not suppressed.
                                 FormattedException.submitRequest(StringConstants.DETAIL_ACTION_TEXT, ModelBounds.colorTag(16748608, 31046968) + item.itemName, 1004, node.id * 1617418903, tileX, tileY, -1, false, viewId, -1151427448);
                              }
                           }
                        }
                     }

                     // Type 4 entries are world entities looked up by entity id; a missing one
                     // adds nothing.
                     if(4 == entryType) {
                        if(guard <= 1232115851) {
                           throw new IllegalStateException();
                        }

                        WorldEntity widget = (WorldEntity)context.worldEntities.lookupByKey((long)entityId);
                        if(null == widget) {
                           if(guard <= 1232115851) {
                              return;
                           }
                        } else {
                           WorldEntityDefinition definition = widget.config;
                           // In the scaled client mode 1 only the selected-target entry (opcode
                           // 61) is added; under suppression nothing is added and the detail entry
                           // is skipped as well.
                           if(43335567 * client.clientMode == 1) {
                              if(guard <= 1232115851) {
                                 throw new IllegalStateException();
                              }

                              FormattedException.submitRequest(StringConstants.SELECTED_ACTION_TEXT, client.localPlayerName + " " + Checker.targetName + " " + ModelBounds.colorTag(15574765, 31046968) + definition.name, 61, entityId, tileX, tileY, -1, false, viewId, -1151427448);
                           } else if(client.menuSuppressed) {
                              if(guard <= 1232115851) {
                                 return;
                              }
                           } else {
                              String[] actions = definition.actions;
                              if(null != actions) {
                                 if(guard <= 1232115851) {
                                    throw new IllegalStateException();
                                 }

                                 // actions is indexed up to 4, so a non-null actions array needs
                                 // at least five slots. An option is added only when it is visible
                                 // and its text is non-null, and options 0 to 4 map to opcodes 63
                                 // to 67.
                                 for(int option = 4; option >= 0; --option) {
                                    if(guard <= 1232115851) {
                                       throw new IllegalStateException();
                                    }

                                    if(!WorldEntity.isActionVisible(widget, option, (byte)8)) {
                                       if(guard <= 1232115851) {
                                          return;
                                       }
                                    } else if(actions[option] != null) {
                                       int opcode = 0;
                                       if(option == 0) {
                                          opcode = 63;
                                       }

                                       if(option == 1) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          opcode = 64;
                                       }

                                       if(option == 2) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          opcode = 65;
                                       }

                                       if(option == 3) {
                                          if(guard <= 1232115851) {
                                             return;
                                          }

                                          opcode = 66;
                                       }

                                       if(option == 4) {
                                          if(guard <= 1232115851) {
                                             throw new IllegalStateException();
                                          }

                                          opcode = 67;
                                       }

                                       FormattedException.submitRequest(actions[option], ModelBounds.colorTag(15574765, 31046968) + definition.name, opcode, entityId, tileX, tileY, -1, false, viewId, -1151427448);
                                    }
                                 }
                              }

                              // The detail entry, opcode 1013, carries the id given by
                              // getIdStatic, and it is added even when the definition has no
                              // actions.
                              FormattedException.submitRequest(StringConstants.DETAIL_ACTION_TEXT, ModelBounds.colorTag(15574765, 31046968) + definition.name, 1013, WorldEntityDefinition.getIdStatic(definition, -2147334112), tileX, tileY, -1, false, viewId, -1151427448);
                           }
                        }
                     }
                  }
               }
            }
         }

         if(guard <= 1232115851) {
            throw new IllegalStateException();
         }

         // The deferred entry is rebuilt from pendingKey's tile bits only; the player is found by
         // focusId across all world views, and the view id saved with the key is reused.
         if(-1L != pendingKey) {
            int tileX = (int)(pendingKey >>> 0 & 127L);
            int tileY = EntryManager.extractBits(pendingKey);
            PlayerActor localActor = WorldEntity.findPlayer(-1234451827 * client.focusId, client.worldViews, 1050129070);
            if(null != localActor) {
               if(guard <= 1232115851) {
                  throw new IllegalStateException();
               }

               ScoreComparator.sendChatMessage(localActor, client.focusId * -1234451827, tileX, tileY, pendingViewId, -1988305531);
            }
         }
      } catch (RuntimeException e) {
         // The RuntimeException is wrapped with a fixed tag, so failures from any step of the
         // method surface under the same tag.
         throw ErrorWrapper.wrapException(e, "jl.fd(" + ')');
      }
   }

    /**
     * Writes value into buffer with writeIntBe.
     */
    public static void writeOptionalValue(IntegerCodec codec, Integer value, Buffer buffer) {
        if (codec == null) {
            codec.readFlag(buffer);
        }
        buffer.writeIntBe(value, 369176363);
    }

    /**
     * Slices one field from packedBitsB: the word is shifted right by shift and then masked, since
     * >> binds tighter than &. For example, shift 3 and end 5 use bitMasks[2] = 7, so the word 184
     * (binary 10111000) gives 184 >> 3 = 23, and 23 & 7 = 7.
     */
    public static int getBitFieldValue(int id) {
        ConfigDefinition definition = ConfigDefinition.load(id);
        int word = definition.wordIndex * -962285535;
        int shift = 675263525 * definition.bitShift;
        int end = definition.bitEnd * 1171804951;
        int mask = bitMasks[end - shift];
        return mask & packedBitsB[word] >> shift;
    }

    /**
     * Computes exactly the same slice as getBitFieldValue. The result is non-negative except for a
     * 32-bit field (mask -1, shift 0), where the whole signed word is returned.
     */
    public static int getBitFieldRaw(int id) {
        ConfigDefinition definition = ConfigDefinition.load(id);
        int word = definition.wordIndex * -962285535;
        int shift = 675263525 * definition.bitShift;
        int end = definition.bitEnd * 1171804951;
        int mask = bitMasks[end - shift];
        return mask & packedBitsB[word] >> shift;
    }

    /**
     * Zeroes both arrays, not only packedBitsA, so every field then reads as 0; Arrays.fill throws
     * NullPointerException if either array has not been assigned.
     */
    public static void clearBitFieldsA() {
        Arrays.fill(packedBitsA, 0);
        Arrays.fill(packedBitsB, 0);
    }

    /**
     * Takes the head of manager.pendingEntries through pollFirstStatic and casts it to Entry, so
     * any other node type at the head throws ClassCastException.
     */
    public static Entry lookupEntry(EntryManager manager) {
        return (Entry) NodeLinkedList.pollFirstStatic(manager.pendingEntries);
    }

    /**
     * Reads packedBitsB, not packedBitsA, with the same word, shift and mask steps as the other
     * getters.
     */
    public static int getBitFieldSlot(int id) {
        ConfigDefinition definition = ConfigDefinition.load(id);
        int word = definition.wordIndex * -962285535;
        int shift = 675263525 * definition.bitShift;
        int end = definition.bitEnd * 1171804951;
        int mask = bitMasks[end - shift];
        return mask & packedBitsB[word] >> shift;
    }

    /**
     * Writes a field without touching other bits of the word. Example: word 255, shift 3, end 5
     * and value 2 give mask 7 << 3 = 56; 255 & ~56 = 199, (2 << 3) & 56 = 16, and the result is
     * 215.
     */
    public static void setBitField(int id, int value) {
        ConfigDefinition definition = ConfigDefinition.load(id);
        int word = definition.wordIndex * -962285535;
        int shift = 675263525 * definition.bitShift;
        int end = definition.bitEnd * 1171804951;
        int mask = bitMasks[end - shift];
        // An out-of-range value is stored as 0 rather than truncated: with mask 7, both 9 and -1
        // become 0.
        if (value < 0 || value > mask) {
            value = 0;
        }

        mask <<= shift;
        packedBitsB[word] = packedBitsB[word] & ~mask | value << shift & mask;
    }

    /**
     * Same effect as clearBitFieldsA: both arrays are zeroed.
     */
    public static void clearBitFieldsB() {
        Arrays.fill(packedBitsA, 0);
        Arrays.fill(packedBitsB, 0);
    }

    /**
     * Always throws, so no instance can be made and every member is used statically.
     */
    MenuBitHelper() throws Throwable {
        throw new Error();
    }

    /**
     * Zeroes packedBitsA and packedBitsB, just as the other two clear methods do.
     */
    public static void clearBitFieldsAll() {
        Arrays.fill(packedBitsA, 0);
        Arrays.fill(packedBitsB, 0);
    }

    /**
     * Keeps the low 14 bits of angle, 0..16383, and scales them by 4 times 9.587379924285257E-5,
     * which maps a 16384-unit turn onto 2π radians: 4096 gives about 1.5708 and 16384 wraps to 0.
     */
    public static float angleToRadians(int angle, byte check) {
        try {
            return (float)(9.587379924285257E-5D * (double)((float)(angle & 16383)) * 4.0D);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jl.aq(" + ')');
        }
    }

    /**
     * Forwards source to MapData.checkLink with null and true, and wraps any RuntimeException with
     * its own tag.
     */
    static void submitRequest(CountSource source, byte check) {
        try {
            MapData.checkLink(source, null, true, -1113369271);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "jl.ag(" + ')');
        }
    }

    /**
     * Sets savedRank to JsonUtil.INSTANCE_2 when the member's name is found in
     * defaultFont.friends, and to INSTANCE_3 otherwise.
     */
    public static void refreshStatus(ClanMember member) {
        if (member == null) {
            member.getRank();
        }

        member.savedRank = NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, member.name, (short)-10490) ? JsonUtil.INSTANCE_2 : JsonUtil.INSTANCE_3;
    }

    /**
     * Reads the same packedBitsB slice as the other getters; when end equals shift, bitMasks[0] =
     * 1, so the result is a single bit, 0 or 1.
     */
    public static int getBitFieldIndex(int id) {
        ConfigDefinition definition = ConfigDefinition.load(id);
        int word = definition.wordIndex * -962285535;
        int shift = 675263525 * definition.bitShift;
        int end = definition.bitEnd * 1171804951;
        int mask = bitMasks[end - shift];
        return mask & packedBitsB[word] >> shift;
    }
}
