package com.letv.loginsdk.net.response.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A variation of {@link java.io.ByteArrayOutputStream} that uses a pool of byte[]
 * buffers instead of always allocating them fresh, saving on heap churn.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * Minimum size of the initial buffer, in bytes.
     */
    private static final int DEFAULT_BUFFER_SIZE = 256;

    private final ByteArrayPool pool;

    /**
     * Constructs a new PooledByteArrayOutputStream.
     * @param pool the byte array pool to use for creating buffers
     */
    public PooledByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUFFER_SIZE);
    }

    public PooledByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // The first buffer holds at least 256 bytes and may be a larger pooled one.
        this.buf = this.pool.getBuffer(Math.max(size, DEFAULT_BUFFER_SIZE));
    }

    private void ensureCapacity(int minCapacity) {
        // Is the current buffer not large enough to hold the new data?
        if (count + minCapacity > buf.length) {
            // Grow buf to twice the size needed to hold the data.
            byte[] newbuf = pool.getBuffer((count + minCapacity) * 2);
            System.arraycopy(buf, 0, newbuf, 0, count);
            // The old buffer goes back to the pool only after its bytes are copied out.
            pool.returnBuffer(buf);
            buf = newbuf;
        }
    }

    @Override
    public void close() throws IOException {
        pool.returnBuffer(buf);
        // buf is null after close, so any later write throws.
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        // After close, buf is null, which returnBuffer ignores, so a buffer is never returned
        // twice.
        pool.returnBuffer(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
