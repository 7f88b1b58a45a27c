/*
 * Builds the outgoing chat message packet and also holds a few small static helpers: an angle
 * converter, a region removal call and a fixed option-type list. build strips at most one colour
 * prefix from the front of the raw text and then at most one effect prefix. It then writes the
 * message type, colour type, effect, any pattern bytes, the remaining text and, for one chat mode,
 * an icon id into a buffer obtained from MessageFactory. Each method rethrows any RuntimeException
 * through ErrorWrapper with a method tag.
 */
package unnamed;

public class ChatPacketBuilder {

	/**
	 * Maps radians onto a 2048-step circle and masks with 2047, so the result is always in 0..2047
	 * with wrap-around: PI gives 1024, -PI/2 gives -512, which masks to 1536, and 2*PI gives 2048,
	 * which masks to 0.
	 */
	public static int toAngle(float radians, byte z) {
		try {
			return (int) (2048.0D * ((double) radians / (Math.PI * 2D))) & 2047;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "eo.ah(" + ')');
		}
	}
	int angleCache;
	static FireColors collisionMap;
	int chatFlags;
	int chatOffset;
	static final int MAX_CHAT_LENGTH = 53;

	/**
	 * Removes the location at x, y with the given width, height and type from Sorter.activeBuffer
	 * through StaticMapIcon.removeLocAt.
	 */
	static void drawRegion(int x, int y, int width, int height, int type, int region) {
		try {
			StaticMapIcon.removeLocAt(Sorter.activeBuffer, x, y, width, height, type, (byte) 14);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "eo.dr(" + ')');
		}
	}

	ChatPacketBuilder() {
	}

	public static MessageData build(int messageType, String text, Language language, int iconId, int guard) {
		try {
			int prefix;
			MessageData packet = MessageFactory.createBuffer(MessageType.chatMessage, client.packetWriter.cipher, (byte) 21);
			// A zero byte comes first, and sizeOffset records the position just after it. The last
			// write of this method passes the difference between the end position and this one,
			// worked out the same way, so everything written in between is counted.
			Buffer.writeByteChecked(packet.buffer, 0, -1812370216);
			int sizeOffset = -288102741 * packet.buffer.position;
			Buffer.writeByteChecked(packet.buffer, messageType, -824205004);
			// Prefixes are matched case-insensitively against lower but cut from text, so the
			// message keeps its case. Only the first matching branch applies, so if one prefix
			// begins with another, the earlier one in this chain wins.
			String lower = text.toLowerCase();
			// type stays 0 when no prefix matches, which is the same value colorPrefix0 sets, so
			// plain text and colorPrefix0 text give the same type byte.
			int type = 0;
			byte[] color = null;
			if (lower.startsWith(MathUtil.colorPrefix0)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 0;
				text = text.substring(MathUtil.colorPrefix0.length());
			} else if (lower.startsWith(MathUtil.colorPrefix1)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 1;
				text = text.substring(MathUtil.colorPrefix1.length());
			} else if (lower.startsWith(MathUtil.colorPrefix2)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 2;
				text = text.substring(MathUtil.colorPrefix2.length());
			} else if (lower.startsWith(MathUtil.colorPrefix3)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 3;
				text = text.substring(MathUtil.colorPrefix3.length());
			} else if (lower.startsWith(MathUtil.colorPrefix4)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 4;
				text = text.substring(MathUtil.colorPrefix4.length());
			} else if (lower.startsWith(MathUtil.colorPrefix5)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 5;
				text = text.substring(MathUtil.colorPrefix5.length());
			} else if (lower.startsWith(MathUtil.colorPrefix6)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 6;
				text = text.substring(MathUtil.colorPrefix6.length());
			} else if (lower.startsWith(MathUtil.colorPrefix7)) {
				type = 7;
				text = text.substring(MathUtil.colorPrefix7.length());
			} else if (lower.startsWith(MathUtil.colorPrefix8)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 8;
				text = text.substring(MathUtil.colorPrefix8.length());
			} else if (lower.startsWith(MathUtil.colorPrefix9)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 9;
				text = text.substring(MathUtil.colorPrefix9.length());
			} else if (lower.startsWith(MathUtil.colorPrefix10)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 10;
				text = text.substring(MathUtil.colorPrefix10.length());
			} else if (lower.startsWith(MathUtil.colorPrefix11)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 11;
				text = text.substring(MathUtil.colorPrefix11.length());
			} else if (lower.startsWith(MathUtil.colorPrefix12)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				type = 12;
				text = text.substring(MathUtil.colorPrefix12.length());
			} else if (lower.startsWith(MathUtil.patternPrefix)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				// Characters after patternPrefix are read as base-36 values: '0'..'9' minus 48
				// give 0..9, and 'a'..'z' minus 87 give 10..35. The scan runs on lower, so
				// upper-case letters are accepted too.
				int digitOffset = 48;
				int letterOffset = 87;
				int start = MathUtil.patternPrefix.length();
				int colorLen = 0;
				byte[] data = new byte[8];
				// reads up to 8 digits or letters, ended by ':'
				for (; ; ) {
					// The scan ends with color null if the text runs out before ':', if ':' comes
					// first, if a character is neither a digit nor a letter, or if a ninth value
					// would be needed. Only a ':' after one to eight values yields a color array.
					int pos = start + colorLen;
					if (pos >= lower.length()) {
                        if (guard == 287597813) {
                            throw new IllegalStateException();
                        }
						color = null;
						break;
					}
					char ch = lower.charAt(pos);
					if (ch == ':') {
                        if (guard == 287597813) {
                            throw new IllegalStateException();
                        }
						if (colorLen == 0) {
                            if (guard == 287597813) {
                                throw new IllegalStateException();
                            }
							color = null;
						} else {
							color = new byte[colorLen];
							System.arraycopy(data, 0, color, 0, colorLen);
						}
						break;
					}
					if (colorLen != data.length) {
						parse: {
							if (ch >= '0') {
                                if (guard == 287597813) {
                                    throw new IllegalStateException();
                                }
								if (ch <= '9') {
                                    if (guard == 287597813) {
                                        throw new IllegalStateException();
                                    }
									ch = (char) (ch - digitOffset);
									break parse;
								}
							}
							if (ch < 'a') {
								color = null;
								// This unlabelled break leaves the for loop, not the parse block,
								// so a bad character ends the whole scan.
								break;
							}
                            if (guard == 287597813) {
                                throw new IllegalStateException();
                            }
							if (ch > 'z') {
								color = null;
								break;
							}
                            if (guard == 287597813) {
                                throw new IllegalStateException();
                            }
							ch = (char) (ch - letterOffset);
						}
						data[colorLen++] = (byte) ch;
					} else {
                        if (guard == 287597813) {
                            throw new IllegalStateException();
                        }
						color = null;
						break;
					}
				}
				// With a pattern, type becomes 12 plus its length (13 to 20), and the prefix, the
				// values and the ':' are cut off. For patternPrefix followed by "1a:hi", color is
				// {1, 10}, type is 14 and text becomes "hi". When the scan fails, type stays 0 and
				// text keeps the prefix.
				if (null != color) {
					type = 12 + color.length;
					text = text.substring(MathUtil.patternPrefix.length() + color.length + 1);
				}
			}
			// lower is recomputed from the shortened text so that effect prefixes are looked for
			// after the colour prefix; prefix stays 0 when none of the five match.
			lower = text.toLowerCase();
			prefix = 0;
			if (lower.startsWith(MathUtil.effectPrefix1)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				prefix = 1;
				text = text.substring(MathUtil.effectPrefix1.length());
			} else if (lower.startsWith(MathUtil.effectPrefix2)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				prefix = 2;
				text = text.substring(MathUtil.effectPrefix2.length());
			} else if (lower.startsWith(MathUtil.effectPrefix3)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				prefix = 3;
				text = text.substring(MathUtil.effectPrefix3.length());
			} else if (lower.startsWith(MathUtil.effectPrefix4)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				prefix = 4;
				text = text.substring(MathUtil.effectPrefix4.length());
			} else if (lower.startsWith(MathUtil.effectPrefix5)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				prefix = 5;
				text = text.substring(MathUtil.effectPrefix5.length());
			}
			// Wire order is type, then effect, then the pattern values (only when a pattern
			// parsed), then the string. For a pattern, type minus 12 equals the number of pattern
			// bytes written.
			Buffer.writeByteChecked(packet.buffer, type, -1357246535);
			Buffer.writeByteChecked(packet.buffer, prefix, -987882059);
			if (null != color) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				for (int i = 0; i < color.length; i++) {
                    if (guard == 287597813) {
                        throw new IllegalStateException();
                    }
					Buffer.writeByteChecked(packet.buffer, color[i], -1757923476);
				}
			}
			GameSettings.writeStringBytes(packet.buffer, text, -886335786);
			// The icon byte is appended only when messageType equals the id of
			// PublicChatType.iconMode; for any other type, iconId is ignored.
			if (messageType == PublicChatType.iconMode.getId(-1492725767)) {
                if (guard == 287597813) {
                    throw new IllegalStateException();
                }
				Buffer.writeByteChecked(packet.buffer, iconId, 113956011);
			}
			// Uses the same position multiplier as sizeOffset, so the two must stay in step for
			// the difference to be right. build only returns the packet and does not send it.
			Buffer.writeByteStaticChecked(packet.buffer, -288102741 * packet.buffer.position - sizeOffset, -791048704);
			return packet;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "eo.aq(" + ')');
		}
	}

	static OptionType[] getOptionTypes(int guard) {
		try {
			// A new array is made on every call in this fixed order, so a caller that changes it
			// affects no other caller.
			return new OptionType[] { OptionType.modeThree, OptionType.modeTwo, OptionType.modeFour, OptionType.modeZero, OptionType.modeOne };
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrapException(ex, "eo.aq(" + ')');
		}
	}
}
