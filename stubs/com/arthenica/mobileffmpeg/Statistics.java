// Stands in for mobile-ffmpeg (not served by any registry here); the values come from the
// "-progress" output of Debian's ffmpeg binary (/usr/bin/ffmpeg).
package com.arthenica.mobileffmpeg;

/** One progress report: only the getters the app calls. */
public class Statistics {
    private final int videoFrameNumber;
    private final int time;

    public Statistics(int videoFrameNumber, int time) {
        this.videoFrameNumber = videoFrameNumber;
        this.time = time;
    }

    /** Frames written so far (ffmpeg's "frame="). */
    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    /** Output position in milliseconds (ffmpeg's "out_time_us=" / 1000). */
    public int getTime() {
        return time;
    }
}
