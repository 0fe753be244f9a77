package a9;

/** Stand-in for renamed Kotlin runtime helpers; each member hands on to the real kotlin-stdlib. */
public final class r_2 {
    private r_2() {
    }

    /** Result.throwOnFailure: rethrows the failure a step's result carries. */
    public static void j0(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
