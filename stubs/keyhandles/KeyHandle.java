package keyhandles;

import keys.KeyList;

/** Stand-in for Tink's renamed KeysetHandle: the keyset it hands out. */
public class KeyHandle {
    public final KeyList keyset;

    private KeyHandle(KeyList keyset) {
        this.keyset = keyset;
    }

    public static KeyHandle of(KeyList keyset) {
        return new KeyHandle(keyset);
    }
}
