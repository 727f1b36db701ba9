/*
 * Handles upgrade requests that arrive from the head unit as JSON and answers them over
 * JniTransport. For the Upgrade command, receiveUpdateString records the request in
 * currentVersion.txt and starts checkUpdate. The server's reply leads either to an answer right
 * away or to a download whose listener answers later. downloadVersion.txt remembers the last
 * downloaded package, so a matching request skips the download. Every answer goes through
 * sendResponse, which wraps the result as a single string packet.
 */
package com.ralterel.sdk.update;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hcws.micar.kernel.jni.JniTransport;
import com.ralterel.sdk.base.FileUtil;
import com.ralterel.sdk.base.MyLogger;
import com.ralterel.sdk.base.ProtocolDataHandler;
import com.ralterel.sdk.base.SdcardUtil;
import com.ralterel.sdk.model.OnResponseListener;
import com.ralterel.sdk.model.ProtocolData;
import com.ralterel.sdk.model.ProtocolHeader;
import com.ralterel.sdk.model.RequestExtData;
import com.ralterel.sdk.model.RequestRoot;
import com.ralterel.sdk.model.ResponseExtData;
import com.ralterel.sdk.model.ResponseRoot;

/**
 * 更新处理器，负责跟更新相关的所有业务
 */
public class UpdateHandler {

	/**
	 * All paths are built from the storage root when the class loads; UNZIP_FILE lies inside
	 * ZIP_FILE.
	 */
	public final static String ECOLINK_DOWNLOAD_DIR = SdcardUtil.getSdcardPath() + "/ecolink/vt";
	public final static String CURRENT_VERSION_FILE = ECOLINK_DOWNLOAD_DIR + "/currentVersion.txt";
	public final static String DOWNLOAD_VERSION_FILE = ECOLINK_DOWNLOAD_DIR + "/downloadVersion.txt";
	public final static String ZIP_FILE = ECOLINK_DOWNLOAD_DIR + "/download";
	public final static String UNZIP_FILE = ECOLINK_DOWNLOAD_DIR + "/download/update";

	private Context mContext;
	/**
	 * Created on the first check and reused after that.
	 */
	private HttpCheckUpdate mHttpCheckUpdate;
	private JniTransport mJniTransport;

	/**
	 * 初始化上下文
	 * @param context
	 */
	public UpdateHandler(Context context, JniTransport jniTransport) {
		this.mContext = context;
		this.mJniTransport = jniTransport;
	}

	/**
	 * 检查版本更新
	 * @param extData 包含CD当前的版本信息
	 */
	private void checkUpdate(final RequestExtData extData) {
		// A reused checker cancels its pending request first, so only the latest check's callback
		// runs.
		if (mHttpCheckUpdate == null) {
			mHttpCheckUpdate = new HttpCheckUpdate(mContext);
		} else {
			mHttpCheckUpdate.cancel();
		}
		// One reply object per check; its code is "1" when a package is ready and "0" otherwise,
		// which covers both errors and an already current version.
		final ResponseExtData responseExtData = new ResponseExtData();
		mHttpCheckUpdate.checkUpdate(extData, new OnResponseListener<HttpResponseUpdate>() {
			
			@Override
			public void onResponse(HttpResponseUpdate response) {
				if (response.getCode() == 0) {// 已经是最新的 无需下载更新包
					MyLogger.error(this, "Ecolink==>当前版本已经最新");
					responseExtData.setCode("0");
					sendResponse(responseExtData);
				} else {// 有可用的更新包
					// 判断是否已经下载过了 如果下载过了 则无需下载
					if (compare(extData, response.getData())) {
						// 已下载过此更新包 提示CD的用户 进行更新
						responseExtData.setCode("1");
						responseExtData.setNewVersion(""+response.getData().getNewVersion());
						String filePath = ZIP_FILE+"/update.zip";
						// Replaces the device's storage root with /sdcard, so for example
						// <root>/ecolink/vt/download/update.zip becomes
						// /sdcard/ecolink/vt/download/update.zip.
						filePath = filePath.replace(SdcardUtil.getSdcardPath(), "/sdcard");
						responseExtData.setFilePath(filePath);
						sendResponse(responseExtData);
					} else {// 尚未下载过此更新包，则自动从网络上下载
						// Old extracted files are removed before a new package is fetched.
						FileUtil.delFolder(UNZIP_FILE);
						httpDownloadFile(extData, response.getData());
					}
				}
			}

			@Override
			public void onError(Exception error) {
				error.printStackTrace();
				// 异常情况
				responseExtData.setCode("0");
				sendResponse(responseExtData);
			}
		});
	}

	/**
	 * 判断HU请求的信息与已下载的版本信息是否一致，如下载的版本信息为空或不一致，则表示之前没下载过；否则，表示已下载过
	 * @return true表示已下载过 false表示之前没下载过
	 */
	private boolean compare(RequestExtData requestData, AppVersionInfo appInfo) {
		boolean isDownloaded = false;
		if (FileUtil.isFileExist(DOWNLOAD_VERSION_FILE)) {
			String versionJson = FileUtil.readFile(DOWNLOAD_VERSION_FILE);
			if (TextUtils.isEmpty(versionJson)) {
				isDownloaded = false;
			} else {
				RequestExtData downExtData = new Gson().fromJson(versionJson, RequestExtData.class);
				// True only when the request's vendor, ic, model, OS and OS version equal the
				// saved ones and the server's new version equals the saved version, compared as
				// strings, so a saved "5" matches a new version of 5.
				isDownloaded = requestData.getVendor().equals(downExtData.getVendor())
						&& requestData.getIc().equals(downExtData.getIc())
						&& requestData.getModel().equals(downExtData.getModel())
						&& requestData.getOs().equals(downExtData.getOs())
						&& requestData.getOsVersion().equals(downExtData.getOsVersion())
						&& String.valueOf(appInfo.getNewVersion()).equals(downExtData.getVersion());
			}
		} else {
			isDownloaded = false;
		}
		return isDownloaded;
	}

	/**
	 * 删除存储下载版本信息的文件
	 */
	private void deleteDownloadVersionFile() {
		if (FileUtil.isFileExist(DOWNLOAD_VERSION_FILE)) {
			FileUtil.deleteFile(DOWNLOAD_VERSION_FILE);
		}
	}

	/**
	 * 将Json数据解析为对象
	 */
	private RequestRoot getRequestRoot(String str) {
		return new Gson().fromJson(str, RequestRoot.class);
	}

	/**
	 * 将接收到请求的版本信息 保存至文件
	 */
	private void saveCurrentVersionToFile(RequestExtData extData) {
		if (FileUtil.isFileExist(CURRENT_VERSION_FILE)) {
			FileUtil.deleteFile(CURRENT_VERSION_FILE);
		}
		// The file is deleted and created again, so it holds only the latest request.
		FileUtil.createFile(CURRENT_VERSION_FILE);
		FileUtil.writeToFile(CURRENT_VERSION_FILE, new Gson().toJson(extData), false);
	}

	/**
	 * 将下载的版本信息 保存至文件
	 */
	private void saveDownloadVersionToFile(RequestExtData extData) {
		deleteDownloadVersionFile();
		FileUtil.createFile(DOWNLOAD_VERSION_FILE);
		FileUtil.writeToFile(DOWNLOAD_VERSION_FILE, new Gson().toJson(extData), false);
	}

	/**
	 * 回应CD 将结果封装为Json串并按协议打包后发送，告知HU的各个结果
	 */
	private void sendResponse(ResponseExtData extData) {
		// Every reply names Upgrade as the request it answers.
		extData.setReqCommand("Upgrade");
		ResponseRoot response = new ResponseRoot();
		response.setCommand("Response");
		response.setExtData(extData);
		String content = new Gson().toJson(response);
		// getBytes uses the platform default charset, and the header length is this byte count,
		// not the character count.
		byte[] validData = content.getBytes();
		// The header's extend field is sent as eight zero bytes.
		byte[] extend = new byte[8];

		ProtocolHeader header = new ProtocolHeader();
		header.setAppId(ProtocolHeader.APP_UPGRADE);
		header.setContentLen(validData.length);
		header.setExtend(extend);
		header.setPacketIndex((short) 1);
		header.setTotalNum((short) 1);
		header.setType(ProtocolHeader.TYPE_STRING);
		ProtocolData protocolPacket = new ProtocolData();
		protocolPacket.setValidData(validData);
		protocolPacket.setProtocolHeader(header);
		ProtocolDataHandler handler = new ProtocolDataHandler();
		byte[] data = handler.getProtocolData(protocolPacket);
		// Without a transport the reply is built and then dropped.
		if (mJniTransport != null) {
			mJniTransport.notifyCustomData(0, data, data.length);
		}
	}

	/**
	 * 下载指定版本的更新包
	 */
	protected void httpDownloadFile(final RequestExtData extData, final AppVersionInfo appVersionInfo) {
		// 下载前 将download文件夹原有内容删除
		FileUtil.delFolder(ZIP_FILE);
		final ResponseExtData responseExtData = new ResponseExtData();
		// The package is saved as update.zip, the name that the replies and the already-downloaded
		// branch point to.
		HttpDownload httpDownload = new HttpDownload(appVersionInfo.getUrl(), "update.zip");
		httpDownload.startDownload(new HttpDownload.IDownloadListener() {
			
			// Both callbacks run on the download thread, so the file writes and sendResponse
			// happen there.
			@Override
			public void failure() {
				MyLogger.error(UpdateHandler.this, "Download failure");
				responseExtData.setCode("0");
				sendResponse(responseExtData);
			}
			
			@Override
			public void complete() {
				MyLogger.error(UpdateHandler.this, "Download complete");
				// 下载成功 把最新的版本信息存储到downloadVersion.txt中
				extData.setVersion(String.valueOf(appVersionInfo.getNewVersion()));
				saveDownloadVersionToFile(extData);
				responseExtData.setCode("1");
				responseExtData.setNewVersion(String.valueOf(appVersionInfo.getNewVersion()));
				String filePath = ZIP_FILE+"/update.zip";
				filePath = filePath.replace(SdcardUtil.getSdcardPath(), "/sdcard");
				responseExtData.setFilePath(filePath);		
				sendResponse(responseExtData);
			}
		});
	}

	/**
	 * 收到CD发送过来的检查版本更新请求 并不做解码 只做Json解析和判断
	 * @param reqJsonStr 原始的Json串
	 */
	public void receiveUpdateString(String reqJsonStr) {
		//解析内容
		RequestRoot requestRoot = getRequestRoot(reqJsonStr);
		// Gson returns null for empty input, and that case is ignored.
		if (requestRoot != null) {
			String command = requestRoot.getCommand();
			RequestExtData extData = requestRoot.getExtData();
			// Other commands, or a missing command, are ignored and get no reply.
			if (!TextUtils.isEmpty(command) && command.equalsIgnoreCase("Upgrade")) {
				saveCurrentVersionToFile(extData);
				checkUpdate(extData);
			}
		}
	}

}
