/*
 * Reports click events to the Agnes tracker under the app name LeLoginSDK through a lazily created
 * singleton. Both reportEvent overloads build one Click event with a single property and report
 * it. The one-argument form uses the key as its own value.
 */
package com.letv.loginsdk.util;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.agnes.App;
import com.letv.tracker2.agnes.Event;
import com.letv.tracker2.enums.EventType;

/**
 * 数据统计
 */
public class StatisticsHelper{

	private static volatile StatisticsHelper instance = null;

	public static StatisticsHelper getInstance(){
		if(instance == null){
			synchronized (StatisticsHelper.class){
				if(instance == null){
					instance = new StatisticsHelper();
				}
			}
		}
		return instance;
	}
	
	public void reportEvent(String key) {
        String value = key;
        Logger2.log("statistics(loginsdk)","数据上报：key=="+key+";value=="+value);
        Agnes agnes = Agnes.getInstance();
        App app = agnes.getApp("LeLoginSDK");
        // The app version is set again on every report, before the event is created.
        app.getVersion().setVersion("2.6.2");
        Event event = app.createEvent(EventType.Click);
        event.addProp(key, value);
        agnes.report(event);
        // Tracker logging is switched on only after the event has been reported, and again on each
        // call.
        Agnes.getInstance().getConfig().enableLog();
    }

    public void reportEvent(String key, String value) {
        Logger2.log("statistics(loginsdk)","数据上报：key=="+key+";value=="+value);
        Agnes agnes = Agnes.getInstance();
        App app = agnes.getApp("LeLoginSDK");
        app.getVersion().setVersion("2.6.2");
        Event event = app.createEvent(EventType.Click);
        event.addProp(key, value);
        agnes.report(event);
        Agnes.getInstance().getConfig().enableLog();
    }

}
