// Stand-in for the Google Mobile Ads SDK's AdSize: the banner's height in dp, at full width.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Fixed at 50 dp, while the real smart banner's height depends on the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
