package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for protobuf's ExtensionRegistryLite; parsing hands on to protobuf's own empty registry. */
public final class ExtensionRegistryLite {
    private static final ExtensionRegistryLite EMPTY = new ExtensionRegistryLite();

    public static ExtensionRegistryLite getEmptyRegistry() {
        return EMPTY;
    }
}
