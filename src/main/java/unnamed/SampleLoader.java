/*
 * Loads sound data from two archives and keeps it in one shared node map. Tile entries are streams
 * from mapArchive wrapped in LazySound, and model entries are RawSound rendered from
 * landscapeArchive, also stored as LazySound. Both kinds follow the same steps: build a key from
 * group and file, look it up, and on a miss load, wrap, link into the map and return. The many
 * id-based entry points differ only in how they turn one id into a group and file pair, using the
 * archive's group count and the id's file count. Static helpers also join script strings,
 * interpolate over a triangle, send a chat message and draw tile markers.
 */
package unnamed;

public class SampleLoader {
	public static final int tileSize = 64;
	/**
	 * Holds both tile and model entries, which computeCacheKey keeps apart by bit 32 of the key.
	 */
	ItemContainerMap tileCache;
	static final int regionSize = 13;
	/**
	 * Source of the VorbisStream tile entries.
	 */
	ArchiveLoader mapArchive;
	public static final int planeCount = 23;
	/**
	 * Source of the SoundEffect data rendered into model entries.
	 */
	ArchiveLoader landscapeArchive;
	static final int chunkShift = 8;
	static ResourceGroup renderState;
	public static final int maxTiles = 73;

	/**
	 * Reads count strings from the script source and joins them with separator. The char array is
	 * sized up front as the separator length times (count - 1), plus every part's length. Example:
	 * parts "a" and "bc" with ", " give 2 * 1 + 3 = 5 chars, "a, bc". Zero parts give the empty
	 * string, and one part is returned as is without copying. A guard of 2 throws.
	 */
	public static String joinStrings(CountSource source, String separator, byte guard) {
		try {
			MapData.checkLink(source, ValueType.STRING, false, -1113369271);
			int count = source.getSize(1507724231);
			String[] parts = (String[])CountSource.getObjectArray(source, 334560237);
			if(count == 0) {
				if(guard == 2) {
					throw new IllegalStateException();
				}

				return "";
			}

			if(count == 1) {
				return parts[0];
			}

			int separatorLength = separator.length();
			int total = separatorLength * (count - 1);

			for(int index = 0; index < count; ++index) {
				if(guard == 2) {
					throw new IllegalStateException();
				}

				total += parts[index].length();
			}

			char[] chars = new char[total];
			int pos = 0;

			for(int index = 0; index < count; ++index) {
				if(index > 0) {
					if(guard == 2) {
						throw new IllegalStateException();
					}

					separator.getChars(0, separatorLength, chars, pos);
					pos += separatorLength;
				}

				parts[index].getChars(0, parts[index].length(), chars, pos);
				pos += parts[index].length();
			}

			return new String(chars);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ay(").append(')').toString());
		}
	}

	// Barycentric interpolation of the three vertex values at (px, py)
	public static float interpolateTriangle(int px, int py, int x1, int x2, int x3, int y1, int y2, int y3, float value1, float value2, float value3, int guard) {
		try {
			// The denominator is twice the signed area of the triangle. For the triangle (0,0),
			// (1,0), (0,1) it is 1, and at (0,0) weight1 is 1 and weight2 is 0, so value1 comes
			// back unchanged. The sums are taken as ints and divided as floats, so a degenerate
			// triangle gives infinity or NaN rather than an exception.
			float denominator = (float)((x3 - x2) * (y1 - y3) + (y2 - y3) * (x1 - x3));
			float weight1 = (float)((px - x3) * (y2 - y3) + (py - y3) * (x3 - x2)) / denominator;
			float weight2 = (float)((py - y3) * (x1 - x3) + (px - x3) * (y3 - y1)) / denominator;
			// The third weight is what the first two leave, so the three weights sum to one.
			return value2 * weight2 + value1 * weight1 + (1.0F - weight1 - weight2) * value3;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ax(").append(')').toString());
		}
	}

	public SampleLoader(ArchiveLoader landscapeArchive, ArchiveLoader mapArchive) {
		new ItemContainerMap(256);
		this.tileCache = new ItemContainerMap(256);
		this.landscapeArchive = landscapeArchive;
		this.mapArchive = mapArchive;
	}

	/**
	 * Turns one id into a group and file. If the archive has a single group, every model is a file
	 * of group 0. Otherwise the id is a group, and its file count picks file 1 when there are two
	 * files or file 0 when there is one. Example: group 7 with two files loads (7, 1). Any other
	 * count throws. The guard must stay below 295, as it does in getModel and getModelById.
	 */
	RawSound loadModel(int id, int[] budget, short guard) {
		try {
			if(this.landscapeArchive.groupCount((short) 179) == 1) {
				if(guard >= 295) {
					throw new IllegalStateException();
				}

				return this.loadModelInternal(0, id, budget, (byte) 127);
			} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 9) - 1 == 1) {
				if(guard >= 295) {
					throw new IllegalStateException();
				}

				return this.loadModelInternal(id, 1, budget, (byte) 103);
			} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 7) - 1 == 0) {
				return this.loadModelInternal(id, 0, budget, (byte) 118);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ae(").append(')').toString());
		}
	}

	/**
	 * A missing stream gives a new empty LazySound that is not cached, so the next call
	 * tries the load again.
	 */
	public static LazySound getCachedTile(SampleLoader loader, int group, int file) {
		if(loader == null) {
			return loader.loadTileFromCache(group, group);
		}

		// The tile flag sets bit 32 of the key, so this lookup never returns a model entry for the
		// same group and file.
		long key = computeCacheKey(loader, group, file, true, (byte) -9);
		LazySound cached = (LazySound)loader.tileCache.findNodeByKey(key);
		if(cached != null) {
			return cached;
		} else {
			VorbisStream stream = VorbisStream.loadStream(loader.mapArchive, group, file);
			if(null == stream) {
				return new LazySound();
			} else {
				cached = new LazySound(stream);
				loader.tileCache.linkNode(cached, key);
				return cached;
			}
		}
	}

	/**
	 * A null budget lets the load go ahead however much has been loaded already.
	 */
	public RawSound getModel(int id, int guard) {
		try {
			return this.loadModel(id, (int[])null, (short) -1781);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.aj(").append(')').toString());
		}
	}

	/**
	 * Same cache-or-load path as loadModelInternal, without the guard checks. fetchMesh below is a
	 * second copy.
	 */
	RawSound fetchModel(int group, int file, int[] budget) {
		long key = computeCacheKey(this, group, file, false, (byte) -47);
		LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
		if(null != cached) {
			return LazySound.lockedModelFrom(cached, 1116387152);
		} else if(budget != null && budget[0] <= 0) {
			return null;
		} else {
			SoundEffect sfx = SoundEffect.loadSfx(this.landscapeArchive, group, file);
			if(sfx == null) {
				return null;
			} else {
				RawSound model = SoundEffect.renderChecked(sfx);
				this.tileCache.linkNode(new LazySound(model), key);
				if(budget != null) {
					budget[0] -= model.samples.length;
				}

				return model;
			}
		}
	}

	RawSound fetchMesh(int group, int file, int[] budget) {
		long key = computeCacheKey(this, group, file, false, (byte) -73);
		LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
		if(null != cached) {
			return LazySound.lockedModelFrom(cached, 625978660);
		} else if(budget != null && budget[0] <= 0) {
			return null;
		} else {
			SoundEffect sfx = SoundEffect.loadSfx(this.landscapeArchive, group, file);
			if(sfx == null) {
				return null;
			} else {
				RawSound model = SoundEffect.renderChecked(sfx);
				this.tileCache.linkNode(new LazySound(model), key);
				if(budget != null) {
					budget[0] -= model.samples.length;
				}

				return model;
			}
		}
	}

	/**
	 * Same id-to-group-and-file choice as loadModel, without the guard check.
	 */
	RawSound getModelForArchive(int id, int[] budget) {
		if(this.landscapeArchive.groupCount((short) 179) == 1) {
			return this.loadModelInternal(0, id, budget, (byte) 114);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) -34) - 1 == 1) {
			return this.loadModelInternal(id, 1, budget, (byte) 103);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 57) - 1 == 0) {
			return this.loadModelInternal(id, 0, budget, (byte) 118);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same lookup-or-stream path as getCachedTile on this loader. peekTile and loadTileFromCache
	 * repeat it.
	 */
	LazySound loadTile(int group, int file) {
		long key = computeCacheKey(this, group, file, true, (byte) 13);
		LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
		if(cached != null) {
			return cached;
		} else {
			VorbisStream stream = VorbisStream.loadStream(this.mapArchive, group, file);
			if(null == stream) {
				return new LazySound();
			} else {
				cached = new LazySound(stream);
				this.tileCache.linkNode(cached, key);
				return cached;
			}
		}
	}

	LazySound peekTile(int group, int file) {
		long key = computeCacheKey(this, group, file, true, (byte) 9);
		LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
		if(cached != null) {
			return cached;
		} else {
			VorbisStream stream = VorbisStream.loadStream(this.mapArchive, group, file);
			if(null == stream) {
				return new LazySound();
			} else {
				cached = new LazySound(stream);
				this.tileCache.linkNode(cached, key);
				return cached;
			}
		}
	}

	/**
	 * Another copy of loadModel's id-to-group-and-file choice.
	 */
	RawSound loadModelBy(int id, int[] budget) {
		if(this.landscapeArchive.groupCount((short) 179) == 1) {
			return this.loadModelInternal(0, id, budget, (byte) 94);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 80) - 1 == 1) {
			return this.loadModelInternal(id, 1, budget, (byte) 102);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 37) - 1 == 0) {
			return this.loadModelInternal(id, 0, budget, (byte) 117);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Another copy of loadModel's id-to-group-and-file choice.
	 */
	RawSound loadModelX(int id, int[] budget) {
		if(this.landscapeArchive.groupCount((short) 179) == 1) {
			return this.loadModelInternal(0, id, budget, (byte) 102);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) -6) - 1 == 1) {
			return this.loadModelInternal(id, 1, budget, (byte) 97);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) -87) - 1 == 0) {
			return this.loadModelInternal(id, 0, budget, (byte) 98);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * The guard must be 1061608508, the value that getTileAt, findTile and getTileSafe pass. Any
	 * other value throws on the cache-hit and missing-stream paths. A newly loaded stream is
	 * linked and returned without any guard check.
	 */
	LazySound getTileOrEmpty(int group, int file, int guard) {
		try {
			long key = computeCacheKey(this, group, file, true, (byte) -39);
			LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
			if(cached != null) {
				if(guard != 1061608508) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else {
				VorbisStream stream = VorbisStream.loadStream(this.mapArchive, group, file);
				if(null == stream) {
					if(guard != 1061608508) {
						throw new IllegalStateException();
					} else {
						return new LazySound();
					}
				} else {
					cached = new LazySound(stream);
					this.tileCache.linkNode(cached, key);
					return cached;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ah(").append(')').toString());
		}
	}

	LazySound loadTileFromCache(int group, int file) {
		long key = computeCacheKey(this, group, file, true, (byte) 60);
		LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
		if(cached != null) {
			return cached;
		} else {
			VorbisStream stream = VorbisStream.loadStream(this.mapArchive, group, file);
			if(null == stream) {
				return new LazySound();
			} else {
				cached = new LazySound(stream);
				this.tileCache.linkNode(cached, key);
				return cached;
			}
		}
	}

	/**
	 * Another copy of loadModel's id-to-group-and-file choice.
	 */
	RawSound loadModelWith(int id, int[] budget) {
		if(this.landscapeArchive.groupCount((short) 179) == 1) {
			return this.loadModelInternal(0, id, budget, (byte) 108);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) -4) - 1 == 1) {
			return this.loadModelInternal(id, 1, budget, (byte) 98);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 30) - 1 == 0) {
			return this.loadModelInternal(id, 0, budget, (byte) 117);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * A cached model is served whatever the budget. Otherwise, a non-null budget whose first
	 * element is zero or less stops the load and returns null. A successful load is cached and its
	 * sample count subtracted from budget[0], which can go below zero. Example: with 1000 left and
	 * a 1500-sample model, the model is still returned and budget[0] becomes -500, so later
	 * uncached loads return null. A missing SoundEffect returns null and caches nothing, so it is
	 * tried again next time. The guard must be above 93.
	 */
	RawSound loadModelInternal(int group, int file, int[] budget, byte guard) {
		try {
			long key = computeCacheKey(this, group, file, false, (byte) 7);
			LazySound cached = (LazySound)this.tileCache.findNodeByKey(key);
			if(null != cached) {
				if(guard <= 93) {
					throw new IllegalStateException();
				} else {
					return LazySound.lockedModelFrom(cached, -640825669);
				}
			}

			if(budget != null) {
				if(guard <= 93) {
					throw new IllegalStateException();
				}

				if(budget[0] <= 0) {
					if(guard <= 93) {
						throw new IllegalStateException();
					}

					return null;
				}
			}

			SoundEffect sfx = SoundEffect.loadSfx(this.landscapeArchive, group, file);
			if(sfx == null) {
				if(guard <= 93) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				RawSound model = SoundEffect.renderChecked(sfx);
				this.tileCache.linkNode(new LazySound(model), key);
				if(budget != null) {
					if(guard <= 93) {
						throw new IllegalStateException();
					}

					budget[0] -= model.samples.length;
				}

				return model;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.aq(").append(')').toString());
		}
	}

	/**
	 * Unlike the model lookups, this accepts only one file per id. A one-group archive uses group
	 * 0, otherwise file 0 of group id is used, and any other file count throws.
	 */
	public LazySound getTileAt(int id) {
		if(this.mapArchive.groupCount((short) 179) == 1) {
			return this.getTileOrEmpty(0, id, 1061608508);
		} else if(ArchiveLoader.fileCount(this.mapArchive, id, (byte) 64) == 1) {
			return this.getTileOrEmpty(id, 0, 1061608508);
		} else {
			throw new RuntimeException();
		}
	}

	public RawSound getModelById(int id) {
		return this.loadModel(id, (int[])null, (short) -30322);
	}

	// Bit 32 separates tile entries from model entries in the shared cache
	long packKey(int group, int file, boolean tileEntry) {
		// Java precedence reads this as (file ^ ((group << 4 & 65535) | group >> 12)) | group <<
		// 16, worked in int and then widened. Example: group 1, file 5 gives 5 ^ 16 = 21, or'd
		// with 65536 for 65557, and the tile key adds bit 32 for 4295032853. A negative int
		// sign-extends, so the XOR clears bit 32 instead, which still keeps the two kinds apart.
		long key = (long)(file ^ (group << 4 & 65535 | group >> 12) | group << 16);
		if(tileEntry) {
			key ^= 4294967296L;
		}

		return key;
	}

	/**
	 * Gives the same key as packKey, and the loader is only null-checked, not read. A true tile
	 * flag with guard -1 throws, and the caught exception is wrapped with the method label.
	 */
	public static long computeCacheKey(SampleLoader loader, int group, int file, boolean tileEntry, byte guard) {
		if(loader == null) {
			loader.packKeyChecked(group, group, tileEntry, guard);
		}

		try {
			long key = (long)(file ^ (group << 4 & 65535 | group >> 12) | group << 16);
			if(tileEntry) {
				if(guard == -1) {
					throw new IllegalStateException();
				}

				key ^= 4294967296L;
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ap(").append(')').toString());
		}
	}

	/**
	 * Builds a CHAT message with the connection's cipher. It writes a byte holding the text's
	 * length plus one, then the text, then value as a byte, and sends it over client.connection.
	 */
	static final void sendChatMessage(String text, int value, int guard) {
		try {
			MessageData message = MessageFactory.createBuffer(MessageType.CHAT, client.connection.cipher, (byte) 67);
			Buffer.writeByteChecked(message.buffer, StringUtil.textLength(text, 1275769841) + 1, 183445143);
			message.buffer.writeStringChecked2(text, 1097757616);
			Buffer.writeByteChecked(message.buffer, value, -1925577078);
			client.connection.send(message, (byte) -33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.aj(").append(')').toString());
		}
	}

	/**
	 * Same choice as getTileAt.
	 */
	public LazySound findTile(int id) {
		if(this.mapArchive.groupCount((short) 179) == 1) {
			return this.getTileOrEmpty(0, id, 1061608508);
		} else if(ArchiveLoader.fileCount(this.mapArchive, id, (byte) -59) == 1) {
			return this.getTileOrEmpty(id, 0, 1061608508);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Another copy of loadModel's id-to-group-and-file choice.
	 */
	RawSound fetchModelData(int id, int[] budget) {
		if(this.landscapeArchive.groupCount((short) 179) == 1) {
			return this.loadModelInternal(0, id, budget, (byte) 102);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) 35) - 1 == 1) {
			return this.loadModelInternal(id, 1, budget, (byte) 96);
		} else if(ArchiveLoader.fileCount(this.landscapeArchive, id, (byte) -12) - 1 == 0) {
			return this.loadModelInternal(id, 0, budget, (byte) 102);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Static form of getTileAt on the given loader. The guard must be above 2056685799.
	 */
	public static LazySound getTileSafe(SampleLoader loader, int id, int guard) {
		if(loader == null) {
			loader.getTileFromSource(id, id);
		}

		try {
			if(loader.mapArchive.groupCount((short) 179) == 1) {
				if(guard <= 2056685799) {
					throw new IllegalStateException();
				}

				return loader.getTileOrEmpty(0, id, 1061608508);
			} else if(ArchiveLoader.fileCount(loader.mapArchive, id, (byte) -3) == 1) {
				if(guard <= 2056685799) {
					throw new IllegalStateException();
				}

				return loader.getTileOrEmpty(id, 0, 1061608508);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.az(").append(')').toString());
		}
	}

	/**
	 * Walks every tile of the context's current plane and draws mapIcons[0], masked by grid, for
	 * each tile whose groundItems entry is non-null. Positions are relative to the player. When
	 * isTopLevel is true, tiles sit 4 units apart plus 2 for the middle, so tile 10 lands at 42
	 * minus the player's fine x over 32. Otherwise the tile's world point is fetched and divided
	 * by 32. The guard must be below 20.
	 */
	static void drawSceneMarkers(WorldViewImpl context, int left, int top, int size, SpriteMask grid, byte guard) {
		try {
			for(int tileX = 0; tileX < 465364039 * context.width; ++tileX) {
				if(guard >= 20) {
					throw new IllegalStateException();
				}

				for(int tileY = 0; tileY < context.height * -74768297; ++tileY) {
					if(guard >= 20) {
						throw new IllegalStateException();
					}

					if(null != context.groundItems[-634207825 * context.plane][tileX][tileY]) {
						if(guard >= 20) {
							throw new IllegalStateException();
						}

						if(context.isTopLevel(-810491750)) {
							ModeHolder.drawRotatedSprite(left, top, 4 * tileX + 2 - -1859810731 * client.playerFineX / 32, 2 + 4 * tileY - client.playerFineY * -1462430951 / 32, size, ModeHolder.mapIcons[0], grid);
						} else {
							Vector3f position = Interpolator.getWidgetSprite(context, PlaneTile.toTile(tileX, -251656733), PlaneTile.toTile(tileY, -1226343921), 891663382);
							int worldX = (int)position.x;
							int worldZ = (int)position.z;
							// x and z are copied out first, so the vector is not read after
							// recycle.
							position.recycle(-38910404);
							ModeHolder.drawRotatedSprite(left, top, worldX / 32 - client.playerFineX * -1859810731 / 32, worldZ / 32 - client.playerFineY * -1462430951 / 32, size, ModeHolder.mapIcons[0], grid);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ae(").append(')').toString());
		}
	}

	public LazySound getTileFromSource(int group, int file) {
		long key = computeCacheKey(this, group, file, true, (byte) -9);
		LazySound cached = (LazySound)this.tileCache.findNodeKeyed(key);
		if(cached != null) {
			return cached;
		} else {
			// Reads from mapArchive and stores under a tile key. It therefore shares entries
			// with the other mapArchive tile loads of the same group and file.
			VorbisStream stream = VorbisStream.loadStream(this.mapArchive, group, file);
			if(null == stream) {
				return new LazySound();
			} else {
				cached = new LazySound(stream);
				this.tileCache.linkNode(cached, key);
				return cached;
			}
		}
	}

	/**
	 * Instance copy of computeCacheKey with the same guard rule.
	 */
	long packKeyChecked(int group, int file, boolean tileEntry, byte guard) {
		try {
			long key = (long)(file ^ (group << 4 & 65535 | group >> 12) | group << 16);
			if(tileEntry) {
				if(guard == -1) {
					throw new IllegalStateException();
				}

				key ^= 4294967296L;
			}

			return key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("av.ap(").append(')').toString());
		}
	}
}
