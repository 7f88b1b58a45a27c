/*
 * Defines five fixed TokenKind constants, each built from a value and a level that the constructor
 * stores as scaled products. getValue and getCount both return the same product of level for
 * KeyedConstant. The static reset helper is separate: it closes PlayerAppearance.primary,
 * refreshes secondary, then sets state to 0.
 */
package unnamed;

public class TokenKind implements KeyedConstant {

	public static final TokenKind		SERVER		= new TokenKind(4, 0);

	public static final TokenKind		NONE			= new TokenKind(2, 1);
	static final int					MODE_DEFAULT	= 2;

	public static final TokenKind		PASSWORD		= new TokenKind(3, 2);
	public static final TokenKind		CLIENT		= new TokenKind(1, 3);
	public static final TokenKind		REFRESH		= new TokenKind(0, 4);

	public final int						value;
	final int								level;
	static PixelSprite					defaultConfig;
	static int							instanceCount;

	static int							lastIssued;

	static final int					MAX_RETRIES	= 16;

	static final String					TOKEN_PATH	= "shield/oauth/token";

	@Override
	public int getValue(int useless) {
		try {
			return level * -1383795419;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eh.ah(" + ')');
		}
	}

	public static void reset(int r) {
		try {
			PlayerAppearance.primary.close();
			PlayerAppearance.secondary.refresh((byte) 61);
			PlayerAppearance.state = 0;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrapException(exception, "eh.aq(" + ')');
		}
	}

	@Override
	public int getCount() {
		return level * -1383795419;
	}

	/**
	 * Across the five constants the values are a permutation of 0 to 4, and so are the levels.
	 */
	TokenKind(int value, int level) {
		this.value = 1873370845 * value;
		this.level = -117694803 * level;
	}

}
