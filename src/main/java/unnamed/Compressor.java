/*
 * Each of the five filter methods ignores what its name says and does the same work. It builds a
 * challenge from the input and tries nonces from zero upward until the checker accepts one. It
 * then returns a new buffer that holds only that nonce. The two static helpers have nothing to do
 * with filtering: one zeroes an item's pending field, the other reports a renderer's loaded flag.
 */
package unnamed;

public class Compressor implements DataFilter {

	public static void clearPending(ItemDefinition definition) {
		if (1 == definition.stackable * 961914871) {
			definition.pending = 0;
		}
	}

	@Override
	public Buffer transform(Buffer input) {
		Buffer output = new Buffer(100);
		this.compressInto(input, output);
		return output;
	}

	@Override
	public Buffer decompress(Buffer input) {
		Buffer output = new Buffer(100);
		this.compressInto(input, output);
		return output;
	}

	// Counts up until the checker accepts the value, then writes it out
	void compressInto(Buffer input, Buffer output) {
		ProofOfWorkChallenge key = new ProofOfWorkChallenge(input);
		NonceChecker checker = new NonceChecker(key);

		long nonce;
		// The search has no upper bound and ends only when accepts returns true, so its cost grows
		// with the challenge.
		for(nonce = 0L; !checker.accepts(key.getId(), ProofOfWorkChallenge.toKeyString(key), nonce); ++nonce) {
		}

		output.writeLongBe8(nonce);
	}

	@Override
	public Buffer decode(Buffer input) {
		Buffer output = new Buffer(100);
		this.compressInto(input, output);
		return output;
	}

	public static boolean isFlagged(MapRegionRenderer renderer) {
		return renderer.loaded;
	}

	@Override
	public Buffer compress(Buffer input) {
		Buffer output = new Buffer(200869913);
		this.compressInto(input, output);
		return output;
	}

	Compressor() {
	}

	@Override
	public Buffer encode(Buffer input) {
		Buffer output = new Buffer(100);
		this.compressInto(input, output);
		return output;
	}

}
