package com.letv.ralterel.ecolink.thincar.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** OTA records: latest first, selected, updated and deleted by car version. */
@RunWith(RobolectricTestRunner.class)
public class SqliteOtaStoreTest {
    static OtaEntity record(String version, int progress) {
        OtaEntity e = new OtaEntity();
        e.setCarMac("00:11");
        e.setCarModel("m1");
        e.setCarVersion(version);
        e.setDownUrl("http://ota.example/" + version);
        e.setProgress(progress);
        return e;
    }

    @Test
    public void queriesSelectByVersion() {
        SqliteOtaStore store = SqliteOtaStore.getInstance(RuntimeEnvironment.getApplication());
        store.insert(record("1.0", 0));
        store.insert(record("2.0", 0));

        List<OtaEntity> all = store.queryAll();
        assertEquals("2.0", all.get(0).getCarVersion());
        assertEquals("1.0", all.get(1).getCarVersion());

        OtaEntity done = record("2.0", 100);
        done.setCarMac("ff:ff");
        store.update(done);
        OtaEntity back = store.queryByVersion("2.0").get(0);
        assertEquals(100, back.getProgress());
        assertEquals("00:11", back.getCarMac());
        assertEquals("http://ota.example/2.0", back.getDownUrl());

        store.deleteByVersion("1.0");
        assertTrue(store.queryByVersion("1.0").isEmpty());
        assertEquals(1, store.queryAll().size());
    }
}
