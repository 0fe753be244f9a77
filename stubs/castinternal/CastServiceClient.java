package castinternal;

import client.ServiceClient;

/** Stand-in for the Cast SDK's internal service client, bound to one service proxy. */
public class CastServiceClient extends ServiceClient {
    public final CastServiceProxy service;

    public CastServiceClient(CastServiceProxy service) {
        this.service = service;
    }

    @Override
    public Object getService() {
        return service;
    }
}
