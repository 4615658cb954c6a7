package fr.elnobex.android.talvatra.actionbar;

import com.google.android.maps.MapActivity;

/**
 * Base class of the map screen, with the same platform action bar as ActionBarActivity.
 */
public abstract class ActionBarMapActivity extends MapActivity {
}
