package com.letv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws IOException {
        // The client follows 301/302 itself only when the platform does not (as across protocols).
        HttpURLConnection.setFollowRedirects(false);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = ("at " + path).getBytes("UTF-8");
            if (path.equals("/old")) {
                exchange.getResponseHeaders().add("Location", "/new");
                exchange.sendResponseHeaders(302, -1);
            } else {
                exchange.sendResponseHeaders(path.equals("/broken") ? 500 : 200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        HttpURLConnection.setFollowRedirects(true);
    }

    @Test
    public void redirectGoesToTheLocationOnlyWhenAllowed() throws IOException {
        HttpClient2 client = new HttpClient2();
        try {
            client.get(base + "/old", null, 2000, 2000, false, null, null);
            fail("no redirect allowed by default");
        } catch (IOException expected) {
        }
        client.setMaxRedirects(1);
        assertEquals("at /new", client.get(base + "/old", null, 2000, 2000, false, null, null));
    }

    @Test
    public void errorStatusThrows() {
        try {
            new HttpClient2().post(base + "/broken", "a=1", null, 2000, 2000, false, null, null);
            fail();
        } catch (IOException e) {
            assertEquals("responseCode is not 200", e.getMessage());
        }
    }
}
