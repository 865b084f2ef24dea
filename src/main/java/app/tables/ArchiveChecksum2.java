package app.tables;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Computes a three-part checksum over byte ranges of archive entries and
 * compares it with expected values. A mismatch of the first part or a read
 * error sets the flag and notifies the process guard of a failed check; a
 * mismatch of the third part blocks the caller.
 */
public class ArchiveChecksum2 {
    // State for the obfuscation checks below; with the initial values their branches are never taken
    public static int predicateAddend = 1;
    public static int predicateModulus;
    public static int predicateState;
    public static int predicateExpected;

    // Set on a failed check, cleared on a passed one
    private static boolean checkFailed;
    // Seed for decoding the first table value
    private static long seedA;
    // Expected checksums
    private static long expectedHead;
    private static long expectedSecond;
    private static long expectedThird;
    // Encoded triples of offset, size and entry index
    private static long[] table;

    static {
        predicateState = 76;
        predicateModulus = 2;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != zero()) {
            predicateState = eightyEight();
            predicateExpected = 27;
        }
        int value = eightyEight();
        switch (value * (predicateAddend + value) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        initSeedA();
        initExpectedHead();
        initExpectedSecond();
        if ((eightyEight() + one()) * eightyEight() % predicateModulus != predicateExpected) {
            int state = predicateState;
            switch (state * (predicateAddend + state) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = eightyEight();
                    predicateExpected = eightyEight();
                    break;
                }
            }
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        try {
            // Always fails with NegativeArraySizeException, so the catch block runs
            while (true) {
                int[] dummy = new int[-1];
            }
        } catch (Exception e) {
            predicateState = eightyEight();
            initExpectedThird();
            initTable();
        }
    }

    public ArchiveChecksum2() {
        int value = eightyEight();
        switch (value * (predicateAddend + value) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                int state = predicateState;
                switch (state * (predicateAddend + state) % two()) {
                    case 0 : {
                        break;
                    }
                    default : {
                        predicateState = eightyEight();
                        predicateExpected = 36;
                        break;
                    }
                }
                predicateExpected = eightyEight();
                break;
            }
        }
        int sum = predicateState + predicateAddend;
        int state = predicateState;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = 34;
            predicateExpected = 62;
        }
        if (sum * state % predicateModulus != predicateExpected) {
            int state1 = predicateState;
            switch (state1 * (one() + state1) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = eightyEight();
                    predicateExpected = 38;
                    break;
                }
            }
            predicateState = 85;
            predicateExpected = eightyEight();
        }
    }

    private static void initTable() {
        long[] values = new long[333];
        fillTable(values);
        table = values;
    }

    public static int one() {
        return 1;
    }

    private static void initSeedA() {
        seedA = 4172376127702342459L;
    }

    /**
     * Clears the flag and notifies the process guard of a passed check.
     */
    private static void onCheckPassed() {
        int product = (eightyEight() + one()) * eightyEight();
        if ((eightyEight() + predicateAddend) * eightyEight() % two() != predicateExpected) {
            predicateState = 31;
            predicateExpected = 95;
        }
        if (product % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            int state = predicateState;
            switch (state * (predicateAddend + state) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    int previous = predicateState;
                    if ((predicateState + predicateAddend) * predicateState
                            % predicateModulus != predicateExpected) {
                        predicateState = 0;
                        predicateExpected = eightyEight();
                    }
                    if ((previous + predicateAddend) * predicateState
                            % predicateModulus != predicateExpected) {
                        predicateState = 62;
                        predicateExpected = 33;
                    }
                    predicateState = 94;
                    predicateExpected = eightyEight();
                    break;
                }
            }
            predicateExpected = eightyEight();
        }
        checkFailed = false;
        ProcessGuard.onCheckPassed();
    }

    private static void initExpectedSecond() {
        expectedSecond = -21935849L;
    }

    public static int eightyEight() {
        return 88;
    }

    private static void fillTable(long[] table) {
        table[0] = 4172376127702342427L;
        table[1] = 4172376127702342475L;
        table[2] = 4172376127702342475L;
        table[3] = 4172376127702342459L;
        table[4] = 4172376127702495063L;
        table[5] = 4172376127702495063L;
        table[6] = 4172376127702342171L;
        table[7] = 4172376127702363851L;
        table[8] = 4172376127702363851L;
        table[9] = 4172376127702435031L;
        table[10] = 4172376127702545079L;
        table[11] = 4172376127702545079L;
        table[12] = 4172376127702096947L;
        table[13] = 4172376127702416051L;
        int state = predicateState;
        switch (state * (predicateAddend + state) % two()) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = 70;
                break;
            }
        }
        int state1 = predicateState;
        switch (state1 * (predicateAddend + state1) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = 99;
                break;
            }
        }
        table[14] = 4172376127702416051L;
        table[15] = 4172376127705298299L;
        table[16] = 4172376127705298307L;
        table[17] = 4172376127705298307L;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = 84;
            predicateExpected = eightyEight();
        }
        table[18] = 4172376127702410619L;
        table[19] = 4172376127702410447L;
        table[20] = 4172376127702410447L;
        table[21] = 4172376127705297219L;
        table[22] = 4172376127705296947L;
        int value = eightyEight();
        switch (value * (one() + value) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 96;
                predicateExpected = 97;
                break;
            }
        }
        int state2 = predicateState;
        switch (state2 * (predicateAddend + state2) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[23] = 4172376127705296947L;
        table[24] = 4172376127702411519L;
        table[25] = 4172376127702411739L;
        table[26] = 4172376127702411739L;
        table[27] = 4172376127705297919L;
        table[28] = 4172376127705297495L;
        table[29] = 4172376127705297495L;
        table[30] = 4172376127702412551L;
        table[31] = 4172376127702413159L;
        table[32] = 4172376127702413159L;
        table[33] = 4172376127705285535L;
        table[34] = 4172376127705285259L;
        table[35] = 4172376127705285259L;
        table[36] = 4172376127702412467L;
        table[37] = 4172376127702412465L;
        table[38] = 4172376127702412465L;
        table[39] = 4172376127705292197L;
        table[40] = 4172376127705291801L;
        table[41] = 4172376127705291801L;
        table[42] = 4172376127702411749L;
        table[43] = 4172376127702411751L;
        table[44] = 4172376127702411751L;
        table[45] = 4172376127705292423L;
        table[46] = 4172376127705292799L;
        table[47] = 4172376127705292799L;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            int state3 = predicateState;
            switch (state3 * (predicateAddend + state3) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = 32;
                    predicateExpected = 3;
                    break;
                }
            }
            predicateExpected = 85;
        }
        table[48] = 4172376127709696423L;
        table[49] = 4172376127709645791L;
        table[50] = 4172376127709645791L;
        table[51] = 4172376127705326351L;
        table[52] = 4172376127706069931L;
        if ((predicateState + predicateAddend) * predicateState % two() != predicateExpected) {
            int state3 = predicateState;
            switch (state3 * (one() + state3) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = eightyEight();
                    predicateExpected = 49;
                    break;
                }
            }
            predicateState = 89;
            predicateExpected = 96;
        }
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != zero()) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        table[53] = 4172376127706069931L;
        table[54] = -4172376127706069932L;
        int state3 = predicateState;
        switch (state3 * (predicateAddend + state3) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 22;
                predicateExpected = eightyEight();
                break;
            }
        }
        table[55] = 4172376127706069931L;
        table[56] = -4172376127706069932L;
        table[57] = 4172376127702342517L;
        table[58] = 4172376127702342518L;
        table[59] = 4172376127702342519L;
        table[60] = 4172376127702342520L;
        table[61] = 4172376127702342521L;
        table[62] = 4172376127702342522L;
        table[63] = 4172376127702342523L;
        table[64] = 4172376127702342524L;
        table[65] = 4172376127702342525L;
        table[66] = 4172376127702342526L;
        table[67] = 4172376127702342527L;
        table[68] = 4172376127702342528L;
        table[69] = 4172376127702342529L;
        table[70] = 4172376127702342530L;
        table[71] = 4172376127702342531L;
        table[72] = 4172376127702342532L;
        table[73] = 4172376127702342533L;
        table[74] = 4172376127702342534L;
        table[75] = 4172376127702342535L;
        table[76] = 4172376127702342536L;
        table[77] = 4172376127702342537L;
        table[78] = 4172376127702342538L;
        table[79] = 4172376127702342539L;
        table[80] = 4172376127702342540L;
        table[81] = 4172376127702342541L;
        table[82] = 4172376127702342542L;
        table[83] = 4172376127702342543L;
        table[84] = 4172376127702342544L;
        table[85] = 4172376127702342545L;
        table[86] = 4172376127702342546L;
        int state4 = predicateState;
        switch (state4 * (predicateAddend + state4) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[87] = 4172376127702342547L;
        table[88] = 4172376127702342548L;
        table[89] = 4172376127702342549L;
        table[90] = 4172376127702342550L;
        table[91] = 4172376127702342551L;
        table[92] = 4172376127702342552L;
        if ((eightyEight() + predicateAddend) * eightyEight() % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        table[93] = 4172376127702342553L;
        table[94] = 4172376127702342554L;
        table[95] = 4172376127702342555L;
        table[96] = 4172376127702342556L;
        table[97] = 4172376127702342557L;
        table[98] = 4172376127702342558L;
        table[99] = 4172376127702342559L;
        table[100] = 4172376127702342560L;
        table[101] = 4172376127702342561L;
        table[102] = 4172376127702342562L;
        table[103] = 4172376127702342563L;
        table[104] = 4172376127702342564L;
        table[105] = 4172376127702342565L;
        table[106] = 4172376127702342566L;
        table[107] = 4172376127702342567L;
        table[108] = 4172376127702342568L;
        table[109] = 4172376127702342569L;
        table[110] = 4172376127702342570L;
        table[111] = 4172376127702342571L;
        table[112] = 4172376127702342572L;
        table[113] = 4172376127702342573L;
        table[114] = 4172376127702342574L;
        table[115] = 4172376127702342575L;
        table[116] = 4172376127702342576L;
        table[117] = 4172376127702342577L;
        table[118] = 4172376127702342578L;
        table[119] = 4172376127702342579L;
        table[120] = 4172376127702342580L;
        table[121] = 4172376127702342581L;
        table[122] = 4172376127702342582L;
        int state5 = predicateState;
        switch (state5 * (predicateAddend + state5) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[123] = 4172376127702342583L;
        table[124] = 4172376127702342584L;
        table[125] = 4172376127702342585L;
        int state6 = predicateState;
        switch (state6 * (predicateAddend + state6) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 31;
                predicateExpected = eightyEight();
                break;
            }
        }
        table[126] = 4172376127702342586L;
        table[127] = 4172376127702342587L;
        table[128] = 4172376127702342588L;
        table[129] = 4172376127702342589L;
        table[130] = 4172376127702342590L;
        table[131] = 4172376127702342591L;
        table[132] = 4172376127702342592L;
        table[133] = 4172376127702342593L;
        table[134] = 4172376127702342594L;
        table[135] = 4172376127702342595L;
        table[136] = 4172376127702342596L;
        table[137] = 4172376127702342597L;
        table[138] = 4172376127702342598L;
        table[139] = 4172376127702342599L;
        table[140] = 4172376127702342600L;
        table[141] = 4172376127702342601L;
        table[142] = 4172376127702342602L;
        table[143] = 4172376127702342603L;
        table[144] = 4172376127702342604L;
        table[145] = 4172376127702342605L;
        table[146] = 4172376127702342606L;
        table[147] = 4172376127702342607L;
        table[148] = 4172376127702342608L;
        table[149] = 4172376127702342609L;
        table[150] = 4172376127702342610L;
        table[151] = 4172376127702342611L;
        table[152] = 4172376127702342612L;
        table[153] = 4172376127702342613L;
        if ((predicateState + predicateAddend) * predicateState % two() != predicateExpected) {
            predicateState = 25;
            predicateExpected = 77;
        }
        table[154] = 4172376127702342614L;
        table[155] = 4172376127702342615L;
        table[156] = 4172376127702342616L;
        table[157] = 4172376127702342617L;
        table[158] = 4172376127702342618L;
        table[159] = 4172376127702342619L;
        table[160] = 4172376127702342620L;
        table[161] = 4172376127702342621L;
        table[162] = 4172376127702342622L;
        table[163] = 4172376127702342623L;
        table[164] = 4172376127702342624L;
        table[165] = 4172376127702342625L;
        table[166] = 4172376127702342626L;
        table[167] = 4172376127702342627L;
        table[168] = 4172376127702342628L;
        table[169] = 4172376127702342629L;
        table[170] = 4172376127702342630L;
        table[171] = 4172376127702342631L;
        if ((predicateState + one()) * predicateState % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        table[172] = 4172376127702342632L;
        table[173] = 4172376127702342633L;
        table[174] = 4172376127702342634L;
        table[175] = 4172376127702342635L;
        table[176] = 4172376127702342636L;
        table[177] = 4172376127702342637L;
        table[178] = 4172376127702342638L;
        table[179] = 4172376127702342639L;
        table[180] = 4172376127702342640L;
        table[181] = 4172376127702342641L;
        table[182] = 4172376127702342642L;
        table[183] = 4172376127702342643L;
        table[184] = 4172376127702342644L;
        table[185] = 4172376127702342645L;
        table[186] = 4172376127702342646L;
        table[187] = 4172376127702342647L;
        table[188] = 4172376127702342648L;
        table[189] = 4172376127702342649L;
        int state7 = predicateState;
        switch (state7 * (predicateAddend + state7) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = 23;
                break;
            }
        }
        table[190] = 4172376127702342650L;
        int state8 = predicateState;
        switch (state8 * (predicateAddend + state8) % two()) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[191] = 4172376127702342651L;
        table[192] = 4172376127702342652L;
        table[193] = 4172376127702342653L;
        table[194] = 4172376127702342654L;
        table[195] = 4172376127702342655L;
        table[196] = 4172376127702342656L;
        table[197] = 4172376127702342657L;
        table[198] = 4172376127702342658L;
        table[199] = 4172376127702342659L;
        int state9 = predicateState;
        switch (state9 * (predicateAddend + state9) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 4;
                predicateExpected = eightyEight();
                break;
            }
        }
        table[200] = 4172376127702342660L;
        table[201] = 4172376127702342661L;
        table[202] = 4172376127702342662L;
        table[203] = 4172376127702342663L;
        table[204] = 4172376127702342664L;
        table[205] = 4172376127702342665L;
        table[206] = 4172376127702342666L;
        table[207] = 4172376127702342667L;
        table[208] = 4172376127702342668L;
        table[209] = 4172376127702342669L;
        table[210] = 4172376127702342670L;
        table[211] = 4172376127702342671L;
        table[212] = 4172376127702342672L;
        table[213] = 4172376127702342673L;
        table[214] = 4172376127702342674L;
        table[215] = 4172376127702342675L;
        table[216] = 4172376127702342676L;
        table[217] = 4172376127702342677L;
        table[218] = 4172376127702342678L;
        table[219] = 4172376127702342679L;
        table[220] = 4172376127702342680L;
        table[221] = 4172376127702342681L;
        table[222] = 4172376127702342682L;
        table[223] = 4172376127702342683L;
        table[224] = 4172376127702342684L;
        table[225] = 4172376127702342685L;
        table[226] = 4172376127702342686L;
        table[227] = 4172376127702342687L;
        table[228] = 4172376127702342688L;
        table[229] = 4172376127702342689L;
        table[230] = 4172376127702342690L;
        table[231] = 4172376127702342691L;
        table[232] = 4172376127702342692L;
        table[233] = 4172376127702342693L;
        table[234] = 4172376127702342694L;
        table[235] = 4172376127702342695L;
        table[236] = 4172376127702342696L;
        table[237] = 4172376127702342697L;
        table[238] = 4172376127702342698L;
        table[239] = 4172376127702342699L;
        table[240] = 4172376127702342700L;
        table[241] = 4172376127702342701L;
        table[242] = 4172376127702342702L;
        table[243] = 4172376127702342703L;
        table[244] = 4172376127702342704L;
        table[245] = 4172376127702342705L;
        table[246] = 4172376127702342706L;
        table[247] = 4172376127702342707L;
        table[248] = 4172376127702342708L;
        if ((eightyEight() + one()) * eightyEight() % two() != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = 93;
        }
        table[249] = 4172376127702342709L;
        table[250] = 4172376127702342710L;
        table[251] = 4172376127702342711L;
        table[252] = 4172376127702342712L;
        table[253] = 4172376127702342713L;
        table[254] = 4172376127702342714L;
        table[255] = 4172376127702342715L;
        table[256] = 4172376127702342716L;
        table[257] = 4172376127702342717L;
        table[258] = 4172376127702342718L;
        table[259] = 4172376127702342719L;
        table[260] = 4172376127702342720L;
        table[261] = 4172376127702342721L;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = 66;
            predicateExpected = 58;
        }
        table[262] = 4172376127702342722L;
        table[263] = 4172376127702342723L;
        table[264] = 4172376127702342724L;
        table[265] = 4172376127702342725L;
        table[266] = 4172376127702342726L;
        table[267] = 4172376127702342727L;
        table[268] = 4172376127702342728L;
        table[269] = 4172376127702342729L;
        table[270] = 4172376127702342730L;
        int state10 = predicateState;
        switch (state10 * (predicateAddend + state10) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = 94;
            predicateExpected = eightyEight();
        }
        table[271] = 4172376127702342731L;
        table[272] = 4172376127702342732L;
        int state11 = predicateState;
        switch (state11 * (predicateAddend + state11) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 57;
                predicateExpected = 49;
                break;
            }
        }
        table[273] = 4172376127702342733L;
        table[274] = 4172376127702342734L;
        int state12 = predicateState;
        switch (state12 * (predicateAddend + state12) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 29;
                predicateExpected = 16;
                break;
            }
        }
        table[275] = 4172376127702342735L;
        table[276] = 4172376127702342736L;
        table[277] = 4172376127702342737L;
        table[278] = 4172376127702342738L;
        table[279] = 4172376127702342739L;
        table[280] = 4172376127702342740L;
        table[281] = 4172376127702342741L;
        table[282] = 4172376127702342742L;
        table[283] = 4172376127702342743L;
        table[284] = 4172376127702342744L;
        int state13 = predicateState;
        switch (state13 * (predicateAddend + state13) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 19;
                predicateExpected = 66;
                break;
            }
        }
        table[285] = 4172376127702342745L;
        table[286] = 4172376127702342746L;
        table[287] = 4172376127702342747L;
        int state14 = predicateState;
        switch (state14 * (predicateAddend + state14) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[288] = 4172376127702342748L;
        table[289] = 4172376127702342749L;
        table[290] = 4172376127702342750L;
        table[291] = 4172376127702342751L;
        table[292] = 4172376127702342752L;
        table[293] = 4172376127702342753L;
        table[294] = 4172376127702342754L;
        table[295] = 4172376127702342755L;
        table[296] = 4172376127702342756L;
        table[297] = 4172376127702342757L;
        table[298] = 4172376127702342758L;
        table[299] = 4172376127702342759L;
        table[300] = 4172376127702342760L;
        int state15 = predicateState;
        switch (state15 * (predicateAddend + state15) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 24;
                predicateExpected = eightyEight();
                break;
            }
        }
        table[301] = 4172376127702342761L;
        table[302] = 4172376127702342762L;
        table[303] = 4172376127702342763L;
        table[304] = 4172376127702342764L;
        table[305] = 4172376127702342765L;
        table[306] = 4172376127702342766L;
        table[307] = 4172376127702342767L;
        table[308] = 4172376127702342768L;
        table[309] = 4172376127702342769L;
        if ((eightyEight() + predicateAddend) * eightyEight() % two() != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        table[310] = 4172376127702342770L;
        table[311] = 4172376127702342771L;
        table[312] = 4172376127702342772L;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
            predicateState = 11;
            predicateExpected = eightyEight();
        }
        table[313] = 4172376127702342773L;
        int state16 = predicateState;
        switch (state16 * (predicateAddend + state16) % two()) {
            case 0 : {
                break;
            }
            default : {
                predicateState = eightyEight();
                predicateExpected = eightyEight();
                break;
            }
        }
        table[314] = 4172376127702342774L;
        table[315] = 4172376127702342775L;
        table[316] = 4172376127702342776L;
        table[317] = 4172376127702342777L;
        int state17 = predicateState;
        switch (state17 * (predicateAddend + state17) % predicateModulus) {
            case 0 : {
                break;
            }
            default : {
                predicateState = 30;
                predicateExpected = 18;
                break;
            }
        }
        table[318] = 4172376127702342778L;
        table[319] = 4172376127702342779L;
        table[320] = 4172376127702342780L;
        table[321] = 4172376127702342781L;
        table[322] = 4172376127702342782L;
        if ((eightyEight() + one()) * eightyEight() % predicateModulus != predicateExpected) {
            predicateState = eightyEight();
            predicateExpected = eightyEight();
        }
        table[323] = 4172376127702342783L;
        table[324] = 4172376127702342784L;
        table[325] = 4172376127702342785L;
        table[326] = 4172376127702342786L;
        table[327] = 4172376127702342787L;
        table[328] = 4172376127702342788L;
        table[329] = 4172376127702342789L;
        table[330] = 4172376127702342790L;
        table[331] = 4172376127702342791L;
        table[332] = 4172376127702342792L;
    }

    private static void initExpectedThird() {
        expectedThird = 42985109180161L;
    }

    public static int zero() {
        return 0;
    }

    /**
     * Reads the byte ranges listed in the table from the given entries and computes their checksums.
     * @param entries The list of entries.
     * @return The three checksum values.
     */
    private static long[] computeChecksums(ArrayList<SortableZipEntry> entries) throws IOException {
        long[] result = new long[3];
        long lastFile = -1L;
        int i = 0;
        long lastSize = 0L;
        BufferedInputStream inputStream = null;
        long lastOffset = 0L;
        try {
            while (i < table.length) {
                long offset;
                if (i == 0) {
                    offset = table[i] ^ seedA;
                } else {
                    offset = table[i] ^ table[i - 1];
                }
                long size = table[i + 1] ^ table[i];
                if ((eightyEight() + predicateAddend) * eightyEight() % predicateModulus != predicateExpected) {
                    predicateState = 64;
                    predicateExpected = 36;
                }
                long file = table[i + 2] ^ table[i + 1];
                if ((offset == -1) && (size == -1) && (file == -1)) {
                    break;
                }
                if (file != lastFile) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (file > 2147483647) {
                        throw new IOException(StringCodec.decode("", 'O', '\u0005'));
                    }
                    SortableZipEntry entry = entries.get((int)file);
                    inputStream = new BufferedInputStream((entry.zipFile).getInputStream(entry));
                    lastOffset = 0;
                    lastSize = 0;
                }
                byte[] buffer = new byte[(int)size];
                if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
                    predicateState = eightyEight();
                    predicateExpected = 40;
                    if ((predicateState + predicateAddend) * predicateState
                            % predicateModulus != predicateExpected) {
                        predicateState = eightyEight();
                        predicateExpected = 33;
                    }
                }
                long toSkip = offset - (lastSize + lastOffset);
                while (toSkip > 0) {
                    if ((predicateState + predicateAddend) * predicateState
                            % predicateModulus != predicateExpected) {
                        predicateState = 43;
                        predicateExpected = 24;
                    }
                    long bytesSkipped = inputStream.skip(toSkip);
                    if (bytesSkipped == 0L) {
                        if (inputStream.read() == -1) {
                            throw new IOException();
                        }
                        bytesSkipped += 1;
                    } else if (bytesSkipped < 0) {
                        throw new IOException();
                    }
                    toSkip -= bytesSkipped;
                }
                int ofs, n = (int)size;
                for (ofs = 0; n > 0; ) {
                    int x = inputStream.read(buffer, ofs, n);
                    if (x < 0) {
                        throw new IOException();
                    }
                    n -= x;
                    ofs += x;
                    int state = predicateState;
                    switch (state * (predicateAddend + state) % predicateModulus) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = 11;
                            predicateExpected = 81;
                            int state1 = predicateState;
                            switch (state1 * (predicateAddend + state1) % predicateModulus) {
                                case 0 : {
                                    break;
                                }
                                default : {
                                    predicateState = eightyEight();
                                    predicateExpected = eightyEight();
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
                long processed = 0L;
                int pos = 0;
                // Unrolled over 16 bytes per pass
                while (pos + 15 < size) {
                    result[0] += buffer[pos];
                    result[1] -= buffer[pos];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += buffer[pos + 1];
                    result[2] += result[0];
                    result[0] += buffer[pos + 2];
                    result[2] += result[0];
                    result[0] += buffer[pos + 3];
                    result[2] += result[0];
                    result[0] += buffer[pos + 4];
                    result[1] -= buffer[pos + 4];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += buffer[pos + 5];
                    result[2] += result[0];
                    result[0] += buffer[pos + 6];
                    result[2] += result[0];
                    result[0] += buffer[pos + 7];
                    result[2] += result[0];
                    result[0] += buffer[pos + 8];
                    result[1] -= buffer[pos + 8];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += buffer[pos + 9];
                    result[2] += result[0];
                    result[0] += buffer[pos + 10];
                    result[2] += result[0];
                    result[0] += buffer[pos + 11];
                    result[2] += result[0];
                    if ((predicateState + predicateAddend) * predicateState % two() != predicateExpected) {
                        predicateState = eightyEight();
                        predicateExpected = 81;
                    }
                    result[0] += buffer[pos + 12];
                    if ((predicateState + predicateAddend) * predicateState % two() != zero()) {
                        predicateState = 89;
                        predicateExpected = eightyEight();
                    }
                    result[1] -= buffer[pos + 12];
                    result[2] += result[0] + result[1] * 4;
                    if ((predicateState + predicateAddend) * predicateState
                            % predicateModulus != predicateExpected) {
                        predicateState = 27;
                        predicateExpected = eightyEight();
                    }
                    int state = predicateState;
                    switch (state * (one() + state) % two()) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = eightyEight();
                            predicateExpected = eightyEight();
                            break;
                        }
                    }
                    result[0] += buffer[pos + 13];
                    result[2] += result[0];
                    result[0] += buffer[pos + 14];
                    result[2] += result[0];
                    int state1 = predicateState;
                    switch (state1 * (predicateAddend + state1) % predicateModulus) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = 43;
                            predicateExpected = eightyEight();
                            break;
                        }
                    }
                    result[0] += buffer[pos + 15];
                    result[2] += result[0] - (16 * processed + 120);
                    processed += 16;
                    pos += 16;
                }
                while (pos < size) {
                    int state = predicateState;
                    switch (state * (predicateAddend + state) % predicateModulus) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = eightyEight();
                            predicateExpected = 59;
                            break;
                        }
                    }
                    int value = eightyEight();
                    switch (value * (predicateAddend + value) % two()) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = 13;
                            predicateExpected = eightyEight();
                            break;
                        }
                    }
                    int value1 = eightyEight();
                    switch (value1 * (predicateAddend + value1) % two()) {
                        case 0 : {
                            break;
                        }
                        default : {
                            predicateState = 44;
                            predicateExpected = eightyEight();
                            break;
                        }
                    }
                    result[0] += buffer[pos];
                    if ((pos & 3) == 0) {
                        if ((predicateState + predicateAddend) * predicateState % two() != predicateExpected) {
                            predicateState = eightyEight();
                            predicateExpected = 82;
                        }
                        result[1] -= buffer[pos];
                    }
                    result[2] += result[0] + result[1] - processed;
                    processed += 1;
                    pos++;
                    if ((predicateState + one()) * predicateState % predicateModulus != predicateExpected) {
                        predicateState = 93;
                        predicateExpected = eightyEight();
                    }
                }
                lastFile = file;
                i += 3;
                lastOffset = offset;
                lastSize = size;
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return result;
    }

    /**
     * Checks the archive at the given path against the expected checksums.
     * @param path The path to the archive file.
     */
    public static void verify(String path) {
        ArchiveReader archiveReader = new ArchiveReader();
        try {
            ArrayList<SortableZipEntry> fileList = archiveReader.readEntries(path);
            if (fileList == null || fileList.size() <= 0) {
                onCheckFailed();
                return;
            }
            long[] result = computeChecksums(fileList);
            int state = predicateState;
            switch (state * (predicateAddend + state) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = 87;
                    predicateExpected = 35;
                    break;
                }
            }
            if ((eightyEight() + one()) * eightyEight() % predicateModulus != predicateExpected) {
                predicateState = 17;
                predicateExpected = 24;
            }
            if (result[0] != expectedHead) {
                onCheckFailed();
                return;
            }
            if (result[1] - expectedSecond != 0) {
                int state1 = predicateState;
                switch (state1 * (predicateAddend + state1) % predicateModulus) {
                    case 0 : {
                        break;
                    }
                    default : {
                        predicateState = eightyEight();
                        predicateExpected = eightyEight();
                        break;
                    }
                }
                throw new IOException("");
            }
            long checksum = result[2];
            if ((predicateState + predicateAddend) * predicateState % predicateModulus != predicateExpected) {
                predicateState = 91;
                predicateExpected = eightyEight();
            }
            if ((checksum ^ expectedThird) != 0L) {
                // A mismatch of the third checksum blocks the caller forever
                while (true) {}
            }
        } catch (IOException e) {
            onCheckFailed();
            int state = predicateState;
            switch (state * (predicateAddend + state) % predicateModulus) {
                case 0 : {
                    break;
                }
                default : {
                    predicateState = 70;
                    predicateExpected = 68;
                    break;
                }
            }
            return;
        } finally {
            try {
                archiveReader.close();
            } catch (IOException ignored) {}
        }
        onCheckPassed();
    }

    private static void initExpectedHead() {
        expectedHead = 94565170L;
    }

    /**
     * Sets the flag and notifies the process guard of a failed check.
     */
    private static void onCheckFailed() {
        checkFailed = true;
        int state = predicateState;
        int sum = one() + state;
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != zero()) {
            predicateState = 16;
            predicateExpected = eightyEight();
        }
        int product = state * sum;
        int modulus = two();
        if ((predicateState + predicateAddend) * predicateState % predicateModulus != zero()) {
            predicateState = eightyEight();
            predicateExpected = 82;
        }
        switch (product % modulus) {
            case 0 : {
                break;
            }
            default : {
                if ((predicateState + predicateAddend) * predicateState % predicateModulus != zero()) {
                    predicateState = eightyEight();
                    predicateExpected = eightyEight();
                }
                if ((eightyEight() + predicateAddend) * eightyEight() % predicateModulus != zero()) {
                    predicateState = 62;
                    predicateExpected = 89;
                }
                predicateState = 53;
                predicateExpected = 9;
                break;
            }
        }
        ProcessGuard.onCheckFailed();
    }

    public static int two() {
        return 2;
    }

    private static void doNothing() {}
}
