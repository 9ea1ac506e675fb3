package e.i.b.b;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer's SimpleExoPlayer (obfuscated name g1), which is not served. It decodes
 * and shows nothing: it keeps the play state and the position by the clock, seeks, and reports
 * state ENDED (4) to its listeners on its looper when the position reaches the media's duration.
 * The duration is read with MediaMetadataRetriever by setMediaUri, or given by setDuration.
 */
public class g1 extends a0 {
    private static final int STATE_IDLE = 1;
    private static final int STATE_READY = 3;
    private static final int STATE_ENDED = 4;

    private final Context context;
    private final Handler handler;
    private final List<y0.a> listeners = new ArrayList<>();
    private final Runnable endReached = this::onEndReached;
    private long durationMs;
    private long positionMs;
    private long clockStartMs;
    private boolean playWhenReady;
    private int state = STATE_IDLE;

    public g1(Context context) {
        this.context = context;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    /** Sets and prepares the media (a file path or a Uri); its duration is read from it. */
    public void setMediaUri(Uri uri) {
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) {
                duration = Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            // An unreadable source has no known duration: the clock then runs without an end.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        setDuration(duration);
    }

    /** Sets the media's duration in ms (0 = unknown) and prepares the player at position 0. */
    public void setDuration(long durationMs) {
        synchronized (this) {
            this.durationMs = durationMs;
            this.positionMs = 0;
            this.clockStartMs = SystemClock.elapsedRealtime();
        }
        setState(STATE_READY);
    }

    public synchronized long getDuration() {
        return durationMs;
    }

    public void addListener(y0.a listener) {
        listeners.add(listener);
    }

    /** isPlaying(). */
    public synchronized boolean a() {
        return playWhenReady && state == STATE_READY;
    }

    /** getContentPosition(). */
    public long g0() {
        return getCurrentPosition();
    }

    public synchronized long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && state == STATE_READY) {
            position += SystemClock.elapsedRealtime() - clockStartMs;
        }
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    @Override
    public void n(int windowIndex, long positionMs) {
        synchronized (this) {
            long position = Math.max(0, positionMs);
            this.positionMs = durationMs > 0 ? Math.min(position, durationMs) : position;
            this.clockStartMs = SystemClock.elapsedRealtime();
        }
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    @Override
    public int o0() {
        return 0;
    }

    /** setPlayWhenReady(playWhenReady). */
    public void p(boolean playWhenReady) {
        synchronized (this) {
            this.positionMs = getCurrentPosition();
            this.clockStartMs = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
        }
        scheduleEnd();
    }

    /** The call the timeline makes before it pauses; here it reads the playback state. */
    public int f0() {
        return getPlaybackState();
    }

    public synchronized int getPlaybackState() {
        return state;
    }

    /** Stops the clock and drops the listeners; the player is idle afterwards. */
    public void release() {
        p(false);
        handler.removeCallbacks(endReached);
        synchronized (this) {
            state = STATE_IDLE;
        }
        listeners.clear();
    }

    private void setState(int newState) {
        synchronized (this) {
            if (state == newState) {
                scheduleEnd();
                return;
            }
            state = newState;
        }
        scheduleEnd();
        for (y0.a listener : new ArrayList<>(listeners)) {
            listener.D(newState);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endReached);
        synchronized (this) {
            if (playWhenReady && state == STATE_READY && durationMs > 0) {
                handler.postDelayed(endReached, Math.max(0, durationMs - getCurrentPosition()));
            }
        }
    }

    private void onEndReached() {
        synchronized (this) {
            positionMs = durationMs;
            clockStartMs = SystemClock.elapsedRealtime();
        }
        setState(STATE_ENDED);
    }
}
