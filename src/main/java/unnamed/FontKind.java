/*
 * Defines twenty-three font kinds whose ids run from 0 to 22, each id used once; the id is stored
 * scaled and decoded by getValue and getCount. isValidId accepts plain ids in the band from
 * KIND_TWELVE to KIND_SEVENTEEN. countAvailable adds the primary and secondary name counts to the
 * number of optional names the loader can find. compareKinds hands two Buddy objects to
 * GameSettings for ordering.
 */
package unnamed;

public class FontKind implements KeyedConstant {

	static final FontKind KIND_NINETEEN = new FontKind(19, 2);
	static final FontKind KIND_SIXTEEN = new FontKind(16, 2);
	public static final FontKind KIND_EIGHTEEN = new FontKind(18, 2);
	public static final FontKind KIND_FOUR = new FontKind(4, 1);
	public static final FontKind KIND_SIX = new FontKind(6, 1);
	public static final FontKind KIND_THREE = new FontKind(3, 0);
	static final FontKind KIND_TWELVE = new FontKind(12, 2);
	public final int id;
	public static final FontKind KIND_FIVE = new FontKind(5, 1);

	static final int MAX_SIZE = 600;

	public static final FontKind KIND_EIGHT = new FontKind(8, 1);

	public static final FontKind KIND_ZERO = new FontKind(0, 0);

	public static final FontKind KIND_ONE = new FontKind(1, 0);

	public static final FontKind KIND_TWO = new FontKind(2, 0);

	public static final FontKind KIND_TWENTY_TWO = new FontKind(22, 3);

	public static final FontKind KIND_NINE = new FontKind(9, 2);

	static final FontKind KIND_FIFTEEN = new FontKind(15, 2);

	public static final FontKind KIND_THIRTEEN = new FontKind(13, 2);

	public static final FontKind KIND_TEN = new FontKind(10, 2);

	public static final FontKind KIND_TWENTY_ONE = new FontKind(21, 2);

	public static final FontKind KIND_SEVEN = new FontKind(7, 1);

	public static final FontKind KIND_ELEVEN = new FontKind(11, 2);

	static final FontKind KIND_TWENTY = new FontKind(20, 2);

	static final FontKind KIND_FOURTEEN = new FontKind(14, 2);

	static final FontKind KIND_SEVENTEEN = new FontKind(17, 2);

	FontKind(int id, int group) {
		this.id = id * 796201891;
	}

	static int countAvailable(ArchiveLoader provider, byte index) {
		try {
			// Primary and secondary names are counted whether or not the provider holds them; only
			// the optional names are looked up.
			int count = AssetLists.primaryNames.length + AssetLists.secondaryNames.length;
			String[] names = AssetLists.optionalNames;

			for (int i = 0; i < names.length; ++i) {
				// index must be 62 whenever there is at least one optional name. An empty optional
				// list returns the base count without that check.
				if (index != 62) {
					throw new IllegalStateException();
				}

				// A result of -1 from findGroup means the name is absent. Any other result counts
				// the name, so a repeated name is counted each time it appears.
				if (provider.findGroup(names[i], 1479170524) != -1) {
					if (index != 62) {
						throw new IllegalStateException();
					}

					++count;
				}
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ah(" + ')');
		}
	}

	public static boolean isValidId(int id) {
		// Both bounds are decoded the same way as in getValue, and both ends are included. id must
		// be passed in that plain form, not scaled.
		return id >= KIND_TWELVE.id * 1449768971 && id <= KIND_SEVENTEEN.id * 1449768971;
	}

	public static int compareKinds(GameSettings gameSettings, Object first, Object second) {
		if (gameSettings == null) {
			return gameSettings.compareRaw(first, first);
		}

		// The arguments must both be Buddy instances, or the casts throw ClassCastException.
		return gameSettings.compare((Buddy) first, (Buddy) second, -1949585059);
	}

	@Override
	public int getValue(int dummy) {
		try {
			return 1449768971 * this.id;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "pl.ah(" + ')');
		}
	}

	@Override
	public int getCount() {
		return this.id * 1449768971;
	}
}
