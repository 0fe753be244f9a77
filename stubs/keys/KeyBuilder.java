package keys;

import com.google.crypto.tink.InsecureSecretKeyAccess;
import com.google.crypto.tink.aead.AesEaxKey;
import com.google.crypto.tink.aead.AesGcmKey;
import com.google.crypto.tink.util.SecretBytes;

import java.security.GeneralSecurityException;

import aead.AesEaxParameters;
import aead.AesGcmParameters;
import app.variant.VariantHolder;
import bytes.ByteSequence;
import model.KeyParameters;

/** Stand-in for Tink's renamed AES key builders (EAX and GCM); each build hands on to Tink's own key builder. */
public final class KeyBuilder {
    public Object builder;
    public VariantHolder keyData;
    public Integer idRequirement;

    public KeyBuilder() {
    }

    public KeyBuilder(Object unused) {
    }

    private SecretBytes keyBytes() {
        return SecretBytes.copyFrom(((ByteSequence) keyData.value).data, InsecureSecretKeyAccess.get());
    }

    public KeyParameters buildEaxKey() throws GeneralSecurityException {
        return new KeyParameters(AesEaxKey.builder().setParameters(((AesEaxParameters) builder).parameters)
                .setKeyBytes(keyBytes()).setIdRequirement(idRequirement).build());
    }

    public KeyParameters buildGcmKey() throws GeneralSecurityException {
        return new KeyParameters(AesGcmKey.builder().setParameters(((AesGcmParameters) builder).parameters)
                .setKeyBytes(keyBytes()).setIdRequirement(idRequirement).build());
    }
}
