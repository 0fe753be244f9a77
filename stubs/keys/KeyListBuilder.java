package keys;

import com.google.crypto.tink.shaded.protobuf.x_2;

/** Stand-in for Tink's renamed Keyset.Builder. */
public class KeyListBuilder extends x_2 {
    public KeyListBuilder() {
        super(new KeyList());
    }
}
