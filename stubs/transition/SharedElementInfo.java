package transition;

import maps.ElementMap;

/** Stand-in for fragment's shared-element transition info: the shared views by name. */
public final class SharedElementInfo {
    public final ElementMap sharedElements = new ElementMap();
}
