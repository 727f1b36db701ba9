package com.letv.ralterel.ecolink.update;

/**
 * A release offered for download: its version, the package URL and the release notes.
 */
public class UpdateInfo {
    private final String version;
    private final String url;
    private final String note;

    public UpdateInfo(String version, String url, String note) {
        this.version = version;
        this.url = url;
        this.note = note;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }
}
