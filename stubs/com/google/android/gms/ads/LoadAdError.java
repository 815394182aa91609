// Stand-in for Google Mobile Ads' LoadAdError (not served, not rebuilt): the type of a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
