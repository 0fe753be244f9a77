/*
 * Gives static access to the certificate set kept by the font provider.
 */
package app.emoji;

import fonts.FontProvider;

import java.util.Set;

public abstract class FontCertificates {

    public static Set<int[]> getFontCertificates() {
        return FontProvider.getCertificates();
    }
}
