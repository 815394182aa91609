/*
 * Static helpers for working with files on Android: they pull a lowercase extension from a path
 * and map it to a MIME type, check extensions against small lists of playable audio and video
 * formats, find storage directories and SD card paths, read an APK's icon, and open an image
 * picker. getFileType builds on getFileSubName. The storage lookups depend on the state reported
 * by Environment at the time of the call. No state is kept between calls.
 */
package studio.norvavel.library.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileInfo {

    /**
     * 取得檔案副檔名
     * @param file 檔案路徑
     * @return 副檔名
     */
    public static String getFileSubName(String file){
        // Takes the text after the last dot, so "clip.MP4" gives "mp4". With no dot, lastIndexOf
        // is -1, so the index becomes 0 and the whole lowercased name comes back, e.g. "readme".
        String str = file.toLowerCase().substring(file.lastIndexOf(".") + 1);
        if(str == null)
            return "";
        else
            return str;
    }

    /**
     * 取的檔案類型資訊
     * @param file 檔案路徑
     * @return 檔案資訊
     */
    public static String getFileType(String file){
        String type;

        String sub = getFileSubName(file);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getMimeTypeFromExtension(sub);
        if(type == null || "".equals(type)){
            if (sub.equals("mpg") || sub.equals("mp4") || sub.equals("wmv") || sub.equals("flv") || sub.equals("rm") || sub.equals("rmvb") || sub.equals("3gp"))
                type = "video/*";

            else if (sub.equals("mp3") || sub.equals("wma") || sub.equals("mid"))
                type = "audio/*";

            else if (sub.equals("bmp") || sub.equals("gif") || sub.equals("jpg") || sub.equals("jpeg") || sub.equals("png"))
                type = "image/*";

            else if (sub.equals("txt") || sub.equals("xml") || sub.equals("html"))
                type = "text/*";

            else if (sub.equals("apk"))
                type = "application/vnd.android.package-archive";
            else
                type = "application/*";
        }
        return type;
    }

    /**
     * 判斷檔案是否Android能播放
     * @param str 檔案副檔名
     * @return 可不可以播放的音樂格式
     */
    public static boolean isAndroidSupportMusic(String str){
        // The comparison is exact and case-sensitive, so callers should pass a lowercase extension
        // such as the output of getFileSubName.
        return str.equals("mp3") || str.equals("mid") || str.equals("wav") || str.equals("ogg");
    }

    /**
     * 回傳Android上可播放音訊格式
     * @return 可播放音訊格式
     */
    public static String getAndroidSupportMusicStr(){
        // Display text that must list the same formats as isAndroidSupportMusic.
        return "mp3、mid、wav、ogg";
    }

    /**
     * 判斷檔案是否Android能播放
     * @param str 檔案副檔名
     * @return 可不可以播放的影片格式
     */
    public static boolean isAndroidSupportVideo(String str){
        return str.equals("mp4") || str.equals("3gp") || str.equals("mkv");
    }

    /**
     * 回傳Android上可播放影片格式
     * @return 可播放影片格式
     */
    public static String getAndroidSupportVideoStr(){
        // Display text that must list the same formats as isAndroidSupportVideo.
        return "mp4、3gp、mkv";
    }

    /**
     * 取出可擴充的路徑(SDCARD -> Android/data)
     * @param context context
     * @return SDCARD路徑
     */
    public static File getExternalAccessDir(Context context){
        // Prefers the app's own external cache directory and falls back to the public Pictures
        // directory when that is null.
        File external_file = context.getExternalCacheDir();
        if(external_file == null)
            external_file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String state = Environment.getExternalStorageState();
        // Storage that is neither mounted read-write nor mounted read-only yields null, whichever
        // directory was chosen.
        if(!Environment.MEDIA_MOUNTED.equals(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equals(state))
            return null;
        else if(external_file == null)
            return null;
        else if(!external_file.exists())
            if(!external_file.mkdir())
                return null;
        return external_file;
    }

    /**
     * 取得預設路徑
     * @param folder 資料夾名稱
     * @return 預設路徑
     */
    public static String getDefaultPath(String folder){
        String sdcard = "";
        String state = Environment.getExternalStorageState();
        String output_path;
        // Only the read-write mounted state fills sdcard. In any other state the result is "/"
        // plus the folder, e.g. "/Photos".
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            if(new File(sdCardDir.getPath()).exists())
                sdcard = sdCardDir.getPath();
            else if(new File("/sdcard").exists())
                sdcard = "/sdcard";
        }
        output_path = sdcard + "/"+folder;
        // The result of mkdirs is ignored, so the returned path may still not exist.
        if(!(new File(output_path)).exists())
            (new File(output_path)).mkdirs();

        return output_path;
    }

    /**
     * 取得手機內存位置
     * @return 手機內存位置
     */
    public static String getInternalStoragePath(){
        String sdcard = "";
        // Unlike getDefaultPath, this does not check the storage state. It returns "" when neither
        // candidate directory exists.
        File sdCardDir = Environment.getExternalStorageDirectory();
        if(new File(sdCardDir.getPath()).exists())
            sdcard = sdCardDir.getPath();
        else if(new File("/sdcard").exists())
            sdcard = "/sdcard";
        return sdcard;
    }

    /**
     * 取得SD卡位置
     * @return SD卡位置
     */
    public static String getSdCardPath(){
        // An unset variable, or a set path that is not on disk, gives "". Otherwise the variable's
        // value is returned as it is.
        String sdCardFile = System.getenv("SECONDARY_STORAGE");
        if(sdCardFile == null || "".equals(sdCardFile)) {
            if(sdCardFile == null)
                return "";
        } else {
            if(!new File(sdCardFile).exists()) {
                return "";
            }
        }
        return sdCardFile;
    }

    /**
     * 取得SD卡位置
     * @param device_name 設備檔案名稱(i.e. ext_sd)
     * @return SD卡位置
     */
    public static String getSdCardPath(String device_name){
        // A device without this file gets "" at once.
        File mountFile = new File("/system/etc/vold.fstab");
        FileReader fr;
        try {
            fr = new FileReader(mountFile);
        } catch (FileNotFoundException e) {
            return "";
        }
        BufferedReader br = null;
        String sdCardFile="";
        try {
            br = new BufferedReader(fr);
            String str = br.readLine();
            while (str != null) {
                // A dev_mount line names the device in its second field and the path in its third,
                // e.g. "dev_mount sdcard /mnt/sdcard auto" gives "/mnt/sdcard" for "sdcard".
                if (str.startsWith("dev_mount")) {
                    String[] fields = str.split("\\s+");
                    if (fields.length > 2 && device_name.equals(fields[1])) {
                        sdCardFile = fields[2];
                        break;
                    }
                }
                str = br.readLine();
            }
        } catch (IOException e) {
            // A read error ends the scan, keeping whatever path was found so far.
            e.printStackTrace();
        }finally{
            try {
                if(fr!=null)
                    fr.close();
                if(br!=null)
                    br.close();
            } catch (IOException e) {
                // A failure while closing returns "" even if a path was already found.
                return "";
            }
        }
        // A matched path that does not exist on disk is dropped.
        if(!sdCardFile.equals("") && !new File(sdCardFile).exists()){
            sdCardFile="";
        }

        return sdCardFile;
    }

    /**
     * 取出APK的Icon
     * @param filePath APK檔案路徑
     * @param pm pm
     * @return Icon
     */
    public static Drawable getApkDrawable(String filePath, PackageManager pm) {
        // Parses the archive without installing it. Pointing sourceDir and publicSourceDir at the
        // file lets loadIcon read resources from the archive. The method returns null if parsing
        // fails or loadIcon throws.
        PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if(info != null)
        {
            ApplicationInfo appInfo = info.applicationInfo;
            appInfo.sourceDir = filePath;
            appInfo.publicSourceDir = filePath;
            try
            {
                return appInfo.loadIcon(pm);
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * 打開選擇相片
     * @param activity 哪個Activity
     * @param title 顯示標題
     * @param request_code 請求代碼
     */
    public static void OpenChooseImageActivity(Activity activity, String title, int request_code){
        PackageManager pm = activity.getPackageManager();
        try {
            // Probes for the Google Photos package. If the package is found, the picker is limited
            // to it. A NameNotFoundException falls back to a chooser over any app that handles
            // image GET_CONTENT. Either way the result reaches the activity's onActivityResult
            // with request_code.
            pm.getPackageInfo("com.google.android.apps.photos", PackageManager.GET_ACTIVITIES);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.setPackage("com.google.android.apps.photos");
            activity.startActivityForResult(Intent.createChooser(intent, title), request_code);
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, title), request_code);
        }
    }
}
