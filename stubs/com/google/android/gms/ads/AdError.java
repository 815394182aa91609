// Stand-in for Google Mobile Ads' AdError (not served, not rebuilt): the type of a failed show.
package com.google.android.gms.ads;

public class AdError {
}
