// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): config update (no remote config here).
package android.taobao.windvane.b;

public class h {
    public enum a_2 {
        WVConfigUpdateFromTypeCustom
    }

    private static final h instance = new h();

    public static h getInstance() {
        return instance;
    }

    public void updateConfig(a_2 from) {
    }
}
