// Stand-in for the game-services sign-in (not rebuilt): there is no service to sign in to, so
// nothing is started, no result is handled and no backup is read; the backup flags stay false.
package studio.norvavel.library.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MyGameServices {

    public static boolean gBackupReadArchieveFinished;
    public static boolean gBackupReadLeaderboardFinished;

    public static void initialGameService(Activity activity) {
    }

    public static void processOnActivityResult(Context context, Intent data) {
    }

    public static void disconnect() {
    }
}
