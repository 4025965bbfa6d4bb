// Stands in for mobile-ffmpeg (not served by any registry here); FFmpeg.execute runs Debian's
// ffmpeg binary (/usr/bin/ffmpeg) and this class keeps its exit code and the progress callback.
package com.arthenica.mobileffmpeg;

/** Static settings shared by all executions, as in the real library. */
public class Config {
    private static volatile StatisticsCallback statisticsCallback;
    private static volatile int lastReturnCode;

    private Config() {
    }

    /** Sets the callback for later executions; it replaces any earlier one (null disables). */
    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    /** Exit code of the last execution: 0 success, 255 cancelled, else failure. */
    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    static StatisticsCallback getStatisticsCallback() {
        return statisticsCallback;
    }

    static void setLastReturnCode(int rc) {
        lastReturnCode = rc;
    }
}
