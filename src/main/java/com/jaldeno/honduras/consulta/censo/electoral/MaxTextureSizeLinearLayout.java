/*
 * A LinearLayout that draws once to learn the hardware canvas's maximum bitmap width and height,
 * and stores them in TextureLimits.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Layouts skip onDraw by default; turning drawing on here makes the first pass reach
		// onDraw.
		this.setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWillNotDraw(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			if (canvas.isHardwareAccelerated()) {
				TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
				TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
			}
		}
		// Drawing is turned off after the first pass, so later frames skip onDraw. If that pass
		// was not hardware accelerated, no limits are recorded.
		this.setWillNotDraw(true);
	}
}
