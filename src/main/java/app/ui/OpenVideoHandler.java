package app.ui;

import android.content.Intent;

import com.caltefen.lcvideoeffects.activity.VideoListActivity;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

/**
 * Opens VideoMainActivity from the video list. The selected video string goes in the "uri"
 * extra.
 */
public final class OpenVideoHandler extends j.n.b.f_2<kotlin.Unit> implements j.n.a.b_2<String, kotlin.Unit> {
    public final VideoListActivity activity;

    public OpenVideoHandler(VideoListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object obj) {
        String str = (String) obj;
        Intent intent = new Intent(this.activity, VideoMainActivity.class);
        intent.putExtra("uri", str);
        this.activity.startActivity(intent);
        return j.j_2.a;
    }
}
