// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): event result.
package android.taobao.windvane.m;

public class c_2 {
}
