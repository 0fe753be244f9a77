package j7;

/** Stand-in for Play services' OnFailureListener: a is told the exception a task failed with. */
public interface c_2 {
    void a(Exception exception);
}
