package com.jaldeno.honduras.consulta.censo.electoral;

import android.net.Uri;

public class UrlUtils {
	/** The app's own links, which open a part of the app. */
	public static boolean isInternalLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	public static boolean isWebLink(Uri uri) {
		return "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
	}

	/** The link without its scheme. */
	public static String displayName(Uri uri) {
		return uri.getSchemeSpecificPart();
	}

	/** A web link's display name without the leading "//" and a trailing "/". */
	public static String formatLink(String link) {
		if (link.startsWith("//")) {
			link = link.substring(2);
		}
		if (link.endsWith("/")) {
			link = link.substring(0, link.length() - 1);
		}
		return link;
	}

	/** The tel link with spaces, dashes, dots and brackets taken out of the number. */
	public static Uri cleanTel(Uri uri) {
		return Uri.parse("tel:" + uri.getSchemeSpecificPart().replaceAll("[\\s\\-.()]", ""));
	}
}
