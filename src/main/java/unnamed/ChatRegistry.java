/*
 * Indexes every chat line three ways. chatsByGroup holds one ChatBuffer per type id, chatList is a
 * hash table keyed by the id that getId returns, and chatPool is a ring kept in insertion order.
 * addChat creates a type's buffer on first use, has it build the line, then adds the line to the
 * table and the ring before notifying client.chatRevision. Id lookups go through the table, and
 * the neighbour queries follow the ring's previous2 and next2 links, returning -1 for an unknown
 * id or at the sentinel. The class also holds bulk flag resets, text dumps, Base64 encoding,
 * buffer pooling, packet submission and chat posting helpers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ChatRegistry {

   static final int chatLimitHigh = 16;
   static final int chatLimitLow = 8;
   static final NodeRing chatPool;
   /**
    * Shared by the three allocateId methods, so a call to any of them advances the same sequence.
    */
   static int idCounter;
   /**
    * Built with 1024 as its size argument; keys are chat ids as getId returns them.
    */
   static final NodeHashTable chatList = new NodeHashTable(1024);
   /**
    * Raw map from the boxed type id passed to addChat to that type's ChatBuffer.
    */
   static final Map chatsByGroup = new HashMap();
   static final int bucketSize = 17;
   static int[] sortedIds;


   /**
    * Sets every line's ignore flag back to INSTANCE_1, so each line looks it up again on its next
    * query; resetAllStates does the same.
    */
   static void clearAllStates() {
      Iterator iterator = chatList.iterator();

      while (iterator.hasNext()) {
         ChatLine line = (ChatLine)iterator.next();
         line.clearState(1065718507);
      }
   }

   /**
    * Posts through MidiPlaybackStream.postChatMessage with a null fourth argument; logInfo and
    * logError differ only in the last int.
    */
   static void logFine(int code, String category, String message) {
      MidiPlaybackStream.postChatMessage(code, category, message, (String)null, -1456114662);
   }

   static void logInfo(int code, String category, String message) {
      MidiPlaybackStream.postChatMessage(code, category, message, (String)null, 569732141);
   }

   static int allocateId() {
      // Adds the write step to the stored counter and returns the scaled read of the new value
      // minus one.
      return (idCounter += 330886061) * -316952539 - 1;
   }

   static ChatLine findChatLine(int id, int index) {
      // The buffer is null when that type has no lines yet, and it is passed on to getLineFrom as
      // is.
      ChatBuffer chatBuffer = (ChatBuffer)chatsByGroup.get(id);
      return ChatBuffer.getLineFrom(chatBuffer, index, (byte)3);
   }

   static int allocateIdAlt() {
      return (idCounter += 330886061) * -316952539 - 1;
   }

   static int countChats(int id) {
      ChatBuffer chatBuffer = (ChatBuffer)chatsByGroup.get(id);
      // A type with no buffer counts as 0.
      return chatBuffer == null?0:ChatBuffer.sizeOf(chatBuffer, -969628625);
   }

   static void addChat(int id, String name, String sender, String value) {
      ChatBuffer buffer = (ChatBuffer)chatsByGroup.get(id);
      // The buffer is stored in the map before insertMessage, so the next line of the same type
      // reuses it.
      if(buffer == null) {
         buffer = new ChatBuffer();
         chatsByGroup.put(id, buffer);
      }

      ChatLine chat = buffer.insertMessage(id, name, sender, value, (byte)37);
      // The key is the same product getId returns, so getChat(line.getId()) finds this line.
      chatList.insertChat(chat, 1516650783 * chat.id);
      chatPool.appendLink(chat);
      // Runs only after the line can be reached through both the table and the ring.
      RingBuffer.notifyChange(client.chatRevision, 1039803587);
   }

   static void addChatAlt(int id, String name, String sender, String value) {
      ChatBuffer buffer = (ChatBuffer)chatsByGroup.get(id);
      if(buffer == null) {
         buffer = new ChatBuffer();
         chatsByGroup.put(id, buffer);
      }

      ChatLine chat = buffer.insertMessage(id, name, sender, value, (byte)65);
      chatList.insertChat(chat, 1516650783 * chat.id);
      chatPool.appendLink(chat);
      RingBuffer.notifyChange(client.chatRevision, -1065753098);
   }

   static ChatLine findChatLineAlt(int id, int index) {
      ChatBuffer chatBuffer = (ChatBuffer)chatsByGroup.get(id);
      return ChatBuffer.getLineFrom(chatBuffer, index, (byte)-38);
   }

   static ChatLine getChat(int id) {
      return (ChatLine)chatList.findNode(id);
   }

   static void clearAllPending() {
      Iterator iter = chatList.iterator();

      while(iter.hasNext()) {
         ChatLine chat = (ChatLine)iter.next();
         chat.clearPending(-430224358);
      }

   }

   static ChatLine getChatById(int id) {
      return (ChatLine)chatList.findNode(id);
   }

   ChatRegistry() throws Throwable {
      // The class is used only through its static members; creating an instance always throws.
      throw new Error();
   }

   /**
    * Returns the id of the line after this one in the ring (next2), or -1 when the id is unknown
    * or the line is the last one before the sentinel.
    */
   static int previousIdByKey(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chatPool.sentinel == chat.next2?-1:1516650783 * ((ChatLine)chat.next2).id;
      }
   }

   static void resetAllStates() {
      Iterator iter = chatList.iterator();

      while(iter.hasNext()) {
         ChatLine chat = (ChatLine)iter.next();
         chat.clearState(1065718507);
      }

   }

   static void clearAllPendingB() {
      Iterator iter = chatList.iterator();

      while(iter.hasNext()) {
         ChatLine chat = (ChatLine)iter.next();
         chat.clearPending(-430224358);
      }

   }

   static void clearAllPendingC() {
      Iterator iter = chatList.iterator();

      while(iter.hasNext()) {
         ChatLine chat = (ChatLine)iter.next();
         chat.clearPending(-430224358);
      }

   }

   static void logError(int code, String category, String message) {
      MidiPlaybackStream.postChatMessage(code, category, message, (String)null, 1724557993);
   }

   /**
    * Returns the id of the line before this one (previous2), or -1 when the id is unknown or the
    * line is the first one after the sentinel.
    */
   static int previousIdOf(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chat.previous2 == chatPool.sentinel?-1:1516650783 * ((ChatLine)chat.previous2).id;
      }
   }

   public static void releaseToPool(PooledBuffer buffer) {
      // a null buffer is dereferenced on purpose so that it throws
      if(buffer == null) {
         buffer.release();
      }

      synchronized (PooledBuffer.pool) {
         if(PooledBuffer.poolSize * -1716873363 < PooledBuffer.poolCapacity * 11757985) {
            // Updates poolSize by its step and stores the buffer at the scaled slot minus one;
            // when the size is not below capacity the buffer is not stored.
            PooledBuffer.pool[(PooledBuffer.poolSize -= 2014836123) * -1716873363 - 1] = buffer;
         }
      }
   }

   static int previousIdScaled(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chat.previous2 == chatPool.sentinel?-1:1516650783 * ((ChatLine)chat.previous2).id;
      }
   }

   static int previousIdFor(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chat.previous2 == chatPool.sentinel?-1:1516650783 * ((ChatLine)chat.previous2).id;
      }
   }

   static int previousIdSlot(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chat.previous2 == chatPool.sentinel?-1:1516650783 * ((ChatLine)chat.previous2).id;
      }
   }

   /**
    * Same walk as previousIdByKey: next2, with -1 at the sentinel or for an unknown id.
    */
   static int previousIdLink(int id) {
      ChatLine chat = (ChatLine)chatList.findNode(id);
      if(null == chat) {
         return -1;
      } else {
         return chatPool.sentinel == chat.next2?-1:1516650783 * ((ChatLine)chat.next2).id;
      }
   }

   static int allocateIdCheck() {
      return (idCounter += 330886061) * -316952539 - 1;
   }

   static {
      // Static initializers run in textual order, so lineQueue, declared below this block, reads
      // the ring created here rather than null.
      chatPool = new NodeRing();
      idCounter = 0;
   }

   /**
    * One line per chat in the hash table's iteration order, not arrival order. "name:" is written
    * only for a non-empty name, and the raw value is used, so a GIM "|" shows. Example: name "Ann"
    * and value "hi" give "Ann:hi\n"; a null value appends "null".
    */
   static String dumpChats() {
      StringBuilder sb = new StringBuilder();
      Iterator iterator = chatList.iterator();

      while (iterator.hasNext()) {
         ChatLine chat = (ChatLine)iterator.next();
         if(null != chat.name && !chat.name.isEmpty()) {
            sb.append(chat.name).append(':');
         }

         sb.append(chat.value).append('\n');
      }

      return sb.toString();
   }

   static String dumpChatsAlt() {
      StringBuilder sb = new StringBuilder();
      Iterator iterator = chatList.iterator();

      while (iterator.hasNext()) {
         ChatLine chat = (ChatLine)iterator.next();
         if(null != chat.name && !chat.name.isEmpty()) {
            sb.append(chat.name).append(':');
         }

         sb.append(chat.value).append('\n');
      }

      return sb.toString();
   }

   static String dumpChatsSep() {
      StringBuilder sb = new StringBuilder();
      Iterator iterator = chatList.iterator();

      while (iterator.hasNext()) {
         ChatLine chat = (ChatLine)iterator.next();
         if(null != chat.name && !chat.name.isEmpty()) {
            sb.append(chat.name).append(':');
         }

         sb.append(chat.value).append('\n');
      }

      return sb.toString();
   }

   public static int readBlockLength(WorldEntityDefinition checksums) {
      return 576715639 * checksums.offsetX;
   }

   /**
    * Encodes bytes[offset, offset+length) in groups of three bytes, each giving four alphabet
    * indices. A final single byte gives two indices plus "==", and a final pair gives three plus
    * "=". Example: one byte 77 gives indices 19 and 16, then "==". A length of 0 gives "". A mode
    * of 97 or more throws at the first full group.
    */
   public static String base64Encode(byte[] bytes, int offset, int length, byte mode) {
      try {
         StringBuilder builder = new StringBuilder();

         for (int index = offset; index < length + offset; index += 3) {
            int first = bytes[index] & 255;
            builder.append(Base64.standardAlphabet[first >>> 2]);

            if (index < offset + length - 1) {
               int second = bytes[1 + index] & 255;
               builder.append(Base64.standardAlphabet[(first & 3) << 4 | second >>> 4]);

               if (index < offset + length - 2) {
                  if (mode >= 97) {
                     throw new IllegalStateException();
                  }

                  int third = bytes[index + 2] & 255;
                  builder.append(Base64.standardAlphabet[(second & 15) << 2 | third >>> 6])
                        .append(Base64.standardAlphabet[third & 63]);
               } else {
                  builder.append(Base64.standardAlphabet[(second & 15) << 2]).append("=");
               }
            } else {
               builder.append(Base64.standardAlphabet[(first & 3) << 4]).append("==");
            }
         }

         return builder.toString();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cr.ah(" + ')');
      }
   }

   static void sendPacket(int id, PlaneTile tile, boolean z, int extra) {
      try {
         // Resolves id to a count through the default source, then submits it with a built
         // location, the tile and z; extra is not read.
         WorldMap registry = TimeZones.defaultSource(-996030516);
         int count = registry.lookup(id, -1918870130);
         registry.submit(count, BoneTree.buildLocation(649561892), tile, z, (byte)-25);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cr.co(" + ')');
      }
   }

   /** The chat buffers by chat type: the same map as chatsByGroup. */
   static final Map buffers = chatsByGroup;

   /** Every chat line by id: the same table as chatList. */
   static final NodeHashTable lineTable = chatList;

   /** The chat lines in arrival order: the same ring as chatPool. */
   static final NodeRing lineQueue = chatPool;

}
