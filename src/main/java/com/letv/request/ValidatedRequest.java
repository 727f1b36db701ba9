package com.letv.request;

import android.content.Context;
import android.net.Uri;

import com.letv.sdk.core.SdkConfig;
import com.letv.model.ResponseModel;
import com.letv.network.DomainList;
import com.letv.network.DomainListManager;
import com.letv.param.ParamMap;
import com.letv.sdk.core.response.ResponseResult;
import com.letv.sdk.core.task.RequestTask;
import com.letv.sdk.http.ApiCallback;

import java.util.HashMap;

/**
 * 
 * The base request class for all data formats which neeed to check.
 * 
 */
public abstract class ValidatedRequest<T extends ResponseModel> extends
		BaseRequest {

	public ValidatedRequest(Context context, ApiCallback api) {
		super(context, api);
	}

	private boolean isResponseValid(ResponseResult<T> data) {
		// Fails only on a null result or a successful result with invalid data; an unsuccessful
		// result passes whatever its data.
		return !(data == null || (data.isSuccess() && !data.isDataValid()));
	}

	/**
	 * The abstract method you must to implement
	 */
	@Override
	public abstract RequestTask execute(ParamMap params);

	/**
	 * To read request and parser it to ValueObject. This method you must
	 * override it.
	 * 
	 * @param dataStr
	 *            The result string of http request.
	 * @return Result holding T which extends from ResponseModel.
	 */
	protected ResponseResult<T> readData(String dataStr) {
		// The default null is rejected by isValid, so parseResponse throws unless a subclass
		// overrides this.
		return null;
	}

	/**
	 * The method whether to check. Override this method for your special
	 * format(such as XML) and return true every time.
	 * 
	 * @param data
	 *            The parsed result of the response.
	 * @return Whether to check this format.
	 */
	protected boolean isValid(ResponseResult<T> data) {
		return this.isResponseValid(data);
	}

	@Override
	protected HashMap<String, String> getHeaders() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The host comes from the validated base URL, and is put as the header value even when
		// getHost returns null.
		String root = Uri.parse(SdkConfig.getValidatedBaseUrl()).getHost();
		map.put(HOST_HEADER, root);
		return map;
	}

	@Override
	protected ResponseResult<T> parseResponse(String data) throws Exception {
		ResponseResult<T> t = readData(data);
		// A rejected result is thrown as a plain Exception instead of being returned.
		if (!isValid(t)) {
			throw new Exception("check data and data is invalid");
		}
		return t;
	}

	@Override
	protected boolean isDomainSwitchEnabled() {
		return SdkConfig.isDomainSwitchEnabled();
	}

	@Override
	protected DomainList getDomainList(RequestTask params) {
		// With no task there is no key, so no list is given to domain switching.
		if (params == null) {
			return null;
		}
		// Lists are cached per task key; the validated domains only seed a list created on first
		// use.
		return DomainListManager.getInstance().getOrCreateList(params.getKey(),
				SdkConfig.getValidatedDomains());
	}
}
