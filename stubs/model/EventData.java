package model;

/** Stand-in for the Cast SDK's renamed route event: its type, value and flag. */
public class EventData {
    public final int type;
    public int value;
    public boolean flag;

    public EventData(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
