/*
 * Report values copied from Config when VehicleStatus first loads; later Config changes are not
 * picked up.
 */
package com.selviria.multivoiceengins.report;

import com.selviria.multivoiceengins.engine.Config;

public class ReportConstants {

    public static class VehicleStatus {
        public static String connectedFlag = String.valueOf(Config.isConnectedVehicle);
        public static String vehicleVersion = Config.vehicleVersion;
        public static String onlineStatus = "在线";
    }

}
