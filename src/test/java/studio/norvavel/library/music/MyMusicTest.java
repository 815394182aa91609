/*
 * Checks through Robolectric's shadow media player that MyMusic.playMusic starts a playing,
 * looping track for type 2, and that type 0 leaves the static field MyMusic.mp null.
 */
package studio.norvavel.library.music;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    /** A chosen track loops in the background; type 0 stops the music. */
    @Test
    public void trackLoopsUntilMusicIsTurnedOff() {
        // Every data source the shadow player opens reports 500 ms of length and no preparation
        // delay, so playback can start without a real media file.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Context context = RuntimeEnvironment.getApplication();

        MyMusic.playMusic(context, 2);
        assertTrue(MyMusic.mp.isPlaying());
        assertTrue(MyMusic.mp.isLooping());

        // Type 0 is sent while a track is playing, so the stop path runs on a live player.
        MyMusic.playMusic(context, 0);
        assertNull(MyMusic.mp);
    }
}
