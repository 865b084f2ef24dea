/*
 * Picks an encoding range for a code point and holds one shared instance of each range. The static
 * initializer builds the ASCII, two-byte and BMP ranges in that order. forCodePoint chooses among
 * them by testing bits of the code point. Each subclass supplies encode, decode, accepts and
 * rangeLimit. The guard fields only feed checks that reassign one another and do not affect which
 * range is chosen.
 */
package app.tables;

public abstract class CodeRange {
    /**
     * Shared instances created once at class load; forCodePoint returns only these.
     */
    public static final CodeRange twoByteRange;
    public static final CodeRange asciiRange;
    public static final CodeRange highRange;

    public static int guardLimit;
    public static int guardOffset;
    public static int guardModulusBase;
    public static int guardValue;

    static {
        guardLimit = 56;
        guardModulusBase = 2;
        guardOffset = 1;
        // Reading the field makes AsciiCodeRange initialize first.
        int asciiModulus = AsciiCodeRange.modulus;
        int limit = eightyOne();
        int offset = one();
        switch (limit * (offset + limit) % guardModulusBase) {
            case 0:
                break;
            default:
                guardLimit = 72;
                guardValue = eightyOne();
                break;
        }
        AsciiCodeRange createdAsciiRange = new AsciiCodeRange();
        limit = eightyOne();
        offset = guardOffset;
        switch (limit * (offset + limit) % guardModulusBase) {
            case 0:
                break;
            default:
                guardLimit = eightyOne();
                guardValue = eightyOne();
                break;
        }
        asciiRange = createdAsciiRange;
        twoByteRange = new TwoByteCodeRange();
        highRange = new BmpCodeRange();
    }

    /**
     * Runs before each subclass constructor and touches only the guard fields.
     */
    public CodeRange() {
        int limit = guardLimit;
        int offset = guardOffset;
        switch (limit * (limit + offset) % guardModulusBase) {
            case 0:
                break;
            default:
                guardLimit = eightyOne();
                limit = guardLimit;
                offset = guardOffset;
                switch (limit * (limit + offset) % two()) {
                    case 0:
                        break;
                    default:
                        guardLimit = eightyOne();
                        guardOffset = eightyOne();
                        break;
                }
                guardOffset = 95;
                break;
        }
    }

    public static int one() {
        return 1;
    }

    /**
     * Bits 0xF800 are set for any value from 0x800 up and for every negative int, while bits 0x780
     * cover 0x80..0x7FF. Examples: 0x41 goes to asciiRange, 0xE9 goes to twoByteRange through bit
     * 0x80, and 0x4E2D goes to highRange. Zero goes to twoByteRange, not asciiRange.
     */
    public static CodeRange forCodePoint(int codePoint) {
        CodeRange codeRange;

        if (codePoint == 0) {
            codeRange = twoByteRange;
        } else if ((codePoint & 0xF800) != 0) {
            if ((guardLimit + guardOffset) * guardLimit % guardModulusBase != guardValue) {
                guardLimit = 27;
                guardValue = 14;
            }
            codeRange = highRange;
        } else {
            int masked = codePoint & 0x780;
            int l = guardLimit;
            switch (l * (l + guardOffset) % two()) {
                case 0:
                    break;
                default:
                    guardLimit = eightyOne();
                    guardValue = eightyOne();
                    break;
            }
            codeRange = masked != 0 ? twoByteRange : asciiRange;
        }

        return codeRange;
    }

    public static int two() {
        return 2;
    }

    public static int eightyOne() {
        return 81;
    }

    public abstract int rangeLimit();

    public abstract int decode(int encoded);

    public abstract boolean accepts(int codePoint);

    public abstract int encode(int codePoint);
}
