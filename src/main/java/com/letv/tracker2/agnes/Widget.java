/*
 * Collects string properties for one tracked widget and packs them into a protobuf WidgetRequest,
 * and also creates Event, MusicPlay and VideoPlay objects that carry the same app id, run id,
 * version and widget id. Properties go into a shared map through addProp. bldMsg copies that map
 * into the request and then empties it. getMsglen measures the Java-serialized size of the whole
 * object, so properties not yet sent count toward it.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.RequestBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.EventType;
import com.letv.tracker2.enums.Key;
import com.letv.tracker2.msg.bean.Version;
import com.letv.tracker2.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Widget implements Serializable {
	
    private static final String TAG = "AgnesTracker_Widget";
    /**
     * Returned by getMAXLEN for callers.
     */
    private static final int MAXLEN = 4096;
    private int msglen = 0;
    private String appId;
    private String id;
    private long timestamp;
    private Version appVer;
    private String appRunId;
    /**
     * Keys are either Key ids or free-form names, and a null value is always stored as an empty
     * string. The map is emptied by each bldMsg call.
     */
    private Map<String, String> props = new HashMap<String, String>();
    
    
    /**
     * The timestamp is taken here, not in bldMsg, so the request's current time is when the widget
     * was created.
     */
    Widget(String appId, String appRunId, Version appVer, String widgetId) {
        this.appId = appId;
        this.appVer = appVer;
        this.id = widgetId;
        this.appRunId = appRunId;
        this.timestamp = System.currentTimeMillis();
    }

    public static int getMAXLEN() {
        return MAXLEN;
    }

    public void addProp(Key key, String value) {
        props.put(key.getKeyId(), (value == null) ? "" : value);
    }

    /**
     * A free-form key that matches an existing Key is stored as "ERR:" plus the key, so it never
     * overwrites the predefined entry. For example, a matching "x" becomes "ERR:x".
     */
    public void addProp(String key, String value) {
        if (!Key.isExsited(key)) {
            props.put(key, (value == null) ? "" : value);
        } else {
        	props.put("ERR:" + key, (value == null) ? "" : value);
        }
    }

    /**
     * Any exception while building is logged and null is returned, so callers must check for null.
     */
    public WidgetRequestProto.WidgetRequest bldMsg() {
        WidgetRequestProto.WidgetRequest ret = null;
        try {
        	WidgetRequestProto.WidgetRequest.Builder wb = WidgetRequestProto.WidgetRequest.newBuilder();
            wb.setCurrentTime(timestamp);
            wb.setAppId(appId);
            wb.setWidgetId(id);
            
            final String ssid = RequestBuilder.getStartId();
            final String hwt = Agnes.getInstance().getHardwareType();
            wb.setStartId(ssid);
            wb.setHardwareType(hwt);
            // app_version is added only when the Version has its required fields; otherwise the
            // request carries no version property.
            if (getAppVersion() != null) {
            	props.put("app_version", getAppVersion());
			}
            props.put("app_run_id", appRunId);
            
            for (Map.Entry<String, String> entry : props.entrySet()) {
            	CommonMsgProto.CommonMsg.Property.Builder pb = CommonMsgProto.CommonMsg.Property.newBuilder();
                pb.setKey(entry.getKey());
                pb.setValue(entry.getValue());
                
                wb.addProps(pb);
            }
            // The map is cleared after copying, so a second bldMsg sends only app_version,
            // app_run_id and props added since the previous build.
            props.clear();
            ret = wb.build();
            ret = RequestBuilder.addAgnesFields(ret, false);
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "Failed to build widget request", e);
        }

        return ret;
    }

    public Event createEvent(EventType eventType) {
        return new Event(appId,appRunId, appVer, id, eventType);
    }

    /**
     * Applies the same "ERR:" prefix rule as addProp(String, String) when the name matches an
     * existing EventType.
     */
    public Event createEvent(String eventType) {
        if (!EventType.isExsited(eventType)) {
            return new Event(appId, appRunId, appVer, id, eventType);
        } else {
        	return new Event(appId, appRunId, appVer, id, "ERR:" + eventType);
        }

    }

    public MusicPlay createMusicPlay() {
        return new MusicPlay(appId, appRunId, appVer, id);
    }

    public VideoPlay createVideoPlay() {
        return new VideoPlay(appId,appRunId, appVer, id);
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Returns null instead of a partial string when required version fields are missing.
     */
    public String getAppVersion() {
        return appVer.hasRequiredFields() ? appVer.toString() : null;
    }
    
    public String getId() {
        return id;
    }

    /**
     * Serializes this object with ObjectOutputStream and returns the byte count, which includes
     * every pending property. On any failure it logs the error and returns 0.
     */
    public int getMsglen() { 
        ByteArrayOutputStream baos = null;  
        ObjectOutputStream oos = null;  
        int msglen = 0;
        try {  
            baos = new ByteArrayOutputStream();  
            oos = new ObjectOutputStream(baos);  
            oos.writeObject(this);
            oos.flush();
            byte[] buf = baos.toByteArray();
            msglen = buf.length;
        } catch (Exception e) {
            TrackerLog.error(TAG,"","can't get widget size",e);
        } finally {  
            try {  
                if (baos != null) {
                    baos.close();  
                }
                
                if (oos != null) {
                    oos.close();  
                }
            } catch (Exception e) {  
                TrackerLog.error(TAG,"","close output stream err",e);
            }  
        }
        return msglen;
    }

    public Map<String, String> getProps() {
        return props;
    }
}
