package com.letv.leauto.ecolink.ui.leradio_interface.data;

/** A radio channel; its title names its page. */
public class Channel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
