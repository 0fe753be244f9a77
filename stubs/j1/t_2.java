package j1;

/**
 * Stand-in for one of media3's numbered small classes, told apart by kind: as an ExoMediaDrm
 * provider, kind 3 opens sessions at security level L3 and any other kind at the device's L1.
 */
public final class t_2 {
    public final int kind;

    public t_2(int kind) {
        this.kind = kind;
    }
}
