/*
 * Plays a click animation over a card image on the UI thread, using AsyncTask only to hop there:
 * doInBackground forwards its first argument through publishProgress, and onProgressUpdate does
 * the view work. The constructor prepares one overlay ImageView kept on the mainProgram activity
 * and shared by every instance. Type 1 plays eight drawable frames on that overlay, type 2 copies
 * the source drawable onto it and explodes it through ExplosionField, and type 0 shows nothing.
 */
package studio.norvavel.iPokerBridge.free.animation;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import studio.norvavel.iPokerBridge.free.R;
import studio.norvavel.iPokerBridge.free.mainProgram;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.anim.ImagesPlayAnimation;

public class CardClickAnimation extends AsyncTask<Integer, Integer,String> {
	private final Activity gActivity;
	private ImageView gSourceImageView;
	private ExplosionField gExplosionField;     //炸開效果

	private int gAnimationType =0;  //1:play image frames, 2:explode the image

	private final RelativeLayout ll;
	/**
	 * Defaults are replaced by the constructor only when the given window size is positive.
	 */
	private int gWidth=720;
	private int gHeight=1280;

	public CardClickAnimation(Activity activity, RelativeLayout ll, ImageView sourceImageView, ExplosionField explosionField, int winWidth, int winHeight, int animationType) {
		this.gActivity = activity;
		this.ll = ll;
		this.gSourceImageView =sourceImageView;
		this.gExplosionField = explosionField;

		if (winWidth >0) {
			gWidth= winWidth;
		}

		if (winHeight >0) {
			gHeight =winHeight;
		}

		if (animationType == 0) {
			//不顯示動畫
		} else if (animationType == 1 || animationType ==2) {
			// The overlay is created and added to the layout only once; later instances reuse it
			// and only reposition it and show it again.
			if (((mainProgram)activity).aniImageView ==null) {
				((mainProgram)activity).aniImageView =new ImageView(gSourceImageView.getContext());
				ll.addView(((mainProgram)activity).aniImageView);
			}

			((mainProgram)activity).aniImageView.setLayoutParams(sourceImageView.getLayoutParams());
			((mainProgram)activity).aniImageView.setVisibility(View.VISIBLE);
		}

		gAnimationType =animationType;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(Integer... params) {
		// execute must be given at least one Integer because params[0] is read here;
		// onProgressUpdate never reads the value.
		publishProgress(params[0]);
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (gAnimationType == 0) {

		} else if (gAnimationType <=1) {
			int aniResourceIDs[] =null;

			if (gAnimationType ==1) {
				aniResourceIDs= new int[]{R.drawable.gifa_001,R.drawable.gifa_002,R.drawable.gifa_003,R.drawable.gifa_004,R.drawable.gifa_005,R.drawable.gifa_006,R.drawable.gifa_007,R.drawable.gifa_008};
			}

			if (gAnimationType <=1) {
				new ImagesPlayAnimation(((mainProgram)gActivity).aniImageView, aniResourceIDs, 25, 0L, 1, 0);
			}
		} else if (gAnimationType == 2) {
			((mainProgram)gActivity).aniImageView.setImageDrawable(gSourceImageView.getDrawable());
			gExplosionField.clear();    //需要先清除。
			gExplosionField.explode(((mainProgram)gActivity).aniImageView, false,false);
		}
	}

	@Override
	protected void onPostExecute(String result) {
	}
}
