package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.baseModel;

public class  mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

    private int gVersion=1;
    private String gPreferenceDB=null;

    /**
     * Scale factor for the icon sizes in the custom picture dialog.
     */
    private float px=1.0f;
    private boolean gAppPayment;
    private ImageView[] gPage;
    /**
     * One flag per card index (0 to 51). When set, the card is drawn face up, and otherwise its
     * back is shown.
     */
    private boolean[] gPageDisplay;

    private List<Integer> gPageCustomSeqList;
    private int gPageCustomType;

    /**
     * Set for a player once a cropped photo has replaced the default picture.
     */
    private boolean[] gPlayerCustomImageFlag;

    private int uCropType;
    private int gClickPlayerId;
    private ImageView peopleImage;

    private ContextThemeWrapper cts;
    private AlertDialog ad;

    /**
     * prizeType 25 means a custom picture. For that type, prizeSeq -1 asks the user to choose one,
     * and any other value loads the stored picture with that pic_seq.
     */
    private void changeCardPicture(int prizeType,int prizeSeq){
        ImageView cardImage;
        
        if (prizeType!=25){
            // Built-in card types are below 24. For those, only the back bitmap is rebuilt here,
            // while face-up cards get their own image.
            if (PokerCard.gUserCardType<24){
                PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(mainProgram.this, PokerCard.gUserCardType);
                PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(), PokerCard.gCardBackgroundBitmap);

                // The 52 cards are indexed suit-major: i / 13 is the suit and i % 13 the rank. For
                // example, index 27 is suit 2, rank 1.
                for (int i=0;i<52;i++){
                    if (gPageDisplay[i]){
                        cardImage = gPage[i];
                        if (cardImage!=null){
                            setViewPokerCardBitmap(cardImage,i/13,i%13,false);
                        }
                    }else{
                        if (gPage[i]!=null){
                            setViewPokerCardBackground(i,PokerCard.gCardBackgroundDrawable);
                        }
                    }
                }

            }else{
                changeCardPictureWithCustom();
            }
        }else{
            if (prizeSeq==-1){
                int rowCount;
                dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                Cursor preferenceCursor = pPreferenceAdapter.select("select count(*) cnt from preferenceSetupCustomPic");
                preferenceCursor.moveToFirst();
                rowCount = preferenceCursor.getInt(preferenceCursor.getColumnIndexOrThrow("cnt"));
                preferenceCursor.close();
                pPreferenceAdapter.close();
                
                // With no stored pictures the chooser opens straight away. Type 0 makes
                // customImagePhotoCut assign a new sequence number.
                if (rowCount==0){
                    gPageCustomType=0;
                    FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),1);
                }else{
                    Bitmap tmpBitmap;
                    final List<IconItemWithDelete> list = new ArrayList<IconItemWithDelete>();
                    final IconListDialogWithDeleteAdapter adapter = new IconListDialogWithDeleteAdapter(
                            getBaseContext(),
                            android.R.layout.select_dialog_item,
                            list,0);

                    // The first entry is the "new picture" item. The click handler tells it apart
                    // by its label, and every other entry's text is its pic_seq, which is parsed
                    // back with Integer.parseInt.
                    list.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null,null));
                    pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                    preferenceCursor = pPreferenceAdapter.select("select pic_seq, pic_image, pic_image2  from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc");
                    if (preferenceCursor.getCount()>0){
                        int colPicSeq=preferenceCursor.getColumnIndex("pic_seq");
                        int colPicImage=preferenceCursor.getColumnIndex("pic_image");
                        int colPicImage2=preferenceCursor.getColumnIndex("pic_image2");

                        preferenceCursor.moveToFirst();
                        if (preferenceCursor!=null){
                            byte[] pic_image,pic_image2;
                            do {
                                tmpBitmap=null;
                                pic_image2=null;
                                try{
                                    pic_image = preferenceCursor.getBlob(colPicImage);
                                    pic_image2 = preferenceCursor.getBlob(colPicImage2);
                                    tmpBitmap = PokerCard.getPokerCustomPicBitmap(pic_image,pic_image2);
                                }
                                catch(IllegalStateException ex){;}

                                if (tmpBitmap!=null){
                                    // A picture with a separate back is shown as two icons side by
                                    // side plus a 23 px gap. For example, with px 1.5 the width is
                                    // 96 for one image and 215 for two, and the height stays 96.
                                    tmpBitmap = ImageChooseStyle.Adjust(tmpBitmap,1,(int)((pic_image2==null)?(64*px):(64*px*2+23)),(int)(64*px));
                                    list.add(new IconItemWithDelete(String.valueOf(preferenceCursor.getInt(colPicSeq)), new BitmapDrawable(getResources(),tmpBitmap), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, Object> item = (Map<String, Object>) v.getTag();
                                            dbPreferenceAdapter pPreferenceAdapter2 = new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);
                                            pPreferenceAdapter2.deleteCutomPic("pic_seq = "+item.get("id"));
                                            pPreferenceAdapter2.close();
                                            // The cached sequence list is refreshed after the
                                            // delete so it stays in line with the table.
                                            getCustomPictureSequenceList(gPageCustomSeqList);
                                            // The row is removed from the list by the position
                                            // stored in the view tag, so positions must match list
                                            // indexes, with the "new picture" item at 0.
                                            list.remove(Integer.parseInt(""+item.get("position")));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }));
                                }
                            }while (preferenceCursor.moveToNext());
                        }
                    }
                    preferenceCursor.close();
                    pPreferenceAdapter.close();
                    
                    AlertDialog mPokerCardDefineDialogBuilder = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.menu_card_type_custom))
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                String str = list.get(item).text;
                                if (str.equals(getString(R.string.label_select_pic_new))){
                                    // rowCount was counted when the dialog opened, so deleting
                                    // pictures inside the dialog does not lift the free limit of
                                    // 100 until it is opened again.
                                    if (gAppPayment || (!gAppPayment && rowCount<100)){
                                        gPageCustomType=0;
                                        FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),1);
                                    }
                                    else{
                                        baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
                                    }
                                }
                                else{
                                    try{
                                        PokerCard.gUserChooseCardType = 25;
                                        // Custom is stored as gUserChooseCardType 25 and
                                        // gUserCardType 24. Because 24 is not below 24, later
                                        // calls take the custom branch of changeCardPicture.
                                        PokerCard.gUserCardType = PokerCard.gUserChooseCardType -1;
                                        PokerCard.gCustomFileSeq =  Integer.parseInt(str);
                                        PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(),gPreferenceDB,gVersion,PokerCard.gCustomFileSeq);
                                        PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                                        PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(),gPreferenceDB,gVersion,PokerCard.gCustomFileSeq);
                                        PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                                        
                                        // Clearing the list and adapter after a choice or cancel
                                        // drops the bitmaps built for this dialog.
                                        list.clear();
                                        adapter.clear();
                                        changeCardPictureWithCustom();
                                    }
                                    catch (Exception ex){
                                    }
                                }
                            }
                         })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                list.clear();
                                adapter.clear();
                            }
                        })
                        .create();
                    // The window animation has to be set before show() so that it applies to the
                    // opening.
                    mPokerCardDefineDialogBuilder.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                    mPokerCardDefineDialogBuilder.show();
                }
            }
            else{
                // If loading fails, the exception is dropped and the cards keep their current
                // images.
                try{
                    PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(mainProgram.this,gPreferenceDB,gVersion,prizeSeq);
                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                    PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(mainProgram.this,gPreferenceDB,gVersion,prizeSeq);
                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                    changeCardPictureWithCustom();
                }
                catch (Exception ex){
                }
            }
        }
    }

    /**
     * Face-up cards are redrawn in custom mode. Face-down cards use the back picture, fall back to
     * the front picture when there is no back, and stay unchanged when both are null.
     */
    private void changeCardPictureWithCustom(){
        ImageView cardImage;
        for (int i=0;i<52;i++){
            if (gPageDisplay[i]){
                cardImage = gPage[i];
                if (cardImage!=null){
                    setViewPokerCardBitmap(cardImage,i/13,i%13,true);
                }
            }else{
                if (gPage[i]!=null){
                    if (PokerCard.gCardBackgroundBitmap!=null)
                        setViewPokerCardBackground(i,PokerCard.gCardBackgroundDrawable);
                    else{
                        if (PokerCard.gCustomFileBitmap!=null){
                            setViewPokerCardBackground(i,PokerCard.gCustomFileDrawable);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop that ends in UCrop.RESULT_ERROR is also let through. The branches below then read
        // whatever file is at the crop destination.
        if ((resultCode==RESULT_OK) || (requestCode==UCrop.REQUEST_CROP && resultCode==UCrop.RESULT_ERROR)){
            Uri uri;
            // Request 1 picks a card picture and request 3 a player photo. Both only start a crop
            // here, and the image is used when the crop returns.
            if (requestCode==1){//調用系統相冊　
                uri = data.getData();
                if (uri != null){
                    customImagePhotoCut(uri);
                }
            }else if (requestCode==3){//調用系統相冊　
                uri = data.getData();
                if (uri != null){
                    playerPhotoCut(uri,gClickPlayerId);
                }
            } else if (requestCode==0
                      || requestCode==2 || (requestCode==UCrop.REQUEST_CROP && uCropType==2)){
                Bundle extras;
                try{
                    if (data != null){
                        // gPageCustomType 0 or 1 means a new card picture was cropped, and 2 means
                        // a separate back was picked for the picture numbered
                        // PokerCard.gCustomFileSeq.
                        if (gPageCustomType<=1){ 
                            PokerCard.gUserChooseCardType = 25;
                            PokerCard.gUserCardType = PokerCard.gUserChooseCardType -1;
                            PokerCard.gCustomFileBitmap = null;
                            File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                            // Without an external directory, the bitmap is taken from the "data"
                            // extra of the result instead of the crop file.
                            if (dirPath==null){
                                extras = data.getExtras(); 
                                if (extras != null) {
                                    PokerCard.gCustomFileBitmap = extras.getParcelable("data");
                                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
                                }
                            }
                            else{
                                PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenImg.jpg",0,0) ;
                                PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
                            }

                            // With no image, the choice falls back to type 0 and the method
                            // returns before anything is stored.
                            if (PokerCard.gCustomFileBitmap==null){
                                PokerCard.gUserChooseCardType = 0;
                                prizeCardTypeSingleProcess(null, 0, 0,false);
                                baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
                                return;
                            }
                            // Until a separate back is chosen, the face-down cards show the same
                            // picture as the front.
                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                            PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                            // The picture is stored before the rounding and shadow steps, so the
                            // database keeps the plain crop. The rounded copy exists only in
                            // memory.
                            pPreferenceAdapter.insertCutomPic(PokerCard.gCustomFileSeq,PokerCard.gCustomFileBitmap);
                            pPreferenceAdapter.close();
                            getCustomPictureSequenceList(gPageCustomSeqList);

                            LayoutInflater inflater = LayoutInflater.from(cts);
                            final View layout = inflater.inflate(R.layout.poker_pic_define, null);
                            ImageView images=(ImageView) layout.findViewById(R.id.poker_pic_foreground);
                            images.setImageBitmap(PokerCard.gCustomFileBitmap);
                            images = (ImageView) layout.findViewById(R.id.poker_pic_background);
                            images.setImageBitmap(PokerCard.gCustomFileBitmap);
                            // Tapping the back preview dismisses the dialog and starts a new pick
                            // with type 2. That result updates the existing row instead of
                            // inserting a new one.
                            images.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    gPageCustomType=2;
                                    FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),1);
                                    ad.dismiss();
                                }
                            });

                            ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.title_poker_define))
                                             .setView(layout).setCancelable(false)
                                             .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // Rounding with radius 10 and shadow 3 runs only
                                                    // when OK is pressed. If the back preview was tapped
                                                    // instead, the type 2 branch applies them later.
                                                    PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,10);
                                                    PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,3);
                                                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
        
                                                    PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                                                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
            
                                                    changeCardPictureWithCustom();
                                                }
                                            })
                                             .create();
                            ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                            ad.show();
                        }
                        else{
                            File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                            if (dirPath==null){
                                extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCardBackgroundBitmap = extras.getParcelable("data");
                                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                                }
                            }
                            else{
                                PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenImg.jpg",0,0) ;
                                PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                            }
                            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                            // Only the back is updated, and it is saved before its own rounding,
                            // matching what the insert stores for the front.
                            pPreferenceAdapter.updateCutomPic("pic_seq = "+PokerCard.gCustomFileSeq,null, PokerCard.gCardBackgroundBitmap);
                            pPreferenceAdapter.close();
                            // The OK button of the first dialog never ran on this path, so the
                            // front picture is rounded and shadowed here, along with the new back.
                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,10);
                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,3);
                            PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                            PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap,10);
                            PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap,3);
                            PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                            changeCardPictureWithCustom();
                        }
                    }
                }
                catch(Exception ex){
                }
            }else if (requestCode==4 || (requestCode==UCrop.REQUEST_CROP && uCropType==4)){
                if (data != null){
                    Bitmap mBitmap=null;
                    try{
                        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                        if (dirPath==null){
                            Bundle extras = data.getExtras();     
                            if (extras != null)
                                mBitmap = extras.getParcelable("data");
                        }
                        else{
                            mBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenPlayer.jpg",0,0) ;
                        }
                        if (mBitmap!=null){
                            peopleImage.setImageBitmap(mBitmap);
                            // gClickPlayerId indexes gPlayerCustomImageFlag, so it must be within
                            // that array's bounds.
                            gPlayerCustomImageFlag[gClickPlayerId] = true;
                        }
                        else    if (gClickPlayerId==1){
                                    peopleImage.setImageResource(R.drawable.player1);
                                }else
                                    if (gClickPlayerId==2){
                                        peopleImage.setImageResource(R.drawable.player2);
                                    } else
                                        if (gClickPlayerId==3){
                                            peopleImage.setImageResource(R.drawable.player3);
                                        }
                    }
                    catch(Exception ex){
                    }
                }
            }
            else if (requestCode==1002) {
                // Request 1002 is handed to MyGameServices.
                MyGameServices.processOnActivityResult(cts,data);
            }
        }
    }

    /**
     * A new picture (type 0) gets a number one above the highest non-negative pic_seq, for example
     * 4 when 0 to 3 exist. For types 1 and 2 the current number is kept.
     */
    private void customImagePhotoCut(Uri uri){
        if (gPageCustomType==0){
            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
            Cursor tmpCursor = pPreferenceAdapter.select("select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0");
            PokerCard.gCustomFileSeq = 0;
            if (tmpCursor.getCount()>0){
                tmpCursor.moveToFirst();
                if (tmpCursor!=null){
                    do {
                        PokerCard.gCustomFileSeq = tmpCursor.getInt(tmpCursor.getColumnIndexOrThrow("max_pic_seq"));
                    }while(tmpCursor.moveToNext());
                }
            }
            tmpCursor.close();
            pPreferenceAdapter.close();

            PokerCard.gCustomFileSeq = PokerCard.gCustomFileSeq + 1;
        }
        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
        // Without an external directory nothing is cropped, and no result arrives for this pick.
        if (dirPath==null) return;
        // This must be set before starting the crop, because onActivityResult uses it to pick the
        // branch for UCrop.REQUEST_CROP.
        uCropType=2;

        Uri destinationUri = Uri.fromFile(new File(dirPath, ".pokerSevenImg.jpg"));
        // The crop keeps a 15:22 card shape, capped at 150 x 220 pixels, and is written to the
        // file that the type 2 branch decodes.
        UCrop.of(uri, destinationUri)
            .withAspectRatio(15 * 5f, 22 * 5f)
            .withMaxResultSize(30 * 5, 44 * 5)
            .start(this);
    }
  
    private void playerPhotoCut(Uri uri,int clickPlayerId){
        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
        if (dirPath==null) return;
        uCropType=4;
        Uri destinationUri = Uri.fromFile(new File(dirPath, ".pokerSevenPlayer.jpg"));
        // Player photos are cropped square, up to 240 x 240, into the file that the type 4 branch
        // decodes.
        UCrop.of(uri, destinationUri)
            .withAspectRatio(1, 1)
            .withMaxResultSize(240, 240)
            .start(this);
    }

}
