/*
 * Adapts a SeekableStream to MediaDataSource for random-access reads, tracking the stream's offset
 * in position so that sequential reads skip the seek.
 */
package unnamed;

import android.media.MediaDataSource;

import java.io.IOException;
import java.io.InputStream;

public final class StreamMediaDataSource extends MediaDataSource {

	public long position;
	public final SeekableStream source;

	public StreamMediaDataSource(SeekableStream stream) {
		this.source = stream;
	}

	@Override
	public final int readAt(long offset, byte[] buffer, int offsetForBuffer, int size) {
		InputStream localStream = source.input;

		if (size == 0) {
			return 0;
		}

		try {
			if (offset < 0) {
				return -1;
			} else if (position != offset) {
				// E.g. with position 100 and 50 bytes available, offset 150 or more returns -1.
				if (position >= 0 && offset >= position + localStream.available()) {
					return -1;
				}

				source.seek(offset);
				position = offset;
			}

			int targetSize = size > localStream.available() ? localStream.available() : size;

			int result = source.read(buffer, offsetForBuffer, targetSize);

			if (result >= 0) {
				position = position + result;
				return result;
			}
		} catch (IOException ignore) {
			// Ignore
		}

		position = -1;
		return -1;
	}

	@Override
	public final long getSize() {
		// -1 tells the media framework that the size is unknown.
		return -1;
	}

	@Override
	public final void close() {
		// Ignored
	}

}
