/*
 * Runs a blocking API request inside a coroutine body. invokeSuspend builds a SessionRequest
 * listener, wires it into a ChannelHandler held by a TypeSwitchHandler, and starts an
 * ApiRequestTask with the base URL, path and token. It then polls the listener until it reports
 * completion. invoke first calls create to get a fresh copy bound to the given completion, so each
 * run uses its own instance with the same three strings.
 */
package app.preload;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.handler.ChannelHandler;

import app.download.ApiRequestTask;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.dispatch.TypeSwitchHandler;

import kotlin.jvm.functions.Function2;

import session.SessionRequest;

import pc.s;

import kotlin.Unit;

/**
 * Coroutine-style task: create() makes a fresh copy bound to the completion, and invoke() runs that copy.
 */
public final class ContentFetchTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final String baseUrl;
    public final String requestPath;
    public final String token;

    public ContentFetchTask(String baseUrl, String requestPath, String token, Continuation completion)
    {
        super(2, completion);

        this.baseUrl = baseUrl;
        this.requestPath = requestPath;
        this.token = token;
    }

    @Override
    public final Continuation create(final Object obj, Continuation completion)
    {
        // The first argument is not kept; only the three strings and the new completion carry over
        // to the copy.
        return new ContentFetchTask(this.baseUrl, this.requestPath, this.token, completion);
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2)
    {
        return ((ContentFetchTask) create((s) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        try
        {
            CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // A failure passed in from a previous step is rethrown here, before any request is
            // started.
            ResultKt.throwOnFailure(obj);

            SessionRequest fetchedListener = new SessionRequest();
            TypeSwitchHandler handler = new TypeSwitchHandler(25);
            handler.target = new ChannelHandler(12, fetchedListener);
            String requestPath = this.requestPath;
            // The handler chain given to the task is the only link to fetchedListener, so the loop
            // below depends on that chain setting completed.
            new ApiRequestTask(handler, baseUrl, requestPath, this.token).execute(new Void[0]);

            // Polls every 100 ms on the calling thread with no time limit, so the call blocks
            // until completed reads true or the sleep is interrupted.
            while (!fetchedListener.completed)
            {
                Thread.sleep(100);
            }
            // The result is requestPath when the flag reads true and null otherwise.
            return !fetchedListener.completed ? null : requestPath;
        }
        catch (Throwable thrown)
        {
            // Any throwable, including an InterruptedException from the sleep, is rethrown
            // unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
