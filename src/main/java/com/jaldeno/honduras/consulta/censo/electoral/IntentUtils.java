package com.jaldeno.honduras.consulta.censo.electoral;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public class IntentUtils {
	/** Throws ActivityNotFoundException when no app takes the address. */
	public static void openInBrowser(Context context, String url) {
		context.startActivity(viewIntent(context, url));
	}

	public static Intent createSmsIntent(Uri uri, String scheme) {
		return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
	}

	/**
	 * Opens the part of the app that an andromo://Part/page link names by its class: a screen is
	 * started with the page as its NAVIGATION_PAGE, an action is run. False for an unknown part.
	 */
	public static boolean openInternalLink(Activity activity, Uri uri) {
		try {
			Class<?> part = Class.forName(activity.getPackageName() + "." + uri.getHost());
			if (Activity.class.isAssignableFrom(part)) {
				Intent intent = new Intent(activity, part);
				String page = uri.getPath();
				if (page != null && !page.equals("")) {
					intent.putExtra(activity.getPackageName() + ".NAVIGATION_PAGE", page);
				}
				activity.startActivity(intent);
			} else {
				part.getMethod("runIntent", Context.class).invoke(part.getConstructor().newInstance(), activity);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean isAmazonDevice() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/** The value of id= in the sublink's query, or "" when it has none. */
	public static String extractPackageName(String sublink) {
		String packageName = Uri.parse(sublink).getQueryParameter("id");
		return packageName != null ? packageName : "";
	}

	/**
	 * Opens the app link, else the web link, else toasts that no app takes it.
	 */
	public static void openWithFallback(Context context, String appLink, String webLink) {
		try {
			context.startActivity(viewIntent(context, appLink));
		} catch (ActivityNotFoundException e) {
			try {
				context.startActivity(viewIntent(context, webLink));
			} catch (ActivityNotFoundException e2) {
				Toast.makeText(context, R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
		}
	}

	private static Intent viewIntent(Context context, String link) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/** This build is for Google Play. */
	public static boolean isAlternateStoreBuild() {
		return false;
	}

	/** The alternate store's page for the sublink's package, from alternate_store_url. */
	public static String getAlternateStoreUrl(Context context, String sublink) {
		return context.getString(R.string.alternate_store_url, extractPackageName(sublink));
	}
}
