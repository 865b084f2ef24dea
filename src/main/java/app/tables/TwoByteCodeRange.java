package app.tables;

/**
 * The code points that take two bytes: 0 and 0x80 to 0x7FF. 0 stands at value 0, the others
 * follow it from value 1.
 */
public final class TwoByteCodeRange extends CodeRange {

    private static final int FIRST = 0x80;

    private static final int LIMIT = 0x800;

    private static final int OFFSET = FIRST - 1;

    /**
     * This gives 1921 values: 0 plus the 1920 code points 0x80 to 0x7FF.
     */
    private static final int RANGE_SIZE = LIMIT - OFFSET;

    @Override
    public int rangeLimit() {
        return RANGE_SIZE;
    }

    @Override
    public int decode(int encoded) {
        // This maps 0x80 to 1 and 0x7FF to 1920, and keeps 0 as 0.
        return encoded == 0 ? 0 : encoded - OFFSET;
    }

    @Override
    public boolean accepts(int codePoint) {
        return codePoint == 0 || (codePoint >= FIRST && codePoint < LIMIT);
    }

    @Override
    public int encode(int codePoint) {
        // Any int is wrapped into 0 to 1920 first. For example, -1 becomes 1920 and then 0x7FF.
        int value = codePoint % RANGE_SIZE;
        if (value < 0) {
            value += RANGE_SIZE;
        }
        return value == 0 ? 0 : value + OFFSET;
    }
}
