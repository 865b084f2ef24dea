/*
 * Checks that a zip archive holds two expected entries with matching CRC32 values. The static
 * initializer fills entryNames and expectedCrcs before any call can reach verifyArchive, which
 * pairs entryNames[i] with expectedCrcs[i]. verifyArchive streams each entry through a
 * CheckedInputStream and compares the result. A missing entry, a mismatch or an I/O error closes
 * the archive and calls reportFailure, which calls ProcessGuard.enforce(). When every entry
 * matches, it calls crashApp, which ends in ProcessGuard.abort(). All methods and instances read
 * and rewrite the same public static fields stateCode, phase, divisor and unit in parity tests, so
 * any write to them changes which branches run elsewhere.
 */
package app.tables;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ArchiveVerifier {
    /**
     * Entry paths set once by initNames; the entry at index i is checked against expectedCrcs at
     * the same index.
     */
    private static char[][] entryNames;
    /**
     * Two expected CRC32 values set by initCrcs, held as longs so unsigned 32-bit values fit.
     */
    private static long[] expectedCrcs;
    /**
     * Public and mutable, so code outside this class can change the outcome of every parity test
     * below.
     */
    public static int stateCode = 2;
    public static int phase;
    /**
     * With divisor 2 and unit 1, x*(x+unit)%divisor is 0 for any int x, because a product of
     * consecutive integers is even and int overflow keeps the low bit.
     */
    public static int divisor = 2;
    public static int unit = 1;

    static {
        initCrcs();
        initNames();
        // The arrays are built before this test. With the initial values, (2+1)*2%2 is 0, which
        // equals getZero(), so the block is skipped and stateCode stays 2 and phase stays 0.
        if ((stateCode + unit) * stateCode % divisor != getZero()) {
            stateCode = 65;
            int localA = getTwentyOne();
            int localB = localA + unit;
            if ((stateCode + unit) * stateCode % divisor != phase) {
                if ((stateCode + unit) * stateCode % divisor != getZero()) {
                    stateCode = 46;
                    phase = 27;
                }
                int localNext = stateCode;
                switch (localNext * (localNext + unit) % divisor) {
                    default:
                        stateCode = getTwentyOne();
                        phase = 34;
                        break;
                    case 0:
                        break;
                }
                stateCode = getTwentyOne();
                phase = 20;
            }
            switch (localA * localB % divisor) {
                default:
                    stateCode = 65;
                    phase = getTwentyOne();
                    break;
                case 0:
                    break;
            }
            phase = 39;
        }
    }

    /**
     * Keeps no per-instance state. It only rewrites the shared static fields, and its first test
     * is skipped while phase is 0.
     */
    public ArchiveVerifier() {
        int localCur = stateCode;
        if ((stateCode + unit) * stateCode % divisor != phase) {
            int localA = getTwentyOne();
            switch (localA * (localA + unit) % divisor) {
                case 0:
                    break;
                default:
                    stateCode = 72;
                    phase = getTwentyOne();
                    break;
            }
            stateCode = getTwentyOne();
            phase = getTwentyOne();
        }
        // Parity is taken from stateCode as it was on entry, before the branches above could
        // reassign it.
        int localMix = localCur * (localCur + unit) % divisor;
        if ((stateCode + getOne()) * stateCode % divisor != phase) {
            stateCode = 64;
            phase = getTwentyOne();
        }
        switch (localMix) {
            case 0:
                break;
            default:
                stateCode = getTwentyOne();
                // Setting unit to 60 changes every later parity test in the class. For odd x,
                // x*(x+60) is odd, for example 21*81 = 1701, and 1701 % 2 is 1.
                unit = 60;
                if ((stateCode + unit) * stateCode % getTwo() != phase) {
                    stateCode = getTwentyOne();
                    phase = getTwentyOne();
                }
                break;
        }
    }

    public static int getOne() {
        return 1;
    }

    /**
     * Writes a 20-character entry path under assets/ into slot. slot must have at least 20
     * elements, which initNames provides exactly.
     */
    private static void fillEntryName(char[] slot) {
        slot[0] = 'a';
        slot[1] = 's';
        slot[2] = 's';
        slot[3] = 'e';
        slot[4] = 't';
        slot[5] = 's';
        slot[6] = '/';
        // These checks touch only the shared fields. The characters written to slot are the same
        // whichever branch runs.
        if ((stateCode + unit) * stateCode % divisor != phase) {
            stateCode = getTwentyOne();
            phase = 50;
        }
        slot[7] = 'c';
        slot[8] = 'h';
        slot[9] = 'r';
        slot[10] = 'o';
        slot[11] = 'n';
        if ((stateCode + unit) * stateCode % divisor != phase) {
            int localCur = stateCode;
            switch (localCur * (localCur + unit) % divisor) {
                default:
                    int localCur2 = stateCode;
                    switch (localCur2 * (localCur2 + unit) % divisor) {
                        default:
                            stateCode = getTwentyOne();
                            phase = 85;
                            break;
                        case 0:
                            break;
                    }
                    stateCode = 70;
                    phase = 50;
                    break;
                case 0:
                    break;
            }
            if ((stateCode + getOne()) * stateCode % divisor != phase) {
                stateCode = getTwentyOne();
                phase = getTwentyOne();
            }
            stateCode = 28;
            phase = getTwentyOne();
        }
        slot[12] = 'i';
        slot[13] = 'c';
        slot[14] = 'l';
        slot[15] = 'e';
        slot[16] = '.';
        slot[17] = 'd';
        slot[18] = 'a';
        slot[19] = 't';
    }

    /**
     * Allocates exactly two elements, matching the two entry names built by initNames.
     */
    private static void initCrcs() {
        long[] crcBuf = new long[2];
        fillCrcs(crcBuf);
        expectedCrcs = crcBuf;
    }

    /**
     * Every path through the switches writes the same two constants to slot[0] and slot[1]. The
     * branches differ only in how they leave stateCode and phase.
     */
    private static void fillCrcs(long[] slot) {
        if ((stateCode + unit) * stateCode % divisor != phase) {
            stateCode = getTwentyOne();
            phase = getTwentyOne();
        }
        int localEc = stateCode;
        switch (localEc * (localEc + unit) % divisor) {
            default:
                stateCode = getTwentyOne();
                int localEd = stateCode;
                switch (localEd * (localEd + unit) % divisor) {
                    default:
                        int localEe = stateCode;
                        switch (localEe * (localEe + unit) % divisor) {
                            default:
                                stateCode = getTwentyOne();
                                phase = 10;
                                break;
                            case 0:
                                break;
                        }
                        stateCode = getTwentyOne();
                        phase = 59;
                        break;
                    case 0:
                        break;
                }
                phase = 80;
                int localEf = getTwentyOne();
                switch (localEf * (localEf + unit) % divisor) {
                    case 0:
                        slot[0] = 809678154;
                        slot[1] = 3256929726L;
                        return;
                    default:
                        stateCode = 45;
                        phase = 9;
                        slot[0] = 809678154;
                        slot[1] = 3256929726L;
                        return;
                }
            case 0:
                break;
        }
        slot[0] = 809678154;
        slot[1] = 3256929726L;
    }

    /**
     * part1 and part2 are captured before the switch below can rewrite stateCode or phase.
     * verifyArchive calls this only after closing the archive, or after trying to close it.
     */
    private static void reportFailure() {
        int part1 = (stateCode + unit) * stateCode % getTwo();
        int part2 = phase;
        int localX = stateCode;
        switch (localX * (localX + unit) % divisor) {
            case 0:
                break;
            default:
                stateCode = 40;
                phase = getTwentyOne();
                break;
        }
        if (part1 != part2) {
            stateCode = getTwentyOne();
            phase = 38;
            int localX2 = stateCode;
            switch (localX2 * (localX2 + unit) % divisor) {
                case 0:
                    break;
                default:
                    stateCode = getTwentyOne();
                    phase = getTwentyOne();
                    break;
            }
        }
        // This is the only effect here beyond the shared fields.
        ProcessGuard.enforce();
        int localA = getTwentyOne();
        int localB = getOne() + localA;
        int localX3 = stateCode;
        switch (localX3 * (localX3 + unit) % divisor) {
            default:
                stateCode = 36;
                phase = getTwentyOne();
                break;
            case 0:
                break;
        }
        // With localA 21 and localB 22, 21*22 = 462, and 462 % 2 is 0, so the default branch runs
        // only if divisor has been changed.
        switch (localA * localB % divisor) {
            default:
                stateCode = getTwentyOne();
                phase = getTwentyOne();
                break;
            case 0:
                break;
        }
    }

    public static int getZero() {
        return 0;
    }

    /**
     * Writes a 37-character path of a shared library under lib/armeabi-v7a/ into slot. slot must
     * have at least 37 elements, which initNames provides exactly.
     */
    private static void fillLibName(char[] slot) {
        int localX = stateCode;
        switch (localX * (localX + getOne()) % divisor) {
            case 0:
                break;
            default:
                stateCode = 9;
                phase = 50;
                break;
        }
        slot[0] = 'l';
        slot[1] = 'i';
        if ((stateCode + unit) * stateCode % divisor != phase) {
            stateCode = getTwentyOne();
            phase = 83;
            if ((stateCode + unit) * stateCode % divisor != phase) {
                stateCode = 15;
                phase = getTwentyOne();
            }
        }
        slot[2] = 'b';
        int localX2 = stateCode;
        switch (localX2 * (localX2 + unit) % divisor) {
            default:
                stateCode = 65;
                phase = 79;
                break;
            case 0:
                break;
        }
        slot[3] = '/';
        slot[4] = 'a';
        slot[5] = 'r';
        slot[6] = 'm';
        slot[7] = 'e';
        slot[8] = 'a';
        slot[9] = 'b';
        slot[10] = 'i';
        slot[11] = '-';
        slot[12] = 'v';
        if ((stateCode + unit) * stateCode % divisor != phase) {
            stateCode = getTwentyOne();
            phase = getTwentyOne();
        }
        slot[13] = '7';
        slot[14] = 'a';
        slot[15] = '/';
        slot[16] = 'l';
        // Uses the constant 21 instead of stateCode: (21+1)*21 = 462, and 462 % 2 is 0, so this
        // fires only when phase is nonzero or divisor differs from 2.
        if ((getTwentyOne() + unit) * getTwentyOne() % divisor != phase) {
            stateCode = 59;
            phase = getTwentyOne();
        }
        slot[17] = 'i';
        slot[18] = 'b';
        slot[19] = 'C';
        slot[20] = 'h';
        slot[21] = 'r';
        slot[22] = 'o';
        slot[23] = 'n';
        slot[24] = 'i';
        slot[25] = 'c';
        slot[26] = 'l';
        slot[27] = 'e';
        slot[28] = 'N';
        slot[29] = 'U';
        slot[30] = 't';
        slot[31] = 'i';
        slot[32] = 'l';
        slot[33] = 's';
        slot[34] = '.';
        slot[35] = 's';
        slot[36] = 'o';
    }

    // Compares the CRC32 of each listed archive entry with the expected value.
    public static void verifyArchive(String archivePath) {
        // Declared outside the try so that both catch blocks can close an archive that opened
        // before the error.
        ZipFile zip = null;
        try {
            zip = new ZipFile(archivePath);
            int idx = 0;
            int crcOffset = 0;
            // idx and crcOffset advance together, so the i-th name is always compared with the
            // i-th CRC. Both arrays have length 2.
            while (idx < entryNames.length) {
                char[] nameChars = entryNames[idx];
                if ((stateCode + unit) * stateCode % divisor != phase) {
                    stateCode = getTwentyOne();
                    phase = getTwentyOne();
                }
                // The char arrays are sized exactly to their paths, so the String has no trailing
                // padding characters.
                ZipEntry entry = zip.getEntry(new String(nameChars));
                // A missing entry stops the loop at once, and the remaining entries are never
                // checked.
                if (entry == null) {
                    zip.close();
                    reportFailure();
                    return;
                }
                InputStream reader = zip.getInputStream(entry);
                if ((stateCode + unit) * stateCode % divisor != phase) {
                    stateCode = getTwentyOne();
                    int localX = stateCode;
                    switch (localX * (localX + unit) % getTwo()) {
                        default:
                            stateCode = getTwentyOne();
                            phase = 91;
                            break;
                        case 0:
                            break;
                    }
                    phase = 3;
                }
                CRC32 digest = new CRC32();
                CheckedInputStream checked = new CheckedInputStream(reader, digest);
                // The loop reads to end of stream (-1). CheckedInputStream updates the CRC as
                // bytes pass, so the buffer contents are discarded.
                byte[] scratch = new byte[128];
                while (checked.read(scratch) >= 0) {
                    if ((stateCode + unit) * stateCode % getTwo() != phase) {
                        stateCode = getTwentyOne();
                        phase = getTwentyOne();
                    }
                }
                // getValue() returns the unsigned 32-bit CRC in a long, so constants above 2^31
                // compare correctly.
                if (checked.getChecksum().getValue() != expectedCrcs[crcOffset]) {
                    zip.close();
                    reportFailure();
                    return;
                }
                crcOffset++;
                idx++;
            }
            // This point is reached only when every entry was found and matched its expected CRC.
            zip.close();
            int localX2 = stateCode;
            switch (localX2 * (localX2 + unit) % divisor) {
                case 0:
                    break;
                default:
                    stateCode = 91;
                    phase = getTwentyOne();
                    break;
            }
            crashApp();
            return;
        } catch (ZipException ze) {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {}
            }
            reportFailure();
        } catch (IOException ie) {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {}
            }
            reportFailure();
        }
    }

    public static int getTwo() {
        return 2;
    }

    /**
     * Index 0 holds the 37-character library path and index 1 holds the 20-character asset path.
     * These lengths match what the fill methods write.
     */
    private static void initNames() {
        char[][] result = new char[2][];
        char[] buf0 = new char[37];
        fillLibName(buf0);
        result[0] = buf0;
        char[] buf1 = new char[20];
        fillEntryName(buf1);
        result[1] = buf1;
        entryNames = result;
    }

    /**
     * The first switch only rewrites the shared fields. Control then always reaches
     * ProcessGuard.abort() through the catch block below.
     */
    private static void crashApp() {
        int localX = stateCode;
        switch (localX * (localX + unit) % divisor) {
            default:
                int localA = getTwentyOne();
                int localX2 = stateCode;
                switch (localX2 * (localX2 + unit) % divisor) {
                    default:
                        stateCode = getTwentyOne();
                        phase = 62;
                        break;
                    case 0:
                        break;
                }
                stateCode = localA;
                phase = 94;
                if ((stateCode + unit) * stateCode % divisor != phase) {
                    stateCode = getTwentyOne();
                    phase = 8;
                }
                break;
            case 0:
                break;
        }
        try {
            // Calling length() on null throws a NullPointerException on the first pass, so the
            // loop never completes normally.
            while (true) {
                String bad = null;
                bad.length();
            }
        } catch (Exception ignored) {
            // Both branches set stateCode to 92 and call ProcessGuard.abort(). They differ only in
            // the value left in phase.
            int localA = getTwentyOne();
            switch (localA * (localA + unit) % divisor) {
                case 0:
                    stateCode = 92;
                    ProcessGuard.abort();
                    return;
                default:
                    stateCode = getTwentyOne();
                    phase = 1;
                    stateCode = 92;
                    ProcessGuard.abort();
                    return;
            }
        }
    }

    public static int getTwentyOne() {
        return 21;
    }
}
