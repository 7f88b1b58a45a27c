package unnamed;

/**
 * One of three kinds of a world-entity definition (WorldEntityDefinition.decorType), decoded as a byte and
 * looked up by key among PRIMARY (0), SECONDARY (1) and TERTIARY (2). DEFAULT is the kind of a
 * definition that does not set one.
 */
public class AccessFlags implements KeyedConstant {
	static final AccessFlags PRIMARY = new AccessFlags(0);
	static final AccessFlags SECONDARY = new AccessFlags(1);
	static final AccessFlags TERTIARY = new AccessFlags(2);
	static final AccessFlags DEFAULT = PRIMARY;

	final int key;

	/**
	 * What the menu may offer on a world entity of this kind that the local player is not on
	 * (SequenceDefinition.isSelectable): codeAllowed the examine entries (Globals.isValidCode),
	 * actionAllowed the interactions (loc, NPC, player and ground-item ops). The kinds restrict in
	 * key order: PRIMARY, the default, allows both, SECONDARY only examining, TERTIARY neither.
	 */
	final boolean codeAllowed;
	final boolean actionAllowed;

	AccessFlags(int key) {
		this.key = key;
		this.codeAllowed = key < 2;
		this.actionAllowed = key < 1;
	}

	@Override
	public int getValue(int unused) {
		return this.key;
	}

	@Override
	public int getCount() {
		return this.key;
	}
}
