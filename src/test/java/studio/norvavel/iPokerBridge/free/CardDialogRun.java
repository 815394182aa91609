package studio.norvavel.iPokerBridge.free;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;

/** Test helper for the sidebar's card dialogs: the app started, its rows opened as a user does. */
public abstract class CardDialogRun {
    protected ActivityController<mainProgram> controller;
    protected mainProgram a;
    // PokerCard's settings are static: kept here and put back, so no other test sees ours.
    private final Map<Field, Object> kept = new HashMap<>();

    @Before
    public void start() throws Exception {
        for (Field f : PokerCard.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            Object v = f.get(null);
            kept.put(f, v instanceof int[] ? ((int[]) v).clone() : v);
        }
        controller = AppRun.start();
        a = controller.get();
    }

    @After
    public void putBack() throws Exception {
        for (Map.Entry<Field, Object> e : kept.entrySet()) {
            if (e.getValue() instanceof int[]) {
                int[] v = (int[]) e.getValue();
                System.arraycopy(v, 0, e.getKey().get(null), 0, v.length);
            } else if (!Modifier.isFinal(e.getKey().getModifiers())) {
                e.getKey().set(null, e.getValue());
            }
        }
    }

    /** Opens the sidebar with the menu key and taps a row; returns the dialog it opened. */
    protected AlertDialog openRow(int row) {
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        AppRun.idle(300);
        ListView list = a.findViewById(R.id.slideMenuList);
        list.performItemClick(list.getChildAt(row), row, row);
        AppRun.idle(300);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static AlertDialog choose(AlertDialog list, int which) {
        list.getListView().performItemClick(null, which, which);
        AppRun.idle(300);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static AlertDialog click(View view) {
        view.performClick();
        AppRun.idle(300);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    protected static AlertDialog press(AlertDialog dialog, int button) {
        return click(dialog.getButton(button));
    }

    /** Leaves with back (the app saves then), lets the process forget, and starts the activity again. */
    protected void leaveAndRestart(Runnable forget) {
        a.onBackPressed();
        AppRun.idle(300);
        forget.run();
        controller.recreate();
        AppRun.idle(2000);
        a = controller.get();
    }

    /** The card at place i of a seat's hand on the table. */
    protected ImageView card(int seat, int i) {
        return ((ImageView[]) AppRun.get(a, "gPage"))[((int[][]) AppRun.get(a, "gPageNum"))[seat][i]];
    }

    protected Bitmap shown(int seat) {
        return ((BitmapDrawable) card(seat, 0).getBackground()).getBitmap();
    }

    /** Whether seat 0's first card is drawn with these style, number and front layers. */
    protected boolean drawnAs(int style, int num, int canvas) {
        int k = ((int[][]) AppRun.get(a, "gPageNum"))[0][0];
        return shown(0).sameAs(PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, style, num, canvas, k / 13, k % 13, a));
    }

    protected static boolean showsGif(ImageView view) throws InterruptedException {
        // Glide decodes on its own threads and sets the drawable from the main looper.
        for (int i = 0; i < 200 && !(view.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(25);
            AppRun.idle(10);
        }
        return view.getDrawable() instanceof GifDrawable;
    }
}
