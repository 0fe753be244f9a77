package windowlayout;

import java.lang.reflect.Method;

/** Stand-in for androidx window's subscription: removes the consumer proxy it registered. */
public class ListenerRegistration {
    public final Method removeMethod;
    public final Object owner;
    public final Object proxy;

    public ListenerRegistration(Method removeMethod, Object owner, Object proxy) {
        this.removeMethod = removeMethod;
        this.owner = owner;
        this.proxy = proxy;
    }

    public void dispose() throws ReflectiveOperationException {
        removeMethod.invoke(owner, proxy);
    }
}
