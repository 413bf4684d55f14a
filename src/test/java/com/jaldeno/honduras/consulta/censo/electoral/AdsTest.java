/*
 * Robolectric tests of the ad flow: the banner that each screen launch adds, the interstitial that
 * takes every sixth open, and how InterstitialHelperBase.show runs its finish callback. The first
 * test goes through AdNetwork's dialog interstitial and counts the children of the screen's ad
 * layout. The others drive show directly through a TestInterstitial whose state and readiness are
 * set by hand.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.LinearLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private int runs;
	private final Runnable callback = () -> runs++;

	private static LinearLayout launch() {
		return Robolectric.buildActivity(Facebook61778.class).setup().get().findViewById(R.id.contentAdLayout);
	}

	@Test
	public void sixthOpenShowsInterstitialBeforeBanner() {
		// AdLoader.opens is static and outlives each test, so it is reset to make the sixth launch
		// here the sixth open.
		AdLoader.opens = 0;
		// Opens one to five are not multiples of six, so each launch gets its banner straight
		// away.
		for (int i = 1; i < 6; i++) {
			assertEquals(1, launch().getChildCount());
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// On open six the banner waits while the dialog shows; dismissing the dialog and draining
		// the main looper lets the banner in.
		LinearLayout sixth = launch();
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ad.isShowing());
		assertEquals(0, sixth.getChildCount());
		ad.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sixth.getChildCount());
	}

	static class TestInterstitial extends InterstitialHelperBase {
		int state;
		boolean ready;

		protected boolean canShow() { return true; }
		protected int getState() { return state; }
		protected boolean isLoading() { return false; }
		protected boolean isReady() { return ready; }
		protected void requestLoad() { }
		protected boolean tryShow(Activity activity) { return true; }
	}

	@Test
	public void showRunsCallbackAtOnceWithoutAd() {
		Object[][] cases = {
			{ InterstitialState.DISABLED, false }, { InterstitialState.NOT_LOADED, false }, { InterstitialState.FAILED, true },
		};
		for (Object[] c : cases) {
			Facebook61778 waiting = Robolectric.buildActivity(Facebook61778.class).setup().get();
			LinearLayout layout = waiting.findViewById(R.id.contentAdLayout);
			// Clears the banner from the screen's own launch, so the count checks only the banner
			// added through the callback path.
			layout.removeAllViews();
			AdLoader.waitingActivity = waiting;
			TestInterstitial ad = new TestInterstitial();
			ad.state = (Integer) c[0];
			ad.ready = (Boolean) c[1];
			runs = 0;
			// Without a showable ad, show is expected to return the ready flag and still run the
			// callback once right away.
			assertEquals(c[1], ad.show(callback));
			assertEquals(1, runs);
			assertEquals(1, layout.getChildCount());
		}
	}

	@Test
	public void readyAdWaitsForFinishThenRunsOnce() {
		TestInterstitial ad = new TestInterstitial();
		ad.ready = true;
		ad.state = InterstitialState.READY;
		assertTrue(ad.show(callback));
		assertEquals(0, runs);
		ad.state = InterstitialState.DONE;
		// finishIfDismissed does nothing in state DONE, and a second finishIfDone does not run the
		// callback again.
		ad.finishIfDismissed();
		assertEquals(0, runs);
		ad.finishIfDone();
		ad.finishIfDone();
		assertEquals(1, runs);

		ad.show(callback);
		ad.state = InterstitialState.DISMISSED;
		ad.finishIfDismissed();
		ad.finishIfDone();
		assertEquals(2, runs);
	}
}
