/*
 * Checks FileInfo's storage helpers and its picture chooser under Robolectric. Each storage test
 * first sets the external storage state through ShadowEnvironment, because the helpers' results
 * depend on it. It then compares the returned paths with the platform's own directories and checks
 * that the folders exist.
 */
package studio.norvavel.library.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileInfoTest {

    @Test
    public void cropFolderIsTheExternalCacheOnlyWhileStorageIsMounted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = FileInfo.getExternalAccessDir(app);
        // While storage is mounted the result is the app's external cache dir, and it exists as a
        // directory.
        assertEquals(app.getExternalCacheDir(), dir);
        assertTrue(dir.isDirectory());

        // Once storage is removed the same call gives null, so callers must check for it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertNull(FileInfo.getExternalAccessDir(app));
    }

    @Test
    public void defaultPathIsAFolderOnExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String path = FileInfo.getDefaultPath("iCan");
        // The path is the iCan folder under the external storage root, and the call creates it.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "iCan").getPath(), path);
        assertTrue(new File(path).isDirectory());
    }

    @Test
    public void pictureChooserIsStartedForResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 3 is the request code, which must come back on the started intent so onActivityResult
        // can match it.
        FileInfo.OpenChooseImageActivity(activity, "Pick", 3);

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(3, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // The chooser wraps, in EXTRA_INTENT, the GET_CONTENT intent limited to image types.
        Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
    }
}
