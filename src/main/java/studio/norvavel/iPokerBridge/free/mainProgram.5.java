package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.HashMap;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Main game screen. The activity itself handles clicks and the prompt animation's callbacks.
 */
public class mainProgram extends Activity implements View.OnClickListener , Animation.AnimationListener
{
   private int gVersion = 1;
   private String gPreferenceDB = null;
   private ContextThemeWrapper cts;
                
   private  int gCurrentScore ;
   
   private final int[][] gPageNum;
   /**
    * Each entry is the index of the holder's last card in gPageNum, not a count.
    */
   private final int[] gPageOrder;
   private ImageView[] gPage;
   
   private int gScreenWidth;
   private int gAvailableHeight;
   private int gScreenOrientation ;
           
   private Animation gPromptAnimation;
   private ImageView gPromptImage;
   private String gAnimationOnMethod;
   
   private String[] gPlayerName;
   private boolean[] gPlayerCustomImageFlag;
   private int[] gPlayerVoiceType;
   private int gVoicePlayType;
   
   private View gVoteDialogView;
   private int gVoteDialogStatus;
   private int[] gPlayerSayId;
   
   private  boolean[] gVote;
   
   private ImageView[] gFace;
   private Bitmap[] gFaceBitmap;
   private ImageView gCurrentPlayerArrow;
   private int gAnimAlphaFlag;
   private final int[] gAnimRotateFlag;
   private final int[] gAnimMoveFlag;
   private final int[] gAnimScaleFlag;
   private final int[] gAnimBounceFlag;
   private AnimationSet am;
   BounceInterpolator bi;  
   
   private boolean gGameRefreshing;
   private boolean gAppPayment;
   private int gSoundEnable;
   private SoundPool soundPool;
   private HashMap<Integer, Integer> soundPoolMap;
   private AlertDialog ad;
   
   /**
    * Restarts the game behind a waiting dialog.
    */
   private class myRestartAsyncTask extends WaitingDialog
   {
      public myRestartAsyncTask(Activity mainActivity , String waitMessage) {
         super(mainActivity , waitMessage);
      }
   
         @Override
         protected String doInBackground(String... params)
         {
            // hands the restart over to the UI thread
            publishProgress();
            
            return null;
         }

         /**
          * Runs on the UI thread, which setContentView requires.
          */
         @Override
         protected void onProgressUpdate(String... progress) 
         {  
            System.gc() ;
   
            // The content view is replaced before pokerRestart() and addAdMobLayout() run, so both
            // act on the new layout.
            setContentView(mainLayout);
            
            pokerRestart();
            addAdMobLayout();
       }
   }   
   
   private void SortUserPokerCards(int id)
   {
      // calculate poker order
      for(int t = 0 ; t <= gPageOrder[id] ; t ++)
      {
         for(int tt = t + 1 ; tt <= gPageOrder[id] ; tt ++)
         {
            // Cards sort by suit (value / 13), then by rank (value % 13), where a remainder of 0
            // counts as 13 and sorts last. For example, 14 (suit 1, rank 1) comes before 13 (suit
            // 1, rank 13), and 12 (suit 0) comes before both.
            int tValue = (gPageNum[id][t] / 13);
            int tValue2 = (gPageNum[id][tt] / 13);
            int tCount = gPageNum[id][t] % 13;
            int tCount2 = gPageNum[id][tt] % 13;
            if ( tCount == 0 )
               tCount = 13;
            if ( tCount2 == 0 )
               tCount2 = 13;
               
            if ( tValue2 < tValue )
            {
               int bb = gPageNum[id][t];
               gPageNum[id][t] = gPageNum[id][tt];
               gPageNum[id][tt] = bb;
               continue;
            }
            
            if ( tValue2 == tValue )
            {
               if ( tCount2 < tCount )
               {
                  int bb = gPageNum[id][t];
                  gPageNum[id][t] = gPageNum[id][tt];
                  gPageNum[id][tt] = bb;
                  continue;
               }
            }
         }      
      }            
      
      for(int t = 0 ; t <= gPageOrder[id] ; t++)
      {
         // Cards are raised in sorted order, so the last one ends up on top of the overlapping
         // stack. gPage is indexed by card value.
         gPage[gPageNum[id][t]].bringToFront();
      }
   }   
   
   /**
    * Builds am from the enabled effects. Only gAnimAlphaFlag and index 1 of each flag array are
    * read, with 1 meaning enabled. All effects run together and end at the view's normal state.
    */
   private void AnimationInitial(int animationDuration , int viewDirection , int viewWidth , int viewHeight)
   {
      int moveValue1 = 0 ; 
   
      // With false, each child keeps its own interpolator, so only effects whose bounce flag is
      // set use bi.
      am = new AnimationSet(false); //AnimationSet使用false
      Animation al = null ;
      
      if ( gAnimAlphaFlag == 1 )
      {
         al = new AlphaAnimation(0.0f, 1.0f);  
         if ( gAnimBounceFlag[1] == 1 )         
            al.setInterpolator(bi);
         am.addAnimation(al);   
      }
      
      if ( gAnimRotateFlag[1] == 1 )
      {
         al = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
         if ( gAnimBounceFlag[1] == 1 )     
            al.setInterpolator(bi);
         am.addAnimation(al); 
      }      
      
      if ( gAnimMoveFlag[1] == 1 )
      {
         // Direction 0 rises from below, starting gAvailableHeight - viewHeight - 100 px down
         // (e.g. 800 - 120 - 100 = 580). Directions 1, 2 and 3 enter from the right, above and
         // left, each offset by the view's own size because moveValue1 is 0.
         if ( viewDirection == 0 )
         {
            al = new TranslateAnimation(0f, 0f, gAvailableHeight - viewHeight - 100, 0f);    
         }
         else if ( viewDirection == 1 )
         {
            al = new TranslateAnimation(gScreenWidth - viewWidth, 0f, 0f , 0f);
         }
         else if ( viewDirection == 2 )
         {
            al = new TranslateAnimation(0f, 0f, (moveValue1 + viewHeight)  * -1 , 0f);    
         }
         else if ( viewDirection == 3 )
         {
            al = new TranslateAnimation((moveValue1 + viewWidth) * -1,  0f, 0f , 0f);      
         }   
         else
         {
            al = null;
         }
                  
         if ( gAnimBounceFlag[1] == 1 )
                  al.setInterpolator(bi);
         am.addAnimation(al); 
      }      
      
      if ( gAnimScaleFlag[1] == 1 )
      {
         al = new ScaleAnimation(
             0.5f,
             1.0f, 
             0.5f,
             1.0f,      
             Animation.RELATIVE_TO_SELF, 
             0.5f,//縮放中心點X坐標俏A0.5f表示相對於自身x坐標的一半
             Animation.RELATIVE_TO_SELF, 
             0.5f);//縮放中心點Y坐標俏A0.5f表示相對於自身y坐標的一半
             
             if ( gAnimBounceFlag[1] == 1 )         
                al.setInterpolator(bi);
          
         am.addAnimation(al); 
      }      
      
      // A duration set on the AnimationSet is applied to every child.
      am.setDuration(animationDuration);//動畫時間     
      am.setRepeatCount(0);//重覆次數   
   }
   
   /**
    * Shows gPromptImage above the other views with one of two entry animations. displayType must
    * be non-null, and any value other than "scale" takes the drop-in path.
    */
   private void ShowPromptImage(int resourceId , String displayType)
   {
      gPromptImage.setVisibility(View.VISIBLE);
      gPromptImage.bringToFront();
      gPromptImage.setImageResource(resourceId);
      
      if ( displayType.equals("scale"))
      {
         // The scale animation is built once and reused on later calls.
         if ( gPromptAnimation == null )
         {
            // Shrinks from double size to normal about the centre, overshooting a little before
            // settling.
            gPromptAnimation = new ScaleAnimation(
                2.0f, 
                1.0f, 
                2.0f, 
                1.0f,
                Animation.RELATIVE_TO_SELF, 
                0.5f,//縮放中心點X坐標俏A0.5f表示相對於自身x坐標的一半
                Animation.RELATIVE_TO_SELF, 
                0.5f);//縮放中心點Y坐標俏A0.5f表示相對於自身y坐標的一半         
           gPromptAnimation.setInterpolator(new OvershootInterpolator());  
           gPromptAnimation.setDuration(500L);//動畫時間  
           gPromptAnimation.setRepeatCount(0);//重覆次數   
           gPromptAnimation.setAnimationListener(this);
         }    
         
         // Set before starting, so it names the running animation by the time the listener is
         // called.
         gAnimationOnMethod = "ShowPromptImage_scale";
         gPromptImage.setAnimation(gPromptAnimation);
           
         gPromptAnimation.startNow();
         return;
      }
      else
      {
         // Drops in from half the available height above. For example, 800 gives -400, and an odd
         // 801 also gives -400 because integer division truncates.
         int moveValue1 = gAvailableHeight * -1 / 2 ;         

         Animation al = new TranslateAnimation(0f, 0f, moveValue1 , 0f);   
         al.setInterpolator(new BounceInterpolator());  
         al.setDuration(500L);//動畫時間  
         al.setRepeatCount(0);//重覆次數   
         al.setAnimationListener(this);
               
         gAnimationOnMethod = "ShowPromptImage_move";
         gPromptImage.setAnimation(al);
           
         al.startNow();
         
         return;
      }
   }

   private ImageView peopleImage;
   private void ComputerPlayerOnClickEvent()
   {
       for (int tt = 1; tt <= 3; tt++)
         {
            gFace[tt].setOnClickListener(new View.OnClickListener()
            { 
                  @Override 
                  public void onClick(View v) 
                  {  
                     // Editing stays locked until the app is paid for or the unlock flag is
                     // non-zero.
                     if ( gAppPayment == false && GameRule.gDefinePlayerUnlocked == 0 )  
                     {
                        // The yyy and xxx placeholders become coloured numbers. Newlines become
                        // <br> because Html.fromHtml does not keep plain line breaks.
                        AlertDialog dialog = new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.title_change_pepple))
                      .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n" , "<br>") 
                      + " \"" + getString(R.string.title_change_pepple) + "\"" + getString(R.string.message_auto_unlock2).replaceAll("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replaceAll("\n" , "<br>")) )
                            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                            {
                               @Override
                               public void onClick(DialogInterface dialog, int which)
                               {
                               }
                               
                            }).create();         
         
                         dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;                            
                        dialog.show();  
                        
                        return ;
                     }   
                     
                      // The clicked view's id is used as the player index, so gFace[1] to gFace[3]
                      // must carry ids equal to their index (1 to 3).
                      ComputerPlayerEditor(v.getId());
                  }
            });
         }

   }
   
   private int gClickPlayerId;
   private void ComputerPlayerEditor(int ComputerPlayerId)
   {         
               // Kept in a field because the dialog callbacks run later and read it.
               gClickPlayerId = ComputerPlayerId ;
               
               LayoutInflater factory = LayoutInflater.from(mainProgram.this);
               final View textEntryView = factory.inflate(
                  R.layout.change_player_info, null);              
                  
               // The flag is cleared on every opening, so OK stores a picture only if the flag is
               // set again while this dialog is open.
               gPlayerCustomImageFlag[gClickPlayerId] = false;
               
               peopleImage = (ImageView) textEntryView.findViewById(R.id.peopleImage);
               peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
               
               peopleImage.setOnClickListener(new View.OnClickListener()
                 {
                     public void onClick(View v)
                     {
                         FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic) ,  3) ;
                     }
                 });   
               
               final EditText peopleName = (EditText) textEntryView.findViewById(R.id.peopleName);
               peopleName.setText(gPlayerName[gClickPlayerId]);
               
               final Spinner peopleVoice = (Spinner) textEntryView.findViewById(R.id.peopleVoice);
               peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
               
               ImageView iv = (ImageView) textEntryView.findViewById(R.id.voicePlay);
               iv.setOnClickListener(new View.OnClickListener()
                {
                     public void onClick(View v)
                     {
                        // Previews the voice selected in the spinner without saving it. The
                        // player's voice type changes only on OK.
                        gVoicePlayType = peopleVoice.getSelectedItemPosition(); 
                        PersonVoicePlay(-1);  
                     }
                 }); 
               
               ad = new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.title_change_pepple))
                    .setView(textEntryView)
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,
                                int whichButton)
                        {
                           // Name and voice are saved on OK whether or not the picture changed.
                           gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                           gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition(); 
                           
                           if ( gPlayerCustomImageFlag[gClickPlayerId] == true )
                           {
                              Bitmap thumb = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
                              if ( thumb != null )
                              {                              
                                 // deleted old image data
                                 int ImageNum = -11 ;
                                 // Stored pictures are keyed per player: 1 uses -11, 2 uses -12
                                 // and 3 uses -13. Any other id falls back to -11.
                                 if ( gClickPlayerId == 2 )
                                    ImageNum = -12 ;
                                 if ( gClickPlayerId == 3 )
                                    ImageNum = -13 ;
                                 dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                                 // Deleting before inserting keeps a single stored picture per
                                 // player.
                                 dbAdapter.deleteCutomPic("pic_seq = " + ImageNum);
                                 dbAdapter.insertCutomPic(ImageNum ,  thumb);
                                 dbAdapter.close();
                                 
                                 // Reloaded from the database so the new face gets the rounding
                                 // and shadow that getComputerPlayerCustomImage applies.
                                 gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);                                 
                                 gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);  
                              }
                           }                              

                        }
                    })
                   .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                           // Resets only the name and picture; the voice type is left as it was.
                           // Deleting the stored picture makes later loads fall back to the
                           // built-in face.
                           gPlayerName[gClickPlayerId] = getString(R.string.player)  + " " + gClickPlayerId;                                 
                           if ( gClickPlayerId == 1 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                           else if ( gClickPlayerId == 2 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                           else if ( gClickPlayerId == 3 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);               
                                 
                           gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                           
                           int ImageNum = -11 ;
                           if ( gClickPlayerId == 2 )
                              ImageNum = -12 ;
                           if ( gClickPlayerId == 3 )
                              ImageNum = -13 ;
                           dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                           dbAdapter.deleteCutomPic("pic_seq = " + ImageNum);
                           dbAdapter.close();
                        }
                    })                    
                    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,
                                int whichButton)
                        {
                            
                        }
                    })
                    .create();
                    
           // The window animation is set before show() so it applies to the opening transition.
           ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;     
           
           ad.show();                                                   

         // Called after show(), because an AlertDialog creates its buttons only when it is shown.
         CommonDialog.setDialogButtonImage(cts , ad);            
   }
   
   private void refreshVoteProcess()
   {
      // Status values: 0 restarts at once with no vote, 1 opens the vote dialog, 2 means the
      // dialog is showing, and 3 is set after continuing. Statuses 2 and 3 do nothing here.
      if ( gVoteDialogStatus == 0 )
      {        
         gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
      
         System.gc();
               
         // When sound is on, soundPoolMap must hold key 0. A missing key unboxes null and throws.
         if ( gSoundEnable == 1 )   
            soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
         
         // Starts a restart only when none is flagged as running.
         if ( gGameRefreshing == false )
         {
            gGameRefreshing = true;
         
            new myRestartAsyncTask(mainProgram.this , getString(R.string.label_restart)).execute();
         }
            
         return;
      }    
   
      if ( gVoteDialogStatus == 1 )
      {                   
         // The status moves to 2 before the dialog is built, so a second call while it is open is
         // ignored.
         gVoteDialogStatus = 2;
      
           gVoteDialogView = LayoutInflater.from(mainProgram.this).inflate((gScreenOrientation == 0) ? R.layout.refresh_vote_v : R.layout.refresh_vote_h, null);
                
           ImageView iv = (ImageView) gVoteDialogView.findViewById(R.id.player1_img);
           iv.setImageDrawable(gFace[1].getDrawable());
           iv = (ImageView) gVoteDialogView.findViewById(R.id.player2_img);
           iv.setImageDrawable(gFace[2].getDrawable());
           iv = (ImageView) gVoteDialogView.findViewById(R.id.player3_img);
           iv.setImageDrawable(gFace[3].getDrawable());

           TextView tv = (TextView) gVoteDialogView.findViewById(R.id.player1_name);
           tv.setText(gPlayerName[1]);
           tv = (TextView) gVoteDialogView.findViewById(R.id.player2_name);
           tv.setText(gPlayerName[2]);
           tv = (TextView) gVoteDialogView.findViewById(R.id.player3_name);
           tv.setText(gPlayerName[3]);
           
           ad = new AlertDialog.Builder(cts)
             .setTitle(getString(R.string.label_refresh) + " ?")
             .setView(gVoteDialogView)
             .setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface arg0)
                {
                   gVoteDialogStatus = 1;
                }
             })             
             .show()   ;     
               
             // Posted so the texts and buttons are filled in after show() has attached the view.
             gVoteDialogView.post(new Runnable()
             {
                @Override
                public void run()
                {   
                   int[] OkId = new int[] {R.string.label_refresh_ok1 ,R.string.label_refresh_ok2  , R.string.label_refresh_ok3};
                   int[] NgId = new int[] {R.string.label_refresh_no1 ,R.string.label_refresh_no2  , R.string.label_refresh_no3};                
                        
                   int localOkCount = 0;
                   String localSay ;
                   for (int t = 0; t < gVote.length; t++)
                   {
                      // Each gVote entry is yes with probability one half: a random 0 to 9 that is
                      // 5 or more.
                      gVote[t] = (int)(Math.random() * 10) >= 5 ? true : false;
                      if ( gVote[t] )
                      {
                         localSay = getString(OkId[(int)(Math.random() * 3)]);
                         ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setTextColor(Color.BLACK);
                      }
                      else
                      {
                         localSay = getString(NgId[(int)(Math.random() * 3)]);
                         ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setTextColor(Color.RED);                      
                   }
                      ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setText(localSay);
                      
                      if ( gVote[t] == true ) localOkCount ++ ;
                   }
                   
                   // Two or more yes votes pass, whatever the length of gVote. On a pass, the
                   // cancel button is hidden and the weight sum drops to 1 so continue fills the
                   // row. Otherwise both buttons share a sum of 2.
                   if ( localOkCount >= 2 )
                   {
                      ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1f);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.GONE);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));
                   }   
                   else
                   {
                      ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2f);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.VISIBLE);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));
                   }      
                   
                   if ( ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners() == false )
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener()
                      {
                         @Override
                         public void onClick(View arg0)
                         {
                            // Only the first tap counts. It moves the status to 0 or 3, so
                            // repeated taps do nothing.
                            if ( gVoteDialogStatus != 2 )
                               return ;

                            // A checked box sets status 0, and later calls then restart straight
                            // away without a vote.
                            if ( ((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked() )
                            {
                               gVoteDialogStatus = 0 ;
                            }
                            else
                            {
                               gVoteDialogStatus = 3 ;
                            }
                            gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
                            
                            new refreshVoteProcessAsyncTask().execute(0);         
                         }
                      });
               
                   if ( ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners() == false )
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener()
                      {
                         @Override
                         public void onClick(View arg0)
                         {
                            // dismiss() does not fire the OnCancelListener, so the status is reset
                            // to 1 here too, which lets the vote dialog open again.
                            gVoteDialogStatus = 1;
                            ad.dismiss();
                         }
                      });                    
                }
             });
      }
   }
      
   /**
    * Returns the stored picture for players 1 to 3 (seq -11, -12, -13), rounded with radius 20 and
    * shadowed by 10, or the built-in face if none is stored. The result is also kept in
    * gFaceBitmap. An id outside 1 to 3 with no stored picture returns null.
    */
   private Bitmap getComputerPlayerCustomImage(int ComputerPlayerId)
   {
              int CustomImageSeq = -11 ;
                 if ( ComputerPlayerId == 2 )
                    CustomImageSeq = -12 ;
                 if ( ComputerPlayerId == 3 )
                    CustomImageSeq = -13 ;
                    
                    gFaceBitmap[ComputerPlayerId] = PokerCard.convertDbBlobToBitmap(this , gPreferenceDB , gVersion , CustomImageSeq , "pic_image");

                  if ( gFaceBitmap[ComputerPlayerId] != null )
                  {                            
                        gFaceBitmap[ComputerPlayerId] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[ComputerPlayerId] , 20);
                        gFaceBitmap[ComputerPlayerId] = ShadowImage.generateShadow(gFaceBitmap[ComputerPlayerId] , 10);   
                  }                                             
                  else if ( ComputerPlayerId == 1 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                  }
                  else if ( ComputerPlayerId == 2 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                  }
                  else if ( ComputerPlayerId == 3 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);               
                  }                 
                  
                  return gFaceBitmap[ComputerPlayerId];
   }   
}
