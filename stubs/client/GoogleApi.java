package client;

import android.content.Context;

import api.LifecycleHook;

import connection.RequestBuilder;

import java.util.ArrayList;
import java.util.List;

import media.ApiInfo;

import service.ClientOptions;
import service.ClientSettings;
import service.GmsClient;

import tasks.Task;
import tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' GoogleApi: builds and connects its API's client on the first request
 * and runs each request's remote call once connected; a failed connection fails the waiting tasks.
 */
public class GoogleApi {
    public final Context context;
    public final ApiInfo api;
    public final ClientSettings options;
    private GmsClient client;
    private boolean connected;
    private final List<RequestBuilder> waiting = new ArrayList<>();
    private final List<TaskCompletionSource> sources = new ArrayList<>();

    public GoogleApi(Context context, ApiInfo api, ClientSettings options, ClientCallbacks callbacks) {
        // callbacks is ignored here; in Play services the Settings give the looper that results
        // are delivered on and the mapper that turns failure statuses into exceptions.
        this.context = context;
        this.api = api;
        this.options = options;
    }

    /** The method kind (read or write) does not change how the call runs here. */
    public Task executeRequest(int method, RequestBuilder request) {
        TaskCompletionSource source = new TaskCompletionSource();
        if (connected) {
            run(request, source);
            return source.getTask();
        }
        waiting.add(request);
        sources.add(source);
        if (client == null) {
            client = api.factory.buildClient(context, context.getMainLooper(), new ClientOptions(), options, hint -> {
                connected = true;
                for (int i = 0; i < waiting.size(); i++) {
                    run(waiting.get(i), sources.get(i));
                }
                waiting.clear();
                sources.clear();
            }, statusCode -> {
                for (TaskCompletionSource waitingSource : sources) {
                    waitingSource.setException(new IllegalStateException(api.name + " is not available: " + statusCode));
                }
                waiting.clear();
                sources.clear();
                client = null;
            });
            client.connect();
        }
        return source.getTask();
    }

    private void run(RequestBuilder request, TaskCompletionSource source) {
        try {
            ((LifecycleHook) request.executor).writeTokenAndTransact(client, source);
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
