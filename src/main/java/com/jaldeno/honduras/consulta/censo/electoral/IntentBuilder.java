package com.jaldeno.honduras.consulta.censo.electoral;

import android.content.Intent;
import android.net.Uri;

public class IntentBuilder {
	/** The Uri that the intent gets, built from the given one. */
	public static Uri build(Uri uri, int code) {
		return uri.buildUpon().build();
	}

	/** The link wrapped as an intent: URI. */
	public static Uri wrap(Uri uri) {
		return Uri.parse(new Intent(Intent.ACTION_VIEW, uri).toUri(Intent.URI_INTENT_SCHEME));
	}
}
