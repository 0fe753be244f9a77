package androidx.lifecycle;

/** Stand-in for lifecycle's MutableLiveData: a LiveData whose value anyone may set (i). */
public class c0_2 extends a0_2 {
    public c0_2() {
    }

    public c0_2(Object value) {
        super(value);
    }

    @Override
    public void i(Object value) {
        super.i(value);
    }
}
