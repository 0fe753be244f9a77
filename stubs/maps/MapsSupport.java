package maps;

/** Stand-in for a part of Kotlin's maps facade; mapCapacity hands on to kotlin-stdlib. */
public abstract class MapsSupport {
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
