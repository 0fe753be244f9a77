package transition;

/** Stand-in for fragment's animation info of one special effect: the operation it belongs to. */
public final class TransitionInfo {
    public final Holder holder;

    public TransitionInfo(Holder holder) {
        this.holder = holder;
    }

    /** The operation, whose impl completes the effect. */
    public static final class Holder {
        public final Object impl;

        public Holder(Object impl) {
            this.impl = impl;
        }
    }
}
