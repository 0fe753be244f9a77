package media;

import api.ApiFactory;

import common.IntrinsicsLock;

/** Stand-in for Play services' Api: its name, the builder of its client and the client key. */
public final class ApiInfo {
    public final String name;
    public final ApiFactory factory;
    public final IntrinsicsLock key;

    public ApiInfo(String name, ApiFactory factory, IntrinsicsLock key) {
        this.name = name;
        this.factory = factory;
        this.key = key;
    }
}
