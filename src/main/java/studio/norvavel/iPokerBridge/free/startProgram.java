package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.os.Bundle;

import studio.norvavel.library.data.StartAppProcess;

/**
 * The launcher: shows the start image, then starts mainProgram. The app is the free, unpaid one.
 */
public class startProgram extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "banner" names the ad unit of the ads stand-in (stubs/); -1 keeps ads at every score.
        StartAppProcess.run(this, mainProgram.class, false, "banner", -1, getString(R.string.app_name), false);
    }
}
