package app.tables;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ArchiveVerifier4 {

    private static long seedValue;
    private static long expectedHash;
    private static long expectedTotal;
    private static long expectedCheck;
    private static long[] dataTable;
    private static boolean checkFailed = false;
    public static int phase = 28;
    public static int unitValue = 1;
    public static int modulus = 2;
    public static int state = 0;

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getThirteen() {
        return 13;
    }

    public static int getModulus() {
        return 2;
    }

    // region data initialization
    static {
        initSeed();
        initExpectedHash();
        if ((getThirteen() + getOne()) * getThirteen() % modulus != state) { phase = 47; state = getThirteen(); }
        initExpectedTotal();
        initExpectedCheck();
        int current = phase;
        int product = current * (unitValue + current);
        if ((phase + unitValue) * phase % modulus != state) {
            if ((phase + unitValue) * phase % modulus != state) { phase = 93; state = 25; }
            if ((getThirteen() + unitValue) * getThirteen() % modulus != state) { phase = 71; state = getThirteen(); }
            phase = 43;
            state = 81;
        }
        if (product % modulus != 0) { phase = getThirteen(); state = 53; }
        initDataTable();
    }

    public ArchiveVerifier4() {
        int check = (phase + unitValue) * phase % modulus;
        if ((phase + unitValue) * phase % modulus != state) { phase = 52; state = getThirteen(); }
        if (check != state) {
            if ((phase + unitValue) * phase % modulus != state) {
                if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
                phase = 26;
                state = 53;
            }
            phase = getThirteen();
            state = 48;
            if ((phase + unitValue) * phase % modulus != state) { phase = 7; state = 93; }
        }
    }

    private static void noOp() {
    }

    private static void fillDataTable(long[] table) {
        table[0] = -7298167918311572790L;
        table[1] = -7298167918311572838L;
        table[2] = -7298167918311572838L;
        table[3] = -7298167918311572758L;
        table[4] = -7298167918311731578L;
        table[5] = -7298167918311731578L;
        table[6] = -7298167918311572534L;
        table[7] = -7298167918311600358L;
        table[8] = -7298167918311600358L;
        table[9] = -7298167918311742202L;
        table[10] = -7298167918311648410L;
        table[11] = -7298167918311648410L;
        table[12] = -7298167918311410918L;
        table[13] = -7298167918311260910L;
        table[14] = -7298167918311260910L;
        table[15] = -7298167918311713898L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 78; state = 45; }
        table[16] = -7298167918311394026L;
        table[17] = -7298167918311394026L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        table[18] = -7298167918311153646L;
        table[19] = -7298167918311085806L;
        table[20] = -7298167918311085806L;
        table[21] = -7298167918311868862L;
        table[22] = -7298167918311869406L;
        table[23] = -7298167918311869406L;
        table[24] = -7298167918311096198L;
        table[25] = -7298167918311096034L;
        table[26] = -7298167918311096034L;
        table[27] = -7298167918311892142L;
        table[28] = -7298167918311892258L;
        table[29] = -7298167918311892258L;
        table[30] = -7298167918311594350L;
        table[31] = -7298167918311594058L;
        table[32] = -7298167918311594058L;
        table[33] = -7298167918311892426L;
        table[34] = -7298167918311892162L;
        table[35] = -7298167918311892162L;
        table[36] = -7298167918311580722L;
        table[37] = -7298167918311580842L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 13; state = 70; }
        table[38] = -7298167918311580842L;
        table[39] = -7298167918311892322L;
        table[40] = -7298167918311892290L;
        table[41] = -7298167918311892290L;
        table[42] = -7298167918311580858L;
        table[43] = -7298167918311581000L;
        table[44] = -7298167918311581000L;
        table[45] = -7298167918311891160L;
        table[46] = -7298167918311891444L;
        table[47] = -7298167918311891444L;
        table[48] = -7298167918311581488L;
        table[49] = -7298167918311581502L;
        table[50] = -7298167918311581502L;
        table[51] = -7298167918315465062L;
        table[52] = -7298167918315483934L;
        table[53] = -7298167918315483934L;
        table[54] = -7298167918311676878L;
        table[55] = -7298167918310835050L;
        table[56] = -7298167918310835050L;
        table[57] = -7298167918314264424L;
        table[58] = -7298167918314045582L;
        table[59] = -7298167918314045582L;
        table[60] = 7298167918314045581L;
        table[61] = -7298167918314045582L;
        table[62] = 7298167918314045581L;
        table[63] = -7298167918311572694L;
        table[64] = -7298167918311572693L;
        table[65] = -7298167918311572692L;
        table[66] = -7298167918311572691L;
        table[67] = -7298167918311572690L;
        table[68] = -7298167918311572689L;
        if (getThirteen() * (unitValue + getThirteen()) % modulus != 0) { phase = getThirteen(); state = 60; }
        table[69] = -7298167918311572688L;
        table[70] = -7298167918311572687L;
        if (getThirteen() * (unitValue + getThirteen()) % modulus != 0) { phase = 94; state = getThirteen(); }
        table[71] = -7298167918311572686L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 86; state = getThirteen(); }
        table[72] = -7298167918311572685L;
        table[73] = -7298167918311572684L;
        table[74] = -7298167918311572683L;
        table[75] = -7298167918311572682L;
        table[76] = -7298167918311572681L;
        table[77] = -7298167918311572680L;
        table[78] = -7298167918311572679L;
        table[79] = -7298167918311572678L;
        table[80] = -7298167918311572677L;
        table[81] = -7298167918311572676L;
        if ((phase + unitValue) * phase % modulus != getZero()) { phase = getThirteen(); state = 69; }
        table[82] = -7298167918311572675L;
        table[83] = -7298167918311572674L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 81; }
        table[84] = -7298167918311572673L;
        table[85] = -7298167918311572672L;
        table[86] = -7298167918311572671L;
        table[87] = -7298167918311572670L;
        table[88] = -7298167918311572669L;
        table[89] = -7298167918311572668L;
        table[90] = -7298167918311572667L;
        table[91] = -7298167918311572666L;
        table[92] = -7298167918311572665L;
        table[93] = -7298167918311572664L;
        table[94] = -7298167918311572663L;
        table[95] = -7298167918311572662L;
        table[96] = -7298167918311572661L;
        table[97] = -7298167918311572660L;
        table[98] = -7298167918311572659L;
        table[99] = -7298167918311572658L;
        table[100] = -7298167918311572657L;
        table[101] = -7298167918311572656L;
        table[102] = -7298167918311572655L;
        table[103] = -7298167918311572654L;
        table[104] = -7298167918311572653L;
        table[105] = -7298167918311572652L;
        table[106] = -7298167918311572651L;
        table[107] = -7298167918311572650L;
        table[108] = -7298167918311572649L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        table[109] = -7298167918311572648L;
        table[110] = -7298167918311572647L;
        table[111] = -7298167918311572646L;
        table[112] = -7298167918311572645L;
        table[113] = -7298167918311572644L;
        table[114] = -7298167918311572643L;
        table[115] = -7298167918311572642L;
        table[116] = -7298167918311572641L;
        table[117] = -7298167918311572640L;
        if ((getThirteen() + unitValue) * getThirteen() % modulus != state) { phase = getThirteen(); state = 88; }
        table[118] = -7298167918311572639L;
        table[119] = -7298167918311572638L;
        table[120] = -7298167918311572637L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 26; state = getThirteen(); }
        table[121] = -7298167918311572636L;
        table[122] = -7298167918311572635L;
        table[123] = -7298167918311572634L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = 47; }
        table[124] = -7298167918311572633L;
        table[125] = -7298167918311572632L;
        table[126] = -7298167918311572631L;
        table[127] = -7298167918311572630L;
        table[128] = -7298167918311572629L;
        if ((phase + unitValue) * phase % modulus != getZero()) { phase = getThirteen(); state = getThirteen(); }
        table[129] = -7298167918311572628L;
        table[130] = -7298167918311572627L;
        table[131] = -7298167918311572626L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 83; state = 94; }
        table[132] = -7298167918311572625L;
        table[133] = -7298167918311572624L;
        table[134] = -7298167918311572623L;
        table[135] = -7298167918311572622L;
        table[136] = -7298167918311572621L;
        table[137] = -7298167918311572620L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 30; state = getThirteen(); }
        table[138] = -7298167918311572619L;
        table[139] = -7298167918311572618L;
        table[140] = -7298167918311572617L;
        table[141] = -7298167918311572616L;
        table[142] = -7298167918311572615L;
        table[143] = -7298167918311572614L;
        table[144] = -7298167918311572613L;
        table[145] = -7298167918311572612L;
        table[146] = -7298167918311572611L;
        table[147] = -7298167918311572610L;
        table[148] = -7298167918311572609L;
        table[149] = -7298167918311572608L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 41; state = getThirteen(); }
        table[150] = -7298167918311572607L;
        table[151] = -7298167918311572606L;
        table[152] = -7298167918311572605L;
        table[153] = -7298167918311572604L;
        table[154] = -7298167918311572603L;
        table[155] = -7298167918311572602L;
        table[156] = -7298167918311572601L;
        table[157] = -7298167918311572600L;
        table[158] = -7298167918311572599L;
        table[159] = -7298167918311572598L;
        table[160] = -7298167918311572597L;
        table[161] = -7298167918311572596L;
        table[162] = -7298167918311572595L;
        table[163] = -7298167918311572594L;
        table[164] = -7298167918311572593L;
        table[165] = -7298167918311572592L;
        table[166] = -7298167918311572591L;
        table[167] = -7298167918311572590L;
        table[168] = -7298167918311572589L;
        table[169] = -7298167918311572588L;
        table[170] = -7298167918311572587L;
        table[171] = -7298167918311572586L;
        table[172] = -7298167918311572585L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        table[173] = -7298167918311572584L;
        table[174] = -7298167918311572583L;
        table[175] = -7298167918311572582L;
        table[176] = -7298167918311572581L;
        table[177] = -7298167918311572580L;
        table[178] = -7298167918311572579L;
        table[179] = -7298167918311572578L;
        table[180] = -7298167918311572577L;
        table[181] = -7298167918311572576L;
        table[182] = -7298167918311572575L;
        table[183] = -7298167918311572574L;
        if (phase * (unitValue + phase) % getModulus() != 0) { phase = 26; state = 1; }
        if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 99; }
        table[184] = -7298167918311572573L;
        table[185] = -7298167918311572572L;
        table[186] = -7298167918311572571L;
        table[187] = -7298167918311572570L;
        table[188] = -7298167918311572569L;
        table[189] = -7298167918311572568L;
        table[190] = -7298167918311572567L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 94; state = 91; }
        table[191] = -7298167918311572566L;
        table[192] = -7298167918311572565L;
        table[193] = -7298167918311572564L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 46; state = getThirteen(); }
        table[194] = -7298167918311572563L;
        table[195] = -7298167918311572562L;
        table[196] = -7298167918311572561L;
        table[197] = -7298167918311572560L;
        table[198] = -7298167918311572559L;
        table[199] = -7298167918311572558L;
        table[200] = -7298167918311572557L;
        table[201] = -7298167918311572556L;
        table[202] = -7298167918311572555L;
        table[203] = -7298167918311572554L;
        table[204] = -7298167918311572553L;
        table[205] = -7298167918311572552L;
        table[206] = -7298167918311572551L;
        table[207] = -7298167918311572550L;
        table[208] = -7298167918311572549L;
        table[209] = -7298167918311572548L;
        table[210] = -7298167918311572547L;
        table[211] = -7298167918311572546L;
        table[212] = -7298167918311572545L;
        table[213] = -7298167918311572544L;
        table[214] = -7298167918311572543L;
        table[215] = -7298167918311572542L;
        table[216] = -7298167918311572541L;
        table[217] = -7298167918311572540L;
        table[218] = -7298167918311572539L;
        table[219] = -7298167918311572538L;
        table[220] = -7298167918311572537L;
        table[221] = -7298167918311572536L;
        table[222] = -7298167918311572535L;
        table[223] = -7298167918311572534L;
        table[224] = -7298167918311572533L;
        table[225] = -7298167918311572532L;
        table[226] = -7298167918311572531L;
        table[227] = -7298167918311572530L;
        table[228] = -7298167918311572529L;
        table[229] = -7298167918311572528L;
        table[230] = -7298167918311572527L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = 14; }
        table[231] = -7298167918311572526L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = 44; }
        table[232] = -7298167918311572525L;
        table[233] = -7298167918311572524L;
        table[234] = -7298167918311572523L;
        table[235] = -7298167918311572522L;
        table[236] = -7298167918311572521L;
        table[237] = -7298167918311572520L;
        table[238] = -7298167918311572519L;
        table[239] = -7298167918311572518L;
        table[240] = -7298167918311572517L;
        table[241] = -7298167918311572516L;
        table[242] = -7298167918311572515L;
        table[243] = -7298167918311572514L;
        table[244] = -7298167918311572513L;
        if ((phase + unitValue) * phase % modulus != state) { phase = 5; state = 26; }
        if ((getThirteen() + getOne()) * getThirteen() % modulus != state) { phase = 54; state = 8; }
        table[245] = -7298167918311572512L;
        table[246] = -7298167918311572511L;
        table[247] = -7298167918311572510L;
        table[248] = -7298167918311572509L;
        table[249] = -7298167918311572508L;
        table[250] = -7298167918311572507L;
        table[251] = -7298167918311572506L;
        table[252] = -7298167918311572505L;
        table[253] = -7298167918311572504L;
        table[254] = -7298167918311572503L;
        if ((getThirteen() + unitValue) * getThirteen() % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        if ((phase + unitValue) * phase % modulus != state) { phase = 66; state = 69; }
        table[255] = -7298167918311572502L;
        table[256] = -7298167918311572501L;
        table[257] = -7298167918311572500L;
        table[258] = -7298167918311572499L;
        table[259] = -7298167918311572498L;
        table[260] = -7298167918311572497L;
        table[261] = -7298167918311572496L;
        table[262] = -7298167918311572495L;
        table[263] = -7298167918311572494L;
        table[264] = -7298167918311572493L;
        table[265] = -7298167918311572492L;
        table[266] = -7298167918311572491L;
        table[267] = -7298167918311572490L;
        table[268] = -7298167918311572489L;
        table[269] = -7298167918311572488L;
        table[270] = -7298167918311572487L;
        table[271] = -7298167918311572486L;
        table[272] = -7298167918311572485L;
        table[273] = -7298167918311572484L;
        table[274] = -7298167918311572483L;
        table[275] = -7298167918311572482L;
        table[276] = -7298167918311572481L;
        table[277] = -7298167918311572480L;
        table[278] = -7298167918311572479L;
        table[279] = -7298167918311572478L;
        table[280] = -7298167918311572477L;
        int product = (getThirteen() + unitValue) * getThirteen();
        int currentModulus = modulus;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 97; state = getThirteen(); }
        if (product % currentModulus != state) { phase = getThirteen(); state = 27; }
        table[281] = -7298167918311572476L;
        table[282] = -7298167918311572475L;
        table[283] = -7298167918311572474L;
        if (phase * (unitValue + phase) % getModulus() != 0) { phase = 75; state = 99; }
        table[284] = -7298167918311572473L;
        table[285] = -7298167918311572472L;
        table[286] = -7298167918311572471L;
        table[287] = -7298167918311572470L;
        table[288] = -7298167918311572469L;
        table[289] = -7298167918311572468L;
        table[290] = -7298167918311572467L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        table[291] = -7298167918311572466L;
        table[292] = -7298167918311572465L;
        table[293] = -7298167918311572464L;
        table[294] = -7298167918311572463L;
        table[295] = -7298167918311572462L;
        table[296] = -7298167918311572461L;
        table[297] = -7298167918311572460L;
        table[298] = -7298167918311572459L;
        table[299] = -7298167918311572458L;
        table[300] = -7298167918311572457L;
        table[301] = -7298167918311572456L;
        table[302] = -7298167918311572455L;
        table[303] = -7298167918311572454L;
        table[304] = -7298167918311572453L;
        table[305] = -7298167918311572452L;
        table[306] = -7298167918311572451L;
        table[307] = -7298167918311572450L;
        table[308] = -7298167918311572449L;
        table[309] = -7298167918311572448L;
        table[310] = -7298167918311572447L;
        table[311] = -7298167918311572446L;
        table[312] = -7298167918311572445L;
        table[313] = -7298167918311572444L;
        table[314] = -7298167918311572443L;
        table[315] = -7298167918311572442L;
        table[316] = -7298167918311572441L;
        if (getThirteen() * (unitValue + getThirteen()) % modulus != 0) { phase = getThirteen(); state = 56; }
        table[317] = -7298167918311572440L;
        table[318] = -7298167918311572439L;
        table[319] = -7298167918311572438L;
        table[320] = -7298167918311572437L;
        table[321] = -7298167918311572436L;
        table[322] = -7298167918311572435L;
        table[323] = -7298167918311572434L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 1; state = 93; }
        table[324] = -7298167918311572433L;
        table[325] = -7298167918311572432L;
        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        table[326] = -7298167918311572431L;
        table[327] = -7298167918311572430L;
        table[328] = -7298167918311572429L;
        if (phase * (unitValue + phase) % modulus != 0) { phase = 70; state = getThirteen(); }
        table[329] = -7298167918311572428L;
    }

    private static void initDataTable() {
        long[] table = new long[330];
        fillDataTable(table);
        dataTable = table;
    }

    private static void initSeed() {
        seedValue = -7298167918311572758L;
    }

    private static void initExpectedHash() {
        expectedHash = 89525064L;
    }

    private static void initExpectedTotal() {
        expectedTotal = -20241606L;
    }

    private static void initExpectedCheck() {
        expectedCheck = 72223133969856L;
    }
    // endregion

    public static void verifyArchive(String archivePath) {
        ArchiveReader reader = new ArchiveReader();
        long[] checksums = null;
        boolean hashMismatch = false;
        try {
            try {
                ArrayList<SortableZipEntry> entries = reader.listEntries(archivePath);
                if (entries != null && entries.size() > 0) {
                    long[] computed = computeChecksums(entries);
                    if (computed[0] != expectedHash) {
                        failVerification();
                        hashMismatch = true;
                    } else if (computed[1] - expectedTotal != 0L) {
                        throw new IOException("");
                    } else {
                        checksums = computed;
                    }
                } else {
                    failVerification();
                }
            } catch (IOException e) {
                failVerification();
            }
        } catch (Throwable e) {
            int check = phase * (unitValue + phase) % modulus;
            if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
            if (check != 0) { phase = getThirteen(); state = 25; }
            try {
                reader.close();
            } catch (IOException ignored) {
            }
            throw e;
        }

        if (hashMismatch) {
            int check = phase * (unitValue + phase) % modulus;
            if ((phase + unitValue) * phase % modulus != state) { phase = 81; state = getThirteen(); }
            if (check != 0) { phase = getThirteen(); state = getThirteen(); }
            try {
                reader.close();
            } catch (IOException e) {
            }
            return;
        }
        if (checksums == null) {
            try {
                reader.close();
            } catch (IOException e) {
            }
            return;
        }

        if (phase * (unitValue + phase) % modulus != 0) { phase = 52; state = 97; }
        if ((checksums[2] ^ expectedCheck) != 0L) {
            // A mismatch of the third checksum stalls the caller forever
            while (true) {
            }
        }
        try {
            reader.close();
        } catch (IOException e) {
        }
        onCheckPassed();
    }

    private static long[] computeChecksums(ArrayList<SortableZipEntry> entries) throws IOException {
        long[] result = new long[3];
        BufferedInputStream inputStream = null;
        try {
            long lastOffset = 0;
            long lastSize = 0;
            long lastEntryIndex = -1;
            long offset;
            int remaining;

            // Each triple of table values holds an offset, a length and an entry index,
            // every value XOR-ed with its predecessor; all three equal to -1 ends the list
            for (int i = 0; i < dataTable.length; i += 3) {
                if (i == 0) {
                    offset = dataTable[i] ^ seedValue;
                } else {
                    if ((phase + unitValue) * phase % getModulus() != state) { phase = 91; state = getThirteen(); }
                    offset = dataTable[i] ^ dataTable[i - 1];
                }
                long size = dataTable[i + 1] ^ dataTable[i];
                long entryIndex = dataTable[i + 2] ^ dataTable[i + 1];
                if (offset == -1 && size == -1 && entryIndex == -1) {
                    break;
                }
                if (entryIndex != lastEntryIndex) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (entryIndex > Integer.MAX_VALUE) {
                        throw new IOException(StringCodec.decode("\u0002\u0017/!&/([+3,\"&4b3+e+-Ai1593Bo6J69::<<", 'f', '\u0004'));
                    }
                    SortableZipEntry entry = entries.get((int) entryIndex);
                    inputStream = new BufferedInputStream(
                        entry.zipFile.getInputStream(entry)
                    );
                    lastSize = lastOffset = 0;
                }

                byte[] buf = new byte[(int) size];
                long skipRemaining = offset - (lastOffset + lastSize);
                while (skipRemaining > 0) {
                    long skipped = inputStream.skip(skipRemaining);
                    if (skipped == 0) {
                        // skip() made no progress: consume a single byte instead
                        if (inputStream.read() == -1) {
                            if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = 22; }
                            throw new IOException();
                        }
                        skipped += 1;
                        if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = 97; }
                    } else if (skipped < 0) {
                        throw new IOException();
                    }
                    skipRemaining -= skipped;
                }
                remaining = (int) size;
                int totalRead = 0;
                while (remaining > 0) {
                    int read = inputStream.read(buf, totalRead, remaining);
                    if (read < 0) {
                        throw new IOException();
                    }
                    totalRead += read;
                    remaining -= read;
                    if (phase * (unitValue + phase) % modulus != 0) { phase = 10; state = 75; }
                }
                long position = 0;
                int j = 0;
                for (; j + 15 < size; j += 16, position += 16) {
                    if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = getThirteen(); }
                    result[0] += buf[j];
                    if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 26; }
                    result[1] -= buf[j];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += buf[j + 1];
                    if ((phase + unitValue) * phase % modulus != getZero()) { phase = 86; state = getThirteen(); }
                    result[2] += result[0];
                    result[0] += buf[j + 2];
                    result[2] += result[0];
                    result[0] += buf[j + 3];
                    if (phase * (unitValue + phase) % getModulus() != 0) { phase = 41; state = 48; }
                    result[2] += result[0];
                    result[0] += buf[j + 4];
                    result[1] -= buf[j + 4];
                    result[2] += result[0] + result[1] * 4;
                    if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = getThirteen(); }
                    result[0] += buf[j + 5];
                    result[2] += result[0];
                    result[0] += buf[j + 6];
                    result[2] += result[0];
                    result[0] += buf[j + 7];
                    result[2] += result[0];
                    if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 50; }
                    result[0] += buf[j + 8];
                    result[1] -= buf[j + 8];
                    result[2] += result[0] + result[1] * 4;
                    result[0] += buf[j + 9];
                    result[2] += result[0];
                    if ((phase + unitValue) * phase % modulus != getZero()) { phase = 95; state = 78; }
                    result[0] += buf[j + 10];
                    if ((getThirteen() + getOne()) * getThirteen() % modulus != state) { phase = 69; state = 81; }
                    result[2] += result[0];
                    result[0] += buf[j + 11];
                    result[2] += result[0];
                    if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 79; }
                    result[0] += buf[j + 12];
                    result[1] -= buf[j + 12];
                    result[2] += result[0] + result[1] * 4;
                    if (phase * (unitValue + phase) % modulus != 0) { phase = 72; state = 0; }
                    result[0] += buf[j + 13];
                    if ((phase + unitValue) * phase % modulus != getZero()) { phase = 21; state = getThirteen(); }
                    result[2] += result[0];
                    result[0] += buf[j + 14];
                    result[2] += result[0];
                    result[0] += buf[j + 15];
                    result[2] += result[0] - (16 * position + 120);
                }
                for (; j < size; ++j, position += 1) {
                    result[0] += buf[j];
                    if ((j & 3) == 0) {
                        result[1] -= buf[j];
                    }
                    result[2] += result[0] + result[1] - position;
                }
                if (getThirteen() * (unitValue + getThirteen()) % modulus != 0) { phase = 5; state = getThirteen(); }

                lastEntryIndex = entryIndex;
                lastSize = size;
                lastOffset = offset;
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return result;
    }

    private static void onCheckPassed() {
        if ((phase + unitValue) * phase % modulus != state) {
            if (phase * (unitValue + phase) % modulus != 0) { phase = 33; state = getThirteen(); }
            phase = 42;
            state = getThirteen();
        }
        checkFailed = false;

        ProcessGuard.reportSuccess();

        int sum = phase + getOne();
        int current = phase;
        if (phase * (unitValue + phase) % modulus != 0) { phase = getThirteen(); state = 44; }
        if (sum * current % modulus != state) {
            phase = 51;
            state = 33;
            if ((phase + unitValue) * phase % modulus != state) { phase = getThirteen(); state = getThirteen(); }
        }
    }

    private static void failVerification() {
        checkFailed = true;
        int sum = phase + unitValue;
        int current = phase;
        if (getThirteen() * (unitValue + getThirteen()) % modulus != 0) { phase = 99; state = 36; }
        if (sum * current % modulus != state) {
            int innerCurrent = phase;
            int innerSum = unitValue + innerCurrent;
            if ((phase + getOne()) * phase % modulus != state) { phase = getThirteen(); state = 89; }
            if (innerCurrent * innerSum % modulus != 0) { phase = 89; state = 62; }
            phase = getThirteen();
            state = getThirteen();
        }
        ProcessGuard.reportFailure();
    }
}
