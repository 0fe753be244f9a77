package j1;

/** Stand-in for media3's DeviceInfo, handed to listeners only. */
public final class s0_2 {
}
