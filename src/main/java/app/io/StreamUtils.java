package app.io;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Helpers for reading an input stream fully into a byte array.
 *
 */
public abstract class StreamUtils {

	static {
		new StreamSentinel();
	}
	
	/**
	 * Concatenates a sequence of buffers into a single byte array of the given length.
	 * 
	 * @param buffers the buffers we are concatenating.
	 * @param length the total length of bytes to be concatenated. 
	 * @return A concatenated single memory buffer.
	 */
	public static byte[] concatBuffers(
			final ArrayDeque<byte[]> buffers, int length) {

		// If there are no buffers, return an empty array.
		if (buffers.isEmpty()) {
			return new byte[0];
		}
		
		// Precondition: the buffers hold at least length bytes in total. If the deque runs out
		// first, remove() throws NoSuchElementException.
		byte[] currentBuffer = buffers.remove();
		// A first buffer of exactly the right size is returned as it is, without a copy.
		if (currentBuffer.length == length) {
			return currentBuffer;
		}

		int bytesRemaining = length - currentBuffer.length;

		// The first buffer is copied, then padded or truncated to length. For example, buffers of
		// 128 and 512 bytes with length 300 copy 128 bytes, then 172 bytes from the second buffer
		// at offset 128.
		final byte[] result = Arrays.copyOf(currentBuffer, length);
		while (bytesRemaining > 0) {
			currentBuffer = buffers.remove();
			// The last buffer may be only partly filled, so only the bytes still owed are taken
			// from it.
			final int newBytes = Math.min(bytesRemaining, currentBuffer.length);
			System.arraycopy(currentBuffer, 0, result, length - bytesRemaining,
					newBytes);
			bytesRemaining -= newBytes;
		}

		return result;
	}	

    public static byte[] readAllBytes(@NonNull InputStream stream) throws IOException {
        ArrayDeque<byte[]> buffers = new ArrayDeque<>(20);
        final int DEFAULT_BUFFER_SIZE = 8192;
        // Integer.highestOneBit(0) is 0, so the starting capacity is min(8192, max(128, 0)) = 128
        // bytes.
        int currentCapacity = Math.min(DEFAULT_BUFFER_SIZE, Math.max(128,
                Integer.highestOneBit(0) * 2));
        byte[] currentBuffer;
        int bytesRead;
        int requestedSize;
        int bufferOffset = 0;

        // arrays cannot exceed this length
        final int MAX_ARRAY_SIZE = Integer.MAX_VALUE - 8;

        int totalBytesRead = 0;

        while (totalBytesRead < MAX_ARRAY_SIZE) {
            // the number of bytes to request, not to exceed MAX_ARRAY_SIZE total
            requestedSize = Math.min(currentCapacity, MAX_ARRAY_SIZE - totalBytesRead);

            // array of the size we want to put into the deque.
            currentBuffer = new byte[requestedSize];

            // put the buffer into the deque
            buffers.add(currentBuffer);

            // read bytes from the stream until it has been filled
            while (bufferOffset < requestedSize) {
                bytesRead = stream.read(currentBuffer, bufferOffset, requestedSize -
                        bufferOffset);
                // The last buffer may be partly filled; concatBuffers copies only totalBytesRead
                // bytes, which trims it.
                if (bytesRead == -1) {
                    // reached the end of the stream
                    // normal termination: return a concatenation of the
                    // buffers
                    return concatBuffers(buffers, totalBytesRead);
                }
                totalBytesRead += bytesRead;
                bufferOffset += bytesRead;
            }
            // The growth step below multiplies as a long, so a large capacity does not wrap past
            // int range before y6.a_2.Y is applied.
            bufferOffset = 0; // reset for the new buffer

            // Grow the capacity: quadruple while small, then double.
            currentCapacity = y6.a_2.Y((long)
                    currentCapacity * (currentCapacity < DEFAULT_BUFFER_SIZE / 2 ? 4 : 2));
        }
        // Reached the size limit. If the stream ends now we've succeeded.
        // Otherwise we have an exceptional termination - thrown an
        // OutOfMemoryError.
        if (stream.read() != -1) {
            // This is reached only if a byte exists beyond MAX_ARRAY_SIZE; a stream that ends
            // exactly at the limit returns its data instead.
            throw new OutOfMemoryError(
                    "input is too large to fit in a byte array");
        } else {
            return concatBuffers(buffers, MAX_ARRAY_SIZE);
        }
    }
}
