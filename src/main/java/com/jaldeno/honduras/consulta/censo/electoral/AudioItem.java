/*
 * A parcelable audio item that carries no fields: writeToParcel writes nothing and
 * createFromParcel returns a new empty item, so a parcel round trip yields a fresh instance.
 */
package com.jaldeno.honduras.consulta.censo.electoral;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The audio item that a player broadcast carries.
 */
public class AudioItem implements Parcelable {
	public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
		public AudioItem createFromParcel(Parcel in) {
			return new AudioItem();
		}

		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
	}
}
