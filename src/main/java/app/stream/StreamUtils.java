/*
 * Copies bytes from an input stream to an output stream through a byte buffer. Every copy overload
 * funnels into the buffer-taking copyLarge, with 8192 bytes as the default buffer size. Neither
 * stream is closed or flushed here.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class StreamUtils {
    public static byte[] allocateByteBuffer() {
        return allocateByteBuffer(8192);
    }
    
    public static byte[] allocateByteBuffer(final int size) {
        return new byte[size];
    }
    
    public static int copy(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final long count = copyLarge(inputStream, outputStream);
        // A copy longer than Integer.MAX_VALUE bytes still finishes, but this returns -1 because
        // the count cannot fit in an int.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }
    
    public static long copyLarge(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        return copyLarge(inputStream, outputStream, 8192);
    }
    
    public static long copyLarge(final InputStream inputStream, final OutputStream outputStream, final int bufferSize) throws IOException {
        return copyLarge(inputStream, outputStream, allocateByteBuffer(bufferSize));
    }
    
    /**
     * The buffer must be non-empty. Reading into a zero-length array returns 0 rather than -1, so
     * the loop would never end.
     */
    public static long copyLarge(final InputStream inputStream, final OutputStream outputStream, final byte[] buffer) throws IOException {
        Objects.requireNonNull(inputStream, "inputStream");
        Objects.requireNonNull(outputStream, "outputStream");
        long count = 0;
        for (int n; -1 != (n = inputStream.read(buffer)); ) {
            outputStream.write(buffer, 0, n);
            // The total is kept as a long, so a large copy cannot overflow it. It grows by each
            // read's length until read reports end of stream.
            count += n;
        }
        return count;
    }
    
}
