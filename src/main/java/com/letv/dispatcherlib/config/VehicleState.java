package com.letv.dispatcherlib.config;

/**
 * 车机连接状态、车机版本信息
 */
public class VehicleState {

	// 车机是否连接成功
	public static boolean isConnectedVehicle = false;

	// 车机版本
	public static String vehicleVersion = "";
	
}
