// Stand-in for the image loader's module interface, under its shrunk name.
package com.bumptech.glide.d;

import com.bumptech.glide.f_2;

public interface a_2 {
	void a(f_2 builder);
}
