/*
 * Holds a shared two-entry integer table, built once when the class loads.
 */
package app.crash;

public abstract class AttrIds {
    public static final int[] attrIds;

    static {
        int[] ids = new int[]{2130969176, 2130969654};
        attrIds = ids;
    }
}
