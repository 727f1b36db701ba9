/*
 * Declares storage for OTA entity records: list all, insert, update, and query or delete by
 * version string.
 */
package com.letv.ralterel.ecolink.thincar.ota;

import java.util.List;

public interface OtaStore {

    public List<OtaEntity> queryAll();

    public void insert(OtaEntity otaEntity);

    public void deleteByVersion(String version);

    public List<OtaEntity> queryByVersion(String version);

    public void update(OtaEntity otaEntity);

}
