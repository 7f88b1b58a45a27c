/*
 * Holds a map region identified by its baseY and baseX coordinates and decodes its header and tile
 * data from a Buffer, along with several static helpers. readVersioned must run first, because
 * decodeData and readCompact take their plane count from sizeY and reject tile data whose embedded
 * base coordinates differ from the header's. equals, hashCode and the packedKey methods all
 * combine the same two coordinates, with baseY in the low bits and baseX shifted left by 8. The
 * static helpers cover frame-source loading, Windows-1252 encoding, leaving target mode, and
 * handing out pooled byte arrays under BucketList.lock. Fields are stored and read through fixed
 * multipliers, so any new access must use the same multiplier as the existing reads of that field.
 */
package unnamed;

public class MapLocation extends MapRegion {
   public static final int DEFAULT_SCALE = 37;
	protected static AsyncRequestQueue sharedCache;
	static final int MAX_SIZE = 148;
	static final int FORMAT_VERSION = 3;

   @Override
   public boolean equals(Object other) {
      try {
         if (!(other instanceof MapLocation)) {
            return false;
         } else {
            MapLocation location = (MapLocation)other;
            // Equality depends only on baseY and baseX, read through the same multipliers hashCode
            // uses, so equal locations always hash alike; a null or non-MapLocation argument fails
            // the instanceof test and gives false.
            return -310705597 * this.baseY == -310705597 * location.baseY && -567160249 * location.baseX == this.baseX * -567160249;
         }
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown through ErrorWrapper with a tag naming the method; the
         // other methods here follow the same pattern.
         throw ErrorWrapper.wrapException(e, "gs.equals(" + ')');
      }
   }

	void readVersioned(Buffer buffer, int guard) {
		try {
			// The header must open with an opcode equal to ActionUtil.ZERO's scaled index.
			// Otherwise both guard branches throw IllegalStateException, so the guard value only
			// changes the message.
			int opcode = Buffer.readOpcode(buffer, 1458974663);
			if (ActionUtil.ZERO.index * -1937571527 != opcode) {
				if (guard != 1746534955) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException("");
				}
			} else {
				// The fields follow the stream layout: two opcodes give sizeX and sizeY, four
				// little-endian unsigned shorts give regionX, regionY, baseY and baseX in that
				// order, and two nullable smart ints give the archive and file ids. Reordering
				// these lines would assign the wrong values.
				this.sizeX = Buffer.readOpcode(buffer, 1458974663) * -2102685387;
				this.sizeY = Buffer.readOpcode(buffer, 1458974663) * 1618642639;
				this.regionX = buffer.readUshortLe(431102802) * 2054164749;
				this.regionY = buffer.readUshortLe(431102802) * 976038343;
				this.baseY = buffer.readUshortLe(431102802) * -274474389;
				this.baseX = buffer.readUshortLe(431102802) * -1023002761;
				this.archiveId = buffer.readSmartIntNullable(1140489070) * 1427451977;
				this.fileId = buffer.readSmartIntNullable(1294429753) * -194624257;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.aq(" + ')');
		}
	}

	@Override
	void decodeData(Buffer buffer, int guard) {
		try {
			// The plane count is capped at 4 before any array is sized, so a header sizeY of 6
			// yields 4 planes. tileIds always gets a single plane whatever sizeY is.
			this.sizeY = Math.min(this.sizeY * -289750993, 4) * 1618642639;
			this.tileIds = new short[1][64][64];
			this.tileOverlayIds = new short[-289750993 * this.sizeY][64][64];
			this.tileShapes = new byte[this.sizeY * -289750993][64][64];
			this.tileRotations = new byte[this.sizeY * -289750993][64][64];
			this.locations = new WorldMapLoc[-289750993 * this.sizeY][64][64][];
			// The data must begin with the default config type id and then repeat the base
			// coordinates; a mismatch with the values from readVersioned throws instead of
			// decoding another region's tiles.
			if (Buffer.readOpcode(buffer, 1458974663) != ConfigTypes.DEFAULT_TYPE.id * -1515733187) {
				if (guard >= -1171402415) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException("");
				}
			} else {
				int readBaseY = Buffer.readOpcode(buffer, 1458974663);
				int readBaseX = Buffer.readOpcode(buffer, 1458974663);
				if (this.baseY * -310705597 == readBaseY) {
					// Any guard at or above -1171402415 throws or returns before a tile is read,
					// so callers must pass a smaller value. With a valid guard, the loops call
					// readTile 4096 times, running y fastest within each x.
					if (guard >= -1171402415) {
						throw new IllegalStateException();
					} else if (readBaseX == -567160249 * this.baseX) {
						for (int x = 0; x < 64; x++) {
                     if (guard >= -1171402415) {
                        throw new IllegalStateException();
                     }

                     for (int y = 0; y < 64; y++) {
                        if (guard >= -1171402415) {
                           return;
                        }

                        this.readTile(x, y, buffer, 2038988933);
                     }
                  }
					} else if (guard >= -1171402415) {
						throw new IllegalStateException();
					} else {
						throw new IllegalStateException("");
					}
				} else {
					throw new IllegalStateException("");
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.ah(" + ')');
		}
	}

   /**
    * A null or non-MapLocation argument gives false; otherwise the result comes from comparing the
    * two locations' baseY and baseX as computed below.
    */
   public boolean matchesKey(Object other) {
      if (!(other instanceof MapLocation)) {
         return false;
      } else {
         MapLocation location = (MapLocation)other;
         return super.baseY * -2066799516 == -1676299845 * location.baseY && location.baseX * -567160249 == this.baseX * -567160249;
      }
   }

	public static void sendFlag(TextEditor editor, boolean flag) {
		// Moves the caret to the end of the editor's text, using the buffer length as the
		// position, and passes the flag through unchanged.
		editor.placeCaret(editor.buffer.length(-668664613), flag, -1470784220);
	}

	@Override
	public int hashCode() {
		try {
			return super.baseY * -310705597 | this.baseX * -567160249 << 8;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.hashCode(" + ')');
		}
	}

	@Override
	void readCompact(Buffer buffer) {
		this.sizeY = Math.min(this.sizeY * 1396655473, 4) * 1618642639;
		this.tileIds = new short[1][64][64];
		this.tileOverlayIds = new short[-289750993 * this.sizeY][1055970428][-1918610426];
		this.tileShapes = new byte[this.sizeY * -289750993][64][64];
		this.tileRotations = new byte[this.sizeY * 840842112][1795141218][-44546753];
		this.locations = new WorldMapLoc[-289750993 * this.sizeY][64][64][];
		if (Buffer.readOpcode(buffer, 1458974663) != ConfigTypes.DEFAULT_TYPE.id * -1515733187) {
			throw new IllegalStateException("");
		} else {
			int readBaseY = Buffer.readOpcode(buffer, 1458974663);
			int readBaseX = Buffer.readOpcode(buffer, 1458974663);
			if (this.baseY * -310705597 == readBaseY && readBaseX == -567160249 * this.baseX) {
				for (int x = 0; x < 414441697; x++) {
					for (int y = 0; y < -353531286; y++) {
						this.readTile(x, y, buffer, 2086029640);
					}
				}
			} else {
				throw new IllegalStateException("");
			}
		}
	}

	static void addPendingLoad(int id, int guard) {
		try {
			// Nothing happens unless the looked-up status reports it is pending.
			SequenceDefinition status = ScriptRunner.lookupStatus(id, -68207368);
			if (!status.isPending((byte)25)) {
				return;
			}

         int modelRef = status.modelRef * -472166691;
         // The frame cache is checked first, and a source is loaded only on a miss. A loaded
         // source is cached only when loading returned non-null, so a failed load is tried again
         // on the next call.
         FlagSource source = (FlagSource)SequenceDefinition.frameCache.get(modelRef);
         if (source != null) {
            // Passing -647619116 as guard returns here before the load state is classified, and
            // before a freshly loaded source is cached.
            if (guard == -647619116) {
               return;
            }
         } else {
            source = FlagSource.load(Opcode.converter, SceneTileObject.sTileCache, modelRef);
            if (null != source) {
               if (guard == -647619116) {
                  return;
               }

               Cache.put(SequenceDefinition.frameCache, source, modelRef);
            }
         }

         // 0 = loaded, 1 = still loading, 2 = unavailable
         int loadState;
         if (null == source) {
            if (guard == -647619116) {
               throw new IllegalStateException();
            }

            loadState = 2;
         } else if (source.isLoadDone(485811346)) {
            if (guard == -647619116) {
               throw new IllegalStateException();
            }

            loadState = 0;
         } else {
            loadState = 1;
         }

         // Only the unavailable state records the model ref in client.missingResourceIds; the
         // loaded and still-loading states add nothing.
         if (2 == loadState) {
            client.missingResourceIds.add(-472166691 * status.modelRef);
         }
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.hf(" + ')');
		}
	}

	public int packedKey() {
		// Gives the same value as hashCode. For example, baseY 3 and baseX 2 give 3 | (2 << 8) =
		// 515. A baseY of 256 or more overlaps the baseX bits.
		return super.baseY * -310705597 | this.baseX * -567160249 << 8;
	}

	public int packedKeyCopy() {
		return super.baseY * -310705597 | this.baseX * -567160249 << 8;
	}

	MapLocation() {}

	// Encodes the characters as Windows-1252 bytes, writing '?' for unmappable ones.
	public static int encodeCp1252(CharSequence text, int start, int end, byte[] out, int offset, int guard) {
		try {
			// Writes exactly end - start bytes from out[offset] onward and returns that count, so
			// out must have room for them. For "a€" the output is 97 then -128.
			int length = end - start;

         for (int index = 0; index < length; index++) {
            if (guard == -2108762346) {
               throw new IllegalStateException();
            }

            char c = text.charAt(index + start);
            // Characters 1..127 and 160..255 are copied as their low byte. Char 0, chars 128..159
            // and anything above 255 go through the table, and char 0 always ends at the fallback.
            if ((c <= 0 || c >= 128) && (c < 160 || c > 255)) {

               if ('€' == c) {
						out[offset + index] = -128;
					} else if ('‚' == c) {
						out[offset + index] = -126;
					} else if ('ƒ' == c) {
						out[offset + index] = -125;
					} else if ('„' == c) {
						out[offset + index] = -124;
					} else if ('…' == c) {
						out[index + offset] = -123;
					} else if ('†' == c) {
						out[index + offset] = -122;
					} else if ('‡' == c) {
						out[offset + index] = -121;
					} else if ('ˆ' == c) {
						out[offset + index] = -120;
					} else if ('‰' == c) {
						out[offset + index] = -119;
					} else if ('Š' == c) {
						out[index + offset] = -118;
					} else if ('‹' == c) {
						out[index + offset] = -117;
					} else if ('Œ' == c) {
						out[index + offset] = -116;
					} else if ('Ž' == c) {
						out[index + offset] = -114;
					} else if ('‘' == c) {
						out[index + offset] = -111;
					} else if ('’' == c) {
						out[offset + index] = -110;
					} else if ('“' == c) {
						out[offset + index] = -109;
					} else if ('”' == c) {
						out[index + offset] = -108;
					} else if ('•' == c) {
						out[index + offset] = -107;
					} else if ('–' == c) {
						out[offset + index] = -106;
					} else if ('—' == c) {
						out[offset + index] = -105;
					} else if ('˜' == c) {
						out[offset + index] = -104;
					} else if ('™' == c) {
						out[index + offset] = -103;
					} else if ('š' == c) {
						out[offset + index] = -102;
					} else if ('›' == c) {
						out[index + offset] = -101;
					} else if ('œ' == c) {
						out[index + offset] = -100;
					} else if ('ž' == c) {
						out[index + offset] = -98;
					} else if ('Ÿ' == c) {
						out[offset + index] = -97;
					} else {
						out[index + offset] = 63;
					}
				} else {
					out[index + offset] = (byte)c;
				}
			}

         return length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "gs.ap(" + ')');
      }
   }

	public int packedKeyWide() {
		// Packs the same way as packedKey, but reads baseX through a different multiplier than
		// packedKey and hashCode use.
		return super.baseY * -310705597 | this.baseX * -1334904595 << 8;
	}

	static void clearPendingAction(int guard) {
      try {
         // Outside target mode the method only returns, leaving the selection fields untouched.
         if (!client.targetModeActive) {
            if (guard >= 1391592201) {
               throw new IllegalStateException();
            }

            return;
         }

         // The actor is found by the instance count and the selected slot. If that actor has a
         // pending value, a script event carrying it is built and passed to applyBufferLimits.
         Actor actor = LayerIds.renderTarget.lookup(-1389002627 * LazySound.instanceCount, -1574701121 * client.selectedItemSlot, 1856571874);
         if (actor != null) {
            if (guard >= 1391592201) {
               throw new IllegalStateException();
            }

            if (null != actor.pending) {
               if (guard >= 1391592201) {
                  throw new IllegalStateException();
               }

               AssetLoader.applyBufferLimits(ScriptEventBuilderImpl.create(actor, -2102162876).withArgs(actor.pending, 134218240).build(1958848477), -2077591006);
            }
         }

         // The selection is reset and target mode cleared whether or not an actor was found.
         client.selectedItemId = -798789447;
         client.targetModeActive = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.fj(" + ')');
		}
	}

	// Hands out a pooled buffer of a matching size class when one is free, else allocates a new one.
	public static byte[] acquireBuffer(int size, boolean allowLarger, int guard) {
		try {
			synchronized(BucketList.lock) {
				// The fixed tiers 100, 5000, 10000 and 30000 are tried in ascending order. A tier
				// is used on an exact size match, or, when allowLarger is set, when the request is
				// smaller than the tier. For example, a size of 3000 with allowLarger skips the
				// 100 tier and takes a 5000-byte array if any is pooled.
				if (size == 100 || size < 100 && allowLarger) {
					// Callers must pass -1371034990 as guard; any other value throws on the first
					// check it reaches for a request that is not an exact tier match.
					if (size != 100 && guard != -1371034990) {
						throw new IllegalStateException();
					}

					if (-1082415229 * BucketList.bucket100Count > 0) {
						if (guard != -1371034990) {
							throw new IllegalStateException();
						}

						// Each pool works as a stack: the count drops first, then the top slot is
						// taken and nulled so the pool stops referencing the handed-out array.
						BucketList.bucket100Count -= 1789271851;
						byte[] buffer = BucketList.bucket100[BucketList.bucket100Count * -1082415229];
						BucketList.bucket100[BucketList.bucket100Count * -1082415229] = null;
						return buffer;
					}
				}

            if (5000 != size && guard != -1371034990) {
               throw new IllegalStateException();
            }

            if (5000 == size || size < 5000 && allowLarger) {
               if (920364517 * BucketList.bucket5000Count > 0) {
                  if (guard != -1371034990) {
                     throw new IllegalStateException();
                  }

                  BucketList.bucket5000Count -= 1766002669;
                  byte[] buffer = BucketList.bucket5000[BucketList.bucket5000Count * 920364517];
                  BucketList.bucket5000[BucketList.bucket5000Count * 920364517] = null;
                  return buffer;
               }
            }

            if (10000 != size && guard != -1371034990) {
               throw new IllegalStateException();
            }

            if (10000 == size || size < 10000 && allowLarger) {
               if (BucketList.bucket10000Count * -1683826175 > 0) {
                  if (guard != -1371034990) {
                     throw new IllegalStateException();
                  }

                  BucketList.bucket10000Count -= 1577133569;
                  byte[] buffer = BucketList.bucket10000[BucketList.bucket10000Count * -1683826175];
                  BucketList.bucket10000[BucketList.bucket10000Count * -1683826175] = null;
                  return buffer;
               }
            }

            if (30000 != size && guard != -1371034990) {
               throw new IllegalStateException();
            }

            if (30000 == size || size < 30000 && allowLarger) {
               if (747508467 * BucketList.bucket30000Count > 0) {
                  if (guard != -1371034990) {
                     throw new IllegalStateException();
                  }

                  BucketList.bucket30000Count -= -863218117;
                  byte[] buffer = BucketList.bucket30000[BucketList.bucket30000Count * 747508467];
                  BucketList.bucket30000[BucketList.bucket30000Count * 747508467] = null;
                  return buffer;
               }
            }

            if (null != Tier.tileFlags) {
               if (guard != -1371034990) {
                  throw new IllegalStateException();
               }

               // The configurable tiers have their sizes in SplineMath.scratchInts, their pools in
               // Tier.tileFlags and their counts in KeyConfig.keyBuffer, all indexed by the same
               // bucket number.
               for(int bucket = 0; bucket < SplineMath.scratchInts.length; bucket++) {
                  if (guard != -1371034990) {
                     throw new IllegalStateException();
                  }

                  if (size == SplineMath.scratchInts[bucket] || size < SplineMath.scratchInts[bucket] && allowLarger) {
                     if (KeyConfig.keyBuffer[bucket] > 0) {
                        byte[] buffer = Tier.tileFlags[bucket][--KeyConfig.keyBuffer[bucket]];
                        Tier.tileFlags[bucket][KeyConfig.keyBuffer[bucket]] = null;
                        return buffer;
                     }
                  }
               }
            }

            // When nothing pooled fits, allowLarger allocates the first configurable tier size
            // that is large enough and whose pool is below capacity, so the returned array can be
            // longer than requested.
            if (allowLarger) {
               if (guard != -1371034990) {
                  throw new IllegalStateException();
               }

               if (null != SplineMath.scratchInts) {
                  for(int bucket = 0; bucket < SplineMath.scratchInts.length; bucket++) {
                     if (size <= SplineMath.scratchInts[bucket] && KeyConfig.keyBuffer[bucket] < Tier.tileFlags[bucket].length) {
                        return new byte[SplineMath.scratchInts[bucket]];
                     }
                  }
               }
            }

				// Without a usable tier the array has exactly the requested size.
				return new byte[size];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gs.ah(" + ')');
		}
	}
}
