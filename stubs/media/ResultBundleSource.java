package media;

import android.os.Bundle;

/** Stand-in for media3's Bundleable: a value that writes itself to a Bundle. */
public interface ResultBundleSource {
    Bundle toBundle();
}
