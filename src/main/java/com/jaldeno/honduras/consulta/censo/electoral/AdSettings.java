/*
 * Holds the ad load priority that AdLoader checks for its every-sixth-open interstitial.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

public class AdSettings {
	public enum AdLoadPriority {
		afterEverySixOpens
	}
}
