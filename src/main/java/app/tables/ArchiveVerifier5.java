package app.tables;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Checks an archive against checksums of byte ranges listed in an embedded table.
 */
public class ArchiveVerifier5 {

	/** Working value of the opaque predicates; it never affects the checksums */
	public static int state;

	/** Always 1 */
	public static int increment;

	/** Always 2 */
	public static int modulus;

	/** Remainder the opaque predicates compare against */
	public static int expectedRemainder;

	/** Expected value of the first checksum */
	private static long expectedSum;

	/** XOR key for the first table value */
	private static long seed;

	/** Expected value of the second checksum */
	private static long expectedSecond;

	/** Expected value of the third checksum */
	private static long expectedXor;

	/**
	 * XOR-chained table; each group of three values yields an offset, a length and an entry index.
	 * A group of three -1 values ends the table.
	 */
	private static long[] data;

	/** Set when the check failed, cleared when it passed */
	private static boolean checkFailed;

	static {
		state = 54;
		increment = 1;
		modulus = 2;
		int number = 5;
		initSeed();
		initExpectedSum();
		initExpectedSecond();
		initExpectedXor();
		initData();
		try {
			while (true) {
				int[] array = new int[-1];
			}
		} catch (Exception e) {
			state = 8;
			try {
				while (true) {
					number /= 0;
				}
			} catch (Exception e1) {
				state = 53;
				while (true) {
					try {
						((String) null).length();
					} catch (Exception e2) {
						state = getSixtyEight();
						if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
							state = getSixtyEight();
							expectedRemainder = 98;
						}
						while (true) {
							try {
								((String) null).length();
							} catch (Exception e3) {
								state = 68;
								break;
							}
							int current = state;
							switch (current * (increment + current) % getTwo()) {
								case 0:
									continue;
								default:
									state = getSixtyEight();
									expectedRemainder = getSixtyEight();
									continue;
							}
						}
						break;
					}
					int current = state;
					switch (current * (increment + current) % modulus) {
						case 0:
							continue;
						default:
							state = 70;
							expectedRemainder = getSixtyEight();
							continue;
					}
				}
			}
		}
	}

	public ArchiveVerifier5() {
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = 16;
			expectedRemainder = getSixtyEight();
		}
		try {
			while (true) {
				int[] array = new int[-1];
			}
		} catch (Exception e) {
			while (true) {
				try {
					((String) null).length();
				} catch (Exception e1) {
					return;
				}
				int remainder = (state + increment) * state % modulus;
				int current = state;
				switch (current * (getOne() + current) % modulus) {
					case 0:
						break;
					default:
						state = 77;
						expectedRemainder = getSixtyEight();
						break;
				}
				if (remainder != expectedRemainder) {
					state = getSixtyEight();
					expectedRemainder = getSixtyEight();
				}
			}
		}
	}

	private static void fillData(long[] table) {
		if ((getSixtyEight() + getOne()) * getSixtyEight() % modulus != expectedRemainder) {
			state = 87;
			expectedRemainder = 94;
		}
		table[0] = 6920396861022020385L;
		table[1] = 6920396861022020465L;
		table[2] = 6920396861022020465L;
		table[3] = 6920396861022020353L;
		table[4] = 6920396861021902701L;
		table[5] = 6920396861021902701L;
		table[6] = 6920396861022020129L;
		table[7] = 6920396861022033649L;
		table[8] = 6920396861022033649L;
		table[9] = 6920396861021928685L;
		table[10] = 6920396861021948557L;
		table[11] = 6920396861021948557L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 25;
			expectedRemainder = 33;
		}
		table[12] = 6920396861022251761L;
		table[13] = 6920396861022364921L;
		table[14] = 6920396861022364921L;
		table[15] = 6920396861021883005L;
		table[16] = 6920396861022235901L;
		table[17] = 6920396861022235901L;
		table[18] = 6920396861022517753L;
		table[19] = 6920396861022580985L;
		table[20] = 6920396861022580985L;
		table[21] = 6920396861019720689L;
		table[22] = 6920396861019720421L;
		table[23] = 6920396861019720421L;
		table[24] = 6920396861022582473L;
		table[25] = 6920396861022582765L;
		table[26] = 6920396861022582765L;
		table[27] = 6920396861019719861L;
		int current = state;
		switch (current * (increment + current) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[28] = 6920396861019719847L;
		table[29] = 6920396861019719847L;
		table[30] = 6920396861022586979L;
		table[31] = 6920396861022587219L;
		table[32] = 6920396861022587219L;
		table[33] = 6920396861019721147L;
		table[34] = 6920396861019721655L;
		table[35] = 6920396861019721655L;
		table[36] = 6920396861022586935L;
		table[37] = 6920396861022586883L;
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = 34;
			expectedRemainder = getSixtyEight();
		}
		table[38] = 6920396861022586883L;
		table[39] = 6920396861019721671L;
		table[40] = 6920396861019721535L;
		table[41] = 6920396861019721535L;
		table[42] = 6920396861022484739L;
		table[43] = 6920396861022484525L;
		table[44] = 6920396861022484525L;
		table[45] = 6920396861019721633L;
		int current1 = state;
		switch (current1 * (increment + current1) % modulus) {
			case 0:
				break;
			default:
				state = 34;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[46] = 6920396861019721509L;
		int current2 = state;
		switch (current2 * (getOne() + current2) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[47] = 6920396861019721509L;
		table[48] = 6920396861022484241L;
		table[49] = 6920396861022484357L;
		table[50] = 6920396861022484357L;
		table[51] = 6920396861019721581L;
		table[52] = 6920396861019721573L;
		table[53] = 6920396861019721573L;
		table[54] = 6920396861022484069L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[55] = 6920396861022484073L;
		table[56] = 6920396861022484073L;
		table[57] = 6920396861019721589L;
		table[58] = 6920396861019721593L;
		table[59] = 6920396861019721593L;
		table[60] = 6920396861022484033L;
		table[61] = 6920396861022484117L;
		table[62] = 6920396861022484117L;
		table[63] = 6920396861019720841L;
		table[64] = 6920396861019720837L;
		table[65] = 6920396861019720837L;
		table[66] = 6920396861022484157L;
		table[67] = 6920396861022484141L;
		table[68] = 6920396861022484141L;
		table[69] = 6920396861019720949L;
		table[70] = 6920396861019720793L;
		table[71] = 6920396861019720793L;
		table[72] = 6920396861022484301L;
		table[73] = 6920396861022484289L;
		table[74] = 6920396861022484289L;
		table[75] = 6920396861019720817L;
		table[76] = 6920396861019720829L;
		table[77] = 6920396861019720829L;
		table[78] = 6920396861022484273L;
		table[79] = 6920396861022484285L;
		table[80] = 6920396861022484285L;
		table[81] = 6920396861019720789L;
		table[82] = 6920396861019720975L;
		table[83] = 6920396861019720975L;
		table[84] = 6920396861022482439L;
		table[85] = 6920396861022482447L;
		table[86] = 6920396861022482447L;
		table[87] = 6920396861019721007L;
		table[88] = 6920396861019721055L;
		table[89] = 6920396861019721055L;
		table[90] = 6920396861022482687L;
		table[91] = 6920396861022482675L;
		table[92] = 6920396861022482675L;
		table[93] = 6920396861019721039L;
		table[94] = 6920396861019721037L;
		table[95] = 6920396861019721037L;
		table[96] = 6920396861022482589L;
		table[97] = 6920396861022482927L;
		table[98] = 6920396861022482927L;
		table[99] = 6920396861019721319L;
		table[100] = 6920396861019721411L;
		table[101] = 6920396861019721411L;
		table[102] = 6920396861022490263L;
		table[103] = 6920396861022490271L;
		table[104] = 6920396861022490271L;
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != getZero()) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[105] = 6920396861019721459L;
		int value = getSixtyEight();
		switch (value * (increment + value) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[106] = 6920396861019721355L;
		table[107] = 6920396861019721355L;
		table[108] = 6920396861022490239L;
		table[109] = 6920396861022490227L;
		table[110] = 6920396861022490227L;
		table[111] = 6920396861019721571L;
		table[112] = 6920396861019721569L;
		table[113] = 6920396861019721569L;
		table[114] = 6920396861022490181L;
		table[115] = 6920396861022490183L;
		table[116] = 6920396861022490183L;
		table[117] = 6920396861019721599L;
		table[118] = 6920396861019721719L;
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = 19;
			expectedRemainder = getSixtyEight();
		}
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[119] = 6920396861019721719L;
		table[120] = 6920396861022490135L;
		table[121] = 6920396861022490249L;
		table[122] = 6920396861022490249L;
		table[123] = 6920396861019720757L;
		table[124] = 6920396861019720759L;
		int current3 = state;
		switch (current3 * (getOne() + current3) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 8;
				break;
		}
		table[125] = 6920396861019720759L;
		table[126] = 6920396861022490343L;
		table[127] = 6920396861022490347L;
		table[128] = 6920396861022490347L;
		table[129] = 6920396861019720711L;
		table[130] = 6920396861019720709L;
		table[131] = 6920396861019720709L;
		table[132] = 6920396861022490373L;
		table[133] = 6920396861022490525L;
		table[134] = 6920396861022490525L;
		table[135] = 6920396861019720757L;
		table[136] = 6920396861019721077L;
		table[137] = 6920396861019721077L;
		table[138] = 6920396861022488637L;
		table[139] = 6920396861022488629L;
		table[140] = 6920396861022488629L;
		table[141] = 6920396861019721045L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		int current4 = state;
		switch (current4 * (increment + current4) % modulus) {
			case 0:
				break;
			default:
				state = 69;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[142] = 6920396861019721101L;
		table[143] = 6920396861019721101L;
		table[144] = 6920396861022489541L;
		table[145] = 6920396861022489545L;
		table[146] = 6920396861022489545L;
		table[147] = 6920396861019721133L;
		table[148] = 6920396861019721135L;
		table[149] = 6920396861019721135L;
		table[150] = 6920396861022489559L;
		table[151] = 6920396861022489557L;
		table[152] = 6920396861022489557L;
		table[153] = 6920396861019721049L;
		int current5 = state;
		switch (current5 * (increment + current5) % modulus) {
			case 0:
				break;
			default:
				state = 38;
				expectedRemainder = 78;
				break;
		}
		table[154] = 6920396861019721109L;
		table[155] = 6920396861019721109L;
		table[156] = 6920396861022489325L;
		table[157] = 6920396861022489341L;
		table[158] = 6920396861022489341L;
		table[159] = 6920396861019721061L;
		table[160] = 6920396861019721051L;
		table[161] = 6920396861019721051L;
		int value1 = getSixtyEight();
		switch (value1 * (increment + value1) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[162] = 6920396861022489267L;
		table[163] = 6920396861022489279L;
		table[164] = 6920396861022489279L;
		table[165] = 6920396861019718331L;
		table[166] = 6920396861019718327L;
		int current6 = state;
		switch (current6 * (getOne() + current6) % getTwo()) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[167] = 6920396861019718327L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 61;
			expectedRemainder = getSixtyEight();
		}
		table[168] = 6920396861022489179L;
		int current7 = state;
		switch (current7 * (increment + current7) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 74;
				break;
		}
		table[169] = 6920396861022489295L;
		table[170] = 6920396861022489295L;
		table[171] = 6920396861019718495L;
		table[172] = 6920396861019718493L;
		table[173] = 6920396861019718493L;
		table[174] = 6920396861022489337L;
		table[175] = 6920396861022489217L;
		table[176] = 6920396861022489217L;
		table[177] = 6920396861019717805L;
		table[178] = 6920396861019717793L;
		table[179] = 6920396861019717793L;
		table[180] = 6920396861022489321L;
		int current8 = state;
		switch (current8 * (increment + current8) % getTwo()) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 66;
				break;
		}
		table[181] = 6920396861022489317L;
		table[182] = 6920396861022489317L;
		table[183] = 6920396861019717761L;
		table[184] = 6920396861019717781L;
		table[185] = 6920396861019717781L;
		table[186] = 6920396861022489117L;
		table[187] = 6920396861022489389L;
		table[188] = 6920396861022489389L;
		table[189] = 6920396861019717861L;
		table[190] = 6920396861019718119L;
		table[191] = 6920396861019718119L;
		table[192] = 6920396861022489915L;
		table[193] = 6920396861022489827L;
		table[194] = 6920396861022489827L;
		table[195] = 6920396861019718567L;
		table[196] = 6920396861019718327L;
		table[197] = 6920396861019718327L;
		table[198] = 6920396861022491331L;
		table[199] = 6920396861022491329L;
		table[200] = 6920396861022491329L;
		table[201] = 6920396861019718241L;
		table[202] = 6920396861019718257L;
		table[203] = 6920396861019718257L;
		table[204] = 6920396861022491313L;
		table[205] = 6920396861022491297L;
		table[206] = 6920396861022491297L;
		table[207] = 6920396861019718229L;
		table[208] = 6920396861019719717L;
		table[209] = 6920396861019719717L;
		table[210] = 6920396861022499397L;
		table[211] = 6920396861022499653L;
		table[212] = 6920396861022499653L;
		table[213] = 6920396861019719877L;
		table[214] = 6920396861019719889L;
		table[215] = 6920396861019719889L;
		table[216] = 6920396861022499689L;
		table[217] = 6920396861022499705L;
		table[218] = 6920396861022499705L;
		table[219] = 6920396861019719841L;
		table[220] = 6920396861019719857L;
		table[221] = 6920396861019719857L;
		int value2 = getSixtyEight();
		switch (value2 * (increment + value2) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[222] = 6920396861022500029L;
		table[223] = 6920396861022499873L;
		table[224] = 6920396861022499873L;
		int remainder = (state + increment) * state % getTwo();
		int expectedCopy = expectedRemainder;
		int current9 = state;
		switch (current9 * (increment + current9) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		if (remainder != expectedCopy) {
			state = 22;
			expectedRemainder = getSixtyEight();
		}
		table[225] = 6920396861019719981L;
		table[226] = 6920396861019720269L;
		table[227] = 6920396861019720269L;
		table[228] = 6920396861022505665L;
		table[229] = 6920396861022505589L;
		table[230] = 6920396861022505589L;
		table[231] = 6920396861019735417L;
		table[232] = 6920396861019735297L;
		table[233] = 6920396861019735297L;
		table[234] = 6920396861022513517L;
		table[235] = 6920396861022513627L;
		table[236] = 6920396861022513627L;
		table[237] = 6920396861019689535L;
		table[238] = 6920396861019689533L;
		table[239] = 6920396861019689533L;
		table[240] = 6920396861022514225L;
		table[241] = 6920396861022514237L;
		table[242] = 6920396861022514237L;
		table[243] = 6920396861019712533L;
		table[244] = 6920396861019712537L;
		table[245] = 6920396861019712537L;
		table[246] = 6920396861022514269L;
		table[247] = 6920396861022514271L;
		table[248] = 6920396861022514271L;
		table[249] = 6920396861019661023L;
		table[250] = 6920396861019661251L;
		table[251] = 6920396861019661251L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			int current10 = state;
			switch (current10 * (increment + current10) % modulus) {
				case 0:
					break;
				default:
					state = 53;
					expectedRemainder = getSixtyEight();
					break;
			}
			state = 41;
			expectedRemainder = 4;
		}
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[252] = 6920396861022506903L;
		table[253] = 6920396861022506531L;
		table[254] = 6920396861022506531L;
		table[255] = 6920396861019681591L;
		table[256] = 6920396861019681571L;
		table[257] = 6920396861019681571L;
		table[258] = 6920396861022506523L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[259] = 6920396861022506519L;
		table[260] = 6920396861022506519L;
		table[261] = 6920396861019681603L;
		table[262] = 6920396861019681601L;
		table[263] = 6920396861019681601L;
		table[264] = 6920396861022506269L;
		table[265] = 6920396861022507421L;
		table[266] = 6920396861022507421L;
		table[267] = 6920396861018835825L;
		table[268] = 6920396861018835827L;
		table[269] = 6920396861018835827L;
		table[270] = 6920396861022507111L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 57;
			expectedRemainder = getSixtyEight();
		}
		table[271] = 6920396861022507223L;
		table[272] = 6920396861022507223L;
		table[273] = 6920396861018836115L;
		table[274] = 6920396861018836353L;
		table[275] = 6920396861018836353L;
		table[276] = 6920396861022507257L;
		table[277] = 6920396861022507333L;
		table[278] = 6920396861022507333L;
		table[279] = 6920396861018847225L;
		table[280] = 6920396861018847109L;
		table[281] = 6920396861018847109L;
		table[282] = 6920396861022507237L;
		table[283] = 6920396861022507013L;
		table[284] = 6920396861022507013L;
		table[285] = 6920396861018847345L;
		table[286] = 6920396861018847477L;
		table[287] = 6920396861018847477L;
		table[288] = 6920396861022507517L;
		table[289] = 6920396861022507397L;
		table[290] = 6920396861022507397L;
		table[291] = 6920396861018847253L;
		table[292] = 6920396861018847337L;
		table[293] = 6920396861018847337L;
		table[294] = 6920396861022526473L;
		table[295] = 6920396861022526633L;
		table[296] = 6920396861022526633L;
		table[297] = 6920396861018847673L;
		table[298] = 6920396861018847549L;
		table[299] = 6920396861018847549L;
		table[300] = 6920396861022526661L;
		table[301] = 6920396861022526945L;
		table[302] = 6920396861022526945L;
		table[303] = 6920396861018847933L;
		table[304] = 6920396861018847801L;
		table[305] = 6920396861018847801L;
		int current10 = state;
		switch (current10 * (increment + current10) % modulus) {
			case 0:
				break;
			default:
				state = 33;
				expectedRemainder = getSixtyEight();
				break;
		}
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 49;
		}
		table[306] = 6920396861022526921L;
		table[307] = 6920396861022526911L;
		table[308] = 6920396861022526911L;
		table[309] = 6920396861018846663L;
		table[310] = 6920396861018846651L;
		if ((state + increment) * state % modulus != getZero()) {
			state = 69;
			expectedRemainder = 85;
		}
		table[311] = 6920396861018846651L;
		table[312] = 6920396861022526655L;
		table[313] = 6920396861022526867L;
		table[314] = 6920396861022526867L;
		table[315] = 6920396861018847187L;
		table[316] = 6920396861018847023L;
		table[317] = 6920396861018847023L;
		table[318] = 6920396861022526563L;
		table[319] = 6920396861022526561L;
		table[320] = 6920396861022526561L;
		table[321] = 6920396861018847001L;
		table[322] = 6920396861018846985L;
		table[323] = 6920396861018846985L;
		table[324] = 6920396861022526609L;
		table[325] = 6920396861022526581L;
		table[326] = 6920396861022526581L;
		table[327] = 6920396861018845433L;
		table[328] = 6920396861018845417L;
		table[329] = 6920396861018845417L;
		table[330] = 6920396861022526505L;
		table[331] = 6920396861022525005L;
		table[332] = 6920396861022525005L;
		table[333] = 6920396861018841505L;
		table[334] = 6920396861018841165L;
		table[335] = 6920396861018841165L;
		table[336] = 6920396861022525969L;
		table[337] = 6920396861022525957L;
		table[338] = 6920396861022525957L;
		table[339] = 6920396861018841233L;
		table[340] = 6920396861018841217L;
		table[341] = 6920396861018841217L;
		table[342] = 6920396861022526005L;
		table[343] = 6920396861022526241L;
		table[344] = 6920396861022526241L;
		table[345] = 6920396861018841337L;
		table[346] = 6920396861018841321L;
		table[347] = 6920396861018841321L;
		table[348] = 6920396861022485121L;
		table[349] = 6920396861022485045L;
		table[350] = 6920396861022485045L;
		table[351] = 6920396861018841433L;
		table[352] = 6920396861018841153L;
		table[353] = 6920396861018841153L;
		table[354] = 6920396861022485717L;
		table[355] = 6920396861022485601L;
		table[356] = 6920396861022485601L;
		int current11 = state;
		switch (current11 * (increment + current11) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[357] = 6920396861018841401L;
		table[358] = 6920396861018841545L;
		table[359] = 6920396861018841545L;
		table[360] = 6920396861022486417L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		int current12 = state;
		int switchValue = current12 * (increment + current12) % modulus;
		if ((state + increment) * state % modulus != getZero()) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		switch (switchValue) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 68;
				break;
		}
		table[361] = 6920396861022486321L;
		int value3 = getSixtyEight();
		switch (value3 * (getOne() + value3) % modulus) {
			case 0:
				break;
			default:
				state = 77;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[362] = 6920396861022486321L;
		table[363] = 6920396861018841145L;
		int current13 = state;
		switch (current13 * (getOne() + current13) % modulus) {
			case 0:
				break;
			default:
				state = 3;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[364] = 6920396861018841157L;
		table[365] = 6920396861018841157L;
		table[366] = 6920396861022486405L;
		table[367] = 6920396861022486289L;
		table[368] = 6920396861022486289L;
		table[369] = 6920396861018840937L;
		table[370] = 6920396861018840863L;
		table[371] = 6920396861018840863L;
		table[372] = 6920396861022486047L;
		table[373] = 6920396861022486127L;
		table[374] = 6920396861022486127L;
		table[375] = 6920396861018841071L;
		table[376] = 6920396861018840985L;
		table[377] = 6920396861018840985L;
		table[378] = 6920396861022488785L;
		table[379] = 6920396861022488621L;
		if ((state + increment) * state % modulus != getZero()) {
			state = 9;
			expectedRemainder = getSixtyEight();
		}
		table[380] = 6920396861022488621L;
		table[381] = 6920396861018837177L;
		table[382] = 6920396861018837405L;
		table[383] = 6920396861018837405L;
		table[384] = 6920396861022488661L;
		table[385] = 6920396861022488801L;
		table[386] = 6920396861022488801L;
		table[387] = 6920396861018837613L;
		int current14 = state;
		switch (current14 * (increment + current14) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 6;
				break;
		}
		table[388] = 6920396861018837697L;
		table[389] = 6920396861018837697L;
		table[390] = 6920396861022460853L;
		table[391] = 6920396861022460709L;
		int current15 = state;
		switch (current15 * (increment + current15) % modulus) {
			case 0:
				break;
			default:
				state = 46;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[392] = 6920396861022460709L;
		table[393] = 6920396861018837297L;
		table[394] = 6920396861018837325L;
		table[395] = 6920396861018837325L;
		table[396] = 6920396861022460845L;
		table[397] = 6920396861022460643L;
		table[398] = 6920396861022460643L;
		table[399] = 6920396861018838651L;
		table[400] = 6920396861018838779L;
		table[401] = 6920396861018838779L;
		table[402] = 6920396861022460883L;
		table[403] = 6920396861022460755L;
		table[404] = 6920396861022460755L;
		table[405] = 6920396861018838763L;
		table[406] = 6920396861018838681L;
		table[407] = 6920396861018838681L;
		table[408] = 6920396861022460069L;
		table[409] = 6920396861022460397L;
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[410] = 6920396861022460397L;
		table[411] = 6920396861018838609L;
		table[412] = 6920396861018838709L;
		table[413] = 6920396861018838709L;
		table[414] = 6920396861022455413L;
		table[415] = 6920396861022455393L;
		table[416] = 6920396861022455393L;
		table[417] = 6920396861018838681L;
		table[418] = 6920396861018838665L;
		table[419] = 6920396861018838665L;
		table[420] = 6920396861022455697L;
		table[421] = 6920396861022455445L;
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = 23;
			expectedRemainder = getSixtyEight();
		}
		table[422] = 6920396861022455445L;
		table[423] = 6920396861018838201L;
		table[424] = 6920396861018838185L;
		table[425] = 6920396861018838185L;
		table[426] = 6920396861022464497L;
		table[427] = 6920396861022464481L;
		table[428] = 6920396861022464481L;
		table[429] = 6920396861018838125L;
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 36;
		}
		table[430] = 6920396861018840581L;
		table[431] = 6920396861018840581L;
		table[432] = 6920396861022410341L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 10;
		}
		table[433] = 6920396861022410625L;
		table[434] = 6920396861022410625L;
		int current16 = state;
		switch (current16 * (increment + current16) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 91;
				break;
		}
		table[435] = 6920396861018840393L;
		table[436] = 6920396861018840409L;
		table[437] = 6920396861018840409L;
		table[438] = 6920396861022410673L;
		table[439] = 6920396861022410385L;
		table[440] = 6920396861022410385L;
		table[441] = 6920396861018839713L;
		table[442] = 6920396861018839715L;
		table[443] = 6920396861018839715L;
		table[444] = 6920396861022410471L;
		table[445] = 6920396861022410395L;
		table[446] = 6920396861022410395L;
		int value4 = getSixtyEight();
		switch (value4 * (increment + value4) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[447] = 6920396861018839979L;
		table[448] = 6920396861018839839L;
		table[449] = 6920396861018839839L;
		table[450] = 6920396861022410475L;
		table[451] = 6920396861022410307L;
		table[452] = 6920396861022410307L;
		table[453] = 6920396861018839279L;
		table[454] = 6920396861018839127L;
		table[455] = 6920396861018839127L;
		table[456] = 6920396861022410531L;
		table[457] = 6920396861022410637L;
		table[458] = 6920396861022410637L;
		table[459] = 6920396861018834873L;
		table[460] = 6920396861018834601L;
		table[461] = 6920396861018834601L;
		table[462] = 6920396861022410497L;
		table[463] = 6920396861022410315L;
		table[464] = 6920396861022410315L;
		table[465] = 6920396861018834271L;
		table[466] = 6920396861018834331L;
		table[467] = 6920396861018834331L;
		table[468] = 6920396861022410355L;
		table[469] = 6920396861022410451L;
		table[470] = 6920396861022410451L;
		table[471] = 6920396861018833483L;
		table[472] = 6920396861018833787L;
		table[473] = 6920396861018833787L;
		table[474] = 6920396861022410071L;
		table[475] = 6920396861022409847L;
		table[476] = 6920396861022409847L;
		table[477] = 6920396861018833707L;
		table[478] = 6920396861018833467L;
		table[479] = 6920396861018833467L;
		table[480] = 6920396861022410915L;
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[481] = 6920396861022411151L;
		table[482] = 6920396861022411151L;
		table[483] = 6920396861018833515L;
		table[484] = 6920396861018833739L;
		table[485] = 6920396861018833739L;
		table[486] = 6920396861022412383L;
		table[487] = 6920396861022412363L;
		int current17 = state;
		switch (current17 * (increment + current17) % getTwo()) {
			case 0:
				break;
			default:
				state = 4;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[488] = 6920396861022412363L;
		table[489] = 6920396861018833671L;
		table[490] = 6920396861018833687L;
		table[491] = 6920396861018833687L;
		table[492] = 6920396861022412411L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = 61;
			expectedRemainder = 0;
		}
		table[493] = 6920396861022412635L;
		table[494] = 6920396861022412635L;
		table[495] = 6920396861018833351L;
		table[496] = 6920396861018833367L;
		table[497] = 6920396861018833367L;
		table[498] = 6920396861022419979L;
		table[499] = 6920396861022419995L;
		table[500] = 6920396861022419995L;
		table[501] = 6920396861018833419L;
		table[502] = 6920396861018835039L;
		table[503] = 6920396861018835039L;
		table[504] = 6920396861022421163L;
		table[505] = 6920396861022421319L;
		table[506] = 6920396861022421319L;
		table[507] = 6920396861018835507L;
		table[508] = 6920396861018835491L;
		table[509] = 6920396861018835491L;
		table[510] = 6920396861022421431L;
		table[511] = 6920396861022421147L;
		table[512] = 6920396861022421147L;
		table[513] = 6920396861018836095L;
		table[514] = 6920396861018836093L;
		table[515] = 6920396861018836093L;
		table[516] = 6920396861022421125L;
		table[517] = 6920396861022421289L;
		table[518] = 6920396861022421289L;
		table[519] = 6920396861018836973L;
		table[520] = 6920396861018836889L;
		table[521] = 6920396861018836889L;
		table[522] = 6920396861022604949L;
		table[523] = 6920396861022604921L;
		table[524] = 6920396861022604921L;
		table[525] = 6920396861018834941L;
		table[526] = 6920396861018834685L;
		table[527] = 6920396861018834685L;
		table[528] = 6920396861022618121L;
		table[529] = 6920396861022618123L;
		table[530] = 6920396861022618123L;
		int current18 = state;
		switch (current18 * (increment + current18) % modulus) {
			case 0:
				break;
			default:
				state = 32;
				expectedRemainder = 83;
				break;
		}
		table[531] = 6920396861018834691L;
		int current19 = state;
		switch (current19 * (increment + current19) % modulus) {
			case 0:
				break;
			default:
				state = 19;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[532] = 6920396861018834711L;
		table[533] = 6920396861018834711L;
		table[534] = 6920396861022618199L;
		table[535] = 6920396861022618203L;
		table[536] = 6920396861022618203L;
		table[537] = 6920396861018834735L;
		table[538] = 6920396861018844795L;
		table[539] = 6920396861018844795L;
		table[540] = 6920396861022539379L;
		table[541] = 6920396861022539267L;
		table[542] = 6920396861022539267L;
		table[543] = 6920396861018843711L;
		table[544] = 6920396861018843727L;
		table[545] = 6920396861018843727L;
		table[546] = 6920396861022555967L;
		table[547] = 6920396861022555955L;
		table[548] = 6920396861022555955L;
		table[549] = 6920396861018843839L;
		table[550] = 6920396861018843837L;
		table[551] = 6920396861018843837L;
		int current20 = state;
		switch (current20 * (increment + current20) % getTwo()) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[552] = 6920396861022555913L;
		table[553] = 6920396861022555909L;
		table[554] = 6920396861022555909L;
		table[555] = 6920396861019183797L;
		table[556] = 6920396861019184005L;
		int current21 = state;
		switch (current21 * (increment + current21) % modulus) {
			case 0:
				break;
			default:
				state = 21;
				expectedRemainder = 33;
				break;
		}
		table[557] = 6920396861019184005L;
		table[558] = 6920396861022555277L;
		table[559] = 6920396861022555377L;
		table[560] = 6920396861022555377L;
		table[561] = 6920396861019183973L;
		table[562] = 6920396861019183977L;
		table[563] = 6920396861019183977L;
		table[564] = 6920396861022555353L;
		table[565] = 6920396861022555349L;
		table[566] = 6920396861022555349L;
		table[567] = 6920396861019183897L;
		table[568] = 6920396861019183693L;
		table[569] = 6920396861019183693L;
		table[570] = 6920396861022552865L;
		table[571] = 6920396861022552977L;
		table[572] = 6920396861022552977L;
		table[573] = 6920396861019183549L;
		table[574] = 6920396861019183537L;
		table[575] = 6920396861019183537L;
		int current22 = state;
		switch (current22 * (increment + current22) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[576] = 6920396861022553081L;
		table[577] = 6920396861022553065L;
		table[578] = 6920396861022553065L;
		table[579] = 6920396861019183489L;
		table[580] = 6920396861019183501L;
		table[581] = 6920396861019183501L;
		table[582] = 6920396861022552841L;
		table[583] = 6920396861022552833L;
		table[584] = 6920396861022552833L;
		table[585] = 6920396861019183517L;
		table[586] = 6920396861019183369L;
		table[587] = 6920396861019183369L;
		table[588] = 6920396861022552665L;
		table[589] = 6920396861022552713L;
		table[590] = 6920396861022552713L;
		table[591] = 6920396861019184825L;
		table[592] = 6920396861019184821L;
		table[593] = 6920396861019184821L;
		table[594] = 6920396861022552825L;
		table[595] = 6920396861022552821L;
		table[596] = 6920396861022552821L;
		table[597] = 6920396861019184797L;
		table[598] = 6920396861019184799L;
		table[599] = 6920396861019184799L;
		table[600] = 6920396861022552803L;
		table[601] = 6920396861022552801L;
		table[602] = 6920396861022552801L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 40;
		}
		table[603] = 6920396861019184753L;
		table[604] = 6920396861019184885L;
		table[605] = 6920396861019184885L;
		table[606] = 6920396861022553025L;
		table[607] = 6920396861022552897L;
		table[608] = 6920396861022552897L;
		table[609] = 6920396861019184773L;
		table[610] = 6920396861019184777L;
		table[611] = 6920396861019184777L;
		table[612] = 6920396861022552937L;
		table[613] = 6920396861022552929L;
		table[614] = 6920396861022552929L;
		table[615] = 6920396861019184793L;
		table[616] = 6920396861019184869L;
		table[617] = 6920396861019184869L;
		table[618] = 6920396861022552161L;
		table[619] = 6920396861022552173L;
		table[620] = 6920396861022552173L;
		table[621] = 6920396861019184845L;
		table[622] = 6920396861019184837L;
		table[623] = 6920396861019184837L;
		table[624] = 6920396861022552073L;
		table[625] = 6920396861022552457L;
		table[626] = 6920396861022552457L;
		table[627] = 6920396861019185437L;
		table[628] = 6920396861019185593L;
		table[629] = 6920396861019185593L;
		table[630] = 6920396861022552289L;
		table[631] = 6920396861022552291L;
		table[632] = 6920396861022552291L;
		table[633] = 6920396861019185551L;
		table[634] = 6920396861019185549L;
		table[635] = 6920396861019185549L;
		table[636] = 6920396861022552077L;
		table[637] = 6920396861022552079L;
		table[638] = 6920396861022552079L;
		table[639] = 6920396861019185563L;
		table[640] = 6920396861019185443L;
		table[641] = 6920396861019185443L;
		table[642] = 6920396861022552919L;
		table[643] = 6920396861022552961L;
		table[644] = 6920396861022552961L;
		table[645] = 6920396861019185373L;
		table[646] = 6920396861019185361L;
		table[647] = 6920396861019185361L;
		table[648] = 6920396861022553001L;
		table[649] = 6920396861022552993L;
		table[650] = 6920396861022552993L;
		table[651] = 6920396861019185201L;
		table[652] = 6920396861019185213L;
		table[653] = 6920396861019185213L;
		table[654] = 6920396861022552977L;
		table[655] = 6920396861022552979L;
		table[656] = 6920396861022552979L;
		table[657] = 6920396861019185223L;
		table[658] = 6920396861019185375L;
		table[659] = 6920396861019185375L;
		table[660] = 6920396861022553251L;
		table[661] = 6920396861022553495L;
		table[662] = 6920396861022553495L;
		table[663] = 6920396861019186055L;
		table[664] = 6920396861019186053L;
		table[665] = 6920396861019186053L;
		table[666] = 6920396861022553505L;
		table[667] = 6920396861022553517L;
		table[668] = 6920396861022553517L;
		table[669] = 6920396861019186157L;
		table[670] = 6920396861019186169L;
		table[671] = 6920396861019186169L;
		table[672] = 6920396861022553501L;
		table[673] = 6920396861022553357L;
		table[674] = 6920396861022553357L;
		table[675] = 6920396861019185673L;
		table[676] = 6920396861019185777L;
		table[677] = 6920396861019185777L;
		table[678] = 6920396861022553597L;
		table[679] = 6920396861022553585L;
		table[680] = 6920396861022553585L;
		int current23 = state;
		switch (current23 * (increment + current23) % modulus) {
			case 0:
				break;
			default:
				state = 68;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[681] = 6920396861019185753L;
		table[682] = 6920396861019185755L;
		table[683] = 6920396861019185755L;
		table[684] = 6920396861022553575L;
		table[685] = 6920396861022553563L;
		table[686] = 6920396861022553563L;
		table[687] = 6920396861019188691L;
		table[688] = 6920396861019188703L;
		table[689] = 6920396861019188703L;
		table[690] = 6920396861022553595L;
		table[691] = 6920396861022553579L;
		table[692] = 6920396861022553579L;
		table[693] = 6920396861019188447L;
		table[694] = 6920396861019188299L;
		table[695] = 6920396861019188299L;
		table[696] = 6920396861022553491L;
		table[697] = 6920396861022553503L;
		table[698] = 6920396861022553503L;
		table[699] = 6920396861019191763L;
		table[700] = 6920396861019191543L;
		table[701] = 6920396861019191543L;
		table[702] = 6920396861022553463L;
		table[703] = 6920396861022553215L;
		table[704] = 6920396861022553215L;
		table[705] = 6920396861019161743L;
		table[706] = 6920396861019161623L;
		table[707] = 6920396861019161623L;
		table[708] = 6920396861022553567L;
		table[709] = 6920396861022553599L;
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 46;
		}
		table[710] = 6920396861022553599L;
		table[711] = 6920396861019161607L;
		table[712] = 6920396861019162105L;
		table[713] = 6920396861019162105L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 77;
		}
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 56;
			expectedRemainder = 30;
		}
		table[714] = 6920396861022552169L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 88;
			expectedRemainder = getSixtyEight();
		}
		table[715] = 6920396861022552397L;
		table[716] = 6920396861022552397L;
		if ((state + increment) * state % modulus != getZero()) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[717] = 6920396861019162513L;
		table[718] = 6920396861019162499L;
		table[719] = 6920396861019162499L;
		table[720] = 6920396861014788571L;
		table[721] = 6920396861014741923L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 48;
			expectedRemainder = getSixtyEight();
		}
		table[722] = 6920396861014741923L;
		int current24 = state;
		switch (current24 * (increment + current24) % getTwo()) {
			case 0:
				break;
			default:
				state = 10;
				expectedRemainder = 63;
				break;
		}
		int current25 = state;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 81;
			expectedRemainder = getSixtyEight();
		}
		if ((current25 + increment) * state % modulus != getZero()) {
			state = 65;
			expectedRemainder = getSixtyEight();
		}
		table[723] = 6920396861019077491L;
		table[724] = 6920396861019415511L;
		table[725] = 6920396861019415511L;
		table[726] = 6920396861016487897L;
		table[727] = 6920396861016203315L;
		table[728] = 6920396861016203315L;
		table[729] = -6920396861016203316L;
		table[730] = 6920396861016203315L;
		table[731] = -6920396861016203316L;
		table[732] = 6920396861022021086L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[733] = 6920396861022021087L;
		table[734] = 6920396861022021088L;
		table[735] = 6920396861022021089L;
		table[736] = 6920396861022021090L;
		table[737] = 6920396861022021091L;
		table[738] = 6920396861022021092L;
		table[739] = 6920396861022021093L;
		table[740] = 6920396861022021094L;
		table[741] = 6920396861022021095L;
		table[742] = 6920396861022021096L;
		table[743] = 6920396861022021097L;
		table[744] = 6920396861022021098L;
		table[745] = 6920396861022021099L;
		table[746] = 6920396861022021100L;
		table[747] = 6920396861022021101L;
		table[748] = 6920396861022021102L;
		table[749] = 6920396861022021103L;
		table[750] = 6920396861022021104L;
		table[751] = 6920396861022021105L;
		table[752] = 6920396861022021106L;
		table[753] = 6920396861022021107L;
		table[754] = 6920396861022021108L;
		table[755] = 6920396861022021109L;
		int current26 = state;
		switch (current26 * (getOne() + current26) % modulus) {
			case 0:
				break;
			default:
				state = 94;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[756] = 6920396861022021110L;
		table[757] = 6920396861022021111L;
		table[758] = 6920396861022021112L;
		table[759] = 6920396861022021113L;
		table[760] = 6920396861022021114L;
		table[761] = 6920396861022021115L;
		table[762] = 6920396861022021116L;
		table[763] = 6920396861022021117L;
		table[764] = 6920396861022021118L;
		table[765] = 6920396861022021119L;
		table[766] = 6920396861022021120L;
		table[767] = 6920396861022021121L;
		table[768] = 6920396861022021122L;
		table[769] = 6920396861022021123L;
		table[770] = 6920396861022021124L;
		table[771] = 6920396861022021125L;
		table[772] = 6920396861022021126L;
		table[773] = 6920396861022021127L;
		table[774] = 6920396861022021128L;
		table[775] = 6920396861022021129L;
		int current27 = state;
		switch (current27 * (increment + current27) % modulus) {
			case 0:
				break;
			default:
				state = 98;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[776] = 6920396861022021130L;
		table[777] = 6920396861022021131L;
		int current28 = state;
		switch (current28 * (increment + current28) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 76;
				break;
		}
		table[778] = 6920396861022021132L;
		table[779] = 6920396861022021133L;
		table[780] = 6920396861022021134L;
		table[781] = 6920396861022021135L;
		table[782] = 6920396861022021136L;
		table[783] = 6920396861022021137L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 40;
		}
		table[784] = 6920396861022021138L;
		table[785] = 6920396861022021139L;
		table[786] = 6920396861022021140L;
		table[787] = 6920396861022021141L;
		table[788] = 6920396861022021142L;
		table[789] = 6920396861022021143L;
		table[790] = 6920396861022021144L;
		table[791] = 6920396861022021145L;
		table[792] = 6920396861022021146L;
		table[793] = 6920396861022021147L;
		table[794] = 6920396861022021148L;
		table[795] = 6920396861022021149L;
		table[796] = 6920396861022021150L;
		table[797] = 6920396861022021151L;
		table[798] = 6920396861022021152L;
		table[799] = 6920396861022021153L;
		table[800] = 6920396861022021154L;
		table[801] = 6920396861022021155L;
		table[802] = 6920396861022021156L;
		table[803] = 6920396861022021157L;
		table[804] = 6920396861022021158L;
		table[805] = 6920396861022021159L;
		table[806] = 6920396861022021160L;
		table[807] = 6920396861022021161L;
		table[808] = 6920396861022021162L;
		table[809] = 6920396861022021163L;
		table[810] = 6920396861022021164L;
		table[811] = 6920396861022021165L;
		table[812] = 6920396861022021166L;
		table[813] = 6920396861022021167L;
		table[814] = 6920396861022021168L;
		table[815] = 6920396861022021169L;
		table[816] = 6920396861022021170L;
		table[817] = 6920396861022021171L;
		table[818] = 6920396861022021172L;
		table[819] = 6920396861022021173L;
		table[820] = 6920396861022021174L;
		table[821] = 6920396861022021175L;
		table[822] = 6920396861022021176L;
		table[823] = 6920396861022021177L;
		table[824] = 6920396861022021178L;
		table[825] = 6920396861022021179L;
		table[826] = 6920396861022021180L;
		table[827] = 6920396861022021181L;
		table[828] = 6920396861022021182L;
		table[829] = 6920396861022021183L;
		table[830] = 6920396861022021184L;
		table[831] = 6920396861022021185L;
		table[832] = 6920396861022021186L;
		table[833] = 6920396861022021187L;
		table[834] = 6920396861022021188L;
		table[835] = 6920396861022021189L;
		table[836] = 6920396861022021190L;
		int current29 = state;
		switch (current29 * (increment + current29) % modulus) {
			case 0:
				break;
			default:
				state = 61;
				expectedRemainder = 60;
				break;
		}
		table[837] = 6920396861022021191L;
		table[838] = 6920396861022021192L;
		table[839] = 6920396861022021193L;
		table[840] = 6920396861022021194L;
		table[841] = 6920396861022021195L;
		table[842] = 6920396861022021196L;
		table[843] = 6920396861022021197L;
		table[844] = 6920396861022021198L;
		table[845] = 6920396861022021199L;
		table[846] = 6920396861022021200L;
		table[847] = 6920396861022021201L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 64;
		}
		table[848] = 6920396861022021202L;
		table[849] = 6920396861022021203L;
		table[850] = 6920396861022021204L;
		table[851] = 6920396861022021205L;
		table[852] = 6920396861022021206L;
		table[853] = 6920396861022021207L;
		table[854] = 6920396861022021208L;
		table[855] = 6920396861022021209L;
		table[856] = 6920396861022021210L;
		table[857] = 6920396861022021211L;
		table[858] = 6920396861022021212L;
		table[859] = 6920396861022021213L;
		table[860] = 6920396861022021214L;
		table[861] = 6920396861022021215L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 74;
		}
		table[862] = 6920396861022021216L;
		table[863] = 6920396861022021217L;
		table[864] = 6920396861022021218L;
		table[865] = 6920396861022021219L;
		table[866] = 6920396861022021220L;
		table[867] = 6920396861022021221L;
		table[868] = 6920396861022021222L;
		table[869] = 6920396861022021223L;
		table[870] = 6920396861022021224L;
		table[871] = 6920396861022021225L;
		int current30 = state;
		switch (current30 * (increment + current30) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 42;
				break;
		}
		table[872] = 6920396861022021226L;
		table[873] = 6920396861022021227L;
		table[874] = 6920396861022021228L;
		table[875] = 6920396861022021229L;
		int current31 = state;
		switch (current31 * (getOne() + current31) % modulus) {
			case 0:
				break;
			default:
				{
					state = 44;
					expectedRemainder = 63;
					int value5 = getSixtyEight();
					switch (value5 * (increment + value5) % modulus) {
						case 0:
							break;
						default:
							state = 96;
							expectedRemainder = getSixtyEight();
							break;
					}
					break;
				}
		}
		table[876] = 6920396861022021230L;
		table[877] = 6920396861022021231L;
		if ((state + increment) * state % modulus != getZero()) {
			if ((state + increment) * state % getTwo() != expectedRemainder) {
				state = 42;
				expectedRemainder = 42;
			}
			state = 30;
			expectedRemainder = 67;
		}
		table[878] = 6920396861022021232L;
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = 34;
			expectedRemainder = 36;
		}
		table[879] = 6920396861022021233L;
		table[880] = 6920396861022021234L;
		table[881] = 6920396861022021235L;
		int current32 = state;
		switch (current32 * (increment + current32) % modulus) {
			case 0:
				break;
			default:
				state = 54;
				expectedRemainder = 3;
				break;
		}
		table[882] = 6920396861022021236L;
		table[883] = 6920396861022021237L;
		table[884] = 6920396861022021238L;
		table[885] = 6920396861022021239L;
		table[886] = 6920396861022021240L;
		int current33 = state;
		switch (current33 * (increment + current33) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = getSixtyEight();
				break;
		}
		table[887] = 6920396861022021241L;
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 73;
			expectedRemainder = 48;
		}
		table[888] = 6920396861022021242L;
		table[889] = 6920396861022021243L;
		table[890] = 6920396861022021244L;
		table[891] = 6920396861022021245L;
		table[892] = 6920396861022021246L;
		table[893] = 6920396861022021247L;
		table[894] = 6920396861022021248L;
		table[895] = 6920396861022021249L;
		table[896] = 6920396861022021250L;
		int current34 = state;
		switch (current34 * (increment + current34) % modulus) {
			case 0:
				break;
			default:
				state = 74;
				expectedRemainder = 15;
				break;
		}
		table[897] = 6920396861022021251L;
		table[898] = 6920396861022021252L;
		table[899] = 6920396861022021253L;
		table[900] = 6920396861022021254L;
		table[901] = 6920396861022021255L;
		int value5 = getSixtyEight();
		switch (value5 * (increment + value5) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 67;
				break;
		}
		table[902] = 6920396861022021256L;
		table[903] = 6920396861022021257L;
		table[904] = 6920396861022021258L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = getSixtyEight();
		}
		table[905] = 6920396861022021259L;
		table[906] = 6920396861022021260L;
		table[907] = 6920396861022021261L;
		table[908] = 6920396861022021262L;
		table[909] = 6920396861022021263L;
		table[910] = 6920396861022021264L;
		table[911] = 6920396861022021265L;
		table[912] = 6920396861022021266L;
		table[913] = 6920396861022021267L;
		table[914] = 6920396861022021268L;
		table[915] = 6920396861022021269L;
		table[916] = 6920396861022021270L;
		table[917] = 6920396861022021271L;
		table[918] = 6920396861022021272L;
		table[919] = 6920396861022021273L;
		if ((state + increment) * state % getTwo() != expectedRemainder) {
			state = 85;
			expectedRemainder = 45;
		}
		table[920] = 6920396861022021274L;
		table[921] = 6920396861022021275L;
		int current35 = state;
		switch (current35 * (getOne() + current35) % modulus) {
			case 0:
				break;
			default:
				state = 15;
				expectedRemainder = 86;
				break;
		}
		table[922] = 6920396861022021276L;
		table[923] = 6920396861022021277L;
		int current36 = state;
		switch (current36 * (increment + current36) % modulus) {
			case 0:
				break;
			default:
				state = 6;
				expectedRemainder = 17;
				break;
		}
		table[924] = 6920396861022021278L;
		table[925] = 6920396861022021279L;
		table[926] = 6920396861022021280L;
		table[927] = 6920396861022021281L;
		table[928] = 6920396861022021282L;
		table[929] = 6920396861022021283L;
		table[930] = 6920396861022021284L;
		table[931] = 6920396861022021285L;
		table[932] = 6920396861022021286L;
		table[933] = 6920396861022021287L;
		table[934] = 6920396861022021288L;
		table[935] = 6920396861022021289L;
		table[936] = 6920396861022021290L;
		int current37 = state;
		switch (current37 * (increment + current37) % modulus) {
			case 0:
				break;
			default:
				state = 62;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[937] = 6920396861022021291L;
		table[938] = 6920396861022021292L;
		table[939] = 6920396861022021293L;
		table[940] = 6920396861022021294L;
		table[941] = 6920396861022021295L;
		table[942] = 6920396861022021296L;
		table[943] = 6920396861022021297L;
		table[944] = 6920396861022021298L;
		table[945] = 6920396861022021299L;
		table[946] = 6920396861022021300L;
		table[947] = 6920396861022021301L;
		table[948] = 6920396861022021302L;
		table[949] = 6920396861022021303L;
		table[950] = 6920396861022021304L;
		table[951] = 6920396861022021305L;
		table[952] = 6920396861022021306L;
		table[953] = 6920396861022021307L;
		if ((state + getOne()) * state % modulus != expectedRemainder) {
			state = getSixtyEight();
			expectedRemainder = 83;
		}
		table[954] = 6920396861022021308L;
		int current38 = state;
		switch (current38 * (increment + current38) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 72;
				break;
		}
		table[955] = 6920396861022021309L;
		table[956] = 6920396861022021310L;
		table[957] = 6920396861022021311L;
		int current39 = state;
		switch (current39 * (increment + current39) % modulus) {
			case 0:
				break;
			default:
				state = getSixtyEight();
				expectedRemainder = 8;
				break;
		}
		table[958] = 6920396861022021312L;
		table[959] = 6920396861022021313L;
		table[960] = 6920396861022021314L;
		table[961] = 6920396861022021315L;
		table[962] = 6920396861022021316L;
		table[963] = 6920396861022021317L;
		table[964] = 6920396861022021318L;
		table[965] = 6920396861022021319L;
		table[966] = 6920396861022021320L;
		table[967] = 6920396861022021321L;
		table[968] = 6920396861022021322L;
		table[969] = 6920396861022021323L;
		table[970] = 6920396861022021324L;
		table[971] = 6920396861022021325L;
		table[972] = 6920396861022021326L;
		table[973] = 6920396861022021327L;
		table[974] = 6920396861022021328L;
		table[975] = 6920396861022021329L;
		int current40 = state;
		switch (current40 * (increment + current40) % modulus) {
			case 0:
				break;
			default:
				state = 96;
				expectedRemainder = 53;
				break;
		}
		table[976] = 6920396861022021330L;
		int current41 = state;
		switch (current41 * (increment + current41) % getTwo()) {
			case 0:
				break;
			default:
				state = 42;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[977] = 6920396861022021331L;
		table[978] = 6920396861022021332L;
		table[979] = 6920396861022021333L;
		table[980] = 6920396861022021334L;
		table[981] = 6920396861022021335L;
		table[982] = 6920396861022021336L;
		table[983] = 6920396861022021337L;
		table[984] = 6920396861022021338L;
		table[985] = 6920396861022021339L;
		table[986] = 6920396861022021340L;
		table[987] = 6920396861022021341L;
		table[988] = 6920396861022021342L;
		table[989] = 6920396861022021343L;
		table[990] = 6920396861022021344L;
		table[991] = 6920396861022021345L;
		int current42 = state;
		switch (current42 * (increment + current42) % modulus) {
			case 0:
				break;
			default:
				state = 55;
				expectedRemainder = getSixtyEight();
				break;
		}
		table[992] = 6920396861022021346L;
		table[993] = 6920396861022021347L;
		table[994] = 6920396861022021348L;
		table[995] = 6920396861022021349L;
		table[996] = 6920396861022021350L;
		table[997] = 6920396861022021351L;
		table[998] = 6920396861022021352L;
	}

	public static int getTwo() {
		return 2;
	}

	private static void initExpectedSecond() {
		expectedSecond = -20523915L;
	}

	private static void initData() {
		long[] table = new long[999];
		fillData(table);
		data = table;
	}

	public static int getZero() {
		return 0;
	}

	private static void initSeed() {
		seed = 6920396861022020353L;
	}

	/** Success path: clears the failure flag and notifies the bootstrap. */
	private static void onCheckPassed() {
		if ((state + increment) * state % modulus != expectedRemainder) {
			state = 12;
			expectedRemainder = getSixtyEight();
		}
		checkFailed = false;
		Bootstrap.onCheckPassed();
		int product = (state + increment) * state;
		if ((state + increment) * state % modulus != getZero()) {
			state = 48;
			expectedRemainder = getSixtyEight();
		}
		if (product % modulus != expectedRemainder) {
			state = 23;
			expectedRemainder = getSixtyEight();
			int current = state;
			switch (current * (increment + current) % modulus) {
				case 0:
					break;
				default:
					{
						int current1 = state;
						switch (current1 * (getOne() + current1) % modulus) {
							case 0:
								break;
							default:
								state = 18;
								expectedRemainder = 65;
								break;
						}
						state = 30;
						expectedRemainder = 81;
						break;
					}
			}
		}
	}

	private static void noOp() {}

	public static int getSixtyEight() {
		return 68;
	}

	private static void initExpectedSum() {
		expectedSum = 90167224L;
	}

	/** Failure path: sets the failure flag and notifies the bootstrap. */
	private static void onCheckFailed() {
		checkFailed = true;
		Bootstrap.onCheckFailed();
		if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
			state = 37;
			expectedRemainder = getSixtyEight();
		}
		try {
			while (true) {
				((String) null).length();
			}
		} catch (Exception e) {
			state = getSixtyEight();
			while (true) {
				try {
					((String) null).length();
				} catch (Exception e1) {
					state = 7;
					int current = state;
					switch (current * (increment + current) % modulus) {
						case 0:
							break;
						default:
							state = getSixtyEight();
							expectedRemainder = getSixtyEight();
							break;
					}
					return;
				}
				if ((state + increment) * state % modulus != expectedRemainder) {
					if ((state + increment) * state % modulus != expectedRemainder) {
						state = getSixtyEight();
						expectedRemainder = 66;
					}
					state = 22;
					expectedRemainder = getSixtyEight();
				}
			}
		}
	}

	private static void initExpectedXor() {
		expectedXor = 73284333099423L;
	}

	public static int getOne() {
		return 1;
	}

	/**
	 * Reads the byte ranges described by the table from the given entries and
	 * returns three running checksums over them.
	 */
	private static long[] computeChecksums(ArrayList<ArchiveEntry> entries) throws IOException {
		try {
			long[] checksum = new long[3];
			long fileIndex = -1L;
			long lastOffset = 0L;
			int idx = 0;
			BufferedInputStream stream = null;
			Throwable error;
			failed: {
				long lastLength;
				try {
					lastLength = 0L;
				} catch (Throwable e1) {
					error = e1;
					break failed;
				}
				ranges: while (true) {
					int length;
					try {
						length = data.length;
					} catch (Throwable e1) {
						error = e1;
						break;
					}
					if (idx < length) {
						if ((state + increment) * state % modulus != expectedRemainder) {
							state = getSixtyEight();
							expectedRemainder = 68;
						}
						long offset;
						long size;
						long third;
						long second;
						try {
							if (idx == 0) {
								offset = data[idx] ^ seed;
							} else {
								offset = data[idx] ^ data[idx - 1];
							}
							long next = data[idx + 1];
							size = data[idx] ^ next;
							third = data[idx + 2];
							second = data[idx + 1];
						} catch (Throwable e1) {
							error = e1;
							break;
						}
						long entryIndex = third ^ second;
						if (offset != -1L || size != -1L || entryIndex != -1L) {
							if ((state + increment) * state % modulus != getZero()) {
								state = getSixtyEight();
								expectedRemainder = getSixtyEight();
							}
							readFailed: {
								byte[] buffer;
								int remaining;
								int bytesRead;
								try {
									if (entryIndex != fileIndex) {
										if (stream != null) {
											stream.close();
										}
										if (entryIndex > 2147483647L) {
											String message = StringCodec.decode("\u000e#;-2;4g7?8.2@n?7q79Mu=AE?N{BVBEFFHH",
													'\u00bd', '}', '\u0001');
											throw new IOException(message);
										}
										ArchiveEntry entry = entries.get((int) entryIndex);
										InputStream inputStream = entry.archive.getInputStream(entry);
										stream = new BufferedInputStream(inputStream);
										lastOffset = 0L;
										lastLength = 0L;
									}
									buffer = new byte[(int) size];
									long skipped;
									for (long toSkip = offset - (lastOffset + lastLength); toSkip > 0L; toSkip -= skipped) {
										skipped = stream.skip(toSkip);
										if (skipped == 0L) {
											if (stream.read() == -1) {
												throw new IOException();
											}
											skipped += 1L;
										} else if (skipped < 0L) {
											break readFailed;
										}
									}
									remaining = (int) size;
									bytesRead = 0;
								} catch (Throwable e1) {
									error = e1;
									break;
								}
								while (true) {
									readChunk: {
										long step;
										int index;
										try {
											if (remaining > 0) {
												bytesRead = stream.read(buffer, (int) size - remaining, remaining);
												if (bytesRead < 0) {
													throw new IOException();
												}
												break readChunk;
											}
											step = 0L;
											index = 0;
										} catch (Throwable e1) {
											error = e1;
											break;
										}
										// Blocks of 16 bytes
										while (true) {
											long previous;
											byte value;
											try {
												if (index + 15 >= size) {
													break;
												}
												checksum[0] += buffer[index];
												previous = checksum[1];
												value = buffer[index];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											long widened = value;
											if ((getSixtyEight() + increment) * getSixtyEight() % modulus != expectedRemainder) {
												state = getSixtyEight();
												expectedRemainder = getSixtyEight();
											}
											long beforeSubtract;
											try {
												checksum[1] = previous - widened;
												checksum[2] += checksum[0] + checksum[1] * 4L;
												checksum[0] += buffer[index + 1];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 2];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 3];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 4];
												beforeSubtract = checksum[1];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											int current = state;
											switch (current * (increment + current) % modulus) {
												case 0:
													break;
												default:
													state = getSixtyEight();
													expectedRemainder = getSixtyEight();
													break;
											}
											long total;
											long running;
											try {
												checksum[1] = beforeSubtract - buffer[index + 4];
												total = checksum[2];
												running = checksum[0];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											int current1 = state;
											switch (current1 * (increment + current1) % getTwo()) {
												case 0:
													break;
												default:
													state = 7;
													expectedRemainder = 61;
													break;
											}
											long difference;
											try {
												difference = checksum[1];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											if ((state + increment) * state % modulus != getZero()) {
												state = getSixtyEight();
												expectedRemainder = 18;
											}
											long partial;
											try {
												checksum[2] = total + (running + difference * 4L);
												checksum[0] += buffer[index + 5];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 6];
												partial = checksum[2];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											int current2 = state;
											switch (current2 * (increment + current2) % modulus) {
												case 0:
													break;
												default:
													state = getSixtyEight();
													expectedRemainder = getSixtyEight();
													if ((getSixtyEight() + increment) * getSixtyEight() % modulus != getZero()) {
														state = getSixtyEight();
														expectedRemainder = 63;
													}
													break;
											}
											try {
												checksum[2] = partial + checksum[0];
												checksum[0] += buffer[index + 7];
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											int current3 = state;
											switch (current3 * (increment + current3) % modulus) {
												case 0:
													break;
												default:
													state = 55;
													expectedRemainder = 26;
													break;
											}
											try {
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 8];
												checksum[1] -= buffer[index + 8];
												checksum[2] += checksum[0] + checksum[1] * 4L;
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
											int sixtyEight = getSixtyEight();
											switch (sixtyEight * (increment + sixtyEight) % modulus) {
												case 0:
													break;
												default:
													state = 3;
													expectedRemainder = getSixtyEight();
													break;
											}
											try {
												checksum[0] += buffer[index + 9];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 10];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 11];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 12];
												checksum[1] -= buffer[index + 12];
												checksum[2] += checksum[0] + checksum[1] * 4L;
												checksum[0] += buffer[index + 13];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 14];
												checksum[2] += checksum[0];
												checksum[0] += buffer[index + 15];
												checksum[2] += checksum[0] - (16L * step + 120L);
												step += 16L;
												index += 16;
											} catch (Throwable e1) {
												error = e1;
												break ranges;
											}
										}
										// Remaining bytes one at a time
										while (true) {
											tail: {
												long previous;
												byte value;
												try {
													if (index >= size) {
														idx += 3;
														lastLength = size;
														lastOffset = offset;
														fileIndex = entryIndex;
														continue ranges;
													}
													checksum[0] += buffer[index];
													if ((index & 3) != 0) {
														break tail;
													}
													previous = checksum[1];
													value = buffer[index];
												} catch (Throwable e1) {
													error = e1;
													break;
												}
												long widened = value;
												if ((state + getOne()) * state % modulus != expectedRemainder) {
													if ((state + increment) * state % getTwo() != expectedRemainder) {
														state = getSixtyEight();
														expectedRemainder = getSixtyEight();
													}
													state = getSixtyEight();
													expectedRemainder = getSixtyEight();
												}
												long updated = previous - widened;
												int current = state;
												switch (current * (increment + current) % modulus) {
													case 0:
														break;
													default:
														state = getSixtyEight();
														expectedRemainder = getSixtyEight();
														break;
												}
												try {
													checksum[1] = updated;
												} catch (Throwable e1) {
													error = e1;
													break;
												}
												int current1 = state;
												switch (current1 * (increment + current1) % modulus) {
													case 0:
														break;
													default:
														state = 10;
														expectedRemainder = getSixtyEight();
														break;
												}
											}
											try {
												checksum[2] += checksum[0] + checksum[1] - step;
												step += 1L;
												index++;
											} catch (Throwable e1) {
												error = e1;
												break;
											}
										}
										break;
									}
									int current = state;
									switch (current * (increment + current) % modulus) {
										case 0:
											break;
										default:
											state = 94;
											expectedRemainder = 47;
											break;
									}
									try {
										remaining -= bytesRead;
									} catch (Throwable e1) {
										error = e1;
										break;
									}
								}
								break;
							}
							if ((getSixtyEight() + increment) * getSixtyEight() % getTwo() != expectedRemainder) {
								state = 1;
								expectedRemainder = 52;
							}
							try {
								throw new IOException();
							} catch (Throwable e1) {
								error = e1;
								break;
							}
						}
					}
					if (stream != null) {
						stream.close();
					}
					return checksum;
				}
			}
			if (stream != null) {
				stream.close();
			}
			throw error;
		} catch (Throwable undeclared) {
			throw sneakyRethrow(undeclared);
		}
	}

	/**
	 * Opens the archive at the given path, checks it and calls the success or
	 * failure path. A mismatch of the third checksum never returns.
	 */
	public static void verify(String path) {
		try {
			ArchiveReader reader = new ArchiveReader();
			Throwable error;
			failed: {
				ioFailed: {
					long[] checksum;
					IOException ioError;
					computed: {
						try {
							try {
								ArrayList<ArchiveEntry> entries = reader.process(path);
								if (entries != null && entries.size() > 0) {
									checksum = computeChecksums(entries);
									break computed;
								}
								onCheckFailed();
							} catch (IOException e2) {
								ioError = e2;
								break ioFailed;
							}
						} catch (Throwable e2) {
							error = e2;
							break failed;
						}
						try {
							reader.close();
							return;
						} catch (IOException e2) {
							return;
						}
					}
					if ((state + getOne()) * state % modulus != expectedRemainder) {
						int current = state;
						switch (current * (getOne() + current) % modulus) {
							case 0:
								break;
							default:
								state = getSixtyEight();
								expectedRemainder = getSixtyEight();
								break;
						}
						state = 72;
						expectedRemainder = 7;
					}
					mismatch: {
						long third;
						long expected;
						try {
							try {
								if (checksum[0] != expectedSum) {
									onCheckFailed();
									break mismatch;
								}
								if (checksum[1] - expectedSecond != 0L) {
									throw new IOException("");
								}
								third = checksum[2];
								expected = expectedXor;
							} catch (IOException e2) {
								ioError = e2;
								break ioFailed;
							}
						} catch (Throwable e2) {
							error = e2;
							break failed;
						}
						if ((third ^ expected) != 0L) {
							while (true) {
								if ((state + getOne()) * state % modulus != expectedRemainder) {
									state = 85;
									expectedRemainder = getSixtyEight();
								}
							}
						}
						try {
							reader.close();
						} catch (IOException e2) {}
						onCheckPassed();
						return;
					}
					try {
						reader.close();
					} catch (IOException e2) {
						return;
					}
					int current = state;
					switch (current * (increment + current) % modulus) {
						case 0:
							return;
						default:
							state = getSixtyEight();
							expectedRemainder = 72;
							return;
					}
				}
				try {
					onCheckFailed();
				} catch (Throwable e1) {
					error = e1;
					break failed;
				}
				try {
					reader.close();
					return;
				} catch (IOException e1) {
					return;
				}
			}
			try {
				reader.close();
			} catch (IOException e1) {
				int current = state;
				switch (current * (increment + current) % modulus) {
					case 0:
						break;
					default:
						state = 25;
						expectedRemainder = getSixtyEight();
						break;
				}
			}
			throw error;
		} catch (Throwable undeclared) {
			throw sneakyRethrow(undeclared);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
		throw (T) t;
	}

}
