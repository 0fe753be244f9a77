package api;

import gmsapi.ApiBase;

/** Stand-in for Play services' RemoteCall: runs against the connected client and completes the task source. */
public interface LifecycleHook {
    void writeTokenAndTransact(ApiBase api, Object taskSource) throws Exception;
}
