package com.letv.loginsdk.net.response.callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A (mostly) cache for byte[]
 */
public class ByteArrayPool {
    /**
     * The buffer cache list, ordered from least recently used.
     */
    private List<byte[]> buffers = new LinkedList<byte[]>();

    /**
     * The buffer cache list, orderd from smallest to largest.
     */
    private List<byte[]> buffersBySize = new ArrayList<byte[]>(64);

    /** The total amount of memory used by the cache, in bytes. */
    private int currentSize = 0;

    /** The maximum amount of memory to use for the buffer pool, in bytes. */
    private final int sizeLimit;

    /**
     * Comparator for sorting lists by buffer size.
     */
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] lhs, byte[] rhs) {
            // Lengths are never negative, so this subtraction cannot overflow.
            return lhs.length - rhs.length;
        }
    };

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Trims the buffer cache to fit the size limit.
     */
    private synchronized void trim() {
        while (currentSize > sizeLimit) {
            // Evicts in return order, oldest first; arrays compare by identity, so the same
            // instance is removed from buffersBySize.
            byte[] buf = buffers.remove(0);
            buffersBySize.remove(buf);
            currentSize -= buf.length;
        }
    }

    /**
     * Returns a buffer to the pool, throwing away the old buffer if the pool is too
     * full.
     *
     * @param buf The buffer to return to the pool.
     */
    public synchronized void returnBuffer(byte[] buf) {
        // Null buffers and those larger than the whole limit are dropped, never pooled.
        if (buf == null || buf.length > sizeLimit) {
            return;
        }

        buffers.add(buf);
        // A miss gives -(insertion point) - 1, e.g. -3 becomes 2, which keeps buffersBySize
        // sorted.
        int pos = Collections.binarySearch(buffersBySize, buf, SIZE_COMPARATOR);
        if (pos < 0)
            pos = -pos - 1;
        buffersBySize.add(pos, buf);
        currentSize += buf.length;
        // Trimming happens after adding, so the newest buffer survives unless it alone exceeds the
        // limit.
        trim();
    }

    /**
     * Returns a buffer of length len, croping from the pool if it exists, or
     * allocating a new buffer if one is not available.
     *
     * @param len the len of the buffer
     * @return the buffer
     */
    public synchronized byte[] getBuffer(int len) {
        // Find the first buffer that's large enough to hold the request.
        for (int i = 0; i < buffersBySize.size(); i++) {
            byte[] buf = buffersBySize.get(i);
            // The smallest fitting buffer wins and may be longer than len, e.g. 512 for a request
            // of 300.
            if (buf.length >= len) {
                currentSize -= buf.length;
                buffersBySize.remove(i);
                buffers.remove(buf);
                return buf;
            }
        }

        // No buffer available, allocate a new one.
        return new byte[len];
    }
}
