package keyhandles;

import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;

import java.security.GeneralSecurityException;

import keys.KeyMaterial;
import keys.KeyRecipe;

/** Stand-in for Tink's renamed Registry.newKeyData: a new key from the registered Tink key manager of the template's type. */
public final class KeyRegistry {
    private KeyRegistry() {
    }

    public static KeyMaterial newKeyData(KeyRecipe recipe) throws GeneralSecurityException {
        KeyData data = primitives.KeyRegistry.keyManagers.get().getManager(recipe.typeUrl).manager.manager
                .newKeyData(ByteString.copyFrom(recipe.value));
        return new KeyMaterial(data.getTypeUrl(), data.getValue().toByteArray(), data.getKeyMaterialTypeValue());
    }
}
