package fr.elnobex.android.talvatra.actionbar;

import android.app.Activity;

/**
 * Base class of the app's screens. They use the platform action bar (getActionBar()), which the
 * app's Holo theme provides.
 */
public abstract class ActionBarActivity extends Activity {
}
