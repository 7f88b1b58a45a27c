package unnamed;

/**
 * Horizontal anchor of a world map element's label and icon: mode 0, 1 or 2 (read as mode *
 * 1259644439), looked up by its value (ResourceCache.findById over OptionType.getFlags). The
 * default is the centred one, as VerticalAnchor.ALWAYS is for the vertical anchor.
 */
public class HorizontalAnchor implements KeyedConstant {

    static final HorizontalAnchor firstStyle = new HorizontalAnchor(0, 0);
    static final HorizontalAnchor secondStyle = new HorizontalAnchor(1, 1);
    static final HorizontalAnchor thirdStyle = new HorizontalAnchor(2, 2);
    static final HorizontalAnchor DEFAULT = thirdStyle;

    final int mode;
    final int value;

    HorizontalAnchor(int mode, int value) {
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
