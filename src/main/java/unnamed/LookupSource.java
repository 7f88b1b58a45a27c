package unnamed;

/**
 * Source of the value width (a Tier) that Buffer's typed reads and writes go by: lookup(id) gives
 * the width for an id, primary() and secondary() the two default widths.
 */
public interface LookupSource {

	Tier lookup(int id);

	Tier primary();

	Tier secondary();

	/** A third default width. */
	Tier tertiary();

	/** Same as lookup(id). */
	default Tier get(int id) {
		return lookup(id);
	}
}
