package app.tables;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ArchiveVerifier3 {
    private static long expectedSum;
    private static long xorKey;
    public static int unitStep = 1;
    private static long[] table;
    private static boolean checkFailed;
    public static int divisor = 2;
    private static long expectedFirst;
    private static long expectedXor;
    public static int stateA = 63;
    public static int stateB;

    static {
        if ((stateA + unitStep) * stateA % divisor != zero()) {
            stateA = 73;
            stateB = 65;
        }
        initXorKey();
        initExpectedFirst();
        initExpectedSum();
        initExpectedXor();
        if ((stateA + unitStep) * stateA % divisor != zero()) {
            stateA = constSixtyThree();
            stateB = constSixtyThree();
            int product = stateA * (unitStep + stateA);
            int modulus = divisor;
            if ((stateA + one()) * stateA % divisor != stateB) {
                stateA = constSixtyThree();
                stateB = 44;
            }
            switch (product % modulus) {
                case 0:
                    break;
                default:
                    stateA = 63;
                    stateB = constSixtyThree();
                    if ((stateA + unitStep) * stateA % divisor != stateB) {
                        stateA = constSixtyThree();
                        stateB = constSixtyThree();
                    }
                    break;
            }
        }
        loadTable();
    }

    public ArchiveVerifier3() {
        if ((stateA + unitStep) * stateA % two() != stateB) {
            if ((stateA + unitStep) * stateA % divisor != stateB) {
                stateA = 23;
                stateB = 54;
            }
            stateA = constSixtyThree();
            stateB = 64;
            if ((stateA + unitStep) * stateA % divisor != stateB) {
                if ((stateA + unitStep) * stateA % divisor != stateB) {
                    stateA = 33;
                    stateB = 52;
                }
                if ((stateA + unitStep) * stateA % divisor != stateB) {
                    stateA = 92;
                    stateB = constSixtyThree();
                }
                stateA = constSixtyThree();
                stateB = constSixtyThree();
            }
        }
    }

    public static void verify(String apkPath) {
        ArchiveReader reader = new ArchiveReader();
        boolean noEntries = false;
        boolean firstMismatch = false;
        long[] sums = null;
        try {
            ArrayList<SortableZipEntry> entries = reader.readEntries(apkPath);
            if (entries == null || entries.size() <= 0) {
                fail();
                noEntries = true;
            } else {
                sums = computeChecksums(entries);
                if (sums[0] != expectedFirst) {
                    fail();
                    firstMismatch = true;
                } else if ((sums[1] - expectedSum) != 0) {
                    throw new IOException("");
                }
            }
        } catch (IOException e) {
            try {
                fail();
            } catch (Throwable t) {
                switch (stateA * (unitStep + stateA) % divisor) {
                    case 0:
                        break;
                    default:
                        stateA = constSixtyThree();
                        stateB = 27;
                        break;
                }
                try {
                    reader.close();
                } catch (IOException ignored) {}
                throw t;
            }
            try {
                reader.close();
            } catch (IOException ignored) {
                return;
            }
            if ((stateA + unitStep) * stateA % divisor != stateB) {
                switch (stateA * (one() + stateA) % divisor) {
                    case 0:
                        break;
                    default:
                        stateA = constSixtyThree();
                        stateB = 48;
                        break;
                }
                stateA = 75;
                stateB = constSixtyThree();
            }
            return;
        } catch (Throwable t) {
            switch (stateA * (unitStep + stateA) % divisor) {
                case 0:
                    break;
                default:
                    stateA = constSixtyThree();
                    stateB = 27;
                    break;
            }
            try {
                reader.close();
            } catch (IOException ignored) {}
            throw t;
        }
        if (noEntries) {
            try {
                reader.close();
            } catch (IOException ignored) {
                return;
            }
            // a negative array size always throws, so this ends at the first pass
            try {
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception ignored) {
                stateA = constSixtyThree();
                return;
            }
        }
        if (firstMismatch) {
            try {
                reader.close();
            } catch (IOException ignored) {}
            return;
        }
        if ((constSixtyThree() + unitStep) * constSixtyThree() % divisor != stateB) {
            stateA = 53;
            stateB = constSixtyThree();
        }
        if ((sums[2] ^ expectedXor) != 0) {
            while (true) {}
        }
        try {
            reader.close();
        } catch (IOException ignored) {}
        onCheckPassed();
    }

    private static void fail() {
        int product = stateA * (unitStep + stateA);
        switch (stateA * (unitStep + stateA) % two()) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        switch (product % two()) {
            case 0:
                break;
            default:
                stateA = 85;
                stateB = constSixtyThree();
                break;
        }
        checkFailed = true;
        ProcessGuard.enter();
        while (true) {
            // dereferencing null always throws, so this returns at the first pass
            try {
                ((String) null).length();
            } catch (Exception ignored) {
                stateA = constSixtyThree();
                return;
            }
            int check = (stateA + unitStep) * stateA % divisor;
            int expected = zero();
            if ((stateA + one()) * stateA % divisor != stateB) {
                stateA = constSixtyThree();
                stateB = 80;
            }
            if (check != expected) {
                stateA = constSixtyThree();
                stateB = 87;
            }
        }
    }

    private static void noop() {}

    public static int constSixtyThree() {
        return 63;
    }

    // Each table row is three xor-chained longs: offset, length and entry index of a checked region.
    private static long[] computeChecksums(ArrayList<SortableZipEntry> entries) throws IOException {
        long[] state = new long[3];
        long currentIndex = -1L;
        long prevOffset = 0L;
        int xi = 0;
        BufferedInputStream stream = null;
        long prevLength = 0L;
        try {
            while (xi < table.length) {
                long chunkOffset;
                if (xi != 0) {
                    chunkOffset = table[xi] ^ table[xi - 1];
                } else {
                    chunkOffset = table[xi] ^ xorKey;
                    if ((stateA + unitStep) * stateA % two() != stateB) {
                        stateA = constSixtyThree();
                        stateB = 43;
                    }
                }
                long chunkLength = table[xi] ^ table[xi + 1];
                long entryIndex = table[xi + 2] ^ table[xi + 1];

                if (chunkOffset == -1L && chunkLength == -1L && entryIndex == -1L) {
                    break;
                }
                if (entryIndex != currentIndex) {
                    if (stream != null) stream.close();
                    if (entryIndex > Integer.MAX_VALUE) {
                        IOException ioEx = new IOException(StringCodec.decodeText("", '\u00AD', '%', '\u0003'));
                        switch (stateA * (one() + stateA) % divisor) {
                            case 0:
                                break;
                            default:
                                stateA = constSixtyThree();
                                stateB = constSixtyThree();
                                break;
                        }
                        throw ioEx;
                    }
                    SortableZipEntry entry = entries.get((int) entryIndex);
                    InputStream input = entry.zipFile.getInputStream(entry);
                    stream = new BufferedInputStream(input);
                    if ((stateA + one()) * stateA % divisor != stateB) {
                        stateA = 89;
                        stateB = 68;
                    }
                    prevOffset = 0L;
                    prevLength = 0L;
                    if ((constSixtyThree() + unitStep) * constSixtyThree() % two() != stateB) {
                        stateA = 15;
                        stateB = 5;
                    }
                }

                byte[] block = new byte[(int) chunkLength];
                long toSkip = chunkOffset - (prevOffset + prevLength);
                while (toSkip > 0L) {
                    long skipped = stream.skip(toSkip);
                    if (skipped == 0L) {
                        if (stream.read() == -1) {
                            if ((stateA + unitStep) * stateA % divisor != stateB) {
                                stateA = 63;
                                stateB = constSixtyThree();
                            }
                            throw new IOException();
                        }
                        skipped += 1L;
                    } else if (skipped < 0L) {
                        throw new IOException();
                    }
                    toSkip -= skipped;
                    if ((stateA + one()) * stateA % two() != stateB) {
                        stateA = constSixtyThree();
                        stateB = constSixtyThree();
                    }
                }

                int count = 0;
                for (int left = (int) chunkLength; left > 0; left -= count) {
                    count = stream.read(block, (int) chunkLength - left, left);
                    if (count < 0) {
                        switch (stateA * (unitStep + stateA) % divisor) {
                            case 0:
                                break;
                            default:
                                stateA = 16;
                                stateB = 54;
                                break;
                        }
                        throw new IOException();
                    }
                }

                long position = 0L;
                int i = 0;
                for (; i + 15 < chunkLength; i += 16) {
                    if ((stateA + unitStep) * stateA % divisor != stateB) {
                        stateA = 39;
                        stateB = 15;
                    }
                    state[0] += block[i];
                    state[1] -= block[i];
                    state[2] += state[0] + state[1] * 4;
                    switch (stateA * (unitStep + stateA) % divisor) {
                        case 0:
                            break;
                        default:
                            stateA = constSixtyThree();
                            stateB = constSixtyThree();
                            break;
                    }
                    state[0] += block[i + 1];
                    if ((stateA + unitStep) * stateA % divisor != stateB) {
                        stateA = 84;
                        stateB = constSixtyThree();
                    }
                    state[2] += state[0];
                    state[0] += block[i + 2];
                    state[2] += state[0];
                    state[0] += block[i + 3];
                    switch (constSixtyThree() * (unitStep + constSixtyThree()) % divisor) {
                        case 0:
                            break;
                        default:
                            stateA = constSixtyThree();
                            stateB = 74;
                            break;
                    }
                    state[2] += state[0];
                    state[0] += block[i + 4];
                    state[1] -= block[i + 4];
                    switch (stateA * (one() + stateA) % divisor) {
                        case 0:
                            break;
                        default:
                            stateA = 27;
                            stateB = constSixtyThree();
                            break;
                    }
                    state[2] += state[0] + state[1] * 4;
                    state[0] += block[i + 5];
                    state[2] += state[0];
                    state[0] += block[i + 6];
                    state[2] += state[0];
                    state[0] += block[i + 7];
                    state[2] += state[0];
                    state[0] += block[i + 8];
                    state[1] -= block[i + 8];
                    state[2] += state[0] + state[1] * 4;
                    state[0] += block[i + 9];
                    state[2] += state[0];
                    state[0] += block[i + 10];
                    state[2] += state[0];
                    state[0] += block[i + 11];
                    state[2] += state[0];
                    switch (stateA * (unitStep + stateA) % two()) {
                        case 0:
                            break;
                        default:
                            stateA = constSixtyThree();
                            stateB = 12;
                            break;
                    }
                    state[0] += block[i + 12];
                    state[1] -= block[i + 12];
                    state[2] += state[0] + state[1] * 4;
                    state[0] += block[i + 13];
                    state[2] += state[0];
                    state[0] += block[i + 14];
                    state[2] += state[0];
                    state[0] += block[i + 15];
                    if ((stateA + unitStep) * stateA % divisor != stateB) {
                        stateA = 84;
                        stateB = constSixtyThree();
                    }
                    state[2] += state[0] - (16L * position + 120L);
                    switch (constSixtyThree() * (unitStep + constSixtyThree()) % divisor) {
                        case 0:
                            break;
                        default:
                            stateA = 44;
                            stateB = constSixtyThree();
                            break;
                    }
                    position += 16L;
                }
                for (; i < chunkLength; i++) {
                    state[0] += block[i];
                    if ((i & 3) == 0)
                        state[1] -= block[i];
                    state[2] += state[0] + state[1] - position;
                    position += 1L;
                }
                xi += 3;
                prevLength = chunkLength;
                prevOffset = chunkOffset;
                currentIndex = entryIndex;
            }
        } catch (Throwable t) {
            if (stream != null) {
                if ((stateA + unitStep) * stateA % divisor != stateB) {
                    stateA = 39;
                    stateB = 28;
                }
                stream.close();
            }
            throw t;
        }
        if (stream != null) {
            stream.close();
        }
        return state;
    }

    private static void fillTable(long[] outData) {
        outData[0] = -1716827124424102527L;
        outData[1] = -1716827124424102447L;
        outData[2] = -1716827124424102447L;
        outData[3] = -1716827124424102495L;
        outData[4] = -1716827124424222259L;
        outData[5] = -1716827124424222259L;
        outData[6] = -1716827124424102783L;
        outData[7] = -1716827124424091567L;
        outData[8] = -1716827124424091567L;
        outData[9] = -1716827124424199603L;
        outData[10] = -1716827124424178643L;
        outData[11] = -1716827124424178643L;
        outData[12] = -1716827124423824727L;
        outData[13] = -1716827124424045527L;
        outData[14] = -1716827124424045527L;
        outData[15] = -1716827124426931231L;
        outData[16] = -1716827124426931431L;
        outData[17] = -1716827124426931431L;
        outData[18] = -1716827124424042711L;
        outData[19] = -1716827124424043007L;
        switch (stateA * (one() + stateA) % two()) {
            case 0:
                break;
            default:
                stateA = 87;
                stateB = constSixtyThree();
                break;
        }
        outData[20] = -1716827124424043007L;
        outData[21] = -1716827124426928435L;
        outData[22] = -1716827124426928151L;
        if ((stateA + one()) * stateA % two() != stateB) {
            stateA = 36;
            stateB = 16;
        }
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = 41;
                break;
        }
        outData[23] = -1716827124426928151L;
        outData[24] = -1716827124424039663L;
        outData[25] = -1716827124424039931L;
        outData[26] = -1716827124424039931L;
        outData[27] = -1716827124426926499L;
        outData[28] = -1716827124426926279L;
        outData[29] = -1716827124426926279L;
        outData[30] = -1716827124424037007L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = 42;
                break;
        }
        outData[31] = -1716827124424037295L;
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = constSixtyThree();
            stateB = 4;
        }
        outData[32] = -1716827124424037295L;
        outData[33] = -1716827124426903883L;
        outData[34] = -1716827124426903851L;
        outData[35] = -1716827124426903851L;
        outData[36] = -1716827124424035175L;
        outData[37] = -1716827124424035051L;
        outData[38] = -1716827124424035051L;
        outData[39] = -1716827124428014771L;
        outData[40] = -1716827124428005067L;
        outData[41] = -1716827124428005067L;
        outData[42] = -1716827124424209947L;
        outData[43] = -1716827124423208639L;
        outData[44] = -1716827124423208639L;
        outData[45] = 1716827124423208638L;
        outData[46] = -1716827124423208639L;
        outData[47] = 1716827124423208638L;
        outData[48] = -1716827124424102446L;
        outData[49] = -1716827124424102445L;
        outData[50] = -1716827124424102444L;
        outData[51] = -1716827124424102443L;
        outData[52] = -1716827124424102442L;
        outData[53] = -1716827124424102441L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 81;
                stateB = 81;
                break;
        }
        outData[54] = -1716827124424102440L;
        outData[55] = -1716827124424102439L;
        outData[56] = -1716827124424102438L;
        outData[57] = -1716827124424102437L;
        outData[58] = -1716827124424102436L;
        outData[59] = -1716827124424102435L;
        outData[60] = -1716827124424102434L;
        outData[61] = -1716827124424102433L;
        outData[62] = -1716827124424102432L;
        outData[63] = -1716827124424102431L;
        outData[64] = -1716827124424102430L;
        outData[65] = -1716827124424102429L;
        outData[66] = -1716827124424102428L;
        outData[67] = -1716827124424102427L;
        outData[68] = -1716827124424102426L;
        outData[69] = -1716827124424102425L;
        outData[70] = -1716827124424102424L;
        outData[71] = -1716827124424102423L;
        outData[72] = -1716827124424102422L;
        outData[73] = -1716827124424102421L;
        outData[74] = -1716827124424102420L;
        outData[75] = -1716827124424102419L;
        outData[76] = -1716827124424102418L;
        outData[77] = -1716827124424102417L;
        switch (constSixtyThree() * (unitStep + constSixtyThree()) % divisor) {
            case 0:
                break;
            default:
                stateA = 74;
                stateB = constSixtyThree();
                break;
        }
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        outData[78] = -1716827124424102416L;
        outData[79] = -1716827124424102415L;
        outData[80] = -1716827124424102414L;
        outData[81] = -1716827124424102413L;
        outData[82] = -1716827124424102412L;
        switch (constSixtyThree() * (unitStep + constSixtyThree()) % divisor) {
            case 0:
                break;
            default:
                stateA = 8;
                stateB = constSixtyThree();
                break;
        }
        outData[83] = -1716827124424102411L;
        outData[84] = -1716827124424102410L;
        outData[85] = -1716827124424102409L;
        outData[86] = -1716827124424102408L;
        outData[87] = -1716827124424102407L;
        outData[88] = -1716827124424102406L;
        outData[89] = -1716827124424102405L;
        outData[90] = -1716827124424102404L;
        outData[91] = -1716827124424102403L;
        outData[92] = -1716827124424102402L;
        outData[93] = -1716827124424102401L;
        outData[94] = -1716827124424102400L;
        outData[95] = -1716827124424102399L;
        outData[96] = -1716827124424102398L;
        outData[97] = -1716827124424102397L;
        outData[98] = -1716827124424102396L;
        outData[99] = -1716827124424102395L;
        outData[100] = -1716827124424102394L;
        outData[101] = -1716827124424102393L;
        outData[102] = -1716827124424102392L;
        outData[103] = -1716827124424102391L;
        outData[104] = -1716827124424102390L;
        outData[105] = -1716827124424102389L;
        outData[106] = -1716827124424102388L;
        outData[107] = -1716827124424102387L;
        switch (stateA * (one() + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 16;
                stateB = 33;
                break;
        }
        outData[108] = -1716827124424102386L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 53;
                stateB = constSixtyThree();
                break;
        }
        outData[109] = -1716827124424102385L;
        outData[110] = -1716827124424102384L;
        outData[111] = -1716827124424102383L;
        outData[112] = -1716827124424102382L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        switch (stateA * (one() + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 0;
                stateB = 46;
                break;
        }
        outData[113] = -1716827124424102381L;
        switch (stateA * (unitStep + stateA) % two()) {
            case 0:
                break;
            default:
                stateA = 13;
                stateB = 33;
                break;
        }
        outData[114] = -1716827124424102380L;
        outData[115] = -1716827124424102379L;
        if ((constSixtyThree() + unitStep) * constSixtyThree() % divisor != stateB) {
            switch (constSixtyThree() * (unitStep + constSixtyThree()) % two()) {
                case 0:
                    break;
                default:
                    stateA = 44;
                    stateB = 88;
                    break;
            }
            stateA = constSixtyThree();
            stateB = constSixtyThree();
        }
        outData[116] = -1716827124424102378L;
        outData[117] = -1716827124424102377L;
        outData[118] = -1716827124424102376L;
        outData[119] = -1716827124424102375L;
        outData[120] = -1716827124424102374L;
        outData[121] = -1716827124424102373L;
        outData[122] = -1716827124424102372L;
        outData[123] = -1716827124424102371L;
        outData[124] = -1716827124424102370L;
        outData[125] = -1716827124424102369L;
        outData[126] = -1716827124424102368L;
        outData[127] = -1716827124424102367L;
        int sum = constSixtyThree() + one();
        int factor = constSixtyThree();
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = constSixtyThree();
            stateB = 73;
        }
        if (sum * factor % divisor != stateB) {
            switch (constSixtyThree() * (unitStep + constSixtyThree()) % divisor) {
                case 0:
                    break;
                default:
                    stateA = constSixtyThree();
                    stateB = 47;
                    break;
            }
            stateA = 99;
            stateB = constSixtyThree();
        }
        outData[128] = -1716827124424102366L;
        outData[129] = -1716827124424102365L;
        outData[130] = -1716827124424102364L;
        outData[131] = -1716827124424102363L;
        outData[132] = -1716827124424102362L;
        outData[133] = -1716827124424102361L;
        outData[134] = -1716827124424102360L;
        outData[135] = -1716827124424102359L;
        outData[136] = -1716827124424102358L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 6;
                stateB = constSixtyThree();
                break;
        }
        outData[137] = -1716827124424102357L;
        outData[138] = -1716827124424102356L;
        outData[139] = -1716827124424102355L;
        outData[140] = -1716827124424102354L;
        outData[141] = -1716827124424102353L;
        outData[142] = -1716827124424102352L;
        outData[143] = -1716827124424102351L;
        outData[144] = -1716827124424102350L;
        switch (constSixtyThree() * (one() + constSixtyThree()) % divisor) {
            case 0:
                break;
            default:
                stateA = 81;
                stateB = 14;
                break;
        }
        outData[145] = -1716827124424102349L;
        outData[146] = -1716827124424102348L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        outData[147] = -1716827124424102347L;
        outData[148] = -1716827124424102346L;
        outData[149] = -1716827124424102345L;
        outData[150] = -1716827124424102344L;
        outData[151] = -1716827124424102343L;
        outData[152] = -1716827124424102342L;
        outData[153] = -1716827124424102341L;
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = 70;
            stateB = 29;
        }
        outData[154] = -1716827124424102340L;
        outData[155] = -1716827124424102339L;
        outData[156] = -1716827124424102338L;
        outData[157] = -1716827124424102337L;
        outData[158] = -1716827124424102336L;
        int seed = constSixtyThree();
        int step = one();
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        switch (seed * (step + seed) % two()) {
            case 0:
                break;
            default:
                stateA = 65;
                stateB = constSixtyThree();
                break;
        }
        outData[159] = -1716827124424102335L;
        outData[160] = -1716827124424102334L;
        outData[161] = -1716827124424102333L;
        outData[162] = -1716827124424102332L;
        outData[163] = -1716827124424102331L;
        outData[164] = -1716827124424102330L;
        outData[165] = -1716827124424102329L;
        outData[166] = -1716827124424102328L;
        outData[167] = -1716827124424102327L;
        outData[168] = -1716827124424102326L;
        outData[169] = -1716827124424102325L;
        outData[170] = -1716827124424102324L;
        outData[171] = -1716827124424102323L;
        outData[172] = -1716827124424102322L;
        outData[173] = -1716827124424102321L;
        outData[174] = -1716827124424102320L;
        outData[175] = -1716827124424102319L;
        outData[176] = -1716827124424102318L;
        if ((stateA + unitStep) * stateA % divisor != zero()) {
            stateA = constSixtyThree();
            stateB = constSixtyThree();
        }
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = constSixtyThree();
            stateB = constSixtyThree();
        }
        outData[177] = -1716827124424102317L;
        outData[178] = -1716827124424102316L;
        outData[179] = -1716827124424102315L;
        outData[180] = -1716827124424102314L;
        outData[181] = -1716827124424102313L;
        outData[182] = -1716827124424102312L;
        outData[183] = -1716827124424102311L;
        outData[184] = -1716827124424102310L;
        outData[185] = -1716827124424102309L;
        outData[186] = -1716827124424102308L;
        outData[187] = -1716827124424102307L;
        outData[188] = -1716827124424102306L;
        outData[189] = -1716827124424102305L;
        outData[190] = -1716827124424102304L;
        outData[191] = -1716827124424102303L;
        outData[192] = -1716827124424102302L;
        outData[193] = -1716827124424102301L;
        outData[194] = -1716827124424102300L;
        outData[195] = -1716827124424102299L;
        outData[196] = -1716827124424102298L;
        outData[197] = -1716827124424102297L;
        outData[198] = -1716827124424102296L;
        outData[199] = -1716827124424102295L;
        outData[200] = -1716827124424102294L;
        outData[201] = -1716827124424102293L;
        outData[202] = -1716827124424102292L;
        outData[203] = -1716827124424102291L;
        outData[204] = -1716827124424102290L;
        outData[205] = -1716827124424102289L;
        outData[206] = -1716827124424102288L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 11;
                stateB = constSixtyThree();
                break;
        }
        switch (stateA * (unitStep + stateA) % two()) {
            case 0:
                break;
            default:
                stateA = 83;
                stateB = constSixtyThree();
                break;
        }
        outData[207] = -1716827124424102287L;
        outData[208] = -1716827124424102286L;
        outData[209] = -1716827124424102285L;
        outData[210] = -1716827124424102284L;
        outData[211] = -1716827124424102283L;
        outData[212] = -1716827124424102282L;
        outData[213] = -1716827124424102281L;
        outData[214] = -1716827124424102280L;
        outData[215] = -1716827124424102279L;
        outData[216] = -1716827124424102278L;
        outData[217] = -1716827124424102277L;
        outData[218] = -1716827124424102276L;
        outData[219] = -1716827124424102275L;
        outData[220] = -1716827124424102274L;
        outData[221] = -1716827124424102273L;
        outData[222] = -1716827124424102272L;
        outData[223] = -1716827124424102271L;
        outData[224] = -1716827124424102270L;
        outData[225] = -1716827124424102269L;
        outData[226] = -1716827124424102268L;
        outData[227] = -1716827124424102267L;
        outData[228] = -1716827124424102266L;
        outData[229] = -1716827124424102265L;
        outData[230] = -1716827124424102264L;
        outData[231] = -1716827124424102263L;
        outData[232] = -1716827124424102262L;
        outData[233] = -1716827124424102261L;
        outData[234] = -1716827124424102260L;
        outData[235] = -1716827124424102259L;
        outData[236] = -1716827124424102258L;
        outData[237] = -1716827124424102257L;
        outData[238] = -1716827124424102256L;
        outData[239] = -1716827124424102255L;
        outData[240] = -1716827124424102254L;
        outData[241] = -1716827124424102253L;
        outData[242] = -1716827124424102252L;
        outData[243] = -1716827124424102251L;
        outData[244] = -1716827124424102250L;
        outData[245] = -1716827124424102249L;
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = 16;
            stateB = constSixtyThree();
        }
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 5;
                stateB = constSixtyThree();
                break;
        }
        outData[246] = -1716827124424102248L;
        outData[247] = -1716827124424102247L;
        outData[248] = -1716827124424102246L;
        outData[249] = -1716827124424102245L;
        outData[250] = -1716827124424102244L;
        outData[251] = -1716827124424102243L;
        outData[252] = -1716827124424102242L;
        outData[253] = -1716827124424102241L;
        outData[254] = -1716827124424102240L;
        outData[255] = -1716827124424102239L;
        switch (stateA * (unitStep + stateA) % two()) {
            case 0:
                break;
            default:
                stateA = 7;
                stateB = constSixtyThree();
                break;
        }
        outData[256] = -1716827124424102238L;
        outData[257] = -1716827124424102237L;
        outData[258] = -1716827124424102236L;
        outData[259] = -1716827124424102235L;
        outData[260] = -1716827124424102234L;
        outData[261] = -1716827124424102233L;
        outData[262] = -1716827124424102232L;
        outData[263] = -1716827124424102231L;
        outData[264] = -1716827124424102230L;
        outData[265] = -1716827124424102229L;
        switch (stateA * (one() + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = constSixtyThree();
                stateB = constSixtyThree();
                break;
        }
        outData[266] = -1716827124424102228L;
        outData[267] = -1716827124424102227L;
        outData[268] = -1716827124424102226L;
        outData[269] = -1716827124424102225L;
        outData[270] = -1716827124424102224L;
        outData[271] = -1716827124424102223L;
        outData[272] = -1716827124424102222L;
        outData[273] = -1716827124424102221L;
        outData[274] = -1716827124424102220L;
        outData[275] = -1716827124424102219L;
        outData[276] = -1716827124424102218L;
        outData[277] = -1716827124424102217L;
        outData[278] = -1716827124424102216L;
        outData[279] = -1716827124424102215L;
        outData[280] = -1716827124424102214L;
        outData[281] = -1716827124424102213L;
        outData[282] = -1716827124424102212L;
        outData[283] = -1716827124424102211L;
        outData[284] = -1716827124424102210L;
        outData[285] = -1716827124424102209L;
        outData[286] = -1716827124424102208L;
        outData[287] = -1716827124424102207L;
        outData[288] = -1716827124424102206L;
        outData[289] = -1716827124424102205L;
        outData[290] = -1716827124424102204L;
        outData[291] = -1716827124424102203L;
        switch (stateA * (unitStep + stateA) % divisor) {
            case 0:
                break;
            default:
                stateA = 88;
                stateB = 51;
                break;
        }
        outData[292] = -1716827124424102202L;
        outData[293] = -1716827124424102201L;
        outData[294] = -1716827124424102200L;
        outData[295] = -1716827124424102199L;
        outData[296] = -1716827124424102198L;
        outData[297] = -1716827124424102197L;
        outData[298] = -1716827124424102196L;
        outData[299] = -1716827124424102195L;
        outData[300] = -1716827124424102194L;
        outData[301] = -1716827124424102193L;
        outData[302] = -1716827124424102192L;
        outData[303] = -1716827124424102191L;
        outData[304] = -1716827124424102190L;
        outData[305] = -1716827124424102189L;
        outData[306] = -1716827124424102188L;
        outData[307] = -1716827124424102187L;
        outData[308] = -1716827124424102186L;
        outData[309] = -1716827124424102185L;
        outData[310] = -1716827124424102184L;
        outData[311] = -1716827124424102183L;
        outData[312] = -1716827124424102182L;
        outData[313] = -1716827124424102181L;
        outData[314] = -1716827124424102180L;
        outData[315] = -1716827124424102179L;
        outData[316] = -1716827124424102178L;
        if ((stateA + unitStep) * stateA % two() != stateB) {
            stateA = constSixtyThree();
            stateB = constSixtyThree();
        }
        outData[317] = -1716827124424102177L;
        outData[318] = -1716827124424102176L;
        outData[319] = -1716827124424102175L;
        outData[320] = -1716827124424102174L;
        outData[321] = -1716827124424102173L;
        outData[322] = -1716827124424102172L;
        outData[323] = -1716827124424102171L;
    }

    private static void onCheckPassed() {
        if ((stateA + unitStep) * stateA % divisor != stateB) {
            stateA = 36;
            stateB = 46;
        }
        checkFailed = false;
        ProcessGuard.exit();
        while (true) {
            // a negative array size always throws, so this returns at the first pass
            try {
                int[] probe = new int[-1];
            } catch (Exception ignored) {
                stateA = constSixtyThree();
                return;
            }
            switch (stateA * (unitStep + stateA) % divisor) {
                case 0:
                    continue;
                default:
                    if ((stateA + unitStep) * stateA % divisor != zero()) {
                        stateA = 31;
                        stateB = constSixtyThree();
                    }
                    stateA = constSixtyThree();
                    int value = constSixtyThree();
                    if ((stateA + one()) * stateA % divisor != stateB) {
                        stateA = constSixtyThree();
                        stateB = constSixtyThree();
                    }
                    stateB = value;
                    continue;
            }
        }
    }

    private static void loadTable() {
        long[] data = new long[324];
        fillTable(data);
        table = data;
    }

    public static int two() {
        return 2;
    }

    private static void initXorKey() {
        xorKey = -1716827124424102495L;
    }

    private static void initExpectedFirst() {
        expectedFirst = 94555162L;
    }

    private static void initExpectedSum() {
        expectedSum = -21929588L;
    }

    private static void initExpectedXor() {
        expectedXor = 42972316668668L;
    }

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }
}
