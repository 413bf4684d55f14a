/*
 * Player states, of which only Paused is declared.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

public class AudioPlayer {
	public enum State {
		Paused
	}
}
