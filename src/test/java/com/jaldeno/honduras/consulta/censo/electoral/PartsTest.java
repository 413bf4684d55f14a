/*
 * Tests of three parts: the audio receiver's handling of a Paused broadcast,
 * MaxTextureSizeLinearLayout's recording of hardware bitmap limits, and the Glide module listed in
 * the manifest.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
	@Test
	public void audioReceiverKeepsPausedItemOnlyWhileAwaited() {
		Application app = RuntimeEnvironment.getApplication();
		// A broadcast to the receiver carrying the Paused state name.
		Intent paused = new Intent("").setClass(app, InterstitialHelperBase.AudioServiceReceiver.class).putExtra("", "Paused");
		AudioItem item = new AudioItem();
		InterstitialHelperBase.currentAudioItem = item;
		// While nothing awaits audio, the current item is left as it was.
		InterstitialHelperBase.awaitingAudio = false;
		app.sendBroadcast(paused);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(item, InterstitialHelperBase.currentAudioItem);

		// When audio is awaited, the Paused broadcast clears the waiting flag.
		InterstitialHelperBase.awaitingAudio = true;
		app.sendBroadcast(paused);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(InterstitialHelperBase.awaitingAudio);
	}

	/**
	 * A canvas that claims hardware acceleration, with limits of 4096 by 2048.
	 */
	static class HardwareCanvas extends Canvas {
		public boolean isHardwareAccelerated() { return true; }
		public int getMaximumBitmapWidth() { return 4096; }
		public int getMaximumBitmapHeight() { return 2048; }
	}

	@Test
	public void layoutRecordsHardwareTextureLimits() {
		MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(RuntimeEnvironment.getApplication(), null);
		TextureLimits.maxBitmapWidth = 1;
		// A plain canvas is not hardware accelerated, so the stored width keeps its marker value
		// of 1.
		layout.onDraw(new Canvas());
		assertEquals(1, TextureLimits.maxBitmapWidth);

		layout.onDraw(new HardwareCanvas());
		assertEquals(4096, TextureLimits.maxBitmapWidth);
		assertEquals(2048, TextureLimits.maxBitmapHeight);
		// After recording the limits, the layout turns off its own drawing.
		assertTrue(layout.willNotDraw());
	}

	@Test
	public void glideModuleFromManifestPrefersArgb8888() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		GlideBuilder builder = new GlideBuilder(app);
		// Applies every manifest module to the builder, then reads the builder's private
		// decodeFormat field by reflection.
		for (GlideModule module : new ManifestParser(app).parse()) {
			module.applyOptions(app, builder);
		}
		Field decodeFormat = GlideBuilder.class.getDeclaredField("decodeFormat");
		decodeFormat.setAccessible(true);
		assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.get(builder));
	}
}
