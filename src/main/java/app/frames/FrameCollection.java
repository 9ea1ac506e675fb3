/*
 * Builds the frame list shown by the app. Frames named in the FRAME_IDS preference come first, as
 * downloadable frames read from files. Then frames2 is filled with 22 frames mapped to bundled
 * drawables plus frames 56 and 58. It is reordered so the ids in frameIds lead, every fifth frame
 * is marked selected, and all of frames2 is appended to the list. getFrame reads that combined
 * list by position.
 */
package app.frames;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.caltefen.lcvideoeffects.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class FrameCollection extends BaseFrameSet implements FrameSet {

    public Frame[] frames2;

    public final String[] frameIds;

    public FrameCollection(Context context, String[] frameIds) {
        super(context);
        this.frameIds = frameIds;

        this.context.getSharedPreferences( "prem_frm_settings", Context.MODE_PRIVATE ).getBoolean( "frm_bought", false );
        SharedPreferences prefs =  this.context.getSharedPreferences( "Love Collage Video Editor", Context.MODE_PRIVATE );
        String frame_ids_coded = prefs.getString( "FRAME_IDS", "" );
        // The stored string is comma separated, for example "100241,100237"; an empty preference
        // splits to a single empty string, which the isEmpty check skips.
        String[] s_ids = frame_ids_coded.split( "," );
        if(s_ids.length > 0){
            for (String id: s_ids
            ) {
                if(!id.isEmpty()){
                    // Integer.parseInt throws NumberFormatException on a non-numeric entry. The
                    // path is a base name without extension; DownloadableFrame appends suffixes
                    // such as _h.webp to it.
                    frames.add( new DownloadableFrame( this.context, Integer.parseInt( id ), this.context.getExternalFilesDir(null).getAbsolutePath()+"/frames/" + id ) );
                }
            }
        }

        // frame id -> icon drawable
        LinkedHashMap<Integer, Integer> lMap = new LinkedHashMap<>();

        // LinkedHashMap keeps insertion order, and that order becomes the order of frames2 before
        // any reordering.
        lMap.put( 110019, R.drawable.frame110019);
        lMap.put( 110024, R.drawable.frame110024);
        lMap.put( 110025, R.drawable.frame110025);
        lMap.put( 130001, R.drawable.frame130001);
        lMap.put( 110018, R.drawable.frame110018);
        lMap.put( 110016, R.drawable.frame110016);

        lMap.put( 110017, R.drawable.frame110017);
        lMap.put( 110020, R.drawable.frame110020);
        lMap.put( 110021, R.drawable.frame110021);
        lMap.put( 110022, R.drawable.frame110022);
        lMap.put( 110023, R.drawable.frame110023);

        lMap.put( 100241, R.drawable.frame100241);
        lMap.put( 100237, R.drawable.frame100237);
        lMap.put( 100246, R.drawable.frame100246);

        lMap.put( 100256, R.drawable.frame100256);
        lMap.put( 100259, R.drawable.frame100259);
        lMap.put( 100260, R.drawable.frame100260);
        lMap.put( 100262, R.drawable.frame100262);
        lMap.put( 100264, R.drawable.frame100264);
        lMap.put( 100267, R.drawable.frame100267);
        lMap.put( 120036, R.drawable.frame120036);

        lMap.put( 9, R.drawable.frame9_selected);


        Log.d("dddd","frames size = " + lMap.size());

        // Two extra slots hold Frame56Item and Frame58Item; with 22 map entries the array has 24
        // entries, each equal to its own index, so frames2[frame_ids_array[i]] is frames2[i].
        int[] frame_ids_array = new int[lMap.size()+2];
        for (int i = 0; i < frame_ids_array.length; i++){
            frame_ids_array[i] = i;
        }
        frames2 = new Frame[frame_ids_array.length];

        // After this loop i equals the map size, 22, the first of the two extra slots.
        int i = 0;
        Iterator iterator = lMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer, Integer> entry = (Map.Entry<Integer, Integer>) iterator.next();
            frames2[frame_ids_array[i]] = new DownloadableFrame(this.context, entry.getKey(), entry.getValue());
            Log.d("dddd","Key: " + entry.getKey() + " & Value: "+ entry.getValue());
            i++;
        }

        frames2[frame_ids_array[i]] = new Frame56Item(this.context);
        i++;
        frames2[frame_ids_array[i]] = new Frame58Item(this.context);

        // move the frames listed in frameIds to the front, in that order
        if(this.frameIds != null && this.frameIds.length > 0 && !this.frameIds[0].equals( "" )) {
            // Only the first entry is checked for emptiness; each entry is trimmed and parsed as
            // an int, so a non-numeric entry throws.
            for ( i = 0; i < this.frameIds.length; i++) {
                int idx = Integer.parseInt( this.frameIds[i].trim() );

                for ( int j = i; j < frames2.length; j++ ) {
                    // The search starts at slot i, so an id that is absent, or whose frame was
                    // already moved before slot i, leaves slot i as it is. For example, frameIds
                    // {"56"} swaps frame 56 from slot 22 into slot 0 and moves frame 110019 to
                    // slot 22.
                    if ( frames2[j].getFrameId() == idx && i != j) {
                        if (i < frames2.length) {
                            Frame tmp = frames2[i];
                            frames2[i] = frames2[j];
                            frames2[j] = tmp;
                            break;
                        }
                    }
                }
            }
        }

        // With 24 frames this marks slots 4, 9, 14 and 19, counted after the reordering.
        for (i = 4; i < frames2.length; i += 5) {
            frames2[i].setSelected(true);
        }

        Log.d("Resources", "Total frames: " + frames2.length);
        // Built-in frames follow the downloaded ones, so their list positions are shifted by the
        // number of FRAME_IDS entries.
        this.frames.addAll(Arrays.asList(frames2));
    }

    /**
     * Returns null past the end of the list; a negative index still throws from List.get.
     */
    public Frame getFrame(int index) {
        if (index >= this.frames.size())
              return null;
        return this.frames.get(index);
    }
}
