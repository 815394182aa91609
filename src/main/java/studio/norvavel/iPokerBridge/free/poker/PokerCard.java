/*
 * Builds poker card images by stacking PNG assets, named from the lookup tables at the bottom,
 * onto one transparent ARGB_8888 canvas, and builds custom picture cards from database blobs or
 * raw byte arrays. Each asset name goes through getPokerCardResolutionBitmap, which prefers an
 * "_h" high-resolution file while gCardHighResolutionFlag is set. The composing overload of
 * getPokerCardBitmap layers the card, number, style and level-one images; the sample and preview
 * methods call it several times and place the results side by side. The shared static flag sets
 * the output size for every method: 150 by 220 pixels when set, 75 by 110 when clear. The class
 * also holds menu string tables and per-option flag arrays for the settings screens.
 */
package studio.norvavel.iPokerBridge.free.poker;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import java.io.InputStream;

import studio.norvavel.iPokerBridge.free.R;
import studio.norvavel.iPokerBridge.free.dbPreferenceAdapter;
import studio.norvavel.model.Bitmap.BitmapUtil;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.MemoryRecycle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;

public class PokerCard {

    /**
     * Passed through Bitmap.createBitmap whenever getPokerCardBitmap gets a cardIndex of 24 or
     * more; while null, such cards get no base layer.
     */
    public static Bitmap gCustomFileBitmap = null;
    public static Drawable gCustomFileDrawable = null;
    public static int gCustomFileSeq;
    public static final int gSampleHeight = 64;
    public static Drawable gCardBackgroundDrawable;
    public static final int PHOTO_TAKE_A_PICTURE = 0;
    public static final int CUSTOM_IMAGE_PHOTO_CHOOSE = 1;
    public static final int CUSTOM_IMAGE_RETURN_CUT_RESULT = 2;
    public static final int PLAYER_PHOTO_CHOOSE = 3;
    public static final int PLAYER_RETURN_CUT_RESULT = 4;
    /**
     * Multiplies the 75 by 110 base size while gCardHighResolutionFlag is set, giving 150 by 220.
     * Radii and shadows in the database picture path are scaled by the same factor.
     */
    public static final int gHighResolutionMultipler = 2;
    /**
     * Base card size in pixels at normal resolution; every layer and composite is sized from these
     * two values.
     */
    public static final int gActualFileWidth = 75;
    public static final int gActualFileHeight = 110;
    /**
     * Read fresh on every call, so changing it affects only bitmaps built afterwards; earlier
     * bitmaps keep their old size.
     */
    public static boolean gCardHighResolutionFlag = true;

    // Loads "<fileName>_h.png" in high resolution mode, falling back to "<fileName>.png"
    private static Bitmap getPokerCardResolutionBitmap(Context context,String fileName) {
        // Stays null unless high resolution is on and the "_h" asset decodes; a null value here
        // makes the method fall back to the plain file.
        Bitmap highResolutionBitmap = null;
        Bitmap returnBitmap = null;
        // Any exception from opening or decoding, such as a missing asset, is swallowed, and the
        // plain file is then tried.
        if (gCardHighResolutionFlag == true) {
            try (InputStream in = context.getAssets().open(fileName + "_h.png")) {
                highResolutionBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
        }
        // Reached when the flag is off or the "_h" load failed. If the plain file is also missing,
        // null is returned, and callers pass that null on unchecked.
        if(gCardHighResolutionFlag == false || highResolutionBitmap == null) {
            try (InputStream in = context.getAssets().open(fileName + ".png")) {
                returnBitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ignored) {
            }
        }else{
            returnBitmap = highResolutionBitmap;
        }
        return returnBitmap;
    }

    /**
     * cardBackgroundIndex must lie in 0 to 23, the size of gCardBackground. Index 0 gives
     * "card_c_background", tried first as "card_c_background_h.png" in high resolution.
     */
    public static Bitmap getPokerCardBackgroundBitmap(Context context,int cardBackgroundIndex) {
        String backgroundFileName = "card_" + gCardBackground[cardBackgroundIndex] + "_background";
        return getPokerCardResolutionBitmap(context,backgroundFileName);
    }

    /**
     * Resolves asset names for the layers, then delegates to the overload that composes them.
     * cardIndex -1 means no card layer. Values from 0 to 23 read gCard. Values of 24 or more, such
     * as gCardTypeCustomIndex 25, use gCustomFileBitmap. Values below -1 would index gCard out of
     * range.
     */
    public static Bitmap getPokerCardBitmap(int cardIndex, int styleIndex, int numIndex, int frontCanvasIndex, int pokerCardStyle, int pokerCardNum, Context context) {

        String cardFileHeadLevelZero = null;
        String cardFileHeadLevelOne = null;
        Bitmap cardIndexBitmap;
        Bitmap cardIndexLevelOneBitmap = null;

        // The limit 24 equals the length of gCard, so every index below it except -1 names a table
        // row.
        if (cardIndex < 24) {
            if (cardIndex != -1) {
                cardFileHeadLevelZero = "card_" + gCard[cardIndex][0] + "_level0";
            }
            // Only rows with a second name load a level-one overlay. cardIndex 2 gives
            // "card_b_level0" and "card_b_level1"; cardIndex 0 gives only "card_c_level0".
            if ((cardIndex != -1) && (gCard[cardIndex].length > 1)) {
                cardFileHeadLevelOne = "card_" + gCard[cardIndex][1] + "_level1";
            }
            if (cardFileHeadLevelZero != null) {
                cardIndexBitmap = getPokerCardResolutionBitmap(context,cardFileHeadLevelZero);
            } else {
                cardIndexBitmap = null;
            }
            if (cardFileHeadLevelOne != null) {
                cardIndexLevelOneBitmap = getPokerCardResolutionBitmap(context,cardFileHeadLevelOne);
            }
        } else {
            // The custom path never sets a level-one layer, so cardIndexLevelOneBitmap stays null.
            if (gCustomFileBitmap != null) {
                cardIndexBitmap = Bitmap.createBitmap(gCustomFileBitmap);
            } else {
                cardIndexBitmap = null;
            }
        }

        return getPokerCardBitmap(cardIndexBitmap, cardIndexLevelOneBitmap, styleIndex, numIndex, frontCanvasIndex, pokerCardStyle, pokerCardNum, context);
    }

    /**
     * Composes the layers in a fixed order onto a new canvas: the card layer, then number and
     * style in the order chosen by frontCanvasIndex, then the level-one layer. The four layers
     * produced by ImageChooseStyle.Adjust are passed to MemoryRecycle.bitmapRecycle after drawing,
     * so only the returned composite is meant for reuse.
     */
    public static Bitmap getPokerCardBitmap(Bitmap cardIndexBitmap, Bitmap cardIndexLevelOneBitmap, int styleIndex, int numIndex, int frontCanvasIndex, int pokerCardStyle, int pokerCardNum, Context context) {
        Bitmap styleIndexBitmap;
        Bitmap numIndexBitmap;
        Bitmap canvas1 = null;
        Bitmap canvas2 = null;

        if (cardIndexBitmap != null) {
            // Every Adjust call in this method gets the same target size: 150 by 220 with high
            // resolution, 75 by 110 without. This keeps all layers matched to the canvas made
            // below.
            canvas1 = ImageChooseStyle.Adjust(cardIndexBitmap,1, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth,(gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight);
        }

        // styleIndex -1 leaves the style layer out; any other value must be 0 to 18, the range of
        // gCardStyle.
        if (styleIndex != -1) {
            // Example: styleIndex 0 with pokerCardStyle 3 gives "cardpic_a_3".
            String cardStyleHeadLevelZero = "cardpic_" + gCardStyle[styleIndex] + pokerCardStyle;
            if (styleIndex == PokerCard.gCardStyleTraditionIndex) {
                // Only the traditional style has per-number variants, and only from
                // pokerCardNum 10 on: styleIndex 18, pokerCardStyle 2 and pokerCardNum 12 give
                // "cardpic_org_2_13".
                if (pokerCardNum >= 10) {
                    cardStyleHeadLevelZero += ("_" + (pokerCardNum + 1));
                }
            }
            // Loads through the same "_h" fallback as the other layers, so the traditional
            // per-number names need both resolutions of each file or a plain one.
            Bitmap stylePic = getPokerCardResolutionBitmap(context,cardStyleHeadLevelZero);
            styleIndexBitmap = ImageChooseStyle.Adjust(stylePic,1, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth,(gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight);
        } else {
            styleIndexBitmap = null;
        }

        if (numIndex != -1) {
            // pokerCardNum is written one-based and zero-padded: numIndex 0 with
            // pokerCardNum 0 gives "cardnum_b_01".
            String cardNumHeadLevelZero = "cardnum_" + gCardNum[numIndex][0] + String.format("_%02d", (pokerCardNum + 1));
            // Styles 0 and 3 always use the first name; other styles use the second when the entry
            // has one, so numIndex 0 with pokerCardStyle 2 gives "cardnum_r_01".
            if ((gCardNum[numIndex].length > 1) && (pokerCardStyle != 0 && pokerCardStyle != 3)) {
                cardNumHeadLevelZero = "cardnum_" + gCardNum[numIndex][1] + String.format("_%02d", (pokerCardNum + 1));
            }
            Bitmap numPic = getPokerCardResolutionBitmap(context,cardNumHeadLevelZero);
            numIndexBitmap = ImageChooseStyle.Adjust(numPic,1, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth,(gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight);
        } else {
            numIndexBitmap = null;
        }

        if (cardIndexLevelOneBitmap != null) {
            canvas2 = ImageChooseStyle.Adjust(cardIndexLevelOneBitmap,1, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth,(gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight);
        }

        // The composite always has the full card size, no matter which layers exist. With every
        // index at -1 and no custom bitmap, it stays fully transparent.
        Bitmap bitmap = Bitmap.createBitmap((gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The card, number and style layers go at (1,1); only the level-one layer is drawn at
        // (0,0).
        int gap = 1;
        if (canvas1 != null) {
            canvas.drawBitmap(canvas1, gap, gap, null);
        }
        // frontCanvasIndex 0 draws the style layer above the number layer
        if (frontCanvasIndex == 0) {
            if (numIndexBitmap != null) {
                canvas.drawBitmap(numIndexBitmap, gap, gap, null);
            }
            if (styleIndexBitmap != null) {
                canvas.drawBitmap(styleIndexBitmap, gap, gap, null);
            }
        } else {
            if (styleIndexBitmap != null) {
                canvas.drawBitmap(styleIndexBitmap, gap, gap, null);
            }
            if (numIndexBitmap != null) {
                canvas.drawBitmap(numIndexBitmap, gap, gap, null);
            }
        }
        // Drawn last at gap - 1 = 0, so the level-one overlay covers every other layer.
        if (canvas2 != null) {
            canvas.drawBitmap(canvas2, gap - 1, gap - 1, null);
        }
        MemoryRecycle.bitmapRecycle(canvas1);
        MemoryRecycle.bitmapRecycle(styleIndexBitmap);
        MemoryRecycle.bitmapRecycle(numIndexBitmap);
        MemoryRecycle.bitmapRecycle(canvas2);

        return bitmap;
    }

    /**
     * Reads the pic_image column of the given row through the five-argument overload.
     */
    public static Bitmap getPokerCustomPicBitmap(Context context, String getDatabaseName, int getDatabaseVersion, int picSequence) {
        return getPokerCustomPicBitmap(context,getDatabaseName,getDatabaseVersion,picSequence,"pic_image");
    }

    /**
     * Same as the front picture but reads the pic_image2 column.
     */
    public static Bitmap getPokerCustomPicBackBitmap(Context context, String getDatabaseName, int getDatabaseVersion, int picSequence) {
        return getPokerCustomPicBitmap(context,getDatabaseName,getDatabaseVersion,picSequence,"pic_image2");
    }

    /**
     * Runs the stored blob through a chain: decode, Adjust to card size, round the corners and add
     * a shadow. Corner radius is 10 times the multiplier and shadow size 3 times it, so 20 and 6
     * in high resolution. Any Exception or OutOfMemoryError along the way yields null.
     */
    public static Bitmap getPokerCustomPicBitmap(Context context, String getDatabaseName, int getDatabaseVersion, int picSequence, String getPicField) {
        Bitmap bitmap0, bitmap1, bitmap2;
        Bitmap pokerPic = null;
        try {
            bitmap0 = convertDbBlobToBitmap(context, getDatabaseName, getDatabaseVersion, picSequence,getPicField);
            bitmap1 = ImageChooseStyle.Adjust(bitmap0,1, (gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileWidth,(gCardHighResolutionFlag==true?gHighResolutionMultipler:1) * gActualFileHeight);
            bitmap2 = RoundRadiusImage.generateRoundRadius(bitmap1,10 * (gCardHighResolutionFlag==true?gHighResolutionMultipler:1));
            pokerPic = ShadowImage.generateShadow(bitmap2,(3 * (gCardHighResolutionFlag==true?gHighResolutionMultipler:1)));
        } catch (Exception ignored) {
        } catch (OutOfMemoryError ignored) {
        }
        return pokerPic;
    }

    /**
     * Handles pictures held in memory rather than in the database. The radius is fixed at 10 and
     * the shadow at 3 whatever the resolution. A null first array returns null without decoding. A
     * null second array gives one card; two arrays give front and back side by side.
     */
    public static Bitmap getPokerCustomPicBitmap(byte[] gPictureByte,byte[] gPictureByte2)
    {
        Bitmap bitmap0, bitmap1, bitmap2,bitmap3,bitmap4;
        Bitmap pokerPic = null;
        try{
            if (gPictureByte != null) {
                if(gPictureByte2 == null){
                    bitmap0 = BitmapUtil.bytesToBitmap(gPictureByte);
                    bitmap1 = ImageChooseStyle.Adjust(bitmap0, 1, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileWidth, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileHeight);
                    bitmap2 = RoundRadiusImage.generateRoundRadius(bitmap1, 10);
                    pokerPic = ShadowImage.generateShadow(bitmap2, 3);
                }else{
                    bitmap0 = BitmapUtil.bytesToBitmap(gPictureByte);
                    bitmap1 = ImageChooseStyle.Adjust(bitmap0, 1, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileWidth, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileHeight);
                    bitmap2 = RoundRadiusImage.generateRoundRadius(bitmap1, 10);
                    bitmap3 = ShadowImage.generateShadow(bitmap2, 3);
                    bitmap4 = BitmapUtil.bytesToBitmap(gPictureByte2);
                    // bitmap1 and bitmap2 are reused for the second picture once the first
                    // picture's shadowed result is held in bitmap3.
                    bitmap1 = ImageChooseStyle.Adjust(bitmap4, 1, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileWidth, (gCardHighResolutionFlag ? gHighResolutionMultipler : 1) * gActualFileHeight);
                    bitmap2 = RoundRadiusImage.generateRoundRadius(bitmap1, 10);
                    bitmap4 = ShadowImage.generateShadow(bitmap2, 3);
                    // front and back pictures side by side, 40 pixels apart
                    pokerPic = Bitmap.createBitmap(bitmap3.getWidth() + bitmap4.getWidth() + 40, bitmap3.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(pokerPic);
                    int gap = 1;
                    // The front goes at x = 1 and the back at its width plus 40. Two
                    // 100-pixel-wide pictures give a 240-pixel canvas with the back starting at x
                    // = 140.
                    canvas.drawBitmap(bitmap3, gap, gap, null);
                    canvas.drawBitmap(bitmap4, bitmap3.getWidth() + 40, gap, null);
                    MemoryRecycle.bitmapRecycle(bitmap3);
                    MemoryRecycle.bitmapRecycle(bitmap4);
                }
            }
        } catch (Exception ignored){
        } catch (OutOfMemoryError ignored) {
        }
        return pokerPic;
    }

    /**
     * Builds a preview of one customisation step, always with pokerCardStyle 3 and pokerCardNum
     * 0. sampleStage 1 shows only the card layer, 2 hides numbers, 3 shows every layer and 4 hides
     * the style layer; any other stage returns null.
     */
    public static Drawable getPokerCardSampleDrawable(int cardIndex, int styleIndex, int numIndex, int frontCanvasIndex, int sampleStage, Context context) {

        Drawable pokerCardDrawable;
        Bitmap bitmapTemp = null;
        Bitmap bitmapTemp1;
        Bitmap bitmapTemp2;

        // Every stage except 1 renders the masked card here first, including out-of-range stages,
        // which then return null.
        if (sampleStage != 1) {
            if (sampleStage == 4) {
                //hide the style layer
                styleIndex = -1;
            }
            if (sampleStage == 2) {
                //hide the number layer
                numIndex = -1;
            }
            bitmapTemp = getPokerCardBitmap(cardIndex,styleIndex,numIndex,frontCanvasIndex,3,0,context);
        }

        // Stage 1 renders only the card layer. cardIndex 3, gCard entry "d", uses the dedicated
        // "card_d_sample" asset instead.
        if (sampleStage == 1) {
            if (cardIndex != 3) {
                bitmapTemp1 = getPokerCardBitmap(cardIndex,-1,-1,frontCanvasIndex,3,0,context);
            } else {
                bitmapTemp1 = getPokerCardResolutionBitmap(context,"card_d_sample");
            }
            // The card layer is drawn at (1,1) on a same-size canvas and the source is recycled,
            // so the drawable owns only the copy.
            bitmapTemp = Bitmap.createBitmap(bitmapTemp1.getWidth(), bitmapTemp1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapTemp);
            int gap = 1;
            canvas.drawBitmap(bitmapTemp1, gap, gap, null);
            MemoryRecycle.bitmapRecycle(bitmapTemp1);
            pokerCardDrawable = new BitmapDrawable(context.getResources(), bitmapTemp);
        } else if (sampleStage == 2) {
            // Same one-pixel-offset copy as stage 1, applied to the card without its number layer.
            bitmapTemp1 = Bitmap.createBitmap(bitmapTemp.getWidth(), bitmapTemp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapTemp1);
            int gap = 1;
            canvas.drawBitmap(bitmapTemp, gap, gap, null);
            MemoryRecycle.bitmapRecycle(bitmapTemp);
            pokerCardDrawable = new BitmapDrawable(context.getResources(), bitmapTemp1);
        } else if (sampleStage == 3) {
            // Stage 3 wraps the full composite directly with no extra copy.
            pokerCardDrawable = new BitmapDrawable(context.getResources(), bitmapTemp);
        } else if (sampleStage == 4) {
            int gap = 1;
            // numIndex is read unchanged here, so stage 4 needs a real number index; -1 would
            // index gCardNum out of range.
            if (gCardNum[numIndex].length == 1) {
                bitmapTemp1 = Bitmap.createBitmap(bitmapTemp.getWidth(), bitmapTemp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapTemp1);
                canvas.drawBitmap(bitmapTemp, gap, gap, null);
                MemoryRecycle.bitmapRecycle(bitmapTemp);
            } else {
                // numbers with a second variant show both variants side by side
                int sampleGap = gCardHighResolutionFlag ? 12 : 6;
                bitmapTemp1 = Bitmap.createBitmap(bitmapTemp.getWidth() * 2 + sampleGap, bitmapTemp.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmapTemp1);
                canvas.drawBitmap(bitmapTemp, gap, gap, null);
                // pokerCardStyle 2 picks the second number variant; the image above used 3 and
                // so the first.
                bitmapTemp2 = getPokerCardBitmap(cardIndex,-1,numIndex,frontCanvasIndex,2,0,context);
                // The second rendering starts at the first one's width plus the gap, without the
                // one-pixel offset used for the first.
                canvas.drawBitmap(bitmapTemp2, bitmapTemp.getWidth() + sampleGap, gap, null);
                MemoryRecycle.bitmapRecycle(bitmapTemp);
                MemoryRecycle.bitmapRecycle(bitmapTemp2);
            }
            pokerCardDrawable = new BitmapDrawable(context.getResources(), bitmapTemp1);
        } else {
            pokerCardDrawable = null;
        }
        return pokerCardDrawable;
    }

    /**
     * Returns pokerCardStyle 3 and 2 renderings of the same settings side by side. High resolution
     * gives 150 + 20 + 150 = 320 by 220 pixels; otherwise 160 by 110.
     */
    public static Bitmap getPokerCardResolutionSampleBitmap(int cardIndex, int styleIndex, int numIndex, int frontCanvasIndex, Context context) {

        // pokerCardStyle 3 picks the first number name and 2 picks the second wherever gCardNum
        // has one, so the two halves can differ in number art.
        Bitmap bitmapTemp1 = getPokerCardBitmap(cardIndex,styleIndex,numIndex,frontCanvasIndex,3,0,context);
        Bitmap bitmapTemp2 = getPokerCardBitmap(cardIndex,styleIndex,numIndex,frontCanvasIndex,2,0,context);
        Bitmap bitmapTemp = Bitmap.createBitmap((bitmapTemp1.getWidth() + (gCardHighResolutionFlag == true ? 20 : 10) + bitmapTemp2.getWidth()), bitmapTemp1.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapTemp);
        int gap = 1;
        canvas.drawBitmap(bitmapTemp1, gap, gap, null);
        // The right card is placed flush at the gap, while the left card is drawn at (1,1).
        canvas.drawBitmap(bitmapTemp2, bitmapTemp1.getWidth() + (gCardHighResolutionFlag == true ? 20 : 10), gap, null);
        MemoryRecycle.bitmapRecycle(bitmapTemp1);
        MemoryRecycle.bitmapRecycle(bitmapTemp2);

        return bitmapTemp;
    }

    /**
     * Returns the first non-null blob from preferenceSetupCustomPic whose pic_seq matches, decoded
     * by BitmapUtil. picSeq 5 with "pic_image" runs "select pic_image   from
     * preferenceSetupCustomPic where pic_seq = 5". It returns null when no row matches or every
     * blob is null. The column name and number are pasted into the SQL text, so getPicField must
     * be a plain column name. The cursor and helper are both closed before returning.
     */
    public static Bitmap convertDbBlobToBitmap(Context context, String getDatabaseName, int getDatabaseVersion, int picSeq , String getPicField) {
        dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(context, getDatabaseName, null, getDatabaseVersion);

        Bitmap getBitmap = null;
        String byteArrayColumnName = getPicField;
        String picSeqToDisplay = "pic_seq = " + picSeq;

        Cursor mCursor = dbHelper.select("select " + byteArrayColumnName + "  " +
                " from preferenceSetupCustomPic" +
                " where " + picSeqToDisplay);
        if (mCursor.getCount() > 0) {
            //search row , and got byteArray column index
            int byteArrayColumnId = mCursor.getColumnIndex(byteArrayColumnName);

            // A new cursor sits before its first row, so this move is needed before getBlob can
            // read anything.
            mCursor.moveToFirst();
            if (mCursor != null) {
                // Loops through matching rows until one holds a non-null blob; the break stops at
                // the first one found.
                do {
                    byte[] gByteArrayFromDatabase = mCursor.getBlob(byteArrayColumnId);
                    if (gByteArrayFromDatabase != null) {

                        getBitmap = BitmapUtil.bytesToBitmap(gByteArrayFromDatabase);
                        break;
                    }
                } while (mCursor.moveToNext());
            }
        }
        mCursor.close();
        dbHelper.close();

        return getBitmap;
    }

    /**
     * 24 names indexed by cardBackgroundIndex, in the same letter order as the first names in
     * gCard.
     */
    public static String[] gCardBackground = new String[]{
            "c", "a", "b", "d", "e", "f", "g", "h", "i", "j",
            "k", "l", "m", "n", "o", "p", "q", "r", "s", "t",
            "u", "v", "w", "x"};

    public static final int gCardNumTraditionIndex = 0;
    public static final int gCardTypeTraditionIndex = 4;
    /**
     * gCardStyle[18] is "org_", the only style for which getPokerCardBitmap adds a per-number
     * suffix.
     */
    public static final int gCardStyleTraditionIndex = 18;

    /**
     * Equals the position of menu_card_type_custom in gUserChooseCardTypeStr; as a cardIndex it
     * takes the custom-bitmap branch of getPokerCardBitmap.
     */
    public static final int gCardTypeCustomIndex = 25;

    /**
     * 24 rows indexed by cardIndex. Only rows 2 and 4 carry a second name, and only those two load
     * a level-one overlay.
     */
    public static String[][] gCard = new String[][]{
            {"c"}, {"a"}, {"b", "b"}, {"d"}, {"e", "e"}, {"f"},
            {"g"}, {"h"}, {"i"}, {"j"}, {"k"}, {"l"},
            {"m"}, {"n"}, {"o"}, {"p"}, {"q"}, {"r"},
            {"s"}, {"t"}, {"u"}, {"v"}, {"w"}, {"x"}};

    /**
     * 19 prefixes indexed by styleIndex, each ending in "_" so that pokerCardStyle follows
     * directly, as in "cardpic_m_3".
     */
    public static String[] gCardStyle = new String[]{
            "a_", "b_", "c_", "d_", "e_", "f_", "g_", "h_", "i_",
            "j_", "k_", "l_", "o_", "p_", "q_", "r_", "m_", "n_", "org_"};

    /**
     * First name for pokerCardStyle 0 and 3, second for the rest; only the first eight entries have
     * both.
     */
    public static String[][] gCardNum = new String[][]{
            {"b", "r"}, {"s", "e"}, {"c", "d"}, {"c", "e"},
            {"j", "n"}, {"k", "o"}, {"m", "q"}, {"l", "p"},
            {"a"}, {"b"}, {"c"}, {"d"}, {"e"}, {"f"}, {"h"}, {"i"}, {"g"}, {"j"}, {"n"},
            {"k"}, {"o"}, {"l"}, {"p"}, {"m"}, {"q"}};

    public static String gOriginalCard = "card_org_";

    public static int gUserChooseCardType = 0;
    /**
     * Each flag is a one-element array, so final fixes the array while its single value can still
     * be changed in place. The 21 type flags follow menu entries 5 to 25 of gUserChooseCardTypeStr
     * in order.
     */
    public static final int gCardTypeNewYearFlag[] = new int[]{1};
    public static final int gCardTypeSeaFlag[] = new int[]{1};
    public static final int gCardTypeSnowFlag[] = new int[]{1};
    public static final int gCardTypeEarthFlag[] = new int[]{0};
    public static final int gCardTypeGalaxyFlag[] = new int[]{0};
    public static final int gCardTypeFlowerFlag[] = new int[]{0};
    public static final int gCardTypeSunflowerFlag[] = new int[]{0};
    public static final int gCardTypeDandelionFlag[] = new int[]{0};
    public static final int gCardTypeWaterdropletFlag[] = new int[]{0};
    public static final int gCardTypeNightFlag[] = new int[]{0};
    public static final int gCardTypeLight1Flag[] = new int[]{0};
    public static final int gCardTypeLight2Flag[] = new int[]{0};
    public static final int gCardTypeTaipei101Flag[] = new int[]{0};
    public static final int gCardTypeTowerFlag[] = new int[]{0};
    public static final int gCardTypeBalloonFlag[] = new int[]{0};
    public static final int gCardTypeHotBalloonFlag[] = new int[]{0};
    public static final int gCardTypeBeachWaveFlag[] = new int[]{0};
    public static final int gCardTypeDubai01Flag[] = new int[]{0};
    public static final int gCardTypeDubai02Flag[] = new int[]{0};
    public static final int gCardTypeDubai03Flag[] = new int[]{0};
    public static final int gCardTypeCustomFlag[] = new int[]{0};

    public static int gUserCardType = -1;
    public static final int gUserCardTypeBasicUnlock = 3;
    /**
     * 26 entries, with 0 for random. Entry 4 is original, matching gCardTypeTraditionIndex, and
     * entry 25 is custom, matching gCardTypeCustomIndex.
     */
    public static int[] gUserChooseCardTypeStr = new int[]{
            R.string.menu_card_type_rand,
            R.string.menu_card_type_yellow,
            R.string.menu_card_type_blue,
            R.string.menu_card_type_pink,
            R.string.menu_card_type_original,
            R.string.menu_card_type_chinese_new_year,
            R.string.menu_card_type_sea,
            R.string.menu_card_type_snow,
            R.string.menu_card_type_earth,
            R.string.menu_card_type_galaxy,
            R.string.menu_card_type_flower,
            R.string.menu_card_type_sunflower,
            R.string.menu_card_type_dandelion,
            R.string.menu_card_type_waterdroplet,
            R.string.menu_card_type_night,
            R.string.menu_card_type_light1,
            R.string.menu_card_type_light2,
            R.string.menu_card_type_taipei101,
            R.string.menu_card_type_tower,
            R.string.menu_card_type_balloon,
            R.string.menu_card_type_hot_balloon,
            R.string.menu_card_type_beach_wave,
            R.string.menu_card_type_dubai01,
            R.string.menu_card_type_dubai02,
            R.string.menu_card_type_dubai03,
            R.string.menu_card_type_custom
    };

    public static Bitmap gCardBackgroundBitmap = null;

    public static int gUserChooseCardStyle = 0;

    /**
     * One-element arrays like the type flags: 17 style flags whose value can change in place
     * despite final.
     */
    public static final int gCardStyleFireFlag[] = new int[]{0};
    public static final int gCardStyleSnowFlag[] = new int[]{0};
    public static final int gCardStyleMarbleFlag[] = new int[]{1};
    public static final int gCardStylePaperFlag[] = new int[]{0};
    public static final int gCardStyleMetalFlag[] = new int[]{0};
    public static final int gCardStyleBigFlatFlag[] = new int[]{1};
    public static final int gCardStyleLightFlag[] = new int[]{0};
    public static final int gCardStyleBigLightFlag[] = new int[]{1};
    public static final int gCardStyleBubbleFlag[] = new int[]{0};
    public static final int gCardStyleInlayFlag[] = new int[]{0};
    public static final int gCardStyleSmallInlayFlag[] = new int[]{0};
    public static final int gCardStyleSmallLightFlag[] = new int[]{0};
    public static final int gCardStyleBeauty1Flag[] = new int[]{0};
    public static final int gCardStyleBeauty2Flag[] = new int[]{0};
    public static final int gCardStyleBeautyBig1Flag[] = new int[]{0};
    public static final int gCardStyleBeautyBig2Flag[] = new int[]{0};
    public static final int gCardStyleOriginalFlag[] = new int[]{1};

    public static int gUserCardStyle = -1;
    public static final int gUserCardStyleBasicUnlock = 1;
    /**
     * 20 entries, starting with the shared random string and ending with original.
     */
    public static int[] gUserChooseCardStyleStr = new int[]{
            R.string.menu_card_type_rand,
            R.string.menu_card_style_flat,
            R.string.menu_card_style_stereoscopic,
            R.string.menu_card_style_fire,
            R.string.menu_card_style_snow,
            R.string.menu_card_style_marble,
            R.string.menu_card_style_paper,
            R.string.menu_card_style_metal,
            R.string.menu_card_style_big_flat,
            R.string.menu_card_style_light,
            R.string.menu_card_style_big_light,
            R.string.menu_card_style_bubble,
            R.string.menu_card_style_inlay,
            R.string.menu_card_style_beauty1,
            R.string.menu_card_style_beauty2,
            R.string.menu_card_style_beauty_big1,
            R.string.menu_card_style_beauty_big2,
            R.string.menu_card_style_small_inlay,
            R.string.menu_card_style_small_light,
            R.string.menu_card_style_original
    };

    public static int gUserChooseCardNum = 0;

    /**
     * 25 one-element number flags, the same count as the rows of gCardNum.
     */
    public static final int gCardNumWhiteFlag[] = new int[]{1};
    public static final int gCardNumBlackFlag[] = new int[]{0};
    public static final int gCardNumBlueLightFlag[] = new int[]{0};
    public static final int gCardNumPinkLightFlag[] = new int[]{0};
    public static final int gCardNumRedLightFlag[] = new int[]{0};
    public static final int gCardNumGreenLightFlag[] = new int[]{0};
    public static final int gCardNumBlackYellowLightFlag[] = new int[]{0};
    public static final int gCardNumBlackCyanLightFlag[] = new int[]{0};
    public static final int gCardNumBlackGreenLightFlag[] = new int[]{0};
    public static final int gCardNumBlueLightRomanFlag[] = new int[]{0};
    public static final int gCardNumPinkLightRomanFlag[] = new int[]{0};
    public static final int gCardNumBlueLightCandyFlag[] = new int[]{0};
    public static final int gCardNumPinkLightCandyFlag[] = new int[]{0};
    public static final int gCardNumBlueLightBitmapFlag[] = new int[]{0};
    public static final int gCardNumPinkLightBitmapFlag[] = new int[]{0};
    public static final int gCardNumBlueLightSugarFlag[] = new int[]{0};
    public static final int gCardNumPinkLightSugarFlag[] = new int[]{0};
    public static final int gCardNumBluePinkLightFlag[] = new int[]{1};
    public static final int gCardNumBlueRedLightFlag[] = new int[]{0};
    public static final int gCardNumBluePinkRomanFlag[] = new int[]{0};
    public static final int gCardNumBluePinkCandyFlag[] = new int[]{0};
    public static final int gCardNumBluePinkSugarFlag[] = new int[]{0};
    public static final int gCardNumBluePinkBitmapFlag[] = new int[]{0};
    public static final int gCardNumBlackRedLightFlag[] = new int[]{0};
    public static final int gCardNumBlackRedFlag[] = new int[]{1};

    public static final int gUserCardNumBasicUnlock = -1;
    public static int gUserCardNum = -1;

    /**
     * 26 entries: the shared random string followed by 25 number choices, one per row of gCardNum.
     */
    public static int[] gUserChooseCardNumStr = new int[]{
            R.string.menu_card_type_rand,
            R.string.menu_card_num_black_red,
            R.string.menu_card_num_black_red_light,
            R.string.menu_card_num_blue_pink_light,
            R.string.menu_card_num_blue_red_light,
            R.string.menu_card_num_blue_pink_roman,
            R.string.menu_card_num_blue_pink_canday,
            R.string.menu_card_num_blue_pink_sugar,
            R.string.menu_card_num_blue_pink_bitmap,
            R.string.menu_card_num_white,
            R.string.menu_card_num_black,
            R.string.menu_card_num_blue_light,
            R.string.menu_card_num_pink_light,
            R.string.menu_card_num_red_light,
            R.string.menu_card_num_green_light,
            R.string.menu_card_num_black_yellow_light,
            R.string.menu_card_num_black_cyan_light,
            R.string.menu_card_num_black_green_light,
            R.string.menu_card_num_blue_light_roman,
            R.string.menu_card_num_pink_light_roman,
            R.string.menu_card_num_blue_light_candy,
            R.string.menu_card_num_pink_light_candy,
            R.string.menu_card_num_blue_light_bitmap,
            R.string.menu_card_num_pink_light_bitmap,
            R.string.menu_card_num_blue_light_sugar,
            R.string.menu_card_num_pink_light_sugar
    };

    public static int gUserChooseFrontCanvas = 1;
    public static int gUserFrontCanvas = 0;
    /**
     * Three entries, random first, then style in front and number in front.
     */
    public static int[] gUserChooseFrontCanvasStr = new int[]{
            R.string.menu_card_type_rand,
            R.string.menu_card_front_style,
            R.string.menu_card_front_number
    };

    /**
     * Effect names, 88 entries, parallel to gCardEffectAlign, so both arrays must grow or shrink
     * together.
     */
    public static String[] gCardEffect = new String[]{
            "", "airplane2", "alarm", "angry", "astronaut", "autumn", "autumn2", "basketball2", "bubble", "cat",
            "cat2", "celebration", "celebrations", "christmas2", "christmas_tree", "cupid", "cute", "daisy", "dance4", "dance5",
            "dog", "dolphin", "dots", "drop_of_water", "fire", "fire2", "fire3", "fireworks", "fish2", "fish3",
            "fish_little", "flame2", "fluid", "flying", "flying2", "flying3", "ginkgo", "halloween", "iceland", "kite",
            "leaf", "leaf3", "leaves", "leaves2", "lightning", "lightning2", "load3", "lunar_congratulation", "lunar", "lunar2",
            "meditation", "moon", "moon2", "music", "music_scores", "particle", "pattern2", "pattern3", "pattern6", "pinwheel",
            "raining", "rain", "rain_storm", "rain2", "rain3", "ripples", "rocket2", "rose", "shape", "snail",
            "snow", "snow_fall", "snowflake", "snowflakes", "spinning_top", "spinning_top2", "spiral", "spring", "star2",
            "sun", "thumb2", "thumbs_up", "trippy", "unicorn", "valentine", "weather", "whale", "yinyang"};

    /**
     * One value from 0 to 3 per gCardEffect entry at the same index; the counts now match at 88.
     */
    public static int[] gCardEffectAlign = new int[]{
            0, 2, 3, 3, 2, 0, 2, 3, 0, 3,
            2, 0, 2, 0, 3, 1, 2, 3, 3, 3,
            3, 3, 0, 2, 3, 2, 3, 0, 3, 3,
            0, 0, 3, 2, 2, 3, 2, 3, 3, 2,
            0, 2, 0, 0, 2, 0, 2, 3, 2, 2,
            3, 2, 3, 2, 0, 0, 2, 0, 0, 3,
            2, 0, 3, 2, 2, 0, 2, 3, 2, 3,
            0, 0, 2, 0, 3, 3, 0, 3, 1,
            1, 2, 3, 2, 3, 0, 2, 3, 2};

    /**
     * 52 ints, all zero when the class loads until something assigns them.
     */
    public static int[] gUserChooseCardEffect = new int[52];

}
