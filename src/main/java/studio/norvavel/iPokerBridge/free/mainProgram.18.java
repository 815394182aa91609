package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Locale;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.model.baseModel;

/**
 * Game activity that also serves as click and animation listener. The dialogs below change throw
 * method, sort style, game rule and player setup, and write the results back to fields and
 * GameRule.
 */
public class mainProgram
		extends
			Activity
		implements
			OnClickListener, Animation.AnimationListener {

	private ContextThemeWrapper cts;
	private int gPlayer;
	private int gCurrentScore;
	/**
	 * Holds 1..4, matching the four sort choices.
	 */
	private int gSortMethodStyle;
	/**
	 * Scale factor for the hint animation's pixel distance.
	 */
	private float px = 1;
	private Bitmap[] gFaceBitmap;
	private ImageView[] gFace;
	private ImageView peopleImage;
	private int gClickPlayerId;
	private String[] gPlayerName;
	/**
	 * One view per card, indexed 0..51.
	 */
	private ImageView[] gPage;
	
	private int[] gPlayerVoiceType;
	private boolean gPlayerVoiceFlag;
	private int gVoicePlayType;
	
	private int g_time = 0;

	
	private AlertDialog ad;
	
	private void myThrowMethod() {
		
        final ArrayList<IconItem> mList = new ArrayList<IconItem>();
        String mLabel;
        
        // 方法一
        mLabel = getString(R.string.lable_throw_method_desc);
        // The last argument is 1 only for the method now in use. Rows are added in method order,
        // so row index equals method number.
        mList.add(new IconItem(mLabel, null, 1, (GameRule.gThrowMethod == 0)? 1:0));      
        // 方法二
        mLabel = getString(R.string.lable_throw_method_desc2);
        mList.add(new IconItem(mLabel, null, 1, (GameRule.gThrowMethod == 1)? 1:0));
         
        IconListDialogAdapter throw_method_dlg_adapter = new IconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, mList, 0);

		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_throw_method))
		.setAdapter(throw_method_dlg_adapter, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {  
		    	// The tapped row index becomes the method: 0 is tap to throw, 1 is slide to throw.
		    	GameRule.gThrowMethod = item;
		    	g_time = 1;
		    	
				// 方法一
				if( GameRule.gThrowMethod == 0 ) {
					// 還原
					for( int i = 0; i < 52; i++ ) {
						// Only cards that have a click listener become clickable again. Others
						// stay off after method 1 disabled them.
						if( gPage[i].hasOnClickListeners()) {
							gPage[i].setClickable(true);
						}
					}
					
				} else if (GameRule.gThrowMethod == 1) {    	// 方法二,滑動丟牌
					
					// 取消所有事件
					for( int i = 0; i < 52; i++ ) {
						// All 52 cards stop taking taps while sliding is the throw method.
						gPage[i].setClickable(false);
					}
					
					ImageView finger_image = new ImageView(mainProgram.this);
					finger_image.setImageResource(R.drawable.slide_finger);
					
					ImageView text_image = new ImageView(mainProgram.this);
					
					if (Locale.getDefault().getLanguage().equals("zh"))
						text_image.setImageResource(R.drawable.slide_finger_text_zh);
					else
						text_image.setImageResource(R.drawable.slide_finger_text_en);
					
                    // The hint starts 150*px pixels lower and slides up to its place. With px = 2
                    // it starts 300 pixels down.
                    TranslateAnimation moveAnimation = new TranslateAnimation(0f, 0f, 150f * px , 0);
					
					LinearLayout linear = new LinearLayout(mainProgram.this);
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.BOTTOM|Gravity.CENTER);
                    linear.addView(finger_image);					
                    linear.addView(text_image);

					CommonDialog.Toast(mainProgram.this, linear, 2500, moveAnimation, 1000, null, 0);
				}
		    	
		        ad.dismiss();                
		    } 
		})
		.create();
		
        // The window animation is set between create() and show() so the opening uses it.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
        
	}
	
	private void mySortMethod() {
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.sort_method_layout, null);
		final ListView sort_method_style = (ListView)alertDialogLayout.findViewById(R.id.sort_method_style);
		String[] strOrderArray = { 
				getString(R.string.label_sort_method_style_1), 
		 		getString(R.string.label_sort_method_style_2), 
		 		getString(R.string.label_sort_method_style_3),
		 		getString(R.string.label_sort_method_style_4)};
		 
		 ArrayAdapter<String> adapter = 
		  new ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, strOrderArray);
			
		 sort_method_style.setChoiceMode(ListView.CHOICE_MODE_SINGLE);				
		 sort_method_style.setAdapter(adapter);
		 // Sort styles run 1..4 and list rows 0..3, so style 3 checks row 2.
		 sort_method_style.setItemChecked((gSortMethodStyle - 1), true);
		 
		 // show dialog
		 this.ad = new AlertDialog.Builder(cts)
		 .setTitle(getString(R.string.menu_sort_method))
		 .setView(alertDialogLayout)
		 .setPositiveButton(getString(R.string.button_ok),
		  new DialogInterface.OnClickListener() {
		   // Takes the checked row only when OK is pressed; cancel keeps the old style.
		   public void onClick(DialogInterface dialog, int id) {	 
				   	final int iOrigSortMethod = gSortMethodStyle; 
				   	int currPos = sort_method_style.getCheckedItemPosition();
					// With no row checked the position matches no case, so the style and card
					// layout stay as they were.
					switch (currPos) {
						case 0: {
							gSortMethodStyle = 1;
							break;
						}
						case 1: {
							gSortMethodStyle = 2;
							break;
						}
						case 2: {
							gSortMethodStyle = 3;
							break;
						}
						case 3: {
							gSortMethodStyle = 4;
							break;
						}
					}
		   		 
		   		 	// Cards are re-sorted only when the style really changed. Each of the four
		   		 	// players is sorted first and laid out after, since the layout uses the new
		   		 	// order.
		   		 	if( gSortMethodStyle != iOrigSortMethod ) {
		   		 		
		   		 		// 重整 Player gPageOrder
		   		 		for( int i = 0; i < 4; i++ ) {
		   		 			SortUserPokerCards(i);
		   		 			// The bound is inclusive, so entry gPageOrder[i] itself is laid out
		   		 			// too.
		   		 			for( int j = 0; j <= gPageOrder[i]; j++ ) {
		    	 		 		pageInitLocation(i, j);
		   		 			}
		   		 		}
		   		 	}		   
		   }
		  })
		 .setNegativeButton(getString(R.string.button_cancel),
				 new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
					   }
		})
		.create();	
		 
	 this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	 this.ad.show();
	 
     CommonDialog.setDialogButtonImage(cts, ad);
 }
	
	
	
	private boolean gAppPayment;
	
	// user custom
	private boolean[] gPlayerCustomImageFlag;

	private String gPreferenceDB = null;
	
	private int gVersion  = 1;	// table version

	
	/**
	 * Indexed by player 0..3. The sort dialog lays out cards 0 through this value.
	 */
	private final int[] gPageOrder;
	
	private boolean gBidStyleSupportNT;
	
	private void gameRuleSetup() {
				
		// 不是自己所有時後, 就不執行
		if( gPlayer != 0 ) {
			baseModel.showDialog(cts, 
			          		 	 getString(R.string.dialog_title_info), 
					    	 getString(R.string.message_game_rule_can_not_open, getString(R.string.func_game_ruler)));
								
			return;
		}
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.game_rule, null);	
	
		final Switch vSupportNT = (Switch) alertDialogLayout.findViewById(R.id.switch_support_nt);
		vSupportNT.setChecked(gBidStyleSupportNT);
		
		// show dialog
		this.ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_game_rule_desc))
		.setView(alertDialogLayout)
		.setPositiveButton(getString(R.string.button_ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {	 
				
				// Only a real change of the NT setting restarts the hand. Confirming the same
				// value leaves the game alone.
				if( vSupportNT.isChecked() != gBidStyleSupportNT ) {
					gBidStyleSupportNT = vSupportNT.isChecked();

					// 牌局重新來過
					pokerRestart();
					
		    		// Added after the restart.
		    		addAdMobLayout();
				}
			}
		})
		.setNegativeButton(getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
		})
		.setNeutralButton(getString(R.string.label_game_desc),  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() { 

			@Override 
			public void onCancel(DialogInterface dialog) { 
			}
		})
		.create();
		
        this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
		// 實現Neutral Button動作
        this.ad.show();
        // getButton returns the neutral button only after show(). Replacing its click listener
        // here keeps the dialog open while the rule text is shown, unlike the empty builder
        // listener, whose click closes it.
        final Button neutralButton = this.ad.getButton(AlertDialog.BUTTON_NEUTRAL);
        neutralButton.setOnClickListener(new View.OnClickListener() {     
            @Override
            public void onClick(View view) {
                // 顯示牌例說明
            	ShowGameRuleMessage();
            }
        });
        
        CommonDialog.setDialogButtonImage(cts, ad);
	}
	
	private void myDefinePlayer() {
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.change_player_all, null);	
		
		// Cleared on every open, so OK stores a picture only if its flag is set again after this
		// point.
		gPlayerCustomImageFlag[0] = false;
		gPlayerCustomImageFlag[1] = false;
		gPlayerCustomImageFlag[2] = false;
		gPlayerCustomImageFlag[3] = false;
		
		final ImageView peopleImage0 = (ImageView) alertDialogLayout.findViewById(R.id.peopleImage0);
		peopleImage0.setImageDrawable(gFace[0].getDrawable());
		// Player 0's picture can be tapped but only shows a message; the name is fixed and
		// disabled.
		peopleImage0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		// Player 0 cannot be edited, so the tap only explains that.
		peopleImage0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));			 
			}	
		});
		
		final EditText vPeopleName0 = (EditText) alertDialogLayout.findViewById(R.id.peopleName0);
		vPeopleName0.setText(getString(R.string.me));
		vPeopleName0.setEnabled(false);
		
		final Spinner sp0 = (Spinner)alertDialogLayout.findViewById(R.id.peopleVoice0);
		sp0.setSelection(gPlayerVoiceType[0]);
	
		sp0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay0 = (ImageView) alertDialogLayout.findViewById(R.id.voicePlay0);
		voicePlay0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Preview plays the spinner's current choice, not the saved voice type, so it
				// works before OK.
				gVoicePlayType = sp0.getSelectedItemPosition();
            	PersonVoicePlay(-1);  
			}	
		});

		final ImageView peopleImage1 = (ImageView) alertDialogLayout.findViewById(R.id.peopleImage1);
		peopleImage1.setImageDrawable(gFace[1].getDrawable());
		peopleImage1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Remembers which row and image view the chosen picture belongs to before the
				// chooser opens with request code 3.
				gClickPlayerId = 1;
				peopleImage = peopleImage1;
				
				// The chosen picture is applied elsewhere, using gClickPlayerId and peopleImage.
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 3); 
			}	
		});
		final EditText vPeopleName1 = (EditText) alertDialogLayout.findViewById(R.id.peopleName1);
		vPeopleName1.setText(gPlayerName[1]);
		vPeopleName1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp1 = (Spinner)alertDialogLayout.findViewById(R.id.peopleVoice1);
		sp1.setSelection(gPlayerVoiceType[1]);
		sp1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay1 = (ImageView) alertDialogLayout.findViewById(R.id.voicePlay1);
		voicePlay1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp1.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		
		final ImageView peopleImage2 = (ImageView) alertDialogLayout.findViewById(R.id.peopleImage2);
		peopleImage2.setImageDrawable(gFace[2].getDrawable());
		peopleImage2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gClickPlayerId = 2;
				peopleImage = peopleImage2;
				
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 3); 
			}	
		});
		final EditText vPeopleName2 = (EditText) alertDialogLayout.findViewById(R.id.peopleName2);
		vPeopleName2.setText(gPlayerName[2]);
		vPeopleName2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp2 = (Spinner)alertDialogLayout.findViewById(R.id.peopleVoice2);
		sp2.setSelection(gPlayerVoiceType[2]);
		sp2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay2 = (ImageView) alertDialogLayout.findViewById(R.id.voicePlay2);
		voicePlay2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp2.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		
		final ImageView peopleImage3 = (ImageView) alertDialogLayout.findViewById(R.id.peopleImage3);
		peopleImage3.setImageDrawable(gFace[3].getDrawable());
		peopleImage3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gClickPlayerId = 3;
				peopleImage = peopleImage3;
				
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 3); 
			}	
		});
		final EditText vPeopleName3 = (EditText) alertDialogLayout.findViewById(R.id.peopleName3);
		vPeopleName3.setText(gPlayerName[3]);
		vPeopleName3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp3 = (Spinner)alertDialogLayout.findViewById(R.id.peopleVoice3);
		sp3.setSelection(gPlayerVoiceType[3]);
		sp3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay3 = (ImageView) alertDialogLayout.findViewById(R.id.voicePlay3);
		voicePlay3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp3.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		if ((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) {
			final TextView mDescTextView = (TextView) alertDialogLayout.findViewById(R.id.descTextView);
			// yyy becomes the unlock score and xxx the current score, both in red. Newlines become
			// <br> because Html.fromHtml drops plain line breaks. A score of 120 gives <font
			// color='#FF0000'>120</font>.
			String message = getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore+"</font>").replaceAll("\n", "<br>");
			message += getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>"+gCurrentScore+"</font>").replaceAll("\n", "<br>");		
			mDescTextView.setText(Html.fromHtml(message));
		} else {
			final TextView mDescTextView = (TextView) alertDialogLayout.findViewById(R.id.descTextView);
			mDescTextView.setText(getString(R.string.label_click_image_to_edit_player));
			
			final View mLockPeopleEditImage = alertDialogLayout.findViewById(R.id.lockPeopleEditImage);
			mLockPeopleEditImage.setVisibility(View.GONE);
		}
		
		final CheckBox peopleVoiceCheck = (CheckBox) alertDialogLayout.findViewById(R.id.peopleVoiceCheck);
		peopleVoiceCheck.setChecked(gPlayerVoiceFlag);
		
		// show dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.title_change_pepple)).setView(alertDialogLayout);
		
		// OK exists only when unlocked or paid. In the locked state only the negative button is
		// offered.
		if ((GameRule.gDefinePlayerUnlocked == 1) || gAppPayment) {
			builder.setPositiveButton(getString(R.string.button_ok),
		            new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int id) {
		            	// Player 0 keeps its name; only rows 1..3 are read back.
		            	gPlayerName[1] = vPeopleName1.getText().toString();
		            	gPlayerName[2] = vPeopleName2.getText().toString();
		            	gPlayerName[3] = vPeopleName3.getText().toString();
		            		
		            	gPlayerVoiceFlag = peopleVoiceCheck.isChecked();
		            	
		            	gPlayerVoiceType[0] = sp0.getSelectedItemPosition();
		            	gPlayerVoiceType[1] = sp1.getSelectedItemPosition();
		            	gPlayerVoiceType[2] = sp2.getSelectedItemPosition();
		            	gPlayerVoiceType[3] = sp3.getSelectedItemPosition();
		            		
		            	// One adapter serves all three pictures and is closed after the last one.
		            	dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
	
		            	if( gPlayerCustomImageFlag[1] ) {
	
		            		// The row's drawable must be a BitmapDrawable here for the cast to
		            		// hold.
		            		Bitmap bitmapOrg = ((BitmapDrawable) peopleImage1.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								// Delete before insert keeps a single stored picture per slot.
								// Slots are -11, -12 and -13 for players 1, 2 and 3.
								db.deleteCutomPic("pic_seq = -11");
								db.insertCutomPic(-11, bitmapOrg);
								// The face is reloaded from the store, so it shows what was saved,
								// not the chooser's view.
								gFaceBitmap[1] = getComputerPlayerCustomImage(1);
								gFace[1].setImageBitmap(gFaceBitmap[1]);
							}
						}
			
						if( gPlayerCustomImageFlag[2] ) {
							Bitmap bitmapOrg = ((BitmapDrawable) peopleImage2.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								db.deleteCutomPic("pic_seq = -12");
								db.insertCutomPic(-12, bitmapOrg);
								gFaceBitmap[2] = getComputerPlayerCustomImage(2);
								gFace[2].setImageBitmap(gFaceBitmap[2]);
							}
						}
	
						if( gPlayerCustomImageFlag[3] ) {
							Bitmap bitmapOrg = ((BitmapDrawable) peopleImage3.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								db.deleteCutomPic("pic_seq = -13");
								db.insertCutomPic(-13, bitmapOrg);
								gFaceBitmap[3] = getComputerPlayerCustomImage(3);
								gFace[3].setImageBitmap(gFaceBitmap[3]);
							}
						}
	
						db.close();
					}
				});
			}
		
			// In the locked state this button reads as an acknowledgment, not a cancel.
			builder.setNegativeButton(((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) ? getString(R.string.button_understand) : getString(R.string.button_cancel),
		     new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		    	   ad.dismiss();
		       }
		     });
		 	
			this.ad = builder.create();
		 	this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		 	this.ad.show();
		 	
		 	// Locked dialogs return before the button images are applied.
		 	if ((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) {
		 		return;
		 	}
		 		
		 	CommonDialog.setDialogButtonImage(cts, ad);
	}
	
}
