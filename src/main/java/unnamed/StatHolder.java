package unnamed;

/**
 * Holds the LookupSource that gives the width of the model ids in definitions
 * (Buffer.readTypedValueAlt); the one source there is, FixedWidthSource, answers the 4-byte
 * width for every id.
 */
public class StatHolder {

	static final StatHolder INSTANCE = new StatHolder();

	final LookupSource source = new FixedWidthSource();
}
