/*
 * Keeps one chat message for the RuneLite MessageNode interface: its type code, id, world, sender
 * name, raw text and timestamp. It also caches two flags, each starting as JsonUtil.INSTANCE_1,
 * which means not looked up yet. state records whether formattedName is in the ignores list, and
 * pendingState whether it is in the friends list. The query methods do the lookup on first use and
 * report true only for INSTANCE_2, so clearing a flag back to INSTANCE_1 forces a fresh lookup. A
 * line is filled by setFields or populateLine, which set the name before deriving formattedName
 * and reset both flags last. Numeric fields are written and read through fixed multipliers; keep
 * each write paired with its read as shown.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

public class ChatLine extends DualNode implements MessageNode {

   /**
    * Whole seconds since the epoch, cut to int when the line is created; reset(int, String,
    * String, String) stamps it again.
    */
   public int timestamp = (int)(System.currentTimeMillis() / 1000L);
   int world;
   int typeCode;
   int id;
   static final int chatLimit = 71;
   String sender;
   String value;
   /**
    * Ignore-list flag: INSTANCE_2 means formattedName was found in ignores, INSTANCE_3 means it
    * was not, INSTANCE_1 means look it up again.
    */
   JsonUtil state;
   /**
    * The lookup key for both flags: the name with markup or a sender prefix removed.
    */
   NameBuffer formattedName;
   static GameSettings renderer;
   String name;
   /**
    * Friends-list flag, using the same three values as state.
    */
   JsonUtil pendingState;
   public String runeLiteFormatMessage;

   /**
    * Runs the friends lookup right away and overwrites pendingState, with no INSTANCE_1 check
    * first.
    */
   void updatePendingState() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, this.formattedName, (short)-5441)) {
         this.pendingState = JsonUtil.INSTANCE_2;
      } else {
         this.pendingState = JsonUtil.INSTANCE_3;
      }
   }

   /**
    * Flushes both Definition caches in order; b is not read. A RuntimeException is rethrown
    * wrapped with a method tag, as in most methods of this class.
    */
   public static void flushCaches(byte b) {
      try {
         Definition.primaryCache.flush();
         Definition.secondaryCache.flush();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ae(" + ')');
      }
   }

   @Override
   public void setName(String name) {
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.name = name;
         // 62 is '>', so only the text after the last markup tag is kept for lookups: "<img=2>Bob"
         // gives "Bob", while name keeps the full string.
         int lastIndex = name.lastIndexOf(62);
         if(lastIndex != -1) {
            name = name.substring(lastIndex + 1);
         }

         // Neither cached flag is cleared here, so after a rename they still hold the result for
         // the old name until cleared.
         this.formattedName = new NameBuffer(name, ChannelNode.defaultSet);
      }
   }

   /**
    * Lazily answers the ignore flag: an INSTANCE_1 state is first resolved through refreshState,
    * then the result is true only for INSTANCE_2. check must be 1067489989 wherever it is tested,
    * or an IllegalStateException is thrown and wrapped.
    */
   final boolean isStateActive(int check) {
      try {
         if(JsonUtil.INSTANCE_1 == this.state) {
            if(check != 1067489989) {
               throw new IllegalStateException();
            }

            // refreshState needs exactly -895708395 to store a hit; with another value a name
            // found in ignores would leave state at INSTANCE_1.
            refreshState(this, -895708395);
         }

         boolean active = false;
         if(this.state == JsonUtil.INSTANCE_2) {
            if(check != 1067489989) {
               throw new IllegalStateException();
            }

            active = true;
         }

         return active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ae(" + ')');
      }
   }

   @Override
   public int getTimestamp() {
      return this.timestamp;
   }

   /**
    * Eager ignores lookup, the same as updateStateB, C and D apart from the short passed to
    * containsKeyOf.
    */
   void updateState() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.formattedName, (short)-2215)) {
         this.state = JsonUtil.INSTANCE_2;
      } else {
         this.state = JsonUtil.INSTANCE_3;
      }
   }

   /**
    * Sets the friends flag back to INSTANCE_1, so the next isPendingActive or isPendingVisible
    * call looks it up again.
    */
   void clearPending(int i) {
      try {
         this.pendingState = JsonUtil.INSTANCE_1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.aj(" + ')');
      }
   }

   void clearState(int i) {
      try {
         this.state = JsonUtil.INSTANCE_1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ah(" + ')');
      }
   }

   /**
    * Refills an existing line with the same steps as setFields, but without calling reset, so
    * timestamp and runeLiteFormatMessage keep their old values.
    */
   public static void populateLine(ChatLine chat, int type, String name, String sender, String value) {
      // a null chat is dereferenced on purpose so that it throws
      if(chat == null) {
         chat.applyState(type);
      }

      chat.id = ItemDefinition.nextId((byte)-111) * 1191967455;
      chat.world = client.currentWorld * -1925000071;
      chat.typeCode = -789248115 * type;
      chat.name = name;
      // Must follow the name assignment, because updateFormattedName reads this.name.
      chat.updateFormattedName((short)204);
      chat.sender = sender;
      chat.value = value;
      // Both flags are cleared after the name changes, so they are worked out again for the new
      // name.
      chat.clearState(1065718507);
      chat.clearPending(-430224358);
   }

   void refreshPendingState(byte b) {
      try {
         if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, this.formattedName, (short)-23691)) {
            this.pendingState = JsonUtil.INSTANCE_2;
         } else {
            this.pendingState = JsonUtil.INSTANCE_3;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.aa(" + ')');
      }
   }

   /**
    * Same effect as clearState without the exception wrapping; clearVisibleAlt, B and C do the
    * same.
    */
   void clearVisible() {
      this.state = JsonUtil.INSTANCE_1;
   }

   @Override
   public String getSender() {
      return this.sender;
   }

   @Override
   public int getId() {
      // ChatRegistry uses the same product as the key in chatList and in its neighbour lookups.
      return this.id * 1516650783;
   }

   void clearVisibleAlt() {
      this.state = JsonUtil.INSTANCE_1;
   }

   /**
    * Friends-flag counterpart of isStateActive: b must be 0, and an INSTANCE_1 flag is resolved by
    * refreshPendingState first.
    */
   final boolean isPendingActive(byte b) {
      try {
         if(JsonUtil.INSTANCE_1 == this.pendingState) {
            if(b != 0) {
               throw new IllegalStateException();
            }

            this.refreshPendingState((byte)9);
         }

         boolean active = false;
         if(JsonUtil.INSTANCE_2 == this.pendingState) {
            if(b != 0) {
               throw new IllegalStateException();
            }

            active = true;
         }

         return active;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ap(" + ')');
      }
   }

   void clearVisibleB() {
      this.state = JsonUtil.INSTANCE_1;
   }

   void clearVisibleC() {
      this.state = JsonUtil.INSTANCE_1;
   }

   /**
    * With s equal to 128 and a non-null name it throws. Otherwise it builds formattedName from the
    * name with any sender prefix removed, or sets it to null when name is null.
    */
   final void updateFormattedName(short s) {
      try {
         if (s == 128) {
            if (name != null) {
               throw new IllegalStateException();
            }
         }
         if(this.name != null) {
            // 1281584954 is above the 1194074081 threshold that stripPrefix checks, so this call
            // never trips its IllegalStateException.
            this.formattedName = new NameBuffer(OptionType.stripPrefix(this.name, 1281584954), ChannelNode.defaultSet);
         } else {
            this.formattedName = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ai(" + ')');
      }
   }

   @Override
   public void setSender(String sen) {
      this.sender = sen;
   }

   /**
    * A name found in ignores stores INSTANCE_2 only when check is -895708395; with any other check
    * it returns and leaves state unchanged. A name not found always stores INSTANCE_3.
    */
   public static void refreshState(ChatLine chat, int check) {
      if(chat == null) {
         chat.applyState(check);
      }

      try {
         if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, chat.formattedName, (short) -19132)) {
            if(check != -895708395) {
               return;
            }

            chat.state = JsonUtil.INSTANCE_2;
         } else {
            chat.state = JsonUtil.INSTANCE_3;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.az(" + ')');
      }
   }

   @Override
   public void setValue(String val) {
      ChatMessageType type = ChatMessageType.of(this.typeCode * -639921339);
      // For clan chat or clan message lines whose current text starts with "|", the bar is kept in
      // front of the new text. Example: value "|hi" with setValue("yo") stores "|yo", getValue
      // returns "yo", and getType stays a GIM type.
      if((type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) && this.value != null && this.value.startsWith("|")) {
         this.value = "|" + val;
      } else {
         this.value = val;
      }

   }

   /**
    * Same lookup as isPendingActive with no check argument; refreshPendingState ignores its byte.
    */
   public static boolean isPendingVisible(ChatLine chat) {
      if(JsonUtil.INSTANCE_1 == chat.pendingState) {
         chat.refreshPendingState((byte)9);
      }

      return JsonUtil.INSTANCE_2 == chat.pendingState;
   }

   void updateStateB() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.formattedName, (short)-18973)) {
         this.state = JsonUtil.INSTANCE_2;
      } else {
         this.state = JsonUtil.INSTANCE_3;
      }
   }

   void updateStateC() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.formattedName, (short)-16620)) {
         this.state = JsonUtil.INSTANCE_2;
      } else {
         this.state = JsonUtil.INSTANCE_3;
      }
   }

   ChatLine(int typeCode, String name, String sender, String value) {
      // Both flags start unresolved; setFields then assigns every other field, clears the flags
      // again and stamps the timestamp.
      this.state = JsonUtil.INSTANCE_1;
      this.pendingState = JsonUtil.INSTANCE_1;
      this.setFields(typeCode, name, sender, value, -1695140686);
   }

   void updateStateD() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.formattedName, (short)-8138)) {
         this.state = JsonUtil.INSTANCE_2;
      } else {
         this.state = JsonUtil.INSTANCE_3;
      }
   }

   void clearPendingA() {
      this.pendingState = JsonUtil.INSTANCE_1;
   }

   @Override
   public String getValue() {
      // The leading "|" is hidden only for the two clan types; any other type returns the text
      // with its bar.
      if(this.value != null && this.value.startsWith("|")) {
         ChatMessageType type = ChatMessageType.of(this.typeCode * -639921339);
         if(type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
            return this.value.substring(1);
         }
      }

      return this.value;
   }

   void clearPendingB() {
      this.pendingState = JsonUtil.INSTANCE_1;
   }

   /**
    * Same refill as populateLine; -14558 is not 128, so updateFormattedName skips its null-name
    * check.
    */
   public static void populateLineAlt(ChatLine chat, int type, String name, String sender, String value) {
      if (chat == null) {
         chat.isStateActive(type);
      }
      chat.id = ItemDefinition.nextId((byte)1) * 1191967455;
      chat.world = client.currentWorld * -1925000071;
      chat.typeCode = -789248115 * type;
      chat.name = name;
      chat.updateFormattedName((short)-14558);
      chat.sender = sender;
      chat.value = value;
      chat.clearState(1065718507);
      chat.clearPending(-430224358);
   }

   /**
    * Takes the line out of its node list (as remove) before it is refilled and reused.
    */
   public void reset() {
      this.remove();
   }

   /**
    * Clears the RuneLite format text and stamps the current time. When the name contains '>',
    * formattedName is rebuilt from the text after the last '>', with no stripPrefix step. type,
    * sender and value are not read here.
    */
   public void reset(int type, String name, String sender, String value) {
      this.runeLiteFormatMessage = null;
      this.timestamp = (int)(System.currentTimeMillis() / 1000L);
      if(name != null) {
         int lastIndex = name.lastIndexOf('>');
         if(lastIndex != -1) {
            name = name.substring(lastIndex + 1);
            this.formattedName = new NameBuffer(name, ChannelNode.defaultSet);
         }
      }

   }

   /**
    * When coord is more than 1024 away from the CameraPitch value, it is moved 2048 toward it.
    * Example: reference 100 and coord 2000 differ by 1900, coord is not below the reference, so
    * the result is 2000 - 2048 = -48. A coord below the reference also needs check equal to
    * -1242911737.
    */
   static final int wrapCoordinate(int coord, int check) {
      try {
         if(Math.abs(coord - CameraPitch.value * 614973025) > 1024) {
            int offset;
            if(coord < CameraPitch.value * 614973025) {
               if(check != -1242911737) {
                  throw new IllegalStateException();
               }

               offset = 1;
            } else {
               offset = -1;
            }

            coord += 2048 * offset;
         }

         return coord;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.bq(" + ')');
      }
   }

   @Override
   public String getName() {
      return this.name;
   }

   /**
    * Lazy ignore query, the same as isVisibleNow; true only when state ends at INSTANCE_2.
    */
   public static boolean isVisibleState(ChatLine chat) {
      if(JsonUtil.INSTANCE_1 == chat.state) {
         refreshState(chat, -895708395);
      }

      return chat.state == JsonUtil.INSTANCE_2;
   }

   void updatePendingStateB() {
      if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.friends, this.formattedName, (short)-21472)) {
         this.pendingState = JsonUtil.INSTANCE_2;
      } else {
         this.pendingState = JsonUtil.INSTANCE_3;
      }
   }

   void clearPendingC() {
      this.pendingState = JsonUtil.INSTANCE_1;
   }

   public static boolean isVisibleNow(ChatLine chat) {
      if(JsonUtil.INSTANCE_1 == chat.state) {
         refreshState(chat, -895708395);
      }

      return chat.state == JsonUtil.INSTANCE_2;
   }

   @Override
   public String getRuneLiteFormatMessage() {
      return this.runeLiteFormatMessage;
   }

   /**
    * With chat available and a non-empty busyMessage, busyState gets the active constant. b equal
    * to 18 returns before anything is written. Every other case sets busyState to 0.
    */
   static void updateBusy(byte b) {
      try {
         if(client.chatAvailable) {
            if(b == 18) {
               return;
            }

            if(null != FilterTables.busyMessage && !FilterTables.busyMessage.isEmpty()) {
               FilterTables.busyState = 1803178461;
               return;
            }
         }

         FilterTables.busyState = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.ap(" + ')');
      }
   }

   @Override
   public void setRuneLiteFormatMessage(String msg) {
      this.runeLiteFormatMessage = msg;
   }

   @Override
   public ChatMessageType getType() {
      // A clan chat line whose text starts with "|" reports CLAN_GIM_CHAT, and a clan message
      // reports CLAN_GIM_MESSAGE; other types pass through unchanged.
      ChatMessageType number = ChatMessageType.of(this.typeCode * -639921339);
      if(number == ChatMessageType.CLAN_CHAT) {
         if(this.value != null && this.value.startsWith("|")) {
            number = ChatMessageType.CLAN_GIM_CHAT;
         }
      } else if(number == ChatMessageType.CLAN_MESSAGE && this.value != null && this.value.startsWith("|")) {
         number = ChatMessageType.CLAN_GIM_MESSAGE;
      }

      return number;
   }

   /**
    * Order matters here: name comes before updateFormattedName, the flags are cleared after it,
    * and reset runs last. That last call stamps the time and, for names with '>', replaces the
    * stripPrefix-based formattedName. extra is not read.
    */
   void setFields(int typeCode, String name, String sender, String value, int extra) {
      try {
         this.id = ItemDefinition.nextId((byte)-2) * 1191967455;
         this.world = client.currentWorld * -1925000071;
         this.typeCode = -789248115 * typeCode;
         this.name = name;
         this.updateFormattedName((short)13476);
         this.sender = sender;
         this.value = value;
         this.clearState(1065718507);
         this.clearPending(-430224358);
         this.reset(typeCode, name, sender, value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.aq(" + ')');
      }
   }

   /**
    * Unlike refreshState, a name found in ignores stores INSTANCE_1 (only with check -895708395)
    * and a name not found stores INSTANCE_2.
    */
   void applyState(int check) {
      try {
         JsonUtil newState;
         if(NameableStore.containsKeyOf(InterfaceHandler.defaultFont.ignores, this.formattedName, (short)-19132)) {
            if(check != -895708395) {
               return;
            }

            newState = JsonUtil.INSTANCE_1;
         } else {
            newState = JsonUtil.INSTANCE_2;
         }

         this.state = newState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "cs.az(" + ')');
      }
   }

   @Override
   public void setTimestamp(int timestamp) {
      this.timestamp = timestamp;
   }

   /**
    * Sets the friends flag to INSTANCE_3, so isPendingActive reports false without a lookup until
    * the flag is cleared.
    */
   void markPendingOff() {
      this.pendingState = JsonUtil.INSTANCE_3;
   }
}
