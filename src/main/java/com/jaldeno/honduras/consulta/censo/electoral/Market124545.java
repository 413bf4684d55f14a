package com.jaldeno.honduras.consulta.censo.electoral;

import android.content.Context;
import android.widget.Toast;

public class Market124545 {
	public void runIntent(Context context) {
		String sublink = context.getApplicationContext().getResources().getString(R.string.Market124545_sublink);

		if (IntentUtils.isAmazonDevice()) {
			// Get the package name for the app
			String packageName = IntentUtils.extractPackageName(sublink);

			// If no package name can be taken from the suffix, no Amazon link is built and only a
			// toast is shown.
			if (packageName.length() > 0) {
				// Amazon app store link, with the web page as fallback
				String appLink = "amzn://apps/" + packageName;
				String webLink = "http://www.amazon.com/gp/mas/dl/" + packageName;
				IntentUtils.openWithFallback(context, appLink, webLink);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}

			return;
		}

		if (IntentUtils.isAlternateStoreBuild()) {
			String url = IntentUtils.getAlternateStoreUrl(context, sublink);
			// A null or empty URL opens nothing, and no message is shown.
			if (url != null && !url.equals("")) {
				IntentUtils.openWithFallback(context, url, url);
			}
			return;
		}

		String appLink = "market://" + sublink;
		String webLink = "http://play.google.com/store/";
		if (sublink.startsWith("details?") || sublink.startsWith("developer?")) {
			webLink = "http://play.google.com/store/apps/";
		} else if (sublink.startsWith("dev?")) {
			webLink = "https://play.google.com/store/apps/";
		}
		webLink = webLink + sublink;

		IntentUtils.openWithFallback(context, appLink, webLink);
	}
}
