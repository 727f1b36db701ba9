/*
 * Singleton that turns voice-flow milestones into tracking events sent through AgnesTracker. Each
 * report method gets a fresh map of shared properties from buildParams and adds its own value
 * under a method-specific key. It then reports the map with a fixed widget id, a fixed event name
 * and Operation.Click. Every public method is synchronized on the single instance, so reports from
 * several threads run one at a time.
 */
package com.selviria.multivoiceengins.report;

import com.selviria.multivoiceengins.utils.AppVersionUtils;
import com.selviria.multivoiceengins.utils.DeviceIdUtil;
import com.letv.tracker2.enums.Operation;

import java.util.HashMap;
import java.util.Map;

public class VoiceEventReporter {
    private VoiceEventReporter() {

    }

    public static VoiceEventReporter getInstance() {
        return VoiceEventReporterHolder.instance;
    }

    /**
     * Builds a new HashMap on each call, so keys a report method adds afterwards never appear in
     * other events. The context comes from AgnesTracker and is null until its init has run. The
     * vehicle values are the ones ReportConstants captured when it loaded.
     */
    synchronized private Map<String, String> buildParams() {
        Map<String, String> props = new HashMap<>();
        props.put("vehicleStatus", ReportConstants.VehicleStatus.connectedFlag);
        props.put("vehicleVersion", ReportConstants.VehicleStatus.vehicleVersion);
        props.put("app_version", AppVersionUtils.getAppVersion(AgnesTracker.getInstance().getContext()));
        props.put("deviceId", DeviceIdUtil.getDeviceId(AgnesTracker.getInstance().getContext()));
        // The version is a literal written in the code, not read from the installed app.
        String va_version = "0.3.11";
        props.put("vaVersion", va_version);
        return props;
    }

    /**
     * timeInterval arrives already formatted as text, such as a TimingRecorder duration like
     * "300".
     */
    public synchronized void reportVoiceInputStart(String timeInterval) {
        Map<String, String> props = buildParams();
        props.put("timeInterval", timeInterval);
        String widId = "1.1";
        String eventId = "va_voice_input_start";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    /**
     * Adds two event-specific keys, "BD_Version" and "domain", on top of the shared properties.
     */
    public synchronized void reportBdAsrResult(String bd_version, String domain) {
        Map<String, String> props = buildParams();
        props.put("BD_Version", bd_version);
        props.put("domain", domain);
        String widId = "3.1";
        String eventId = "va_full_asr_result";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    /**
     * Sends only the shared properties, with no event-specific key added.
     */
    public synchronized void reportStart() {
        String widId = "1.0";
        String eventId = "va_start";
        AgnesTracker.getInstance().report(widId, eventId, buildParams(), Operation.Click);
    }

    public synchronized void reportVoiceInputEnd(String timeInterval) {
        Map<String, String> props = buildParams();
        props.put("timeInterval", timeInterval);
        String widId = "1.2";
        String eventId = "va_voice_inpurt_end";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    public synchronized void reportStartAsr() {
        Map<String, String> props = buildParams();
        String widId = "2.1";
        String eventId = "va_start_asr";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    public synchronized void reportRecognizeComplete(String timeInterval) {
        Map<String, String> props = buildParams();
        props.put("timeInterval", timeInterval);
        String widId = "1.3";
        String eventId = "va_recongnize_complete";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    public synchronized void reportSearchComplete(String timeInterval) {
        Map<String, String> props = buildParams();
        props.put("timeInterval", timeInterval);
        String widId = "1.4";
        String eventId = "va_search_complete";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    /**
     * The outcome is passed through unchanged as a string under "success".
     */
    public synchronized void reportSttResult(String success) {
        Map<String, String> props = buildParams();
        props.put("success", success);
        String widId = "2.2";
        String eventId = "va_stt_result";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    /**
     * The recognized text goes under "result" as given, with no length or null handling here.
     */
    public synchronized void reportAsrResult(String result) {
        Map<String, String> props = buildParams();
        props.put("result", result);
        String widId = "2.3";
        String eventId = "va_asr_result";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }

    public synchronized void reportFullAsrText(String result) {
        Map<String, String> props = buildParams();
        props.put("result", result);
        String widId = "2.4";
        String eventId = "va_full_asr_result";
        AgnesTracker.getInstance().report(widId, eventId, props, Operation.Click);
    }


    private static class VoiceEventReporterHolder {
        public static final VoiceEventReporter instance = new VoiceEventReporter();

        private VoiceEventReporterHolder() {
        }
    }
}
