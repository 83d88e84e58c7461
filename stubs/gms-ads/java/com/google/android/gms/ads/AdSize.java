// Stand-in for the Google Mobile Ads SDK, which is not available here: no ad is ever served.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
