/*
 * Holds the header and tile data of one map section that extends MapRegion, loaded from a Buffer
 * in two phases. A header reader (readFields, readVersioned, readStatic and the others with the
 * same body) checks a leading marker value, then fills sizes, region coordinates, regionId,
 * zoneId, base coordinates, tile coordinates and the archive and file ids. decodeData or
 * readCompact must run after that, because they size their plane arrays from sizeY and reject data
 * whose four leading values differ from baseY, baseX, baseTileX and baseTileY. equals, hashCode
 * and the key methods use only those four fields; instance fields are stored multiplied by a
 * constant and their getters multiply again before returning.
 */
package unnamed;

public class ClientHolder extends MapRegion{

	static client activeClient;
	
    /**
     * Kept scaled; getRegionId, getRegionIdCopy, getRegionIdFor and regionIdOf all return it
     * multiplied by -1742443043.
     */
    int regionId;
    /**
     * baseTileX and baseTileY are part of the equality key and the hash, and they set the tile
     * offset passed to readTile in the decode loops.
     */
    int baseTileX;
    int baseTileY;

	static final int HASH_PRIME = 37;
	/**
	 * Kept scaled; getZoneId, getZoneIdOf and getZoneIdCopy return it multiplied by 458696179.
	 */
	int zoneId;

	public static void readStatic(ClientHolder holder, Buffer input) {
		if(holder == null) {
			holder.readPartial(input);
		} else if(Buffer.readOpcode(input, 1458974663) != -1937571527 * ActionUtil.ONE.index) {
			throw new IllegalStateException("");
		} else {
			// Read order: sizeX, sizeY, regionX, regionY, regionId and zoneId, then baseY, baseX,
			// baseTileX, baseTileY, archiveId and fileId. A caller writing this header must use
			// the same order and the same read width for each field.
			holder.sizeX = Buffer.readOpcode(input, 1458974663) * -2102685387;
			holder.sizeY = Buffer.readOpcode(input, 1458974663) * 1618642639;
			holder.regionX = input.readUshortLe(431102802) * 2054164749;
			holder.regionY = input.readUshortLe(431102802) * 976038343;
			holder.regionId = Buffer.readOpcode(input, 1458974663) * 1891455605;
			holder.zoneId = Buffer.readOpcode(input, 1458974663) * 1622670139;
			// baseY is read before baseX, and both through readUshortLe, while the tile
			// coordinates before and after them come through readOpcode.
			holder.baseY = input.readUshortLe(431102802) * -274474389;
			holder.baseX = input.readUshortLe(431102802) * -1023002761;
			holder.baseTileX = Buffer.readOpcode(input, 1458974663) * -1080810043;
			holder.baseTileY = Buffer.readOpcode(input, 1458974663) * 1672287745;
			holder.archiveId = input.readSmartIntNullable(1854300287) * 1427451977;
			holder.fileId = input.readSmartIntNullable(437753750) * -194624257;
		}
	}
	
	
	int getBaseTileYCopy() {
		return this.baseTileY * -1036588543;
	}	
	
	
	@Override
	 public int hashCode() {
		try {
			// Builds the hash by shifting and OR-ing the four key fields: baseY in the low bits,
			// baseX shifted 8, baseTileX shifted 16 and baseTileY shifted 24. For example, baseY
			// 3, baseX 2, baseTileX 1 and baseTileY 0 give 3 | 512 | 65536 = 66051. Values above
			// 255 spill into the next field's bits, but equal objects still hash equally.
			return -310705597 * this.baseY     | -567160249 * this.baseX << 8     | 446173453 * this.baseTileX << 16      | -1036588543 * this.baseTileY << 24;
		} catch (RuntimeException e) {
				// Rethrows any runtime failure through ErrorWrapper, adding a tag that names this
				// method.
				throw ErrorWrapper.wrapException(e, "gh.hashCode(" + ')');
		}
	}

	
	@Override
	void decodeData(Buffer inputBuffer, int guard) {
		try {
			// Caps the plane count at 4, so a header sizeY of 6 yields four planes. The capped
			// value is stored back, and every array below uses it.
			this.sizeY = Math.min(sizeY * -289750993, 4) * 1618642639;
			// tileIds always gets exactly one 64x64 plane, whatever sizeY is.
			this.tileIds = new short[1][64][64];
			this.tileOverlayIds = new short[-289750993 * this.sizeY][64][64];
			this.tileShapes = new byte[-289750993 * this.sizeY][64][64];
			this.tileRotations = new byte[-289750993 * this.sizeY][64][64];
			this.locations = new WorldMapLoc[-289750993 * this.sizeY][64][64][];
			// The arrays are already replaced before this check, so a buffer that fails it still
			// leaves the previous tile data discarded.
			if(Buffer.readOpcode(inputBuffer, 1458974663) != -1515733187 * ConfigTypes.MAP.id) {
				// Both branches throw; guard only decides whether the exception carries an empty
				// message.
				if(guard >= -1171402415) {
					throw new IllegalStateException();
				}
				throw new IllegalStateException("");
			}
	
			// These four values are checked against the header: byte4 against baseY, byte5 against
			// baseX, nbyte5 against baseTileX and nbyte42 against baseTileY.
			int byte4 = Buffer.readOpcode(inputBuffer, 1458974663);
			int byte5 = Buffer.readOpcode(inputBuffer, 1458974663);
			int nbyte5 = Buffer.readOpcode(inputBuffer, 1458974663); 
			int nbyte42 = Buffer.readOpcode(inputBuffer, 1458974663);
	
			if(byte4 != baseY * -310705597 || -567160249 * baseX != byte5) {
				throw new IllegalStateException("");
			}
			// When guard is at least -1171402415, decoding stops after the baseY and baseX check.
			// baseTileX and baseTileY are then not verified and no tiles are read; only a smaller
			// guard reaches the tile loop.
			if(guard >= -1171402415) {
				return;
			}
			
			if (baseTileX * 446173453 != nbyte5) {
				throw new IllegalStateException("");
			}
			
			if (guard >= -1171402415) {
				return;
			}
	
			if (baseTileY * -1036588543 != nbyte42) {
				throw new IllegalStateException("");
			}
	
			// Reads 64 tiles, 8 by 8, with x in the outer loop. The buffer must hold the tiles in
			// that order, and each position is offset by a value derived from baseTileX and
			// baseTileY.
			for(int x = 0; x < 8; ++x) {
				for(int y = 0; y < 8; ++y) {
					this.readTile(x + -725579672 * baseTileX, y + baseTileY * 297226248, inputBuffer, 2096856601);
				}
			} 
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.ah(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			if (!(other instanceof ClientHolder)) {
				return false;
			} else {
				ClientHolder holder = (ClientHolder)other;
				// Compares baseY, baseX, baseTileX and baseTileY in that order and returns false
				// at the first mismatch. regionId, zoneId, the sizes and the ids do not affect
				// equality, which keeps it consistent with hashCode.
				return -310705597 * holder.baseY != baseY * -310705597 ? false : (-567160249 * baseX != holder.baseX * -567160249 ? false : (446173453 * holder.baseTileX != baseTileX * 446173453 ? false : -1036588543 * baseTileY == -1036588543 * holder.baseTileY));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.equals(" + ')');
		}
	}

	/**
	 * Returns the zone id unscaled; getZoneIdOf and getZoneIdCopy compute the same value.
	 */
	int getZoneId() {
		return 458696179 * this.zoneId;
	}
	

	 int getZoneIdOf(int guard) {
		try {
			return 458696179 * this.zoneId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.aj(" + ')');
		}
	 }
	 
	 
	 
	 
	 /**
	  * Returns baseTileX unscaled; the guard parameter is not read.
	  */
	 int getBaseTileX(byte guard) {
		try {
			return 446173453 * this.baseTileX;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.ap(" + ')');
		}
	 }
	 
	 	
	 
	 
	public static int baseTileYOf(ClientHolder mapHolder) {
		return -1036588543 * mapHolder.baseTileY; 
	}

	 /**
	  * Applies the same four-field test as equals, but without the exception wrapping.
	  */
	 public boolean matchesKey(Object other) {
		 if(!(other instanceof ClientHolder)) {
			 return false;
		 } else {
			 ClientHolder holder = (ClientHolder) other;
			 return -310705597 * holder.baseY != baseY * -310705597?false:(-567160249 * holder.baseX != baseX * -567160249?false:(446173453 * holder.baseTileX != baseTileX * 446173453?false:-1036588543 * baseTileY == -1036588543 * holder.baseTileY));
		 }   
	 }

	 /**
	  * Packs the four key fields into the same byte positions as hashCode, but with different
	  * multipliers on baseY and baseTileY.
	  */
	 public int packKey() {
		 return 1072570770 * baseY | -567160249 * baseX << 8 | 446173453 * baseTileX << 16 | 1084691067 * baseTileY << 24;
	 }

	 @Override
	 void readCompact(Buffer inputBuffer) {
		 // Repeats the setup of decodeData without a guard, so once all four key checks pass the
		 // tiles are always read.
		 this.sizeY = Math.min(sizeY * -289750993, 4) * 1618642639;
		 this.tileIds = new short[1][64][64];
		 this.tileOverlayIds = new short[-289750993 * this.sizeY][64][64];
		 this.tileShapes = new byte[-289750993 * this.sizeY][64][64];
		 this.tileRotations = new byte[-289750993 * this.sizeY][64][64];
		 this.locations = new WorldMapLoc[-289750993 * this.sizeY][64][64][];
		 if(Buffer.readOpcode(inputBuffer, 1458974663) != -1515733187 * ConfigTypes.MAP.id) {
			 throw new IllegalStateException("");
		 }
	
		 int byte4 = Buffer.readOpcode(inputBuffer, 1458974663); 
		 int byte5 = Buffer.readOpcode(inputBuffer, 1458974663);
		 int nbyte5 = Buffer.readOpcode(inputBuffer, 1458974663);
		 int nbyte42 = Buffer.readOpcode(inputBuffer, 1458974663);
	
		 // Any single mismatch among the four key values rejects the whole buffer before any tile
		 // is read.
		 if(byte4 != baseY * -310705597 || -567160249 * baseX != byte5 || baseTileX * 446173453 != nbyte5 || baseTileY * -1036588543 != nbyte42) {
			 throw new IllegalStateException("");
		 }
	
		 for(int x = 0; x < 8; ++x) {
			 for(int y = 0; y < 8; ++y) {
				 this.readTile(x + -725579672 * baseTileX, y + baseTileY * 297226248, inputBuffer, 2047947105);
			 }
		 }
	 }

	 /**
	  * Packs the fields like hashCode, except that baseX uses a different multiplier.
	  */
	 public int packKeyPlain() {
		return -310705597 * baseY | -128344615 * baseX << 8 | 446173453 * baseTileX << 16 | -1036588543 * baseTileY << 24;
	 }
	 
	 /**
	  * Packs the fields like hashCode, except that baseX and baseTileY use different multipliers.
	  */
	 public int packKeyShifted() {
		return -310705597 * baseY | 501269921 * baseX << 8 | 446173453 * baseTileX << 16 | 878626473 * baseTileY << 24;
	 }
	 
		

	/**
	 * Reads the same header fields in the same order as readStatic, into this instance.
	 */
	void readFields(Buffer inputBuffer) {
		if(Buffer.readOpcode(inputBuffer, 1458974663) != -1937571527 * ActionUtil.ONE.index) {
			throw new IllegalStateException("");
		} else {
			sizeX = Buffer.readOpcode(inputBuffer, 1458974663) * -2102685387;
			sizeY = Buffer.readOpcode(inputBuffer, 1458974663) * 1618642639;
			regionX = inputBuffer.readUshortLe(431102802) * 2054164749;
			regionY = inputBuffer.readUshortLe(431102802) * 976038343;
			regionId = Buffer.readOpcode(inputBuffer, 1458974663) * 1891455605;
			zoneId = Buffer.readOpcode(inputBuffer, 1458974663) * 1622670139;
			baseY = inputBuffer.readUshortLe(431102802) * -274474389;
			baseX = inputBuffer.readUshortLe(431102802) * -1023002761;
			baseTileX = Buffer.readOpcode(inputBuffer, 1458974663) * -1080810043;
			baseTileY = Buffer.readOpcode(inputBuffer, 1458974663) * 1672287745;
			archiveId = inputBuffer.readSmartIntNullable(1360839945) * 1427451977;
			fileId = inputBuffer.readSmartIntNullable(555138353) * -194624257;
		}
	}
	
	
	/**
	 * Has the same body as readFields; only the extra numbers passed to readSmartIntNullable
	 * differ.
	 */
	void readFieldsLegacy(Buffer inputBuffer) {
		if (Buffer.readOpcode(inputBuffer, 1458974663) != -1937571527 * ActionUtil.ONE.index) {
			throw new IllegalStateException("");
		} else {
			sizeX = Buffer.readOpcode(inputBuffer, 1458974663) * -2102685387;
			sizeY = Buffer.readOpcode(inputBuffer, 1458974663) * 1618642639;
			regionX = inputBuffer.readUshortLe(431102802) * 2054164749;
			regionY = inputBuffer.readUshortLe(431102802) * 976038343;
			regionId = Buffer.readOpcode(inputBuffer, 1458974663) * 1891455605;
			zoneId = Buffer.readOpcode(inputBuffer, 1458974663) * 1622670139;
			baseY = inputBuffer.readUshortLe(431102802) * -274474389;
			baseX = inputBuffer.readUshortLe(431102802) * -1023002761;
			baseTileX = Buffer.readOpcode(inputBuffer, 1458974663) * -1080810043;
			baseTileY = Buffer.readOpcode(inputBuffer, 1458974663) * 1672287745;
			archiveId = inputBuffer.readSmartIntNullable(1908050467) * 1427451977;
			fileId = inputBuffer.readSmartIntNullable(864382928) * -194624257;
		}
	}

	/**
	 * Has the same body as readFields; only the extra numbers passed to readSmartIntNullable
	 * differ.
	 */
	void readFieldsCompact(Buffer inputBuffer) {
		if (Buffer.readOpcode(inputBuffer, 1458974663) != -1937571527 * ActionUtil.ONE.index) {
			throw new IllegalStateException("");
		} else {
			sizeX = Buffer.readOpcode(inputBuffer, 1458974663) * -2102685387;
			sizeY = Buffer.readOpcode(inputBuffer, 1458974663) * 1618642639;
			regionX = inputBuffer.readUshortLe(431102802) * 2054164749;
			regionY = inputBuffer.readUshortLe(431102802) * 976038343;
			regionId = Buffer.readOpcode(inputBuffer, 1458974663) * 1891455605;
			zoneId = Buffer.readOpcode(inputBuffer, 1458974663) * 1622670139;
			baseY = inputBuffer.readUshortLe(431102802) * -274474389;
			baseX = inputBuffer.readUshortLe(431102802) * -1023002761;
			baseTileX = Buffer.readOpcode(inputBuffer, 1458974663) * -1080810043;
			baseTileY = Buffer.readOpcode(inputBuffer, 1458974663) * 1672287745;
			archiveId = inputBuffer.readSmartIntNullable(38244386) * 1427451977;
			fileId = inputBuffer.readSmartIntNullable(1444688185) * -194624257;
		}
	}
	 
	 
	 public static int baseTileYFrom(ClientHolder mapHolder) {
			return -1036588543 * mapHolder.baseTileY;
	}
	
	int getRegionId() {
		 return -1742443043 * this.regionId;
	}
	int getRegionIdCopy() {
		 return -1742443043 * this.regionId;
	}
	int getBaseTileYAlt() {
		return -1036588543 * this.baseTileY;
	}
	int getZoneIdCopy() {
		return 458696179 * zoneId;
	}
	
	/**
	 * For a non-null holder, returns its regionId unscaled and wraps any runtime failure with a
	 * method tag.
	 */
	public static int regionIdOf(ClientHolder mapHolder, int guard) {
		if(mapHolder == null) {
			return mapHolder.getRegionIdFor(guard);
		}
		try {
			return mapHolder.regionId * -1742443043;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.az(" + ')');
		}
	 }

	/**
	 * Applies the same four-field test as equals and matchesKey.
	 */
	public boolean matchesKeyAlt(Object other) {
		if(!(other instanceof ClientHolder)) {
			return false;
		} else {
			ClientHolder holder = (ClientHolder)other;
			return -310705597 * holder.baseY != baseY * -310705597?false:(-567160249 * baseX != holder.baseX * -567160249?false:(446173453 * holder.baseTileX != baseTileX * 446173453 ? false : -1036588543 * baseTileY == -1036588543 * holder.baseTileY));
		}
	}
	
	/**
	 * Leaves every field at its default until a header reader and then decodeData or readCompact
	 * have run.
	 */
	ClientHolder() {
	}
		
	
	 /**
	  * Reads the same header as readFields, and wraps failures with a method tag. On a marker
	  * mismatch, guard only decides whether the exception carries a message.
	  */
	 void readVersioned(Buffer inputBuffer, int guard) {
		try {
			if(Buffer.readOpcode(inputBuffer, 1458974663) != -1937571527 * ActionUtil.ONE.index) {
				if(guard <= -1694811730) {
					throw new IllegalStateException();
				} else {
					throw new IllegalStateException("");
				}
			} else {
				this.sizeX = Buffer.readOpcode(inputBuffer, 1458974663) * -2102685387;
				this.sizeY = Buffer.readOpcode(inputBuffer, 1458974663) * 1618642639;
				this.regionX = inputBuffer.readUshortLe(431102802) * 2054164749;
				this.regionY = inputBuffer.readUshortLe(431102802) * 976038343;
				this.regionId = Buffer.readOpcode(inputBuffer, 1458974663) * 1891455605;
				this.zoneId = Buffer.readOpcode(inputBuffer, 1458974663) * 1622670139;
				this.baseY = inputBuffer.readUshortLe(431102802) * -274474389;
				this.baseX = inputBuffer.readUshortLe(431102802) * -1023002761;
				this.baseTileX = Buffer.readOpcode(inputBuffer, 1458974663) * -1080810043;
				this.baseTileY = Buffer.readOpcode(inputBuffer, 1458974663) * 1672287745;
				this.archiveId = inputBuffer.readSmartIntNullable(99992561) * 1427451977;
				this.fileId = inputBuffer.readSmartIntNullable(-203682561) * -194624257;
			}
		} catch (RuntimeException e) { 
			throw ErrorWrapper.wrapException(e, "gh.aq(" + ')');
		}
	 }
	
	
	 /**
	  * For a non-null holder, returns baseTileY unscaled, the same value getBaseTileYFor gives.
	  */
	 public static int baseTileXOf(ClientHolder holder, byte guard) {
		if(holder == null) {
			holder.getBaseTileYFor(guard);
		}

		try {
			return holder.baseTileY * -1036588543;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.aa(" + ')');
		}
	 }

	 int getRegionIdFor(int guard) {
		try {
			return -1742443043 * this.regionId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.aj(" + ')');
		}
	}
	
	int getBaseTileYDirect() {
		return this.baseTileY * -1036588543;
	}
	
		
	/**
	 * Expects the ActionUtil.ZERO marker rather than ONE. Several fields are assigned more than
	 * once, so only the last read is kept: regionX gets the second value, regionId the second of
	 * its pair, and sizeX the final readUshortLe value.
	 */
	void readPartial(Buffer inputBuffer) {
		if(Buffer.readOpcode(inputBuffer, 1458974663) != -1937571527 * ActionUtil.ZERO.index) {
			throw new IllegalStateException("");
		} else {
			this.regionX = Buffer.readOpcode(inputBuffer, 1458974663) * -2102685387;
			this.regionX = Buffer.readOpcode(inputBuffer, 1458974663) * 1618642639;
			this.sizeX = inputBuffer.readWord(431102802) * 2054164749;
			this.archiveId = inputBuffer.readSmartShort(431102802) * 976038343;
			this.baseTileY = Buffer.readOpcode(inputBuffer, 1458974663) * 1891455605;
			this.baseTileX = Buffer.readOpcode(inputBuffer, 1458974663) * 1622670139;
			this.baseX = inputBuffer.readVarintRaw(431102802) * -274474389;
			this.sizeX = inputBuffer.readIntCrc(431102802) * -1023002761;
			this.regionId = Buffer.readOpcode(inputBuffer, 1458974663) * -1080810043;
			this.regionId = Buffer.readOpcode(inputBuffer, 1458974663) * 1672287745;
			this.baseY = inputBuffer.readUbyteComplement(1360839945) * 1427451977;
			this.sizeX = inputBuffer.readUshortLe(555138353) * -194624257;
		}
	}
	
	/**
	 * Returns baseTileY unscaled and wraps any runtime failure with a method tag.
	 */
	int getBaseTileYFor(byte guard) {
		try {
			return this.baseTileY * -1036588543;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "gh.aa(" + ')');
		}
	}
	
}
