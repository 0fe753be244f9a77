package maps;

import android.view.View;

import java.util.HashMap;

/** Stand-in for androidx's ArrayMap of shared-element views by transition name. */
public final class ElementMap extends HashMap<String, View> {
}
