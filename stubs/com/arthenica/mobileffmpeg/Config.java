package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for mobile-ffmpeg's Config, which is not served: hands each command on to Debian's
 * ffmpeg (/usr/bin/ffmpeg) and keeps the output of the last run.
 */
public class Config {
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final String TAG = "mobile-ffmpeg";
    private static volatile String lastCommandOutput = "";

    /** Runs ffmpeg with the arguments and returns its exit code (0 = success). */
    public static int a(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    output.write(buffer, 0, n);
                }
            }
            int exitCode = process.waitFor();
            lastCommandOutput = new String(output.toByteArray(), StandardCharsets.UTF_8);
            return exitCode;
        } catch (IOException e) {
            lastCommandOutput = String.valueOf(e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            lastCommandOutput = String.valueOf(e);
            return 255;
        }
    }

    /** Logs the output of the last run at the given log level. */
    public static void b(int logLevel) {
        Log.println(logLevel, TAG, lastCommandOutput);
    }
}
