/*
 * Holds a byte payload and its Result header; the array is stored by reference, not copied.
 */
package com.ff.welrira.domain;

import com.ff.welrira.common.Result;

public class Frame {
    private byte[] data;
    private Result header;

    public Frame(byte[] data, Result header) {
        this.data = data;
        this.header = header;
    }

    public byte[] getData() {
        return data;
    }
    public Result getHeader() {  return header;  }
}
