// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): event listener.
package android.taobao.windvane.m;

public interface b_2 {
    c_2 onEvent(int type, a_2 info, Object... obj);
}
