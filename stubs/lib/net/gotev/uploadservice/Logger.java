// Stand-in for gotev's android-upload-service Logger (not served by any registry): the log
// level switch of the upload stand-in, which logs through android.util.Log.
package net.gotev.uploadservice;

import android.util.Log;

public class Logger {

    public enum LogLevel {
        DEBUG,
        INFO,
        ERROR,
        OFF
    }

    private static volatile LogLevel logLevel = LogLevel.OFF;

    private Logger() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level == null ? LogLevel.OFF : level;
    }

    static void debug(String tag, String message) {
        if (logLevel.compareTo(LogLevel.DEBUG) <= 0) {
            Log.d(tag, message);
        }
    }

    static void info(String tag, String message) {
        if (logLevel.compareTo(LogLevel.INFO) <= 0) {
            Log.i(tag, message);
        }
    }

    static void error(String tag, String message, Throwable error) {
        if (logLevel.compareTo(LogLevel.ERROR) <= 0) {
            Log.e(tag, message, error);
        }
    }
}
