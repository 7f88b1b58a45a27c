/*
 * Holds an index read as an unsigned byte and a timestamp read as a long. The fields are kept
 * multiplied by constants and decoded again when written to ClanSettings through writeEntry. The
 * read overrides share one layout, and so do the write overrides.
 */
package unnamed;

public class TypeNineNode extends BaseNode {
   /**
    * Nothing in these classes reads this value.
    */
   public static final int MAX_SLOTS = 32;
   final ClanSettingsUpdate owner;
   int index;
   long timestamp;

   @Override
   void readFull(Buffer buffer) {
      this.index = 1539603211 * buffer.readUbyte(-879614664);
      this.timestamp = buffer.readLong(-1881946655) * 2191277108573723111L;
   }

   @Override
   void readCompact(Buffer buffer) {
      this.index = 1539603211 * buffer.readUbyte(-599186013);
      this.timestamp = buffer.readLong(-1881946655) * 2191277108573723111L;
   }

   /**
    * Calls commitDeadline on the given state.
    */
   public static void resetSession(TimingState state) {
      if(state == null) {
         state.resetFlagsAlt();
      }

      state.commitDeadline(1901327958);
   }

   TypeNineNode(ClanSettingsUpdate owner) {
      this.owner = owner;
   }

   @Override
   void readVersioned(Buffer buffer, int guard) {
      try {
         this.index = buffer.readUbyte(-2034427234) * 1539603211;
         this.timestamp = buffer.readLong(-1881946655) * 2191277108573723111L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hm.aq(" + ')');
      }
   }

   @Override
   void writeFull(ClanSettings context) {
      context.writeEntry(-939919197 * this.index, this.timestamp * 10104992547645911L);
   }

   @Override
   void writeTo(ClanSettings context) {
      context.writeEntry(-939919197 * this.index, this.timestamp * 10104992547645911L);
   }

   @Override
   void writeCompact(ClanSettings context, int guard) {
      try {
         context.writeEntry(-939919197 * this.index, this.timestamp * 10104992547645911L);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hm.ah(" + ')');
      }
   }

   /**
    * Replaces GameSettings.settingsCache only when it holds a different Projector. Passing the
    * instance already cached leaves it unchanged.
    */
   static void setCurrent(Projector projector, int guard) {
      try {
         if(GameSettings.settingsCache == projector) {
            if(guard == -283933111) {
               return;
            }
         } else {
            GameSettings.settingsCache = projector;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "hm.hc(" + ')');
      }
   }
}
