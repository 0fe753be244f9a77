/*
 * Exposes a few android.os.Build strings as constants that are read once when the class loads, and
 * maps an installer package name to a short store label for uploads.
 */
package ab;

import android.os.Build;

/** The device fields that usage and crash uploads carry. */
public final class DeviceInfo {
    public static final String device = Build.DEVICE;
    public static final String manufacturer = Build.MANUFACTURER;
    public static final String model = Build.MODEL;
    public static final String brand = Build.BRAND;
    public static final String product = Build.PRODUCT;

    private DeviceInfo() {
    }

    /** The store that installed the app, by its installer package; "NA" when unknown. */
    public static String vendorOf(String installerPackage) {
        if ("com.android.vending".equals(installerPackage)) {
            return "google";
        }
        if ("com.amazon.venezia".equals(installerPackage)) {
            return "amazon";
        }
        // Any other installer package passes through unchanged, so an unrecognised store is
        // reported by its package name; only null gives "NA".
        return installerPackage == null ? "NA" : installerPackage;
    }
}
