// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): event info (the web view and the sender tag).
package android.taobao.windvane.m;

public class a_2 {
    public Object a;
    public String b;

    public a_2(Object webview, String tag) {
        this.a = webview;
        this.b = tag;
    }
}
