/*
 * Maps code points into 0x800..0xFFFF and back for the CodeRange family. encode reduces the input
 * to a non-negative remainder of 0xF800 and adds 0x800, and decode subtracts 0x800. accepts tests
 * 0x800 <= cp < 0x10000, and rangeLimit reports 0xF800, the number of distinct values encode can
 * produce. The guard fields only feed checks that reassign one another and never change a result.
 */
package app.tables;

public final class BmpCodeRange extends CodeRange {

    public static int guardSeed;
    public static int guardStep;
    public static int guardModulus;
    public static int guardExpected;

    static {
        guardSeed = 15;
        guardStep = 1;
        guardModulus = 2;
    }

    public BmpCodeRange() {
        super();
        int l = nine();
        if ((l + guardStep) * l % guardModulus != guardExpected) {
            guardExpected = 13;
            int seed = guardSeed;
            if ((seed + guardStep) * seed % guardModulus != guardExpected) {
                guardSeed = nine();
                guardExpected = nine();
            }
        }
    }

    /**
     * Exclusive upper bound for accepts, one past the last 16-bit value.
     */
    private static final int LIMIT = 0x10000;

    /**
     * Both the lowest accepted value and the shift that encode adds and decode removes.
     */
    private static final int OFFSET = 0x800;

    private static final int HIGH_RANGE_BASE = 0xF800;

    /**
     * Returns value mod divisor in 0..divisor-1 for a positive divisor. Java's % keeps the
     * dividend's sign, so a negative remainder gets divisor added. Example: reduceMod(-1, 0xF800)
     * is 0xF7FF.
     */
    private static int reduceMod(int value, int divisor) {
        int r = (value % divisor);
        if (r < 0) {
            int seed = guardSeed;
            if ((seed + guardStep) * seed % guardModulus != guardExpected) {
                guardSeed = 30;
                guardExpected = 21;
            }
            r = r + divisor;
        } else {
            int seed = guardSeed;
            if ((seed + guardStep) * seed % guardModulus != guardExpected) {
                guardSeed = nine();
                guardExpected = nine();
            }
        }
        return r;
    }

    public static int zero() {
        return 0;
    }

    public static int one2() {
        return 1;
    }

    public static int nine() {
        return 9;
    }

    @Override
    public int rangeLimit() {
        int seed = guardSeed;
        int l = guardStep;
        switch (seed * (l + seed) % guardModulus) {
            case 0:
                break;
            default:
                seed = guardSeed;
                l = one2();
                if ((seed + l) * seed % guardModulus != guardExpected) {
                    guardSeed = nine();
                    guardExpected = nine();
                }
                guardSeed = nine();
                guardExpected = nine();
                break;
        }
        return HIGH_RANGE_BASE;
    }

    @Override
    public int decode(int encoded) {
        int sum = guardSeed + guardStep;
        int seed = guardSeed;
        if ((guardSeed + guardStep) * guardSeed % guardModulus != guardExpected) {
            guardSeed = 61;
            guardExpected = 66;
        }
        if (sum * seed % guardModulus != guardExpected) {
            guardSeed = 95;
            guardExpected = 26;
        }
        // Undoes encode for inputs below 0xF800: 0x4E2D encodes to 0x562D, which decodes back to
        // 0x4E2D.
        return encoded - OFFSET;
    }

    @Override
    public boolean accepts(int codePoint) {
        boolean b = false;
        if (codePoint >= OFFSET) {
            if ((guardSeed + guardStep) * guardSeed % guardModulus != guardExpected) {
                guardSeed = 58;
                guardExpected = 55;
                int seed = guardSeed;
                switch (seed * (seed + guardStep) % guardModulus) {
                    case 0:
                        break;
                    default:
                        guardSeed = 24;
                        guardExpected = 40;
                        break;
                }
            }
            if (codePoint < LIMIT) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public int encode(int codePoint) {
        // Inputs of 0xF800 or more wrap around: 0xF800 becomes 0 and then 0x800, so encode is not
        // one-to-one over all ints.
        int result = reduceMod(codePoint, HIGH_RANGE_BASE);
        if ((guardSeed + guardStep) * guardSeed % guardModulus != zero()) {
            guardSeed = 14;
            guardExpected = nine();
        }
        return result + OFFSET;
    }

}
