/*
 * Holds the record type used while scanning the audio provider; ScannedTrack is inner, so creating
 * one needs a TrackLoader instance.
 */
package app.audio;

import android.net.Uri;

public class TrackLoader {
    /**
     * Keeps details of tracks found in audio provider.
     */
    public class ScannedTrack {

        public final String displayName;
        public final String artist;
        public final Uri uri;

        /**
         * Only uri, display name and artist are kept.
         */
        public ScannedTrack(Uri uri, String displayName, int duration, int size, String artist, String title) {
            this.uri = uri;
            this.displayName = displayName;
            this.artist = artist;
        }
    }
}
