/*
 * Loads one image off the main thread and shows it in a list item's view, with optional rounding,
 * shadow and mirror effects. The constructors only set fields. onPreExecute shows the progress
 * view. doInBackground takes the item position as its first parameter, picks a loader from the URI
 * form (http cache, app drawable, image file or video thumbnail), then decorates the bitmap.
 * onPostExecute records the result in the per-position status and bitmap lists, which may be
 * shared with the caller. It then updates the view only if the item is still on screen.
 */
package studio.norvavel.model.Async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.MirrorImage;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

public class myAsyncTaskToShowImage extends AsyncTask<Integer, Void, Bitmap> {

    /**
     * Target view for the result; its Context also supplies the cache directory and resources used
     * while loading.
     */
    View gView;
    private final String gImageURI;
    /**
     * Requested width in pixels; for cached remote images the height is scaled from it to keep the
     * aspect ratio.
     */
    private final int gImageSize;
    private final float gShadowHeight;
    private final int gShadowOffsetY;
    /**
     * Left at 0 by constructors without a RoundRadius argument, which turns off the round-corner
     * and shadow step.
     */
    private int gRoundRadius;
    AdapterView gAdapterView;
    /**
     * Per-position state, indexed by adapter position: set to 1 when loading starts and 2 when a
     * result is stored.
     */
    ArrayList<Integer> gLoadStatus;
    /**
     * Per-position bitmaps; a non-null slot makes onPostExecute keep that bitmap and drop the new
     * one.
     */
    ArrayList<Bitmap> gPicIconBitmap;

    /**
     * Written in doInBackground and read in onPostExecute, which runs after it, so both refer to
     * the same item.
     */
    private int gPosition;
    View gProgressView;

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
    }

    /**
     * Copies loadStatus into a new list, so status updates made by this task land in that list and
     * not in the caller's array.
     */
    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY, int[] loadStatus) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);
    }

    /**
     * Copies both arrays into new lists; each list needs an entry at every position this task is
     * run with, or the set and get calls fail.
     */
    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY, int[] loadStatus, Bitmap[] bitmaps) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

        if (gPicIconBitmap == null)
            gPicIconBitmap = new ArrayList<>();
        gPicIconBitmap.clear();
        for (int i = 0; i < bitmaps.length; i++)
            gPicIconBitmap.add(bitmaps[i]);
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, int[] loadStatus) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, int[] loadStatus, Bitmap[] bitmaps) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

        if (gPicIconBitmap == null)
            gPicIconBitmap = new ArrayList<>();
        gPicIconBitmap.clear();
        for (int i = 0; i < bitmaps.length; i++)
            gPicIconBitmap.add(bitmaps[i]);
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY, View progressView) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gProgressView = progressView;
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, View progressView) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
        gProgressView = progressView;
    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY, View progressView, int[] loadStatus) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gProgressView = progressView;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY, View progressView, int[] loadStatus, Bitmap[] bitmaps) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gProgressView = progressView;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

        if (gPicIconBitmap == null)
            gPicIconBitmap = new ArrayList<>();
        gPicIconBitmap.clear();
        for (int i = 0; i < bitmaps.length; i++)
            gPicIconBitmap.add(bitmaps[i]);

    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, View progressView, int[] loadStatus) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
        gProgressView = progressView;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

    }

    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, View progressView, int[] loadStatus, Bitmap[] bitmaps) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
        gProgressView = progressView;

        if (gLoadStatus == null)
            gLoadStatus = new ArrayList<>();
        gLoadStatus.clear();
        for (int i = 0; i < loadStatus.length; i++)
            gLoadStatus.add(loadStatus[i]);

        if (gPicIconBitmap == null)
            gPicIconBitmap = new ArrayList<>();
        gPicIconBitmap.clear();
        for (int i = 0; i < bitmaps.length; i++)
            gPicIconBitmap.add(bitmaps[i]);

    }

    /**
     * Keeps the caller's list itself, so status changes made here are visible to the adapter and
     * to other tasks sharing the list.
     */
    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, View progressView, ArrayList LoadStatus) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
        gProgressView = progressView;
        gLoadStatus = LoadStatus;
    }

    /**
     * Shares both lists with the caller, so a bitmap stored by one task makes later tasks for the
     * same position skip their view update.
     */
    public myAsyncTaskToShowImage(View view, AdapterView adapterView, final String imageUri, final int ImageSize, final float shadowHeight, final int ShadowOffsetY,
                                  final int RoundRadius, View progressView, ArrayList LoadStatus, ArrayList bitmaps) {
        gView = view;
        gAdapterView = adapterView;
        gImageURI = imageUri;
        gImageSize = ImageSize;
        gShadowHeight = shadowHeight;
        gShadowOffsetY = ShadowOffsetY;
        gRoundRadius = RoundRadius;
        gProgressView = progressView;
        gLoadStatus = LoadStatus;
        gPicIconBitmap = bitmaps;
    }


    /**
     * Runs on the main thread before doInBackground, so the progress indicator appears before any
     * loading work.
     */
    protected void onPreExecute() {

        if (gProgressView != null)
            gProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Bitmap doInBackground(Integer... params) {
        // Expects execute(position); the value indexes the status and bitmap lists and is later
        // compared to the visible range.
        int position = gPosition = params[0];
        if (gLoadStatus != null)
            gLoadStatus.set(position, 1);


        Bitmap bitmap = null;
        // Chooses a loader by URI prefix: http first, then "res:", then any path not ending in
        // ".mp4" as an image file, and otherwise a video thumbnail.
        if (gImageURI.substring(0, 4).compareToIgnoreCase("http") == 0) {
            // remote images are cached in the cache dir under a flattened file name
            String filename = gImageURI.substring(7).replaceAll("/", "_");
            File f = new File(gView.getContext().getCacheDir(), filename);
            if (f.exists()) {
                // The cached PNG is decoded at full size, then resized to gImageSize wide; for a
                // 400x300 file and size 200 the height is 200*300/400 = 150.
                bitmap = BitmapFactory.decodeFile(gView.getContext().getCacheDir() + "/" + filename);
                // A cached file that cannot be decoded gives null and is fetched again below.
                if (bitmap != null)
                    bitmap = DecodeImage.decodeStream(bitmap, gImageSize, gImageSize * bitmap.getHeight() / bitmap.getWidth());
            }
            if (bitmap == null) {
                // On a cache miss or an unreadable cached file the remote image is fetched and then
                // written as PNG, so later runs take the file branch above.
                bitmap = myUrlImage.getUrlImage(gImageURI, gImageSize, 0);
                // The PNG is written only for a non-null result; a failed write is ignored and the
                // bitmap is still returned.
                if (bitmap != null) {
                    try {
                        FileOutputStream fOs = new FileOutputStream(gView.getContext().getCacheDir() + "/" + filename);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOs);
                        fOs.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else if (gImageURI.startsWith("res:")) {
            Context c = gView.getContext();
            // Resolves the text after "res:" as a drawable name in the app's own package, so
            // "res:icon" looks up the drawable called icon.
            bitmap = BitmapFactory.decodeResource(c.getResources(), c.getResources().getIdentifier(gImageURI.substring(4), "drawable", c.getPackageName()));
        } else if (!gImageURI.toLowerCase().endsWith(".mp4"))
            bitmap = DecodeImage.decodeFile(gImageURI, gImageSize, gImageSize);
        else
            bitmap = ThumbnailUtils.createVideoThumbnail(gImageURI, MediaStore.Video.Thumbnails.MICRO_KIND);

        //add for shadow
        Bitmap newbitmap = bitmap;
        // Rounding and the shadow are applied together and only when a round radius was given.
        if (gRoundRadius > 0 && bitmap != null)
            newbitmap = ShadowImage.generateShadow(RoundRadiusImage.generateRoundRadius(bitmap, gRoundRadius), 10);

        //add for mirror
        if (gShadowHeight > 0 && newbitmap != null)
            newbitmap = MirrorImage.getMirrorBitmap(newbitmap, newbitmap.getWidth(), 0, gShadowHeight, 0, gShadowOffsetY);


        // May be null when every loader failed; onPostExecute then changes nothing and the
        // progress view stays shown.
        return newbitmap;
    }

    /**
     * Runs on the main thread, so the status list, the bitmap list and the view are changed only
     * from here.
     */
    protected void onPostExecute(Bitmap result) {
        if (result == null) return;
        // A bitmap already stored for this position wins; this result is dropped and neither the
        // status nor the view is touched.
        if (gPicIconBitmap != null && gPicIconBitmap.get(gPosition) != null) return;

        if (gLoadStatus != null)
            gLoadStatus.set(gPosition, 2);
        if (gPicIconBitmap != null)
            gPicIconBitmap.set(gPosition, result);

        // skip the view update when the item has scrolled off the screen
        if (gAdapterView != null) {
            // Position 12 with visible range 5 to 10 fails the check: the bitmap and status 2 are
            // kept in the lists, but the view, which may now show another item, is left alone.
            int firstVisible = gAdapterView.getFirstVisiblePosition();
            int lastVisible = gAdapterView.getLastVisiblePosition();
            int viewPos = gPosition;
            if (viewPos < firstVisible || viewPos > lastVisible) return;
        }

        if (gView != null) {
            try {
                if (gView instanceof ImageView)
                    ((ImageView) gView).setImageBitmap(result);
                else if (gView instanceof ImageSwitcher) {
                    // ImageSwitcher takes a Drawable, so the bitmap is wrapped first; any
                    // exception while setting the image is ignored.
                    Drawable drawable = new BitmapDrawable(result);
                    ((ImageSwitcher) gView).setImageDrawable(drawable);
                }
            } catch (Exception e) {
            }
        }

        // Hidden only after a non-null result for an item still on screen, since the earlier
        // returns skip this step.
        if (gProgressView != null)
            gProgressView.setVisibility(View.GONE);

    }
}
