package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Stand-in for protobuf's renamed generated message: its unknown fields and the reflective getter call. */
public abstract class a0_2 extends b_2 {
    public UnknownFieldSetLite unknownFields;

    public static Object p(Object message, Method method) {
        try {
            return method.invoke(message);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("cannot call " + method.getName(), e);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            // Protobuf's GeneratedMessageLite.invokeOrDie rethrows an Error cause unchanged, but
            // this stub wraps it in IllegalStateException.
            throw new IllegalStateException(method.getName() + " failed", e.getCause());
        }
    }
}
