/*
 * Builds one outgoing message of MessageType.BUFFER_TYPE from chat text. After a zero byte it
 * writes the type, then strips at most one colour prefix and one effect prefix from the text. It
 * writes their codes, any custom colour bytes and the remaining text, plus a target byte for the
 * current public chat type. Prefixes are matched case-insensitively against a lowered copy, while
 * the text itself keeps its case.
 */
package unnamed;

public class StringPacker {
	static final int SHIFT_HIGH = 24;
	static final int SHIFT_LOW = 8;
	public static final int KEY_BITS_A = 13;
	public static final int KEY_BITS_B = 20;
	public static final int KEY_BITS_C = 12;
	public static final int[] PALETTE = new int[]{16777215, 14942979, 16747520, 16772352, 32806, 2375822, 7547266, 16720268, 11884176, 5261772, 10724259, 13970688, 15693351, 16577588, 494960, 2208255, 10178454, 16756679, 13722276, 8105443, 16751190, 2543274, 7591918, 10246609, 10021057, 11894492, 2894892, 9699842, 6371605, 13680896, 4882723, 14504, 8388736, 14025328, 10682978, 4004472};

	/**
	 * Throws on construction, so the class only serves its static members.
	 */
	StringPacker() throws Throwable {
		throw new Error();
	}

	public static MessageData buildEncodedBuffer(int type, String text, Language language, int target) {
		MessageData message = MessageFactory.createBuffer(MessageType.BUFFER_TYPE, client.packetWriter.cipher, (byte)-27);
		Buffer.writeByteChecked(message.buffer, 0, -1702153959);
		// The position just after the leading zero byte, read through the buffer's scaled
		// position; the final length counts from here.
		int start = -288102741 * message.buffer.position;
		Buffer.writeByteChecked(message.buffer, type, -1752559752);
		String lower = text.toLowerCase();
		int colour = 0;
		byte[] customBytes = null;
		// Prefixes are tried in order and the first match wins; a later prefix that starts with an
		// earlier one can never be chosen.
		if(lower.startsWith(MathUtil.colourPrefix0)) {
			colour = 0;
			text = text.substring(MathUtil.colourPrefix0.length());
		} else if(lower.startsWith(MathUtil.colourPrefix1)) {
			colour = 1;
			text = text.substring(MathUtil.colourPrefix1.length());
		} else if(lower.startsWith(MathUtil.colourPrefix2)) {
			colour = 2;
			text = text.substring(MathUtil.colourPrefix2.length());
		} else if(lower.startsWith(MathUtil.colourPrefix3)) {
			colour = 3;
			text = text.substring(MathUtil.colourPrefix3.length());
		} else if(lower.startsWith(MathUtil.colourPrefix4)) {
			colour = 4;
			text = text.substring(MathUtil.colourPrefix4.length());
		} else if(lower.startsWith(MathUtil.colourPrefix5)) {
			colour = 5;
			text = text.substring(MathUtil.colourPrefix5.length());
		} else if(lower.startsWith(MathUtil.colourPrefix6)) {
			colour = 6;
			text = text.substring(MathUtil.colourPrefix6.length());
		} else if(lower.startsWith(MathUtil.colourPrefix7)) {
			colour = 7;
			text = text.substring(MathUtil.colourPrefix7.length());
		} else if(lower.startsWith(MathUtil.colourPrefix8)) {
			colour = 8;
			text = text.substring(MathUtil.colourPrefix8.length());
		} else if(lower.startsWith(MathUtil.colourPrefix9)) {
			colour = 9;
			text = text.substring(MathUtil.colourPrefix9.length());
		} else if(lower.startsWith(MathUtil.colourPrefix10)) {
			colour = 10;
			text = text.substring(MathUtil.colourPrefix10.length());
		} else if(lower.startsWith(MathUtil.colourPrefix11)) {
			colour = 11;
			text = text.substring(MathUtil.colourPrefix11.length());
		} else if(lower.startsWith(MathUtil.colourPrefix12)) {
			colour = 12;
			text = text.substring(MathUtil.colourPrefix12.length());
		} else if(lower.startsWith(MathUtil.customColourPrefix)) {
			int unusedSeed = 2020757247;
			int unusedKey = -336347943;
			int prefixLength = MathUtil.customColourPrefix.length();
			int count = 0;
			byte[] digits = new byte[8];
			byte[] parsed;
			// reads up to eight characters after the prefix into bytes
			while(true) {
				int pos = prefixLength + count;
				if(pos >= lower.length()) {
					parsed = null;
					break;
				}

				// Each character either ends the run at the terminator, where an empty run gives
				// null, or must fall in one of two ranges and is mapped by subtracting that
				// range's offset. Any other character, the end of the text or a ninth character
				// gives null.
				char ch = lower.charAt(pos);
				if(ch == 898689139) {
					if(count == 0) {
						parsed = null;
					} else {
						byte[] trimmed = new byte[count];
						System.arraycopy(digits, 0, trimmed, 0, count);
						parsed = trimmed;
					}
					break;
				}

				if(count == digits.length) {
					parsed = null;
					break;
				}

				char value;
				if(ch >= '0' && ch <= 1799141734) {
					value = (char)(ch - 238740952);
				} else {
					if(ch < 802610727 || ch > 'z') {
						parsed = null;
						break;
					}

					value = (char)(ch - 534618227);
				}

				digits[count++] = (byte)value;
			}

			customBytes = parsed;
			if(null != customBytes) {
				// Custom colours take codes after the thirteen fixed ones by byte count, so three
				// parsed bytes give colour 15. The cut skips the prefix, those characters and one
				// terminator.
				colour = 12 + customBytes.length;
				text = text.substring(MathUtil.customColourPrefix.length() + customBytes.length + 1);
			}
		}

		// Lowered again because a colour prefix may have been cut off; effect stays 0 when no
		// effect prefix follows.
		lower = text.toLowerCase();
		int effect = 0;
		if(lower.startsWith(MathUtil.effectPrefix1)) {
			effect = 1;
			text = text.substring(MathUtil.effectPrefix1.length());
		} else if(lower.startsWith(MathUtil.effectPrefix2)) {
			effect = 2;
			text = text.substring(MathUtil.effectPrefix2.length());
		} else if(lower.startsWith(MathUtil.effectPrefix3)) {
			effect = 3;
			text = text.substring(MathUtil.effectPrefix3.length());
		} else if(lower.startsWith(MathUtil.effectPrefix4)) {
			effect = 4;
			text = text.substring(MathUtil.effectPrefix4.length());
		} else if(lower.startsWith(MathUtil.effectPrefix5)) {
			effect = 5;
			text = text.substring(MathUtil.effectPrefix5.length());
		}

		Buffer.writeByteChecked(message.buffer, colour, -395161284);
		Buffer.writeByteChecked(message.buffer, effect, -1972597672);
		// The custom bytes follow the colour and effect codes, one byte each, only when a custom
		// colour was parsed; a failed parse leaves colour 0 and the text unchanged.
		if(null != customBytes) {
			for(int i = 0; i < customBytes.length; ++i) {
				Buffer.writeByteChecked(message.buffer, customBytes[i], -749460289);
			}
		}

		GameSettings.writeStringBytes(message.buffer, text, -904191648);
		// Only messages of the current public chat type carry the target byte.
		if(type == PublicChatType.current.getValue(-1771846527)) {
			Buffer.writeByteChecked(message.buffer, target, 87962413);
		}

		// Passes the number of bytes written since start; for example, 9 when the scaled position
		// reads 10 against a start of 1.
		Buffer.writeByteStaticChecked(message.buffer, -288102741 * message.buffer.position - start, -703584100);
		return message;
	}
}
