// Stand-in for gotev's android-upload-service Logger (not served by any registry): its log level
// switch; the upload stand-in writes no log.
package net.gotev.uploadservice;

public class Logger {

    public enum LogLevel {
        DEBUG,
        INFO,
        ERROR,
        OFF
    }

    public static void setLogLevel(LogLevel level) {
    }
}
