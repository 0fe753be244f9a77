package channel;

import reply.ReplyHandle;

/** Stand-in for the Flutter engine's method-call result that hands each reply on to the result it wraps. */
public class MethodResult implements ReplyHandle {

    public final Object delegate;

    public MethodResult(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public void success(Object result) {
        ((ReplyHandle) delegate).success(result);
    }

    public void error(String code, String message, Object details) {
        ((MethodResult) delegate).error(code, message, details);
    }
}
