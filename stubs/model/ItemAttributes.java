package model;

/** Stand-in for a renamed library entry: its index and whether it is enabled. */
public class ItemAttributes {
    public int index;
    public boolean enabled;
}
