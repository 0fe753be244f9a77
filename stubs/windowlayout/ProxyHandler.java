package windowlayout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import consumers.Listener;
import proxies.ProxyTarget;

/** Stand-in for androidx window's ConsumerAdapter handler: a consumer call reaches the listener, translated. */
public class ProxyHandler implements InvocationHandler {
    public final ProxyTarget target;
    public final Listener listener;

    public ProxyHandler(ProxyTarget target, Listener listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                listener.accept(target.translate(args[0]));
                return null;
            case "hashCode":
                // This stub hashes the proxy and names the handler, while androidx window gives
                // the consumer's own hash code and text.
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "ProxyHandler(" + listener + ")";
            default:
                throw new UnsupportedOperationException(method.getName());
        }
    }
}
