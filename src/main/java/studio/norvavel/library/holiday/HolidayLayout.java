/*
 * Chooses which holiday banner to show for a given date. showLayout adds the New Year's Day banner
 * when monthday is 101. It adds the Chinese New Year banner when getToChineseNewYearDays puts
 * today on the holiday or the day before it. The Chinese New Year date comes from a table indexed
 * from 2014.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HolidayLayout {

    /**
     * Each entry is the holiday's month*100+day, starting with 2014 at index 0. All entries are
     * January or February, so a single leading "0" gives a two-digit month.
     */
    private static final int[] CHINESE_NEW_YEAR = new int[] { 131, 219, 208, 128, 216, 205, 125, 212, 201, 122, 210, 129, 217,
            206, 126, 213, 203, 123, 211, 131, 219, 208, 128, 215, 204, 124,
            212, 201, 122, 210, 130, 217, 206, 126, 214, 202, 123, 211, 201,
            219, 208, 128, 215, 204, 124, 212, 202 };

    // 距離該年農曆新年的天數
    public static int getToChineseNewYearDays(int year) {
        String textDate;
        try {
            // Years before 2014 or past the table throw, and the catch returns a count that
            // showLayout doesn't take as the holiday.
            int theDay = CHINESE_NEW_YEAR[year - 2014];
            // For 2014 the entry 131 gives "20140131", which the yyyyMMdd format reads as midnight
            // of that date in the default time zone.
            textDate = year + "0" + theDay;

            SimpleDateFormat df;
            df = new SimpleDateFormat("yyyyMMdd");

            Date newYearDate = df.parse(textDate);
            Date toDayDate = new Date();

            // Floor of elapsed days since that midnight. Any time on the holiday gives 0, the day
            // before gives -1, and dates before the holiday give negative counts.
            return (int) Math.floor((toDayDate.getTime() - newYearDate.getTime())	/ (1000.0 * 60 * 60 * 24)); // 天
        } catch (Exception e) {
            return Integer.MAX_VALUE;
        }
    }

    public static void showLayout(Activity activity, int year, int monthday, int width, int height){
        // Only monthday 101 passes this range.
        if(monthday >= 101 && monthday <= 101){//元旦1月1日
            activity.addContentView(new HappyNewYearLayout(activity, width, height), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        int diff_days = getToChineseNewYearDays(year);
        // Matches the day before the holiday (-1) and the holiday itself (0). Integer.MAX_VALUE
        // from an unknown year never matches.
        if(diff_days >= -1 && diff_days <= 0)
            activity.addContentView(new HappyChineseNewYearLayout(activity, width, height), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
