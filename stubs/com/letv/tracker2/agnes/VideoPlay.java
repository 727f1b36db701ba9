// Stand-in for the Agnes tracker SDK (not served by any registry): called members only; nothing is sent.
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.bean.Version;

public class VideoPlay {
    VideoPlay(String appId, String appRunId, Version appVer, String widgetId) {
    }
}
