// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): app parameters (ttid, imei, imsi, appKey, appTag, appVersion).
package android.taobao.windvane.b;

public class c_2 {
    public String a;
    public String b;
    public String c;
    public String e;
    public String g;
    public String h;
}
