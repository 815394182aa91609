package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.view.animation.Animation;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.libraryDialog.WallpaperProcess;

/**
 * Main game activity. Its settings live partly in its own fields and partly in static fields of
 * PokerCard, GameRule and WallpaperProcess, and savePreference gathers all of them into one row.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Passed as the version argument every time this class builds a dbPreferenceAdapter.
     */
    private int      gVersion = 1;                          // 資料庫版本
    /**
     * Database name given to dbPreferenceAdapter. It starts as null until assigned.
     */
    private String   gPreferenceDB = null;                  // 偏好設定資料庫名稱
    private String   gAdMobKeyword = null;                  // 廣告顯示關鍵字
    private String   gAdMobKeywordDate = null;              // 上回廣告顯示日期
    /**
     * Stored as given, so only 0 and 1 should be assigned.
     */
    private int      gAdMobInterstitialShowFlag = 0;        // 顯示插頁廣告旗標 : 0 -> 未顯示 ; 1 -> 已顯示
    private int      gAdMobNotShowScore;                    // 分數到多少分後不再顯示廣告
    /**
     * Written as the first value of the preference row.
     */
    private int      g_time = 0;                            // 時間記錄
    /**
     * Overwritten from WallpaperProcess on every save, so a value set here alone is not what gets
     * stored.
     */
    private int      gBackgroundType;                       // 背景圖片類別
    /**
     * The array reference is fixed. Only element 0 is saved.
     */
    private final int[]    gBackgroundAlpha;                // 背景圖片透明度
    /**
     * Only element 0 is saved.
     */
    private final int[]    gBackgroundAlphaMarkColor;       // 背景圖片遮罩顏色
    private int      gMusicType;                            //  音樂選擇
    private int      gSnowEnable;                           //  下雪設定
    private int      gSnowAutoStartYear;                    //  自動開始下雪的年
    private int      gChineseNewYearAutoStartYear;          //  自動開始恭賀新年的年 ( 農曆年有跨年度關係)
    private int      gSwitchAnimator;                       //  轉換(撲克牌張動畫)特效
    private int      gAdsCoverType;                         //  蓋廣告時圖型
    private int      gOldFilesToBlobAndSaveToDb;            //  舊檔轉換方式
    private int      gIsScore;                              //  界面積分版的顯示
    private int      gMaxScore;                             //  最高積分
    private int      gCurrentScore;                         //  當前積分
    private int      gWinnerTransparentCard;                //  勝者透明牌設定
    private int      gScreenOrientation;                    //  螢幕旋轉設定
    /**
     * Stored as 1 for true and 0 for false.
     */
    private boolean  gBidStyleSupportNT;                    //  true: 試叫支援 NT  ; false: 試叫不支援 NT
    private int      gAILevelUpAndDiffUp;                   //  AI 等級設定
    private int      gSortMethodStyle;                      //  排序方式
    /**
     * Any nonzero status is stored as 1. For example, 2 is saved as 1, so distinct nonzero states
     * do not survive a save and reload.
     */
    private int      gVoteDialogStatus;                     //  投票視窗狀態
    private int      gUserChooseClickAnimationType;         //  點選動畫方式
    private int      gThrowSpeed;                           //  出牌速度
    private int      gAnimAlphaFlag;                        //  不透明度動畫旗標
    /**
     * Elements 0 and 1 are both saved, so the array needs at least two entries.
     */
    private final int[] gAnimRotateFlag;                    //  旋轉動畫旗標
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimMoveFlag;                      //  移動動畫旗標
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimScaleFlag;                     //  縮放動畫旗標
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimBounceFlag;                    //  浮凸動畫旗標
    private int      gSoundEnable;                          //  音訊旗標
    /**
     * Stored as 1 for true and 0 for false.
     */
    private boolean  gPlayerVoiceFlag;                      //  各家語音外加的旗標(true:啟動 ; false 不啟動)
    /**
     * Indices 0 to 3 are saved, so the array must hold at least four entries or the save throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[]    gPlayerVoiceType;                      //  各家語音類別
    /**
     * Only indices 1 to 3 are saved, and index 0 is never written. The array must still hold at
     * least four entries.
     */
    private String[] gPlayerName;                           //  各家的名字

    /**
     * Saves every setting using a temporary adapter that is opened and closed inside this call.
     */
    private void savePreference() {

        // A null adapter makes the two-argument form open its own, and true makes it close that
        // adapter afterwards.
        this.savePreference(null,true);

    }

    /*----------------------------------------------------------------------------------------------------+
     * 作用:儲存到 preference DB (無資料時新增, 否則更新)
     * 參數:p_dbAdapter --> dbPreferenceAdapter 物件 (null 時自行建立) ; p_changeSchema 完成後是否關閉 adapter
     * ----------------------------------------------------------------------------------------------------*/
    private void savePreference(dbPreferenceAdapter p_dbAdapter, boolean p_changeSchema) {
        // When no adapter is passed in, this method opens its own with gPreferenceDB and gVersion.
        // Closing it then depends only on p_changeSchema.
        dbPreferenceAdapter v_dbAdapter = (p_dbAdapter == null) ? new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion) : p_dbAdapter;

        // The cursor is read only for its row count, which chooses between insert and update.
        Cursor mCursor = v_dbAdapter.select("select * from preferenceSetup");

        // Refreshed from WallpaperProcess right before writing, so the stored background type is
        // the one last chosen there rather than whatever this field held. The value is written
        // twice in each row.
        gBackgroundType = WallpaperProcess.gBackgroundTypeReturnValue; // 取回背景的型式

        // An empty table means first save, so a row is created. Otherwise the existing row is
        // overwritten.
        if (mCursor.getCount() == 0) {

            // Arguments are positional and must follow dbPreferenceAdapter's column order. The
            // update call below lists the same values in the same order, so a new setting has to
            // go into both calls at the same position.
            v_dbAdapter.insert(
                    g_time,
                    gAdMobKeywordDate, // 上回廣告顯示日期
                    gAdMobKeyword, // 廣告顯示關鍵字
                    PokerCard.gUserChooseCardType, // 使用者選取之卡片類型
                    gBackgroundType, // 背景圖片類別
                    gScreenOrientation, // 螢幕旋轉設定
                    gBackgroundType, // 背景圖片類別
                    gBackgroundAlpha[0], // 背景圖片透明度
                    gBackgroundAlphaMarkColor[0], // 背景圖片遮罩顏色
                    PokerCard.gUserChooseCardStyle, // 使用者選取之卡片風格
                    PokerCard.gUserChooseFrontCanvas, // 使用者選取之正面底圖
                    PokerCard.gUserChooseCardNum, // 使用者選取之數字字型
                    gMusicType, // 音樂類別
                    gSoundEnable, // 音訊旗標
                    gSwitchAnimator, // 切換(撲克牌張動畫)特效
                    gAdsCoverType, // 蓋廣告時圖型
                    gIsScore, // 界面積分版的顯示
                    gMaxScore, // 最高積分
                    gCurrentScore, // 當前積分
                    gAnimAlphaFlag, // 不透明度動畫旗標
                    gAnimMoveFlag[0], // 移動動畫 index0
                    gAnimMoveFlag[1], // 移動動畫 index1
                    gAnimRotateFlag[0], // 旋轉動畫 index0
                    gAnimRotateFlag[1], // 旋轉動畫 index1
                    gAnimScaleFlag[0], // 縮放動畫 index0
                    gAnimScaleFlag[1], // 縮放動畫 index1
                    gAnimBounceFlag[0], // 浮凸動畫 index0
                    gAnimBounceFlag[1], // 浮凸動畫 index1
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, // 卡牌是否高解析度
                    PokerCard.gCardTypeNewYearFlag[0], // 新年旗標
                    PokerCard.gCardTypeSeaFlag[0], // 海洋旗標
                    PokerCard.gCardTypeSnowFlag[0], // 雪景旗標
                    PokerCard.gCardTypeEarthFlag[0], // 地球旗標
                    PokerCard.gCardTypeGalaxyFlag[0], // 星系旗標
                    PokerCard.gCardTypeFlowerFlag[0], // 花朵旗標
                    PokerCard.gCardTypeSunflowerFlag[0], // 向日葵旗標
                    PokerCard.gCardTypeDandelionFlag[0], // 蒲公英旗標
                    PokerCard.gCardTypeWaterdropletFlag[0], // 水滴旗標
                    PokerCard.gCardTypeNightFlag[0], // 夜晚旗標
                    PokerCard.gCardTypeLight1Flag[0], // 光影旗標1
                    PokerCard.gCardTypeLight2Flag[0], // 光影旗標2
                    PokerCard.gCardTypeTaipei101Flag[0], // 台北101旗標
                    PokerCard.gCardTypeTowerFlag[0], // 塔旗標
                    PokerCard.gCardTypeBalloonFlag[0], // 氣球旗標
                    PokerCard.gCardTypeHotBalloonFlag[0], // 熱氣球旗標
                    PokerCard.gCardTypeBeachWaveFlag[0], // 海浪旗標
                    PokerCard.gCardTypeDubai01Flag[0], // 杜拜旗標1
                    PokerCard.gCardTypeDubai02Flag[0], // 杜拜旗標2
                    PokerCard.gCardTypeDubai03Flag[0], // 杜拜旗標3
                    PokerCard.gCardTypeCustomFlag[0], // 自訂卡背照片
                    PokerCard.gCustomFileSeq, // 自訂卡背照片序號
                    PokerCard.gCardStyleFireFlag[0], // 紅火旗標
                    PokerCard.gCardStyleSnowFlag[0], // 冰雪旗標
                    PokerCard.gCardStyleMarbleFlag[0], // 大理石旗標
                    PokerCard.gCardStylePaperFlag[0], // 書報旗標
                    PokerCard.gCardStyleMetalFlag[0], // 合金旗標
                    PokerCard.gCardStyleBigFlatFlag[0], // 大平面旗標
                    PokerCard.gCardStyleLightFlag[0], // 光影旗標
                    PokerCard.gCardStyleBigLightFlag[0], // 大光影旗標
                    PokerCard.gCardStyleBubbleFlag[0], // 泡泡旗標
                    PokerCard.gCardStyleInlayFlag[0], // 鑲嵌旗標
                    PokerCard.gCardStyleSmallInlayFlag[0], // 小鑲嵌旗標
                    PokerCard.gCardStyleSmallLightFlag[0], // 小光影旗標
                    PokerCard.gCardStyleBeauty1Flag[0], // 美化1
                    PokerCard.gCardStyleBeauty2Flag[0], // 美化2
                    PokerCard.gCardStyleBeautyBig1Flag[0], // 美化大1
                    PokerCard.gCardStyleBeautyBig2Flag[0], // 美化大2
                    PokerCard.gCardNumBlueLightRomanFlag[0], // 字母藍光類羅馬字型
                    PokerCard.gCardNumPinkLightRomanFlag[0], // 字母粉紅類羅馬字型
                    PokerCard.gCardNumBlueLightBitmapFlag[0], // 字母藍光類點陣字型
                    PokerCard.gCardNumPinkLightBitmapFlag[0], // 字母粉紅類點陣字型
                    PokerCard.gCardNumBlueLightCandyFlag[0], // 字母藍光類糖果字型
                    PokerCard.gCardNumPinkLightCandyFlag[0], // 字母粉紅類糖果字型
                    PokerCard.gCardNumBlueLightSugarFlag[0], // 字母藍光類圓滑字型
                    PokerCard.gCardNumPinkLightSugarFlag[0], // 字母粉紅類圓滑字型
                    PokerCard.gCardNumBlackFlag[0], // 字母黑體
                    PokerCard.gCardNumBlueLightFlag[0], // 字母藍光類
                    PokerCard.gCardNumPinkLightFlag[0], // 字母粉紅類
                    PokerCard.gCardNumRedLightFlag[0], // 字母紅光類
                    PokerCard.gCardNumGreenLightFlag[0], // 字母綠光類
                    PokerCard.gCardNumBlackYellowLightFlag[0], // 字母黑黃光類
                    PokerCard.gCardNumBlackCyanLightFlag[0], // 字母黑水光類
                    PokerCard.gCardNumBlackGreenLightFlag[0], // 字母黑綠光類
                    PokerCard.gCardNumBluePinkLightFlag[0], // 字母藍粉光類
                    PokerCard.gCardNumBlueRedLightFlag[0], // 字母藍紅光類
                    PokerCard.gCardNumBluePinkRomanFlag[0], // 字母藍粉光類（羅馬字型)
                    PokerCard.gCardNumBluePinkCandyFlag[0], // 字母藍粉光類（糖果字型)
                    PokerCard.gCardNumBluePinkSugarFlag[0], // 字母藍粉光類（圓滑字型)
                    PokerCard.gCardNumBluePinkBitmapFlag[0], // 字母藍粉光類（點陣字型)
                    PokerCard.gCardNumBlackRedLightFlag[0], // 字母黑紅光類
                    PokerCard.gCardNumWhiteFlag[0], // 字母白色類
                    gPlayerName[1], // 玩家1的名字
                    gPlayerName[2], // 玩家2的名字
                    gPlayerName[3], // 玩家3的名字
                    gPlayerVoiceType[0], // 本家語音類別
                    gPlayerVoiceType[1], // 玩家1語音類別
                    gPlayerVoiceType[2], // 玩家2語音類別
                    gPlayerVoiceType[3], // 玩家3語音類別
                    gPlayerVoiceFlag ? 1 : 0, // 各家語音外加的旗標(true:啟動 ; false 不啟動)
                    gWinnerTransparentCard, // 勝者透明牌設定
                    GameRule.gThrowMethod, // 出牌方式
                    gSortMethodStyle, // 排序方式
                    gUserChooseClickAnimationType, // 點選動畫方式
                    gThrowSpeed, // 出牌速度
                    gAILevelUpAndDiffUp, // AI 等級設定
                    gSnowEnable, // 下雪設定
                    gSnowAutoStartYear, // 自動開始下雪的年
                    gChineseNewYearAutoStartYear, // 自動開始恭賀新年的年(農曆年有跨年度關係)
                    gVoteDialogStatus == 0 ? 0 : 1, // 投票視窗狀態
                    gAdMobNotShowScore, // 分數到多少分後不再顯示廣告
                    gAdMobInterstitialShowFlag, // 顯示插頁廣告旗標 ( 0 -> 未顯示 、 1 -> 已顯示 )
                    gOldFilesToBlobAndSaveToDb, // 舊檔轉換方式
                    GameRule.gGeneralUnlockScore,    //  普適解鎖分數
                    GameRule.gDefinePictureUnlockScore,    //  自訂圖片解鎖分數
                    GameRule.gDefinePlayerAutoUnlockScore,// 自訂的各家解鎖分數
                    gBidStyleSupportNT ? 1 : 0); //   0:試叫不支援 NT ; 1:試叫要支援 NT

        } else {
            // Same argument list and order as the insert above. Whenever the table already holds
            // any row, the settings are written with update, never with a second insert.
            v_dbAdapter.update("",
                    g_time,
                    gAdMobKeywordDate, // 上回廣告顯示日期
                    gAdMobKeyword, // 廣告顯示關鍵字
                    PokerCard.gUserChooseCardType, // 使用者選取之卡片類型
                    gBackgroundType, // 背景圖片類別
                    gScreenOrientation, // 螢幕旋轉設定
                    gBackgroundType, // 背景圖片類別
                    gBackgroundAlpha[0], // 背景圖片透明度
                    gBackgroundAlphaMarkColor[0], // 背景圖片遮罩顏色
                    PokerCard.gUserChooseCardStyle, // 使用者選取之卡片風格
                    PokerCard.gUserChooseFrontCanvas, // 使用者選取之正面底圖
                    PokerCard.gUserChooseCardNum, // 使用者選取之數字字型
                    gMusicType, // 音樂類別
                    gSoundEnable, // 音訊旗標
                    gSwitchAnimator, // 切換(撲克牌張動畫)特效
                    gAdsCoverType, // 蓋廣告時圖型
                    gIsScore, // 界面積分版的顯示
                    gMaxScore, // 最高積分
                    gCurrentScore, // 當前積分
                    gAnimAlphaFlag, // 不透明度動畫旗標
                    gAnimMoveFlag[0], // 移動動畫 index0
                    gAnimMoveFlag[1], // 移動動畫 index1
                    gAnimRotateFlag[0], // 旋轉動畫 index0
                    gAnimRotateFlag[1], // 旋轉動畫 index1
                    gAnimScaleFlag[0], // 縮放動畫 index0
                    gAnimScaleFlag[1], // 縮放動畫 index1
                    gAnimBounceFlag[0], // 浮凸動畫 index0
                    gAnimBounceFlag[1], // 浮凸動畫 index1
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, // 卡牌是否高解析度
                    PokerCard.gCardTypeNewYearFlag[0], // 新年旗標
                    PokerCard.gCardTypeSeaFlag[0], // 海洋旗標
                    PokerCard.gCardTypeSnowFlag[0], // 雪景旗標
                    PokerCard.gCardTypeEarthFlag[0], // 地球旗標
                    PokerCard.gCardTypeGalaxyFlag[0], // 星系旗標
                    PokerCard.gCardTypeFlowerFlag[0], // 花朵旗標
                    PokerCard.gCardTypeSunflowerFlag[0], // 向日葵旗標
                    PokerCard.gCardTypeDandelionFlag[0], // 蒲公英旗標
                    PokerCard.gCardTypeWaterdropletFlag[0], // 水滴旗標
                    PokerCard.gCardTypeNightFlag[0], // 夜晚旗標
                    PokerCard.gCardTypeLight1Flag[0], // 光影旗標1
                    PokerCard.gCardTypeLight2Flag[0], // 光影旗標2
                    PokerCard.gCardTypeTaipei101Flag[0], // 台北101旗標
                    PokerCard.gCardTypeTowerFlag[0], // 塔旗標
                    PokerCard.gCardTypeBalloonFlag[0], // 氣球旗標
                    PokerCard.gCardTypeHotBalloonFlag[0], // 熱氣球旗標
                    PokerCard.gCardTypeBeachWaveFlag[0], // 海浪旗標
                    PokerCard.gCardTypeDubai01Flag[0], // 杜拜旗標1
                    PokerCard.gCardTypeDubai02Flag[0], // 杜拜旗標2
                    PokerCard.gCardTypeDubai03Flag[0], // 杜拜旗標3
                    PokerCard.gCardTypeCustomFlag[0], // 自訂卡背照片
                    PokerCard.gCustomFileSeq, // 自訂卡背照片序號
                    PokerCard.gCardStyleFireFlag[0], // 紅火旗標
                    PokerCard.gCardStyleSnowFlag[0], // 冰雪旗標
                    PokerCard.gCardStyleMarbleFlag[0], // 大理石旗標
                    PokerCard.gCardStylePaperFlag[0], // 書報旗標
                    PokerCard.gCardStyleMetalFlag[0], // 合金旗標
                    PokerCard.gCardStyleBigFlatFlag[0], // 大平面旗標
                    PokerCard.gCardStyleLightFlag[0], // 光影旗標
                    PokerCard.gCardStyleBigLightFlag[0], // 大光影旗標
                    PokerCard.gCardStyleBubbleFlag[0], // 泡泡旗標
                    PokerCard.gCardStyleInlayFlag[0], // 鑲嵌旗標
                    PokerCard.gCardStyleSmallInlayFlag[0], // 小鑲嵌旗標
                    PokerCard.gCardStyleSmallLightFlag[0], // 小光影旗標
                    PokerCard.gCardStyleBeauty1Flag[0], // 美化1
                    PokerCard.gCardStyleBeauty2Flag[0], // 美化2
                    PokerCard.gCardStyleBeautyBig1Flag[0], // 美化大1
                    PokerCard.gCardStyleBeautyBig2Flag[0], // 美化大2
                    PokerCard.gCardNumBlueLightRomanFlag[0], // 字母藍光類羅馬字型
                    PokerCard.gCardNumPinkLightRomanFlag[0], // 字母粉紅類羅馬字型
                    PokerCard.gCardNumBlueLightBitmapFlag[0], // 字母藍光類點陣字型
                    PokerCard.gCardNumPinkLightBitmapFlag[0], // 字母粉紅類點陣字型
                    PokerCard.gCardNumBlueLightCandyFlag[0], // 字母藍光類糖果字型
                    PokerCard.gCardNumPinkLightCandyFlag[0], // 字母粉紅類糖果字型
                    PokerCard.gCardNumBlueLightSugarFlag[0], // 字母藍光類圓滑字型
                    PokerCard.gCardNumPinkLightSugarFlag[0], // 字母粉紅類圓滑字型
                    PokerCard.gCardNumBlackFlag[0], // 字母黑體
                    PokerCard.gCardNumBlueLightFlag[0], // 字母藍光類
                    PokerCard.gCardNumPinkLightFlag[0], // 字母粉紅類
                    PokerCard.gCardNumRedLightFlag[0], // 字母紅光類
                    PokerCard.gCardNumGreenLightFlag[0], // 字母綠光類
                    PokerCard.gCardNumBlackYellowLightFlag[0], // 字母黑黃光類
                    PokerCard.gCardNumBlackCyanLightFlag[0], // 字母黑水光類
                    PokerCard.gCardNumBlackGreenLightFlag[0], // 字母黑綠光類
                    PokerCard.gCardNumBluePinkLightFlag[0], // 字母藍粉光類
                    PokerCard.gCardNumBlueRedLightFlag[0], // 字母藍紅光類
                    PokerCard.gCardNumBluePinkRomanFlag[0], // 字母藍粉光類（羅馬字型)
                    PokerCard.gCardNumBluePinkCandyFlag[0], // 字母藍粉光類（糖果字型)
                    PokerCard.gCardNumBluePinkSugarFlag[0], // 字母藍粉光類（圓滑字型)
                    PokerCard.gCardNumBluePinkBitmapFlag[0], // 字母藍粉光類（點陣字型)
                    PokerCard.gCardNumBlackRedLightFlag[0], // 字母黑紅光類
                    PokerCard.gCardNumWhiteFlag[0], // 字母白色類
                    gPlayerName[1], // 玩家1的名字
                    gPlayerName[2], // 玩家2的名字
                    gPlayerName[3], // 玩家3的名字
                    gPlayerVoiceType[0], // 本家語音類別
                    gPlayerVoiceType[1], // 玩家1語音類別
                    gPlayerVoiceType[2], // 玩家2語音類別
                    gPlayerVoiceType[3], // 玩家3語音類別
                    gPlayerVoiceFlag ? 1 : 0, // 各家語音外加的旗標(true:啟動 ; false 不啟動)
                    gWinnerTransparentCard, // 勝者透明牌設定
                    GameRule.gThrowMethod, // 出牌方式
                    gSortMethodStyle, // 排序方式
                    gUserChooseClickAnimationType, // 點選動畫方式
                    gThrowSpeed, // 出牌速度
                    gAILevelUpAndDiffUp, // AI 等級設定
                    gSnowEnable, // 下雪設定
                    gSnowAutoStartYear, // 自動開始下雪的年
                    gChineseNewYearAutoStartYear, // 自動開始恭賀新年的年(農曆年有跨年度關係)
                    gVoteDialogStatus == 0 ? 0 : 1, // 投票視窗狀態
                    gAdMobNotShowScore, // 分數到多少分後不再顯示廣告
                    gAdMobInterstitialShowFlag, // 顯示插頁廣告旗標 ( 0 -> 未顯示 、 1 -> 已顯示 )
                    gOldFilesToBlobAndSaveToDb, // 舊檔轉換方式
                    GameRule.gGeneralUnlockScore,    //  普適解鎖分數
                    GameRule.gDefinePictureUnlockScore,    //  自訂圖片解鎖分數
                    GameRule.gDefinePlayerAutoUnlockScore,// 自訂的各家解鎖分數
                    gBidStyleSupportNT ? 1 : 0); //   0:試叫不支援 NT ; 1:試叫要支援 NT

        }
        // Closed on both paths and before the optional adapter close, since the cursor is no
        // longer needed once the write is done.
        mCursor.close();
        // Closing depends only on the flag, even when the caller supplied the adapter. With false
        // the adapter stays open, so the caller must close it or keep using it.
        if (p_changeSchema) v_dbAdapter.close();
    }

}
