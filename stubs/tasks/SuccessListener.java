package tasks;

/** Stand-in for Play services' OnSuccessListener: told the result of a task. */
public interface SuccessListener {
    void onValue(Object value);
}
