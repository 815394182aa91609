// Stand-in for Google Mobile Ads' AdSize (not served, not rebuilt): a banner size in dp.
package com.google.android.gms.ads;

public class AdSize {

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
