/*
 * Gives each screen a backHandler; as an inner class, it finishes the very activity that created
 * it.
 */
package projector.app.core.base;

import android.app.Activity;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends Activity {
    public final BackHandler backHandler = new BackHandler();

    /** Handles a back press on the screen that holds it: the screen closes. */
    public class BackHandler {
        public void handleBackPress() {
            finish();
        }
    }
}
