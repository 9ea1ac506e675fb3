package engine.export;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the renderer's export job: runs Debian's ffmpeg (/usr/bin/ffmpeg) for the
 * FrameExporter's source, trim, size and destination, reports ffmpeg's progress, then completion
 * or failure to its listener, and shuts the exporter's executor down when done.
 */
public class ExportTask implements Runnable {
    private static final String FFMPEG = "/usr/bin/ffmpeg";

    public final FrameExporter exporter;

    public ExportTask(FrameExporter exporter) {
        this.exporter = exporter;
    }

    @Override
    public void run() {
        FrameExporter.ProgressListener listener = exporter.callback;
        try {
            long lengthUs = exporter.trimEnd > 0 ? (exporter.trimEnd - exporter.trimStart) * 1000 : 0;
            Process process = new ProcessBuilder(command()).start();
            StringBuilder log = new StringBuilder();
            Thread drain = new Thread(() -> readAll(process, log));
            drain.start();
            BufferedReader progress = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = progress.readLine()) != null) {
                // ffmpeg -progress writes key=value lines; out_time_us is the output time reached.
                if (line.startsWith("out_time_us=") && !line.endsWith("N/A")) {
                    long outUs = Long.parseLong(line.substring("out_time_us=".length()));
                    listener.onTimeProgress(exporter.trimStart * 1000 + outUs);
                    if (lengthUs > 0) {
                        listener.onProgress(Math.min(1.0, Math.max(0.0, outUs / (double) lengthUs)));
                    }
                }
            }
            int exitCode = process.waitFor();
            drain.join();
            if (exitCode == 0) {
                listener.onProgress(1.0);
                listener.onCompleted();
            } else {
                listener.onFailed(new IOException("ffmpeg exited with " + exitCode + ": " + log.toString().trim()));
            }
        } catch (IOException | InterruptedException | RuntimeException e) {
            listener.onFailed(e);
        } finally {
            if (exporter.executor != null) {
                exporter.executor.shutdown();
            }
        }
    }

    private List<String> command() {
        List<String> cmd = new ArrayList<>();
        cmd.add(FFMPEG);
        cmd.add("-nostdin");
        cmd.add("-y");
        cmd.add("-hide_banner");
        cmd.add("-loglevel");
        cmd.add("error");
        cmd.add("-nostats");
        cmd.add("-progress");
        cmd.add("pipe:1");
        cmd.add("-ss");
        cmd.add(seconds(exporter.trimStart));
        cmd.add("-i");
        cmd.add(exporter.source.getPath());
        if (exporter.trimEnd > 0) {
            cmd.add("-t");
            cmd.add(seconds(exporter.trimEnd - exporter.trimStart));
        }
        if (exporter.size != null) {
            cmd.add("-vf");
            cmd.add("scale=" + exporter.size.getWidth() + ":" + exporter.size.getHeight());
        }
        cmd.add("-c:v");
        cmd.add("libx264");
        cmd.add("-pix_fmt");
        cmd.add("yuv420p");
        cmd.add("-c:a");
        cmd.add("aac");
        cmd.add("-f");
        cmd.add("mp4");
        cmd.add(exporter.destination);
        return cmd;
    }

    private static String seconds(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    private static void readAll(Process process, StringBuilder log) {
        try (BufferedReader errors = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = errors.readLine()) != null) {
                log.append(line).append('\n');
            }
        } catch (IOException ignored) {
            // The process ended; its exit code tells the outcome.
        }
    }
}
