/*
 * Defines seven terrain sizes from 8 to 128, each with an index, a size and a scale, and sorts
 * them into ALL_SIZES with TerrainSizeComparator. It also hosts static helpers that decode the
 * initial player list from a bit packet, load settings from a preferences store, and clear an item
 * container's slots. getPackedSize, getScaledSize and computeSize all return the product of size
 * and scale.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public class TerrainSize {
   static final TerrainSize SIZE_32;
   static final TerrainSize SIZE_16;
   final int size;
   static final TerrainSize SIZE_48;
   static final TerrainSize SIZE_64;
   static final TerrainSize SIZE_8 = new TerrainSize(2, 8, 8);
   static final TerrainSize SIZE_96;
   static final TerrainSize SIZE_128;
   final int index;
   final int scale;
   static final TerrainSize[] ALL_SIZES;
	public static final int LAYER_COUNT = 33;
   static final String REFRESH_TOKEN_NAME = "JX_REFRESH_TOKEN";

   static {
      SIZE_16 = new TerrainSize(5, 16, 16);
      SIZE_32 = new TerrainSize(4, 32, 32);
      SIZE_48 = new TerrainSize(0, 48, 48);
      SIZE_64 = new TerrainSize(3, 64, 64);
      SIZE_96 = new TerrainSize(1, 96, 96);
      SIZE_128 = new TerrainSize(6, 128, 128);
      // The array is filled in index order 0 through 6, then re-sorted, so its final order comes
      // from the comparator rather than from the indices.
      ALL_SIZES = new TerrainSize[]{SIZE_48, SIZE_96, SIZE_8, SIZE_64, SIZE_32, SIZE_16, SIZE_128};
      Arrays.sort(ALL_SIZES, new TerrainSizeComparator());
   }

	TerrainSize(int index, int size, int scale) {
		// Each argument is stored through a multiplier, and the size methods read them back
		// through their own multipliers.
		this.index = index * -1915769361;
		this.size = size * -325534979;
		this.scale = 1606224525 * scale;
	}

   public static void initLocalPlayers(PlayerSyncManager manager, BitPacketBuffer bits) {
      if (manager == null) {
         manager.resetPlayerViewAlt();
      }

      manager.resetActive(-296560824);
      // The bit offset is marked before bit reads begin, and the stream is realigned to a byte
      // boundary at the end.
      bits.markBitOffset(1872512515);
      int localIndex = client.localPlayerIndex * 609536135;
      ActorManager localPlayer = manager.players[localIndex];
      // The local player gets a 30-bit position and becomes the only active index, since
      // activeCount is reset to 0 first.
      int position = bits.readBits(30, (short)3916);
      localPlayer.initState(-1, (short)4042);
      localPlayer.position.setValue(position, 749225679);
      localPlayer.state = 0;
      manager.activeCount = 0;
      manager.activeIndexes[(manager.activeCount += 832154897) * 603907057 - 1] = localIndex;
      manager.idleCount = 0;

      for (int playerIndex = 1; playerIndex < 2048; playerIndex++) {
         if (localIndex != playerIndex) {
            // Every other index from 1 to 2047 reads 18 bits, split as bits 16 to 17, 8 to 15 and
            // 0 to 7. For example, 0x20304 gives 2, 3 and 4, which are packed into the value
            // passed to initState, and the index joins the idle list. Index 0 is never read here.
            int packed = bits.readBits(18, (short)3916);
            int high = packed >> 16;
            int mid = packed >> 8 & 255;
            int low = packed & 255;
            int color = PlaneTile.pack(high, mid, low, 1135955050);
            manager.players[playerIndex].initState(color, (short)4042);
            manager.idleIndexes[(manager.idleCount += 308793945) * 1119507945 - 1] = playerIndex;
         }
      }

      bits.alignToByteChecked(-1617777329);
   }

   static GameSettings loadArchive(byte guard) {
      try {
         FileHandle store = null;
         GameSettings settings = new GameSettings();

         try {
            store = PriorityComparator.openPreferences("", OverlayDefinition.archiveSource.defaultArchive, false, (byte)28);
            // The loop reads until the array is full, because a single read may return fewer
            // bytes; an end-of-stream result of -1 aborts. Any exception while opening or reading
            // is swallowed, leaving the default GameSettings.
            byte[] data = new byte[(int)FileHandle.lengthChecked(store, 1718337985)];

            int read;
            for(int offset = 0; offset < data.length; offset += read) {
               if (guard == 64) {
                  throw new IllegalStateException();
               }

               read = store.readChecked(data, offset, data.length - offset, (byte)80);
               if (read == -1) {
                  throw new IOException();
               }
            }

            settings = new GameSettings(new Buffer(data));
         } catch (Exception e) {
         }

         try {
            // Closing is attempted separately, and its errors are ignored, so a failed close never
            // discards settings that were already parsed.
            if (store != null) {
               if (guard == 64) {
                  throw new IllegalStateException();
               }

               store.closeChecked((byte)-79);
            }
         } catch (Exception e) {
         }

         return settings;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gt.aq(" + ')');
      }
   }
	
	int getPackedSize() {
		// getScaledSize and computeSize evaluate the same expression.
		return this.size * -1371622827 * (-326711227 * this.scale);
	}
	
	int getScaledSize() {
		return this.size * -1371622827 * (-326711227 * this.scale);
	}

    static void resetSlots(int containerId, int guard) {
        try {
            ItemContainerStore container = (ItemContainerStore)ItemContainerStore.containers.get(containerId);
            if (null == container) {
                return;
            }

            // A missing container is a no-op. Otherwise every slot gets id -1 and quantity 0, but
            // a guard at or below -27969870 returns before any slot is changed.
            for(int slot = 0; slot < container.itemIds.length; slot++) {
               if (guard <= -27969870) {
                  return;
               }

               container.itemIds[slot] = -1;
               container.itemQuantities[slot] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "gt.aj(" + ')');
        }
    }

   int computeSize(byte guard) {
      try {
         return this.size * -1371622827 * (-326711227 * this.scale);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gt.aq(" + ')');
      }
   }
}
