package androidx.appcompat.widget;

/** Stand-in for a renamed appcompat callback that the merged adapter only names. */
public interface q_2 {
}
