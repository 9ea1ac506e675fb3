package app.ui;

import android.content.Intent;

import com.caltefen.lcvideoeffects.activity.VideoListActivity.ItemHolder;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

/**
 * Opens VideoMainActivity from the holder's activity. The selected video string goes in the "uri"
 * extra.
 */
public final class OpenVideoHandler extends j.n.b.f_2 implements j.n.a.b_2<String, j.j_2> {
    public final ItemHolder itemHolder;

    public OpenVideoHandler(ItemHolder itemHolder) {
        super(1);
        this.itemHolder = itemHolder;
    }

    @Override
    public Object c(Object obj) {
        String str = (String) obj;
        Intent intent = new Intent(this.itemHolder.activity, VideoMainActivity.class);
        intent.putExtra("uri", str);
        this.itemHolder.activity.startActivity(intent);
        return j.j_2.a;
    }
}
