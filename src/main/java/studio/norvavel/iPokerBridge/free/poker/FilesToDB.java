/*
 * Reconciles custom pictures stored in the preference database with the ".jpg" files in the
 * default "iCan" folder. Each pic_seq row whose file is missing or fails to decode is deleted, and
 * every other row is refreshed with the decoded bitmap. Then the fixed files Player0 to Player2
 * are decoded and inserted under ids -11 to -13. One adapter is opened at the start and closed
 * only after all inserts.
 */
package studio.norvavel.iPokerBridge.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import studio.norvavel.iPokerBridge.free.dbPreferenceAdapter;
import studio.norvavel.library.file.FileInfo;

public class FilesToDB {
	private Context gContext;
	private String gPreferenceDB;
	private int gVersion;
	private String gDefaultPath;
	
	public FilesToDB(Context context, String preferenceDB, int version) {
		gContext =context;
		gPreferenceDB = preferenceDB;
		gVersion =version;
		gDefaultPath =FileInfo.getDefaultPath("iCan");
	}
	
	public void LoadFilesToBlobAndSave() {
		dbPreferenceAdapter preferenceAdapter =new dbPreferenceAdapter(gContext, gPreferenceDB, null, gVersion);
		Cursor cursor = preferenceAdapter.select("select pic_seq  from preferenceSetupCustomPic order by pic_seq desc");
		int picSeq =0;
		File pictureFile;
		
		if (cursor.getCount() >0) {
			// The do-while runs its body for the row moveToFirst selected before advancing, so the
			// first row is not skipped.
			cursor.moveToFirst();
			if (cursor != null) {
				do {
					picSeq =cursor.getInt(cursor.getColumnIndex("pic_seq"));

					// For example, pic_seq 5 maps to ".pokerSeven5.jpg" in the default folder.
					pictureFile =new File(gDefaultPath, GameRule.photoCutPrefix+picSeq+".jpg");

					if (!pictureFile.exists()) {
						preferenceAdapter.deleteCutomPic("pic_seq = "+picSeq);
					} else {
						Bitmap bitmap =null;
						try {
							// decodeFile returns null for unreadable images, so a corrupt file
							// takes the same delete path as a missing one.
							bitmap = BitmapFactory.decodeFile(gDefaultPath + "/"+GameRule.photoCutPrefix+picSeq+".jpg");
						} catch (Exception e) {}
						if (bitmap ==null) {
							preferenceAdapter.deleteCutomPic("pic_seq = "+picSeq);
						} else {
							preferenceAdapter.updateCutomPic("pic_seq = "+picSeq, bitmap, null);
						}
					}
				} while (cursor.moveToNext());
			}
		}
		
		cursor.close();

		// Each PlayerN file maps to id -(11+N): Player0 is fetched with number 1 and stored as
		// -11.
		if (new File(gDefaultPath+"/"+GameRule.photoCutPrefix+"Player0.jpg").exists()) {
			Bitmap pictureBitmap = getComputerPlayerCustomImage(1);
			
			if (pictureBitmap !=null) {
				preferenceAdapter.insertCutomPic(-11, pictureBitmap);
			}
		}
		
		if (new File(gDefaultPath+"/"+GameRule.photoCutPrefix+"Player1.jpg").exists()) {
			Bitmap pictureBitmap = getComputerPlayerCustomImage(2);
			
			if (pictureBitmap !=null) {
				preferenceAdapter.insertCutomPic(-12, pictureBitmap);
			}
		}
		
		if (new File(gDefaultPath+"/"+GameRule.photoCutPrefix+"Player2.jpg").exists()) {
			Bitmap pictureBitmap = getComputerPlayerCustomImage(3);
			
			if (pictureBitmap !=null) {
				preferenceAdapter.insertCutomPic(-13, pictureBitmap);
			}
		}
		
		preferenceAdapter.close();
	}
	
	/**
	 * number is one-based and maps to Player(number-1).jpg; the result is null when decoding fails
	 * or throws.
	 */
	private Bitmap getComputerPlayerCustomImage(int number) {
		Bitmap bitmap =null;
		try {
			bitmap = BitmapFactory.decodeFile(gDefaultPath + "/"+GameRule.photoCutPrefix+"Player"+(number-1)+".jpg");
		} catch (Exception e) {}
		
		return bitmap;
	}
}
