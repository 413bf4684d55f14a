// Stand-in for the ad network, which is not part of the app and is not rebuilt here: the banner is
// a plain bar with the word "Ad", and the interstitial's ad is a plain dialog with the word "Ad".
package com.jaldeno.honduras.consulta.censo.electoral;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdNetwork {
	public static void addBanner(LinearLayout layout) {
		TextView banner = new TextView(layout.getContext());
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		banner.setMinHeight(100);
		layout.addView(banner);
	}

	public static class Interstitial extends InterstitialHelperBase {
		private int state = InterstitialState.NOT_LOADED;

		@Override
		protected boolean canShow() {
			return true;
		}

		@Override
		protected int getState() {
			return this.state;
		}

		@Override
		protected boolean isLoading() {
			return false;
		}

		@Override
		protected boolean isReady() {
			return this.state == InterstitialState.READY;
		}

		@Override
		protected void requestLoad() {
			this.state = InterstitialState.READY;
		}

		@Override
		protected boolean tryShow(Activity activity) {
			AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Ad").create();
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface d) {
					Interstitial.this.state = InterstitialState.DISMISSED;
					Interstitial.this.finishIfDismissed();
				}
			});
			dialog.show();
			return true;
		}
	}
}
