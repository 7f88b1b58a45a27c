/*
 * Holds five int state fields and three static helpers: a fixed-point weighted blend, a setup step
 * that stores three archive loaders and fills two check values in a shared profile, and a string
 * splitter that returns its pieces in a CountSource. The helpers do not touch the instance fields,
 * and each wraps any RuntimeException through ErrorWrapper with a short tag.
 */
package unnamed;

import java.util.Arrays;

public class StateBlock {

	public int stateA;
	public int stateB;
	public int stateC;
	public int stateD;
	public int stateE;


	/**
	 * Sums the two products and shifts right by 16, treating the weights as 16.16 fixed point. For
	 * example, factors 100 and 200 with weights 32768 each give (3276800 + 6553600) >> 16 = 150.
	 * The products are int and wrap past 2^31.
	 */
	static final int blendWeights(final int firstFactor, final int secondFactor, final int firstWeight, final int secondWeight, byte guard) {
		try {
			return (firstWeight * firstFactor + secondFactor * secondWeight) >> 16;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nh.aq(" + ')');
		}
	}

	public static void initContext(ArchiveLoader archiveRef, ArchiveLoader archive, ArchiveLoader fileStore, byte guard) {
		try {
			VerticalAnchor.archiveRef = archiveRef;
			CacheUtil4.archive = archive;
			HitsplatDefinition.fileStore = fileStore;
			IntegrityValues profile = SceneTileObject.sRenderer;
			// Arrays.hashCode returns 0 for a null signer array, so an unsigned class contributes
			// only 1354547968 here. The assertion term adds 0 when $assertionsOff is true and -1
			// times -395862016 otherwise.
			profile.signerCheck = (Arrays.hashCode(ClientHolder.activeClient.signedObject.getClass().getSigners()) >> 2) * -824089984 + 1354547968
					+ ((client.$assertionsOff ? 1 : 0) - 1) * -395862016;
			profile.clientCheck = client.computeCheck();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nh.aq(" + ')');
		}
	}

	/**
	 * A null or empty delimiter throws. The null check comes before the guard check, and the guard
	 * must equal -1484700367.
	 */
	public static CountSource splitString(String text, String delimiter, int guard) {
		try {
			if (null == delimiter) {
				throw new RuntimeException();
			} else if (guard != -1484700367) {
				throw new IllegalStateException();
			} else if (delimiter.isEmpty()) {
				throw new RuntimeException();
			} else {
				int delimiterLength = delimiter.length();
				int searchFrom = 0;
				int partCount = 1;

				while (true) {
					int found;
					// first pass only counts the parts
					while ((found = text.indexOf(delimiter, searchFrom)) != -1) {
						if (guard != -1484700367) {
							throw new IllegalStateException();
						}

						++partCount;
						searchFrom = found + delimiterLength;
					}

					// The part count is the number of delimiters plus one. For example, "a,,b"
					// split on "," counts 3 and yields "a", "", "b". Empty text yields one empty
					// part, and a trailing delimiter yields a trailing empty part.
					CountSource result = new CountSource(ValueType.STRING, null, partCount, partCount);
					searchFrom = 0;
					int index = 0;

					while ((found = text.indexOf(delimiter, searchFrom)) != -1) {
						if (guard != -1484700367) {
							throw new IllegalStateException();
						}

						CountSource.getObjectArray(result, 2146722288)[index++] = text.substring(searchFrom, found);
						searchFrom = found + delimiterLength;
					}

					// The tail after the last delimiter fills the final slot, so every slot of the
					// array is set.
					CountSource.getObjectArray(result, 1385292606)[index] = text.substring(searchFrom);
					return result;
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "nh.al(" + ')');
		}
	}


	/**
	 * Each argument is stored multiplied by its own constant in int arithmetic, so large values
	 * wrap.
	 */
	StateBlock(int paramA, int paramB, int paramC, int paramD, int paramE) {
		stateA = 0;
		stateB = 15420303;
		stateC = 0;
		stateD = 0;
		stateE = 0;
		stateA = paramA * 2144738403;
		stateB = paramB * 15420303;
		stateC = paramC * 947585303;
		stateD = paramD * -124197251;
		stateE = paramE * -721261399;
	}

}
