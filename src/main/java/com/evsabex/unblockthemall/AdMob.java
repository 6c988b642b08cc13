/*
 * Builds a banner ad view and loads one ad request into it, adding the emulator and the given
 * device as test devices in test mode. It then inserts the banner as the layout's second child, so
 * the layout must already hold at least one child.
 */
package com.evsabex.unblockthemall;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class AdMob {

	/**
	 * Remains null when showAd is false.
	 */
	public AdView mAdView = null;

	public AdMob(Activity currentActivity, RelativeLayout layout,
			RelativeLayout.LayoutParams adParam, String adMobId,
			Boolean isTestMode, String testDeVice, Boolean showAd) {
		if (showAd == true) {
			mAdView = new AdView(currentActivity, AdSize.BANNER, adMobId);

			AdRequest req = new AdRequest();
			if (isTestMode == true) {
				req.addTestDevice(AdRequest.TEST_EMULATOR);
				req.addTestDevice(testDeVice);
			}
			
			mAdView.loadAd(req);

			layout.addView(mAdView, 1, adParam);
		}
	}

}
