package androidx.profileinstaller;

/** Stand-in for androidx's ProfileInstallerInitializer: the app-startup entry of profile installation. */
public final class ProfileInstallerInitializer {
}
