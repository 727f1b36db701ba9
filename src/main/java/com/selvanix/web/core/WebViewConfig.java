package com.selvanix.web.core;

/**
 * 传入WV初始化参数
 */
public class WebViewConfig {

	public enum Environment2 {
		DAILY, PRE, ONLINE
	}

	/**
	 * App名称(必要参数)
	 */
	public String appTag;

	/**
	 * App版本号(必要参数)
	 */
	public String appVersion;

	/**
	 * 渠道号ttid(必要参数)
	 */
	public String ttid;

	/**
	 * 设备id(必要参数)
	 */
	public String deviceId;

	/**
	 * WindVaneSDK环境(必要参数)
	 */
	public Environment2 environment;

	/**
	 * AppKey
	 */
	public String appKey;

	/**
	 * WindVaneSDK是否开启日志, 默认:开启
	 */
	public boolean needLog = true;

	/**
	 * WindVaneSDK是否需要开启离线化模块,默认:false
	 */
	public boolean needPackageApp = false;

	/**
	 * WindVaneSDK是否需要开启debug模块, 默认:true
	 */
	public boolean needDebug = true;
	
	/**
	 * WindVaneSDK是否需要开启监控模块, 默认:false
	 */
	public boolean needMonitor = false;

	/**
	 * 配置全局的默认的h5域名可信域名正则, 无默认值、不配置则使用WindVane内置的默认配置
	 */
	public String defaultDomainPatternTrusted = null;

	/**
	 * 配置全局的默认的h5域名第三方应用正则, 无默认值、不配置则使用WindVane内置的默认配置
	 */
	public String defaultDomainPatternThirdParty = null;

	/**
	 * 初始化前的config
	 * 
	 * @param ttid
	 *            渠道号ttid
	 * @param deviceId
	 *            设备id
	 * @param appKey
	 *            AppKey
	 * @param appTag
	 *            App名称
	 * @param appVersion
	 *            App版本号
	 * @param environment
	 *            WindVaneSDK环境
	 */
	public WebViewConfig(String ttid,String deviceId,String appKey,String appTag,String appVersion,final Environment2 environment) {

		this.ttid = ttid;
		this.deviceId = deviceId;
		this.appKey = appKey;
		this.appTag = appTag;
		this.appVersion = appVersion;
		this.environment = environment;
	}
}
