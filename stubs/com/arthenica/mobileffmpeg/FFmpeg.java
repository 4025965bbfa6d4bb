// Stands in for mobile-ffmpeg (not served by any registry here): it runs Debian's ffmpeg binary
// (/usr/bin/ffmpeg) with the caller's arguments and reports progress and the exit code.
package com.arthenica.mobileffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs ffmpeg synchronously in the calling thread, like the real library's execute. */
public class FFmpeg {
    static final String BINARY = "/usr/bin/ffmpeg";
    private static volatile Process running;
    private static volatile boolean cancelled;

    private FFmpeg() {
    }

    /**
     * Runs ffmpeg with exactly these arguments, plus "-nostdin -progress pipe:1" so progress can
     * be read from stdout. Blocks until ffmpeg ends; returns its exit code, also kept in Config.
     */
    public static int execute(String[] arguments) {
        List<String> cmd = new ArrayList<>(Arrays.asList(BINARY, "-nostdin", "-progress", "pipe:1"));
        cmd.addAll(Arrays.asList(arguments));
        int rc;
        Process process = null;
        try {
            cancelled = false;
            process = new ProcessBuilder(cmd).start();
            running = process;
            Thread stderr = drain(process.getErrorStream());
            readProgress(process.getInputStream());
            rc = process.waitFor();
            stderr.join();
        } catch (IOException e) {
            System.err.println("mobile-ffmpeg: cannot run " + BINARY + ": " + e);
            rc = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            process.destroy();
            rc = 255;
        }
        running = null;
        if (cancelled) rc = 255;
        Config.setLastReturnCode(rc);
        return rc;
    }

    /** Stops the execution in progress, which then returns 255. */
    public static void cancel() {
        Process process = running;
        if (process != null) {
            cancelled = true;
            process.destroy();
        }
    }

    /** Reads key=value lines; each block ends with "progress=continue|end". */
    private static void readProgress(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        int frame = 0;
        long timeUs = 0;
        String line;
        while ((line = reader.readLine()) != null) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).trim();
            String value = line.substring(eq + 1).trim();
            if (key.equals("frame")) {
                frame = (int) parse(value, frame);
            } else if (key.equals("out_time_us")) {
                timeUs = parse(value, timeUs);
            } else if (key.equals("progress")) {
                StatisticsCallback callback = Config.getStatisticsCallback();
                if (callback != null) {
                    callback.apply(new Statistics(frame, (int) (timeUs / 1000)));
                }
            }
        }
    }

    private static long parse(String value, long fallback) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback; // "N/A" before the first frame
        }
    }

    /** Copies ffmpeg's log to System.err so the process never blocks on a full pipe. */
    private static Thread drain(InputStream err) {
        Thread t = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(err, StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) {
                    System.err.println("mobile-ffmpeg: " + line);
                }
            } catch (IOException ignored) {
                // the process ended
            }
        }, "ffmpeg-stderr");
        t.setDaemon(true);
        t.start();
        return t;
    }
}
