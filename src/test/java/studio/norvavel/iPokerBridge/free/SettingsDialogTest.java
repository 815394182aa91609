/*
 * Opens each settings dialog the way a user would, changes a choice, and then checks the table,
 * the sidebar row's description and, after restart, that the choice came back. The helpers chain:
 * menuKey toggles the sidebar, row taps one of its rows, menuItem reaches the options menu through
 * sidebar row 15, and button presses a button of the latest dialog. Each helper idles the looper,
 * so the dialog or window it opens exists before the next step. restart goes through the leave
 * dialog and then starts a fresh activity from a new controller, so every kept setting must have
 * been written on leaving. Photo choices go through a faked chooser result and a real UCrop
 * activity.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.library.music.MyMusic;

/** The settings dialogs of the sidebar rows 8 to 15, the options menu, the music button, sound and leaving. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsDialogTest {

    /**
     * Both fields are replaced on every restart; a reference kept from before one points at the
     * destroyed activity, which the launcher test reads on purpose.
     */
    private ActivityController<mainProgram> controller;
    private mainProgram a;

    @Before
    public void start() {
        // Robolectric's media player needs media info for each data source; this answers every
        // source with a 600000 ms clip and no prepare delay, so the music and the voice previews
        // can play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = AppRun.start();
        a = controller.get();
    }

    /** Back saves the settings; the leave dialog closes the app, and the launcher starts it again. */
    private void restart() {
        // Back opens the leave dialog, and its positive button leaves; the settings are written at
        // that point, before the controller tears the activity down.
        a.onBackPressed();
        button(DialogInterface.BUTTON_POSITIVE);
        controller.pause().stop().destroy();
        GameRule.gThrowMethod = 0; // a new process starts from the static defaults
        controller = AppRun.start();
        a = controller.get();
    }

    private Dialog dialog() {
        // Returns the last dialog shown, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    private void button(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        // The 100 ms idle lets work posted by the click, such as opening the next dialog, run
        // before the caller looks.
        AppRun.idle(100);
    }

    /** Opens or closes the sidebar with the menu key; the sidebar's rows are built as it opens. */
    private ListView menuKey() {
        a.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        // The 300 ms idle lets the sidebar open and build its rows before the list is read.
        AppRun.idle(300);
        return a.findViewById(R.id.slideMenuList);
    }

    private Dialog row(int row) {
        // Row 14 starts an activity instead of a dialog, so there the returned dialog is whatever
        // was shown before.
        pick(menuKey(), row);
        return dialog();
    }

    /** The description under the sidebar row. */
    private String desc(int row) {
        ListView list = menuKey();
        // getView with no view to reuse builds a fresh row, so the description is current; the
        // second menu key closes the sidebar again.
        View view = list.getAdapter().getView(row, null, list);
        menuKey();
        return ((TextView) view.findViewById(studio.norvavel.library.R.id.sidebarlistTextDesc)).getText().toString();
    }

    /** Taps a row of a dialog's list. */
    private void pick(ListView list, int position) {
        // performItemClick needs a row view, and a newly built one serves; the position also
        // stands in as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppRun.idle(300);
    }

    /** Opens the options menu with the sidebar's options row and taps its item on the menu's panel. */
    private Dialog menuItem(int id) {
        pick(menuKey(), 15);
        // The options menu opens in a window of its own; the newest window's first child is the
        // item list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        ListView panel = (ListView) ((ViewGroup) windows.get(windows.size() - 1)).getChildAt(0);
        // The six items are the ids the tests below use: throw method 10, orientation 20, sort 30,
        // AI level 40, winner card 50 and all apps 990.
        assertEquals(6, panel.getCount());
        for (int i = 0; i < panel.getCount(); i++) {
            // An id with no matching item taps nothing, and the dialog shown before is returned.
            if (((MenuItem) panel.getItemAtPosition(i)).getItemId() == id) pick(panel, i);
        }
        return dialog();
    }

    private String title(Dialog dialog) {
        return shadowOf(dialog).getTitle().toString();
    }

    /** The gallery answers the chooser with a magenta picture, then the crop runs and hands back its file. */
    private void choosePhoto() throws Exception {
        // Request code 3 marks the photo chooser; reading it consumes it, so the next request read
        // is the crop that the chooser's result started.
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Bitmap made = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.MAGENTA);
        // The picture is written to a file because the chooser's answer hands back a file Uri.
        File picture = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            made.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The real UCrop activity runs on the crop intent, and its result code and data go back as
        // if it had finished.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** Whether the middle of the picture is the magenta photo (JPEG moves it a little). */
    private static boolean magenta(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Only the centre pixel is judged; a saved pixel of (248, 12, 251) passes, while the face
        // without a photo, faces()[1], is expected to fail.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(pixel) > 230 && Color.green(pixel) < 30 && Color.blue(pixel) > 230;
    }

    private ImageView[] faces() {
        // There is one face view per seat, indexed by seat, so faces()[2] opens seat 2's editor.
        return AppRun.get(a, "gFace");
    }

    @Test
    public void definePlayersIsLockedUntilTheUnlockScoreThenKeepsNamesVoicesAndPhotos() throws Exception {
        // While the score is below the unlock score, row 8 opens the player editor locked: the
        // fields are disabled, there is no OK button, and one button closes it.
        Dialog locked = row(8);
        assertEquals(a.getString(R.string.title_change_pepple), title(locked));
        assertFalse(locked.findViewById(R.id.peopleName1).isEnabled());
        assertEquals(View.GONE, ((AlertDialog) locked).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(a.getString(R.string.button_understand),
                ((AlertDialog) locked).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        button(DialogInterface.BUTTON_NEGATIVE);

        // The score reaches the unlock score; the next start unlocks the editor.
        AppRun.set(a, "gCurrentScore", GameRule.gDefinePlayerAutoUnlockScore);
        restart();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the crop writes into the external cache
        Dialog editor = row(8);
        ((EditText) editor.findViewById(R.id.peopleName2)).setText("Ann");
        ((Spinner) editor.findViewById(R.id.peopleVoice1)).setSelection(5);
        ((CheckBox) editor.findViewById(R.id.peopleVoiceCheck)).setChecked(true);
        // Playing voice 1 uses the spinner's selection, 5, and starts the activity's MediaPlayer,
        // which can report playing because of the media info set up in start.
        editor.findViewById(R.id.voicePlay1).performClick();
        assertEquals(5, (int) AppRun.get(a, "gVoicePlayType"));
        assertTrue(((android.media.MediaPlayer) AppRun.get(a, "gMp")).isPlaying());
        // A tap on seat 3's picture starts the chooser that choosePhoto answers.
        editor.findViewById(R.id.peopleImage3).performClick();
        choosePhoto();
        assertTrue(magenta(editor.findViewById(R.id.peopleImage3)));
        button(DialogInterface.BUTTON_POSITIVE);
        // After OK the photo moves from the editor to seat 3's face on the table.
        assertTrue(magenta(faces()[3]));

        restart();
        // After a fresh start the saved name shows in the bid group description, and only seat 3's
        // face carries the photo.
        assertTrue(((TextView) a.findViewById(R.id.bid_group_desc)).getText().toString().contains("Ann"));
        assertTrue(magenta(faces()[3]));
        assertFalse(magenta(faces()[1]));
        Dialog again = row(8);
        // The voice choice and its check box also come back from the saved settings.
        assertEquals(5, ((Spinner) again.findViewById(R.id.peopleVoice1)).getSelectedItemPosition());
        assertTrue(((CheckBox) again.findViewById(R.id.peopleVoiceCheck)).isChecked());
    }

    @Test
    public void tappingAComputerFaceOpensThatSeatsEditorOnceUnlocked() {
        faces()[2].performClick();
        // While locked, a face opens a message naming the unlock score instead of the editor.
        assertTrue(shadowOf((AlertDialog) dialog()).getMessage().toString().contains(String.valueOf(GameRule.gDefinePlayerAutoUnlockScore)));
        button(DialogInterface.BUTTON_POSITIVE);

        AppRun.set(a, "gCurrentScore", GameRule.gDefinePlayerAutoUnlockScore);
        restart();
        faces()[2].performClick();
        Dialog editor = dialog();
        EditText name = editor.findViewById(R.id.peopleName);
        // The default name is the player string followed by the seat number.
        assertEquals(a.getString(R.string.player) + " 2", name.getText().toString());
        name.setText("Bo");
        ((Spinner) editor.findViewById(R.id.peopleVoice)).setSelection(2);
        button(DialogInterface.BUTTON_POSITIVE);
        // names is fetched once here and read again after the reset, so the reset must write into
        // this same array and not replace it.
        String[] names = AppRun.get(a, "gPlayerName");
        assertEquals("Bo", names[2]);
        assertEquals(2, ((int[]) AppRun.get(a, "gPlayerVoiceType"))[2]);

        // The editor's reset gives the seat its first name back.
        faces()[2].performClick();
        button(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(a.getString(R.string.player) + " 2", names[2]);
    }

    @Test
    public void clickAnimationChoiceIsKept() {
        Dialog dialog = row(9);
        assertEquals(a.getString(R.string.menu_click_anim), title(dialog));
        // Item 0 is no animation and item 2 the firework; the row description follows the choice
        // at once.
        pick(((AlertDialog) dialog).getListView(), 0);
        assertEquals(a.getString(R.string.menu_click_anim_none), desc(9));
        pick(((AlertDialog) row(9)).getListView(), 2);
        assertEquals(a.getString(R.string.menu_click_anim_firework), desc(9));
        restart();
        assertEquals(a.getString(R.string.menu_click_anim_firework), desc(9));
    }

    @Test
    public void cardAnimationsToggleAndALockedOneNeedsTheScore() {
        // A settings row of an earlier version may hold zoom still locked.
        ((int[]) AppRun.get(a, "gAnimScaleFlag"))[0] = 0;
        // Row 10's custom view holds the animation list as its first child; each tap toggles one,
        // and positions 0, 1 and 3 are tapped here.
        ListView list = (ListView) ((ViewGroup) row(10).findViewById(android.R.id.custom)).getChildAt(0);
        pick(list, 0); // fade off
        pick(list, 1); // spin off
        pick(list, 3); // zoom: 100 points are not enough
        // Turning a locked animation on opens the prize exchange dialog; with too few points, its
        // OK leaves the animation locked and off.
        assertEquals(a.getString(R.string.label_title_prize_exchange), title(dialog()));
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, ((int[]) AppRun.get(a, "gAnimScaleFlag"))[0]);

        // With the unlock score plus 50, the exchange goes through and costs exactly the unlock
        // score, which leaves 50.
        AppRun.set(a, "gCurrentScore", GameRule.gGeneralUnlockScore + 50);
        pick(list, 3);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(50, (int) AppRun.get(a, "gCurrentScore"));
        // Each name in the description is followed by a space, hence the trailing one.
        String shown = a.getString(R.string.menu_card_anim_move) + " " + a.getString(R.string.menu_card_anim_scale) + " ";
        assertEquals(shown, desc(10));
        restart();
        assertEquals(shown, desc(10));
    }

    @Test
    public void throwSpeedFollowsTheSeekBarSteps() {
        Dialog dialog = row(11);
        SeekBar bar = dialog.findViewById(R.id.seekBar1);
        // Progress 2 is the starting step; the label changes as the bar moves, before OK is
        // pressed.
        assertEquals(2, bar.getProgress());
        bar.setProgress(0);
        assertEquals("0.1 sec", ((TextView) dialog.findViewById(R.id.speedNum)).getText().toString());
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0.1 " + a.getString(R.string.label_speed_second), desc(11));
        dialog = row(11);
        ((SeekBar) dialog.findViewById(R.id.seekBar1)).setProgress(6);
        button(DialogInterface.BUTTON_POSITIVE);
        restart();
        assertEquals(6, ((SeekBar) row(11).findViewById(R.id.seekBar1)).getProgress());
        assertEquals("2.0 " + a.getString(R.string.label_speed_second), desc(11));
    }

    @Test
    public void restartVoteDialogCanBeTurnedOff() {
        row(12);
        // The negative button turns the vote dialog off and the positive one turns it on again,
        // each shown in row 12's description.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(a.getString(R.string.label_restart_dialog_no), desc(12));
        restart();
        assertEquals(a.getString(R.string.label_restart_dialog_no), desc(12));
        row(12);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.label_restart_dialog_yes), desc(12));
    }

    @Test
    public void backgroundChoiceIsShownAndKept() {
        View table = a.findViewById(R.id.mainContent);
        Dialog dialog = row(13);
        assertEquals(a.getString(R.string.menu_change_background), title(dialog));
        // One step forward from the starting background lands on white; from white, two steps back
        // land on black.
        dialog.findViewById(R.id.background_setup_next).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.WHITE, ((ColorDrawable) table.getBackground()).getColor());
        assertEquals(a.getString(R.string.menu_show_background_white), desc(13));
        restart();
        // The restarted activity has a new table view, so it is looked up again instead of reusing
        // table.
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.mainContent).getBackground()).getColor());
        dialog = row(13);
        dialog.findViewById(R.id.background_setup_previous).performClick();
        dialog.findViewById(R.id.background_setup_previous).performClick();
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.BLACK, ((ColorDrawable) a.findViewById(R.id.mainContent).getBackground()).getColor());
    }

    @Test
    public void viewAllAppsOpensTheStoreFromTheRowAndTheMenu() {
        row(14);
        // Row 14 opens no dialog but starts a store search; reading the started activity consumes
        // it, so the one read after the menu item is its own intent.
        Intent fromRow = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, fromRow.getAction());
        assertEquals("market://search?q=studio.norvavel", fromRow.getDataString());
        menuItem(990);
        assertEquals(fromRow.getData(), shadowOf(a.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void throwMethodSlideTurnsOffTapsAndShowsTheHint() {
        ImageView[] cards = AppRun.get(a, "gPage");
        pick(((AlertDialog) menuItem(10)).getListView(), 1);
        // Once sliding is chosen, the card views stop taking clicks and a hint with a finger
        // picture is added as the content's last child.
        assertFalse(cards[0].isClickable());
        ViewGroup content = a.findViewById(android.R.id.content);
        View hint = content.getChildAt(content.getChildCount() - 1);
        assertTrue(hint instanceof LinearLayout);
        assertEquals(R.drawable.slide_finger, shadowOf(((ImageView) ((LinearLayout) hint).getChildAt(0)).getDrawable()).getCreatedFromResId());
        // The hint hides itself within the 2600 ms idled here.
        AppRun.idle(2600);
        assertEquals(View.GONE, hint.getVisibility());

        restart();
        // restart sets the static back to 0 before the new start, so 1 here shows the choice was
        // loaded from the saved settings.
        assertEquals(1, GameRule.gThrowMethod);
        // The restarted activity has new card views, so the array is read again.
        cards = AppRun.get(a, "gPage");
        assertFalse(cards[0].isClickable());
        pick(((AlertDialog) menuItem(10)).getListView(), 0);
        assertTrue(cards[0].isClickable());
    }

    @Test
    public void screenOrientationRebuildsTheTableTurned() {
        int portraitCardWidth = AppRun.get(a, "gPersonCardWidth");
        View oldTable = a.findViewById(R.id.mainContent);
        // Item 20 asks first; its OK turns the screen and rebuilds the table, so both the table
        // view and the card width change.
        Dialog dialog = menuItem(20);
        assertEquals(a.getString(R.string.menu_screen_orientation), title(dialog));
        button(DialogInterface.BUTTON_POSITIVE);
        AppRun.idle(2000);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertNotEquals(oldTable, a.findViewById(R.id.mainContent));
        assertNotEquals(portraitCardWidth, (int) AppRun.get(a, "gPersonCardWidth"));
        restart();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        // A second OK from landscape turns back to portrait with the portrait card width.
        menuItem(20);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(portraitCardWidth, (int) AppRun.get(a, "gPersonCardWidth"));
    }

    /** Bids, then plays a card: whether its throw sounded. */
    private boolean throwSounds() {
        PlayTest.bid(a, 5, 3);
        // Two taps play the user's last card, which needs the tap throw method that restart puts
        // back.
        PlayTest.play(a, ((int[][]) AppRun.get(a, "gPageNum"))[0][12]);
        AppRun.frames(a, 600);
        // The pool is read from the current activity, so after a restart only the new activity's
        // sounds count.
        return shadowOf((SoundPool) AppRun.get(a, "soundPool")).wasResourcePlayed(R.raw.card_throw);
    }

    @Test
    public void aLauncherStartSoundsTheThrowAndAnimatesTheLeaveAndTheNextStartStillSounds() {
        assertTrue(throwSounds());
        mainProgram left = a;
        restart();
        // The activity that left keeps its exit transition, read through the reference saved
        // before the restart.
        assertEquals(R.anim.scale_zoom_alpha_out, shadowOf(left).getPendingTransitionExitAnimationResourceId());
        assertTrue(throwSounds());
    }

    @Test
    public void leavingTheGameStopsItsMusic() {
        assertTrue(MyMusic.mp.isPlaying());
        a.onBackPressed();
        button(DialogInterface.BUTTON_POSITIVE);
        controller.pause().stop().destroy();
        // MyMusic.mp is static; leaving either releases it to null or stops it.
        assertTrue(MyMusic.mp == null || !MyMusic.mp.isPlaying());
    }

    @Test
    public void musicButtonOpensTheTilesTheMusicListAndTheBackgroundDialog() {
        a.findViewById(R.id.fabMusic).performClick();
        AppRun.idle(300);
        Dialog tiles = dialog();
        // The music button opens a dialog of tiles; the music tile opens the music list and the
        // background tile the background dialog.
        assertEquals(a.getString(R.string.func_music_backgroud), title(tiles));
        tiles.findViewById(R.id.music_main_setup).performClick();
        Dialog music = dialog();
        assertEquals(a.getString(R.string.title_change_music), title(music));
        // Choosing item 3 closes the list and starts that music, and both the choice and the
        // playing are back after the restart.
        pick(((AlertDialog) music).getListView(), 3);
        assertFalse(music.isShowing());
        assertTrue(MyMusic.mp.isPlaying());
        restart();
        assertEquals(3, (int) AppRun.get(a, "gMusicType"));
        assertTrue(MyMusic.mp.isPlaying());

        a.findViewById(R.id.fabMusic).performClick();
        AppRun.idle(300);
        dialog().findViewById(R.id.music_main_setup).performClick();
        pick(((AlertDialog) dialog()).getListView(), 0);
        // Item 0 releases the player, which leaves MyMusic.mp null.
        assertNull(MyMusic.mp);
        a.findViewById(R.id.fabMusic).performClick();
        AppRun.idle(300);
        dialog().findViewById(R.id.background_main_setup).performClick();
        assertEquals(a.getString(R.string.menu_change_background), title(dialog()));
    }

    @Test
    public void aiLevelFollowsTheScoreOnlyWhenRaisingIsOn() {
        // At a score of 2500 the level shown is 3; with raising refused by the negative button the
        // AI stays at 1 after a restart, and once raising is accepted it follows the score to 3.
        AppRun.set(a, "gCurrentScore", 2500);
        Dialog dialog = menuItem(40);
        assertEquals(a.getString(R.string.menu_gr_level_up_diff_up), title(dialog));
        button(DialogInterface.BUTTON_NEGATIVE);
        restart();
        assertEquals(1, (int) AppRun.get(a, "gAILevel"));
        assertEquals(3, (int) AppRun.get(a, "gAILevelShow"));
        menuItem(40);
        button(DialogInterface.BUTTON_POSITIVE);
        restart();
        assertEquals(3, (int) AppRun.get(a, "gAILevel"));
    }

    @Test
    public void winnerTransparentCardChoiceIsKept() {
        Dialog dialog = menuItem(50);
        assertEquals(a.getString(R.string.winner_transparent_card), title(dialog));
        // Positive stores 1 and negative stores 0, each read back after a restart.
        button(DialogInterface.BUTTON_POSITIVE);
        restart();
        assertEquals(1, (int) AppRun.get(a, "gWinnerTransparentCard"));
        menuItem(50);
        button(DialogInterface.BUTTON_NEGATIVE);
        restart();
        assertEquals(0, (int) AppRun.get(a, "gWinnerTransparentCard"));
    }

    /** The user's cards as the table shows them, left to right. */
    private int[] hand() {
        ImageView[] cards = AppRun.get(a, "gPage");
        // The user's row is the lowest on the table, so the largest top margin picks out its
        // cards.
        int bottom = 0;
        for (ImageView card : cards) bottom = Math.max(bottom, ((RelativeLayout.LayoutParams) card.getLayoutParams()).topMargin);
        // A TreeMap keyed by left margin orders the row left to right; two cards at the same
        // margin would overwrite each other and fail the size check.
        java.util.TreeMap<Integer, Integer> byLeft = new java.util.TreeMap<>();
        for (ImageView card : cards) {
            RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) card.getLayoutParams();
            // Each view's id is taken as its card number.
            if (place.topMargin == bottom) byLeft.put(place.leftMargin, card.getId());
        }
        assertEquals(13, byLeft.size());
        return byLeft.values().stream().mapToInt(Integer::intValue).toArray();
    }

    /** Cards are suit * 13 + rank, suits clubs, diamonds, hearts, spades; the label lists the suit order; A (rank 0) ends a suit. */
    private void assertSortedAs(int label) {
        // With the spaces dropped, the label's suit symbols sit at indexes 0 to 3 in the label's
        // order.
        String order = a.getString(label).replace(" ", "");
        int[] hand = hand();
        for (int i = 0; i < 12; i++) {
            int card = hand[i], next = hand[i + 1];
            // Ranks 1 to 12 keep their value and the ace becomes 13, so it sorts last in its suit;
            // if the label puts diamonds first, card 14 (diamond 2) keys to 1, card 13 (diamond A)
            // to 13, and the next suit starts at 14.
            int key = order.indexOf("\u2663\u2666\u2665\u2660".charAt(card / 13)) * 13 + (card % 13 == 0 ? 13 : card % 13);
            int nextKey = order.indexOf("\u2663\u2666\u2665\u2660".charAt(next / 13)) * 13 + (next % 13 == 0 ? 13 : next % 13);
            // Keys must rise strictly along the row; on failure the message shows the label and
            // the hand.
            assertTrue(a.getString(label) + ": " + java.util.Arrays.toString(hand), key < nextKey);
        }
    }

    @Test
    public void sortOrderItemLaysTheHandOutInTheChosenSuitOrder() {
        int[] labels = {R.string.label_sort_method_style_1, R.string.label_sort_method_style_2,
                R.string.label_sort_method_style_3, R.string.label_sort_method_style_4};
        assertSortedAs(labels[0]);
        // Styles 1 to 3 are checked in turn through item 30's list; style 0 is the starting order,
        // checked above.
        for (int style : new int[]{1, 2, 3}) {
            Dialog dialog = menuItem(30);
            assertEquals(a.getString(R.string.menu_sort_method), title(dialog));
            ((ListView) dialog.findViewById(R.id.sort_method_style)).setItemChecked(style, true);
            button(DialogInterface.BUTTON_POSITIVE);
            assertSortedAs(labels[style]);
        }
        restart();
        // The last choice, style 3, survives the restart and comes back checked in the dialog.
        assertSortedAs(labels[3]);
        assertEquals(3, ((ListView) menuItem(30).findViewById(R.id.sort_method_style)).getCheckedItemPosition());
    }
}
