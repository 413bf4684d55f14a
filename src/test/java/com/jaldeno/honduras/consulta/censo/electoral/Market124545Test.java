/*
 * Tests of the Market124545 part, which opens the app's own store page from the application
 * context, and of reading a package name from a sublink.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class Market124545Test {
	private final Application app = RuntimeEnvironment.getApplication();

	private String opened() {
		// Started from a context that is not an Activity, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		new Market124545().runIntent(app);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		return intent.getDataString();
	}

	@Test
	public void opensPlayAppElseWebPage() {
		assertEquals("market://details?id=" + app.getPackageName(), opened());

		String webLink = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// With only a browser registered and unresolved intents made to fail, the market link
		// throws and the web link is used instead.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)), browser);
		shadowOf(app).checkActivities(true);
		assertEquals(webLink, opened());
	}

	@Test
	public void opensAmazonStoreOnAmazonDevice() {
		// The manufacturer check ignores case, so "amazon" matches.
		ShadowBuild.setManufacturer("amazon");
		assertEquals("amzn://apps/" + app.getPackageName(), opened());
	}

	@Test
	public void sublinkWithoutIdHasNoPackage() {
		// A sublink with no id parameter gives an empty package name rather than null.
		assertEquals("", IntentUtils.extractPackageName("details?hl=es"));
	}
}
