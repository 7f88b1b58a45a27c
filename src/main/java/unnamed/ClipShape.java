package unnamed;

public interface ClipShape {

    int getValueA(int index);

    boolean hasValueA(int index);

    boolean hasValueB(int index, int other);

    int[] getArrayA(int index);

    int getValueB(int index, byte flag);

    /**
     * Fixed flag value 103 is passed to getValueB.
     */
    default int getValueDefault(int index) {
        return getValueB(index, (byte) 103);
    }

    int getValueC(int index);

    int[] getArrayB(int index, byte flag);

    boolean hasValueC(int index);

    boolean hasValueD(int index);

    int[] getArrayC(int index);
}
