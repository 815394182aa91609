/*
 * Checks that dbPreferenceAdapter stores and reads back the app's settings, custom card pictures
 * and per-card effects. It works against the database named DB, reopening the adapter where a test
 * needs values to come from storage. READ names the column read at each position of the values
 * array that settings builds. save repeats the app's insert-or-update step, so one row of settings
 * is kept. The last test opens the same database at version 2 after writing at version 1, and
 * checks that each table still holds its row.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class dbPreferenceAdapterTest {
    /**
     * Every adapter in these tests opens this database, with a null factory.
     */
    private static final String DB = "appowner_iPokerBridge";

    /** The columns readPreference reads, at the position savePreference passes their value ("-": never read). */
    private static final String[] READ = ("time get_admob_date - card_type - screen_orientation - background_alpha - "
            + "card_style card_front_canvas card_num - - - - is_score max_score current_score anim_alpha "
            + "anim_move_unlock anim_move anim_rotate_unlock anim_rotate anim_scale_unlock anim_scale "
            + "anim_bounce_unlock anim_bounce card_resolution card_type_newyear_unlock card_type_sea_unlock "
            + "card_type_snow_unlock card_type_earth_unlock card_type_galaxy_unlock card_type_flower_unlock "
            + "card_type_sunflower_unlock card_type_dandelion_unlock card_type_waterdroplet_unlock "
            + "card_type_night_unlock card_type_light1_unlock card_type_light2_unlock card_type_taipei101_unlock "
            + "card_type_tower_unlock card_type_balloon_unlock card_type_hot_balloon_unlock "
            + "card_type_beach_wave_unlock card_type_dubai1_unlock card_type_dubai2_unlock card_type_dubai3_unlock "
            + "card_type_custom_unlock card_type_custom_pic_seq card_style_fire_unlock card_style_snow_unlock "
            + "card_style_marble_unlock card_style_paper_unlock card_style_metal_unlock card_style_big_flat_unlock "
            + "card_style_light_unlock card_style_big_light_unlock card_style_bubble_unlock card_style_inlay_unlock "
            + "card_style_small_inlay_unlock card_style_small_light_unlock card_style_beauty1_unlock "
            + "card_style_beauty2_unlock card_style_beauty_big1_unlock card_style_beauty_big2_unlock "
            + "card_num_blue_light_roman_unlock card_num_pink_light_roman_unlock card_num_blue_light_bitmap_unlock "
            + "card_num_pink_light_bitmap_unlock card_num_blue_light_candy_unlock card_num_pink_light_candy_unlock "
            + "card_num_blue_light_sugar_unlock card_num_pink_light_sugar_unlock card_num_black_unlock "
            + "card_num_blue_light_unlock card_num_pink_light_unlock card_num_red_light_unlock "
            + "card_num_green_light_unlock card_num_blank_yellow_light_unlock card_num_black_cyan_light_unlock "
            + "card_num_blank_green_light_unlock card_num_blue_pink_light_unlock card_num_blue_red_light_unlock "
            + "card_num_blue_pink_roman_unlock card_num_blue_pink_candy_unlock card_num_blue_pink_sugar_unlock "
            + "card_num_blue_pink_bitmap_unlock card_num_black_red_light_unlock card_num_white_unlock player1_name "
            + "player2_name player3_name player0_voice player1_voice player2_voice player3_voice - "
            + "winner_transparent_card throw_method sort_method_style click_anim_type throw_speed level_up_diff_up "
            + "- - - vote_dialog_status ads_not_show_score ads_interstitial_show old_files_to_blob_save "
            + "unlock_general_score unlock_define_pic_score unlock_define_user_score bid_style_support_nt").split(" ");

    private final Context context = RuntimeEnvironment.getApplication();

    /** The values as savePreference passes them: text at positions 2, 3 and 92 to 94, numbers elsewhere. */
    private static Object[] settings(int base) {
        // The index is zero-based, so the javadoc's positions 2, 3 and 92 to 94 are indexes 1, 2
        // and 91 to 93. Each value is base + index, so a value stored in the wrong column shows up
        // as a mismatch. For example, base 1000 gives "v1001" at index 1 and 1000 at index 0.
        Object[] values = new Object[READ.length];
        for (int i = 0; i < values.length; i++) {
            boolean text = i == 1 || i == 2 || (i >= 91 && i <= 93);
            values[i] = text ? "v" + (base + i) : (Object) (base + i);
        }
        return values;
    }

    /** savePreference: insert into an empty table, update("") once it holds a row. */
    private void save(dbPreferenceAdapter adapter, Object[] values) {
        // The row count alone decides between inserting and updating.
        Cursor mCursor = adapter.select("select * from preferenceSetup");
        if (mCursor.getCount() == 0) adapter.insert(values);
        else adapter.update("", values);
        mCursor.close();
    }

    private int count(dbPreferenceAdapter adapter, String sql) {
        Cursor cursor = adapter.select(sql);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void savedSettingsLoadBack() {
        dbPreferenceAdapter saving = new dbPreferenceAdapter(context, DB, null, 1);
        // The first save inserts the values from base 0, and the second overwrites them with the
        // values from base 1000.
        save(saving, settings(0));
        save(saving, settings(1000));
        saving.close();

        // A new adapter makes the values come from the stored database.
        dbPreferenceAdapter loading = new dbPreferenceAdapter(context, DB, null, 1);
        Cursor curPreference = loading.select("select * from preferenceSetup");
        // One row means the second save updated rather than inserted.
        assertEquals(1, curPreference.getCount());
        curPreference.moveToFirst();
        Object[] saved = settings(1000);
        for (int i = 0; i < READ.length; i++) {
            if (READ[i].equals("-")) continue;
            int column = curPreference.getColumnIndexOrThrow(READ[i]);
            // Each column is read with the type its value was saved with, so text and number
            // columns are both compared exactly.
            Object loaded = saved[i] instanceof String ? curPreference.getString(column) : (Object) curPreference.getInt(column);
            // The column name is the failure message, which points at the field that did not
            // round-trip.
            assertEquals(READ[i], saved[i], loaded);
        }
        curPreference.close();
        loading.close();
    }

    @Test
    public void customPictureKeepsTheSideNotUpdatedAndIsDeleted() {
        dbPreferenceAdapter adapter = new dbPreferenceAdapter(context, DB, null, 1);
        // Inserts picture 3 with a 4 × 3 first image.
        adapter.insertCutomPic(3, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        // Updates with a null first image and a 2 × 5 second image. The first image stays 4 wide,
        // and the second becomes the new one.
        adapter.updateCutomPic("pic_seq = 3", null, Bitmap.createBitmap(2, 5, Bitmap.Config.ARGB_8888));

        Cursor cursor = adapter.select("select pic_seq, pic_image, pic_image2  from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc");
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        byte[] front = cursor.getBlob(cursor.getColumnIndex("pic_image"));
        byte[] back = cursor.getBlob(cursor.getColumnIndex("pic_image2"));
        cursor.close();
        assertEquals(4, BitmapFactory.decodeByteArray(front, 0, front.length).getWidth());
        assertEquals(5, BitmapFactory.decodeByteArray(back, 0, back.length).getHeight());

        // An insert writes only the first image, so pic_image2 reads back null.
        adapter.insertCutomPic(-11, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        cursor = adapter.select("select pic_image2 from preferenceSetupCustomPic where pic_seq = -11");
        cursor.moveToFirst();
        assertNull(cursor.getBlob(0));
        cursor.close();

        // Deleting picture 3 leaves only the row for -11.
        adapter.deleteCutomPic("pic_seq = 3");
        cursor = adapter.select("select count(*) cnt from preferenceSetupCustomPic");
        cursor.moveToFirst();
        assertEquals(1, cursor.getInt(cursor.getColumnIndexOrThrow("cnt")));
        cursor.close();
        adapter.close();
    }

    @Test
    public void effectTableKeepsOneRowPerCard() {
        dbPreferenceAdapter adapter = new dbPreferenceAdapter(context, DB, null, 1);
        // Two writes for card 13 keep one row with the later values, effect 5 and scale 0, while
        // card 40 gets a row of its own.
        adapter.writePokerEffectSetup(13, 2, 1);
        adapter.writePokerEffectSetup(13, 5, 0);
        adapter.writePokerEffectSetup(40, 1, 1);

        Cursor curPreference = adapter.select("select * from pokerEffectSetup where poker_card_num = 13");
        assertEquals(1, curPreference.getCount());
        curPreference.moveToFirst();
        assertEquals(5, curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect")));
        assertEquals(0, curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect_scale")));
        curPreference.close();
        assertEquals(2, count(adapter, "select * from pokerEffectSetup"));
        adapter.close();
    }

    @Test
    public void upgradeKeepsTheData() {
        dbPreferenceAdapter adapter = new dbPreferenceAdapter(context, DB, null, 1);
        save(adapter, settings(0));
        adapter.insertCutomPic(1, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        adapter.writePokerEffectSetup(0, 1, 1);
        adapter.close();

        // Opening at version 2 over a version 1 database must keep the one row written to each of
        // the three tables.
        adapter = new dbPreferenceAdapter(context, DB, null, 2);
        assertEquals(1, count(adapter, "select * from preferenceSetup"));
        assertEquals(1, count(adapter, "select pic_seq  from preferenceSetupCustomPic order by pic_seq desc"));
        assertEquals(1, count(adapter, "select * from pokerEffectSetup"));
        adapter.close();
    }
}
