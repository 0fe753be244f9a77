package j6;

/** Stand-in for the Cast SDK's renamed RemoteMediaClient.Callback; h is called when the media status changes. */
public abstract class h_2 {
    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void h() {
    }
}
