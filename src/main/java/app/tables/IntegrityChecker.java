package app.tables;

import android.content.Context;

import dalvik.system.DexFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class IntegrityChecker {

    public static int classNameErrorCode;

    public static Map<ByteArrayKey, Integer> digestTableA;

    public static int digestMask;

    public static int emptyEntriesCode;

    public static final int RESULT_UNKNOWN = 2;

    private static int dexElementBaseline;

    public static int recordMissingCode;

    public static int fieldMissingCode;

    public static int modulus;

    public static int reflectionErrorCode;

    public static final int RESULT_TAMPERED = 0;

    public static Map<ByteArrayKey, Integer> digestTableB;

    public static int dexOpenErrorCode;

    public static int reservedCode;

    private static Set<String> knownEntryNames;

    public static byte[] keySalt;

    public static int classNameStateErrorCode;

    public static final int RESULT_CLEAN = 1;

    public static int resourceDigestKey;

    public static int pathListErrorCode;

    public static int defaultStatusCode;

    public static int multiplier;

    private static int dexScanLevel;

    public static int recordReadErrorCode;

    public static final int RESULT_NONE = -1;

    public static int checkErrorCode;

    public static int apkDigestKey;

    public static int dexCloseErrorCode;

    public static int stateValue;

    public static int stateCheck;

    public static int statusCode;

    public static boolean failedFlag;

    private static final String digestAlgorithm;

    static {
        stateValue = 86;
        modulus = 2;
        multiplier = 1;

        initFieldMissingCode();

        initReflectionErrorCode();

        initPathListErrorCode();

        initEmptyEntriesCode();

        initDexCloseErrorCode();

        initDexOpenErrorCode();

        initReservedCode();

        initClassNameErrorCode();

        initClassNameStateErrorCode();

        initDefaultStatusCode();

        initRecordMissingCode();

        initRecordReadErrorCode();

        initCheckErrorCode();

        initApkDigestKey();

        initResourceDigestKey();

        if (((stateValue + multiplier) * stateValue % modulus) != stateCheck) {
            stateValue = twentyTwo();

            stateCheck = twentyTwo();
        }

        initDigestTableA();

        initDigestTableB();

        initDexScanLevel();

        initDexElementBaseline();

        initKeySalt();

        initDigestMask();

        statusCode = defaultStatusCode;
        failedFlag = false;
        String decoded;
        try {
            decoded = new String(StringCodec.decodeText("", '\u00c6', '$', '\u0002'));
            if (((stateValue + one()) * stateValue % two())
                    != stateCheck) {
                stateValue = twentyTwo();
                stateCheck = twentyTwo();
            }
        } catch (Exception e) {
            decoded = null;
        }
        digestAlgorithm = decoded;
    }

    public IntegrityChecker() {
        int current = stateValue;
        int product = current * (multiplier + current);
        if (stateValue * (one() + stateValue) % modulus != 0) {
            stateValue = twentyTwo();
            multiplier = twentyTwo();
        }
        if (product % two() != 0) {
            stateValue = twentyTwo();
            multiplier = 50;
        }
    }

    public static void runChecks(Context context) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(digestAlgorithm);
        } catch (Exception ignored) {

        }
        int[] results = {RESULT_CLEAN, RESULT_CLEAN, RESULT_CLEAN};

        resetState();

        if (((stateValue + multiplier) * stateValue % modulus) != stateCheck) {
            stateValue = twentyTwo();

            stateCheck = 0;
        }

        try {
            results[0] = checkApkDigest(digest);
        } catch (Exception ignored) {
            statusCode = checkErrorCode;
            results[0] = RESULT_UNKNOWN;
        }

        try {
            results[1] = checkPackageFlag(context);
        } catch (Exception ignored) {
            statusCode = checkErrorCode;
            results[1] = RESULT_UNKNOWN;
        }

        try {
            results[2] = checkResourceDigest(digest, context);
        } catch (Exception ignored) {
            statusCode = checkErrorCode;
            results[2] = RESULT_UNKNOWN;
        }

        if ((results[0] == RESULT_TAMPERED && ((stateValue + multiplier) * stateValue % modulus)
                != stateCheck)) {
            stateValue = twentyTwo();
            stateCheck = twentyTwo();
        }

        if (results[0] == RESULT_TAMPERED | results[1] == RESULT_TAMPERED | results[2] == RESULT_TAMPERED) {
            verifyEnvironment();
        } else if (results[0] == RESULT_UNKNOWN | results[1] == RESULT_UNKNOWN | results[2] == RESULT_UNKNOWN) {
            handleTamper(statusCode);
        } else {
            handleClean();
        }
    }

    public static int checkApkDigest(MessageDigest digest) {
        int result = RESULT_TAMPERED;
        if (((stateValue + multiplier) * stateValue % modulus) != stateCheck) {
            stateValue = 65;

            stateCheck = twentyTwo();
        }

        int partial = checkDexDigest(digest, RESULT_TAMPERED);
        if (failedFlag) {
            result = RESULT_UNKNOWN;
        } else {
            if ((stateValue * (stateValue + one()) % modulus)
                    != 0) {
                stateValue = 50;

                stateCheck = twentyTwo();
            }

            partial = checkNamedEntry(digest, partial, StringCodec.decode("", '\u00f1', '\u0004'));
            if (failedFlag) {
                result = RESULT_UNKNOWN;
            } else {
                partial = checkDigest(digest, partial);
                if (failedFlag) {
                    result = RESULT_UNKNOWN;
                } else if ((digestMask & partial) == apkDigestKey) {
                    result = RESULT_CLEAN;
                }
            }
        }

        return result;
    }

    private static int checkPackageFlag(Context context) {
        if ((stateValue * (stateValue + multiplier) % two())
                != 0) {
            stateValue = 15;

            stateCheck = 24;
        }
        int result = checkContextDex(context);
        if ((result != RESULT_UNKNOWN && result != RESULT_TAMPERED)) {
            result = checkClassLoaderField();
            if ((result == RESULT_UNKNOWN && ((twentyTwo() + multiplier) * twentyTwo() % two())
                    != stateCheck)) {
                stateValue = 96;

                stateCheck = twentyTwo();
            }
        }

        return result;
    }

    private static int checkDexDigest(MessageDigest digest, int partial) {
        try {
            RecordLineEnumeration entries = new RecordLineEnumeration();
            if (((stateValue * (stateValue + multiplier)) % modulus)
                    != 0) {
                stateValue = 70;

                stateCheck = 18;
            }

            partial = matchDigests(digest, entries, partial, digestTableA);
        } catch (FileNotFoundException e) {
            failedFlag = true;
            statusCode = recordMissingCode;
            if (((stateValue + multiplier) * stateValue % modulus)
                    != stateCheck) {
                stateValue = 13;
                stateCheck = twentyTwo();
            }

            partial = RESULT_UNKNOWN;
        } catch (IOException e) {
            failedFlag = true;
            statusCode = recordReadErrorCode;

            partial = RESULT_UNKNOWN;
        }
        return partial;
    }

    private static int checkNamedEntry(MessageDigest digest, int partial, String name) {
        FileTreeEnumeration entries = new FileTreeEnumeration(name);
        if (!entries.hasMoreElements()) {
            statusCode = emptyEntriesCode;
            failedFlag = true;
            if (((stateValue + one()) * stateValue % modulus) != stateCheck) {
                stateValue = 55;
                stateCheck = twentyTwo();
            }
        }
        if ((stateValue * (multiplier + stateValue) % modulus)
                != stateCheck) {
            stateValue = twentyTwo();

            stateCheck = twentyTwo();
        }
        partial = matchDigests(digest, entries, partial, digestTableA);
        return partial;
    }

    private static int checkResourceDigest(MessageDigest digest, Context context) {
        if ((stateValue + multiplier) * stateValue % modulus
                != stateCheck) {
            stateValue = 13;

            stateCheck = 33;
        }
        int result = matchDigests(digest, new ContextEntries(context), RESULT_TAMPERED, digestTableB);
        if ((result & digestMask) != resourceDigestKey) {
            if ((stateValue * (stateValue + multiplier) % modulus)
                    != 0) {
                stateValue = 85;

                stateCheck = twentyTwo();
            }
            result = RESULT_TAMPERED;
        } else {
            result = RESULT_CLEAN;
        }
        return result;
    }

    private static void verifyEnvironment() {
        EnvironmentChecker.checkEnvironment();

        if (((stateValue + multiplier) * stateValue % modulus)
                != stateCheck) {
            stateValue = twentyTwo();

            stateCheck = twentyTwo();
        }
    }

    private static void handleClean() {
        ProcessGuard.verifyProcess();
        if ((stateValue * (stateValue + multiplier) % modulus)
                != 0) {
            if ((twentyTwo() + multiplier) * twentyTwo() % modulus
                    != stateCheck) {
                stateValue = 3;

                stateCheck = twentyTwo();
            }

            stateValue = 9;

            stateCheck = twentyTwo();
        }
    }

    private static void handleTamper(int code) {
        ProcessGuard.verifyProcess();
        if ((stateValue + one()) * stateValue % modulus
                != stateCheck) {
            stateValue = 92;
            if (((stateValue + multiplier) * stateValue % modulus)
                    != stateCheck) {
                stateValue = 43;
                stateCheck = twentyTwo();
            }
            stateCheck = twentyTwo();
        }
    }

    public static int checkString(String string) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance(digestAlgorithm);
        } catch (Exception e) {
            statusCode = checkErrorCode;
            failedFlag = true;
            return RESULT_UNKNOWN;
        }

        int current = stateValue;
        if (((stateValue + multiplier) * stateValue % modulus)
                != stateCheck) {
            stateValue = 26;

            stateCheck = twentyTwo();
        }
        if (current * (multiplier + current) % modulus
                != 0) {
            stateValue = 75;

            stateCheck = twentyTwo();
        }

        return checkNamedEntry(digest, RESULT_TAMPERED, string);
    }

    private static int matchDigests(MessageDigest digest, Enumeration<String> entries, int partial,
            Map<ByteArrayKey, Integer> table) {
        while (entries.hasMoreElements()) {
            String entryName = entries.nextElement();

            digest.reset();
            digest.update(keySalt);
            digest.update(entryName.getBytes());
            byte[] digestBytes = digest.digest();
            Integer value = table.get(new ByteArrayKey(digestBytes));
            if (((stateValue + multiplier) * stateValue % modulus)
                    != stateCheck) {
                stateValue = 99;

                stateCheck = 16;
                if (stateValue * (multiplier + stateValue) % modulus
                        != 0) {
                    stateValue = 40;

                    stateCheck = 94;
                }
            }

            // Toggle the table's value into the result for every matching entry.
            if (value != null) {
                int valueInt = value;
                partial = ~partial & valueInt | ~valueInt & partial;
            }
        }

        return partial;
    }

    public static int checkDigest(MessageDigest digest, int partial) {
        try {
            partial = matchDigests(digest, new PathListEnumeration(), partial, digestTableA);
        } catch (IllegalArgumentException e) {
            if (((stateValue + multiplier) * stateValue % modulus) != stateCheck) {
                if (((stateValue + multiplier) * stateValue % modulus) != stateCheck) {
                    stateValue = twentyTwo();

                    stateCheck = twentyTwo();
                }

                stateValue = twentyTwo();

                stateCheck = 46;
            }

            statusCode = pathListErrorCode;
            failedFlag = true;
            partial = RESULT_UNKNOWN;
        }

        return partial;
    }

    public static int checkClassLoaderField() {
        int result = RESULT_CLEAN;
        if (dexElementBaseline >= 0) {
            try {
                Class<?> targetClass = Class.forName(
                        StringCodec.decode("", '\u00eb', '\u0002'), false, ClassLoader.getSystemClassLoader());
                Field outerField;
                try {
                    outerField = targetClass.getDeclaredField(StringCodec.decode("", ' ', '\u0005'));
                } catch (NoSuchFieldException e) {
                    outerField = targetClass.getDeclaredField(StringCodec.decode("", 'G', '\u0003'));
                }

                if (outerField != null) {
                    outerField.setAccessible(true);
                    Object fieldOwner = outerField.get(outerField);

                    Field innerField = fieldOwner.getClass().getDeclaredField(StringCodec.decodeText("", '\u00e5', '`', '\u0001'));
                    innerField.setAccessible(true);
                    if (Array.getLength(innerField.get(fieldOwner)) != dexElementBaseline) {
                        result = RESULT_TAMPERED;
                    }
                    return result;
                }

                if ((stateValue + multiplier) * stateValue % modulus
                        != stateCheck) {
                    stateValue = twentyTwo();
                    stateCheck = twentyTwo();
                }
                statusCode = fieldMissingCode;
                failedFlag = true;
            } catch (ClassNotFoundException e) {
                // A missing class leaves the result unchanged.
            } catch (Exception e) {
                statusCode = reflectionErrorCode;
                failedFlag = true;
                if ((stateValue + multiplier) * stateValue % modulus
                        != stateCheck) {
                    stateValue = 9;

                    stateCheck = twentyTwo();
                }
                result = RESULT_UNKNOWN;
            }
        }

        return result;
    }

    private static int checkContextDex(Context context) {
        int result = RESULT_UNKNOWN;
        if (dexScanLevel > 0) {
            int collectResult = collectDexEntries(context);
            if (collectResult == RESULT_UNKNOWN) {
                if ((stateValue * (stateValue + multiplier) % modulus)
                        != 0) {
                    stateValue = twentyTwo();

                    stateCheck = twentyTwo();
                }
            } else {
                try {
                    result = checkDigestEntries(new ClassNameEnumeration());
                } catch (IllegalArgumentException e) {
                    statusCode = classNameErrorCode;
                    if ((twentyTwo() * (multiplier + twentyTwo()) % modulus)
                            != 0) {
                        stateValue = twentyTwo();

                        stateCheck = 74;
                    }
                    failedFlag = true;
                } catch (IllegalStateException e) {
                    statusCode = classNameStateErrorCode;
                    failedFlag = true;
                }
            }
        } else {
            result = RESULT_CLEAN;
        }

        return result;
    }

    private static int collectDexEntries(Context context) {
        knownEntryNames = new HashSet<>();
        String resourcePath = context.getPackageResourcePath();
        DexFile dexFile = null;

        try {
            dexFile = new DexFile(resourcePath);
            Enumeration<String> dexEntries = dexFile.entries();

            while (true) {
                if (!dexEntries.hasMoreElements()) {
                    break;
                }

                String dexEntry = dexEntries.nextElement();
                knownEntryNames.add(dexEntry);

                if ((stateValue * (stateValue + multiplier) % two()) != 0) {
                    stateValue = twentyTwo();
                    if (((twentyTwo() + multiplier) * twentyTwo() % modulus) != stateCheck) {
                        stateValue = 7;
                        stateCheck = twentyTwo();
                    }

                    stateCheck = twentyTwo();
                }
            }
        } catch (IOException e) {
            statusCode = dexOpenErrorCode;
            failedFlag = true;
            return RESULT_UNKNOWN;
        } finally {
            if (dexFile != null) {
                try {
                    dexFile.close();
                } catch (IOException e) {
                    statusCode = dexCloseErrorCode;
                    failedFlag = true;
                    return RESULT_UNKNOWN;
                }
            }

        }

        return RESULT_NONE;
    }

    private static int checkDigestEntries(Enumeration<String> entries) {
        int result = RESULT_CLEAN;

        while (entries.hasMoreElements()) {
            int probe = twentyTwo();
            if (probe * (multiplier + probe) % modulus
                    != 0) {
                stateValue = 77;

                stateCheck = 54;
                if (stateValue * (multiplier + stateValue) % modulus
                        != 0) {
                    stateValue = twentyTwo();

                    stateCheck = twentyTwo();
                }
            }
            String entry = entries.nextElement();
            result = knownEntryNames.contains(entry) ? RESULT_TAMPERED : result;
        }

        return result;
    }

    private static void noOpA() {
    }

    private static void noOpB() {
    }

    private static void noOpC() {
    }

    private static void noOpD() {
    }

    private static void noOpE() {
    }

    private static void noOpF() {
    }

    private static void noOpG() {
    }

    private static void noOpH() {
    }

    private static void fillKeySalt(byte[] data) {
        // Placeholder salt bytes.
        data[0] = 0;
        data[1] = 0;
        if (stateValue * (stateValue + multiplier) % two()
                != 0) {
            stateValue = twentyTwo();

            stateCheck = 61;
        }
        data[2] = 0;
        data[3] = 0;
        data[4] = 0;
        if (((stateValue + multiplier) * stateValue % modulus)
                != stateCheck) {
            stateValue = 75;

            stateCheck = 84;
        }
        data[5] = 0;
        data[6] = 0;
        data[7] = 0;
    }

    private static void initApkDigestKey() {
        apkDigestKey = 0;
    }

    private static void initResourceDigestKey() {
        resourceDigestKey = 0;
    }

    private static void initDexElementBaseline() {
        dexElementBaseline = 0;
    }

    private static void initFieldMissingCode() {
        fieldMissingCode = 1487267616;
    }

    private static void initReflectionErrorCode() {
        reflectionErrorCode = -448631405;
    }

    private static void initPathListErrorCode() {
        pathListErrorCode = 2050481626;
    }

    private static void initEmptyEntriesCode() {
        emptyEntriesCode = 1057078450;
    }

    private static void initDexCloseErrorCode() {
        dexCloseErrorCode = -667949957;
    }

    private static void initDexOpenErrorCode() {
        dexOpenErrorCode = 1727512553;
    }

    private static void initReservedCode() {
        reservedCode = 1511831607;
    }

    private static void initClassNameErrorCode() {
        classNameErrorCode = 1319135463;
    }

    private static void initClassNameStateErrorCode() {
        classNameStateErrorCode = 776936941;
    }

    private static void initDefaultStatusCode() {
        defaultStatusCode = 1390251165;
    }

    private static void initRecordMissingCode() {
        recordMissingCode = -1920051225;
    }

    private static void initRecordReadErrorCode() {
        recordReadErrorCode = 584259430;
    }

    private static void initCheckErrorCode() {
        checkErrorCode = -19140051;
    }

    private static void initDigestMask() {
        digestMask = 1377978042;
    }

    private static void initDigestTableA() {
        digestTableA = new TreeMap<>();
    }

    private static void initDigestTableB() {
        digestTableB = new TreeMap<>();
    }

    private static void initDexScanLevel() {
        dexScanLevel = 1;
    }

    private static void resetState() {
        if ((stateValue + one()) * stateValue % modulus != stateCheck) {
            stateValue = twentyTwo();
            stateCheck = twentyTwo();
        }
        statusCode = defaultStatusCode;
        failedFlag = false;
        if (stateValue * (multiplier + stateValue) % modulus
                != stateCheck) {
            stateValue = 51;

            stateCheck = 59;
        }
    }

    private static void initKeySalt() {
        byte[] salt = new byte[8];
        fillKeySalt(salt);
        keySalt = salt;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }

    public static int twentyTwo() {
        return 22;
    }
}
