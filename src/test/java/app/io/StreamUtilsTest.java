/*
 * Tests two helpers. readAllBytes collects a stream read in pieces, and concatBuffers joins a
 * queue of buffers up to a given total length.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import org.junit.Test;

public class StreamUtilsTest {
    @Test
    public void readsAStreamInShortReadsAcrossGrowingBuffers() throws IOException {
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 7);
        }
        // Each read is capped at 1000 bytes, so the 20000 bytes take at least 20 reads and have to
        // span several growing buffers.
        InputStream shortReads = new ByteArrayInputStream(data) {
            @Override
            public synchronized int read(byte[] buffer, int offset, int length) {
                return super.read(buffer, offset, Math.min(length, 1000));
            }
        };
        assertArrayEquals(data, StreamUtils.readAllBytes(shortReads));
        // An empty stream yields a zero-length array.
        assertEquals(0, StreamUtils.readAllBytes(new ByteArrayInputStream(new byte[0])).length);
    }

    @Test
    public void concatenatesBuffersUpToTheLength() {
        byte[] first = new byte[128];
        Arrays.fill(first, (byte) 1);
        byte[] second = new byte[512];
        Arrays.fill(second, (byte) 2);
        // A total of 300 takes all 128 bytes of the first buffer and 172 of the second, so byte
        // 127 is 1 and bytes 128 to 299 are 2.
        byte[] joined = StreamUtils.concatBuffers(new ArrayDeque<>(Arrays.asList(first, second)), 300);
        assertEquals(300, joined.length);
        assertEquals(1, joined[127]);
        assertEquals(2, joined[128]);
        assertEquals(2, joined[299]);
        // When the length equals the first buffer's size, that same array is returned rather than
        // a copy.
        assertSame(first, StreamUtils.concatBuffers(new ArrayDeque<>(Arrays.asList(first, second)), 128));
        // An empty queue gives an empty array even when the length asked for is 5.
        assertEquals(0, StreamUtils.concatBuffers(new ArrayDeque<>(), 5).length);
    }
}
