package client;

/** Stand-in for Play services' GmsClient: getService gives the bound service interface. */
public abstract class ServiceClient {
    public abstract Object getService();
}
