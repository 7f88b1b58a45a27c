/*
 * Holds static helpers that read flag-sized fields from a Buffer into a Widget, lay out a widget
 * before handing the buffer to LayoutDecoder, send a text packet, poll for and parse a world list,
 * draw a blinking marker over a projected tile, and classify characters. readSizedValue (and its
 * duplicate, readSizedValueAlt) reads one field whose width is given by two bits of a flag byte.
 * readRectangle and readBoundsRecord read a flag byte and then four such fields into the widget's
 * insets. loadModelArchive is polled repeatedly and keeps its pending request in
 * FormattedException.lastSource between calls.
 */
package unnamed;

import java.net.URL;

public class AssetLoader {

	public static final int SHAPE_TYPE = 5;
	static final int WALL_TYPE = 202;
	static final int FLOOR_SIZE = 97;
	static final int ROOF_TYPE = 40;

	// two bits at the shift give the size: 3 = int, 2 = short, 1 = byte, 0 = absent
	static int readSizedValue(Buffer buffer, byte sizeFlags, int shift) {
		// Example: flags 0x27 (binary 00100111) gives size 3 at shift 0 (an int), 1 at shift 2 (a
		// byte), 2 at shift 4 (a short) and 0 at shift 6. A size of 0 returns 0 without reading
		// from the buffer, so an absent field takes up no bytes.
		int size = sizeFlags >> shift & 3;
		if (size == 3) {
			return buffer.readInt(-1402324864);
		} else if (size == 2) {
			return buffer.readShort(-189548441);
		} else {
			return size == 1 ? buffer.readByte(-1296402176) : 0;
		}
	}

	/**
	 * The widget gets its scaled size and zero offsets before LayoutDecoder.decode reads the rest
	 * of this buffer into it.
	 */
	public static void initLayout(Buffer buffer, Widget widget, int width, int height) {
		widget.setDimensions(PlaneTile.scale(width, -128722167), PlaneTile.scale(height, 469665817), (byte) 110);
		widget.setOffsetX(0, 1718032213);
		widget.setOffsetY(0, 1176612279);
		LayoutDecoder.decode(buffer, widget, 1796942049);
	}

	/**
	 * A zero flag byte means no fields follow, so only that one byte is used up. Otherwise Java
	 * evaluates the arguments left to right, so the fields are read in shift order 0, 2, 4, 6, and
	 * that must match the order in which they were written.
	 */
	public static boolean readRectangle(Buffer buffer, Widget widget) {
		byte flags = buffer.readByte(-1640849925);
		if (0 == flags) {
			return false;
		} else {
			widget.setInsets(readSizedValue(buffer, flags, 0), readSizedValue(buffer, flags, 2), readSizedValue(buffer, flags, 4), readSizedValue(buffer, flags, 6), 1105852745);
			return true;
		}
	}

	/**
	 * The constructor always throws, so the class serves only as a holder for static members.
	 */
	AssetLoader() throws Throwable {
		throw new Error();
	}

	/**
	 * With no active session the text is dropped and nothing is written. Otherwise the length from
	 * StateTracker.textLength is written before the string itself, then the message goes to the
	 * packet writer.
	 */
	static final void sendStringPacket(String text, int check) {
		try {
			if (null == client.activeSession) {
				return;
			}

			MessageData message = MessageFactory.create(MessageType.sendText, client.packetWriter.cipher, (byte) 22);
			Buffer.writeLength(message.buffer, StateTracker.textLength(text, 1275769841), -1868224237);
			message.buffer.writeString(text, -1998732022);
			client.packetWriter.send(message, (byte) -109);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.gf(" + ')');
		}
	}

	public static boolean readBoundsRecord(Buffer buffer, Widget widget) {
		byte flags = buffer.readByte(-1881529954);
		if (0 == flags) {
			return false;
		} else {
			widget.setInsets(readSizedValue(buffer, flags, 0), readSizedValue(buffer, flags, 2), readSizedValue(buffer, flags, 4), readSizedValue(buffer, flags, 6), -1132419621);
			return true;
		}
	}

	public static void setupLayout(Buffer buffer, Widget widget, int width, int height) {
		widget.setDimensions(PlaneTile.scale(width, -511589160), PlaneTile.scale(height, -587407544), (byte) 101);
		widget.setOffsetX(0, -192696811);
		widget.setOffsetY(0, 1186918067);
		LayoutDecoder.decode(buffer, widget, 221113816);
	}

	static int readSizedValueAlt(Buffer buffer, byte sizeFlags, int shift) {
		int size = sizeFlags >> shift & 3;
		if (size == 3) {
			return buffer.readInt(-608713815);
		} else if (size == 2) {
			return buffer.readShort(1724160034);
		} else {
			return size == 1 ? buffer.readByte(-1583389332) : 0;
		}
	}

	public static void setupLayoutSecond(Buffer buffer, Widget widget, int width, int height) {
		widget.setDimensions(PlaneTile.scale(width, -2139949432), PlaneTile.scale(height, 458718910), (byte) 82);
		widget.setOffsetX(0, 101126809);
		widget.setOffsetY(0, 1199924496);
		LayoutDecoder.decode(buffer, widget, 5734782);
	}

	// starts the request on the first call, then parses the list once it has arrived
	static boolean loadModelArchive(int check) {
		try {
			try {
				// When no request is pending, this call opens one for client.worldListUrl and
				// returns false. Later calls return false until isComplete reports that the data
				// has arrived.
				if (FormattedException.lastSource == null) {
					if (check >= 63359662) {
						throw new IllegalStateException();
					} else {
						FormattedException.lastSource = RenderHelper.clientState.openRequest(new URL(client.worldListUrl), -1965737774);
						return false;
					}
				} else if (!FormattedException.lastSource.isComplete((byte) 1)) {
					return false;
				} else {
					if (check >= 63359662) {
						throw new IllegalStateException();
					} else {
						// Layout: one int that is read and not used, an unsigned short world
						// count, and then for each world an unsigned short id, an int type mask,
						// two strings, an unsigned byte location and a short player count.
						byte[] data = FormattedException.lastSource.getBytes((byte) -51);
						Buffer buffer = new Buffer(data);
						buffer.readInt(-1429222721);
						WorldInfo.worldCount = buffer.readUnsignedShort(431102802) * -1401296741;
						WorldInfo.worlds = new WorldInfo[WorldInfo.worldCount * -945832557];

						for (int i = 0; i < -945832557 * WorldInfo.worldCount; ++i) {
							if (check >= 63359662) {
								throw new IllegalStateException();
							}

							WorldInfo entry = WorldInfo.worlds[i] = new WorldInfo();
							entry.id = buffer.readUnsignedShort(431102802) * 824556291;
							entry.typeMask = buffer.readInt(-1412956146) * 1927148215;
							entry.address = Buffer.readString(buffer, 2047414560);
							entry.activity = Buffer.readString(buffer, 1091187362);
							entry.location = Buffer.readUnsignedByte(buffer, 1458974663) * -1323813221;
							entry.playerCount = buffer.readShort(1317666100) * 1211068051;
							entry.finishLoading(-1);
							entry.index = i * -805732313;
						}

						WorldInfo.sortWorldsByKeys(WorldInfo.worlds, 0, WorldInfo.worlds.length - 1, WorldInfo.sortKeys, WorldInfo.sortOrders);
						// Clearing the pending source after a successful parse means the next call
						// opens a new request.
						FormattedException.lastSource = null;
						return true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure while opening or parsing clears the pending source too, so the next
				// poll starts over instead of retrying the same request.
				FormattedException.lastSource = null;
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.aq(" + ')');
		}
	}

	static final void drawPlayerMarker(HintArrowState marker, WorldViewManager bucket, int x, int y, int cycle, byte check) {
		try {
			if (marker.getState(-2011131113) != 2) {
				return;
			}

			WorldViewImpl context = WorldViewManager.findWorldView(bucket, marker.getTileX(-923237634), marker.getTileY(1728705675), (byte) 85);
			// The position is the tile's distance from the view's base shifted left by 7, which is
			// 128 units per tile, plus the fine offset. For example, 10 tiles from the base with a
			// fine offset of 64 gives 1344. The height is doubled before projection.
			Checker.project(context, (marker.getTileX(-1589961261) - context.baseX * 1129685275 << 7) + marker.getFineX((byte) 32), (marker.getTileY(2012508600) - context.baseY * -1011578259 << 7) + marker.getFineY(-1744211528), HintArrowState.getHeight(marker, -1890030750) * 2, 0, 1782766112);
			if (WorldRenderer.projectedX * 251055571 > -1) {
				if (check == 14) {
					return;
				}

				// blink: visible for half of every 20 cycles
				if (cycle % 20 < 10) {
					if (check == 14) {
						throw new IllegalStateException();
					}

					// The sprite is placed 12 left of and 28 above the projected point.
					Layer.sprites[0].draw(251055571 * WorldRenderer.projectedX + x - 12, y + WorldRenderer.currentY * -1463737071 - 28);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.aa(" + ')');
		}
	}

	public static void setCanvas(ArchiveLoader loader, byte check) {
		try {
			ParamDefinition.loader = loader;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.aq(" + ')');
		}
	}

	/**
	 * Accepts 32 to 126, 128 to 159 and 161 to 255, for example 'A' (65). The values 127 and 160,
	 * and any other char except 0, are then looked up in CharFold.extraChars. 0 returns false
	 * without that lookup.
	 */
	public static boolean isPrintableChar(char c, byte check) {
		try {
			if (c >= ' ') {
				if (c < 127) {
					return true;
				}

				if (check == 1) {
					throw new IllegalStateException();
				}
			}

			if (c > 127) {
				if (c < 160) {
					return true;
				}

				if (check == 1) {
					throw new IllegalStateException();
				}
			}

			if (c > 160) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				if (c <= 255) {
					return true;
				}
			}

			if (c != 0) {
				if (check == 1) {
					throw new IllegalStateException();
				}

				char[] extra = CharFold.extraChars;

				for (int i = 0; i < extra.length; ++i) {
					if (check == 1) {
						throw new IllegalStateException();
					}

					if (c == extra[i]) {
						return true;
					}
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.ae(" + ')');
		}
	}

	public static void applyBufferLimits(Entry player, int check) {
		try {
			BufferLimits.apply(player, 500000, 475000, (byte) -32);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gg.aq(" + ')');
		}
	}

}
