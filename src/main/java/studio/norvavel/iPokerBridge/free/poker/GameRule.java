/*
 * Holds the shared game settings as static fields: score thresholds for unlocking pictures and
 * players, the AI level interval, a voice flag, and file-name constants.
 */
package studio.norvavel.iPokerBridge.free.poker;

public class GameRule {
	
	//解鎖限制型
	public static final int gMenuType =1;
	
	//分數解鎖指定的分數
	public static int gDefinePictureUnlockScore =6000;
	public static int gDefinePlayerUnlocked =0;
	public static int gDefinePlayerAutoUnlockScore =3000;    //解鎖玩家
	
	public static int gGeneralUnlockScore =600;
	public static int gCardEffectApplyScore =100;  //卡片效果需要變動的分數
	
	public static int gThrowMethod =0;
	
	//智能機器人的難度等級
	public static final int gAILevelInterval =1000;
	
	public static final boolean gVoiceSupportFlag =true;
	
	public static final String gAdMobKeywordUrl ="";
	
	/**
	 * FilesToDB builds picture file names from this prefix, such as ".pokerSeven5.jpg" or
	 * ".pokerSevenPlayer0.jpg".
	 */
	public static final String photoCutPrefix =".pokerSeven";
}
