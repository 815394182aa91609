package studio.norvavel.library.music;

import android.content.Context;
import android.media.MediaPlayer;

import studio.norvavel.iPokerBridge.free.R;

/**
 * The background music: one looping player shared by the whole app.
 */
public class MyMusic {
    /**
     * Null while no music plays.
     */
    public static MediaPlayer mp;
    /**
     * Cleared by the app while a full-screen ad covers it.
     */
    public static boolean gAllowCheckMusicFlag = true;
    /**
     * Names of the music types, by type: 0 is no music, 1 a track picked at random, and from 2 on
     * the tracks of gMusicTrack in order.
     */
    public static int[] gMusicTypeStr = {
            R.string.music_type_off,
            R.string.music_type_random,
            R.string.music_type_track_1,
            R.string.music_type_track_2
    };
    private static final int[] gMusicTrack = {R.raw.music_track_1, R.raw.music_track_2};

    /**
     * Stops the music playing now and loops the track of the given type; type 1 picks its track
     * anew on each call.
     */
    public static void playMusic(Context context, int type) {
        if (mp != null) {
            mp.stop();
            mp.release();
            mp = null;
        }
        if (type == 0) return;
        int track = (type == 1) ? (int) (Math.random() * gMusicTrack.length) : type - 2;
        // create gives null when the track cannot be played.
        mp = MediaPlayer.create(context, gMusicTrack[track]);
        if (mp != null) {
            mp.setLooping(true);
            mp.start();
        }
    }
}
