package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's renamed message builder: v is the message being built (in place), c() hands it out. */
public class x_2 {
    public Object v;

    public x_2(Object message) {
        this.v = message;
    }

    /** Called before each write to v; the messages here are built in place, so there is nothing to copy. */
    public void f() {
    }

    /**
     * f() never copies v. Protobuf's builder copies its message before the first write after a
     * build, but here later writes through the builder also change the object c() returned.
     */
    public Object c() {
        return v;
    }
}
