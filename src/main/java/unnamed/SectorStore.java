/*
 * Stores byte records in a data file of 520-byte sectors chained together, with a 6-byte entry per
 * record id in an index file giving the record's length and first sector. Every sector starts with
 * a header naming the record id, its chunk number in the chain, the next sector and the store id,
 * followed by payload. Reads walk the chain from the index entry and check every header. Writes
 * first try to reuse the record's existing chain, then write a new chain from the end of the data
 * file, and update the index entry last. Reading and writing lock on dataFile and use the static
 * sectorBuffer.
 */
package unnamed;

import java.io.IOException;

import net.runelite.api.SpritePixels;

public final class SectorStore {

   int storeId;
   BufferedFile dataFile = null;
   BufferedFile indexFile = null;
   /**
    * One full sector: an 8- or 10-byte header plus 512 or 510 payload bytes always add up to 520.
    * Being static, the buffer is shared by every instance.
    */
   static byte[] sectorBuffer = new byte[520];
   /**
    * Caps the byte length of a record as read from the index or passed to a write; longer records
    * are rejected.
    */
   int maxBlocks = -1414599304;
   static final int DEFAULT_LIMIT = 42;

   /**
    * Returns the record's bytes, or null when the index entry is missing, the chain is broken or
    * an I/O error occurs. Entry id sits at byte id * 6, so id 3 needs an index file of at least 24
    * bytes.
    */
   public byte[] readRecord(int id) {
      synchronized(this.dataFile) {
         try {
            if(this.indexFile.length((byte) 92) < (long)(6 + id * 6)) {
               return null;
            } else {
               this.indexFile.seek(id * 6);
               this.indexFile.read(sectorBuffer, 0, 6, 665827123);
               // Bytes 0..2 of the entry hold the length, big-endian; bytes 00 02 10 give 2 * 256
               // + 16 = 528.
               int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
               // Bytes 3..5 hold the first sector; 0 means no chain, and it is rejected below.
               int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
               if(size >= 0 && size <= this.maxBlocks * 1532674131) {
                  // The first sector must be positive and no greater than the number of whole
                  // sectors in the data file.
                  if(sector > 0 && (long)sector <= this.dataFile.length((byte) 70) / 520L) {
                     byte[] data = new byte[size];
                     int offset = 0;
                     int chunk = 0;

                     // Each pass reads one sector and copies up to one sector's payload into data.
                     while(offset < size) {
                        // A zero next-sector link before all bytes are read means the chain ended
                        // early.
                        if(0 == sector) {
                           return null;
                        }

                        this.dataFile.seek(sector * 520L);
                        int remaining = size - offset;
                        int headerSize;
                        int blockId;
                        int blockChunk;
                        int nextSector;
                        int blockStore;
                        // ids above 65535 use a 10-byte sector header, others an 8-byte one
                        if(id > '\uffff') {
                           // A 10-byte header leaves 520 - 10 = 510 payload bytes in a sector.
                           if(remaining > 510) {
                              remaining = 510;
                           }

                           headerSize = 10;
                           // Only the header and the bytes still needed are read, so the last
                           // sector may be partly used.
                           this.dataFile.read(sectorBuffer, 0, headerSize + remaining, 1725958476);
                           // Large ids take four bytes; the chunk takes two and the next sector
                           // three, and byte 9 holds the store id.
                           blockId = ((sectorBuffer[0] & 255) << 24) + ((sectorBuffer[1] & 255) << 16) + ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                           blockChunk = (sectorBuffer[5] & 255) + ((sectorBuffer[4] & 255) << 8);
                           nextSector = ((sectorBuffer[7] & 255) << 8) + ((sectorBuffer[6] & 255) << 16) + (sectorBuffer[8] & 255);
                           blockStore = sectorBuffer[9] & 255;
                        } else {
                           // An 8-byte header leaves 520 - 8 = 512 payload bytes.
                           if(remaining > 512) {
                              remaining = 512;
                           }

                           headerSize = 8;
                           this.dataFile.read(sectorBuffer, 0, remaining + headerSize, 1190026770);
                           // Small ids take two bytes; the chunk takes two, the next sector three,
                           // and byte 7 holds the store id.
                           blockId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                           blockChunk = (sectorBuffer[3] & 255) + ((sectorBuffer[2] & 255) << 8);
                           nextSector = (sectorBuffer[6] & 255) + (((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8));
                           blockStore = sectorBuffer[7] & 255;
                        }

                        // Every sector must name this record, carry the chunk number expected next
                        // (0, 1, 2, ...) and belong to this store. Otherwise the whole read
                        // returns null rather than partial data.
                        if(blockId != id || blockChunk != chunk || blockStore != this.storeId * 1938598825) {
                           return null;
                        }

                        // The link to the following sector must also fall within the data file.
                        if(nextSector < 0 || nextSector > this.dataFile.length((byte) 40) / 520L) {
                           return null;
                        }

                        int end = headerSize + remaining;

                        // Copies the payload after the header. For a 1000-byte record with a small
                        // id, chunk 0 gives 512 bytes and chunk 1 gives 488.
                        for(int pos = headerSize; pos < end; ++pos) {
                           data[offset++] = sectorBuffer[pos];
                        }

                        sector = nextSector;
                        ++chunk;
                     }

                     return data;
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            }
         } catch (IOException e) {
            // I/O errors look the same to the caller as a missing record.
            return null;
         }
      }
   }

   public SectorStore(int storeId, BufferedFile dataFile, BufferedFile idxFile, int maxBlocks) {
      this.storeId = storeId * 1310927001;
      this.dataFile = dataFile;
      this.indexFile = idxFile;
      this.maxBlocks = maxBlocks * 551650267;
   }

    /**
     * The non-null case stores value at index slot of target.slots; a slot outside the array
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void setSlot(SlotTable target, int slot, int value) {
        if (target == null) {
            target.update(slot, slot);
        } else {
            target.slots[slot] = value;
        }
    }

   /**
    * Writes a record only if its length is between 0 and the cap, and callDepth must be above
    * 13092807 or an IllegalStateException is thrown. A bad length raises IllegalArgumentException
    * naming store, id and length. All runtime exceptions leave through ErrorWrapper.wrap.
    */
   public boolean writeRecord(int id, byte[] data, int length, int callDepth) {
       try {
           synchronized (this.dataFile) {
               if(length >= 0) {
                   if(callDepth <= 13092807) {
                       throw new IllegalStateException();
                   }
                   if(length <= this.maxBlocks * 1532674131) {
                       // The first attempt rewrites the record's existing sectors in place.
                       boolean success = this.writeBlocks(id, data, length, true, 514082598);
                       if(!success) {
                           if(callDepth <= 13092807) {
                               throw new IllegalStateException();
                           }
                           // If reuse fails, a new chain is written from the end of the data file,
                           // and the old sectors are left as they were.
                           success = this.writeBlocks(id, data, length, false, -2070434815);
                       }

                       return success;
                   }

                   if(callDepth <= 13092807) {
                       throw new IllegalStateException();
                   }
               }

               throw new IllegalArgumentException(this.storeId * 1938598825 + "," + id + "," + length);
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tz.ah(" + ')');
       }
   }

   /**
    * Same write steps as writeRecord, without the callDepth checks and without wrapping
    * exceptions.
    */
   public static boolean writeRecordTo(SectorStore store, int id, byte[] data, int length) {
      if(store == null) {
         store.storeRecord(id, data, id);
      }

      synchronized(store.dataFile) {
         if(length >= 0 && length <= store.maxBlocks * 1532674131) {
            boolean success = store.writeBlocks(id, data, length, true, -568667187);
            if(!success) {
               success = store.writeBlocks(id, data, length, false, -2030960483);
            }

            return success;
         } else {
            throw new IllegalArgumentException(1938598825 * store.storeId + "" + 2138233803 + id + ',' + length);
         }
      }
   }

    /**
     * Writes length bytes of data as a sector chain, then points the index entry at it. With
     * overwrite true it starts at the record's current first sector and follows its existing
     * links. When a chain runs out it switches to appending. It returns false when the existing
     * chain cannot be followed or on I/O error. Callers then call again with overwrite false.
     * callDepth -1466724286 throws IllegalStateException.
     */
    boolean writeBlocks(int id, byte[] data, int length, boolean overwrite, int callDepth) {
        try {
            synchronized (this.dataFile) {
                try {
                    int firstSector;
                    if (overwrite) {
                        if (callDepth == -1466724286) {
                            throw new IllegalStateException();
                        }
                        // A record without an index entry has no chain to reuse.
                        if (this.indexFile.length((byte) 43) < (long) (6 + id * 6)) {
                            if (callDepth == -1466724286) {
                                throw new IllegalStateException();
                            }
                            return false;
                        }

                        this.indexFile.seek(id * 6);
                        this.indexFile.read(sectorBuffer, 0, 6, -1452463511);
                        // Only the first-sector bytes 3..5 are needed; the length bytes are
                        // rewritten at the end.
                        firstSector = (sectorBuffer[5] & 255) + (((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8));
                        if (firstSector <= 0) {
                            return false;
                        }
                        if (callDepth == -1466724286) {
                            throw new IllegalStateException();
                        }
                        if (firstSector > this.dataFile.length((byte) 15) / 520L) {
                            if (callDepth == -1466724286) {
                                throw new IllegalStateException();
                            }
                            return false;
                        }
                    } else {
                        this.dataFile.flush(1452247166);
                        // The new chain starts at the first sector boundary at or past the end of
                        // the file. (length + 519) / 520 rounds up, so a 1300-byte file gives
                        // (1300 + 519) / 520 = 3.
                        firstSector = (int) ((this.dataFile.getFile((byte) -24).length() + 519L) / 520L);
                        // Sector 0 is never used, because a first sector of 0 in the index means
                        // no chain.
                        if (0 == firstSector) {
                            firstSector = 1;
                        }
                    }

                    int written = 0;
                    int chunk = 0;
                    int currentSector = firstSector;

                    // Each pass writes one sector: the header with the link to the next sector,
                    // then up to 510 or 512 bytes of payload.
                    while (written < length) {
                        if (callDepth == -1466724286) {
                            throw new IllegalStateException();
                        }
                        int nextSector = 0;
                        // While reusing, the current sector's header is read to learn where the
                        // old chain continues.
                        if (overwrite) {
                            if (callDepth == -1466724286) {
                                throw new IllegalStateException();
                            }
                            this.dataFile.seek(520L * currentSector);
                            int blockId;
                            int blockChunk;
                            int storedNext;
                            int blockStore;
                            if (id > '\uffff') {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                this.dataFile.read(sectorBuffer, 0, 10, -618371857);
                                blockId = ((sectorBuffer[0] & 255) << 24) + ((sectorBuffer[1] & 255) << 16) + ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                                blockChunk = ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
                                storedNext = ((sectorBuffer[6] & 255) << 16) + ((sectorBuffer[7] & 255) << 8) + (sectorBuffer[8] & 255);
                                blockStore = sectorBuffer[9] & 255;
                            } else {
                                this.dataFile.read(sectorBuffer, 0, 8, -1740928302);
                                blockId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                                blockChunk = (sectorBuffer[3] & 255) + ((sectorBuffer[2] & 255) << 8);
                                storedNext = (sectorBuffer[6] & 255) + (((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8));
                                blockStore = sectorBuffer[7] & 255;
                            }

                            // A sector from another record or out of order ends the reuse attempt.
                            // Sectors already rewritten in this call stay rewritten, but the index
                            // entry is only updated once the whole write finishes.
                            if (id != blockId || blockChunk != chunk) {
                                return false;
                            }

                            if (callDepth == -1466724286) {
                                throw new IllegalStateException();
                            }

                            if (blockStore != this.storeId * 1938598825) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                return false;
                            }

                            // A stored link must be non-negative and within the data file before
                            // it is followed.
                            if (storedNext < 0) {
                                return false;
                            }

                            if (callDepth == -1466724286) {
                                throw new IllegalStateException();
                            }

                            if (storedNext > this.dataFile.length((byte) 4) / 520L) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                return false;
                            }

                            nextSector = storedNext;
                        }

                        // no following sector in the chain: append a new one at the end of the data file
                        if (0 == nextSector) {
                            // Once past the old chain every later sector is new, so headers are no
                            // longer read back.
                            overwrite = false;
                            this.dataFile.flush(1452247166);
                            nextSector = (int) ((this.dataFile.getFile((byte) -36).length() + 519L) / 520L);
                            if (0 == nextSector) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                ++nextSector;
                            }

                            // The current sector may itself lie at the end of the file and not be
                            // written yet, so the rounded-up end equals it. Moving one further
                            // keeps the sector from linking to itself.
                            if (currentSector == nextSector) {
                                ++nextSector;
                            }
                        }

                        int count;
                        if (id > '\uffff') {
                            // When the rest fits in this sector, the link becomes 0 to end the
                            // chain.
                            if (length - written <= 510) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                nextSector = 0;
                            }

                            // 10-byte header, big-endian: id in 4 bytes, chunk in 2, next sector
                            // in 3, store id in 1.
                            sectorBuffer[0] = (byte) (id >> 24);
                            sectorBuffer[1] = (byte) (id >> 16);
                            sectorBuffer[2] = (byte) (id >> 8);
                            sectorBuffer[3] = (byte) id;
                            sectorBuffer[4] = (byte) (chunk >> 8);
                            sectorBuffer[5] = (byte) chunk;
                            sectorBuffer[6] = (byte) (nextSector >> 16);
                            sectorBuffer[7] = (byte) (nextSector >> 8);
                            sectorBuffer[8] = (byte) nextSector;
                            sectorBuffer[9] = (byte) (1938598825 * this.storeId);
                            this.dataFile.seek(currentSector * 520L);
                            BufferedFile.write(this.dataFile, sectorBuffer, 0, 10, 217824781);
                            count = length - written;
                            if (count > 510) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                count = 510;
                            }

                            // The payload follows the header directly in the same sector.
                            BufferedFile.write(this.dataFile, data, written, count, -1594276848);
                            written += count;
                        } else {
                            // A 1000-byte record with a small id writes 512 bytes with a link,
                            // then the last 488 with link 0.
                            if (length - written <= 512) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                nextSector = 0;
                            }

                            // 8-byte header: id in 2 bytes, chunk in 2, next sector in 3, store id
                            // in 1.
                            sectorBuffer[0] = (byte) (id >> 8);
                            sectorBuffer[1] = (byte) id;
                            sectorBuffer[2] = (byte) (chunk >> 8);
                            sectorBuffer[3] = (byte) chunk;
                            sectorBuffer[4] = (byte) (nextSector >> 16);
                            sectorBuffer[5] = (byte) (nextSector >> 8);
                            sectorBuffer[6] = (byte) nextSector;
                            sectorBuffer[7] = (byte) (this.storeId * 1938598825);
                            this.dataFile.seek(520L * currentSector);
                            BufferedFile.write(this.dataFile, sectorBuffer, 0, 8, -1556546202);
                            count = length - written;
                            if (count > 512) {
                                if (callDepth == -1466724286) {
                                    throw new IllegalStateException();
                                }
                                count = 512;
                            }

                            BufferedFile.write(this.dataFile, data, written, count, -1478887266);
                            written += count;
                        }

                        // The link just written becomes the sector of the next pass, and the chunk
                        // number grows by one to match.
                        currentSector = nextSector;
                        ++chunk;
                    }

                    // The index entry is written only after every sector: 3-byte length then
                    // 3-byte first sector at byte id * 6. Readers see the new chain only once it
                    // is complete.
                    sectorBuffer[0] = (byte) (length >> 16);
                    sectorBuffer[1] = (byte) (length >> 8);
                    sectorBuffer[2] = (byte) length;
                    sectorBuffer[3] = (byte) (firstSector >> 16);
                    sectorBuffer[4] = (byte) (firstSector >> 8);
                    sectorBuffer[5] = (byte) firstSector;
                    this.indexFile.seek(id * 6);
                    BufferedFile.write(this.indexFile, sectorBuffer, 0, 6, -532751804);
                    return true;
                } catch (IOException e) {
                    // I/O errors give false, so the caller can try again by appending.
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tz.ae(" + ')');
        }
    }

   /**
    * Gives the store id as a decimal string, the same text as getIdString.
    */
   @Override
   public String toString() {
      try {
         return "" + this.storeId * 1938598825;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tz.toString(" + ')');
        }
    }

    /**
     * Gives the same results as readRecord, so a missing, oversized or broken record yields null.
     * It also throws IllegalStateException when callDepth is 254946293 and rethrows runtime
     * exceptions through ErrorWrapper.wrap.
     */
    public byte[] readChain(int id, int callDepth) {
        try {
            synchronized (this.dataFile) {
                try {
                    if (this.indexFile.length((byte) 94) < (long) (6 + id * 6)) {
                        if (callDepth == 254946293) {
                            throw new IllegalStateException();
                        }
                        return null;
                    }

                    this.indexFile.seek(id * 6);
                    this.indexFile.read(sectorBuffer, 0, 6, 2100451533);
                    // Length and first sector use the same 3-byte big-endian layout that
                    // writeBlocks writes.
                    int size = ((sectorBuffer[0] & 255) << 16) + ((sectorBuffer[1] & 255) << 8) + (sectorBuffer[2] & 255);
                    int sector = ((sectorBuffer[3] & 255) << 16) + ((sectorBuffer[4] & 255) << 8) + (sectorBuffer[5] & 255);
                    if (size >= 0) {
                        if (size > this.maxBlocks * 1532674131) {
                            if (callDepth == 254946293) {
                                throw new IllegalStateException();
                            }
                            return null;
                        }

                        if (sector > 0) {
                            if (callDepth == 254946293) {
                                throw new IllegalStateException();
                            }

                            if ((long) sector > this.dataFile.length((byte) 7) / 520L) {
                                if (callDepth == 254946293) {
                                    throw new IllegalStateException();
                                }
                                return null;
                            }

                            byte[] data = new byte[size];
                            int offset = 0;
                            int chunk = 0;

                            // Each pass reads one sector, checks its header against the id, the
                            // expected chunk and the store, then copies its payload.
                            while (offset < size) {
                                if (callDepth == 254946293) {
                                    throw new IllegalStateException();
                                }

                                if (0 == sector) {
                                    if (callDepth == 254946293) {
                                        throw new IllegalStateException();
                                    }
                                    return null;
                                }

                                this.dataFile.seek(sector * 520L);
                                int remaining = size - offset;
                                int headerSize;
                                int blockId;
                                int blockChunk;
                                int nextSector;
                                int blockStore;
                                if (id > '\uffff') {
                                    if (remaining > 510) {
                                        if (callDepth == 254946293) {
                                            throw new IllegalStateException();
                                        }
                                        remaining = 510;
                                    }

                                    headerSize = 10;
                                    this.dataFile.read(sectorBuffer, 0, headerSize + remaining, -442291327);
                                    blockId = ((sectorBuffer[0] & 255) << 24) + ((sectorBuffer[1] & 255) << 16) + ((sectorBuffer[2] & 255) << 8) + (sectorBuffer[3] & 255);
                                    blockChunk = (sectorBuffer[5] & 255) + ((sectorBuffer[4] & 255) << 8);
                                    nextSector = ((sectorBuffer[7] & 255) << 8) + ((sectorBuffer[6] & 255) << 16) + (sectorBuffer[8] & 255);
                                    blockStore = sectorBuffer[9] & 255;
                                } else {
                                    if (remaining > 512) {
                                        if (callDepth == 254946293) {
                                            throw new IllegalStateException();
                                        }
                                        remaining = 512;
                                    }

                                    headerSize = 8;
                                    this.dataFile.read(sectorBuffer, 0, remaining + headerSize, 1835172961);
                                    blockId = ((sectorBuffer[0] & 255) << 8) + (sectorBuffer[1] & 255);
                                    blockChunk = (sectorBuffer[3] & 255) + ((sectorBuffer[2] & 255) << 8);
                                    nextSector = (sectorBuffer[6] & 255) + (((sectorBuffer[4] & 255) << 16) + ((sectorBuffer[5] & 255) << 8));
                                    blockStore = sectorBuffer[7] & 255;
                                }

                                if (blockId != id || blockChunk != chunk) {
                                    return null;
                                }

                                if (blockStore != this.storeId * 1938598825) {
                                    if (callDepth == 254946293) {
                                        throw new IllegalStateException();
                                    }
                                    return null;
                                }

                                if (nextSector < 0) {
                                    return null;
                                }

                                if (callDepth == 254946293) {
                                    throw new IllegalStateException();
                                }

                                if (nextSector > this.dataFile.length((byte) 98) / 520L) {
                                    return null;
                                }

                                // The copy stops at headerSize + remaining, so only the bytes
                                // still needed leave the last sector.
                                int end = headerSize + remaining;

                                for (int pos = headerSize; pos < end; ++pos) {
                                    data[offset++] = sectorBuffer[pos];
                                }

                                sector = nextSector;
                                ++chunk;
                            }

                            return data;
                        }

                        // A first sector of 0 means the record has no chain.
                        return null;
                    }

                    return null;
                } catch (IOException e) {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "tz.aq(" + ')');
        }
    }

    public String getIdLabel() {
        return "" + 572861865 * this.storeId;
    }

    public String getIdName() {
        return "" + 548715443 * this.storeId;
    }

    public static String describeId(SectorStore store) {
        return store == null ? store.getIdName() : "" + -471625538 * store.storeId;
    }

    public String getIdString() {
        return "" + this.storeId * 1938598825;
    }

   /**
    * Checks the length the same way as writeRecord, tries to reuse the chain, then appends. It
    * neither checks callDepth nor wraps exceptions.
    */
   public boolean putRecord(int id, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= this.maxBlocks * 1532674131) {
            boolean success = this.writeBlocks(id, data, length, true, 251046592);
            if(!success) {
               success = this.writeBlocks(id, data, length, false, -1465246963);
            }

            return success;
         } else {
            throw new IllegalArgumentException("" + 1938598825 * this.storeId + -1630976179 + id + -990459896 + length);
         }
      }
   }

   /**
    * Returns a copy of the cached sprite for spriteId when client.spriteCache has one. Otherwise
    * it asks SocketConnection.loadChunk to load the group and archive, and returns null if that
    * fails. On success it builds a Sprite from element 0 of static arrays set elsewhere, then
    * clears those arrays.
    */
   public static Sprite loadSprite(ArchiveLoader spriteGroup, int spriteId, int spriteFileId, int interlace) {
      SpritePixels cached = (SpritePixels) client.spriteCache.get(spriteId);
       if (cached != null) {
           return ((Sprite) cached).copy();
       } else {
           int depth = spriteFileId;
           int archiveId = spriteId;
           ArchiveLoader group = spriteGroup;
           int guard = 1868884327;

           int index;
           try {
               Sprite result;
               if (!SocketConnection.loadChunk(group, archiveId, depth, 980852643)) {
                   if (guard <= 940396488) {
                       throw new IllegalStateException();
                   }
                   result = null;
               } else {
                   Sprite sprite = new Sprite();
                   sprite.width = -1339996551 * ModelLoader.baseVersion;
                   sprite.height = 970182197 * FrameHeader.canvasHeight;
                   sprite.offsetX = ModelLoader.frameIds[0];
                   sprite.offsetY = ChatRegistry.sortedIds[0];
                   sprite.subWidth = FrameSizes.widths[0];
                   sprite.subHeight = ModelLoader.frameHeights[0];
                   // One palette index per pixel, so a 4 by 3 sprite needs 12 indices.
                   int pixelCount = sprite.subHeight * sprite.subWidth;
                   byte[] indices = MessageFactory.packedBytes[0];
                   sprite.pixels = new int[pixelCount];

                   // map palette indices to colours
                   for (index = 0; index < pixelCount; ++index) {
                       if (guard <= 940396488) {
                           throw new IllegalStateException();
                       }
                       // & 255 reads the byte as unsigned, so the palette needs entries for
                       // indices up to 255 that appear.
                       sprite.pixels[index] = PaletteHolder.palette[indices[index] & 255];
                   }

                   // Clearing these statics means each successful loadChunk must fill them again
                   // before another sprite is built.
                   ModelLoader.frameIds = null;
                   ChatRegistry.sortedIds = null;
                   FrameSizes.widths = null;
                   ModelLoader.frameHeights = null;
                   PaletteHolder.palette = null;
                   MessageFactory.packedBytes = (byte[][]) null;
                   result = sprite;
               }

               return result;
           } catch (RuntimeException e) {
               throw ErrorWrapper.wrap(e, "tz.ae(" + ')');
           }
       }
    }

   /**
    * Same steps as putRecord: checks the length, tries to rewrite the chain in place, then appends
    * a new chain.
    */
   public boolean storeRecord(int id, byte[] data, int length) {
      synchronized(this.dataFile) {
         if(length >= 0 && length <= this.maxBlocks * 1532674131) {
            boolean success = this.writeBlocks(id, data, length, true, 251046592);
            if(!success) {
               success = this.writeBlocks(id, data, length, false, -1465246963);
            }

            return success;
         } else {
            throw new IllegalArgumentException("" + 1938598825 * this.storeId + -1630976179 + id + -990459896 + length);
         }
      }
   }
}
