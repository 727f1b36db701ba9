// Stand-in for the QPlayAuto SDK's song-list item (com.tencent.qplayauto.device.QPlayAutoSongListItem,
// not served by any registry): the field the app reads.
package com.tencent.qplayauto.device;

public class QPlayAutoSongListItem {
    public String Name;
}
