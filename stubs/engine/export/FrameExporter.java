package engine.export;

import android.content.Context;
import android.net.Uri;
import android.util.Size;

import java.util.concurrent.ExecutorService;

import engine.filter.LayerComposer;
import engine.option.RenderMode;
import engine.option.ScaleMode;

/**
 * Stand-in for the renderer's video exporter, which is not rebuilt. It carries what the export is
 * asked for (source, destination, size, modes, layers, trim in ms, listener); ExportTask hands the
 * work on to Debian's ffmpeg, which cuts trimStart..trimEnd of the source, scales it to size and
 * writes an MP4 at the destination. Effects and layers are not drawn; the picked music (audio) is
 * muxed in by the caller after completion, so the export does not keep it.
 */
public class FrameExporter {
    public final Uri source;
    public final String destination;
    public Size size;
    public ScaleMode scaleMode;
    public RenderMode renderMode;
    public LayerComposer composer;
    /** Trim bounds in ms of the source; a trimEnd of 0 or less exports up to the source's end. */
    public long trimStart;
    public long trimEnd;
    public ProgressListener callback;
    public ExecutorService executor;

    public FrameExporter(Uri source, String destination, Context context, Uri audio) {
        this.source = source;
        this.destination = destination;
    }

    /** Called on the export's worker thread. */
    public interface ProgressListener {
        /** Fraction of the export done, 0..1. */
        void onProgress(double progress);

        /** Source time in µs of the frame being written. */
        void onTimeProgress(long timeUs);

        void onFailed(Exception exception);

        void onCompleted();
    }
}
