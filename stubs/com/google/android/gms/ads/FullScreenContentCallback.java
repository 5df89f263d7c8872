/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad request ever fills. */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
