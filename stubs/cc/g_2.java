package cc;

import ac.e_2;

/**
 * Stand-in for Kotlin's SuspendLambda (renamed): a suspend block of a given arity and the continuation
 * it completes. a makes a copy of the block bound to a completion, and j runs its body.
 */
public abstract class g_2 implements e_2 {
    public final int arity;
    public final e_2 completion;

    public g_2(int arity, e_2 completion) {
        this.arity = arity;
        this.completion = completion;
    }

    public abstract e_2 a(Object value, e_2 completion);

    public abstract Object j(Object result);
}
