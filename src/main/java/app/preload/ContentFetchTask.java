package app.preload;

import a9.r_2;

import ac.e_2;

import app.handler.ChannelHandler;

import app.download.ApiRequestTask;

import cc.g_2;

import app.dispatch.TypeSwitchHandler;

import hc.p_2;

import session.SessionRequest;

import pc.s;

import xb.f_2;

/**
 * Coroutine-style task: a() makes a fresh copy bound to the completion, and i() runs that copy.
 */
public final class ContentFetchTask extends g_2 implements p_2
{
    public final String baseUrl;
    public final String requestPath;
    public final String token;

    public ContentFetchTask(String baseUrl, String requestPath, String token, e_2 completion)
    {
        super(2, completion);

        this.baseUrl = baseUrl;
        this.requestPath = requestPath;
        this.token = token;
    }

    @Override
    public final e_2 a(final Object obj, e_2 completion)
    {
        return new ContentFetchTask(this.baseUrl, this.requestPath, this.token, completion);
    }

    @Override
    public final Object i(final Object obj, final Object obj2)
    {
        return ((ContentFetchTask) a((s) obj, (e_2) obj2)).j(f_2.a);
    }

    @Override
    public final Object j(Object obj)
    {
        try
        {
            bc.a_2 coroutineSuspended = bc.a_2.COROUTINE_SUSPENDED;
            r_2.j0(obj);

            SessionRequest fetchedListener = new SessionRequest();
            TypeSwitchHandler handler = new TypeSwitchHandler(25);
            handler.target = new ChannelHandler(12, fetchedListener);
            String requestPath = this.requestPath;
            // The request runs asynchronously. The loop below blocks this thread, polling u every
            // 100 ms until it turns true.
            new ApiRequestTask(handler, baseUrl, requestPath, this.token).execute(new Void[0]);

            while (!fetchedListener.completed)
            {
                Thread.sleep(100);
            }
            // u is true once the loop exits, so requestPath is returned.
            return !fetchedListener.completed ? null : requestPath;
        }
        catch (Throwable thrown)
        {
            // Any throwable, including InterruptedException from sleep, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Erasure makes the cast unchecked, so the original throwable propagates; the return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
