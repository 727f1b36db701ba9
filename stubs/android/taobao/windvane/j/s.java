// Stand-in for the WindVane hybrid web container (android.taobao.windvane, not served by any registry): package-app config registry.
package android.taobao.windvane.j;

public class s {
    static f_2 config;

    public static void registerWvPackageAppConfig(f_2 packageAppConfig) {
        config = packageAppConfig;
    }
}
