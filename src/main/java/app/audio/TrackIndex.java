/*
 * Holds the scanned tracks both as an ordered list and as a map keyed by path. Track is an inner
 * class, so each one is created through an index instance.
 */
package app.audio;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackIndex {


    public Map<String, Track> tracksByPath = new HashMap();
    public List<Track> tracks = new ArrayList<Track>();

    public class Track {

        public String path = "";
        public String title = "";
        public String artist = "";
        public Uri uri;

        /**
         * albumInfo is accepted but not stored.
         */
        public Track(String pathLocal, String titleInfo, String artistInfo, String albumInfo, Uri trackUri) {
            path = pathLocal;
            title = titleInfo;
            artist = artistInfo;
            uri = trackUri;
        }

        @Override
        public String toString() {
            return title;
        }

    }
}
