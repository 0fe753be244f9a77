package model;

import com.google.crypto.tink.Key;

/** Stand-in for Tink's renamed Key as a parsing result; holds Tink's own key. */
public final class KeyParameters {
    public final Key key;

    public KeyParameters(Key key) {
        this.key = key;
    }
}
