package counting;

import java.io.InputStream;

public abstract class CountingInputStream extends InputStream {

	public long byteCount;

	public final long getByteCount() {
		return this.byteCount;
	}

	/**
	 * Only -1 is skipped; any other negative value lowers the total.
	 */
	public final void countBytes(int bytes) {
		// -1 marks the end of the stream and is not counted
		if (bytes != -1) {
			byteCount += bytes;
		}
	}
}
