/*
 * Holds six integer bounds (base x, y and z plus width, height and depth), each stored multiplied
 * by a fixed constant and written by setBounds or setAll. It also hosts static helpers that stop
 * the shared ServiceHolder instance, turn a byte into a char, and read a LinkedFlag's enabled
 * value.
 */
package unnamed;

public class ViewSettings {

	int baseY;
	int baseZ;
	int width;
	static final int SIZE_249 = 249;
	int baseX;
	int height;
	public static final int FLAG_1 = 1;
	static final int SIZE_145 = 145;
	static final int SIZE_21 = 21;
	int depth;
	public static final int SIZE_27 = 27;

	public static void shutdownService(byte dummy) {
		try {
			ServiceHolder.instance.stop();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "da.aq(" + ')');
		}
	}

	/**
	 * Each value is stored times its multiplier; the dummy is ignored.
	 */
	void setBounds(int x, int y, int z, int w, int h, int d, int dummy) {
		try {
			this.baseX = 1462873925 * x;
			this.baseY = -1420599833 * y;
			this.baseZ = -616472977 * z;
			this.width = w * 158413325;
			this.height = h * 928717191;
			this.depth = d * -1751717233;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "da.aq(" + ')');
		}
	}

	/**
	 * Byte 0 throws an IllegalArgumentException carrying the hex code. Bytes 128–159 are remapped
	 * through CharFold.table[code-128], and a zero entry becomes 63 ('?'). Every other byte is
	 * returned unchanged as a char, so byte -1 gives char 255.
	 */
	public static char decodeCp1252Char(byte value, byte dummy) {
		try {
			int code = value & 255;
			if (0 == code) {
				if (dummy != 0) {
					throw new IllegalStateException();
				} else {
					throw new IllegalArgumentException("" + Integer.toString(code, 16));
				}
			} else {
				if (code >= 128) {
					if (dummy != 0) {
						throw new IllegalStateException();
					}

					if (code < 160) {
						if (dummy != 0) {
							throw new IllegalStateException();
						}

						code = CharFold.table[code - 128];
						if (code == 0) {
							if (dummy != 0) {
								throw new IllegalStateException();
							}

							code = 63;
						}
					}
				}

				return (char) code;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "da.aj(" + ')');
		}
	}

	/**
	 * Overwrites all six bounds directly. The multipliers for baseZ, height and depth match
	 * those used in setBounds.
	 */
	public static void setAll(ViewSettings vs, int baseX, int baseY, int baseZ, int width, int height, int depth) {
		if (vs == null) {
			vs.setBounds(baseX, baseX, baseX, baseX, baseX, baseX, baseX);
		}

		vs.baseX = baseX * 1462873925;
		vs.baseY = baseY * -1420599833;
		vs.baseZ = baseZ * -616472977;
		vs.width = width * 158413325;
		vs.height = height * 928717191;
		vs.depth = depth * -1751717233;
	}

	/**
	 * Reads the flag as it stands, without refreshing a non-null instance.
	 */
	public static boolean peekLinkedValue(LinkedFlag kv) {
		if (kv == null) {
			kv.refresh();
		}

		return kv.enabled;
	}

	ViewSettings() {
	}
}
