package com.letv.loginsdk;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;

import servers.LoginAccountServer;

/**
 * Runs the stand-in account server for the whole test run (the app's start calls the login SDK's
 * init, which asks the fixed sso host): HTTPS on port 443 of a loopback address of its own (so
 * that builds running side by side don't clash), HTTP on a free port; writes the hosts file the
 * test JVM reads (-Djdk.net.hosts.file) mapping the SDK's fixed hosts to that address, and makes
 * HTTPS trust the server. Its HTTP address is in the system property loginsdk.server.url.
 */
public class LoginServerRunListener extends RunListener {

    private static LoginAccountServer server;

    @Override
    public synchronized void testRunStarted(Description description) throws Exception {
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (server != null || hostsFile == null) {
            return;
        }
        Random random = new Random();
        Exception failure = null;
        for (int attempt = 0; attempt < 10 && server == null; attempt++) {
            String address = "127." + (1 + random.nextInt(250)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(250));
            try {
                server = LoginAccountServer.start(address, 0, 443);
            } catch (Exception e) {
                failure = e;
            }
        }
        if (server == null) {
            throw failure;
        }
        String address = server.baseUrl().substring("http://".length(), server.baseUrl().lastIndexOf(':'));
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        String machine = new String(Files.readAllBytes(new File("/proc/sys/kernel/hostname").toPath()),
                StandardCharsets.UTF_8).trim();
        if (!machine.isEmpty()) {
            hosts.append("127.0.0.1 ").append(machine).append('\n');
        }
        for (String host : LoginAccountServer.FIXED_HOSTS) {
            hosts.append(address).append(' ').append(host).append('\n');
        }
        Files.write(new File(hostsFile).toPath(), hosts.toString().getBytes(StandardCharsets.UTF_8));
        HttpsURLConnection.setDefaultSSLSocketFactory(LoginAccountServer.trustedContext().getSocketFactory());
        System.setProperty("loginsdk.server.url", server.baseUrl());
        // One call now, outside Robolectric's sandbox: the JDK's TLS classes initialise with the
        // JDK's providers (inside the sandbox the first provider is Conscrypt, which they reject).
        HttpsURLConnection warmUp = (HttpsURLConnection) new URL("https://sso.example/open/time").openConnection();
        warmUp.getInputStream().readAllBytes();
        warmUp.disconnect();
    }
}
