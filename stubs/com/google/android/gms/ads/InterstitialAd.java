// Stand-in for the Google Mobile Ads SDK's interstitial: with no network, a request fills at once, and showing it uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private boolean loaded;

	/**
	 * The context is ignored here, while the real interstitial uses it to open its full-screen ad.
	 */
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "loadAd");
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		Log.i(TAG, "show");
	}
}
