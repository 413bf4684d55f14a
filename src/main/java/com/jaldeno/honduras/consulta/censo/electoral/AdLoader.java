package com.jaldeno.honduras.consulta.censo.electoral;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Puts the banner into a screen's ad layout. With afterEverySixOpens, every sixth open shows the
 * interstitial first, and the banner waits until its turn is over.
 */
public class AdLoader {
	static int opens;
	private static InterstitialHelperBase interstitial;
	/** The screen whose banner waits for the interstitial. */
	static Activity waitingActivity;

	public static void loadAd(Activity activity, LinearLayout layout, AdSettings.AdLoadPriority priority) {
		if (activity == waitingActivity) {
			// The delayed load, not an open
			waitingActivity = null;
		} else {
			if (interstitial == null) {
				interstitial = new AdNetwork.Interstitial();
			}
			if (interstitial.enabled && !interstitial.isReady() && !interstitial.isLoading()) {
				interstitial.requestLoad();
			}
			opens++;
			if (priority == AdSettings.AdLoadPriority.afterEverySixOpens && opens % 6 == 0
					&& interstitial.enabled && interstitial.canShow()) {
				waitingActivity = activity;
				if (interstitial.show(null) && !interstitial.tryShow(activity)) {
					onInterstitialFinished();
				}
				return;
			}
		}
		AdNetwork.addBanner(layout);
	}

	/**
	 * The interstitial's turn is over: the waiting screen loads its banner.
	 */
	static void onInterstitialFinished() {
		if (waitingActivity instanceof AndromoActivity) {
			((AndromoActivity) waitingActivity).onDelayedAdLoad();
		}
	}
}
