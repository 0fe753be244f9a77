package j8;

/** Stand-in for the renamed Play-services result type that a task's success listeners are told. */
public class q_2 {
}
