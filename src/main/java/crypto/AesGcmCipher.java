/*
 * Holds an AES key for GCM and builds the cipher parameter spec for a given nonce. The constructor
 * throws when the BoringCrypto compatibility check fails and lets Tink's validator reject bad key
 * lengths before wrapping the bytes in a SecretKeySpec. buildParameterSpec picks a GCM spec with a
 * 128-bit tag or a plain IV spec depending on the runtime.
 */
package crypto;

import support.Versions;

import android.os.Build;

import com.google.crypto.tink.subtle.SubtleUtil;
import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import connection.ParamFactory;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

public final class AesGcmCipher {
    public final boolean keyReady;
    public final SecretKeySpec keySpec;

    public static final ParamFactory PARAMETER_FACTORY;

    public AesGcmCipher(final byte[] encoded) throws GeneralSecurityException {
        if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        Validators.validateAesKeySize(encoded.length);
        this.keySpec = new SecretKeySpec(encoded, "AES");
        this.keyReady = true;
    }

    public static AlgorithmParameterSpec buildParameterSpec(final byte[] array) {
        final int length = array.length;
        if (SubtleUtil.isAndroid()) {
            // value is read but not used
            final int level = Versions.level;
            final Integer apiLevel;
            // If the vendor property differs, apiLevel stays null and counts as -1, which also
            // takes the IV spec branch below.
            if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                apiLevel = null;
            } else {
                apiLevel = Build.VERSION.SDK_INT;
            }
            // old Android versions get a plain IV spec instead of a GCM spec
            if ((apiLevel != null ? apiLevel.intValue() : -1) <= 19) {
                return new IvParameterSpec(array, 0, length);
            }
        }
        // Reached off Android and on Android above level 19: a 128-bit tag, with the whole array
        // as nonce.
        return new GCMParameterSpec(128, array, 0, length);
    }

    static {
        PARAMETER_FACTORY = new ParamFactory(2);
    }
}
