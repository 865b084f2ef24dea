package app.tables;

public class DebugFlags {
    public static final boolean DEBUG_A = false;
    public static final boolean DEBUG_B = false;
    public static final boolean DEBUG_C = false;
    public static final boolean DEBUG_D = false;
    public static final boolean DEBUG_E = false;
    public static final TraceLogger logger = new TraceLogger();

    public static class TraceLogger {
        public static void debug(String metaInfo, String logMsg) {
        }

        public static void debugWithCause(String metaInfo, String logMsg, Throwable cause) {
        }

        public static void errorWithCause(String metaInfo, String logMsg, Throwable cause) {
        }

        public static void fine(String metaInfo, String logMsg) {
        }

        public static void info(String metaInfo, String logMsg) {
        }

        public static void infoWithCause(String metaInfo, String logMsg, Throwable cause) {
        }

        public static int logCode(int metaInfo, String logMsg, String metaInfo2) {
            return 0;
        }

        public static void logException(String metaInfo, Throwable cause) {
        }

        public static void logWithCause(String metaInfo, String logMsg, Throwable cause) {
        }

        public static void notice(String metaInfo, String logMsg) {
        }

        public static void reportThrowable(String metaInfo, Throwable cause) {
        }

        public static void severeWithCause(String metaInfo, String logMsg, Throwable cause) {
        }

        public static void trace(String metaInfo, String logMsg) {
        }

        public static void verbose(String metaInfo, String logMsg) {
        }

        public static void warnWithCause(String metaInfo, String logMsg, Throwable cause) {
        }
    }

    public static void noop(int metaInfo, int cause) {
    }
}
