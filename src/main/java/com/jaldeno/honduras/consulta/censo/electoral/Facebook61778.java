/*
 * Shows one web page in a WebView under a toolbar with a refresh action and an ad area, and sends
 * links the WebView should not show to other apps. onCreate sets up the WebView and picks the
 * first page from a navigation extra, from saved state or from a string resource.
 * PageWebViewClient then tracks the current and last requested URLs, drives the refresh indicator
 * and offers a retry dialog when the current page fails. WebChromeHandler answers geolocation
 * prompts and parks the WebView callback and origin in fields until onRequestPermissionsResult
 * receives request code 1. When the renderer process dies, the activity drops its WebView
 * reference, so later handlers check it for null.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Facebook61778 extends AndromoActivity {
	/**
	 * Both location permissions are checked and requested together, and geolocation counts as
	 * granted only when every entry is granted.
	 */
	private static String[] locationPermissions = new String[] {
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
	};

	/**
	 * Static, so one checker is shared by every instance of this activity.
	 */
	private static ParentChecker parentChecker = new ParentChecker();

	WebView webView;
	MenuItem refreshItem;
	/**
	 * White acts as the unset marker: onCreate replaces it with the theme's window color only
	 * while it is still white.
	 */
	int windowColor = Color.WHITE;

	/**
	 * Holds the last non-blank URL whose load started. Refresh and the Retry button load it again,
	 * and a load error shows the dialog only when the failing URL equals it.
	 */
	private String currentUrl;
	/**
	 * True between onResume and onPause, so the error dialog is never shown while the activity is
	 * in the background.
	 */
	private boolean isResumed;
	private int requestCode = -1;
	/**
	 * When true, handleUrl sends every non-web link to a browser as a wrapped intent instead of
	 * letting the WebView try it, and sms links take that path too.
	 */
	private boolean useExternalHandler = false;
	/**
	 * Set in onPageStarted and cleared in onPageFinished, so onCreateOptionsMenu can show the
	 * indicator for a load that began before the menu existed.
	 */
	private boolean pageLoading = false;
	/**
	 * When false, setGeolocationEnabled is never called and every geolocation prompt is answered
	 * with a denial.
	 */
	private boolean geolocationEnabled = false;
	/**
	 * One switch for built-in zoom, zoom support, overview mode and the wide viewport together.
	 */
	private boolean zoomEnabled = true;

	// Intermediate values during permission requests
	private GeolocationPermissions.Callback geoCallback = null;
	/**
	 * Set together with geoCallback while a permission request is pending;
	 * onRequestPermissionsResult invokes the callback and clears both.
	 */
	private String geoOrigin = null;

	// Calls a no-argument WebView method by reflection, ignoring any failure.
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				// getMethod finds public methods only, so a missing or non-public name ends in the
				// NoSuchMethodException branch; after renderer loss webView is null and nothing is
				// called.
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException nsme) {
				// No-op - Looks like this method isn't available
			} catch (IllegalAccessException iae) {
				// No-op - Looks like this method isn't visible to us
			} catch (InvocationTargetException ite) {
				// No-op - The method itself failed
			}
		}
	}

	/**
	 * The expanded action view of the refresh item serves as the loading indicator, and
	 * onPageFinished collapses it. Before the menu exists, this does nothing.
	 */
	protected final void showRefreshIcon() {
		if (refreshItem != null) {
			MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Facebook61778_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the initial white is replaced, so any other value already in the field is kept.
		if (this.windowColor == Color.WHITE) {
			this.windowColor = ThemeColors.getWindowColor(this);
		}

		this.setToolbarTitle(R.string.Facebook61778_activity_title);

		// onPause and onResume call CookieSyncManager.getInstance(), which requires this
		// createInstance call to have run first.
		CookieSyncManager.createInstance(this);

		// webView1 comes from the layout set in setContentView(), and the rest of onCreate uses
		// webView without a null check.
		this.webView = findViewById(R.id.webView1);
		this.webView.setWebChromeClient(new WebChromeHandler());
		if (this.geolocationEnabled) {
			this.webView.getSettings().setGeolocationEnabled(true);
		}

		// The client is installed before any loadUrl below, so the first page start already
		// updates currentUrl and the indicator.
		this.webView.setWebViewClient(new PageWebViewClient());

		// Advanced setup
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		this.webView.getSettings().setLightTouchEnabled(true);
		this.webView.getSettings().setDatabaseEnabled(true);
		// Web databases are kept under the app's own data directory, built from the package name.
		this.webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
		this.webView.getSettings().setDomStorageEnabled(true);
		CookieManager.getInstance().setAcceptCookie(true);

		CookieManager.getInstance();
		CookieManager.setAcceptFileSchemeCookies(true);
		// Mixed-content mode and third-party cookies are API 21 settings, hence the version guard.
		if (Build.VERSION.SDK_INT >= 21) {
			this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager.getInstance().setAcceptThirdPartyCookies(this.webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
		// Hides the on-screen zoom buttons, while pinch zoom still follows zoomEnabled.
		this.webView.getSettings().setDisplayZoomControls(false);
		this.webView.getSettings().setSupportZoom(this.zoomEnabled);
		this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
		this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);

		// A download is handed to whatever app handles its URL and MIME type. If no app matches,
		// the URL opens in a browser instead.
		this.webView.setDownloadListener(new DownloadListener() {
			public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);

				// Start the download/ intent process
				try {
					Facebook61778.this.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					// No app handles this type, open the URL instead
					IntentUtils.openInBrowser(webView.getContext(), url);
				}
			}
		});

		String pageUri = "";

		Intent intent = this.getIntent();
		if (intent != null) {
			// getStringExtra gives null when the extra is absent; the check below treats null and
			// empty alike.
			pageUri = intent.getStringExtra("com.jaldeno.honduras.consulta.censo.electoral.NAVIGATION_PAGE");
		}

		if (pageUri != null && !pageUri.equals("")) {
			String url = "file:///android_asset/Facebook61778" + pageUri;
			this.webView.loadUrl(url);
		} else if (savedInstanceState != null) {
			this.webView.restoreState(savedInstanceState);
		} else {
			this.webView.loadUrl(getString(R.string.Facebook61778_webview_content));
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		// The same layout and priority are used again in onDelayedAdLoad.
		AdLoader.loadAd(this, adLayout, AdSettings.AdLoadPriority.afterEverySixOpens);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);

		// Kept so the page callbacks can expand and collapse the indicator later.
		this.refreshItem = menu.findItem(R.id.refresh);
		if (this.pageLoading) {
			showRefreshIcon();
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// Retries the ad into the same layout with the same priority that onCreate used.
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadAd(this, adLayout, AdSettings.AdLoadPriority.afterEverySixOpens);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back walks the WebView history first. The activity only handles Back when there is no
		// history left, or no WebView after its renderer is gone.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView != null && this.webView.canGoBack()) {
			this.webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (this.webView != null) {
				// Loading currentUrl matters after an error: the WebView then shows about:blank,
				// and reload() would only reload the blank page.
				if (this.currentUrl != null) {
					this.webView.loadUrl(this.currentUrl);
				} else {
					this.webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pauses the WebView through reflection and stops cookie syncing. Clearing isResumed keeps
		// the error dialog from appearing while paused.
		this.invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		this.isResumed = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Request code 1 is the one WebChromeHandler uses for location. Other codes, or a result
		// with no pending callback, go to the superclass.
		if (requestCode == 1 && this.geoCallback != null && this.geoOrigin != null) {
			boolean allowed = false;

			// An empty grantResults, as when the request is interrupted, leaves allowed false.
			if (grantResults.length > 0) {
				// Check whether any of the permissions was denied.
				boolean foundDenied = false;
				for (int result : grantResults) {
					if (result != PackageManager.PERMISSION_GRANTED) {
						foundDenied = true;
						break;
					}
				}

				// If we didn't find a denied permission we're good
				allowed = !foundDenied;
			}

			// The third argument, false, means the decision is not retained, so the page's next
			// prompt asks again.
			this.geoCallback.invoke(this.geoOrigin, allowed, false);
			this.geoCallback = null;
			this.geoOrigin = null;

			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		this.isResumed = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the WebView's back/forward list, which onCreate restores when no navigation extra
		// is given. Nothing is saved once the renderer is gone and webView is null.
		if (this.webView != null) {
			this.webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// webview_main provides both webView1 and contentAdLayout, which onCreate looks up.
		this.setContentView(R.layout.webview_main);
	}

	/**
	 * Handles page events for the activity's WebView. lastRequestedUrl holds the last link
	 * handleUrl decided on, so a later navigation to about:blank can replay it.
	 */
	final class PageWebViewClient extends WebViewClient {
		String lastRequestedUrl = "";

		private PageWebViewClient() {
		}

		// When the page load is failed, display network error message to user.
		private void showNoConnectionDialog(final WebView view, String requestedUrl) {
			// Only an error for the page the activity considers current triggers the dialog, so
			// failed subresources and stale loads are ignored.
			if (Facebook61778.this.currentUrl != null && Facebook61778.this.currentUrl.equals(requestedUrl)) {
				// Replace the failed page with a blank one
				view.loadUrl("about:blank");

				// Check whether owning Activity is still running
				if (Facebook61778.this.isResumed && !Facebook61778.this.isFinishing()) {
					AlertDialog.Builder builder = new AlertDialog.Builder(Facebook61778.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							// When the user opts to press the "Retry" button, try loading the URL again.
							if (Facebook61778.this.currentUrl != null) {
								// Reads currentUrl when the button is pressed, not when the dialog
								// was built.
								view.loadUrl(Facebook61778.this.currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public final void onClick(DialogInterface dialog, int which) {
							// Close the dialog
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		public final void onLoadResource(WebView view, String url) {
		}

		/**
		 * Marks loading as done, hides the indicator and flushes cookies to storage.
		 */
		public final void onPageFinished(WebView view, String url) {
			Facebook61778.this.pageLoading = false;

			if (Facebook61778.this.refreshItem != null) {
				MenuItemCompat.collapseActionView(Facebook61778.this.refreshItem);
			}

			CookieSyncManager.getInstance().sync();

			// Clearing history once about:blank finishes leaves canGoBack false, so Back then goes
			// to the activity instead of stepping through the blank page.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		public final void onPageStarted(WebView view, String url, Bitmap favicon) {
			// about:blank is skipped so that, after an error, currentUrl still names the page that
			// failed.
			if (!url.equals("about:blank")) {
				Facebook61778.this.currentUrl = url;
			}

			Facebook61778.this.pageLoading = true;

			showRefreshIcon();
		}

		public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			showNoConnectionDialog(view, failingUrl);
		}

		@TargetApi(Build.VERSION_CODES.N)
		public final void onReceivedError(WebView myView, WebResourceRequest request, WebResourceError error) {
			Uri url = request.getUrl();
			showNoConnectionDialog(myView, url.toString());
		}

		@Override
		public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// Destroy the WebView whose renderer is gone
			if (Facebook61778.this.webView != null) {
				Facebook61778.this.webView.destroy();
				Facebook61778.this.webView = null;
			}
			return true;
		}

		@Override
		public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
   		}

		@TargetApi(24)
		public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			Uri uri = request.getUrl();
			return this.handleUrl(view, uri);
		}

		public final boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading anything.
			if (url == null || url.equals("")) {
				this.lastRequestedUrl = url;
				return true;
			}

			Uri uri = Uri.parse(url);
			return this.handleUrl(view, uri);
		}

		/**
		 * Returns true when the link is consumed (handed to another app, reported with a toast or
		 * loaded explicitly) and false to let the WebView load it. Checks run in a fixed order:
		 * internal links, tel, sms/smsto only without the external handler, mailto, geo, market,
		 * vnd.youtube, then the handler mode settles the rest.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			String scheme = uri.getScheme();
			String url = uri.toString();

			Uri redirectedUrl = null;

			if (UrlUtils.isInternalLink(uri)) {
				// Links inside the app are always consumed here
				boolean linkFollowed = IntentUtils.openInternalLink(Facebook61778.this, uri);

				if (!linkFollowed) {
					// The toast names the link so the user sees which one failed.
					String reason = Facebook61778.this.getString(R.string.failed_to_open_url, UrlUtils.displayName(uri));
					Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
				}

				this.lastRequestedUrl = uri.toString();
				return true;
			}

			if ("tel".equals(scheme)) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				this.startIntentWithFallback(Intent.ACTION_DIAL, IntentBuilder.build(UrlUtils.cleanTel(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// With the external handler on, sms and smsto skip this branch and go through the
			// intent-wrapping path below.
			if (!Facebook61778.this.useExternalHandler) {
				if ("sms".equals(scheme) || "smsto".equals(scheme)) {
					uri = IntentBuilder.build(uri, 5432);
					this.openExternalIntent(uri, scheme);
					return true;
				}
			}

			if ("mailto".equals(scheme)) {
				this.startIntentWithFallback(
					Intent.ACTION_VIEW,
					IntentBuilder.build(uri, 5418),
					R.string.no_email_clients_configured);
				return true;
			}

			if ("geo".equals(scheme)) {
				this.startIntentWithFallback(
						Intent.ACTION_VIEW,
						IntentBuilder.build(uri, 5418),
						R.string.no_app_found_to_open_map_location);
				return true;
			}

			if ("market".equals(scheme)) {
				uri = IntentBuilder.build(uri, 5432);
				this.startIntentWithFallback(Intent.ACTION_VIEW, uri, R.string.no_app_found_to_open_market_link);
				return true;
			}

			if ("vnd.youtube".equals(scheme)) {
				this.startIntentWithFallback(
						Intent.ACTION_VIEW,
						IntentBuilder.build(uri, 5383),
						R.string.no_app_found_to_open_url);
				return true;
			}

			if (Facebook61778.this.useExternalHandler) {
				// Every other link is opened outside the WebView
				try {
					// Check if the original URI can be open as is
					if (UrlUtils.isWebLink(uri)) {
						this.lastRequestedUrl = url;
						// Web links stay in the WebView even in external-handler mode.
						return false;
					} else {
						// Try to wrap it as an intent URI
						redirectedUrl = IntentBuilder.wrap(uri);
						url = redirectedUrl.toString();
						try {
							IntentUtils.openInBrowser(view.getContext(), url);
						} catch (ActivityNotFoundException e) {
							// handle if there is no browser installed on the device
							String reason = Facebook61778.this.getString(R.string.no_app_found_to_open_url);
							Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
						}
						this.lastRequestedUrl = url;
						return true;
					}
				} catch (Exception ex) {
					// Failed to export to intent URI
				}

				if (UrlUtils.isWebLink(uri)) {
					String reason = Facebook61778.this.getString(R.string.failed_to_open_url, UrlUtils.formatLink(UrlUtils.displayName(uri)));
					Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
				} else {
					String reason;
					// A non-null redirectedUrl means wrapping succeeded and a later step failed,
					// so the message names the wrapped URL.
					if (redirectedUrl != null) {
						reason = Facebook61778.this.getString(R.string.failed_to_open_url, UrlUtils.displayName(redirectedUrl));
						Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
						this.lastRequestedUrl = url;
						return true;
					} else {
						reason = Facebook61778.this.getString(R.string.failed_to_open_url, UrlUtils.displayName(uri));
						Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				// Only the known schemes above leave the WebView
				if ("file:///android_asset/webkit/".equals(url)) {
					return false;
				} else if ("about:blank".equalsIgnoreCase(url)) {
					boolean hasExternalHandler = false;
					uri = Uri.parse(this.lastRequestedUrl);
					if (uri != null) {
						String scheme2 = uri.getScheme();
						hasExternalHandler =
							"andromo".equals(scheme2) ||
							"tel".equals(scheme2) ||
							"mailto".equals(scheme2) ||
							"geo".equals(scheme2) ||
							"market".equals(scheme2) ||
							"vnd.youtube".equals(scheme2) ||
							"sms".equals(scheme2) ||
							"smsto".equals(scheme2);
					}
					if (hasExternalHandler) {
						this.handleUrl(view, uri);
					} else {
						view.loadUrl(this.lastRequestedUrl);
					}
					return true;
				} else {
					this.lastRequestedUrl = url;
					return false;
				}
			}

			// Reached only from the external-handler branch after its toast, so the WebView loads
			// nothing.
			this.lastRequestedUrl = url;
			return true;
		}

		private boolean openExternalIntent(Uri uri, String scheme) {
			// The link is recorded before the attempt, so a failed launch still counts as the last
			// request.
			this.lastRequestedUrl = uri.toString();

			boolean started = false;
			// Any exception, not only a missing app, becomes a toast and a false result.
			try {
				Intent intent = IntentUtils.createSmsIntent(uri, scheme);
				Facebook61778.this.startActivity(intent);
				started = true;
			} catch (Exception ex) {
				// Toast as basic error feedback
				String reason = Facebook61778.this.getApplicationContext().getResources().getString(R.string.no_app_found_to_open_url);
				Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
			}

			return started;
		}

		private boolean startIntentWithFallback(String action, Uri uri, int reasonId) {
			// Recorded first, like openExternalIntent, so the about:blank replay can find this
			// link.
			this.lastRequestedUrl = uri.toString();

			boolean started = false;
			try {
				Intent intent = new Intent(action, uri);
				Facebook61778.this.startActivity(intent);

				started = true;
			} catch (Exception ex) {
				// A reasonId of 0 suppresses the toast; otherwise the named string tells the user
				// why nothing opened.
				if (reasonId != 0) {
					// Toast as basic error feedback
					String reason = Facebook61778.this.getApplicationContext().getResources().getString(reasonId);
					Toast.makeText(Facebook61778.this.getApplicationContext(), reason, Toast.LENGTH_SHORT).show();
				}
			}

			return started;
		}
	}

	/**
	 * Handles database quota and geolocation prompts for the WebView, and shares the pending
	 * permission state with the activity.
	 */
	final class WebChromeHandler extends WebChromeClient {
		private WebChromeHandler() {
		}

		public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
			// Each time the quota is exceeded, it grants twice the estimated size; for example, an
			// estimate of 5 MB raises the quota to 10 MB.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			if (Facebook61778.this.geolocationEnabled) {
				boolean hasPermission = true;
				for (String permission : Facebook61778.locationPermissions) {
					if (ContextCompat.checkSelfPermission(Facebook61778.this, permission) != PackageManager.PERMISSION_GRANTED) {
						hasPermission = false;
						break;
					}
				}

				if (hasPermission) {
					// Already allowed, invoke with allow
					callback.invoke(origin, true, false);
				} else {
					// Kept for onRequestPermissionsResult, which answers the page once the user
					// decides.
					Facebook61778.this.geoCallback = callback;
					Facebook61778.this.geoOrigin = origin;

					// If the system asks for a rationale for any of the permissions, a dialog
					// explains first: OK requests the permissions, and Cancel or dismissing the
					// dialog denies.
					boolean hasRationale = false;
					for (String permission : Facebook61778.locationPermissions) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(Facebook61778.this, permission)) {
							hasRationale = true;
							break;
						}
					}
					if (!hasRationale) {
						ActivityCompat.requestPermissions(Facebook61778.this, Facebook61778.locationPermissions, 1);
					} else {
						String rationale = Facebook61778.this.getString(R.string.location_permission_request);
						DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
							public final void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat.requestPermissions(Facebook61778.this, Facebook61778.locationPermissions, 1);
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									// Denies straight away through the stored callback, without
									// any permission request.
									Facebook61778.this.geoCallback.invoke(Facebook61778.this.geoOrigin, false, false);
									break;
								}
							}
						};
						DialogInterface.OnCancelListener cancel = new DialogInterface.OnCancelListener() {
							public final void onCancel(DialogInterface dialog) {
								Facebook61778.this.geoCallback.invoke(Facebook61778.this.geoOrigin, false, false);
							}
						};
						new AlertDialog.Builder(Facebook61778.this)
							.setMessage(rationale)
							.setPositiveButton(android.R.string.ok, click)
							.setNegativeButton(android.R.string.cancel, click)
							.setOnCancelListener(cancel)
							.create()
							.show();
					}
				}
			} else {
				// With geolocation off, every prompt is denied and not retained.
				callback.invoke(origin, false, false);
			}
		}
	}
}
