/*
 * An immutable pair of value and kind; with kind 11, value 90 means 90 seconds.
 */
package values;

/** An int value with the kind of quantity it is (11: seconds of duration). */
public final class IntPair {

    public final int value;
    public final int kind;

    public IntPair(int value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
