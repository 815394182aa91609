package studio.norvavel.iPokerBridge.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.IntStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Test helper: starts the app the way a user does, from the launcher, and reads its state. */
public final class AppRun {

    private AppRun() {}

    /** startProgram, its start image, then mainProgram with the extras it hands on, dealt. */
    public static ActivityController<mainProgram> start() {
        return start(new Bundle());
    }

    /** The same, with these extras added to the ones startProgram hands on (as another start would put them). */
    public static ActivityController<mainProgram> start(Bundle extras) {
        Robolectric.buildActivity(startProgram.class).setup();
        idle(700);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().putExtras(extras);
        ActivityController<mainProgram> controller = Robolectric.buildActivity(mainProgram.class, next).setup();
        idle(2000);
        return controller;
    }

    /** Lets posted work and delays of the given length pass on the main looper. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets time pass as on a screen, in frames of 50 ms: each frame runs the main looper, then
     * steps the scrolls and the animations of the views shown, as drawing them would (Robolectric
     * draws nothing). AsyncTasks run at once on this thread, their delays included.
     */
    public static void frames(Activity activity, long millis) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (long time = 0; time < millis; time += 50) {
            idle(50);
            List<View> views = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), views);
            for (View view : views) {
                view.computeScroll();
                Animation animation = view.getAnimation();
                if (animation == null || animation.hasEnded() || !view.isShown()) continue;
                View parent = (View) view.getParent();
                if (!animation.isInitialized()) animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
                if (!animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation()) && !animation.getFillAfter()) view.clearAnimation();
            }
        }
    }

    private static void collect(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    /** The cards of the runs given as (suit 0 clubs .. 3 spades, lowest rank, highest rank), ranks 2 .. 14 (ace). */
    public static int[] cards(int... runs) {
        return IntStream.range(0, runs.length / 3).flatMap(run -> IntStream.rangeClosed(runs[3 * run + 1], runs[3 * run + 2])
                .map(rank -> runs[3 * run] * 13 + (rank - 1) % 13)).toArray();
    }

    /**
     * Gives seats 0 to 3 these hands before the turn starts, in the order the deal sorts them, with
     * the suit counts (and the A, K, Q count for no trump) the computer seats bid and play by. The
     * card views keep the places and faces of the first deal until the hand is laid out again.
     */
    public static void deal(mainProgram activity, int[]... hands) {
        int[][] pageNum = get(activity, "gPageNum");
        int[][] styleCount = get(activity, "gPlayerStyleCnt");
        for (int seat = 0; seat < 4; seat++) {
            int[] hand = IntStream.of(hands[seat]).boxed().sorted(Comparator.comparingInt(card -> card / 13 * 13 + (card + 12) % 13))
                    .mapToInt(Integer::intValue).toArray();
            styleCount[seat] = new int[5];
            for (int slot = 0; slot < 13; slot++) {
                pageNum[seat][slot] = hand[slot];
                styleCount[seat][hand[slot] / 13]++;
                if (hand[slot] % 13 == 0 || hand[slot] % 13 > 10) styleCount[seat][4]++;
            }
        }
    }

    /** The user's bid through the bid icon and the player_bid dialog: level 1 to 7, style 0 clubs .. 4 no trump. */
    public static void bid(mainProgram activity, int level, int style) {
        ((View) get(activity, "gPlayerBidIcon")).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(activity.getResources().getIdentifier("bid_num" + level, "id", activity.getPackageName())).performClick();
        dialog.findViewById(activity.getResources().getIdentifier("bid_style" + style, "id", activity.getPackageName())).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the private method of that name and argument count (for tests of the rules). */
    public static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    method.setAccessible(true);
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw new AssertionError(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }
}
