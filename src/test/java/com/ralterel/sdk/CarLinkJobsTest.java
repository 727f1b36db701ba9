package com.ralterel.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.hcws.micar.kernel.jni.JniTransport;
import com.letv.leauto.ecolink.receiver.CarLinkListener;
import com.ralterel.sdk.base.ProtocolDataHandler;
import com.ralterel.sdk.data.DeviceInfo;
import com.ralterel.sdk.model.ProtocolData;
import com.ralterel.sdk.model.ProtocolHeader;
import com.ralterel.sdk.model.ResponseRoot;
import com.ralterel.sdk.update.UpdateHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import servers.CarLinkServer;

@RunWith(RobolectricTestRunner.class)
public class CarLinkJobsTest {
    @Rule
    public TemporaryFolder packages = new TemporaryFolder();
    private CarLinkServer server;
    private JniTransport car;

    @Before
    public void setUp() throws Exception {
        server = CarLinkServer.start(0, packages.getRoot());
        System.setProperty("ecolink.update.url", server.getBaseUrl() + "/checkUpdate");
        System.setProperty("ecolink.statistics.url", server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The SDK is a process-wide singleton while each test gets a new Application: tie it to
        // this one as EcoApplication.onCreate does.
        SdkManager.getInstance(app).unInitSdk();
        SdkManager.getInstance(app).initSdk(new CarLinkListener(app));
        car = JniTransport.getCurrent();
    }

    @After
    public void tearDown() {
        SdkManager.getInstance(RuntimeEnvironment.getApplication()).unInitSdk();
        server.stop();
        System.clearProperty("ecolink.update.url");
        System.clearProperty("ecolink.statistics.url");
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private ResponseRoot upgrade(String version) throws Exception {
        String request = "{\"command\":\"Upgrade\",\"extData\":{\"vendor\":\"oemA\",\"ic\":\"ic1\",\"model\":\"hu1\","
                + "\"os\":\"android\",\"osVersion\":\"9\",\"version\":\"" + version + "\"}}";
        byte[] body = request.getBytes("UTF-8");
        ProtocolHeader header = new ProtocolHeader();
        header.setAppId(ProtocolHeader.APP_UPGRADE);
        header.setTotalNum((short) 1);
        header.setPacketIndex((short) 1);
        header.setType(ProtocolHeader.TYPE_STRING);
        header.setContentLen(body.length);
        header.setExtend(new byte[8]);
        ProtocolData packet = new ProtocolData();
        packet.setProtocolHeader(header);
        packet.setValidData(body);
        car.carSendCustomData(new ProtocolDataHandler().getProtocolData(packet));
        waitFor(() -> !car.sentCustomData.isEmpty());
        ProtocolData reply = new ProtocolDataHandler().getProtocolData(car.sentCustomData.get(0));
        assertEquals(ProtocolHeader.APP_UPGRADE, reply.getProtocolHeader().getAppId());
        return new Gson().fromJson(new String(reply.getValidData(), "UTF-8"), ResponseRoot.class);
    }

    @Test
    public void olderHeadUnitGetsTheNewPackage() throws Exception {
        File dir = new File(packages.getRoot(), "oemA/hu1/android");
        dir.mkdirs();
        Files.write(new File(dir, "1.2.zip").toPath(), "old".getBytes());
        Files.write(new File(dir, "1.10.zip").toPath(), "PKG-1.10".getBytes());

        ResponseRoot reply = upgrade("1.2");
        assertEquals("Response", reply.getCommand());
        assertEquals("1", reply.getExtData().getCode());
        assertEquals("1.10", reply.getExtData().getNewVersion());
        // "/sdcard/..." on a device; the storage root moves between Robolectric tests.
        assertTrue(reply.getExtData().getFilePath().endsWith("/ecolink/vt/download/update.zip"));
        assertEquals("PKG-1.10", new String(Files.readAllBytes(new File(UpdateHandler.ZIP_FILE, "update.zip").toPath())));
    }

    @Test
    public void aPackageDownloadedOnceIsOfferedAgainWithoutDownloadingItAgain() throws Exception {
        File dir = new File(packages.getRoot(), "oemA/hu1/android");
        dir.mkdirs();
        File served = new File(dir, "1.10.zip");
        Files.write(served.toPath(), "PKG-1.10".getBytes());
        assertEquals("1", upgrade("1.2").getExtData().getCode());

        Files.write(served.toPath(), "served later".getBytes());
        car.sentCustomData.clear();
        assertEquals("1", upgrade("1.2").getExtData().getCode());
        assertEquals("PKG-1.10", new String(Files.readAllBytes(new File(UpdateHandler.ZIP_FILE, "update.zip").toPath())));
    }

    @Test
    public void upToDateHeadUnitGetsCodeZero() throws Exception {
        assertEquals("0", upgrade("3.0").getExtData().getCode());
    }

    @Test
    public void linkIsRecordedByTheStatisticsServer() throws Exception {
        car.carConnect();
        car.carSendDeviceInfo(new DeviceInfo("car-7", "00:11:22:33:44:55", "oemA", "hu1", 3, "4.1", "2.5", 1280, 480));
        car.carDisconnect();
        waitFor(() -> read("/links").size() == 1 && read("/devices").size() == 1);
        Map<String, String> link = read("/links").get(0);
        assertEquals("car-7", link.get("vehicle_id"));
        assertEquals("linux", link.get("vehicle_os"));
        assertEquals("1280", link.get("vehicle_screen_width"));
        assertTrue(link.get("timestamp_start").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(link.get("timestamp_end").compareTo(link.get("timestamp_start")) >= 0);
        assertEquals("oemA", read("/devices").get(0).get("vehicle_oem"));
    }

    private List<Map<String, String>> read(String path) throws Exception {
        try (InputStream in = new URL(server.getBaseUrl() + path).openStream()) {
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<List<Map<String, String>>>() {
            }.getType());
        }
    }
}
