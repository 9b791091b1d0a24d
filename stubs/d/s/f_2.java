package d.s;

import android.app.Application;

/** Stand-in for the app's obfuscated Application base class: a plain Application. */
public class f_2 extends Application {
}
