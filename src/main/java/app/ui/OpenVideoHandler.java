/*
 * Kotlin function object that starts VideoMainActivity from the held VideoListActivity on each
 * invoke. The string is passed through without parsing or checks, so a null or malformed value
 * reaches the next screen as it is.
 */
package app.ui;

import android.content.Intent;

import com.caltefen.lcvideoeffects.activity.VideoListActivity;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Opens VideoMainActivity from the video list. The selected video string goes in the "uri"
 * extra.
 */
public final class OpenVideoHandler extends Lambda<Unit> implements Function1<String, Unit> {
    public final VideoListActivity activity;

    public OpenVideoHandler(VideoListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(String str) {
        Intent intent = new Intent(this.activity, VideoMainActivity.class);
        intent.putExtra("uri", str);
        this.activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
