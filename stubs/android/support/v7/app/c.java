// Stand-in for the support library's alert dialog, under the shrunk names that the app calls. Its
// builder hands on to the framework's AlertDialog.Builder.
package android.support.v7.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class c {
	public static class a_2 {
		private final AlertDialog.Builder builder;

		public a_2(Context context) {
			this.builder = new AlertDialog.Builder(context);
		}

		/** Sets the title. */
		public a_2 a(CharSequence title) {
			this.builder.setTitle(title);
			return this;
		}

		/** Sets the message. */
		public a_2 b(CharSequence message) {
			this.builder.setMessage(message);
			return this;
		}

		/** Sets the positive button. */
		public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
			this.builder.setPositiveButton(text, listener);
			return this;
		}

		/** Sets the negative button. */
		public a_2 b(CharSequence text, DialogInterface.OnClickListener listener) {
			this.builder.setNegativeButton(text, listener);
			return this;
		}

		/** Sets the positive button with the framework's OK text. */
		public a_2 a(DialogInterface.OnClickListener listener) {
			this.builder.setPositiveButton(android.R.string.ok, listener);
			return this;
		}

		/** Sets the negative button with the framework's Cancel text. */
		public a_2 b(DialogInterface.OnClickListener listener) {
			this.builder.setNegativeButton(android.R.string.cancel, listener);
			return this;
		}

		public a_2 a(DialogInterface.OnCancelListener listener) {
			this.builder.setOnCancelListener(listener);
			return this;
		}

		/** Creates the dialog. */
		public AlertDialog d() {
			return this.builder.create();
		}
	}
}
