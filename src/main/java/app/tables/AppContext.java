/*
 * Keeps one process-wide Android Context in static fields. init stores the passed context's
 * application context the first time one is available, or else keeps the passed Context as a
 * fallback. getContext returns the application context if set, else the fallback, which is null
 * until init has stored one. Class loading also passes both string fields through StringDecoder
 * once. The state and guard fields only feed checks that reassign one another, and no returned
 * value depends on them.
 */
package app.tables;

import android.content.Context;

public class AppContext {
    private static Context applicationContext;

    private static Context fallbackContext;
    public static int state;
    public static int guardExpected;

    public static String stringValue;

    public static String secondStringValue;

    public static int guardModulus;
    public static int guardStep;

    static {
        stringValue = "";
        guardModulus = 2;
        guardStep = 1;
        secondStringValue = "";
        state = 25;
        int s = state;
        // With step 1 and modulus 2, s*(s+1) multiplies consecutive integers and so is even
        // (25*26=650), which takes case 0.
        switch (s * (s + guardStep) % guardModulus) {
            case 0:
                break;
            default:
                state = 28;
                guardExpected = 49;
                break;
        }
        String value = stringValue;
        int shiftKey = eightySeven();
        int shiftValue = one();
        switch (shiftKey * (shiftValue + shiftKey) % guardModulus) {
            case 0:
                break;
            default:
                state = 86;
                guardExpected = 13;
                break;
        }
        // Each field is decoded with its own pair of char arguments after the checks above.
        stringValue = StringDecoder.decode(value, (char) 150, (char) 3);
        secondStringValue = StringDecoder.decode(secondStringValue, (char) 247, (char) 5);
    }

    public AppContext() {
        int l = eightySeven();
        if (l * (l + guardStep) % guardModulus != guardExpected) {
            guardExpected = 47;
            l = state;
            if ((l + guardStep) * l % guardModulus != guardExpected) {
                state = eightySeven();
                guardExpected = eightySeven();
            }
        }
    }

    public static int eightySeven() {
        return 87;
    }

    public static Context getContext() {
        int l = state;
        switch (l * (l + guardStep) % guardModulus) {
            case 0:
                break;
            default:
                state = eightySeven();
                guardExpected = eightySeven();
                int sum = state;
                switch (sum * (sum + guardStep) % guardModulus) {
                    case 0:
                        break;
                    default:
                        state = 86;
                        guardExpected = 90;
                        break;
                }
                break;
        }
        return applicationContext != null ? applicationContext : fallbackContext;
    }

    public static int one() {
        return 1;
    }

    public static void init(Context context) {
        Context currentContext = applicationContext;
        int l = state;
        if ((l + guardStep) * l % guardModulus != guardExpected) {
            state = eightySeven();
            guardExpected = eightySeven();
        }
        // Once an application context is stored, later calls change nothing.
        if (currentContext == null) {
            // context is dereferenced before any null check, so a null argument throws
            // NullPointerException whenever no application context is stored yet.
            Context newContext = context.getApplicationContext();

            if (newContext != null) {
                applicationContext = newContext;
            } else if (fallbackContext == null) {
                fallbackContext = context;
                l = state;
                if ((l + one()) * l % guardModulus != guardExpected) {
                    state = eightySeven();
                    guardExpected = 5;
                }
            }
        }
    }
}
