/*
 * Executes a request over an HttpStack and turns the HTTP reply into a NETWORK-sourced Response2.
 * performRequest records the status code in the request's metrics and reads the body as a string
 * through readEntity. A failed call, a null reply or a missing or empty body sends control to
 * ensureConnected. When the request reports no connected network, ensureConnected throws a
 * ConnectFailException, which ends the loop; otherwise the request is sent again. A
 * SocketHttpStack reply uses the status line's reason phrase as data instead of a body.
 */
package com.letv.loginsdk.http.dispatch;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

import com.letv.loginsdk.net.response.callback.ByteArrayPool;
import com.letv.loginsdk.net.delivery.HttpStack;
import com.letv.loginsdk.net.delivery.NetworkStack;
import com.letv.loginsdk.net.error.ConnectFailException;
import com.letv.loginsdk.net.error.EmptyException;
import com.letv.loginsdk.util.Logger2;

/**
 * A network performing Volley requests over an {@link HttpStack}.
 */
public class BasicNetwork implements NetworkStack {
    protected final HttpStack httpStack;

    protected final ByteArrayPool byteArrayPool;

    public BasicNetwork(HttpStack httpStack) {
        // poolSize is a static field initialised at class load, so it already holds 4096 here even
        // though it is declared last.
        this(httpStack, new ByteArrayPool(poolSize));
    }

    /**
     * @param httpStack HTTP stack to be used
     * @param byteArrayPool pool of byte buffers
     */
    public BasicNetwork(HttpStack httpStack, ByteArrayPool byteArrayPool) {
        this.httpStack = httpStack;
        this.byteArrayPool = byteArrayPool;
    }

    /**
     * Reads the whole entity into memory and decodes it with the platform default charset. Any
     * exception while reading yields null, which performRequest treats like an empty body. Both
     * streams are closed in finally.
     */
    private String readEntity(HttpEntity entity, Request<?> request) {
        String result = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = entity.getContent();
            byte[] buffer = new byte[4069];
            int index;
            while ((index = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, index);
            }
            byte[] data = byteArrayOutputStream.toByteArray();
            if (null == data) {
                return result;
            }
            result = new String(data);
        } catch(Exception ex){
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                    inputStream = null;
                }
                if (null != byteArrayOutputStream) {
                    byteArrayOutputStream.close();
                    byteArrayOutputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public Response2 performRequest(Request<?> request) {
        if (request == null) {
            // A null request gets an empty response at once rather than entering the retry loop.
            return new Response2(Response2.ErrorListener.NETWORK);
        }
        // Loop until we receive an HTTP response.
        while (true) {
            try {
                HttpResponse httpResponse;
                try {
                    httpResponse = httpStack.performRequest(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any stack failure, checked or not, becomes EmptyException so that the same
                    // retry path handles it.
                    throw new EmptyException();
                }
                if (httpResponse == null) {
                    throw new EmptyException();
                }
                StatusLine statusLine = httpResponse.getStatusLine();
                int statusCode = statusLine.getStatusCode();
                request.metrics.record(1, statusCode + "");
                Logger2.log("volley", "statusCode:" + statusCode);
                // Anything outside 200–299 yields an empty NETWORK response and is not retried.
                if (statusCode < 200 || statusCode > 299) {
                    return new Response2(Response2.ErrorListener.NETWORK);
                }
                // Checked before reading the entity, so a SocketHttpStack reply never consults the
                // body.
                if (httpStack instanceof SocketHttpStack) {
                    return new Response2(statusLine.getReasonPhrase(),
                            Response2.ErrorListener.NETWORK);
                }
                HttpEntity httpEntity = httpResponse.getEntity();
                if (httpEntity != null) {
                    String data = readEntity(httpEntity, request);
                    if (!TextUtils.isEmpty(data)) {
                        return new Response2(data, Response2.ErrorListener.NETWORK);
                    }
                }
                // A missing or empty body is retried.
                throw new IOException();
            } catch (IOException e) {
                e.printStackTrace();
                // Returns normally only when the request still reports a connected network; then
                // the loop repeats.
                ensureConnected(request);
            } catch (EmptyException entityException) {
                entityException.printStackTrace();
                ensureConnected(request);
            }
        }
    }

    /**
     * Throws ConnectFailException when getNetworkInfo is null or not connected. Anything thrown,
     * including by getNetworkInfo itself, escapes unchecked through sneakyThrow, since
     * performRequest declares no exceptions.
     */
    public void ensureConnected(Request<?> request) {
        try {
            if (request.getNetworkInfo() == null || !request.getNetworkInfo().isConnected()) {
                throw new ConnectFailException(" connected is fail!");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast to E is erased at runtime, so the original throwable propagates with its own
        // type.
        throw (E) throwable;
    }

    private static int poolSize = 4096;
}
