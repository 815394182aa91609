/*
 * Covers sidebar rows 0 to 7, which change the NT rule and how the cards look. Each test opens a
 * row's dialog through the inherited helpers, makes a choice and checks the cards drawn on the
 * table against PokerCard's statics and bitmaps, then leaves and starts again. Where a lambda is
 * passed to leaveAndRestart, it sets the chosen static to a different value, so the assertions
 * after it show that the stored choice was loaded again. Locked choices are tried with too few
 * points to see the refusal, and custom pictures go through a faked chooser and a real UCrop
 * activity.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;

/** Sidebar rows 0 to 7: each dialog opened from its row, its choices seen on the table and after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SidebarCardDialogsTest extends CardDialogRun {

    private static final int OK = AlertDialog.BUTTON_POSITIVE;
    /**
     * The suit buttons follow the order club, diamond, heart, spade, so a card number divided by
     * 13 picks its suit button.
     */
    private static final int[] SUITS = {R.id.card_style_flower, R.id.card_style_diamond, R.id.card_style_heart, R.id.card_style_spade};
    /**
     * The rank buttons start at the ace, matching a card number modulo 13 where 0 is the ace.
     */
    private static final int[] RANKS = {R.id.card_num_a, R.id.card_num_2, R.id.card_num_3, R.id.card_num_4, R.id.card_num_5,
            R.id.card_num_6, R.id.card_num_7, R.id.card_num_8, R.id.card_num_9, R.id.card_num_10, R.id.card_num_j,
            R.id.card_num_q, R.id.card_num_k};

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /** Visibility of the NT button in the user's bid dialog. */
    private int ntButton() {
        // The bid dialog is opened from the user's bid icon and dismissed again, so the check
        // leaves the table as it was; bid_style4 is the NT button.
        AlertDialog bid = click((View) AppRun.get(a, "gPlayerBidIcon"));
        int visibility = bid.findViewById(R.id.bid_style4).getVisibility();
        bid.dismiss();
        return visibility;
    }

    @Test
    public void gameRuleNtSwitchRestartsTheDeal() {
        assertEquals(View.VISIBLE, ntButton());
        AlertDialog rule = openRow(0);
        // The neutral button shows the rule text over the rule dialog, which stays open.
        AlertDialog text = press(rule, AlertDialog.BUTTON_NEUTRAL);
        assertTrue(message(text).contains("NT"));
        assertTrue(rule.isShowing());
        press(text, OK);
        // Each row is cloned, so a new deal written into the same arrays still shows up as a
        // difference.
        int[][] deal = Arrays.stream((int[][]) AppRun.get(a, "gPageNum")).map(int[]::clone).toArray(int[][]::new);
        ((Switch) rule.findViewById(R.id.switch_support_nt)).setChecked(false);
        // Turning NT off and pressing OK deals again; the 2000 ms idle lets the new deal finish.
        press(rule, OK);
        AppRun.idle(2000);
        assertFalse(Arrays.deepEquals(deal, (int[][]) AppRun.get(a, "gPageNum")));
        assertEquals(View.GONE, ntButton());

        // The lambda is empty, so after the restart only the saved switch state decides the NT
        // button.
        leaveAndRestart(() -> { });
        assertEquals(View.GONE, ntButton());
        rule = openRow(0);
        ((Switch) rule.findViewById(R.id.switch_support_nt)).setChecked(true);
        press(rule, OK);
        AppRun.idle(2000);
        assertEquals(View.VISIBLE, ntButton());
    }

    @Test
    public void cardResolutionRedrawsTheCards() {
        AlertDialog dialog = openRow(1);
        Bitmap high = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.resolutionHighImage)).getDrawable()).getBitmap();
        Bitmap low = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.resolutionLowImage)).getDrawable()).getBitmap();
        assertEquals(2 * low.getWidth(), high.getWidth());
        click(dialog.findViewById(R.id.resolutionLow));
        // Low resolution draws cards at the file width and high resolution at twice that.
        assertEquals(PokerCard.gActualFileWidth, shown(0).getWidth());
        click(openRow(1).findViewById(R.id.resolutionHigh));
        assertEquals(2 * PokerCard.gActualFileWidth, shown(0).getWidth());
        click(openRow(1).findViewById(R.id.resolutionLow));

        // The lambda forces the high flag, so the low width after the restart comes from the
        // stored choice.
        leaveAndRestart(() -> PokerCard.gCardHighResolutionFlag = true);
        assertEquals(PokerCard.gActualFileWidth, shown(0).getWidth());
    }

    @Test
    public void cardTypeChangesTheBacks() {
        // The flag is cleared before the dialog opens; item 8 is then refused with a 600 point
        // message, while items 1 and 2 are not.
        PokerCard.gCardTypeEarthFlag[0] = 0;
        choose(openRow(3), 1);
        // Choice 1 draws backs from background bitmap 0 and choice 2 from bitmap 1, so the type in
        // use is the choice minus one.
        assertTrue(shown(1).sameAs(PokerCard.getPokerCardBackgroundBitmap(a, 0)));
        choose(openRow(3), 2);
        assertTrue(shown(2).sameAs(PokerCard.getPokerCardBackgroundBitmap(a, 1)));
        assertFalse(shown(2).sameAs(PokerCard.getPokerCardBackgroundBitmap(a, 0)));
        AlertDialog refused = choose(openRow(3), 8);
        assertTrue(message(refused).contains("600"));
        press(refused, OK);
        // After the refusal, the type stays at choice 2's value, 1.
        assertEquals(1, PokerCard.gUserCardType);

        leaveAndRestart(() -> PokerCard.gUserChooseCardType = 0);
        // The dialog choice, 2, comes back in place of the 0 the lambda set.
        assertEquals(2, PokerCard.gUserChooseCardType);
        assertTrue(shown(3).sameAs(PokerCard.getPokerCardBackgroundBitmap(a, 1)));
    }

    private Uri picture(int color) throws Exception {
        Bitmap made = Bitmap.createBitmap(300, 440, Bitmap.Config.ARGB_8888);
        made.eraseColor(color);
        // The file name carries the colour in hex, so each colour gets its own file.
        File file = new File(a.getCacheDir(), "picture" + Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            made.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the image chooser with a picture of one colour, runs the crop and hands its result back. */
    private AlertDialog pickAndCrop(int color) throws Exception {
        IntentForResult chooser, crop;
        // Started activities are taken until request code 1, the image chooser, skipping any
        // queued before it; the crop request is found the same way.
        do chooser = shadowOf(a).getNextStartedActivityForResult(); while (chooser.requestCode != 1);
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picture(color)));
        do crop = shadowOf(a).getNextStartedActivityForResult(); while (crop.requestCode != UCrop.REQUEST_CROP);
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        AppRun.idle(300);
        // The dialog the crop result leads to is returned, so the caller can go on in it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static boolean near(int pixel, int color) {
        // The channel differences must sum to less than 60 to allow for compression; for example
        // (250, 5, 0) against red gives 5 + 5 + 0 = 10 and passes.
        return Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                + Math.abs(Color.blue(pixel) - Color.blue(color)) < 60;
    }

    /** Face-up cards carry the front picture, face-down ones the back picture. */
    private void assertCustomCards(int front, int back) {
        Bitmap up = shown(0), down = shown(1);
        // The front is sampled near its lower right corner and the back at its centre.
        assertTrue(near(up.getPixel(up.getWidth() * 9 / 10, up.getHeight() * 9 / 10), front));
        assertTrue(near(down.getPixel(down.getWidth() / 2, down.getHeight() / 2), back));
    }

    @Test
    public void customPictureIsUnlockedCroppedAndKept() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The custom row is refused until the score reaches 6000.
        AlertDialog refused = openRow(2);
        assertTrue(message(refused).contains("6000"));
        press(refused, OK);
        AppRun.set(a, "gCurrentScore", 6000);
        press(openRow(2), OK);
        // OK spends the 6000, which leaves a score of 0 in the title.
        assertTrue(a.getTitle().toString().startsWith(a.getString(R.string.label_title_score) + "0"));

        AlertDialog define = pickAndCrop(Color.RED);
        click(define.findViewById(R.id.poker_pic_background));
        // The editor's background button runs a second chooser and crop for the back picture.
        pickAndCrop(Color.BLUE);
        assertEquals(25, PokerCard.gUserChooseCardType);
        assertCustomCards(Color.RED, Color.BLUE);

        // The lambda wipes the choice and both cached bitmaps, so the red front and blue back
        // after the restart are read from storage.
        leaveAndRestart(() -> {
            PokerCard.gUserChooseCardType = 0;
            PokerCard.gCustomFileBitmap = PokerCard.gCardBackgroundBitmap = null;
        });
        assertEquals(1, PokerCard.gCardTypeCustomFlag[0]);
        assertCustomCards(Color.RED, Color.BLUE);
    }

    @Test
    public void storedPicturesAreAddedPickedDeletedAndLimited() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A second handle on the activity's preference database stores a picture with sequence 1
        // before the dialog runs.
        dbPreferenceAdapter db = new dbPreferenceAdapter(a, AppRun.get(a, "gPreferenceDB"), null, AppRun.get(a, "gVersion"));
        Bitmap picture = Bitmap.createBitmap(30, 44, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        db.insertCutomPic(1, picture);
        // With the unlock flag set directly, row 2 opens the picture list instead of the refusal.
        PokerCard.gCardTypeCustomFlag[0] = 1;

        // A new one without a back picture: the front serves as the back.
        choose(openRow(2), 0);
        press(pickAndCrop(Color.GREEN), OK);
        // The new picture takes the sequence after the stored 1, and with no back picture both
        // faces show green.
        assertEquals(2, PokerCard.gCustomFileSeq);
        assertCustomCards(Color.GREEN, Color.GREEN);
        AlertDialog list = openRow(2);
        // There are three rows: position 0, which starts a new picture, and the two stored
        // pictures.
        assertEquals(3, list.getListView().getAdapter().getCount());
        choose(list, 1);
        assertEquals(1, PokerCard.gCustomFileSeq);
        assertCustomCards(Color.BLUE, Color.BLUE);
        list = openRow(2);
        // Deleting the entry at position 2 leaves a single stored row in the table.
        click(list.getListView().getChildAt(2).findViewById(R.id.iconListButtonWithDelete));
        assertEquals(2, list.getListView().getAdapter().getCount());
        try (Cursor stored = db.select("select pic_seq from preferenceSetupCustomPic")) {
            assertEquals(1, stored.getCount());
        }
        list.dismiss();

        // Sequences 3 to 101 add 99 pictures to the one left, 100 stored in all, and at that count
        // a new one is refused.
        for (int seq = 3; seq <= 101; seq++) db.insertCutomPic(seq, picture);
        db.close();
        AlertDialog limit = choose(openRow(2), 0);
        assertEquals(a.getString(R.string.message_free_custom_limit), message(limit));
    }

    @Test
    public void cardStyleRedrawsTheFaces() {
        // With the first flag entry cleared, style 3 is refused with a 600 point message.
        PokerCard.gCardStyleFireFlag[0] = 0;
        choose(openRow(4), 1);
        // Choice 1 is drawn as style 0 and choice 2 as style 1, with the number set and front
        // canvas kept at the user's current values.
        assertTrue(drawnAs(0, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
        choose(openRow(4), 2);
        assertTrue(drawnAs(1, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
        assertFalse(drawnAs(0, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
        AlertDialog refused = choose(openRow(4), 3);
        assertTrue(message(refused).contains("600"));
        press(refused, OK);
        assertEquals(1, PokerCard.gUserCardStyle);

        // The stored choice, 2, comes back in place of the 0 the lambda set.
        leaveAndRestart(() -> PokerCard.gUserChooseCardStyle = 0);
        assertEquals(2, PokerCard.gUserChooseCardStyle);
        assertTrue(drawnAs(1, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
    }

    @Test
    public void cardNumbersRedrawTheFaces() {
        PokerCard.gCardNumBlackFlag[0] = 0;
        choose(openRow(5), 1);
        // Choice n draws number set n - 1, so choice 9 gives set 8; choice 10 is refused.
        assertTrue(drawnAs(PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas));
        choose(openRow(5), 9);
        assertTrue(drawnAs(PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas));
        assertFalse(drawnAs(PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas));
        AlertDialog refused = choose(openRow(5), 10);
        assertTrue(message(refused).contains("600"));
        press(refused, OK);
        assertEquals(8, PokerCard.gUserCardNum);

        leaveAndRestart(() -> PokerCard.gUserChooseCardNum = 0);
        assertEquals(9, PokerCard.gUserChooseCardNum);
        assertTrue(drawnAs(PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas));
    }

    @Test
    public void cardEffectIsBoughtShownAndStoredPerCard() throws Exception {
        AppRun.set(a, "gCurrentScore", 200);
        // k is the user's first card; its buttons are SUITS[k / 13] and RANKS[k % 13], so card 14
        // would pick diamonds and the 2.
        int k = ((int[][]) AppRun.get(a, "gPageNum"))[0][0];
        AlertDialog dialog = openRow(6);
        click(dialog.findViewById(SUITS[k / 13]));
        click(dialog.findViewById(RANKS[k % 13]));
        GridView grid = dialog.findViewById(R.id.card_effect_grid);
        // Grid child 1 is effect 1; OK asks for confirmation and the second OK buys it.
        click(grid.getChildAt(1));
        press(press(dialog, OK), OK);
        assertEquals(1, PokerCard.gUserChooseCardEffect[k]);
        // Effect 1 took 100 of the 200 points.
        assertTrue(a.getTitle().toString().startsWith(a.getString(R.string.label_title_score) + "100"));
        assertTrue(showsGif(card(0, 0)));
        click(grid.getChildAt(2));
        press(press(dialog, OK), OK);
        assertEquals(2, PokerCard.gUserChooseCardEffect[k]);
        click(grid.getChildAt(3));
        // Effect 3 is refused, and closing the dialog with the negative button leaves effect 2 on
        // the card.
        AlertDialog refused = press(dialog, OK);
        assertEquals(a.getString(R.string.message_card_effect_apply_not_enough, 1, 100, 0, 100), message(refused));
        press(refused, OK);
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, PokerCard.gUserChooseCardEffect[k]);

        leaveAndRestart(() -> PokerCard.gUserChooseCardEffect[k] = 0);
        // The effect is stored per card and comes back for k after the restart.
        assertEquals(2, PokerCard.gUserChooseCardEffect[k]);
        dialog = openRow(6);
        click(dialog.findViewById(RANKS[k % 13]));
        // Once k's rank is picked, the dialog's suit button for k shows the stored effect.
        assertTrue(showsGif((ImageView) dialog.findViewById(SUITS[k / 13])));
    }

    @Test
    public void frontCanvasRedrawsTheFaces() {
        Bitmap before = shown(0);
        choose(openRow(7), 1);
        // Each change draws new bitmaps, so the shown bitmap is a different object.
        assertNotSame(before, shown(0));
        // Choice 1 is canvas 0 and choice 2 is canvas 1.
        assertTrue(drawnAs(PokerCard.gUserCardStyle, PokerCard.gUserCardNum, 0));
        before = shown(0);
        choose(openRow(7), 2);
        assertNotSame(before, shown(0));
        assertEquals(1, PokerCard.gUserFrontCanvas);
        assertTrue(drawnAs(PokerCard.gUserCardStyle, PokerCard.gUserCardNum, 1));

        leaveAndRestart(() -> PokerCard.gUserChooseFrontCanvas = 1);
        assertEquals(1, PokerCard.gUserFrontCanvas);
        ListView sidebar = a.findViewById(R.id.slideMenuList);
        // A freshly built row view gives row 7's current description.
        TextView row = sidebar.getAdapter().getView(7, null, sidebar).findViewById(R.id.sidebarlistTextDesc);
        assertEquals(a.getString(R.string.menu_card_front_number), row.getText().toString());
    }
}
