package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Stand-in for the WebView support library's BoundaryInterfaceReflectionUtil: a handler seen through a boundary interface. */
public final class BoundaryReflection {
    private BoundaryReflection() {
    }

    public static Object castTo(Class type, InvocationHandler handler) {
        return handler == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }
}
