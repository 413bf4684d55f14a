// Stand-in for the support library's context helper, under the shrunk name that the app calls. It
// hands on to the framework.
package android.support.v4.content;

import android.content.Context;

public class a_2 {
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkSelfPermission(permission);
	}
}
