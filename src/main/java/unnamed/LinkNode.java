/*
 * Doubly linked list node with a timestamp; its three unlink methods are identical, splicing the
 * node out between prev and next3 and clearing both links.
 */
package unnamed;

public class LinkNode extends DualNode {

   public long timestamp;
   public LinkNode prev;
   public LinkNode next3;

   public LinkNode() {
   }

	public void unlink2() {
		// A null next3 marks a detached node, so a repeat unlink does nothing; prev must be
		// non-null whenever next3 is.
		if(next3 != null) {
			next3.prev = prev;
			prev.next3 = next3;
			prev = null;
			next3 = null;
		}
	}

   public static String getLabel(ErrorResult result) {
      return result.label;
   }

	public void unlinkFromList() {
		if(next3 != null) {
			next3.prev = prev;
			prev.next3 = next3;
			prev = null;
			next3 = null;
		}
	}

	public void unlinkNode() {
		if(next3 != null) {
			next3.prev = prev;
			prev.next3 = next3;
			prev = null;
			next3 = null;
		}
	}
}
