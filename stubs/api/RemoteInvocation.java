package api;

import client.ServiceClient;

/** Stand-in for Play services' RemoteCall: runs against the client and completes the task source it is given. */
public interface RemoteInvocation {
    void message(ServiceClient client, Object taskSource);
}
