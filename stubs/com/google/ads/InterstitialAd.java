// Stand-in for the Google AdMob SDK: a blank full-screen ad that loads at once and closes itself.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	AdListener listener;
	boolean ready;
	final Handler handler = new Handler(Looper.getMainLooper());

	public InterstitialAd(Activity activity, String unitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Unlike AdMob, nothing is fetched: the ad reports received on the next main-looper turn.
	 */
	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			public void run() {
				ready = true;
				if (listener != null)
					listener.onReceiveAd(InterstitialAd.this);
			}
		});
	}

	public void show() {
		if (!ready)
			return;
		ready = false;
		if (listener != null)
			listener.onPresentScreen(this);
		handler.post(new Runnable() {
			public void run() {
				if (listener != null)
					listener.onDismissScreen(InterstitialAd.this);
			}
		});
	}
}
