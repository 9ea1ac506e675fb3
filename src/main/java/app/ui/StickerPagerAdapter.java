/*
 * Supplies a ViewPager with thirteen sticker pages. For each page index it inflates a layout
 * holding a RecyclerView, sets a four-column grid, builds a fixed, ordered list of image paths for
 * that page's category and wraps the list in a new StickerAdapter. The adapter is first stored in
 * a category field on the owning VideoMainActivity, then read back from that field and attached,
 * so the activity holds the adapter of the latest built copy of each page. The page view itself
 * serves as the page key: instantiateItem returns it, isViewFromObject matches it and destroyItem
 * removes it. getCount and the switch must agree on the indices 0 to 12.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import sticker.tabs.StickerAdapter;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import java.util.ArrayList;
import java.util.Objects;

// One page per sticker category, each showing its stickers in a 4-column grid.
public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Owning screen, fixed by the constructor. Its base context feeds the inflater, and it is the
     * context of every GridLayoutManager and StickerAdapter built here. It is passed again as each
     * adapter's fourth argument, and each page writes its adapter into one of its category fields.
     * A null here fails on the first instantiateItem call.
     */
    public final VideoMainActivity activity;
    /**
     * Passed as itemSize to the StickerAdapter of all 13 pages.
     */
    public final int itemSize;

    /**
     * The ViewPager calls this for each page index it needs, and may call it again for the same
     * index after destroying that page. Each call builds a fresh view, path list and
     * StickerAdapter, so a rebuilt page shares nothing with its earlier copy except the activity
     * field it overwrites. The returned object is the page view itself, which isViewFromObject and
     * destroyItem rely on.
     */
    @Override
    @SuppressLint("InflateParams")
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // No parent is passed to inflate, which is why the InflateParams lint warning is
        // suppressed. As a result, the root's layout_ attributes from the XML get no LayoutParams
        // here, and the view is attached by the explicit addView at the end. Inflating into the
        // container with attachToRoot true would give the view a parent, and that later addView
        // would then throw.
        View inflate = LayoutInflater.from(this.activity.getBaseContext()).inflate(R.layout.sticker_items, null, false);
        // The sticker_items layout must hold a RecyclerView with id rv. If it does not,
        // findViewById returns null and the next line throws NullPointerException.
        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        // The local videoMainActivity is only ever assigned this.activity, at the start and again
        // near the end of each case, so every use of it refers to the same owning activity.
        VideoMainActivity videoMainActivity;
        ArrayList arrayList;
        ArrayList list;
        StickerAdapter stickerAdapter;
        // Declares that the RecyclerView's own size does not depend on its adapter's contents, so
        // item changes need not trigger a relayout of the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        videoMainActivity = this.activity;
        // Four spans per row, and with no span lookup set, each item takes one span. A page of n
        // stickers therefore needs ceil(n / 4) rows. For example, the 78 paths of page 0 fill 19
        // full rows and put 2 stickers on a 20th.
        recyclerView.setLayoutManager(new GridLayoutManager(videoMainActivity, 4));
        // The page index picks the category. Each case follows one pattern: build an ArrayList of
        // paths in display order, construct a StickerAdapter with it and itemSize, store it on the
        // activity, read it back and attach it. An index with no case would skip every branch and
        // leave an empty grid, but getCount keeps the pager within 0 to 12, and each of those has
        // a case.
        switch (i)
        {
            // Page 0, folder sticker/heard: 78 paths, stored in heartStickers. The grid begins at
            // 38.webp, runs up to 89 and then continues from 01, so list position 0 is 38 and
            // position 52 is 01. The final entry, 37, is added through arrayList after the groups
            // added through list; both names refer to the same list.
            case 0:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/heard/38.webp");
                arrayList.add("sticker/heard/39.webp");
                arrayList.add("sticker/heard/40.webp");
                arrayList.add("sticker/heard/41.webp");
                arrayList.add("sticker/heard/42.webp");
                 // list is a second name for arrayList, not a copy. Every add below, through
                 // either name, lands in the one ArrayList created above, and the same holds in
                 // every case. Reassigning list to arrayList before each group of four changes
                 // nothing, so it makes no difference which of the two names is handed to
                 // StickerAdapter.
                 list = arrayList;
                list.add("sticker/heard/43.webp");
                list.add("sticker/heard/44.webp");
                list.add("sticker/heard/45.webp");
                list.add("sticker/heard/46.webp");
                 list = arrayList;
                list.add("sticker/heard/47.webp");
                list.add("sticker/heard/48.webp");
                list.add("sticker/heard/49.webp");
                list.add("sticker/heard/50.webp");
                 list = arrayList;
                list.add("sticker/heard/51.webp");
                list.add("sticker/heard/52.webp");
                list.add("sticker/heard/53.webp");
                list.add("sticker/heard/54.webp");
                 list = arrayList;
                list.add("sticker/heard/55.webp");
                list.add("sticker/heard/56.webp");
                list.add("sticker/heard/57.webp");
                list.add("sticker/heard/58.webp");
                 list = arrayList;
                list.add("sticker/heard/59.webp");
                list.add("sticker/heard/60.webp");
                list.add("sticker/heard/61.webp");
                list.add("sticker/heard/62.webp");
                 list = arrayList;
                list.add("sticker/heard/63.webp");
                list.add("sticker/heard/64.webp");
                list.add("sticker/heard/65.webp");
                list.add("sticker/heard/66.webp");
                 list = arrayList;
                list.add("sticker/heard/67.webp");
                list.add("sticker/heard/68.webp");
                list.add("sticker/heard/69.webp");
                list.add("sticker/heard/70.webp");
                 list = arrayList;
                list.add("sticker/heard/71.webp");
                list.add("sticker/heard/72.webp");
                list.add("sticker/heard/73.webp");
                list.add("sticker/heard/74.webp");
                 list = arrayList;
                list.add("sticker/heard/75.webp");
                list.add("sticker/heard/76.webp");
                list.add("sticker/heard/77.webp");
                list.add("sticker/heard/78.webp");
                 list = arrayList;
                list.add("sticker/heard/79.webp");
                list.add("sticker/heard/80.webp");
                list.add("sticker/heard/81.webp");
                list.add("sticker/heard/82.webp");
                 list = arrayList;
                list.add("sticker/heard/83.webp");
                list.add("sticker/heard/84.webp");
                list.add("sticker/heard/85.webp");
                list.add("sticker/heard/86.webp");
                 list = arrayList;
                list.add("sticker/heard/87.webp");
                list.add("sticker/heard/88.webp");
                list.add("sticker/heard/89.webp");
                list.add("sticker/heard/01.webp");
                 list = arrayList;
                list.add("sticker/heard/02.webp");
                list.add("sticker/heard/03.webp");
                list.add("sticker/heard/04.webp");
                list.add("sticker/heard/06.webp");
                 list = arrayList;
                list.add("sticker/heard/07.webp");
                list.add("sticker/heard/08.webp");
                list.add("sticker/heard/09.webp");
                list.add("sticker/heard/10.webp");
                 list = arrayList;
                list.add("sticker/heard/11.webp");
                list.add("sticker/heard/12.webp");
                list.add("sticker/heard/13.webp");
                list.add("sticker/heard/14.webp");
                 list = arrayList;
                list.add("sticker/heard/15.webp");
                list.add("sticker/heard/16.webp");
                list.add("sticker/heard/17.webp");
                list.add("sticker/heard/18.webp");
                 list = arrayList;
                list.add("sticker/heard/19.webp");
                list.add("sticker/heard/20.webp");
                list.add("sticker/heard/21.webp");
                list.add("sticker/heard/23.webp");
                 list = arrayList;
                list.add("sticker/heard/26.webp");
                list.add("sticker/heard/27.webp");
                list.add("sticker/heard/28.webp");
                list.add("sticker/heard/31.webp");
                arrayList.add("sticker/heard/37.webp");
                // The activity is passed both as the adapter's context and as its fourth argument.
                // Storing the new adapter in heartStickers replaces any adapter left by an earlier
                // copy of this page. After the pager rebuilds page 0, the field therefore points
                // at the adapter now on screen.
                videoMainActivity.heartStickers = new StickerAdapter(videoMainActivity, list, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                // The adapter attached to the grid is read back from the activity field rather
                // than kept in a local. The field and the grid hold the same instance until this
                // page is next rebuilt.
                stickerAdapter = videoMainActivity.heartStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 1, folder sticker/cheek: 53 paths numbered 01 to 54, leaving out 46, stored in
            // cheekStickers. From list position 45 onward the position is two below the file
            // number; position 45, for example, is 47.webp.
            case 1:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/cheek/01.webp");
                arrayList.add("sticker/cheek/02.webp");
                arrayList.add("sticker/cheek/03.webp");
                arrayList.add("sticker/cheek/04.webp");
                arrayList.add("sticker/cheek/05.webp");
                 list = arrayList;
                list.add("sticker/cheek/06.webp");
                list.add("sticker/cheek/07.webp");
                list.add("sticker/cheek/08.webp");
                list.add("sticker/cheek/09.webp");
                 list = arrayList;
                list.add("sticker/cheek/10.webp");
                list.add("sticker/cheek/11.webp");
                list.add("sticker/cheek/12.webp");
                list.add("sticker/cheek/13.webp");
                 list = arrayList;
                list.add("sticker/cheek/14.webp");
                list.add("sticker/cheek/15.webp");
                list.add("sticker/cheek/16.webp");
                list.add("sticker/cheek/17.webp");
                 list = arrayList;
                list.add("sticker/cheek/18.webp");
                list.add("sticker/cheek/19.webp");
                list.add("sticker/cheek/20.webp");
                list.add("sticker/cheek/21.webp");
                 list = arrayList;
                list.add("sticker/cheek/22.webp");
                list.add("sticker/cheek/23.webp");
                list.add("sticker/cheek/24.webp");
                list.add("sticker/cheek/25.webp");
                 list = arrayList;
                list.add("sticker/cheek/26.webp");
                list.add("sticker/cheek/27.webp");
                list.add("sticker/cheek/28.webp");
                list.add("sticker/cheek/29.webp");
                 list = arrayList;
                list.add("sticker/cheek/30.webp");
                list.add("sticker/cheek/31.webp");
                list.add("sticker/cheek/32.webp");
                list.add("sticker/cheek/33.webp");
                 list = arrayList;
                list.add("sticker/cheek/34.webp");
                list.add("sticker/cheek/35.webp");
                list.add("sticker/cheek/36.webp");
                list.add("sticker/cheek/37.webp");
                 list = arrayList;
                list.add("sticker/cheek/38.webp");
                list.add("sticker/cheek/39.webp");
                list.add("sticker/cheek/40.webp");
                list.add("sticker/cheek/41.webp");
                 list = arrayList;
                list.add("sticker/cheek/42.webp");
                list.add("sticker/cheek/43.webp");
                list.add("sticker/cheek/44.webp");
                list.add("sticker/cheek/45.webp");
                 list = arrayList;
                list.add("sticker/cheek/47.webp");
                list.add("sticker/cheek/48.webp");
                list.add("sticker/cheek/49.webp");
                list.add("sticker/cheek/50.webp");
                 list = arrayList;
                list.add("sticker/cheek/51.webp");
                list.add("sticker/cheek/52.webp");
                list.add("sticker/cheek/53.webp");
                list.add("sticker/cheek/54.webp");
                // Each case writes to its own activity field, named after its folder. A new page
                // needs its own field, or it will overwrite another page's adapter.
                videoMainActivity.cheekStickers = new StickerAdapter(videoMainActivity, list, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.cheekStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 2, folder sticker/diadem: 40 paths, 01 to 40 in order, stored in
            // diademStickers. The last group holds three paths, which completes a tenth full row
            // with no partial row left over.
            case 2:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/diadem/01.webp");
                arrayList.add("sticker/diadem/02.webp");
                arrayList.add("sticker/diadem/03.webp");
                arrayList.add("sticker/diadem/04.webp");
                arrayList.add("sticker/diadem/05.webp");
                 list = arrayList;
                list.add("sticker/diadem/06.webp");
                list.add("sticker/diadem/07.webp");
                list.add("sticker/diadem/08.webp");
                list.add("sticker/diadem/09.webp");
                 list = arrayList;
                list.add("sticker/diadem/10.webp");
                list.add("sticker/diadem/11.webp");
                list.add("sticker/diadem/12.webp");
                list.add("sticker/diadem/13.webp");
                 list = arrayList;
                list.add("sticker/diadem/14.webp");
                list.add("sticker/diadem/15.webp");
                list.add("sticker/diadem/16.webp");
                list.add("sticker/diadem/17.webp");
                 list = arrayList;
                list.add("sticker/diadem/18.webp");
                list.add("sticker/diadem/19.webp");
                list.add("sticker/diadem/20.webp");
                list.add("sticker/diadem/21.webp");
                 list = arrayList;
                list.add("sticker/diadem/22.webp");
                list.add("sticker/diadem/23.webp");
                list.add("sticker/diadem/24.webp");
                list.add("sticker/diadem/25.webp");
                 list = arrayList;
                list.add("sticker/diadem/26.webp");
                list.add("sticker/diadem/27.webp");
                list.add("sticker/diadem/28.webp");
                list.add("sticker/diadem/29.webp");
                 list = arrayList;
                list.add("sticker/diadem/30.webp");
                list.add("sticker/diadem/31.webp");
                list.add("sticker/diadem/32.webp");
                list.add("sticker/diadem/33.webp");
                 list = arrayList;
                list.add("sticker/diadem/34.webp");
                list.add("sticker/diadem/35.webp");
                list.add("sticker/diadem/36.webp");
                list.add("sticker/diadem/37.webp");
                 list = arrayList;
                list.add("sticker/diadem/38.webp");
                list.add("sticker/diadem/39.webp");
                list.add("sticker/diadem/40.webp");
                videoMainActivity.diademStickers = new StickerAdapter(videoMainActivity, list, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.diademStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 3, folder sticker/halloween: 15 paths, 01 to 15, stored in halloweenStickers.
            // In the four-column grid that makes three full rows and a fourth row of three
            // stickers.
            case 3:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/halloween/01.webp");
                arrayList.add("sticker/halloween/02.webp");
                arrayList.add("sticker/halloween/03.webp");
                arrayList.add("sticker/halloween/04.webp");
                arrayList.add("sticker/halloween/05.webp");
                 list = arrayList;
                list.add("sticker/halloween/06.webp");
                list.add("sticker/halloween/07.webp");
                list.add("sticker/halloween/08.webp");
                list.add("sticker/halloween/09.webp");
                 list = arrayList;
                list.add("sticker/halloween/10.webp");
                list.add("sticker/halloween/11.webp");
                list.add("sticker/halloween/12.webp");
                list.add("sticker/halloween/13.webp");
                arrayList.add("sticker/halloween/14.webp");
                arrayList.add("sticker/halloween/15.webp");
                videoMainActivity.halloweenStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.halloweenStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 4, folder sticker/eye: 42 paths numbered 01 to 43, leaving out 24, stored in
            // eyeStickers. That gives ten full rows and two stickers on the eleventh; the final 43
            // is added through arrayList, which is the same list.
            case 4:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/eye/01.webp");
                arrayList.add("sticker/eye/02.webp");
                arrayList.add("sticker/eye/03.webp");
                arrayList.add("sticker/eye/04.webp");
                arrayList.add("sticker/eye/05.webp");
                 list = arrayList;
                list.add("sticker/eye/06.webp");
                list.add("sticker/eye/07.webp");
                list.add("sticker/eye/08.webp");
                list.add("sticker/eye/09.webp");
                 list = arrayList;
                list.add("sticker/eye/10.webp");
                list.add("sticker/eye/11.webp");
                list.add("sticker/eye/12.webp");
                list.add("sticker/eye/13.webp");
                 list = arrayList;
                list.add("sticker/eye/14.webp");
                list.add("sticker/eye/15.webp");
                list.add("sticker/eye/16.webp");
                list.add("sticker/eye/17.webp");
                 list = arrayList;
                list.add("sticker/eye/18.webp");
                list.add("sticker/eye/19.webp");
                list.add("sticker/eye/20.webp");
                list.add("sticker/eye/21.webp");
                 list = arrayList;
                list.add("sticker/eye/22.webp");
                list.add("sticker/eye/23.webp");
                list.add("sticker/eye/25.webp");
                list.add("sticker/eye/26.webp");
                 list = arrayList;
                list.add("sticker/eye/27.webp");
                list.add("sticker/eye/28.webp");
                list.add("sticker/eye/29.webp");
                list.add("sticker/eye/30.webp");
                 list = arrayList;
                list.add("sticker/eye/31.webp");
                list.add("sticker/eye/32.webp");
                list.add("sticker/eye/33.webp");
                list.add("sticker/eye/34.webp");
                 list = arrayList;
                list.add("sticker/eye/35.webp");
                list.add("sticker/eye/36.webp");
                list.add("sticker/eye/37.webp");
                list.add("sticker/eye/38.webp");
                 list = arrayList;
                list.add("sticker/eye/39.webp");
                list.add("sticker/eye/40.webp");
                list.add("sticker/eye/41.webp");
                list.add("sticker/eye/42.webp");
                arrayList.add("sticker/eye/43.webp");
                videoMainActivity.eyeStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.eyeStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 5, folder sticker/glasses: 33 paths, 01 to 33, stored in glassesStickers. That
            // gives eight full rows and one sticker alone on the ninth.
            case 5:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/glasses/01.webp");
                arrayList.add("sticker/glasses/02.webp");
                arrayList.add("sticker/glasses/03.webp");
                arrayList.add("sticker/glasses/04.webp");
                arrayList.add("sticker/glasses/05.webp");
                 list = arrayList;
                list.add("sticker/glasses/06.webp");
                list.add("sticker/glasses/07.webp");
                list.add("sticker/glasses/08.webp");
                list.add("sticker/glasses/09.webp");
                 list = arrayList;
                list.add("sticker/glasses/10.webp");
                list.add("sticker/glasses/11.webp");
                list.add("sticker/glasses/12.webp");
                list.add("sticker/glasses/13.webp");
                 list = arrayList;
                list.add("sticker/glasses/14.webp");
                list.add("sticker/glasses/15.webp");
                list.add("sticker/glasses/16.webp");
                list.add("sticker/glasses/17.webp");
                 list = arrayList;
                list.add("sticker/glasses/18.webp");
                list.add("sticker/glasses/19.webp");
                list.add("sticker/glasses/20.webp");
                list.add("sticker/glasses/21.webp");
                 list = arrayList;
                list.add("sticker/glasses/22.webp");
                list.add("sticker/glasses/23.webp");
                list.add("sticker/glasses/24.webp");
                list.add("sticker/glasses/25.webp");
                 list = arrayList;
                list.add("sticker/glasses/26.webp");
                list.add("sticker/glasses/27.webp");
                list.add("sticker/glasses/28.webp");
                list.add("sticker/glasses/29.webp");
                 list = arrayList;
                list.add("sticker/glasses/30.webp");
                list.add("sticker/glasses/31.webp");
                list.add("sticker/glasses/32.webp");
                list.add("sticker/glasses/33.webp");
                videoMainActivity.glassesStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.glassesStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 6, folder sticker/tie: 23 paths, 01 to 23, stored in tieStickers. That gives
            // five full rows and three stickers on the sixth.
            case 6:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/tie/01.webp");
                arrayList.add("sticker/tie/02.webp");
                arrayList.add("sticker/tie/03.webp");
                arrayList.add("sticker/tie/04.webp");
                arrayList.add("sticker/tie/05.webp");
                 list = arrayList;
                list.add("sticker/tie/06.webp");
                list.add("sticker/tie/07.webp");
                list.add("sticker/tie/08.webp");
                list.add("sticker/tie/09.webp");
                 list = arrayList;
                list.add("sticker/tie/10.webp");
                list.add("sticker/tie/11.webp");
                list.add("sticker/tie/12.webp");
                list.add("sticker/tie/13.webp");
                 list = arrayList;
                list.add("sticker/tie/14.webp");
                list.add("sticker/tie/15.webp");
                list.add("sticker/tie/16.webp");
                list.add("sticker/tie/17.webp");
                 list = arrayList;
                list.add("sticker/tie/18.webp");
                list.add("sticker/tie/19.webp");
                list.add("sticker/tie/20.webp");
                list.add("sticker/tie/21.webp");
                arrayList.add("sticker/tie/22.webp");
                arrayList.add("sticker/tie/23.webp");
                videoMainActivity.tieStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.tieStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 7, folder sticker/cat: 01 to 41 followed by 45 to 56, 53 paths in all, stored
            // in catStickers. Positions past the jump no longer line up with file numbers:
            // position 40 is 41.webp, but position 41 is 45.webp.
            case 7:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/cat/01.webp");
                arrayList.add("sticker/cat/02.webp");
                arrayList.add("sticker/cat/03.webp");
                arrayList.add("sticker/cat/04.webp");
                arrayList.add("sticker/cat/05.webp");
                 list = arrayList;
                list.add("sticker/cat/06.webp");
                list.add("sticker/cat/07.webp");
                list.add("sticker/cat/08.webp");
                list.add("sticker/cat/09.webp");
                 list = arrayList;
                list.add("sticker/cat/10.webp");
                list.add("sticker/cat/11.webp");
                list.add("sticker/cat/12.webp");
                list.add("sticker/cat/13.webp");
                 list = arrayList;
                list.add("sticker/cat/14.webp");
                list.add("sticker/cat/15.webp");
                list.add("sticker/cat/16.webp");
                list.add("sticker/cat/17.webp");
                 list = arrayList;
                list.add("sticker/cat/18.webp");
                list.add("sticker/cat/19.webp");
                list.add("sticker/cat/20.webp");
                list.add("sticker/cat/21.webp");
                 list = arrayList;
                list.add("sticker/cat/22.webp");
                list.add("sticker/cat/23.webp");
                list.add("sticker/cat/24.webp");
                list.add("sticker/cat/25.webp");
                 list = arrayList;
                list.add("sticker/cat/26.webp");
                list.add("sticker/cat/27.webp");
                list.add("sticker/cat/28.webp");
                list.add("sticker/cat/29.webp");
                 list = arrayList;
                list.add("sticker/cat/30.webp");
                list.add("sticker/cat/31.webp");
                list.add("sticker/cat/32.webp");
                list.add("sticker/cat/33.webp");
                 list = arrayList;
                list.add("sticker/cat/34.webp");
                list.add("sticker/cat/35.webp");
                list.add("sticker/cat/36.webp");
                list.add("sticker/cat/37.webp");
                 list = arrayList;
                list.add("sticker/cat/38.webp");
                list.add("sticker/cat/39.webp");
                list.add("sticker/cat/40.webp");
                list.add("sticker/cat/41.webp");
                 list = arrayList;
                list.add("sticker/cat/45.webp");
                list.add("sticker/cat/46.webp");
                list.add("sticker/cat/47.webp");
                list.add("sticker/cat/48.webp");
                 list = arrayList;
                list.add("sticker/cat/49.webp");
                list.add("sticker/cat/50.webp");
                list.add("sticker/cat/51.webp");
                list.add("sticker/cat/52.webp");
                 list = arrayList;
                list.add("sticker/cat/53.webp");
                list.add("sticker/cat/54.webp");
                list.add("sticker/cat/55.webp");
                list.add("sticker/cat/56.webp");
                videoMainActivity.catStickers = new StickerAdapter(videoMainActivity, list, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.catStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 8, folder sticker/emoji: names here use three digits, so new entries must keep
            // the leading zeros to match their files. From 018 onward, paths are added through
            // arrayList directly, which is the same list as list. The case ends with 88 entries in
            // emojiStickers: the first 57 run 001 to 057 in order, and the rest are picked from
            // higher numbers up to 190.
            case 8:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/emoji/001.webp");
                arrayList.add("sticker/emoji/002.webp");
                arrayList.add("sticker/emoji/003.webp");
                arrayList.add("sticker/emoji/004.webp");
                arrayList.add("sticker/emoji/005.webp");
                 list = arrayList;
                list.add("sticker/emoji/006.webp");
                list.add("sticker/emoji/007.webp");
                list.add("sticker/emoji/008.webp");
                list.add("sticker/emoji/009.webp");
                 list = arrayList;
                list.add("sticker/emoji/010.webp");
                list.add("sticker/emoji/011.webp");
                list.add("sticker/emoji/012.webp");
                list.add("sticker/emoji/013.webp");
                 list = arrayList;
                list.add("sticker/emoji/014.webp");
                list.add("sticker/emoji/015.webp");
                list.add("sticker/emoji/016.webp");
                list.add("sticker/emoji/017.webp");
                arrayList.add("sticker/emoji/018.webp");
                arrayList.add("sticker/emoji/019.webp");
                arrayList.add("sticker/emoji/020.webp");
                arrayList.add("sticker/emoji/021.webp");

                arrayList.add("sticker/emoji/022.webp");
                arrayList.add("sticker/emoji/023.webp");
                arrayList.add("sticker/emoji/024.webp");
                arrayList.add("sticker/emoji/025.webp");

                arrayList.add("sticker/emoji/026.webp");
                arrayList.add("sticker/emoji/027.webp");
                arrayList.add("sticker/emoji/028.webp");
                arrayList.add("sticker/emoji/029.webp");

                arrayList.add("sticker/emoji/030.webp");
                arrayList.add("sticker/emoji/031.webp");
                arrayList.add("sticker/emoji/032.webp");
                arrayList.add("sticker/emoji/033.webp");

                arrayList.add("sticker/emoji/034.webp");
                arrayList.add("sticker/emoji/035.webp");
                arrayList.add("sticker/emoji/036.webp");
                arrayList.add("sticker/emoji/037.webp");

                arrayList.add("sticker/emoji/038.webp");
                arrayList.add("sticker/emoji/039.webp");
                arrayList.add("sticker/emoji/040.webp");
                arrayList.add("sticker/emoji/041.webp");


                arrayList.add("sticker/emoji/042.webp");
                arrayList.add("sticker/emoji/043.webp");
                arrayList.add("sticker/emoji/044.webp");
                arrayList.add("sticker/emoji/045.webp");

                arrayList.add("sticker/emoji/046.webp");
                arrayList.add("sticker/emoji/047.webp");
                arrayList.add("sticker/emoji/048.webp");
                arrayList.add("sticker/emoji/049.webp");

                arrayList.add("sticker/emoji/050.webp");
                arrayList.add("sticker/emoji/051.webp");
                arrayList.add("sticker/emoji/052.webp");
                arrayList.add("sticker/emoji/053.webp");

                arrayList.add("sticker/emoji/054.webp");
                arrayList.add("sticker/emoji/055.webp");
                arrayList.add("sticker/emoji/056.webp");
                arrayList.add("sticker/emoji/057.webp");

                arrayList.add("sticker/emoji/058.webp");
                arrayList.add("sticker/emoji/058.webp");
                arrayList.add("sticker/emoji/060.webp");
                arrayList.add("sticker/emoji/063.webp");

                arrayList.add("sticker/emoji/077.webp");
                arrayList.add("sticker/emoji/084.webp");
                arrayList.add("sticker/emoji/085.webp");
                arrayList.add("sticker/emoji/105.webp");

                arrayList.add("sticker/emoji/111.webp");
                arrayList.add("sticker/emoji/112.webp");
                arrayList.add("sticker/emoji/114.webp");
                arrayList.add("sticker/emoji/120.webp");

                arrayList.add("sticker/emoji/131.webp");
                arrayList.add("sticker/emoji/134.webp");
                arrayList.add("sticker/emoji/135.webp");
                arrayList.add("sticker/emoji/136.webp");

                arrayList.add("sticker/emoji/157.webp");
                arrayList.add("sticker/emoji/168.webp");
                arrayList.add("sticker/emoji/169.webp");
                arrayList.add("sticker/emoji/170.webp");

                arrayList.add("sticker/emoji/171.webp");
                arrayList.add("sticker/emoji/172.webp");
                arrayList.add("sticker/emoji/174.webp");
                arrayList.add("sticker/emoji/175.webp");

                arrayList.add("sticker/emoji/177.webp");
                arrayList.add("sticker/emoji/179.webp");
                arrayList.add("sticker/emoji/182.webp");
                arrayList.add("sticker/emoji/183.webp");

                arrayList.add("sticker/emoji/184.webp");
               arrayList.add("sticker/emoji/188.webp");
                arrayList.add("sticker/emoji/190.webp");


                videoMainActivity.emojiStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.emojiStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 9, folder sticker/text: this page and page 10 are the only ones that mix .png
            // and .webp files, so each path names its own extension and the list cannot be
            // generated from a single pattern. Its 36 entries are not in numeric order, since 48
            // sits between 24 and 25. They are stored in textStickers.
            case 9:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/text/01.png");
                arrayList.add("sticker/text/04.png");
                arrayList.add("sticker/text/05.png");
                arrayList.add("sticker/text/06.webp");
                arrayList.add("sticker/text/07.webp");
                 list = arrayList;
                list.add("sticker/text/08.png");
                list.add("sticker/text/09.webp");
                list.add("sticker/text/11.png");
                list.add("sticker/text/12.png");
                 list = arrayList;
                list.add("sticker/text/13.webp");
                list.add("sticker/text/14.webp");
                list.add("sticker/text/15.webp");
                list.add("sticker/text/16.webp");
                 list = arrayList;
                list.add("sticker/text/19.webp");
                list.add("sticker/text/20.webp");
                list.add("sticker/text/21.png");
                list.add("sticker/text/22.png");
                 list = arrayList;
                list.add("sticker/text/24.webp");
                list.add("sticker/text/48.webp");
                list.add("sticker/text/25.png");
                list.add("sticker/text/26.webp");
                arrayList.add("sticker/text/27.webp");
                arrayList.add("sticker/text/28.webp");
                arrayList.add("sticker/text/30.webp");
                arrayList.add("sticker/text/35.webp");

                arrayList.add("sticker/text/37.webp");
                arrayList.add("sticker/text/38.webp");
                arrayList.add("sticker/text/39.webp");
                arrayList.add("sticker/text/40.webp");

                arrayList.add("sticker/text/41.webp");
                arrayList.add("sticker/text/43.webp");
                arrayList.add("sticker/text/44.webp");
                arrayList.add("sticker/text/45.webp");

                arrayList.add("sticker/text/46.webp");
                arrayList.add("sticker/text/47.webp");
                arrayList.add("sticker/text/49.webp");

                videoMainActivity.textStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.textStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 11, folder sticker/tatoo: 18 paths, 01 to 18, stored in tattooStickers. This
            // case appears before case 10 in the source, which has no effect, because a switch
            // selects by value, not by position.
            case 11:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/tatoo/01.webp");
                arrayList.add("sticker/tatoo/02.webp");
                arrayList.add("sticker/tatoo/03.webp");
                arrayList.add("sticker/tatoo/04.webp");
                arrayList.add("sticker/tatoo/05.webp");
                 list = arrayList;
                list.add("sticker/tatoo/06.webp");
                list.add("sticker/tatoo/07.webp");
                list.add("sticker/tatoo/08.webp");
                list.add("sticker/tatoo/09.webp");
                 list = arrayList;
                list.add("sticker/tatoo/10.webp");
                list.add("sticker/tatoo/11.webp");
                list.add("sticker/tatoo/12.webp");
                list.add("sticker/tatoo/13.webp");
                 list = arrayList;
                list.add("sticker/tatoo/14.webp");
                list.add("sticker/tatoo/15.webp");
                list.add("sticker/tatoo/16.webp");
                list.add("sticker/tatoo/17.webp");
                arrayList.add("sticker/tatoo/18.webp");
                videoMainActivity.tattooStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.tattooStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;
            // Page 10, folder sticker/other: 48 paths mixing .png and .webp, stored in
            // otherStickers. Numbers 08, 09, 25 and 29 are not listed, so position and file number
            // part ways after position 6; position 7, for example, is 10.webp.
            case 10:
                videoMainActivity = this.activity;
                 arrayList = new ArrayList();
                arrayList.add("sticker/other/01.webp");
                arrayList.add("sticker/other/02.webp");
                arrayList.add("sticker/other/03.png");
                arrayList.add("sticker/other/04.webp");
                arrayList.add("sticker/other/05.webp");
                 list = arrayList;
                list.add("sticker/other/06.webp");
                list.add("sticker/other/07.webp");
                list.add("sticker/other/10.webp");
                list.add("sticker/other/11.png");
                 list = arrayList;
                list.add("sticker/other/12.png");
                list.add("sticker/other/13.webp");
                list.add("sticker/other/14.webp");
                list.add("sticker/other/15.webp");
                 list = arrayList;
                list.add("sticker/other/16.webp");
                list.add("sticker/other/17.webp");
                list.add("sticker/other/18.webp");
                list.add("sticker/other/19.webp");
                 list = arrayList;
                list.add("sticker/other/20.webp");
                list.add("sticker/other/21.webp");
                list.add("sticker/other/22.webp");
                list.add("sticker/other/23.webp");
                 list = arrayList;
                list.add("sticker/other/24.png");
                list.add("sticker/other/26.webp");
                list.add("sticker/other/27.webp");
                list.add("sticker/other/28.webp");
                 list = arrayList;
                list.add("sticker/other/30.png");
                list.add("sticker/other/31.webp");
                list.add("sticker/other/32.webp");
                list.add("sticker/other/33.webp");
                 list = arrayList;
                list.add("sticker/other/34.webp");
                list.add("sticker/other/35.webp");
                list.add("sticker/other/36.webp");
                list.add("sticker/other/37.webp");
                 list = arrayList;
                list.add("sticker/other/38.webp");
                list.add("sticker/other/39.webp");
                list.add("sticker/other/40.webp");
                list.add("sticker/other/41.webp");
                 list = arrayList;
                list.add("sticker/other/42.webp");
                list.add("sticker/other/43.png");
                list.add("sticker/other/44.png");
                list.add("sticker/other/45.png");
                 list = arrayList;
                list.add("sticker/other/46.png");
                list.add("sticker/other/47.png");
                list.add("sticker/other/48.png");
                list.add("sticker/other/49.png");
                arrayList.add("sticker/other/50.png");
                arrayList.add("sticker/other/51.png");
                arrayList.add("sticker/other/52.png");
                videoMainActivity.otherStickers = new StickerAdapter(videoMainActivity, arrayList, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.otherStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;

            // Page 12, folder sticker/giddy: 01 to 32 then 36, 33 paths in all, stored in
            // giddyStickers. That gives eight full rows, with 36.webp alone on the ninth.
            case 12:
                videoMainActivity = this.activity;
                arrayList = new ArrayList();
                arrayList.add("sticker/giddy/01.webp");
                arrayList.add("sticker/giddy/02.webp");
                arrayList.add("sticker/giddy/03.webp");
                arrayList.add("sticker/giddy/04.webp");
                arrayList.add("sticker/giddy/05.webp");
                list = arrayList;
                list.add("sticker/giddy/06.webp");
                list.add("sticker/giddy/07.webp");
                list.add("sticker/giddy/08.webp");
                list.add("sticker/giddy/09.webp");
                list = arrayList;
                list.add("sticker/giddy/10.webp");
                list.add("sticker/giddy/11.webp");
                list.add("sticker/giddy/12.webp");
                list.add("sticker/giddy/13.webp");
                list = arrayList;
                list.add("sticker/giddy/14.webp");
                list.add("sticker/giddy/15.webp");
                list.add("sticker/giddy/16.webp");
                list.add("sticker/giddy/17.webp");
                list = arrayList;
                list.add("sticker/giddy/18.webp");
                list.add("sticker/giddy/19.webp");
                list.add("sticker/giddy/20.webp");
                list.add("sticker/giddy/21.webp");
                list = arrayList;
                list.add("sticker/giddy/22.webp");
                list.add("sticker/giddy/23.webp");
                list.add("sticker/giddy/24.webp");
                list.add("sticker/giddy/25.webp");
                list = arrayList;
                list.add("sticker/giddy/26.webp");
                list.add("sticker/giddy/27.webp");
                list.add("sticker/giddy/28.webp");
                list.add("sticker/giddy/29.webp");
                list = arrayList;
                list.add("sticker/giddy/30.webp");
                list.add("sticker/giddy/31.webp");
                list.add("sticker/giddy/32.webp");
                list.add("sticker/giddy/36.webp");
                videoMainActivity.giddyStickers = new StickerAdapter(videoMainActivity, list, this.itemSize, videoMainActivity);
                videoMainActivity = this.activity;
                stickerAdapter = videoMainActivity.giddyStickers;
                recyclerView.setAdapter(stickerAdapter);
                break;



        }


        // The page is attached here because it was inflated without a parent, and PagerAdapter
        // expects instantiateItem to add the page to the container itself. Every path through the
        // switch, including an index with no case, reaches this line.
        viewGroup.addView(inflate);
        // Returning the view makes it the page key, which isViewFromObject matches and destroyItem
        // casts back to View.
        return inflate;
    }

    /**
     * The ViewPager uses this to decide which child view belongs to a key returned by
     * instantiateItem.
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Because the key is the view itself, this is true only for the view built for that page.
        // Objects.equals also returns false, rather than throwing, when exactly one side is null.
        return Objects.equals(view, obj);
    }

    /**
     * In PagerAdapter the ViewGroup overload of destroyItem forwards to this View overload by
     * default, so overriding this one is enough. The cast requires the container to be a
     * ViewPager; any other container type throws ClassCastException. After removal, the adapter
     * for this page is still referenced from its activity field.
     */
    @Override
    public void destroyItem(View viewGroup, int i, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    /**
     * Sets the page count the ViewPager will ask instantiateItem for.
     */
    @Override
    public int getCount() {
        // Must equal the number of switch cases, indices 0 to 12. A larger count would produce
        // pages with an empty grid, and a smaller one would drop the highest indices first,
        // starting with the giddy page at 12.
        return 13;
    }

    /**
     * Stores the owning activity and the size handed to every StickerAdapter. Nothing is checked
     * here, so a null activity only surfaces when the first page is built.
     */
    public StickerPagerAdapter(VideoMainActivity videoMainActivity, int itemSize) {
        this.activity = videoMainActivity;
        this.itemSize = itemSize;
    }
}
