/*
 * Integer codes for an interstitial's states, as getState returns them and the tests set them.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

public class InterstitialState {
	public static final int NOT_LOADED = 0;
	public static final int READY = 1;
	public static final int DONE = 2;
	public static final int DISMISSED = 3;
	public static final int FAILED = 4;
	public static final int DISABLED = 5;
}
