package unnamed;

/**
 * Login (account name) type: its mode decides how long a normalized name may be (StringCodec:
 * mode 7 allows 20 characters, the others 12), plus its name and label texts. mode is read as
 * mode * 683810247.
 */
public class LabelHolder {
	/**
	 * The default type, used to normalize names when no type is given (12-character names).
	 */
	static final LabelHolder SMALL = new LabelHolder(0, "", "");

	int mode;

	String name;

	String label;

	LabelHolder(int mode, String name, String label) {
		this.mode = mode * 1300534263;
		this.name = name;
		this.label = label;
	}
}
