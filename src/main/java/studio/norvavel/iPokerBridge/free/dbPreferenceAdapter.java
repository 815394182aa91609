/*
 * Keeps the app's settings in SQLite, in three tables: the main settings, per-card effects, and
 * custom pictures stored as PNG bytes. Settings are passed as positional values; preferenceValues
 * pairs the i-th value with the i-th name in PREFERENCE_COLUMNS, so callers must keep that order.
 * Each method opens the database through getWritableDatabase on the spot, and no state is kept
 * between calls apart from what the helper holds.
 */
package studio.norvavel.iPokerBridge.free;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

/**
 * The settings database: preferenceSetup holds every setting in one row, pokerEffectSetup one
 * row per card, and preferenceSetupCustomPic the custom pictures as PNG bytes.
 */
public class dbPreferenceAdapter extends SQLiteOpenHelper {
	/**
	 * Columns of preferenceSetup, in the order insert and update take their values.
	 */
	private static final String[] PREFERENCE_COLUMNS = {
		"time integer", "get_admob_date text", "admob_keyword text", "card_type integer",
		"background_type integer", "screen_orientation integer", "background_type2 integer",
		"background_alpha integer", "background_alpha_mark_color integer", "card_style integer",
		"card_front_canvas integer", "card_num integer", "music_type integer", "sound_enable integer",
		"switch_animator integer", "ads_cover_type integer", "is_score integer", "max_score integer",
		"current_score integer", "anim_alpha integer", "anim_move_unlock integer", "anim_move integer",
		"anim_rotate_unlock integer", "anim_rotate integer", "anim_scale_unlock integer", "anim_scale integer",
		"anim_bounce_unlock integer", "anim_bounce integer", "card_resolution integer",
		"card_type_newyear_unlock integer", "card_type_sea_unlock integer", "card_type_snow_unlock integer",
		"card_type_earth_unlock integer", "card_type_galaxy_unlock integer", "card_type_flower_unlock integer",
		"card_type_sunflower_unlock integer", "card_type_dandelion_unlock integer",
		"card_type_waterdroplet_unlock integer", "card_type_night_unlock integer",
		"card_type_light1_unlock integer", "card_type_light2_unlock integer", "card_type_taipei101_unlock integer",
		"card_type_tower_unlock integer", "card_type_balloon_unlock integer", "card_type_hot_balloon_unlock integer",
		"card_type_beach_wave_unlock integer", "card_type_dubai1_unlock integer", "card_type_dubai2_unlock integer",
		"card_type_dubai3_unlock integer", "card_type_custom_unlock integer", "card_type_custom_pic_seq integer",
		"card_style_fire_unlock integer", "card_style_snow_unlock integer", "card_style_marble_unlock integer",
		"card_style_paper_unlock integer", "card_style_metal_unlock integer", "card_style_big_flat_unlock integer",
		"card_style_light_unlock integer", "card_style_big_light_unlock integer", "card_style_bubble_unlock integer",
		"card_style_inlay_unlock integer", "card_style_small_inlay_unlock integer",
		"card_style_small_light_unlock integer", "card_style_beauty1_unlock integer",
		"card_style_beauty2_unlock integer", "card_style_beauty_big1_unlock integer",
		"card_style_beauty_big2_unlock integer", "card_num_blue_light_roman_unlock integer",
		"card_num_pink_light_roman_unlock integer", "card_num_blue_light_bitmap_unlock integer",
		"card_num_pink_light_bitmap_unlock integer", "card_num_blue_light_candy_unlock integer",
		"card_num_pink_light_candy_unlock integer", "card_num_blue_light_sugar_unlock integer",
		"card_num_pink_light_sugar_unlock integer", "card_num_black_unlock integer",
		"card_num_blue_light_unlock integer", "card_num_pink_light_unlock integer",
		"card_num_red_light_unlock integer", "card_num_green_light_unlock integer",
		"card_num_blank_yellow_light_unlock integer", "card_num_black_cyan_light_unlock integer",
		"card_num_blank_green_light_unlock integer", "card_num_blue_pink_light_unlock integer",
		"card_num_blue_red_light_unlock integer", "card_num_blue_pink_roman_unlock integer",
		"card_num_blue_pink_candy_unlock integer", "card_num_blue_pink_sugar_unlock integer",
		"card_num_blue_pink_bitmap_unlock integer", "card_num_black_red_light_unlock integer",
		"card_num_white_unlock integer", "player1_name text", "player2_name text", "player3_name text",
		"player0_voice integer", "player1_voice integer", "player2_voice integer", "player3_voice integer",
		"player_voice_flag integer", "winner_transparent_card integer", "throw_method integer",
		"sort_method_style integer", "click_anim_type integer", "throw_speed integer", "level_up_diff_up integer",
		"snow_enable integer", "snow_auto_start_year integer", "chinese_new_year_auto_start_year integer",
		"vote_dialog_status integer", "ads_not_show_score integer", "ads_interstitial_show integer",
		"old_files_to_blob_save integer", "unlock_general_score integer", "unlock_define_pic_score integer",
		"unlock_define_user_score integer", "bid_style_support_nt integer"
	};

	/**
	 * The version is the app's versionCode, as onUpgrade notes, so a new release calls onUpgrade,
	 * which leaves the tables untouched.
	 */
	public dbPreferenceAdapter(Context context, String name, CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each entry is already a "name type" pair, so joining them gives the full column list,
		// e.g. "time integer, get_admob_date text, ...". The table has no key, so nothing stops a
		// second insert from adding a second row.
		db.execSQL("create table preferenceSetup (" + TextUtils.join(", ", PREFERENCE_COLUMNS) + ")");
		// The primary key on poker_card_num is what lets writePokerEffectSetup replace a card's
		// row instead of adding another.
		db.execSQL("create table pokerEffectSetup (poker_card_num integer primary key, poker_effect integer, poker_effect_scale integer)");
		// pic_seq has no key, so inserting the same seq twice leaves two rows that a where clause
		// on pic_seq matches together.
		db.execSQL("create table preferenceSetupCustomPic (pic_seq integer, pic_image blob, pic_image2 blob)");
	}

	/**
	 * The version is the app's versionCode. The tables are the same in every version, so the stored
	 * data stays as it is.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor select(String sql) {
		// The SQL runs exactly as given, with no bound arguments, and the cursor comes back open
		// for the caller.
		return getWritableDatabase().rawQuery(sql, null);
	}

	public void insert(Object... values) {
		// Values fill columns from the first one onward; columns past the last value given are
		// stored as NULL, and more values than columns throw in preferenceValues.
		getWritableDatabase().insert("preferenceSetup", null, preferenceValues(values));
	}

	/**
	 * An empty where clause updates every row.
	 */
	public void update(String where, Object... values) {
		// Only the first values.length columns change, so changing a later column means passing
		// every column before it too. A null where clause also matches every row.
		getWritableDatabase().update("preferenceSetup", preferenceValues(values), where, null);
	}

	/**
	 * The picture becomes the front (pic_image); the back (pic_image2) stays empty.
	 */
	public void insertCutomPic(int seq, Bitmap bitmap) {
		ContentValues values = new ContentValues();
		values.put("pic_seq", seq);
		// Only the front column is set here; pic_image2 gets NULL.
		values.put("pic_image", bitmapToBytes(bitmap));
		getWritableDatabase().insert("preferenceSetupCustomPic", null, values);
	}

	/**
	 * A null picture leaves its column as it is.
	 */
	public void updateCutomPic(String where, Bitmap front, Bitmap back) {
		ContentValues values = new ContentValues();
		if (front != null) values.put("pic_image", bitmapToBytes(front));
		if (back != null) values.put("pic_image2", bitmapToBytes(back));
		// If both pictures are null the ContentValues is empty, and SQLiteDatabase.update throws
		// IllegalArgumentException on empty values.
		getWritableDatabase().update("preferenceSetupCustomPic", values, where, null);
	}

	public void deleteCutomPic(String where) {
		// A null where clause deletes every picture row.
		getWritableDatabase().delete("preferenceSetupCustomPic", where, null);
	}

	/**
	 * Replaces the card's row, so each card keeps one.
	 */
	public void writePokerEffectSetup(int card, int effect, int align) {
		ContentValues values = new ContentValues();
		values.put("poker_card_num", card);
		values.put("poker_effect", effect);
		values.put("poker_effect_scale", align);
		// CONFLICT_REPLACE deletes the row with the same poker_card_num before inserting, so the
		// card's old effect is gone rather than merged. align is stored in poker_effect_scale.
		getWritableDatabase().insertWithOnConflict("pokerEffectSetup", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private ContentValues preferenceValues(Object[] values) {
		ContentValues contentValues = new ContentValues();
		for (int i = 0; i < values.length; i++) {
			// The column name is the text before the first space, e.g. "card_type integer" gives
			// "card_type".
			String column = PREFERENCE_COLUMNS[i].substring(0, PREFERENCE_COLUMNS[i].indexOf(' '));
			// Anything that is not an Integer is cast to String: a null stores NULL, but a Long or
			// Boolean throws ClassCastException.
			if (values[i] instanceof Integer) contentValues.put(column, (Integer) values[i]);
			else contentValues.put(column, (String) values[i]);
		}
		return contentValues;
	}

	private static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless and the encoder ignores the quality argument, so the stored bytes keep
		// every pixel and the alpha channel.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		return stream.toByteArray();
	}
}
