package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.network.Network;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity
        implements View.OnClickListener, Animation.AnimationListener {

    //Ad Banner
    private String gAdMobKeyword = null;
    private String gAdMobKeywordUrl = "";
    private int gAdMobWidth = 0;

    private int gScreenWidth = 0;
    private int gAvailableWidth = 0;
    private int gAvailableHeight = 0;
    private int gPlayer = 0;

    private float px = 1;

    private int[] gCardEffectIndex;
    private int gCardEffectStyle = 0;

    private ContextThemeWrapper cts;



    private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String> {

        String vAdMobKeyword = "";

        protected String doInBackground(Integer... position) {
            if (gAdMobKeyword != null && !gAdMobKeyword.equals("")) {

                vAdMobKeyword = gAdMobKeyword;

            } else {
                if (!gAdMobKeywordUrl.equals("")) {
                    // This relaxes the thread policy only for the worker thread running this read.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
                }
            }
            // The caller's integer is passed through unchanged; onPostExecute reads it to choose
            // the ad request type.
            return String.valueOf(position[0]);

        }

        protected void onPostExecute(String positionString) {

            // Any fetched text containing "Error" anywhere is treated as a failed lookup, and no
            // banner is added.
            if (vAdMobKeyword.indexOf("Error") <= -1) {
                if (vAdMobKeyword != null && !vAdMobKeyword.equals("")) {

                    // Caching the fetched unit id here means later runs of this task skip the
                    // network read.
                    gAdMobKeyword = vAdMobKeyword;

                    LinearLayout.LayoutParams vlinearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout llpayout = new LinearLayout(mainProgram.this);
                    llpayout.setOrientation(LinearLayout.VERTICAL);
                    llpayout.setGravity(Gravity.BOTTOM);
                    // The bottom padding keeps the banner clear of the bottom navigator.
                    llpayout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

                    // A non-zero argument requests non-personalized ads
                    AdRequest vBannerAdRequest = null;
                    if (positionString != null && !positionString.equals("0")) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        // Both branches cap ad content at the "T" rating; only the "npa" flag
                        // differs.
                        extras.putString("max_ad_content_rating", "T");
                        vBannerAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("max_ad_content_rating", "T");
                        vBannerAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    }

                    AdView vBannerView = new AdView(mainProgram.this);
                    vBannerView.setAdUnitId(gAdMobKeyword);

                    // The width is computed once, in dp. For example, a 1080 px screen at density
                    // 3.0 gives 360 dp.
                    if (gAdMobWidth == 0) {
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        gAdMobWidth = (int) (gScreenWidth / outMetrics.density);
                    }

                    // The banner is a custom size: the full screen width by 60 dp tall.
                    vBannerView.setAdSize(new AdSize(gAdMobWidth, 60));
                    vBannerView.loadAd(vBannerAdRequest);
                    llpayout.addView(vBannerView);


                    // addContentView overlays the banner on the existing content instead of
                    // replacing it.
                    addContentView(llpayout, vlinearParams);
                }
            }
        }
    }

    private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String> {


        /**
         * Polls once per second with no upper bound, so the toast appears only after both backup
         * reads report finished.
         */
        protected String doInBackground(Integer... position) {
            boolean vLooper = true;
            while (vLooper) {
                if (MyGameServices.gBackupReadArchieveFinished && MyGameServices.gBackupReadLeaderboardFinished) {
                    vLooper = false;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            Toast.makeText(mainProgram.this, getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();
        }
    }

    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {


        protected String doInBackground(Integer... WaitForThinking) {
            try {
                // The delay runs on the worker thread so the UI stays responsive while the
                // computer "thinks".
                Thread.sleep(WaitForThinking[0]);
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            // gPlayer is checked after the delay, so a value of 0 set meanwhile cancels the
            // computer's move.
            if (gPlayer > 0) {
                computerPlay(gPlayer);
            }
        }
    }

    private class ComputerBidAsyncTask extends AsyncTask<Integer, Integer, String> {


        protected String doInBackground(Integer... WaitForThinking) {
            try {
                Thread.sleep(WaitForThinking[0]);
            } catch (Exception e) {
            }
            return null;
        }

        protected void onPostExecute(String result) {
            if (gPlayer > 0) {
                computerBid(gPlayer);
            }
        }
    }


    private class CardEffectSampleAdapter extends BaseAdapter {
        private int gGridSize;
        private ImageView[] gShowImageAll;

        public CardEffectSampleAdapter(ImageView[] vShowImageAll) {
            gShowImageAll = vShowImageAll;
            gGridSize = gAvailableWidth;
            if (gAvailableHeight < gAvailableWidth) {
                gGridSize = gAvailableHeight;
            }
            // The cell size is the smaller screen side, scaled to 85%, minus 50 * px, then divided
            // by 4. For example, 1000 px at px = 2 gives (850 - 100) / 4 = 187.
            gGridSize = (int) ((gGridSize * 0.85f - px * 50) / 4);
        }

        public int getCount() {
            return PokerCard.gCardEffect.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is built on every call; convertView is not reused.
            ImageView imageView = new ImageView(cts);
            // The view id equals the effect position, and the click handler reads it back as the
            // chosen effect.
            imageView.setId(position);
            imageView.setLayoutParams(new AbsListView.LayoutParams(gGridSize, gGridSize));

            imageView.setBackgroundResource(R.drawable.purge_rectangle);


            ShowAnimationEffect(imageView, position);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the picked effect for the current style and replays it on that
                    // style's preview image.
                    gCardEffectIndex[gCardEffectStyle] = v.getId();
                    ShowAnimationEffect(gShowImageAll[gCardEffectStyle], gCardEffectIndex[gCardEffectStyle]);
                }
            });

            return imageView;
        }
    }

}
