package unnamed;

/**
 * Wraps one task of the song chain: it is done when the wrapped task (its parent) is. Also holds
 * clearList, which empties a node list.
 */
public class TextLine extends Task2 {
	public TextLine(Task2 task) {
		super(task);
		this.name = "WrapTask";
	}

	/**
	 * Unlinks every node of the list.
	 */
	static void clearList(NodeList2 list) {
		for (;;) {
			BaseCodec node = list.head.next;
			if (node == list.head) {
				return;
			}

			node.unlink();
		}
	}
}
