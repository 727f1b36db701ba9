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
 * The base request class for all data formats which don't neet to check.
 *
 */
public abstract class UnvalidatedRequest<T extends ResponseModel> extends BaseRequest {

	public UnvalidatedRequest(Context context, ApiCallback api) {
		super(context, api);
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
		// The default returns null, and isValid accepts it here, so parseResponse passes the null
		// on.
		return null;
	}

	/**
	 * The method whether to check. Override this method for your special format and return true every time.
	 *
	 * @param data
	 *            The parsed result of the response.
	 * @return Whether to check this format.
	 */
	protected boolean isValid(ResponseResult<T> data) {
		// Accepts every result, including null, so parseResponse never throws because of content.
		return true;
	}

	@Override
	protected HashMap<String, String> getHeaders() {
		HashMap<String, String> map = new HashMap<String, String>();
		// The host comes from the unvalidated base URL, not the validated one.
		String root = Uri.parse(SdkConfig.getUnvalidatedBaseUrl()).getHost();
		map.put(HOST_HEADER, root);
		return map;
	}

	@Override
	protected ResponseResult<T> parseResponse(String data) throws Exception {
		ResponseResult<T> t = readData(data);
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
		// Lists are cached per task key; the unvalidated domains only seed a list created on first
		// use.
		return DomainListManager.getInstance().getOrCreateList(params.getKey(),
			SdkConfig.getUnvalidatedDomains());
	}
}
