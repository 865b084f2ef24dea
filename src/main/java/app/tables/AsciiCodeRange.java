/*
 * Maps code points into the span 1..127 and back, as the ASCII member of the CodeRange family.
 * encode folds any int into 1..127 by taking a non-negative remainder of 127 and adding one.
 * decode subtracts one, accepts tests the 1..127 bounds, and rangeLimit reports 127. The static
 * fields only feed parity checks that reassign one another, and none of the returned values depend
 * on them.
 */
package app.tables;

public final class AsciiCodeRange extends CodeRange {

    public static int state;
    public static int modulus;
    public static int guardOne;
    public static int guardExpected;

    static {
        state = 34;
        modulus = 2;
        guardOne = 1;
    }

    public AsciiCodeRange() {
        super();
        int s = state;
        switch (s * (guardOne + s) % modulus) {
            case 0:
                break;
            default:
                state = 63;
                guardOne = fiftyValue();
                break;
        }
        s = state;
        if ((s + guardOne) * s % modulus != zeroValue()) {
            state = 26;
            guardOne = fiftyValue();
        }
    }

    public static int twoValue() { return 2; }

    public static int fiftyValue() { return 50; }

    public static int oneValue() { return 1; }

    public static int zeroValue() { return 0; }

    /**
     * True when the JVM runs this class with assertions disabled; encode checks its result only
     * when this is false.
     */
    private static final boolean assertionsOff;

    static {
        assertionsOff = !AsciiCodeRange.class.desiredAssertionStatus();
        if (assertionsOff) {
            int product = (state + guardOne) * state;
            int mod = modulus;
            if ((state + guardOne) * state % modulus != guardExpected) {
                state = fiftyValue();
                guardExpected = fiftyValue();
            }
            if (product % mod != guardExpected) {
                state = fiftyValue();
                guardExpected = 58;
            }
        }
    }

    /**
     * The largest ASCII code point; ASCII_LIMIT is the exclusive upper bound used by accepts.
     */
    private static final int ASCII_MAX = 0x7F;

    private static final int ASCII_LIMIT = ASCII_MAX + 1;

    private static final int ONE_CONSTANT = 1;

    @Override
    public int rangeLimit() {
        int s = state;
        int product = (s + guardOne) * s;
        int mod = modulus;
        if ((state + guardOne) * state % modulus != guardExpected) {
            state = 27;
            guardExpected = 88;
        }
        if (product % mod != zeroValue()) {
            state = fiftyValue();
            guardOne = 8;
        }
        return ASCII_MAX;
    }

    @Override
    public int decode(int encoded) {
        // Inverse of encode for inputs 0..126: encode(65) is 66 and decode(66) is 65, while
        // encode(127) is 1, which decodes to 0.
        int shifted = encoded - 1;
        int s = state;
        int l = guardOne;
        switch (s * (s + l) % modulus) {
            case 0:
                break;
            default:
                s = state;
                l = guardOne;
                if ((s + l) * s % twoValue() != guardExpected) {
                    state = fiftyValue();
                    guardExpected = 81;
                }
                state = fiftyValue();
                guardExpected = 30;
                break;
        }
        return shifted;
    }

    @Override
    public boolean accepts(int codePoint) {
        boolean b = false;
        // Zero is rejected because the lower bound is 1, so the accepted span is exactly the set
        // of values encode can produce.
        if (codePoint >= ONE_CONSTANT && codePoint < ASCII_LIMIT) {
            int s = state;
            if ((s + guardOne) * s % modulus != guardExpected) {
                state = fiftyValue();
                guardExpected = fiftyValue();
                s = state;
                if ((s + guardOne) * s % modulus != guardExpected) {
                    state = fiftyValue();
                    guardExpected = 5;
                }
            }
            b = true;
        }
        return b;
    }

    @Override
    public int encode(int codePoint) {
        int s = state;
        int l = twoValue();
        switch (s * (s + oneValue()) % l) {
            case 0:
                break;
            default:
                state = 10;
                guardExpected = 76;
                s = state;
                l = guardOne;
                switch (s * (s + l) % modulus) {
                    case 0:
                        break;
                    default:
                        state = 92;
                        guardExpected = 69;
                        break;
                }
                break;
        }
        // Java's remainder keeps the dividend's sign, so a negative input gives a negative mod,
        // and adding 127 moves it into 0..126. Example: -1 % 127 is -1, plus 127 is 126, and the
        // method returns 127.
        int mod = (codePoint % 0x7F);
        if (mod < 0) {
            mod += 0x7F;
        }
        int value = mod + 1;

        // After the step above, value lies in 1..127, so this check holds for every int input.
        if (!assertionsOff) {
            if (value <= 0) {
                throw new AssertionError("An expanded codepoint is always expected to be > 0");
            }
        }

        return value;
    }

}
