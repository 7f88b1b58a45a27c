/*
 * Wraps a MIME type string in shared constants for JSON, form-urlencoded and plain text, which
 * getMimeType reads back. Two static helpers sit alongside it. One looks up an actor, may fire its
 * overlay script event, and sends an option message over client.connection. The other computes a
 * table-driven CRC-32 over a byte range.
 */
package unnamed;

public class ContentType {

	public static final ContentType JSON = new ContentType("application/json");

	/**
	 * Set in the static block, which runs after the inline initializers of JSON and PLAIN_TEXT
	 * because static initializers run in textual order.
	 */
	static final ContentType FORM_URLENCODED;
	static final int bufferSize = 18;

	static final ContentType PLAIN_TEXT = new ContentType("text/plain");
	String mimeType;

	public static int typeIdOf(ModelIdFormat holder) {
		return holder.source.get(1648982432).size * 2123374515;
	}

	static void sendInteraction(int packed, int targetId, int childId, int itemId, String label, int guard) {
		try {
			// The upper 16 bits of packed give the level and the lower 16 give the option index;
			// for example, packed 0x00020005 yields level 2 and index 5.
			int level = packed >>> 16;
			int index = '\uffff' & packed;
			Actor actor = LayerIds.renderTarget.getChild(targetId, childId, -19637401);
			if (null != actor) {
				if (actor.overlay != null) {
					if (guard >= 1941851653) {
						throw new IllegalStateException();
					}
					AssetLoader.applyBufferLimits(ScriptEventBuilderImpl
							.withTarget(ScriptEventBuilderImpl.forActor(actor, 1336463155)
									.withArgs(actor.overlay, 134218240).withOp(index, (byte) -1)
									.withSubOp(level, (byte) -84), label, 2080965705)
							.build(1359493511), -2081022818);
				}

				// When the actor has pending entries, ResourceGroup.runOpcode decides whether the
				// send goes ahead; otherwise it is allowed.
				boolean allowed = true;
				if (actor.pendingCount * 10498641 > 0) {
					if (guard >= 1941851653) {
						return;
					}

					allowed = ResourceGroup.runOpcode(actor, -1710579042);
				}

				if (!allowed) {
					return;
				}

				// The check receives the option index minus one, so index 1 is tested as 0.
				if (!ConditionalOp.check(Helper.computeRawValue(LayerIds.renderTarget, actor, 936678005), index - 1,
						2129484385)) {
					return;
				}

				MessageData message;
				// Level 0 sends OPTION_A with the int target, two shorts and the index byte. Any
				// other level sends OPTION_B with an extra byte holding level minus one, so level
				// 2 writes 1.
				if (0 == level) {
					message = MessageFactory.createBuffer(MessageType.OPTION_A, client.connection.cipher, (byte) 26);
					message.buffer.writeIntBe(targetId, 369176363);
					message.buffer.writeShortBeChecked(childId, (byte) -75);
					message.buffer.writeShortBeChecked(itemId, (byte) 68);
					Buffer.writeByteChecked(message.buffer, index, -69475686);
					client.connection.send(message, (byte) -6);
				} else {
					message = MessageFactory.createBuffer(MessageType.OPTION_B, client.connection.cipher, (byte) -41);
					message.buffer.writeIntBe(targetId, 369176363);
					message.buffer.writeShortBeChecked(childId, (byte) -56);
					message.buffer.writeShortBeChecked(itemId, (byte) -25);
					Buffer.writeByteChecked(message.buffer, index, -344970289);
					Buffer.writeByteChecked(message.buffer, level - 1, -1185166492);
					client.connection.send(message, (byte) -62);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vv.fv(" + ')');
		}
	}

	public String getMimeType(int unused) {
		try {
			return this.mimeType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vv.aq(" + ')');
		}
	}

	static {
		FORM_URLENCODED = new ContentType("application/x-www-form-urlencoded");
	}

	ContentType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * The same CRC-32 under the name FormattedException.verifyChecksum calls.
	 */
	public static int computeChecksum(byte[] data, int offset, int length, byte unused) {
		return crc32(data, offset, length, unused);
	}

	public static int crc32(byte[] data, int offset, int length, byte unused) {
		try {
			int crc = -1;

			// The loop stops before length, so length acts as an end position: offset 2 and length
			// 5 read bytes 2, 3 and 4.
			for (int i = offset; i < length; ++i) {

				crc = Buffer.crc32Table[(crc ^ data[i]) & 255] ^ crc >>> 8;
			}

			crc = ~crc;
			return crc;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "vv.bj(" + ')');
		}
	}
}
