package unnamed;

import javax.annotation.Nonnull;

import net.runelite.api.Item;
import net.runelite.api.ItemContainer;

public class ItemContainerStore extends BaseCodec implements ItemContainer {
   int[] itemIds = new int[]{-1};
   static final int NO_ITEM = 0;
   int[] itemQuantities = new int[]{0};
   static ItemContainerMap containers = new ItemContainerMap(32);
   public static final int MAX_SLOTS = 262144;
   public static final int STORE_KEY_BITS = 41;
   static Drawable cacheLoader;
   static final int HASH_SHIFT = 18;
   public static final int DEFAULT_CAPACITY = 15;

   static int getQuantity(int containerHash, int slot) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerHash);
      if (container == null) {
         return 0;
      } else {
         return slot >= 0 && slot < container.itemQuantities.length ? container.itemQuantities[slot] : 0;
      }
   }

   static char foldLigature(char c, int checkValue) {
      try {
         switch(c) {
         case '\u00c6':
            if(checkValue == 1482959747) {
               throw new IllegalStateException();
            }

            return 'E';
         case '\u00e6':
            if(checkValue == 1482959747) {
               throw new IllegalStateException();
            }

            return 'e';
         case '\u00df':
            if(checkValue == 1482959747) {
               throw new IllegalStateException();
            }

            return 's';
         case '\u0152':
            if(checkValue == 1482959747) {
               throw new IllegalStateException();
            }

            return 'E';
         case '\u0153':
            if(checkValue == 1482959747) {
               throw new IllegalStateException();
            }

            return 'e';
         default:
            return '\u0000';
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bm.ae(" + ')');
      }
   }

   static int getQuantityAt(int containerId, int slot) {
      ItemContainerStore store = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if (store == null) {
         return 0;
      } else {
         return slot >= 0 && slot < store.itemQuantities.length ? store.itemQuantities[slot] : 0;
      }
   }

   static int getItemIdAt(int containerId, int slot) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      return container == null?-1:(slot >= 0 && slot < container.itemIds.length?container.itemIds[slot]:-1);
   }

   static void setSlot(int containerId, int slot, int itemId, int quantity) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         container = new ItemContainerStore();
         containers.linkNode(container, (long)containerId);
      }

      if(container.itemIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newQuantities = new int[slot + 1];

         int i;
         for(i = 0; i < container.itemIds.length; ++i) {
            newIds[i] = container.itemIds[i];
            newQuantities[i] = container.itemQuantities[i];
         }

         for(i = container.itemIds.length; i < slot; ++i) {
            newIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = newIds;
         container.itemQuantities = newQuantities;
      }

      container.itemIds[slot] = itemId;
      container.itemQuantities[slot] = quantity;
   }

   static int sumItemQuantity(int containerId, int itemId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         return 0;
      } else if(itemId == -1) {
         return 0;
      } else {
         int total = 0;

         for(int i = 0; i < container.itemQuantities.length; ++i) {
            if(container.itemIds[i] == itemId) {
               total += container.itemQuantities[i];
            }
         }

         return total;
      }
   }

   static int tallyItemQuantity(int client, int itemId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)client);
      if(null == container) {
         return 0;
      } else if(itemId == -1) {
         return 0;
      } else {
         int quantity = 0;

         for(int slot = 0; slot < container.itemQuantities.length; ++slot) {
            if(container.itemIds[slot] == itemId) {
               quantity += container.itemQuantities[slot];
            }
         }

         return quantity;
      }
   }

   static void resetContainers() {
      containers = new ItemContainerMap(32);
   }

   static void setSlotInfo(int containerId, int slot, int itemId, int quantity) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         container = new ItemContainerStore();
         containers.linkNode(container, (long)containerId);
      }

      if(container.itemIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newQuantities = new int[slot + 1];

         int i;
         for(i = 0; i < container.itemIds.length; ++i) {
            newIds[i] = container.itemIds[i];
            newQuantities[i] = container.itemQuantities[i];
         }

         for(i = container.itemIds.length; i < slot; ++i) {
            newIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = newIds;
         container.itemQuantities = newQuantities;
      }

      container.itemIds[slot] = itemId;
      container.itemQuantities[slot] = quantity;
   }

   static void assignSlot(int containerId, int slot, int itemId, int quantity) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         container = new ItemContainerStore();
         containers.linkNode(container, (long)containerId);
      }

      if(container.itemIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newQuantities = new int[slot + 1];

         int i;
         for(i = 0; i < container.itemIds.length; ++i) {
            newIds[i] = container.itemIds[i];
            newQuantities[i] = container.itemQuantities[i];
         }

         for(i = container.itemIds.length; i < slot; ++i) {
            newIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = newIds;
         container.itemQuantities = newQuantities;
      }

      container.itemIds[slot] = itemId;
      container.itemQuantities[slot] = quantity;
   }

   static void putSlot(int containerId, int slot, int itemId, int quantity) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         container = new ItemContainerStore();
         containers.linkNode(container, (long)containerId);
      }

      if(container.itemIds.length <= slot) {
         int[] newIds = new int[slot + 1];
         int[] newQuantities = new int[slot + 1];

         int i;
         for(i = 0; i < container.itemIds.length; ++i) {
            newIds[i] = container.itemIds[i];
            newQuantities[i] = container.itemQuantities[i];
         }

         for(i = container.itemIds.length; i < slot; ++i) {
            newIds[i] = -1;
            newQuantities[i] = 0;
         }

         container.itemIds = newIds;
         container.itemQuantities = newQuantities;
      }

      container.itemIds[slot] = itemId;
      container.itemQuantities[slot] = quantity;
   }

   static void clearSlots(int containerId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         return;
      }

      for(int slot = 0; slot < container.itemIds.length; ++slot) {
         container.itemIds[slot] = -1;
         container.itemQuantities[slot] = 0;
      }
   }

   @Override
   public @Nonnull Item[] getItems() {
      Item[] items = new Item[this.itemIds.length];

      for(int slot = 0; slot < this.itemIds.length; ++slot) {
         items[slot] = new Item(this.itemIds[slot], this.itemQuantities[slot]);
      }

      return items;
   }

   static void clearAllSlots(int containerId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         return;
      }

      for(int slot = 0; slot < container.itemIds.length; ++slot) {
         container.itemIds[slot] = -1;
         container.itemQuantities[slot] = 0;
      }
   }

   static void flushContainer(int client) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)client);
      if(null == container) {
         return;
      }

      container.remove();
   }

   @Override
   public int getId() {
      return (int)this.getHash();
   }

   @Override
   public int count() {
      int count = 0;
      int[] ids = this.itemIds;
      int length = ids.length;

      for(int index = 0; index < length; ++index) {
         int i = ids[index];
         if(i != -1) {
            ++count;
         }
      }

      return count;
   }

   @Override
   public int find(int itemId) {
      for(int i = 0; i < this.itemIds.length; ++i) {
         if(this.itemIds[i] == itemId) {
            return i;
         }
      }

      return -1;
   }

   @Override
   public int count(int itemId) {
      int count = 0;

      for(int i = 0; i < this.itemIds.length; ++i) {
         if(this.itemIds[i] == itemId) {
            if(this.itemQuantities[i] > 1) {
               return this.itemQuantities[i];
            }

            ++count;
         }
      }

      return count;
   }

   @Override
   public int size() {
      return this.itemIds.length;
   }

   static void refreshContainer(int containerId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         return;
      }

      container.remove();
   }

   static void resetSlots(int containerId) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(null == container) {
         return;
      }

      container.remove();
   }

   static void reinitContainers() {
      containers = new ItemContainerMap(32);
   }

   @Override
   public boolean contains(int itemId) {
      for(int id : this.itemIds) {
         if(id == itemId) {
            return true;
         }
      }

      return false;
   }

   static void clearContainers() {
      containers = new ItemContainerMap(32);
   }

   static int getCount(int containerId, int slot) {
      ItemContainerStore container = (ItemContainerStore)containers.findNodeByKey((long)containerId);
      if(container == null) {
         return 0;
      } else {
         return slot >= 0 && slot < container.itemQuantities.length ? container.itemQuantities[slot] : 0;
      }
   }

   @Override
   public Item getItem(int slot) {
      return slot >= 0 && slot < this.itemIds.length && this.itemIds[slot] != -1?new Item(this.itemIds[slot], this.itemQuantities[slot]):null;
   }

   static void resetStore() {
      containers = new ItemContainerMap(32);
   }

   ItemContainerStore() {
   }

   static final void sleepQuietly(long millis) {
      try {
         try {
            Thread.sleep(millis);
         } catch (InterruptedException ignored) {
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "bm.ah(" + ')');
      }
   }

   /**
    * Sleeps for millis ms; an interrupt only ends the sleep early.
    */
   static void sleepSilently(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         ;
      }
   }
}
