// Stand-in for the AMap offline-map city (com.amap.api.maps.offlinemap.OfflineMapCity, not served by
// any registry); the app only holds it.
package com.amap.api.maps.offlinemap;

public class OfflineMapCity {
}
