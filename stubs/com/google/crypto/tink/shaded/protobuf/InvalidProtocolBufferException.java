package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/** Stand-in for protobuf's InvalidProtocolBufferException. */
public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message, Throwable cause) {
        super(message, cause);
    }
}
