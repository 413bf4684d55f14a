/*
 * Robolectric tests of the Facebook61778 web screen: launching and page selection, how its
 * WebViewClient routes each kind of link, the refresh item, back navigation, error retry,
 * downloads, the WebChromeClient's answers, renderer loss and saved history. setUp builds one
 * screen and keeps its WebView and client, so most tests call the client callbacks directly and
 * read the results from Robolectric shadows.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Facebook61778Test {
	private Facebook61778 activity;
	private WebView webView;
	private WebViewClient client;

	@Before
	public void setUp() {
		// Resets the static open counter so that opens from earlier tests cannot turn this launch
		// into an interstitial open.
		AdLoader.opens = 0;
		activity = Robolectric.buildActivity(Facebook61778.class).setup().get();
		webView = activity.webView;
		client = shadowOf(webView).getWebViewClient();
	}

	@Test
	public void launcherShowsTitleAndPage() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity launched = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		assertEquals(launched.getString(R.string.Facebook61778_activity_title), launched.getActionBar().getTitle());
		assertEquals(launched.getString(R.string.Facebook61778_webview_content),
				shadowOf((WebView) launched.findViewById(R.id.webView1)).getLastLoadedUrl());
		// The content root is the layout that records texture limits.
		assertTrue(((ViewGroup) launched.findViewById(android.R.id.content)).getChildAt(0) instanceof MaxTextureSizeLinearLayout);

		// A NAVIGATION_PAGE of /help.html maps to the matching file in the screen's asset folder.
		Intent page = new Intent(activity, Facebook61778.class)
				.putExtra("com.jaldeno.honduras.consulta.censo.electoral.NAVIGATION_PAGE", "/help.html");
		Facebook61778 help = Robolectric.buildActivity(Facebook61778.class, page).setup().get();
		assertEquals("file:///android_asset/Facebook61778/help.html", shadowOf(help.webView).getLastLoadedUrl());
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void linksLoadInsideOrGoToOtherApps() {
		// Returning false keeps https pages inside the WebView.
		assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/page"));

		// The tel number loses its spaces and dash before dialing: tel:+504 2222-3333 becomes
		// tel:+50422223333.
		assertTrue(client.shouldOverrideUrlLoading(webView, "tel:+504 2222-3333"));
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+50422223333", dial.getDataString());

		// Each row pairs a link with the action expected for it; only smsto uses SENDTO, and the
		// data passes through unchanged.
		String[][] links = {
			{ "sms:22223333", Intent.ACTION_VIEW }, { "smsto:22223333", Intent.ACTION_SENDTO },
			{ "mailto:info@example.com", Intent.ACTION_VIEW }, { "geo:14.08,-87.2", Intent.ACTION_VIEW },
			{ "market://details?id=a.b", Intent.ACTION_VIEW }, { "vnd.youtube:abc", Intent.ACTION_VIEW },
		};
		for (String[] link : links) {
			assertTrue(client.shouldOverrideUrlLoading(webView, link[0]));
			Intent intent = started();
			assertEquals(link[1], intent.getAction());
			assertEquals(link[0], intent.getDataString());
		}

		assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Market124545"));
		assertEquals("market://" + activity.getString(R.string.Market124545_sublink), started().getDataString());

		assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Facebook61778/help.html"));
		Intent screen = started();
		assertEquals(Facebook61778.class.getName(), screen.getComponent().getClassName());
		assertEquals("/help.html", screen.getStringExtra("com.jaldeno.honduras.consulta.censo.electoral.NAVIGATION_PAGE"));

		// An unknown part still counts as handled: nothing starts, and the toast names the link
		// without its scheme, //Nothing.
		assertTrue(client.shouldOverrideUrlLoading(webView, "andromo://Nothing"));
		assertNull(started());
		assertEquals(activity.getString(R.string.failed_to_open_url, "//Nothing"), ShadowToast.getTextOfLatestToast());

		// From here an intent with no matching app throws, so the mailto link ends in a toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:info@example.com"));
		assertEquals(activity.getString(R.string.no_email_clients_configured), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refreshReloadsAndShowsLoading() {
		MenuItem refresh = shadowOf(activity).getOptionsMenu().findItem(R.id.refresh);
		// The refresh item's action view stays expanded from page start to page finish.
		client.onPageStarted(webView, "https://example.com/a", null);
		assertTrue(refresh.isActionViewExpanded());
		client.onPageFinished(webView, "https://example.com/a");
		assertFalse(refresh.isActionViewExpanded());

		webView.loadUrl("https://example.com/b");
		// Refresh reloads the address the client last saw, a, and not b, which went straight to
		// loadUrl.
		assertTrue(activity.onOptionsItemSelected(refresh));
		assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void backWalksPageHistory() {
		shadowOf(webView).pushEntryToHistory("https://example.com/a");
		shadowOf(webView).pushEntryToHistory("https://example.com/b");
		// With two history entries, back is consumed and calls goBack once.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
	}

	@Test
	public void failedPageShowsRetryDialog() {
		String page = "https://example.com/a";
		client.onPageStarted(webView, page, null);
		// An error for a resource other than the started page shows no dialog.
		client.onReceivedError(webView, -2, "offline", "https://example.com/image.png");
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// An error for the page itself blanks the view and offers a retry that reloads the failed
		// address.
		client.onReceivedError(webView, -2, "offline", page);
		assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("No Internet connection", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(page, shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void downloadOpensAppForType() {
		// The download's MIME type goes on a VIEW intent, so an app for that type opens it.
		shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/f.pdf", "agent", "", "application/pdf", 10);
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/pdf", intent.getType());
	}

	@Test
	public void chromeClientRefusesLocationAndDoublesQuota() {
		WebChromeClient chrome = shadowOf(webView).getWebChromeClient();
		boolean[] allowed = { true };
		// Location prompts are answered with allow false, and no runtime permission is asked.
		chrome.onGeolocationPermissionsShowPrompt("https://example.com", (origin, allow, retain) -> allowed[0] = allow);
		assertFalse(allowed[0]);
		assertNull(shadowOf(activity).getLastRequestedPermission());

		long[] quota = { 0 };
		// The new quota is twice the estimated size: 5000 becomes 10000.
		chrome.onExceededDatabaseQuota("https://example.com", "db", 0, 5000, 0, q -> quota[0] = q);
		assertEquals(10000, quota[0]);
	}

	@Test
	public void goneRendererDestroysWebView() {
		// Losing the renderer is reported as handled; the view is destroyed and the field cleared,
		// and a later back key must not fail.
		assertTrue(client.onRenderProcessGone(webView, null));
		assertTrue(shadowOf(webView).wasDestroyCalled());
		assertNull(activity.webView);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void savedStateKeepsHistory() {
		ActivityController<Facebook61778> controller = Robolectric.buildActivity(Facebook61778.class).setup();
		// History pushed before saving comes back as the restored WebView's URL.
		shadowOf(controller.get().webView).pushEntryToHistory("https://example.com/b");
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		Facebook61778 restored = Robolectric.buildActivity(Facebook61778.class).setup(state).get();
		assertEquals("https://example.com/b", restored.webView.getUrl());
	}
}
