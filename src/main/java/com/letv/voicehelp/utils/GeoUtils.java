/*
 * Computes the great-circle distance in meters between two latitude/longitude points, using the
 * haversine formula on a sphere with the Earth's equatorial radius, and formats a meter value as
 * text.
 */
package com.letv.voicehelp.utils;

import java.text.DecimalFormat;

public class GeoUtils {
    private static double toRadians(double angdeg) {
        return Math.PI*angdeg/180.0;
    }

    public static double getDistance(double startlat, double startlon, double endlat, double endlon) {
        double lat1=toRadians(startlat);
        double lon1=toRadians(startlon);
        double lat2=toRadians(endlat);
        double lon2=toRadians(endlon);
        double h = Math.pow(Math.sin((lat1-lat2)/2.0),2) + Math.cos(lat1)*Math.cos(lat2)*Math.pow(Math.sin((lon1-lon2)/2.0),2);
        double distance = Math.asin(Math.sqrt(h))*2.0*6378137.0;
        // Rounds to 4 decimals; dividing by the double 10000.0 keeps the fraction.
        return Math.round(distance*10000.0)/10000.0;
    }

    public static String formatDistance(double r){
        String distance;
        // Above 1000 m the value is shown in kilometers to one decimal: 1234 m gives 12 hundreds,
        // then 1.2, printed as "1.2公里". Below that, 987.6 is printed as "988米".
        if(r>1000){
            float b = (float)Math.round((double)r/100);
            float c = (b/10);
            DecimalFormat df = new DecimalFormat("#0.0"); //保留1位小数
            distance =  df.format(c)+"公里";
        }else{
            distance = Math.round(r)+"米";
        }
        return distance;
    }
}
