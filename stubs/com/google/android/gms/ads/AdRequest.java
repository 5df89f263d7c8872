/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad request ever fills. */
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a listener hears when no ad fills a request. */
    public static final int ERROR_CODE_NO_FILL = 3;
}
