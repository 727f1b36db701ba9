/*
 * Callback for data sent back by the car unit, link status changes and device information.
 */
package com.ralterel.sdk.data;

public interface CarNaviRemoteDataListener {

    void remoteDataListener(byte[] msgBuf, int msgSize);     //车机返回的数据

    void remoteDataListener(int msgType, int cmd, int subCmd);

    void NotifyConnectStatus(int connectStatus);/*连接状态*/

    void onDeviceInfo(DeviceInfo deviceInfo);

}
