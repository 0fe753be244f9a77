package xb;

/** Stand-in for Kotlin's Unit (renamed). */
public final class f_2 {
    public static final f_2 a = new f_2();

    private f_2() {
    }
}
