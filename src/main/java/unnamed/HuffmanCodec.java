/*
 * Builds a prefix code from per-symbol bit lengths and uses it to pack bytes into a bitstream and
 * to unpack them again. The constructor fills codes with each symbol's bit pattern, left-aligned
 * in an int, and builds the flat array tree. The encode variants read codes and codeLengths and
 * write bits MSB-first. decode and decodeWith walk tree one bit at a time. The static helpers read
 * a map position from a packet, release a shared resource and delegate a key comparison; they
 * touch none of the codec state.
 */
package unnamed;

public class HuffmanCodec
{
	/**
	 * Codes are held left-aligned in a 32-bit int, so no length can exceed this.
	 */
	static final int MAX_CODE_LENGTH = 32;
	/**
	 * Bit length per symbol, indexed by byte value; 0 means the symbol has no code and every
	 * encode variant throws on it.
	 */
	byte[] codeLengths;
	/**
	 * Flat tree: at an internal index n the 0-child is n + 1 and tree[n] holds the index of the
	 * 1-child; a leaf holds ~symbol, which is always negative.
	 */
	int[] tree;
	/**
	 * Each symbol's code in the top codeLengths[symbol] bits of the int, with the lower bits zero.
	 */
	int[] codes;
	static final int SYMBOL_LIMIT = 61;
	public static final int BLOCK_SIZE = 68;
	static final int BUFFER_SIZE = 49;
	public static final int HEADER_SIZE = 12;
	/**
	 * Indexed by length 0..32, so bounds[b - 1] is valid even for b = 1.
	 */
	static final int TABLE_SIZE = MAX_CODE_LENGTH + 1;

	/**
	 * Writes each input byte's code MSB-first from byte outOffset, ORing into a byte left partly
	 * filled by the previous symbol of this call. Returns the bytes used, counting a partial last
	 * byte: outOffset 0 and 13 bits in total give (13 + 7) >> 3 = 2.
	 */
	int encode(byte[] input, int offset, int length, byte[] output, int outOffset)
	{
		int carry = 0;
		// Absolute bit position in output.
		int bitPos = outOffset << 3;
		int end = offset + length;
		while (offset < end)
		{
			int sym = input[offset] & 0xff;
			int code = codes[sym];
			byte len = codeLengths[sym];
			// The exception message is the symbol value.
			if (len == 0) throw new RuntimeException(sym + "");
			int byteIdx = bitPos >> 3;
			int bitIdx = bitPos & 7;

			// keep the partly filled byte only when not byte-aligned
			carry = (carry & (-bitIdx >> 31)) | (code >>> (bitIdx += 24));
			// bitIdx now holds the bit offset plus 24, so lastIdx is the byte holding the code's
			// last bit: offset 5 with length 6 gives byteIdx + (10 >> 3) = byteIdx + 1.
			int lastIdx = byteIdx + ((bitIdx + len - 24 - 1) >> 3);

			// The first byte gets the top 8 - bitIdx code bits under any bits already there;
			// offset 5 puts the code's top 3 bits in the byte's low 3 bits.
			output[byteIdx] = (byte) carry;
			if (byteIdx < lastIdx)
			{
				// Each further byte takes the next 8 code bits; carry keeps the last byte written
				// so the next symbol can OR into it.
				output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
				if (byteIdx < lastIdx)
				{
					output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
					if (byteIdx < lastIdx)
					{
						output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
						if (byteIdx < lastIdx)
						{
							output[++byteIdx] = (byte) (carry = code << -bitIdx);
						}
					}
				}
			}
			bitPos += len;
			offset++;
		}
		return ((bitPos + 7) >> 3) - outOffset;
	}

	/**
	 * Assigns codes in symbol order, with bounds[b] holding the next free b-bit code,
	 * left-aligned. Lengths {1, 2, 2} give codes 0, 10 and 11 and tree [2, -1, 4, -2, -3]: bit 0
	 * at the root reaches leaf 1, and bit 1 reaches index 2, whose 0-child 3 and 1-child 4 are
	 * leaves.
	 */
	public HuffmanCodec(byte[] codeLengths)
	{
		int length = codeLengths.length;
		this.codes = new int[length];
		this.codeLengths = codeLengths;
		int[] bounds = new int[TABLE_SIZE];
		this.tree = new int[8];
		int treeSize = 0;
		for (int symbol = 0; symbol < length; ++symbol)
		{
			byte b = codeLengths[symbol];
			if (b == 0) continue;
			// The lowest bit of a left-aligned b-bit code, so setting it adds one to the code.
			int bit = 1 << (32 - b);
			int row = bounds[b];
			this.codes[symbol] = row;
			int newRow;
			// If that bit is clear, the next code is row with it set. Shorter lengths whose bound
			// equals row are also advanced, so they cannot reuse this prefix. One whose own last
			// bit is already set takes the next shorter bound instead, and the walk stops there.
			// If the bit was set, the next code comes from length b - 1.
			if (0 == (row & bit))
			{
				newRow = row | bit;
				for (int k = b - 1; k >= 1; --k)
				{
					int other = bounds[k];
					if (other != row) break;
					int otherBit = 1 << (32 - k);
					if (0 != (other & otherBit))
					{
						bounds[k] = bounds[k - 1];
						break;
					}
					bounds[k] = other | otherBit;
				}
			}
			else newRow = bounds[b - 1];
			bounds[b] = newRow;
			// row is now a whole code, so no longer code may begin with it; longer lengths waiting
			// on row move to newRow.
			for (int k = b + 1; k <= MAX_CODE_LENGTH; ++k)
			{
				if (row == bounds[k]) bounds[k] = newRow;
			}
			int node = 0;
			for (int depth = 0; depth < b; ++depth)
			{
				int mask = Integer.MIN_VALUE >>> depth;
				// On a 1 bit, follow the stored pointer, or create it at treeSize when it is still
				// 0; on a 0 bit, step to the next index.
				if (0 != (row & mask))
				{
					if (0 == this.tree[node]) this.tree[node] = treeSize;
					node = this.tree[node];
				}
				else ++node;
				// Doubling keeps node inside the array before it is read or written.
				if (node >= this.tree.length)
				{
					int[] grown = new int[2 * this.tree.length];
					for (int j = 0; j < this.tree.length; ++j)
					{
						grown[j] = this.tree[j];
					}
					this.tree = grown;
				}
			}
			// leaves hold the complemented symbol
			this.tree[node] = ~symbol;
			// treeSize stays one past the highest index used, so new subtrees never overlap
			// existing entries.
			if (node >= treeSize)
			{
				treeSize = node + 1;
			}
		}
	}

	/**
	 * Walks tree from the root one input bit at a time, MSB-first. On each leaf it emits a symbol
	 * and restarts at the root, and it stops after count symbols. Returns the input bytes
	 * consumed, counting the partly used last byte. A count of 0 returns 0 without reading input.
	 * With mode below 1 none of the mode checks throw.
	 */
	int decode(byte[] input, int offset, byte[] output, int outOffset, int count, byte mode)
	{
		try
		{
			if (0 == count)
			{
				if (mode >= 1) throw new IllegalStateException();
				return 0;
			}
			int node = 0;
			// Output index at which decoding stops.
			int limit = count + outOffset;
			int pos = offset;
			while (true)
			{
				byte current = input[pos];
				int v;
				// The byte is signed, so a negative value means its top bit is set.
				if (current < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				// A negative entry is a leaf holding ~symbol.
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit) break;
					node = 0;
				}
				if (0 != (current & 0x40)) node = this.tree[node];
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit) break;
					node = 0;
				}
				if ((current & 0x20) != 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit)
					{
						if (mode >= 1) throw new IllegalStateException();
						break;
					}
					node = 0;
				}
				if (0 != (current & 0x10)) node = this.tree[node];
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit)
					{
						if (mode >= 1) throw new IllegalStateException();
						break;
					}
					node = 0;
				}
				if ((current & 0x8) != 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit) break;
					node = 0;
				}
				if (0 != (current & 0x4))
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit)
					{
						if (mode >= 1) throw new IllegalStateException();
						break;
					}
					node = 0;
				}
				if ((current & 0x2) != 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit)
					{
						if (mode >= 1) throw new IllegalStateException();
						break;
					}
					node = 0;
				}
				if ((current & 0x1) != 0)
				{
					if (mode >= 1) throw new IllegalStateException();
					node = this.tree[node];
				}
				else ++node;
				if ((v = this.tree[node]) < 0)
				{
					output[outOffset++] = (byte) ~v;
					if (outOffset >= limit)
					{
						if (mode >= 1) throw new IllegalStateException();
						break;
					}
					node = 0;
				}
				++pos;
			}
			// pos is the byte holding the last bit used, hence the + 1.
			return 1 + pos - offset;
		}
		catch (RuntimeException e)
		{
			// Any runtime failure is rethrown wrapped with a method tag, including index errors
			// from input that ends before count symbols are found.
			throw ErrorWrapper.wrap(e, "jx.ah(" + ')');
		}
	}

	/**
	 * Same bit packing as encode, step for step, with the same result.
	 */
	int encodeMasked(byte[] input, int offset, int length, byte[] output, int outOffset)
	{
		int carry = 0;
		int bitPos = outOffset << 3;
		int end = offset + length;
		while (offset < end)
		{
			int sym = input[offset] & 0xff;
			int code = codes[sym];
			byte len = codeLengths[sym];
			if (len == 0) throw new RuntimeException(sym + "");
			int byteIdx = bitPos >> 3;
			int bitIdx = bitPos & 7;

			carry = (carry & (-bitIdx >> 31)) | (code >>> (bitIdx += 24));
			int lastIdx = byteIdx + ((bitIdx + len - 24 - 1) >> 3);

			output[byteIdx] = (byte) carry;
			if (byteIdx < lastIdx)
			{
				output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
				if (byteIdx < lastIdx)
				{
					output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
					if (byteIdx < lastIdx)
					{
						output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
						if (byteIdx < lastIdx)
						{
							output[++byteIdx] = (byte) (carry = code << -bitIdx);
						}
					}
				}
			}
			bitPos += len;
			offset++;
		}
		return ((bitPos + 7) >> 3) - outOffset;
	}

	/**
	 * Casts both keys to LookupKey, so any other type throws ClassCastException, then returns the
	 * table's comparison.
	 */
	public static int lookup(LookupKeyComparator table, Object key1, Object key2)
	{
		if (table == null) table.checkKeys(key1, key1);
		return table.compareKeys((LookupKey) key1, (LookupKey) key2, (byte) 41);
	}

	/**
	 * Same bit packing as encode, step for step, with the same result.
	 */
	int encodeChunk(byte[] input, int offset, int length, byte[] output, int outOffset)
	{
		int carry = 0;
		int bitPos = outOffset << 3;
		int end = offset + length;
		while (offset < end)
		{
			int sym = input[offset] & 0xff;
			int code = codes[sym];
			byte len = codeLengths[sym];
			if (len == 0) throw new RuntimeException(sym + "");
			int byteIdx = bitPos >> 3;
			int bitIdx = bitPos & 7;

			carry = (carry & (-bitIdx >> 31)) | (code >>> (bitIdx += 24));
			int lastIdx = byteIdx + ((bitIdx + len - 24 - 1) >> 3);

			output[byteIdx] = (byte) carry;
			if (byteIdx < lastIdx)
			{
				output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
				if (byteIdx < lastIdx)
				{
					output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
					if (byteIdx < lastIdx)
					{
						output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
						if (byteIdx < lastIdx)
						{
							output[++byteIdx] = (byte) (carry = code << -bitIdx);
						}
					}
				}
			}
			bitPos += len;
			offset++;
		}
		return ((bitPos + 7) >> 3) - outOffset;
	}

	/**
	 * Packs bits exactly as encode does. The added mode checks throw only when mode reaches the
	 * fixed threshold, and failures are rethrown wrapped with a method tag.
	 */
	int encodeChecked(byte[] input, int offset, int length, byte[] output, int outOffset, int mode)
	{
		try
		{
			int carry = 0;
			int bitPos = outOffset << 3;
			int end = offset + length;
			while (offset < end)
			{
				int sym = input[offset] & 0xff;
				int code = codes[sym];
				byte len = codeLengths[sym];
				if (len == 0)
				{
					if (mode >= 1172082128) throw new IllegalStateException();
					throw new RuntimeException(sym + "");
				}
				int byteIdx = bitPos >> 3;
				int bitIdx = bitPos & 7;

				carry = (carry & (-bitIdx >> 31)) | (code >>> (bitIdx += 24));
				int lastIdx = byteIdx + ((bitIdx + len - 24 - 1) >> 3);

				output[byteIdx] = (byte) carry;
				if (byteIdx < lastIdx)
				{
					output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
					if (byteIdx >= lastIdx)
					{
						if (mode >= 1172082128) throw new IllegalStateException();
					}
					else
					{
						output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
						if (byteIdx >= lastIdx)
						{
							if (mode >= 1172082128) throw new IllegalStateException();
						}
						else
						{
							output[++byteIdx] = (byte) (carry = code >>> (bitIdx -= 8));
							if (byteIdx >= lastIdx)
							{
								if (mode >= 1172082128) throw new IllegalStateException();
							}
							else
							{
								output[++byteIdx] = (byte) (carry = code << -bitIdx);
							}
						}
					}
				}
				bitPos += len;
				offset++;
			}
			return ((bitPos + 7) >> 3) - outOffset;
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "jx.aq(" + ')');
		}
	}

	/**
	 * Static form of decode with the codec passed in, no mode checks and no error wrapping; it has
	 * the same return value and stopping rule.
	 */
	public static int decodeWith(HuffmanCodec codec, byte[] input, int offset, byte[] output, int outOffset, int count)
	{
		if (codec == null) return codec.encodeChunk(input, offset, offset, input, offset);
		// Nothing is read when no symbols are wanted.
		if (0 == count) return 0;
		int node = 0;
		int limit = count + outOffset;
		int pos = offset;
		while (true)
		{
			byte current = input[pos];
			int v;
			if (current < 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if ((current & 0x40) != 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if ((current & 0x20) != 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if (0 != (current & 0x10)) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if ((current & 0x8) != 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if (0 != (current & 0x4)) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if ((current & 0x2) != 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			if ((current & 0x1) != 0) node = codec.tree[node];
			else ++node;
			if ((v = codec.tree[node]) < 0)
			{
				output[outOffset++] = (byte) ~v;
				if (outOffset >= limit) break;
				node = 0;
			}
			++pos;
		}
		// Counts the partly used last byte, as decode does.
		return 1 + pos - offset;
	}

	/**
	 * Reads x and then y in stream order between client.beginPacket and client.endPacket. It
	 * positions client.mapRegion at x and y and then starts the map load for the same values.
	 */
	static final void handleRegionUpdate(BitPacketBuffer buffer, int unused)
	{
		client.beginPacket(buffer);
		try
		{
			buffer.beginRead(-1176250697);
			int x = buffer.readValue(-2086061363);
			int y = buffer.readValue(-2113871166);
			client.mapRegion.setPosition(x, y, 2005085858);
			ClientUtils.beginMapLoad(client.mapRegion, x, y, false, (byte) -102);
			// Reached only if every step above succeeded; otherwise the error is rethrown wrapped.
			client.endPacket(buffer);
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "jx.cb(" + ')');
		}
	}

	/**
	 * Delegates to the shared ResourceHolder instance and rethrows any runtime failure wrapped
	 * with a tag.
	 */
	public static void release(int unused)
	{
		try
		{
			ResourceHolder.instance.release();
		}
		catch (RuntimeException e)
		{
			throw ErrorWrapper.wrap(e, "jx.ah(" + ')');
		}
	}

	/**
	 * The form the chat readers call (PacketStringCodec.codec.decodeInto): the same as decode.
	 */
	int decodeInto(byte[] input, int offset, byte[] output, int outOffset, int count, byte mode)
	{
		return decode(input, offset, output, outOffset, count, mode);
	}

	/**
	 * The form the settings writer calls (StringCodec.instance.encode, with its trailing guard):
	 * the same as encodeChecked.
	 */
	int encode(byte[] input, int offset, int length, byte[] output, int outOffset, int mode)
	{
		// mode is passed on unchanged, so encodeChecked's threshold rule applies here as well.
		return encodeChecked(input, offset, length, output, outOffset, mode);
	}
}
