// Stand-in for the image loader's decode formats, under their shrunk name.
package com.bumptech.glide.load;

public enum a_2 {
	PREFER_ARGB_8888
}
