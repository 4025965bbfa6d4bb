// Stands in for mobile-ffmpeg (not served by any registry here); the stand-in runs Debian's
// ffmpeg binary (/usr/bin/ffmpeg) and reports its progress through this callback.
package com.arthenica.mobileffmpeg;

/** Receives one Statistics per progress block that ffmpeg prints. */
public interface StatisticsCallback {
    void apply(Statistics statistics);
}
