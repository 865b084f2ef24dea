/*
 * Reads a String one UTF-16 unit at a time. hasNext tests the cursor against the length fixed at
 * construction. nextChar returns the unit at the cursor and then advances it, so callers check
 * hasNext before each nextChar. The guard fields only feed checks that reassign one another.
 */
package app.tables;

public final class CharStream {
    /**
     * Surrogate bounds: high surrogates are 0xD800..0xDBFF and low ones 0xDC00..0xDFFF, with each
     * end constant exclusive.
     */
    public static final int HIGH_SURROGATE_START = 0xD800;
    public static final int HIGH_SURROGATE_END = 0xDC00;
    public static final int LOW_SURROGATE_START = 0xDC00;
    public static final int SURROGATE_LIMIT = 0xE000;

    public final String source;
    public final int length;
    /**
     * Index of the next unit to return; it starts at 0 and only grows.
     */
    private int position;

    public static int guardState;
    public static int guardExpected;
    public static int guardStep;
    public static int guardModulus;

    static {
        guardState = 84;
        guardModulus = 2;
        guardStep = 1;
    }

    public CharStream(String source) {
        int state = guardState;
        if ((guardState + unit()) * guardState % guardModulus != guardExpected) {
            guardState = 8;
            guardExpected = 22;
        }
        if ((state + guardStep) * guardState % pair() != guardExpected) {
            guardState = 87;
            guardExpected = 24;
        }
        this.source = source;
        // length is captured once, and a null source throws NullPointerException here.
        this.length = source.length();
    }

    public static int sixtyNine() {
        return 69;
    }

    public static int pair() {
        return 2;
    }

    public static int unit() {
        return 1;
    }

    public int nextChar() {
        if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
            if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
                guardState = 59;
                guardExpected = sixtyNine();
            }
            guardState = 83;
            guardExpected = sixtyNine();
        }
        // Past the end, charAt throws StringIndexOutOfBoundsException, and position is left
        // unchanged.
        char first = source.charAt(position);
        position++;
        // The char widens to an int without sign extension, so the result lies in 0..0xFFFF.
        return first & 0xffff;
    }

    public boolean hasNext() {
        boolean b = false;
        if (position < length) {
            b = true;
            if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
                guardState = sixtyNine();
                guardExpected = sixtyNine();
                if ((guardState + guardStep) * guardState % guardModulus != guardExpected) {
                    guardState = sixtyNine();
                    guardExpected = 84;
                }
            }
        }
        return b;
    }

}
