// Stand-in for the AdMob mediation adapter (not served, not rebuilt): only the key under which an
// ad request takes its extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
