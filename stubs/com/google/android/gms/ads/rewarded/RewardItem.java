// Stand-in for Google Mobile Ads' RewardItem (not served, not rebuilt): the amount a watched
// rewarded ad gives.
package com.google.android.gms.ads.rewarded;

public class RewardItem {

    private final int amount;

    RewardItem(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
