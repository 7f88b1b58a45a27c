/*
 * Holds one long in a BaseCodec node, next to static helpers for counter flags and drag state.
 */
package unnamed;

public class LongNode extends BaseCodec {

	public static void setVisibility(Counter counter, int visibility) {
		if(counter == null) {
			counter.isSellBit();
		}
		// Clears every bit outside the mask 0x137a704, which lacks the 8 bit, so that bit ends up
		// set only when visibility is 1.
		counter.flags &= 0x137a704;
		if(visibility == 1) {
			counter.flags |= 8;
		}
	}

	public static void checkDrag(client gameClient) {
		if(gameClient == null) {
			gameClient.getDraggedOnWidget();
		}
		if(-1987921501 == -883551797 * client.gameState) {
			return;
		}
		if(!WorkerPool.pendingBatch.processIo()) {
			gameClient.sendDragState(-1129669826);
		}
	}

	public long value;

	public LongNode(long value) {
		this.value = value;
	}
}
