/*
 * Builds the partner-service URLs from fixed path prefixes plus the ID read from `Config` under
 * `Config.ID_KEY`. `buildXcUrl` also adds fixed literal segments and formatted coordinates;
 * `buildUrl` works with any prefix passed in.
 */
package com.letv.leauto.favorcar.api2;

import com.letv.leauto.favorcar.config.Config;

import java.text.DecimalFormat;

public class ApiUrls {

    public static String baseUrl = "https://api.service.example/";

    public static String xcPath = "http://partner.example/Outward/index/11/";
    public static String yhqPath = "http://partner.example/Outward/index/12/";
    public static String ddPath = "http://partner.example/Outward/index/13/";
    public static String outwardIndex9Url = "http://partner.example/Outward/index/9/";
    public static String outwardIndex10Url = "http://partner.example/Outward/index/10/";

    // 构造查询url
    public static String buildXcUrl(double longitude, double latitude) {
        // The pattern always gives exactly ten fraction digits with default half-even rounding, so
        // 116.397428 becomes "116.3974280000". The integer part is optional, so 0.5 gives
        // ".5000000000". The separator comes from the default locale.
        DecimalFormat decimalFormat = new DecimalFormat("#.0000000000");
        StringBuffer strBuffer = new StringBuffer();
        // The segments are the path, then the ID, then the fixed literals, then longitude and
        // latitude, each joined by a "/".
        strBuffer.append(ApiUrls.xcPath).append(Config.getValue(Config.ID_KEY)).append("/").append("m/").append("0/")
                .append("京Q12345/").append("2014-10-18/").append("40000/")
                .append(decimalFormat.format(longitude)).append("/").append(decimalFormat.format(latitude));
        return strBuffer.toString();
    }

    public static String buildUrl(String url) {
        // There is no trailing slash. For example, `outwardIndex9Url` with ID "abc" gives
        // ".../index/9/abc/m".
        return url + Config.getValue(Config.ID_KEY) + "/m";
    }

}
