// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.msg.bean;

import java.io.Serializable;

public class Version implements Serializable {
    private static final long serialVersionUID = 1L;
    private String version;

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean hasRequiredFields() {
        return version != null;
    }

    @Override
    public String toString() {
        return version;
    }
}
