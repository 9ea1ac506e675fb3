/*
 * Draws a horizontal timeline of thumbnail strips, coloured filter bars and a centre marker, and
 * turns touch drags into time scrolling or trim edits. Times map to x through one scale,
 * visibleDuration / width ms per pixel, with the left edge at currentTime minus half of
 * visibleDuration; onDraw, drawFilterSegment and dragTo all use it. In TRIM mode onDraw also sets
 * the handle rects that onTouchEvent hit-tests. ACTION_DOWN records the start point, start time
 * and trim value, ACTION_MOVE calls dragTo to change currentTime or the first strip's trim fields,
 * and up or cancel calls finishDrag to report the time to the callback.
 */
package com.caltefen.lcvideoeffects.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import app.playback.PlaybackListener;
import app.video.ThumbnailStrip;
import app.video.TimeSlice;
import app.common.ui.util.Palette;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal timeline centred on currentTime and showing visibleDuration ms around it.
 */
public class GlitchVideoTimelineView extends SurfaceView {

    /**
     * Trim value of the first strip at touch-down: the trim start for TRIMSTART, the trim end for
     * TRIMEND; dragTo adds the drag offset to it.
     */
    public long dragStartTrim;
    /**
     * Set only in onSizeChanged; every ms-per-pixel scale and handle size is derived from them.
     */
    public int width, height;
    /**
     * TRIM draws each whole strip with its cut parts darkened plus handles; every other mode draws
     * only the kept part of each strip.
     */
    public enum EditMode {
        EFFECT(0), FILTER(1), TRIM(2), MUSIC(3);

        EditMode(int value) {}
    }
    public EditMode mode;
    /**
     * Window width in ms; with the default 60000 and a 1200 px view, one pixel is 50 ms.
     */
    public int visibleDuration;//ms

    public int tickStep;
    /**
     * Set on each ACTION_DOWN; dragTo reads its x, so it is null before the first touch.
     */
    public PointF touchDownPoint;
    public PlaybackListener callback;
    public long currentTime = 0;
    public TouchState touchState;
    /**
     * Touch areas around the first strip's trim edges; null until onDraw has run in TRIM mode with
     * at least one strip.
     */
    public Rect trimStartHandle, trimEndHandle;
    /**
     * currentTime at touch-down; a scroll drag offsets from it rather than from the moving
     * currentTime.
     */
    public long scrollStartTime;
    /**
     * setFilterUsedList replaces this reference with the caller's list.
     */
    public List<TimeSlice> usedFilters = new ArrayList<>();
    public TimeSlice filterTemp;
    /**
     * Strips in draw order; trim handles and trim dragging act on index 0 only.
     */
    public List<ThumbnailStrip> mediaList = new ArrayList<>();

    /**
     * Chosen on each ACTION_DOWN; SCROLL applies whenever no handle is hit.
     */
    public enum TouchState
    {
        TRIMSTART(0), TRIMEND(0), SCROLL(1);

        TouchState(int value) {}
    }

    public GlitchVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickStep = 2000;
        scrollStartTime = 0;
        mode = EditMode.TRIM;
        visibleDuration = 60000;
        touchState = TouchState.SCROLL;
        // SurfaceView skips onDraw by default, so drawing must be turned on for the timeline to
        // appear.
        setWillNotDraw(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;


    }

    @Override
    public void onDraw(Canvas canvas) {
        int i = 0;
        for(ThumbnailStrip strip : mediaList)
        {
            // A strip is drawn only when both offsetMs and trimEndMs fall strictly inside the window
            // currentTime ± visibleDuration/2.
            if((strip.offsetMs < (currentTime + visibleDuration/2)) && (strip.trimEndMs > (currentTime - visibleDuration/2)))
            {
                long startpos = currentTime - visibleDuration/2;
                float msPerPixel = visibleDuration / (float) width;
                // Trim bounds are relative to the strip, so offsetMs is added. With offset 5000,
                // trimStartMs 2000, startpos 0 and 50 ms per pixel, x is 7000 / 50 = 140.
                int trimStartX = (int) ((strip.trimStartMs + strip.offsetMs - startpos) / msPerPixel);
                int trimEndX = (int) ((strip.offsetMs + strip.trimEndMs - startpos) / msPerPixel);
                int stripStartX = (int) ((strip.offsetMs - startpos) / msPerPixel);
                int stripEndX = (int) ((strip.durationMs + strip.offsetMs - startpos) / msPerPixel);
                // The strip is a quarter taller than the view, so it extends past the bottom edge;
                // a 200 px view gives 250.
                int stripHeight = height + (int) (height * 0.25);
                Rect trimmedDest = new Rect(trimStartX, 0, trimEndX, stripHeight);
                Rect stripDest = new Rect(stripStartX, 0, stripEndX, stripHeight);
                if (strip.stripBitmap != null) {
                    if(mode== EditMode.TRIM) {
                        // The full bitmap is stretched over the whole untrimmed strip length, so
                        // trimming does not move the picture.
                        canvas.drawBitmap(strip.stripBitmap, new Rect(0, 0, strip.stripBitmap.getWidth(), strip.stripBitmap.getHeight()),//0 - 100 %
                                stripDest,
                                null);
                        // darken the parts cut away by the trim handles
                        fillRect(canvas,
                                new Rect(stripStartX,
                                0,
                                trimStartX
                                , strip.stripBitmap.getHeight()),
                                Color.argb(200, 0, 0, 0));
                        fillRect(canvas, new Rect(trimEndX, 0, stripEndX, strip.stripBitmap.getHeight()), Color.argb(200, 0, 0, 0));
                    } else {
                        // The source is cropped to the kept fraction of the bitmap. With
                        // durationMs 10000, trimStartMs 2000, trimEndMs 8000 and a 500 px bitmap, the
                        // source spans x 100–400.
                        canvas.drawBitmap(strip.stripBitmap,
                                new Rect(0 + (int) (strip.trimStartMs/(float)strip.durationMs*strip.stripBitmap.getWidth()), 0,
                                        strip.stripBitmap.getWidth() - (int) ((strip.durationMs-strip.trimEndMs)/(float)strip.durationMs*strip.stripBitmap.getWidth()), strip.stripBitmap.getHeight()),
                                trimmedDest, null);
                    }
                }
                if(mode== EditMode.TRIM) {
                    // Handles belong to the first strip only, matching the mediaList.get(0) reads
                    // in touch handling. The handle rects are assigned only here; before such a
                    // draw, a TRIM touch scrolls.
                    if (i == 0) {
                        // Handles span 22% to 78% of the view height.
                        int handlePosY = (int) (0.22 * height);
                        int handleHeight = (int) (0.56 * height);
                        // Visible bar, 0.02 × height wide, ending exactly at the trim start x.
                        Rect r = new Rect(trimStartX - (int) (0.02 * height),
                                handlePosY, trimStartX,
                                handlePosY + handleHeight);
                        // The hit area is much wider than the bar: at height 200 the bar is 4 px
                        // wide and each touch rect 80 px wide, centred on the edge.
                        int trimWidth = (int) (height * 0.2);
                        trimStartHandle = new Rect(trimStartX - trimWidth,
                                handlePosY, trimStartX + trimWidth,
                                handlePosY + handleHeight);
                        fillRect(canvas, r, Color.YELLOW);

                        Paint cPainter = new Paint();
                        cPainter.setStyle(Paint.Style.FILL);
                        cPainter.setColor(Color.YELLOW);
                        canvas.drawCircle((int) (0.005 * height + r.left), handlePosY + (int) (0.25 * height), (int) (0.07 * height), cPainter);

                        // trim end handle
                        Rect r2 = new Rect(trimEndX, handlePosY,
                                trimEndX + (int) (0.02 * height),
                                handlePosY + handleHeight);
                        trimEndHandle = new Rect(trimEndX - trimWidth,
                                handlePosY, trimEndX + trimWidth,
                                handlePosY + handleHeight);
                        fillRect(canvas, r2, Color.YELLOW);
                        Paint cPainter2 = new Paint();
                        cPainter2.setStyle(Paint.Style.FILL);
                        cPainter2.setColor(Color.YELLOW);
                        canvas.drawCircle((int) (0.005 * height + trimEndX), handlePosY + (int) (0.25 * height), (int) (0.07 * height), cPainter2);
                    }
                }
            }
            // Counts every strip, drawn or not, so i == 0 always means list index 0 even when that
            // strip is off-screen.
            i++;
        }
        // Filter bars are drawn after the strips so they sit on top; the held one when it is set.
        long startMs = currentTime-visibleDuration/2;
        for(TimeSlice i_slice : usedFilters) {
            drawFilterSegment(canvas, startMs, i_slice );
        }
        if (filterTemp != null) {
            drawFilterSegment(canvas, startMs, filterTemp );
        }
        // Marker at the horizontal centre, the x where currentTime falls.
        int ind = width/2;
        fillRect(canvas, new Rect(ind, 0, ind +5, height), Color.argb(255, 255, 255, 255));
        long tickStart = currentTime-visibleDuration/2;
        // Rounds the left edge toward zero to a multiple of tickStep, e.g. 7300 with step 2000
        // becomes 6000.
        tickStart = tickStart - tickStart%tickStep;
        long tickEnd = tickStart + visibleDuration + tickStep;
        long current = tickStart;
        while(current <= tickEnd) {
            current += tickStep;
        }
    }

    /**
     * Uses the same scale and left edge as onDraw, so a slice from 3000 to 6000 ms with startMs 0
     * at 50 ms per pixel fills x 60 to 120, from 85% to 95% of the height; i_slice.index must be a
     * valid Palette.colors index.
     */
    public final void drawFilterSegment(Canvas canvas, long startMs, TimeSlice i_slice) {
        long startf = i_slice.startMs-startMs;
        long endf = i_slice.endMs-startMs;
        float msPerPixel = visibleDuration/(float)width;
        Rect filter = new Rect((int) (startf/msPerPixel), 
                (int) (0.85*height), (int) (endf/msPerPixel), (int) (0.95f*height));
        fillRect(canvas, filter, Color.parseColor(Palette.colors[i_slice.index]));
    }

    /**
     * Builds a fresh solid Paint on each call.
     */
    public final void fillRect(Canvas canvas, Rect rect, int color)
    {
        Paint fPainter = new Paint();
        fPainter.setStyle(Paint.Style.FILL);
        fPainter.setColor(color);
        canvas.drawRect(rect, fPainter);
    }

    /**
     * Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture coming
     * to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float touchx = event.getX();
        float touchy = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownPoint = new PointF(touchx, touchy);
                touchState = TouchState.SCROLL;
                // Only trimStartHandle is null-checked; both handles are assigned in the same
                // onDraw pass.
                if(mode == EditMode.TRIM && trimStartHandle != null)
                {
                    if(trimStartHandle.contains((int)touchx, (int)touchy)) {
                        touchState = TouchState.TRIMSTART;
                        dragStartTrim = mediaList.get(0).trimStartMs;
                    } else if(trimEndHandle.contains((int)touchx, (int)touchy)) {
                        touchState = TouchState.TRIMEND;
                        dragStartTrim = mediaList.get(0).trimEndMs;
                    }
                }
                scrollStartTime = currentTime;
                // Playback is paused on every touch-down and seeked on release or cancel.
                if (callback != null) {
                    callback.onPlaybackPaused(currentTime);
                }
            } break;
            case MotionEvent.ACTION_MOVE: {
                dragTo(touchx);
            } break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:{
                finishDrag();
            }
        }

        return true;
    }

    public void dragTo(float touchx)
    {
        // Dragging right moves time back: from 10000 ms, +100 px at 50 ms per pixel gives 5000;
        // results below 0 stop at 0, with no upper bound.
        if(touchState == TouchState.SCROLL) {
            currentTime = scrollStartTime -
                    (long)((touchx - touchDownPoint.x) * (visibleDuration/(float)width)) ; // diff between touch x and touch down x
            if(currentTime < 0) {
                currentTime = 0;
            }
        } else if(touchState == TouchState.TRIMSTART) {
            // The trim start follows the finger: 100 px right at 50 ms per pixel adds 5000 ms to
            // the value held at touch-down.
            long newtime = dragStartTrim + (long)((touchx - touchDownPoint.x)*(visibleDuration/(float)width));
            // The trim start stays between 0 and the trim end, the trim end between the trim start
            // and durationMs.
            if(newtime < 0) {
                newtime = 0;
            } else if(newtime > mediaList.get(0).trimEndMs) {
                newtime = mediaList.get(0).trimEndMs;
            }
            mediaList.get(0).trimStartMs = newtime;
        } else if(touchState == TouchState.TRIMEND) {
            long newtime = dragStartTrim + (long)((touchx - touchDownPoint.x)*(visibleDuration/(float)width));
            if(newtime > mediaList.get(0).durationMs) {
                newtime = mediaList.get(0).durationMs;
            } else if(newtime < mediaList.get(0).trimStartMs) {
                newtime = mediaList.get(0).trimStartMs;
            }
            mediaList.get(0).trimEndMs = newtime;
        }
    }

    /**
     * Reports the final time on up or cancel; trim edits are not reported here.
     */
    public void finishDrag()
    {
        if (callback != null) {
            callback.onPlaybackSeeked(currentTime);
        }
    }

    public EditMode getMode()
    {
        return mode;
    }

    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    /**
     * Stores the value as given, without the clamp at 0 that dragTo applies.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setFilterUsedList(List<TimeSlice> filterSlices) {
        this.usedFilters = filterSlices;
    }

    public void setFilterUsedTemp(TimeSlice current) {
        this.filterTemp = current;
    }

    public void setMediaList(List<ThumbnailStrip> mediaList) {
        this.mediaList = mediaList;
    }

    public void setMode(EditMode mode)
    {
        this.mode = mode;
    }
}
