/*
 * Node of a circular doubly linked list, where a null next marks a node that is in no list. Each
 * unlink method performs the same splice: it joins the two neighbours to each other and clears
 * both links, so a second call returns at once.
 */
package unnamed;

public class ListNode {
			public ListNode previous;
			public ListNode next;


			public ListNode getPrevious() {
				return this.previous;
			}


			/**
			 * When next is set, previous must be set too, or the splice throws
			 * NullPointerException.
			 */
			public static void unlinkStatic(ListNode listNode) {
				if(listNode.next == null) {
					return;
				}
				listNode.next.previous = listNode.previous;
				listNode.previous.next = listNode.next;
				listNode.previous = null;
				listNode.next = null;
			}

			public void unlink() {
				if(next == null) {
					return;
				}
				next.previous = previous;
				previous.next = next;
				previous = null;
				next = null;
			}



			public void removeNode() {
				if(next == null) {
					return;
				}
				next.previous = previous;
				previous.next = next;
				previous = null;
				next = null;
			}

			public void detachNode() {
				if(next == null) {
					return;
				}
				next.previous = previous;
				previous.next = next;
				previous = null;
				next = null;
			}


			public ListNode getNext() {
				return this.next;
			}

			public void remove() {
				unlinkNode(this);
			}

			/**
			 * Static form of the same splice; remove calls it on this node.
			 */
			public static void unlinkNode(ListNode listNode) {
				if(listNode == null) {
					listNode.unlinkAll();
				}
				if(listNode.next == null) {
					return;
				}
				listNode.next.previous = listNode.previous;
				listNode.previous.next = listNode.next;
				listNode.previous = null;
				listNode.next = null;
			}

            public void unlinkAll() {
                if(next == null)
                    return;
                next.previous = previous;
                previous.next = next;
                previous = null;
                next = null;
            }
        

			/** Same as getNext. */
			public ListNode nextNode() {
				return next;
			}

			/** Same as getPrevious. */
			public ListNode previousNode() {
				return previous;
			}
}
