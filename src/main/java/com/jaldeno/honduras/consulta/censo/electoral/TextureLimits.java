package com.jaldeno.honduras.consulta.censo.electoral;

/**
 * The largest bitmap that a hardware canvas takes, as MaxTextureSizeLinearLayout read it.
 */
public class TextureLimits {
	public static int maxBitmapWidth;
	public static int maxBitmapHeight;
}
