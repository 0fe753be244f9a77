package castsession;

import android.content.Context;

import connection.RequestBuilder;
import tasks.Task;
import tasks.TaskCompletionSource;

/** Stand-in for the Cast SDK's renamed CastContext internals that set up session analytics: context, API client, host info, store and sink. */
public class SessionCore {
    public final Context context;
    public final ApiClient apiClient = new ApiClient();
    public Object hostInfo;
    public Object store;
    public Object sink;

    public SessionCore(Context context) {
        this.context = context;
    }

    /** The Cast API client: a call runs and its task fails, since no Play services answer here. */
    public static class ApiClient {
        /**
         * Every task fails here; Play services would run the call and complete it.
         */
        public Task execute(int kind, RequestBuilder request) {
            TaskCompletionSource source = new TaskCompletionSource();
            source.setException(new IllegalStateException("no Play services"));
            return source.getTask();
        }
    }
}
