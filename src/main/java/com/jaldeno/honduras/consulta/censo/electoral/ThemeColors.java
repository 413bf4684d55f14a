/*
 * Reads colour values from the current theme for the screens, such as the window background.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class ThemeColors {
	/**
	 * The theme's background colour.
	 */
	public static int getWindowColor(Context context) {
		TypedArray values = context.obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
		// Falls back to white when the theme leaves colorBackground unset.
		int color = values.getColor(0, Color.WHITE);
		// The TypedArray must be recycled once the colour is read.
		values.recycle();
		return color;
	}
}
