// Stand-in for the image loader's builder, under its shrunk name: it holds the decode format that a
// module sets.
package com.bumptech.glide;

public class f_2 {
	public com.bumptech.glide.load.a_2 g;
}
