// Stand-in for the cloud media framework's media source (com.letvcloud.cmf.MediaSource, not served
// by any registry): holds the stream URL and the options the app sets.
package com.letvcloud.cmf;

public class MediaSource {
    private String source;
    private String type;
    private boolean encrypt;
    private boolean transfer;
    private boolean overLoadProtect;

    public MediaSource setSource(String source) {
        this.source = source;
        return this;
    }

    public String getSource() {
        return source;
    }

    public MediaSource setType(String type) {
        this.type = type;
        return this;
    }

    public MediaSource setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
        return this;
    }

    public MediaSource setTransfer(boolean transfer) {
        this.transfer = transfer;
        return this;
    }

    public MediaSource setOverLoadProtect(boolean overLoadProtect) {
        this.overLoadProtect = overLoadProtect;
        return this;
    }
}
