package f2;

/** Stand-in for media3's Requirements: the conditions (network, charging, ...) as bit flags. */
public final class o_2 {
    /**
     * This class only holds the flags; media3's Requirements can also check them against the
     * device.
     */
    public final int a;

    public o_2(int requirements) {
        this.a = requirements;
    }
}
