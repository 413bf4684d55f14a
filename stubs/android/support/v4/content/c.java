// Stand-in for the support library's local broadcast manager type, under its shrunk name. The app
// keeps a field of it and calls no member.
package android.support.v4.content;

public class c {
}
