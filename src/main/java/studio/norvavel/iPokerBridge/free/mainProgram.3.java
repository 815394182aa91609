package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

/**
 * Game screen activity. It handles clicks on the card views and is notified when its animations
 * run.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private float px = 1;

	private float pxW = 1;
	private float pxH = 1;
	private int gAvailableHeight, gAvailableWidth, gScreenHeight, gScreenWidth, gScreenOrientation;
	private int gSnowEnable ;

	private RelativeLayout ll;
	private RelativeLayout fabLayout;
	private SnowEffect se;
	private SakuraEffect sakuraView;
	private ContextThemeWrapper cts;

	// part of UI
	private ImageView gCurrentPlayerArrow;
	private ImageView gComputerCoverImage;
	private ImageView gThisTurnBigPromptImage, gPromptImage;
	private ImageView[] gFace;
	private Bitmap[] gFaceBitmap;
	private TextView[] gComputerBidInfoText;
	private View gComputerBidInfoLayout;
	private TextView gCutoutTextViewL;
	private TextView gCutoutTextViewR;

	private int gPersonCardHeight, gPersonCardWidth;
	private int gComputerCardHeight, gComputerCardWidth, gComputerCardDistV;

	private int[][] gFaceSize, gFaceLoc, gThrowPageLoc;

	private String[] gPlayerName;
	private TextView[] gFaceGroupNum;

	private ImageView[] gPage;
	private boolean[] gPageOnDesktop, gPageDisplay;

	private List<Integer > gPageCustomSeqList;


	/**
	 * Builds every view of the table inside ll. A RelativeLayout draws children in the order they
	 * are added, so later views sit on top. Cards cover the faces, and the arrow and prompt images
	 * cover the cards.
	 */
	private void initialView() {
		ll = findViewById(R.id.mainContent);
		fabLayout = findViewById(R.id.fabLayout);

		// substring(4) yields "MMdd", so gMonth is month*100+day: "20240315" gives 315, not 3.
		String timeString = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int gMonth = Integer.parseInt (timeString.substring(4));
		int gYear = Integer.parseInt(timeString.substring(0,4));
		// Years before 2015 are raised to 2015 before being passed to HolidayLayout.
		if (gYear < 2015) {
			gYear = 2015;
		}

		// gSnowEnable 1 or 3 turns on snow and 2 or 3 turns on sakura, so 3 runs both. The boolean
		// argument is always true inside each branch.
		if (gSnowEnable == 1 || gSnowEnable == 3){
			se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 100, gSnowEnable == 1 || gSnowEnable == 3, true);
		}

		if (gSnowEnable == 2 || gSnowEnable == 3){
			sakuraView = new SakuraEffect(this, gScreenWidth, gAvailableHeight, gSnowEnable == 2 || gSnowEnable == 3);
		}

		HolidayLayout.showLayout(this, gYear, gMonth, gScreenWidth, gScreenHeight);

		// initialize sidebar
		sidebarInitial();
		// player faces
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];
		gFaceLoc = new int[4][2];
		gFaceGroupNum = new TextView[4];
		// human player image
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		gFaceBitmap[0] = ((BitmapDrawable) gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gFaceSize[0][1] = gPersonCardWidth;
		// With orientation 0 the face sits above the human's cards. Otherwise it sits at the
		// bottom edge with 5 px of margin.
		if (gScreenOrientation == 0) {
			gFaceLoc[0][0] = (int) (5 * px);
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardHeight - gPersonCardWidth;
		}else{
			gFaceLoc[0][0] = (int) (5 * px);
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardWidth;
		}
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams(gFaceSize[0][0], gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));

		// computer player 1
		gFace[1] = new ImageView(this);
		// Computer face ids match their player index 1 to 3.
		gFace[1].setId(Integer.parseInt("1"));
		gFaceSize[1][0] = gFaceSize[1][1] = gComputerCardHeight;
        gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
        gFaceLoc[1][1] = 15 + gComputerCardHeight + 14*gComputerCardDistV;
		// computer player image
		gFaceBitmap[1] = getComputerPlayerCustomImage(1);
		
		gFace[1].setImageBitmap(gFaceBitmap[1]);
		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams(gFaceSize[1][0], gFaceSize[1][1], gFaceLoc[1][0], gFaceLoc[1][1]));

		// computer player 2
		gFace[2] = new ImageView(this);
		gFace[2].setId(Integer.parseInt("2"));
        gFaceSize[2][0] = gFaceSize[2][1]= gComputerCardHeight;
        gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth - 10;
        gFaceLoc[2][1] = 5;
		// computer player image
		gFaceBitmap[2] = getComputerPlayerCustomImage(2);
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams(gFaceSize[2][0], gFaceSize[2][1], gFaceLoc[2][0], gFaceLoc[2][1]));

		// computer player 3
		gFace[3] = new ImageView(this);
		gFace[3].setId(Integer.parseInt("3"));
        gFaceSize[3][0] = gFaceSize[3][1]= gComputerCardHeight;
        gFaceLoc[3][0] = 5;
        gFaceLoc[3][1] = 5;
		// computer player image
		gFaceBitmap[3] = getComputerPlayerCustomImage(3);

		gFace[3].setImageBitmap(gFaceBitmap[3]);
		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams(gFaceSize[3][0], gFaceSize[3][1], gFaceLoc[3][0], gFaceLoc[3][1]));

		// Group-number badges are 20x20 scaled pixels. The human's badge overlaps the bottom-right
		// corner of the face by a third of its width. The computer badges are centred on a face
		// corner and raised 4 scaled pixels.
		int iW = (int) (20 * px), iH = (int) (20 * px);
		gFaceGroupNum[0] = new TextView(this);
		gFaceGroupNum[0].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[0].setPadding(0, 0, 0, 0);
		gFaceGroupNum[0].setGravity(Gravity.CENTER);
		gFaceGroupNum[0].setTextColor(Color.BLACK);
		gFaceGroupNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[0], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[0][0] + gFaceSize[0][0] - iW / 3, gFaceLoc[0][1] + gFaceSize[0][1] - iH));

		gFaceGroupNum[1] = new TextView(this);
		gFaceGroupNum[1].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[1].setPadding(0, 0, 0, 0);
		gFaceGroupNum[1].setGravity(Gravity.CENTER);
		gFaceGroupNum[1].setTextColor(Color.BLACK);
		gFaceGroupNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[1], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[1][0] - iW / 2, gFaceLoc[1][1] + gFaceSize[1][1] - iH / 2 -(int)(4*px)));

		gFaceGroupNum[2] = new TextView(this);
		gFaceGroupNum[2].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[2].setPadding(0, 0, 0, 0);
		gFaceGroupNum[2].setGravity(Gravity.CENTER);
		gFaceGroupNum[2].setTextColor(Color.BLACK);
		gFaceGroupNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[2], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[2][0] - iW / 2, gFaceLoc[2][1] + gFaceSize[2][1] - iH / 2 - (int)(4*px)));

		gFaceGroupNum[3] = new TextView(this);
		gFaceGroupNum[3].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[3].setPadding(0, 0, 0, 0);
		gFaceGroupNum[3].setGravity(Gravity.CENTER);
		gFaceGroupNum[3].setTextColor(Color.BLACK);
		gFaceGroupNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[3], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[3][0]+gFaceSize[3][0] - iW / 2, gFaceLoc[3][1] + gFaceSize[3][1] - iH / 2 - (int)(4*px)));



		// cover image
		gComputerCoverImage = new ImageView(this);
		// The cover image is 1.5 times a computer card height, placed at (1,1), and hidden until
		// needed.
		ll.addView(gComputerCoverImage, ViewProcess.setRelativeLayoutParams((int) (gComputerCardHeight * 1.5f), (int) (gComputerCardHeight * 1.5f), 1, 1));
		gComputerCoverImage.setVisibility(View.INVISIBLE);

		// positions of the cards thrown by each player
		gThrowPageLoc[0][0] = (int) ((float) gAvailableWidth / 2 - gPersonCardWidth / 2.0f);
		gThrowPageLoc[0][1] = (int) (gAvailableHeight - 5*pxH- gPersonCardHeight-gPersonCardHeight/2.0f -gPersonCardHeight );

		gThrowPageLoc[2][0] = (int) ((float) gAvailableWidth / 2 - gPersonCardWidth / 2.0f);
		gThrowPageLoc[2][1] = (int) (8*pxH+ gComputerCardHeight + 10*pxH);
		gThrowPageLoc[1][0] = (int) (gAvailableWidth - 5 * pxW - gComputerCardWidth - 10 * pxW - gPersonCardWidth);
		// The side slots sit at the vertical midpoint between the top and bottom slots, minus half
		// a card and 5 scaled pixels. For example, top 200, bottom 800 and card height 100 give
		// 200+300-50-5 = 445.
		gThrowPageLoc[1][1] = (int) (gThrowPageLoc[2][1] + (gThrowPageLoc[0][1]-gThrowPageLoc[2][1])/2.0f - gPersonCardHeight/2.0f- 5*pxH) ;
		gThrowPageLoc[3][0] = (int) (5 * pxW + gComputerCardWidth + 10 * pxW);
		gThrowPageLoc[3][1] = gThrowPageLoc[1][1];

		// The bid panel is 200x320 scaled pixels, centred horizontally and raised 80 scaled pixels
		// above centre. For example, px 1 and width 1080 give left 440.
		int bidWidth = (int) (200 * px), bidHeight = (int) (320 * px);
		int bidLeft = (gScreenWidth - bidWidth) / 2;
		int bidTop = (int) ((gAvailableHeight - bidHeight) / 2 - 80 * px);
		// Inflated with no parent, so its layout params are set explicitly before it is added.
		gComputerBidInfoLayout = LayoutInflater.from(this).inflate(R.layout.stage_bid_info, null);
		gComputerBidInfoLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(bidWidth, bidHeight, bidLeft, bidTop));

		ImageView iv1=  gComputerBidInfoLayout.findViewById(R.id.player_img1);
		// The panel reuses the face bitmaps, so this must run after the faces are loaded.
		iv1.setImageBitmap(gFaceBitmap[1]);
		ImageView iv2=  gComputerBidInfoLayout.findViewById(R.id.player_img2);
		iv2.setImageBitmap(gFaceBitmap[2]);
		ImageView iv3=  gComputerBidInfoLayout.findViewById(R.id.player_img3);
		iv3.setImageBitmap(gFaceBitmap[3]);

		gComputerBidInfoText = new TextView[4];
		gComputerBidInfoText[0] = gComputerBidInfoLayout.findViewById(R.id.player_bid0);
		gComputerBidInfoText[1] = gComputerBidInfoLayout.findViewById(R.id.player_bid1);
		gComputerBidInfoText[2] = gComputerBidInfoLayout.findViewById(R.id.player_bid2);
		gComputerBidInfoText[3] = gComputerBidInfoLayout.findViewById(R.id.player_bid3);

		TextView tv = gComputerBidInfoLayout.findViewById(R.id.bid_group_desc);
		tv.setText(getString(R.string.label_group_02, gPlayerName[2]));

		ll.addView(gComputerBidInfoLayout);

		// From API 35 on, with a cutout, two half-width labels fill the cutout strip. The null
		// checks stop a repeated call from adding them twice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight>0){
			if (gCutoutTextViewL==null) {
				gCutoutTextViewL = new TextView(cts);
				gCutoutTextViewL.setGravity(Gravity.CENTER_VERTICAL);
				gCutoutTextViewL.setPadding((int) (10 * px), 0, 0, 0);
				gCutoutTextViewL.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewL.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17 * px);
				gCutoutTextViewL.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewL, ViewProcess.setRelativeLayoutParams((int) (gScreenWidth / 2), baseModel.gCutoutHeight, 0, 0, 0));
			}
			if (gCutoutTextViewR==null) {
				gCutoutTextViewR = new TextView(cts);
				gCutoutTextViewR.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
				gCutoutTextViewR.setPadding(0, 0, (int) (10 * px), 0);
				gCutoutTextViewR.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewR.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17 * px);
				gCutoutTextViewR.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewR, ViewProcess.setRelativeLayoutParams((int) (gScreenWidth / 2), baseModel.gCutoutHeight, (int) (gScreenWidth / 2), 0, 0));
			}
		} else {
			// Below API 35, or with no cutout, the window title bar's parent gets the title
			// background instead.
			View titleBarView = getWindow().findViewById(android.R.id.title);
			((View) titleBarView.getParent()).setBackgroundResource(R.drawable.title_bg);
		}
			
		// Toolbar and click handlers are attached only after the views they use exist.
		addToolbarLayout();
		addToolbarEvent();
		PlayerOnClickEvent();
		ComputerPlayerOnClickEvent();

		// now init pages
		gPage = new ImageView[52];
		gPageDisplay = new boolean[52];
		gPageOnDesktop = new boolean[52];
		for (int i = 0; i < 52; i++) {
			gPage[i] = new ImageView(this);
			gPage[i].setId(i);
			gPage[i].setOnClickListener(this);
			// With throw method 1 the cards are not clickable.
			if (GameRule.gThrowMethod == 1) {
				gPage[i].setClickable(false);
			}
			ll.addView(gPage[i]);
		}

		getCustomPictureSequenceList(gPageCustomSeqList);

		// Current player mark
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);

		// big dialog image shown on screen
		int promptImgBoxW = (int) (gScreenWidth / 1.3f), promptImgBoxH = (int) (gAvailableHeight / 1.3f);
		int promptImgBoxL = (gScreenWidth - promptImgBoxW) / 2, promptImgBoxT = (gAvailableHeight - promptImgBoxH) / 2;
		gPromptImage = new ImageView(this);
		gPromptImage.setVisibility(View.INVISIBLE);
		gPromptImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(promptImgBoxW, promptImgBoxH, promptImgBoxL, promptImgBoxT));
		ll.addView(gPromptImage);

		// big image at center of screen during 1 turn
		gThisTurnBigPromptImage = new ImageView(this);
		gThisTurnBigPromptImage.setImageResource(R.drawable.get_group);
		gThisTurnBigPromptImage.setVisibility(View.INVISIBLE);
		ll.addView(gThisTurnBigPromptImage);
	}

}
