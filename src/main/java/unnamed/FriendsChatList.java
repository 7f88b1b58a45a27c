/*
 * Keeps the member list of a friends chat channel on top of NameableStore and exposes it through
 * the RuneLite API's FriendsChatManager. readMembers and readHeader replace the whole list from a
 * full snapshot of owner, channel name, kick rank and members. readMember, applyEntry,
 * applyEntryAlt and the static applyMemberUpdate variants each add, update or remove one member.
 * Every add or update passes through updateOwnRank, which copies the member's rank into this.rank
 * when the member's name equals source.getNamed, and bumps the shared joinCounter before calling
 * setWorld. The join and leave hooks post RuneLite events through the active client's deferred
 * callbacks.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChatList extends NameableStore implements FriendsChatManager {
   static final int MAX_MEMBERS = 1002;
   /**
    * Matches the literal 500 the constructor passes to NameableStore.
    */
   static final int DEFAULT_CAPACITY = 500;
   /**
    * Queried by updateOwnRank through getNamed to pick the one member whose rank is copied into
    * rank.
    */
   final ChatSource source;
   public String name = null;
   public String owner = null;
   /**
    * Stepped on every member add or update. The stepped value, scaled and minus one, becomes the
    * second argument to ClanMember.setWorld. The step and scale differ between readHeader,
    * applyEntry, applyMemberUpdateAlt and the other writers.
    */
   int joinCounter = -2069230291;
   /**
    * Held scaled. getRankValue multiplies by a constant to read it, and updateOwnRank and
    * updateOwnRankAlt write it.
    */
   public int rank;
   /**
    * Passed to every NameBuffer built from a name read off the buffer.
    */
   final LabelHolder cache;
   /**
    * Raw byte from the snapshot, turned into a FriendsChatRank only by getKickRank.
    */
   public byte kickRankValue;

   /**
    * Calls reset on each member in index order. size is re-read on every pass, and each entry is
    * cast to ClanMember, which the factory hooks below guarantee.
    */
   public final void resetMembers() {
      for (int i = 0; i < this.size(1619087555); ++i) {
         ClanMember member = (ClanMember) this.getAt(i, (byte) 5);
         member.reset((byte) -71);
      }
   }

   /**
    * The factory hooks in this class all return a fresh ClanMember or a ClanMember array, so every
    * entry the store makes can be cast to ClanMember, as the readers do.
    */
   @Override
   NamedEntity newEntryWithId(int index) {
      try {
         return new ClanMember();
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.aq(" + ')');
      }
   }

   @Override
   NamedEntity[] newArrayOf(int count, byte flag) {
      try {
         return new ClanMember[count];
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.ah(" + ')');
      }
   }

   /**
    * Starts the store at capacity 500. Both cache and source are used on every member read, so
    * they must be supplied here.
    */
   public FriendsChatList(LabelHolder cache, ChatSource source) {
      super(500);
      this.cache = cache;
      this.source = source;
   }

   final void setOwnerDecoded(String value, int index) {
      try {
         this.owner = TextUtil.normalize(value, (short) 17089);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.ai(" + ')');
      }
   }

   /**
    * Reads a full snapshot in this order: owner string, channel name long, kick rank byte, member
    * count, then per member a name string, a short world key, a rank byte and one discarded
    * string. At each tested point, a check other than -149523137 throws IllegalStateException.
    */
   public final void readMembers(Buffer buffer, int check) {
      try {

         this.setOwnerDecoded(Buffer.readString(buffer, 1861737664), -825279302);
         long encodedName = buffer.readLong(-1881946655);
         String decoded;
         // The channel name arrives as a base-37 encoded long
         if (encodedName > 0L) {
            // Only positive values below this bound are decoded. Anything larger gives a null
            // channel name.
            if (encodedName < 6582952005840035281L) {
               // A multiple of 37 has a zero lowest digit, and is taken as no name, giving null.
               if (encodedName % 37L == 0L) {
                  decoded = null;
               } else {
                  // The first pass only counts base-37 digits so the StringBuilder is sized
                  // exactly. For example, 38 = 1*37 + 1 has two digits.
                  int digitCount = 0;
                  for (long rest = encodedName; rest != 0L; rest /= 37L) {
                     if (check != -149523137) {
                        throw new IllegalStateException();
                     }

                     ++digitCount;
                  }

                  StringBuilder builder = new StringBuilder(digitCount);
                  // Digits come out least significant first. current - encodedName*37 equals
                  // current % 37 and indexes NameCodec.CHARS. For 38 the indices are 1 then 1, and
                  // reverse puts the most significant first.
                  while (encodedName != 0L) {
                     if (check != -149523137) {
                        throw new IllegalStateException();
                     }

                     long current = encodedName;
                     encodedName /= 37L;
                     builder.append(NameCodec.CHARS[(int) (current - encodedName * 37L)]);
                  }

                  decoded = builder.reverse().toString();
               }
            } else {
               if (check != -149523137) {
                  throw new IllegalStateException();
               }

               decoded = null;
            }
         } else {
            decoded = null;
         }

         // The name goes through the same normalization as setName, even when it is null.
         this.setNameDecoded(decoded, -933805507);
         this.kickRankValue = buffer.readByte(-1540689321);
         // A count of -1 means no member list follows: owner, name and kick rank are updated, but
         // the current members are kept.
         int entryCount = buffer.readCount(-737392863);
         if (entryCount == -1) {
            if (check != -149523137) {
               throw new IllegalStateException();
            }

            return;
         }

         // Clearing first makes the snapshot replace the old members instead of merging with them.
         this.clear(1860450220);

         for (int entry = 0; entry < entryCount; ++entry) {
            if (check != -149523137) {
               throw new IllegalStateException();
            }

            ClanMember member = (ClanMember) this.create(new NameBuffer(Buffer.readString(buffer, 1005108529), this.cache), -1548455523);
            // The short becomes the member's world key, which later removals compare against.
            member.setWorld(buffer.readShort(431102802), (this.joinCounter -= 2069230291) * -1878996315 - 1, (byte) 0);
            member.rank = buffer.readByte(-1863135123) * 902432101;
            // The last string of each entry is read only to advance the buffer.
            Buffer.readString(buffer, 813443706);
            this.updateOwnRank(member, 2035367514);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.ad(" + ')');
      }
   }

   /**
    * Applies one member delta: name string, world short, then a byte where -128 marks removal and
    * any other value is the new rank. A non-removal delta carries one more string after the byte,
    * which is read and skipped. flag must be 40; other values throw or return at the tested
    * points.
    */
   public final void readMember(Buffer buffer, byte flag) {
      try {
         NameBuffer nameBuffer = new NameBuffer(Buffer.readString(buffer, 2014240048), this.cache);
         int key = buffer.readShort(431102802);
         byte marker = buffer.readByte(-1685717374);
         int remove = 0;
         if (-128 == marker) {
            remove = 1;
         }

         if (remove != 0) {
            if (flag != 40) {
               throw new IllegalStateException();
            }

            // A removal against an empty list does nothing more.
            if (this.size(-841694240) == 0) {
               return;
            }

            ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -11);
            if (member != null) {
               if (flag != 40) {
                  throw new IllegalStateException();
               }

               // The member is removed only when its stored world equals the packet's key. A
               // removal for another world leaves the entry in place.
               if (member.getWorld(-1677306181) == key) {
                  if (flag != 40) {
                     return;
                  }

                  this.removeEntry(member, 1612482071);
               }
            }
         } else {
            Buffer.readString(buffer, 662801329);
            ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -46);
            if (member == null) {
               if (flag != 40) {
                  return;
               }

               // A new name is refused once size exceeds the scaled capacity. Members already
               // present are still updated.
               if (this.size(2016683524) > this.capacity * -858914793) {
                  if (flag != 40) {
                     throw new IllegalStateException();
                  }

                  return;
               }

               member = (ClanMember) this.create(nameBuffer, 1016588424);
            }

            member.setWorld(key, (this.joinCounter -= 2069230291) * -1878996315 - 1, (byte) 0);
            // The marker doubles as the rank and is stored scaled.
            member.rank = marker * 902432101;
            this.updateOwnRank(member, 1097472929);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.af(" + ')');
      }
   }

   @Override
   NamedEntity[] newEntryArray(int count) {
      return new ClanMember[count];
   }

   /**
    * Same pass as resetMembers, but any RuntimeException is wrapped through ErrorReporter.wrap
    * before it propagates.
    */
   public final void updateAll(byte flag) {
      try {
         for (int index = 0; index < this.size(84628201); ++index) {
            ClanMember member = (ClanMember) this.getAt(index, (byte) 5);
            member.reset((byte) 5);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.am(" + ')');
      }
   }

   @Override
   NamedEntity newEntry() {
      return new ClanMember();
   }

   public byte getKickRankValue() {
      return this.kickRankValue;
   }

   @Override
   NamedEntity newTemplateEntry() {
      return new ClanMember();
   }

   /**
    * Maps the raw kick rank byte through FriendsChatRank.valueOf.
    */
   @Override
   public FriendsChatRank getKickRank() {
      return FriendsChatRank.valueOf(this.getKickRankValue());
   }

   @Override
   NamedEntity newPlaceholder() {
      return new ClanMember();
   }

   /**
    * Calls refresh on each member in index order, wrapping any RuntimeException through
    * ErrorReporter.wrap.
    */
   public final void refreshMembers(int count) {
      try {
         for (int index = 0; index < this.size(521009768); ++index) {
            ClanMember member = (ClanMember) this.getAt(index, (byte) 5);
            member.refresh(1937601430);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.ab(" + ')');
      }
   }

   /**
    * Reads the descaled rank, so the result follows the last member matched by updateOwnRank.
    */
   @Override
   public FriendsChatRank getMyRank() {
      return FriendsChatRank.valueOf(this.getRankValue());
   }

   final void setName(String value) {
      this.name = TextUtil.normalize(value, (short) 6399);
   }

   /**
    * Static form of the one-member delta on the given list. It has the same layout as readMember:
    * removal on marker -128 only when the world key matches, and new names refused past the scaled
    * capacity.
    */
   public static void applyMemberUpdate(FriendsChatList list, Buffer buffer) {
      if (list == null) {
         list.getOwner();
      }

      NameBuffer nameBuffer = new NameBuffer(Buffer.readString(buffer, 2029502776), list.cache);
      int key = buffer.readShort(431102802);
      byte marker = buffer.readByte(-2138179086);
      int remove = 0;
      if (-128 == marker) {
         remove = 1;
      }

      if (remove != 0) {
         if (list.size(-2059470550) == 0) {
            return;
         }

         ClanMember member = (ClanMember) list.getByKey(nameBuffer, (byte) -30);
         if (member != null && member.getWorld(1384271233) == key) {
            list.removeEntry(member, -1242755985);
         }
      } else {
         Buffer.readString(buffer, 326164161);
         ClanMember member = (ClanMember) list.getByKey(nameBuffer, (byte) -51);
         if (member == null) {
            // Only additions are capped; an existing member falls through to the update below.
            if (list.size(-880795224) > list.capacity * -858914793) {
               return;
            }

            member = (ClanMember) list.create(nameBuffer, 275070597);
         }

         member.setWorld(key, (list.joinCounter -= 2069230291) * -1878996315 - 1, (byte) 0);
         member.rank = marker * 902432101;
         list.updateOwnRank(member, 2118574627);
      }
   }

   /**
    * Each owner setter stores TextUtil.normalize(value) in owner and differs only in the short it
    * passes.
    */
   final void setOwnerName(String value) {
      this.owner = TextUtil.normalize(value, (short) 14364);
   }

   final void setOwnerNameAlt(String value) {
      this.owner = TextUtil.normalize(value, (short) 17636);
   }

   /**
    * Static variant that reads the same byte layout as applyMemberUpdate, but with its own removal
    * marker value, capacity scale and joinCounter step.
    */
   public static void applyMemberUpdateAlt(FriendsChatList list, Buffer buffer) {
      if (list == null) {
         list.getOwner();
      }

      NameBuffer nameBuffer = new NameBuffer(Buffer.readString(buffer, 1345085430), list.cache);
      int key = buffer.readShort(431102802);
      byte marker = buffer.readByte(-1794330609);
      int remove = 0;
      if (1081880245 == marker) {
         remove = 1;
      }

      if (remove != 0) {
         if (list.size(362675541) == 0) {
            return;
         }

         ClanMember member = (ClanMember) list.getByKey(nameBuffer, (byte) -51);
         if (member != null && member.getWorld(838158841) == key) {
            list.removeEntry(member, 1525277943);
         }
      } else {
         Buffer.readString(buffer, 1470476809);
         ClanMember member = (ClanMember) list.getByKey(nameBuffer, (byte) -89);
         if (member == null) {
            if (list.size(-1558044435) > list.capacity * -1052137307) {
               return;
            }

            member = (ClanMember) list.create(nameBuffer, -527122111);
         }

         member.setWorld(key, (list.joinCounter -= 1521757365) * 487083479 - 1, (byte) 0);
         member.rank = marker * 902432101;
         list.updateOwnRank(member, 1428693096);
      }
   }

   /**
    * On a name match, copies the member's scaled rank into this.rank under a second scale. On a
    * match, check must exceed 946594907 or IllegalStateException is thrown; every caller here
    * passes a larger value.
    */
   final void updateOwnRank(ClanMember member, int check) {
      try {
         // getNameSafe is used so the comparison runs on the member's name data instead of a
         // possibly absent display form.
         if (member.getNameSafe(32768).equals(this.source.getNamed(-1475551860))) {
            if (check <= 946594907) {
               throw new IllegalStateException();
            }

            this.rank = 110610697 * member.rank;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.as(" + ')');
      }
   }

   @Override
   public String getOwner() {
      return this.owner;
   }

   /**
    * Same snapshot layout and count -1 rule as readMembers, with no check argument. The
    * joinCounter step and the rank scale differ from readMembers.
    */
   public final void readHeader(Buffer buffer) {

      this.setOwnerDecoded(Buffer.readString(buffer, 1129466936), 1216571030);
      long encodedName = buffer.readLong(-1881946655);
      String decoded;
      // The channel name arrives as a base-37 encoded long
      if (encodedName > 0L && encodedName < 6582952005840035281L) {
         if (encodedName % 37L == 0L) {
            decoded = null;
         } else {
            int digitCount = 0;
            for (long rest = encodedName; rest != 0L; rest /= 37L) {
               ++digitCount;
            }

            StringBuilder builder = new StringBuilder(digitCount);
            while (encodedName != 0L) {
               long current = encodedName;
               encodedName /= 37L;
               builder.append(NameCodec.CHARS[(int) (current - encodedName * 37L)]);
            }

            decoded = builder.reverse().toString();
         }
      } else {
         decoded = null;
      }

      this.setNameDecoded(decoded, -933805507);
      this.kickRankValue = buffer.readByte(-1754960757);
      int entryCount = buffer.readCount(-897358997);
      if (entryCount == -1) {
         return;
      }

      this.clear(585179374);

      for (int index = 0; index < entryCount; ++index) {
         ClanMember member = (ClanMember) this.create(new NameBuffer(Buffer.readString(buffer, 847244337), this.cache), 54833314);
         member.setWorld(buffer.readShort(431102802), (this.joinCounter += 889388587) * -543581417 - 1, (byte) 0);
         member.rank = buffer.readByte(-1729030283) * 982620616;
         Buffer.readString(buffer, 865632269);
         this.updateOwnRank(member, 1875953878);
      }
   }

   /**
    * Undoes the scale applied when rank is stored, so getMyRank can hand a plain value to
    * FriendsChatRank.valueOf.
    */
   public int getRankValue() {
      return this.rank * -2018177723;
   }

   /**
    * Same delta layout and rules as applyEntryAlt, but with different multipliers for the
    * joinCounter value and the stored rank.
    */
   public final void applyEntry(Buffer buffer) {
      NameBuffer nameBuffer = new NameBuffer(Buffer.readString(buffer, 1460051222), this.cache);
      int key = buffer.readShort(431102802);
      byte marker = buffer.readByte(-1451395448);
      int remove = 0;
      if (-128 == marker) {
         remove = 1;
      }

      if (remove != 0) {
         if (this.size(-1073794970) == 0) {
            return;
         }

         ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -48);
         if (member != null && member.getWorld(-890008982) == key) {
            this.removeEntry(member, -1544106850);
         }
      } else {
         Buffer.readString(buffer, 1001696928);
         ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -108);
         if (member == null) {
            if (this.size(1599014777) > this.capacity * -858914793) {
               return;
            }

            member = (ClanMember) this.create(nameBuffer, 317109198);
         }

         member.setWorld(key, (this.joinCounter -= 2069230291) * -266110836 - 1, (byte) 0);
         member.rank = marker * 1928750372;
         this.updateOwnRank(member, 1645202173);
      }
   }

   /**
    * One-member delta matching readMember with flag 40 and applyMemberUpdate, applied to this
    * list.
    */
   public final void applyEntryAlt(Buffer buffer) {
      NameBuffer nameBuffer = new NameBuffer(Buffer.readString(buffer, 2092447374), this.cache);
      int key = buffer.readShort(431102802);
      byte marker = buffer.readByte(-1700194844);
      int remove = 0;
      if (-128 == marker) {
         remove = 1;
      }

      if (remove != 0) {
         if (this.size(-255807451) == 0) {
            return;
         }

         ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -79);
         if (member != null && member.getWorld(157429664) == key) {
            this.removeEntry(member, -835680455);
         }
      } else {
         Buffer.readString(buffer, 1851431774);
         ClanMember member = (ClanMember) this.getByKey(nameBuffer, (byte) -116);
         if (member == null) {
            if (this.size(1342175431) > this.capacity * -858914793) {
               return;
            }

            member = (ClanMember) this.create(nameBuffer, 1976720576);
         }

         member.setWorld(key, (this.joinCounter -= 2069230291) * -1878996315 - 1, (byte) 0);
         member.rank = marker * 902432101;
         this.updateOwnRank(member, 1151404393);
      }
   }

   /**
    * Stores the normalized channel name returned by getName. readMembers and readHeader pass null
    * here when the encoded name is out of range.
    */
   final void setNameDecoded(String value, int index) {
      try {
         this.name = TextUtil.normalize(value, (short) 9195);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.ae(" + ')');
      }
   }

   final void setOwnerNameTwo(String value) {
      this.owner = TextUtil.normalize(value, (short) 21131);
   }

   /**
    * Calls refresh on each member in index order, like refreshMembers but without error wrapping.
    */
   public final void refreshAll() {
      for (int index = 0; index < this.size(-1937254819); ++index) {
         ClanMember member = (ClanMember) this.getAt(index, (byte) 5);
         member.refresh(1642978376);
      }
   }

   /**
    * Calls reset on each member in index order, like resetMembers.
    */
   public final void resetAll() {
      for (int index = 0; index < this.size(-328434587); ++index) {
         ClanMember member = (ClanMember) this.getAt(index, (byte) 5);
         member.reset((byte) -62);
      }
   }

   @Override
   public String getName() {
      return this.name;
   }

   public final void refreshAllAlt() {
      for (int index = 0; index < this.size(-1883392904); ++index) {
         ClanMember member = (ClanMember) this.getAt(index, (byte) 5);
         member.refresh(657098111);
      }
   }

   /**
    * Same name match as updateOwnRank with no check argument, but with its own rank scale.
    */
   final void updateOwnRankAlt(ClanMember member) {
      if (member.getNameSafe(32768).equals(this.source.getNamed(-1475551860))) {
         this.rank = -1356101718 * member.rank;
      }
   }

   /**
    * Drops every member's cached friend flag (ClanMember.reset), as the login-state flush does after
    * clearing the chat lines' friend flags: the same as updateAll.
    */
   final void flush(byte flag) {
      this.updateAll(flag);
   }

   /**
    * Drops every member's cached friend flag, as the friends-list reset does after clearing the
    * players' friend flags: the same as resetMembers.
    */
   final void flush(int guard) {
      this.resetMembers();
   }

   /**
    * Drops every member's other cached flag (ClanMember.refresh), as the friends-chat refresh does
    * before re-checking the players: the same as refreshMembers.
    */
   final void invalidate(int guard) {
      this.refreshMembers(guard);
   }

   /**
    * Calls refresh on each member of the given list in index order.
    */
   public static void refreshAllStatic(FriendsChatList list) {
      if (list == null) {
         list.refreshAll();
         return;
      }

      for (int index = 0; index < list.size(61864130); ++index) {
         ClanMember member = (ClanMember) list.getAt(index, (byte) 5);
         member.refresh(696261384);
      }
   }

   /**
    * Overwrites chosen entries of KeyboardState.keyCodes and leaves all others unchanged.
    * toLowerCase makes the osName match case-insensitive. The non-matching branch writes index
    * 520, so the table must hold at least 521 entries.
    */
   static void initKeyTable(byte flag) {
      try {
         // Key code mapping differs when the platform string names Microsoft
         if (Platform.osName.toLowerCase().indexOf("microsoft") != -1) {
            KeyboardState.keyCodes[186] = 57;
            KeyboardState.keyCodes[187] = 27;
            KeyboardState.keyCodes[188] = 71;
            KeyboardState.keyCodes[189] = 26;
            KeyboardState.keyCodes[190] = 72;
            KeyboardState.keyCodes[191] = 73;
            KeyboardState.keyCodes[192] = 58;
            KeyboardState.keyCodes[219] = 42;
            KeyboardState.keyCodes[220] = 74;
            KeyboardState.keyCodes[221] = 43;
            KeyboardState.keyCodes[222] = 59;
            KeyboardState.keyCodes[223] = 28;
         } else {
            KeyboardState.keyCodes[44] = 71;
            KeyboardState.keyCodes[45] = 26;
            KeyboardState.keyCodes[46] = 72;
            KeyboardState.keyCodes[47] = 73;
            KeyboardState.keyCodes[59] = 57;
            KeyboardState.keyCodes[61] = 27;
            KeyboardState.keyCodes[91] = 42;
            KeyboardState.keyCodes[92] = 74;
            KeyboardState.keyCodes[93] = 43;
            KeyboardState.keyCodes[192] = 28;
            KeyboardState.keyCodes[222] = 58;
            KeyboardState.keyCodes[520] = 59;
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "qv.aq(" + ')');
      }
   }

   /**
    * Looks the entry up by nameBuffer and, only if the store finds it, posts a
    * FriendsChatMemberJoined event through postDeferred.
    */
   @Override
   public void onKeyChanged(NameBuffer nameBuffer, NameBuffer otherBuffer) {
      FriendsChatMember member = (FriendsChatMember) this.findEntry(nameBuffer);

      if (member == null) {
         return;
      }

      FriendsChatMemberJoined joined = new FriendsChatMemberJoined(member);

      ClientHolder.activeClient.getCallbacks().postDeferred(joined);
   }

   /**
    * Looks the entry up again by its name data instead of casting it directly, and posts
    * FriendsChatMemberLeft only if the store still finds it.
    */
   @Override
   public void onMemberLeft(NamedEntity entry) {
      FriendsChatMember member = (FriendsChatMember) this.findEntry(entry.getNameData());

      if (member == null) {
         return;
      }

      FriendsChatMemberLeft left = new FriendsChatMemberLeft(member);

      ClientHolder.activeClient.getCallbacks().postDeferred(left);
   }
}
