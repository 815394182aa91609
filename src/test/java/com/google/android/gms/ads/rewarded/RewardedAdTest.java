package com.google.android.gms.ads.rewarded;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {

    /** Loads and shows a rewarded ad with the calls and callbacks of the game's reward offer. */
    @Test
    public void rewardIsEarnedBeforeTheAdIsDismissed() {
        final Activity activity = Robolectric.setupActivity(Activity.class);
        final List<String> events = new ArrayList<>();
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        RewardedAd.load(activity, "reward unit",
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        events.add("failed to load");
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                events.add("showed");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                events.add("dismissed");
                            }
                        });
                        rewardedAd.show(activity, rewardItem -> events.add("reward " + rewardItem.getAmount()));
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("showed", "reward 1", "dismissed"), events);
    }
}
