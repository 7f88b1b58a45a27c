package unnamed;

/**
 * Horizontal anchor of a world map element's label and icon: mode 0, 1 or 2 (read as mode *
 * 1259644439), looked up by its value (ResourceCache.findById over OptionType.getFlags). The
 * default is the centred one, as ScriptOpcodeGroup.ALWAYS is for the vertical anchor.
 */
public class TextStyle2 implements LevelProvider {

    static final TextStyle2 firstStyle = new TextStyle2(0, 0);
    static final TextStyle2 secondStyle = new TextStyle2(1, 1);
    static final TextStyle2 thirdStyle = new TextStyle2(2, 2);
    static final TextStyle2 DEFAULT = thirdStyle;

    final int mode;
    final int value;

    TextStyle2(int mode, int value) {
        this.mode = mode * -1145769561;
        this.value = value;
    }

    @Override
    public int getValue(int unused) {
        return this.value;
    }

    @Override
    public int getCount() {
        return this.value;
    }
}
