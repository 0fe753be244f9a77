package m9;

/** Stand-in for the Flutter engine's reply to one incoming method call; it keeps what was answered. */
public class b_2 implements nb.l_2 {
    public boolean answered;
    public boolean notImplemented;
    public Object value;

    @Override
    public void c(Object result) {
        answered = true;
        value = result;
    }

    @Override
    public void b() {
        answered = true;
        notImplemented = true;
    }
}
