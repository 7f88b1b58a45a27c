/*
 * Fixed priority constants, each with an id and a weight exposed through KeyedConstant. The class
 * also holds unrelated static helpers: one queues an ENTRY_UPDATE message for a clan member, one
 * reports whether a session exists, and one hands out pooled Matrix4x4 instances.
 */
package unnamed;

public class Priority implements KeyedConstant {

	  /**
	   * HIGH is built in its field initializer, MEDIUM and LOW in the static block, then NONE, in
	   * textual order.
	   */
	  static final Priority HIGH = new Priority(3, 2);

	  
	  static final Priority MEDIUM;
	  
	  static final Priority LOW;
	  
	  static {
	    MEDIUM = new Priority(2, 3);
	    LOW = new Priority(1, 10);
	  }
	  
	  final int id;
	  
	  static final Priority NONE = new Priority(0, 1);
	  
	  final int weight;
	  
	  static final void queueItemLoad(int groupIndex, int entryIndex, int check) {
	    try {
	      // A missing channel sends nothing.
	      if (client.clanChannels[groupIndex] == null) {
	        if (check >= -2043357471) {
	          throw new IllegalStateException();
	        }
	        return;
	      } 
	      // A negative entry index falls through without sending anything.
	      if (entryIndex >= 0) {
	        if (check >= -2043357471)
	          throw new IllegalStateException();  
	        // An index at or past the member count sends nothing.
	        if (entryIndex < client.clanChannels[groupIndex].getMemberCountChecked((byte)-4)) {
	          ClanMember entry = (ClanMember) client.clanChannels[groupIndex].members.get(entryIndex);
	          // Only members whose status is -1 are sent.
	          if (-1 != entry.status) {
	            if (check >= -2043357471) {
	              throw new IllegalStateException();
	            }
	            return;
	          } 
	          MessageData msg = MessageFactory.create(MessageType.ENTRY_UPDATE, client.serverConnection.cipher, (byte)83);
	          // The length prefix counts the group byte plus the two-byte entry index (3) and the
	          // name's text length; for example, a name of length 5 gives 8.
	          Buffer.writeByte(msg.buffer, 3 + StateTracker.textLength(NameBuffer.getRawName(entry.name, -556177588), 1275769841), -1457199627);
	          Buffer.writeByte(msg.buffer, groupIndex, -1390582041);
	          msg.buffer.writeShort(entryIndex, (byte)-17);
	          msg.buffer.writeString(NameBuffer.getRawName(entry.name, -921387095), -1041163290);
	          // The message is queued on the connection, not written at once.
	          client.serverConnection.queue(msg, (byte)2);
	          return;
	        } 
	        if (check >= -2043357471)
	          return; 
	      }
	    } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "sa.gn(" + ')');
	    } 
	  }

	  
	  static boolean hasSession(int what) {
	    try {
	      // True exactly when Session.current is non-null.
	      boolean bool; if (Session.current != null) {
	        if (what <= -255980210)
	          throw new IllegalStateException(); 
	        bool = true;
	      } else {
	        bool = false;
	      } 
	      return bool;
	    } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "sa.ae(" + ')');
	    } 
	  }

	  
	  @Override
	  public int getCount() {
	    // Returns the same value as getValue.
	    return this.weight * -820640235;
	  }
	  
	  public static Matrix4x4 obtainPooled(int what) {
	    try {
	      synchronized (Matrix4x4.pool) {
	        // An empty pool yields a fresh matrix instead of waiting.
	        if (0 == 1216187657 * Matrix4x4.poolSize) {
	          if (what >= 1102110423)
	            throw new IllegalStateException(); 
	          return new Matrix4x4();
	        } 
	        // The size is decremented before indexing, so the top entry is reset and returned; its
	        // slot in the pool array still references it.
	        Matrix4x4.pool[(Matrix4x4.poolSize -= 1371410745) * 1216187657].reset((byte)-19);
	        return Matrix4x4.pool[Matrix4x4.poolSize * 1216187657];
	      } 
	    } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "sa.aq(" + ')');
	    } 
	  }
	  
	  Priority(int id, int weight) {
	    // Both fields are stored scaled; getCount and getValue read weight through the same
	    // multiplier.
	    this.id = 2057429513 * id;
	    this.weight = weight * -81356483;
	  }
	  
	  @Override
	  public int getValue(int what) {
	    try {
	      return this.weight * -820640235;
	    } catch (RuntimeException e) {
	      throw ErrorWrapper.wrap(e, "sa.ah(" + ')');
	    } 
	  }
}
