/*
 * Abstract decoder contract: subclasses decode a Packet's header, frames, blocks and tail, then
 * flush or release; direct construction always throws.
 */
package unnamed;

public abstract class ChannelBase extends BaseCodec {

	ChannelBase() throws Throwable {
		throw new Error();
	}

	abstract int decodeBlock(Packet packet);

	abstract void flush();

	abstract void release();

	abstract int decodeHeader(Packet packet);

	abstract int decodeFrame(Packet packet);

	abstract int decodeTail(Packet packet);

	int pendingCount;

}
