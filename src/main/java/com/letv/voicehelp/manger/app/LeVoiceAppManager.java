/*
 * Launches an installed app named in a voice request. startApp picks a list of candidate packages,
 * then lanchAppByAppName finds the first package whose label or package name matches. It speaks a
 * confirmation and opens the app once the speech ends or fails. A singleton holds the context, the
 * current candidate list and one optional AppListener, which can supply the candidate list and is
 * told which package is being started. When nothing matches, a spoken apology plays instead.
 */
package com.letv.voicehelp.manger.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selviria.multivoiceengins.ErrorInfo;
import com.letv.dispatcherlib.engine.ATTSListener;
import com.letv.dispatcherlib.engine.impl.VoiceEngineImpl;
import com.letv.voicehelp.R;
import com.letv.voicehelp.eventbus.EventBusHelper;
import com.letv.voicehelp.manger.LeVoiceManager;
import com.letv.voicehelp.utils.LeVoiceEngineUtils;
import com.letv.voicehelp.utils.Trace;

import java.util.ArrayList;
import java.util.List;

public final class LeVoiceAppManager {
    /**
     * Set once when the singleton is built, so it holds whatever LeVoiceManager returned at that
     * moment; every package lookup, string resource and activity start in this class uses it.
     */
    private Context mContext = LeVoiceManager.getmContext();
    private static volatile LeVoiceAppManager INSTANCE;

    /**
     * APP监听
     */
    public static abstract class AppListener {
        public abstract void startApp(String pkName);

        /**
         * The default returns null, which makes startApp fall back to every installed package; an
         * override limits matching to its own list.
         */
        public ArrayList<PackageInfo> getAppNameList() {
            return null;
        }

    }

    /**
     * Replaced on every startApp call and read only by lanchAppByAppName, so the list must be
     * filled before the scan runs.
     */
    private List<PackageInfo> apps;
    private AppListener appListener;

    private LeVoiceAppManager() {
    }

    /**
     * Double-checked locking on the volatile INSTANCE field creates the single manager lazily on
     * the first call.
     */
    public static LeVoiceAppManager getInstance() {
        if (INSTANCE == null) {
            synchronized (LeVoiceAppManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LeVoiceAppManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 在app列表中按名称或包名进行匹配启动
     *
     * @param appStart  app名称
     * @param appPrompt app包名
     */
    private void lanchAppByAppName(String appStart, String appPrompt) {
        PackageManager pm = mContext.getPackageManager();

        // Scans in list order and stops at the first match, so with labels "Music" and "Music
        // Player", a request for "Music" launches whichever comes first.
        for (int i = 0; i < apps.size(); i++) {
            PackageInfo packageInfo = apps.get(i);
            String tempName = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            String packageName = packageInfo.packageName;
            Trace.Debug(i + " : " + tempName + "  " + packageInfo.packageName);

            // A package matches when its package name equals appPrompt ignoring case, when its
            // label equals appStart ignoring case, or when its label contains appStart with case
            // kept.
            if (packageName.equalsIgnoreCase(appPrompt)
                    || tempName.equalsIgnoreCase(appStart)
                    || tempName.contains(appStart)) {
                // 打开电话时使用系统拨号程序
                if (appStart.equals(mContext.getString(R.string.open_app_phone))) {
                    packageName = "com.android.dialer";
                }
                Trace.Debug(tempName + "  " + packageName);
                // Resolved before speaking; it is null for packages without a launcher activity,
                // and then only the listener call and the popup close run.
                final Intent intent = pm.getLaunchIntentForPackage(packageName);
                final String appPackageName = packageName;
                // The launch waits until the spoken confirmation finishes; onError runs the same
                // steps, so a failed utterance still opens the app.
                VoiceEngineImpl.getInstance().speakTTSWithListener(mContext.getResources().getString(R.string.want_to_open) + appStart, new ATTSListener() {
                    @Override
                    public boolean onSpeechFinish(String utteranceId) {
                        if (appListener != null)
                            appListener.startApp(appPackageName);
                        if (intent != null)
                            mContext.startActivity(intent);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }

                    @Override
                    public boolean onError(String utteranceId, ErrorInfo errorInfo) {
                        if (appListener != null)
                            appListener.startApp(appPackageName);
                        if (intent != null)
                            mContext.startActivity(intent);
                        EventBusHelper.closeVoicePopuWindow(false);
                        return true;
                    }
                });
                // Returning here skips the apology below, so each request launches at most one
                // app.
                return;
            }
        }
        // Reached only when no entry matched, including when the list is empty; appStart fills the
        // placeholder in the apology string.
        String ttsStr = String.format(mContext.getString(R.string.sorry_didnot_find_and_what_i_can_help_you), appStart);
        LeVoiceEngineUtils.speakTTS(ttsStr);
    }

    /**
     * @return 获取所有已安装的app
     */
    public List<PackageInfo> getAllApps() {
        PackageManager pManager = mContext.getPackageManager();
        // Flags of 0 return basic PackageInfo entries, which still carry the applicationInfo
        // needed for the label lookup.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);
        return paklist;
    }

    /**
     * @param appListener 设置APP监听
     */
    public void setAppListener(AppListener appListener) {
        this.appListener = appListener;
    }

    /**
     * 启动app
     *
     * @param appName        启动的app名称
     * @param appPackageName 启动的app包名
     */
    public void startApp(String appName, String appPackageName) {
        // A list from the listener is used only when it is non-null and non-empty; otherwise the
        // full installed-package list from getAllApps is taken.
        if (appListener != null && appListener.getAppNameList() != null && appListener.getAppNameList().size() > 0)
            apps = appListener.getAppNameList();
        else
            apps = this.getAllApps();
        lanchAppByAppName(appName, appPackageName);
    }

}
