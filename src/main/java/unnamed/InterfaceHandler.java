/*
 * Supplies fonts and sprites to interface components from shared static tables, and holds static
 * helpers that change client state: storing chat messages in per-channel stores, placing the
 * camera, queueing action packets for menu entries 9 to 13, reordering world sort keys, clearing
 * SequenceDefinition caches and drawing map markers. The lookups read from client.fontsBySpec,
 * UpdateProcessor.cachedEntries and Interpreter.sharedCanvas. Most methods catch RuntimeException
 * and rethrow it through ErrorWrapper.wrapException with a fixed tag string.
 */
package unnamed;

public class InterfaceHandler implements ComponentSource {
   static final String DISPLAY_NAME_KEY = "JX_DISPLAY_NAME";
   public static final int FLAG_VISIBLE = 256;
   static final int MAX_ENTRY_LENGTH = 12;
   public static FriendSystem defaultFont;

   @Override
   public Font bindingAt(FontSpec fontSpec, int size) {
      // The size argument is not read, so every size of one spec returns whatever the map holds
      // for that spec; a failed cast surfaces as a wrapped ClassCastException.
      try {
         return (Font)client.fontsBySpec.get(fontSpec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.aq(" + ')');
      }
   }

   static final void addChatMessage(int channel, String source, String message, int pm, int body, int clanChat, int isFriend, int isIgnored, int clock, int icon) {
      try {
         // While nrEnabled is set the message is never stored: with icon equal to -2134838978 the
         // call just ends, otherwise it throws IllegalStateException.
         if(client.nrEnabled) {
            if(icon != -2134838978) {
               throw new IllegalStateException();
            }

         } else if(!SequenceDefinition.isEntryAllowed(clock, pm, -818116268)) {
            if(icon != -2134838978) {
               throw new IllegalStateException();
            }

         } else {
            // A channel that is negative or past the end of stores is ignored without any error.
            if(channel >= 0 && channel < client.entryGroups.stores.length) {
               // Stores are made lazily: the first message on channel 3 creates stores[3] and then
               // adds to it, but only when icon matches; otherwise the method returns and nothing
               // is created.
               if(client.entryGroups.stores[channel] == null) {
                  if(icon != -2134838978) {
                     return;
                  }

                  client.entryGroups.stores[channel] = new MenuEntryStore(false);
               }

               client.entryGroups.stores[channel].addEntry(source, message, pm, body, clanChat, isFriend, isIgnored, false, clock, (byte)12);
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.fs(" + ')');
      }
   }

   @Override
   public PixelSprite[] elementsAt(int checkValue) {
      try {
         // checkValue is not read; the shared array itself is returned, the same one that views,
         // items and elements return, so changes to its slots are seen through all of them.
         return UpdateProcessor.cachedEntries;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.ah(" + ')');
      }
   }

   static void handleWidgetAction(WorldViewImpl ctx, int mapX, int mapY, int resultY, int speed, int checkValue) {
      try {
         int x = mapX;
         int y = mapY;
         // The starting height is the ChatSenderType.minimalCost result for the tile on ctx's
         // plane (plane is kept multiplied by a constant) minus resultY.
         int height = ChatSenderType.minimalCost(ctx, mapX, mapY, -634207825 * ctx.plane, speed, (byte)2) - resultY;
         // Only a view that is not top-level is converted, through the WorldEntity found under
         // ctx.id; if none is found, mapX, mapY and the local height go to the camera unchanged.
         if(!ctx.isTopLevel(-496482297)) {
            if(checkValue != 1782766112) {
               throw new IllegalStateException();
            }

            WorldEntity target = (WorldEntity)Globals.scriptHandler.worldEntities.lookup(-982008075 * ctx.id);
            if(target != null) {
               if(checkValue != 1782766112) {
                  throw new IllegalStateException();
               }

               // The vector's x and z become the camera x and y, and the cost at the entity's
               // top-level position is added to height; the vector is recycled only after these
               // values are copied out.
               Vector3f position = Interpolator.getWidgetSprite(ctx, mapX, mapY, 208138640);
               x = (int)position.x;
               y = (int)position.z;
               height += SceneGraph.cost(Globals.scriptHandler, target.getX(-1921066137), target.getY(-591764410), -634207825 * Globals.scriptHandler.plane, (byte)85);
               position.recycle(-38910404);
            }
         }

         DefinitionComparator.updateCameraPosition(x, y, height, 2143881231);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.af(" + ')');
      }
   }

   @Override
   public Sprite defaultSettings() {
      // defaultSettings, activeSettings and settingsFor all return this one shared canvas.
      return Interpreter.sharedCanvas;
   }

   @Override
   public Font bindingFor(FontSpec key) {
      // Same lookup as bindingAt and lookupBinding, with no size involved.
      return (Font)client.fontsBySpec.get(key);
   }

   @Override
   public PixelSprite[] views() {
      return UpdateProcessor.cachedEntries;
   }

   @Override
   public PixelSprite[] items() {
      return UpdateProcessor.cachedEntries;
   }

   @Override
   public PixelSprite[] elements() {
      return UpdateProcessor.cachedEntries;
   }

   public static void setEntityTarget(TextEditor changeable, Handler changeListener) {
      if(changeable == null) {
         changeable.getBufferLength2();
      }

      // Replaces any previous listener; passing null for changeListener clears it.
      changeable.changeListener = changeListener;
   }

   @Override
   public Sprite activeSettings() {
      return Interpreter.sharedCanvas;
   }

   InterfaceHandler() {
   }

   static void dispatchMenuAction(NodeHashTable menu, int mouseX, int mouseY, int entryId, int itemId, int containerId, int containerIndex, byte checkValue) {
      try {
         // Each entryId from 9 to 13 maps to its own opcode; other ids send nothing. A packet is
         // queued only when menu holds an NpcActor under the key, and each send records the click
         // position and mouse coordinates in client fields, each multiplied by a fixed constant,
         // and resets actionCursorTick to 0.
         if(9 == entryId) {
            if(checkValue != -1) {
               throw new IllegalStateException();
            }

            // The low 16 bits are the menu key and the high part (signed shift) is written as a
            // separate byte; itemId 0x00020007 gives key 7 and 2.
            int itemId2 = itemId & '\uffff';
            NpcActor item = (NpcActor)menu.get(itemId2);
            if(null != item) {
               client.lastClickX = -1455505917 * containerId;
               client.lastClickY = containerIndex * 215935915;
               client.actionCursorState = 53463218;
               client.actionCursorTick = 0;
               client.lastActionParam0 = 535929121 * mouseX;
               client.lastActionParam1 = mouseY * -1588445337;
               int entryId2 = itemId >> 16;
               // Each opcode has its own field order and encoding, which must be kept as is; here
               // it is key as short, the key-82 state as 1 or 0, then the high part.
               MessageData data = MessageFactory.createBuffer(MessageType.ACTION_9, client.packetQueue.cipher, (byte)-58);
               data.buffer.putShort(itemId2, 1546778549);
               data.buffer.putByte(client.keyboard.isKeyDown(82, -2123816514)?1:0, -606984904);
               Buffer.writeByteChecked(data.buffer, entryId2, -1940902158);
               client.packetQueue.enqueue(data, (byte)-82);
            }
         }

         // Unlike entry 9, a checkValue other than -1 makes entries 10 to 13 return quietly
         // without sending anything.
         if(entryId == 10) {
            if(checkValue != -1) {
               return;
            }

            int itemId3 = itemId & '\uffff';
            NpcActor item2 = (NpcActor)menu.get(itemId3);
            if(null != item2) {
               if(checkValue != -1) {
                  throw new IllegalStateException();
               }

               client.lastClickX = -1455505917 * containerId;
               client.lastClickY = containerIndex * 215935915;
               client.actionCursorState = 53463218;
               client.actionCursorTick = 0;
               client.lastActionParam0 = 535929121 * mouseX;
               client.lastActionParam1 = -1588445337 * mouseY;
               int entryId3 = itemId >> 16;
               // Order for ACTION_10: key-82 flag, high part, then key through writeShortField.
               MessageData data2 = MessageFactory.createBuffer(MessageType.ACTION_10, client.packetQueue.cipher, (byte)-88);
               data2.buffer.putByteVariant(client.keyboard.isKeyDown(82, -2123816514)?1:0, (byte)-97);
               data2.buffer.putByteVariant(entryId3, (byte)-38);
               Buffer.writeShortField(data2.buffer, itemId3, 972517909);
               client.packetQueue.enqueue(data2, (byte)-63);
            }
         }

         if(entryId == 11) {
            if(checkValue != -1) {
               return;
            }

            int itemId4 = itemId & '\uffff';
            NpcActor item3 = (NpcActor)menu.get(itemId4);
            if(null != item3) {
               if(checkValue != -1) {
                  throw new IllegalStateException();
               }

               client.lastClickX = containerId * -1455505917;
               client.lastClickY = 215935915 * containerIndex;
               client.actionCursorState = 53463218;
               client.actionCursorTick = 0;
               client.lastActionParam0 = 535929121 * mouseX;
               client.lastActionParam1 = mouseY * -1588445337;
               int entryId4 = itemId >> 16;
               // Order for ACTION_11: flag with putByte, high part with putByteVariant, key
               // through writeShortField.
               MessageData data3 = MessageFactory.createBuffer(MessageType.ACTION_11, client.packetQueue.cipher, (byte)-5);
               data3.buffer.putByte(client.keyboard.isKeyDown(82, -2123816514)?1:0, 197567096);
               data3.buffer.putByteVariant(entryId4, (byte)-123);
               Buffer.writeShortField(data3.buffer, itemId4, 867328673);
               client.packetQueue.enqueue(data3, (byte)-122);
            }
         }

         if(entryId == 12) {
            if(checkValue != -1) {
               return;
            }

            int itemId5 = itemId & '\uffff';
            NpcActor item4 = (NpcActor)menu.get(itemId5);
            if(null != item4) {
               client.lastClickX = -1455505917 * containerId;
               client.lastClickY = containerIndex * 215935915;
               client.actionCursorState = 53463218;
               client.actionCursorTick = 0;
               client.lastActionParam0 = 535929121 * mouseX;
               client.lastActionParam1 = mouseY * -1588445337;
               int entryId5 = itemId >> 16;
               // Order for ACTION_12: high part, key as short, then flag.
               MessageData data4 = MessageFactory.createBuffer(MessageType.ACTION_12, client.packetQueue.cipher, (byte)-21);
               data4.buffer.putByte(entryId5, 2026204519);
               data4.buffer.putShort(itemId5, -1195284526);
               data4.buffer.putByte(client.keyboard.isKeyDown(82, -2123816514)?1:0, 686055234);
               client.packetQueue.enqueue(data4, (byte)-94);
            }
         }

         if(entryId == 13) {
            if(checkValue != -1) {
               return;
            }

            int itemId6 = itemId & '\uffff';
            NpcActor item5 = (NpcActor)menu.get(itemId6);
            if(null != item5) {
               if(checkValue != -1) {
                  return;
               }

               client.lastClickX = containerId * -1455505917;
               client.lastClickY = containerIndex * 215935915;
               client.actionCursorState = 53463218;
               client.actionCursorTick = 0;
               client.lastActionParam0 = mouseX * 535929121;
               client.lastActionParam1 = mouseY * -1588445337;
               int entryId6 = itemId >> 16;
               // Order for ACTION_13: high part, key with putShortVariant, flag through
               // writeByteField.
               MessageData data5 = MessageFactory.createBuffer(MessageType.ACTION_13, client.packetQueue.cipher, (byte)-8);
               data5.buffer.putByte(entryId6, -968966515);
               data5.buffer.putShortVariant(itemId6, (byte)7);
               Buffer.writeByteField(data5.buffer, client.keyboard.isKeyDown(82, -2123816514)?1:0, 1236321892);
               client.packetQueue.enqueue(data5, (byte)-111);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.ew(" + ')');
      }
   }

   @Override
   public Sprite settingsFor(byte checkValue) {
      try {
         return Interpreter.sharedCanvas;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.ae(" + ')');
      }
   }

   static void dropTrackedEntry(int newEntryIndex, int newEntryPriority, byte checkValue) {
      try {
         // The given key goes first, the other keys follow in their previous order
         int[] keys = new int[4];
         int[] orders = new int[4];
         keys[0] = newEntryIndex;
         orders[0] = newEntryPriority;
         int count = 1;

         // newEntryIndex must already be one of the four sortKeys, so that exactly three others
         // fill slots 1 to 3; if it were absent, the fourth copy would index past the end.
         // Example: keys [1,2,3,4] with key 3 and priority 0 become [3,1,2,4], and key 3's old
         // order is replaced by 0.
         for(int i = 0; i < 4; ++i) {
            if(WorldInfo.sortKeys[i] != newEntryIndex) {
               if(checkValue == 1) {
                  throw new IllegalStateException();
               }

               keys[count] = WorldInfo.sortKeys[i];
               orders[count] = WorldInfo.sortOrders[i];
               ++count;
            }
         }

         WorldInfo.sortKeys = keys;
         WorldInfo.sortOrders = orders;
         // The whole worlds array, from 0 through length - 1, is sorted again by the new key
         // order; an empty array passes -1 as the upper bound.
         RouteFinder.sortByCost(WorldInfo.worlds, 0, WorldInfo.worlds.length - 1, WorldInfo.sortKeys, WorldInfo.sortOrders, -2048206455);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.ah(" + ')');
      }
   }

   public static void resetAudioChannels(int checkValue) {
      try {
         // checkValue is not read; the call only empties the model, item and frame caches in
         // SequenceDefinition.
         SequenceDefinition.modelCache.clear();
         SequenceDefinition.itemCache.clear();
         SequenceDefinition.frameCache.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.az(" + ')');
      }
   }

   static void renderEntries(int x, int y, int width, SpriteMask grid, int checkValue) {
      try {
         // The loop bound is markerCount times a fixed constant, and each index reads the parallel
         // markerXs, markerYs and markerSprites arrays, so they must be at least that long.
         for(int index = 0; index < -2000003065 * ModeHolder.markerCount; ++index) {
            if(checkValue == 331468123) {
               throw new IllegalStateException();
            }

            // The marker coordinate is scaled by 4 and shifted by 2, then the product of
            // playerFineX and its constant, divided by 32, is taken away; marker 10 and a product
            // of 640 give 2 + 40 - 20 = 22.
            int markerX = 2 + 4 * ModeHolder.markerXs[index] - -1859810731 * client.playerFineX / 32;
            int markerY = 2 + 4 * ModeHolder.markerYs[index] - client.playerFineY * -1462430951 / 32;
            ModeHolder.drawRotatedSprite(x, y, markerX, markerY, width, ModeHolder.markerSprites[index], grid);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bo.ah(" + ')');
      }
   }

   public static boolean hasChanged(MessageList list) {
      // True while the cursor is on any node other than the chain's head, and false once it is
      // back on the head.
      return list.cursor != list.chain.head;
   }

   @Override
   public Font lookupBinding(FontSpec key) {
      return (Font)client.fontsBySpec.get(key);
   }
}
