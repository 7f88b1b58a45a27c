package unnamed;

/**
 * Holds the LookupSource that gives the width of the model ids in definitions
 * (Buffer.readTypedValueAlt); the one source there is, FixedWidthSource, answers the 4-byte
 * width for every id.
 */
public class ModelIdFormat {

	static final ModelIdFormat INSTANCE = new ModelIdFormat();

	final LookupSource source = new FixedWidthSource();
}
