package com.google.crypto.tink.shaded.protobuf;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

/** Stand-in for protobuf's renamed CodedOutputStream; hands on to protobuf-java's. B is the writer bound to it. */
public final class o_2 {
    public final CodedOutputStream out;
    public Object B;

    public o_2(byte[] buffer) {
        this.out = CodedOutputStream.newInstance(buffer);
    }

    /** Writes a tag: the field number and the wire type. */
    public void p0(int fieldNumber, int wireType) {
        try {
            out.writeTag(fieldNumber, wireType);
        } catch (IOException e) {
            // Protobuf's CodedOutputStream methods throw the checked IOException, including
            // OutOfSpaceException when the fixed buffer fills. Every method here rethrows it as
            // UncheckedIOException instead.
            throw new UncheckedIOException(e);
        }
    }

    public void h0(byte value) {
        try {
            out.write(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void i0(byte[] bytes, int offset, int length) {
        try {
            out.write(bytes, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fixed32 with its tag. */
    public void j0(int fieldNumber, int value) {
        try {
            out.writeFixed32(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Fixed64 with its tag. */
    public void l0(int fieldNumber, long value) {
        try {
            out.writeFixed64(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An int32 without tag: negative values take ten bytes. */
    public void n0(int value) {
        try {
            out.writeInt32NoTag(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An unsigned varint without tag. */
    public void q0(int value) {
        try {
            out.writeUInt32NoTag(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A uint64 varint with its tag. */
    public void r0(int fieldNumber, long value) {
        try {
            out.writeUInt64(fieldNumber, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
