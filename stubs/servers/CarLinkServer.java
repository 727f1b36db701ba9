// Stand-in for the car link's servers: the head-unit update check (POST /checkUpdate) with the
// package download (GET /packages/...), and the link statistics (POST /uploadLinks, /uploadNew).
// Packages are files <packageDir>/<oem>/<hu>/<os>/<version>.zip; a check answers code 1 with the
// newest version when it is newer than the car's, else code 0. Statistics records are stored and
// read back with GET /links and GET /devices (JSON arrays). Start: CarLinkServer.start(port,
// packageDir) (port 0 = any free port), or run main [port] [packageDir]. The app finds it through
// the settings ecolink.update.url (= base + "/checkUpdate") and ecolink.statistics.url (= base),
// both system properties.
package servers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarLinkServer {
    private final HttpServer server;
    private final File packageDir;
    private final List<Map<String, String>> links = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> devices = new ArrayList<Map<String, String>>();

    private CarLinkServer(int port, File packageDir) throws IOException {
        this.packageDir = packageDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/checkUpdate", ex -> {
            Map<String, String> form = form(ex);
            File dir = new File(packageDir, form.get("oem_code") + "/" + form.get("hu_code") + "/" + form.get("os_code"));
            String newest = null;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    String name = f.getName();
                    if (name.endsWith(".zip")) {
                        String version = name.substring(0, name.length() - 4);
                        if (newest == null || compareVersions(version, newest) > 0) {
                            newest = version;
                        }
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<String, Object>();
            if (newest != null && compareVersions(newest, form.get("version_code")) > 0) {
                Map<String, String> data = new LinkedHashMap<String, String>();
                data.put("newVersion", newest);
                data.put("url", getBaseUrl() + "/packages/" + form.get("oem_code") + "/" + form.get("hu_code") + "/"
                        + form.get("os_code") + "/" + newest + ".zip");
                answer.put("code", 1);
                answer.put("data", data);
            } else {
                answer.put("code", 0);
            }
            send(ex, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/packages/", ex -> {
            String path = ex.getRequestURI().getPath().substring("/packages/".length());
            File file = new File(packageDir, path);
            if (path.contains("..") || !file.isFile()) {
                send(ex, 404, "no such package".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, Files.readAllBytes(file.toPath()));
            }
        });
        server.createContext("/uploadLinks", ex -> store(ex, links));
        server.createContext("/uploadNew", ex -> store(ex, devices));
        server.createContext("/links", ex -> list(ex, links));
        server.createContext("/devices", ex -> list(ex, devices));
        server.start();
    }

    public static CarLinkServer start(int port, File packageDir) throws IOException {
        return new CarLinkServer(port, packageDir);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CarLinkServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                new File(args.length > 1 ? args[1] : "target/carlink-packages"));
        System.out.println("car link server on " + s.getBaseUrl() + ", packages in " + s.packageDir);
    }

    /** Dotted versions compared part by part, numerically where both parts are numbers. */
    static int compareVersions(String a, String b) {
        if (b == null || b.isEmpty()) {
            return 1;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void store(HttpExchange ex, List<Map<String, String>> records) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, new byte[0]);
            return;
        }
        Map<String, String> record = form(ex);
        synchronized (records) {
            records.add(record);
        }
        send(ex, 200, "{\"code\":0}".getBytes(StandardCharsets.UTF_8));
    }

    private void list(HttpExchange ex, List<Map<String, String>> records) throws IOException {
        String json;
        synchronized (records) {
            json = new Gson().toJson(records);
        }
        send(ex, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        Map<String, String> form = new LinkedHashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
