package unnamed;

/**
 * Integer wire formats that Buffer.readValue can be told to read. The id is the width kind the
 * typed reads use (0 signed byte, 1 unsigned byte, 2 signed short, 3 unsigned short, 4 signed
 * 24-bit, 5 unsigned 24-bit, 6 int); STANDARD is the plain 4-byte int.
 */
public enum ReadFormats {
	STANDARD(6);

	final int id;

	ReadFormats(int id) {
		this.id = id;
	}
}
