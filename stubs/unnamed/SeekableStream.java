// Stands in for the image-metadata library's seekable byte stream, here over bytes in memory (library internals).
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;

public class SeekableStream {
    public final ByteArrayInputStream input;

    public SeekableStream(byte[] data) {
        this.input = new ByteArrayInputStream(data);
    }

    public void seek(long position) throws IOException {
        input.reset();
        if (input.skip(position) != position) {
            throw new EOFException();
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        return input.read(buffer, offset, length);
    }
}
