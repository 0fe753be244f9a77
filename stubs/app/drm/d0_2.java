package app.drm;

/** Stand-in for media3's FrameworkMediaDrm: x is its default provider, which keeps the device's level. */
public final class d0_2 {
    public static final j1.t_2 x = new j1.t_2(0);

    private d0_2() {
    }
}
