/*
 * Carries a file id and name that are read from a Buffer and written as one ClanSettings entry. It
 * also holds static helpers that check archive files, parse an opcode-framed optional byte,
 * restore a remembered username, place a route search origin, project a world point onto the
 * minimap and format integers in a radix. Many methods rethrow any RuntimeException through
 * ErrorWrapper.wrapException with a short tag. Several throw IllegalStateException when their
 * check argument is outside an expected value.
 */
package unnamed;

public class TypeTenNode extends BaseNode {

	final ClanSettingsUpdate owner;

	static final int BLOCK_SIZE = 64;

	static final String CACHE_FILE_NAME = "main_file_cache.dat2";

	String fileName;

	static ClanSettings cachedBuffer;

	/**
	 * Kept in scaled form: each read multiplies the unsigned byte by -1611892577, and each write
	 * multiplies by -363945121 before passing it on.
	 */
	int fileId;

	TypeTenNode(ClanSettingsUpdate owner) {
		this.owner = owner;
	}

	@Override
	void writeFull(ClanSettings context) {
		// All three write methods pass the same id and name and differ only in the byte argument.
		context.writeEntry(-363945121 * this.fileId, this.fileName, (byte) -42);
	}

	@Override
	void writeTo(ClanSettings context) {
		context.writeEntry(-363945121 * this.fileId, this.fileName, (byte) -99);
	}

	@Override
	void readVersioned(Buffer buffer, int check) {
		try {
			// Reads the same two fields in the same order as readFull and readCompact: an unsigned
			// byte id, then a string.
			this.fileId = buffer.readUbyte(-464497974) * -1611892577;
			this.fileName = Buffer.readStringStatic(buffer, 47048977);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.aq(" + ')');
		}
	}

	static boolean hasFile(ArchiveLoader archive, ArchiveLoader dependencyArchive, int packedId, int check) {
		try {
			// Splits packedId into a 16-bit group from the high half and a file from the low half,
			// so 0x00050003 gives group 5, file 3.
			byte[] data = archive.getFile(packedId >> 16 & '\uffff', packedId & '\uffff', (byte) 0);
			if(data == null) {
				return false;
			} else {
				// Returns true only when file 0 of the referenced group exists; data shorter than
				// three bytes makes the indexing throw.
				boolean found;
				// the referenced group id is stored big-endian in bytes 1 and 2
				if (dependencyArchive.getFile(
						(data[1] & 255) << 8 | data[2] & 255, 0,
						(byte) 0) != null) {
					if(check >= 1395219550) {
						throw new IllegalStateException();
					}
					found = true;
				} else {
					found = false;
				}
				return found;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.ah(" + ')');
		}
	}

	static Integer readOptionalInt(Buffer buffer, short check) {
		try {
			int value = 0;
			boolean found = false;

			// Reads opcodes until 255; any other opcode but 0 throws, and each 0 opens a section
			// that runs to its own 255.
			while (true) {
				int opcode = Buffer.readOpcode(buffer, 1458974663);
				if (opcode == 255) {
					Integer result;
					// A check other than 3185 throws once the stream ends.
					if (check != 3185) {
						throw new IllegalStateException();
					}

					// Returns the byte as an Integer if any section held an entry, otherwise null.
					if (found) {
						if(check != 3185) {
							throw new IllegalStateException();
						}

						result = Integer.valueOf(value);
					} else {
						result = null;
					}

					return result;
				}

				if (0 != opcode) {
					throw new IllegalStateException("");
				}

				while(true) {
					if (255 == Buffer.readOpcode(buffer, 1458974663)) {
						if(check != 3185) {
							throw new IllegalStateException();
						}
						break;
					}

					buffer.position -= 1044177923;
					// Each entry must carry a little-endian zero short before its value byte; a
					// second entry anywhere throws, so at most one value is accepted.
					int marker = buffer.readUshortLe(431102802);
					if (marker != 0) {
						if(check != 3185) {
							throw new IllegalStateException();
						}

						throw new IllegalStateException("");
					}

					if (found) {
						throw new IllegalStateException("");
					}

					value = buffer.readUbyte(-814835757);
					found = true;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.aq(" + ')');
		}
	}

	@Override
	void readFull(Buffer buffer) {
		this.fileId = buffer.readUbyte(-1138168342) * -1611892577;
		this.fileName = Buffer.readStringStatic(buffer, 1301671621);
	}

	/**
	 * Acts only while the username field is empty. It copies the stored name into it, applies it and
	 * sets rememberUsername (the login box's Remember username). If none is stored, the flag is cleared.
	 */
	static void updateSession(byte check) {
		try {
			if(FilterTables.username == null || FilterTables.username.isEmpty()) {
				// The preferences keep an empty name when none is remembered (GameSettings.encodeSettingsV1).
				if(GameSettings.getRememberedNameStatic(ChatLine.renderer, (byte) 114) != null && !GameSettings.getRememberedNameStatic(ChatLine.renderer, (byte) 114).isEmpty()) {
					if(check != 127) {
						throw new IllegalStateException();
					}

					FilterTables.username = GameSettings.getRememberedNameStatic(ChatLine.renderer, (byte) 37);
					client.applyRememberedName(-1);
					client.rememberUsername = true;
				} else {
					client.rememberUsername = false;
				}
			} else {
				if (check != 127) {
					return;
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.aj(" + ')');
		}
	}

	public static void setPosition(RouteSearchBuffer position, int x, int y) {
		if (position == null)
			position.getDistancesAlt();
		// Both coordinates are stored multiplied by per-field constants rather than as given.
		position.originX = x * 1820592315;
		position.originY = y * -26969949;
	}

	static final void drawObjectAt(WorldViewImpl context, int x, int y, int drawX, int drawY, int style, Sprite canvas, SpriteMask grid, int check) {
		try {
			Vector3f point = Interpolator.getWidgetSprite(context, x, y, -972175389);
			int pointX = (int) point.x;
			int pointZ = (int) point.z;
			point.recycle(-38910404);
			// Each side is divided by 32 separately, truncating toward zero; a point at 3200 with
			// the scaled player coordinate at 3136 gives 100 - 98 = 2 tiles.
			int tileX = pointX / 32 - -1859810731 * client.playerFineX / 32;
			int tileY = pointZ / 32 - -1462430951 * client.playerFineY / 32;
			OnDemandRequest.drawOrbit(drawX, drawY, tileX, tileY, style, canvas, grid, -996345869);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.ad(" + ')');
		}
	}

	@Override
	void writeCompact(ClanSettings context, int check) {
		try {
			context.writeEntry(-363945121 * this.fileId, this.fileName, (byte) -95);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.ah(" + ')');
		}
	}

	@Override
	void readCompact(Buffer buffer) {
		this.fileId = buffer.readUbyte(-1529911004) * -1611892577;
		this.fileName = Buffer.readStringStatic(buffer, 556090971);
	}

	static String toRadixString(int value, int radix, boolean explicitSign, int check) {
		try {
			// Radix must lie in 2 to 36; anything else ends in an IllegalArgumentException
			// carrying the radix, wrapped like other failures.
			if (radix >= 2) {
				if (check <= -2118782323) {
					throw new IllegalStateException();
				} else if (radix <= 36) {
					if (explicitSign) {
						if(check <= -2118782323)
							throw new IllegalStateException();

						if (value < 0) {
							if(check <= -2118782323) {
								throw new IllegalStateException();
							}
						} else {
							// Length starts at 2 for the sign and first digit and grows by one per
							// extra digit, so 255 in radix 16 gives length 3.
							int length = 2;

							for (int remaining = value / radix; remaining != 0; remaining /= radix) {
								if (check <= -2118782323) {
									throw new IllegalStateException();
								}

								++length;
							}

							char[] chars = new char[length];
							chars[0] = '+';

							// Fills digits right to left by repeated division, so 255 in radix 16
							// yields "+ff"; digits of 10 and up map to lowercase letters from 'a'.
							for (int index = length - 1; index > 0; --index) {
								int previous = value;
								value /= radix;
								int digit = previous - radix * value;
								if (digit >= 10) {
									if (check <= -2118782323) {
										throw new IllegalStateException();
									}

									chars[index] = (char) (87 + digit);
								} else {
									chars[index] = (char) (48 + digit);
								}
							}

							String result = new String(chars);
							return result;
						}
					}

					// Negative values and calls without explicitSign use Integer.toString, which
					// adds no '+' sign.
					return Integer.toString(value, radix);
				} else {
					if (check <= -2118782323) {
						throw new IllegalStateException();
					}
				}
			}

			throw new IllegalArgumentException(radix + "");
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "iw.af(" + ')');
		}
	}

	static final int HASH_PRIME = 503;

	/**
	 * Draws the hint arrow's minimap marker for a target at (fineX, fineY) in view: the same
	 * projection and arrow-or-icon rule as ModeHolder.drawDestMarker.
	 */
	static void drawHintArrow(WorldViewImpl view, int fineX, int fineY, int x, int y, int angle, Sprite sprite, SpriteMask mapArea, int guard) {
		ModeHolder.drawDestMarker(view, fineX, fineY, x, y, angle, sprite, mapArea);
	}
}
