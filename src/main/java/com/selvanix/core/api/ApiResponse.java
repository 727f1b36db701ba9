/*
 * Holds the result of one API call, either parsed by Gson in ApiClient.requestJson or built
 * locally by getFailedResponse when a call fails. Success is judged by status alone, while
 * isResponseValid checks the numeric state and the data payload instead.
 */
package com.selvanix.core.api;

import com.google.gson.JsonElement;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    private static final long serialVersionUID = 7244092548780513597L;
    /**
     * ApiClient.requestJson throws SdkException when a failed reply with a non-empty message
     * carries this state.
     */
    public static final int ERROR_REFRESH_TOKEN_EXPIRE = 12004;
    /**
     * ApiClient.requestJson refreshes the token and returns a failed response when a failed reply
     * with a non-empty message carries this state.
     */
    public static final int ERROR_TOKEN_NEED_FRESH = 12006;
    public static final int ERROR_USER_CHANGE_PASSWORD = 12002;
    private String message;
    private String status;
    private JsonElement data;
    private int state;

    /**
     * Leaves state at 0 and data null, so isResponseValid on the result is false.
     */
    public static ApiResponse getFailedResponse(String str) {
        ApiResponse resp = new ApiResponse();
        resp.setStatus("failed");
        resp.setMessage(str);
        return resp;
    }

    public static ApiResponse getFailedResponse(Exception exception) {
        ApiResponse resp = new ApiResponse();
        resp.setStatus("failed");
        resp.setMessage(exception.getMessage());
        return resp;
    }

    /**
     * Marks the response failed in place when data is absent or JSON null, overwriting any earlier
     * status and message.
     */
    public void failIfNull() {
        if (this.data == null || this.data.isJsonNull()) {
            this.status = "failed";
            this.message = "response is null";
        }
    }

    public JsonElement getData() {
        return this.data;
    }

    public String getMessage() {
        return this.message;
    }

    public int getState() {
        return this.state;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Ignores status: a reply with state 0 and non-null data counts as valid even if status is not
     * ok.
     */
    public boolean isResponseValid() {
        boolean isValid = false;
        if (getState() == 0) {
            JsonElement response = getData();
            if (!(response == null || response.isJsonNull())) {
                isValid = true;
            }
        }
        return isValid;
    }

    public boolean isSuccess() {
        // Exact, case-sensitive match, so both a null status and failed give false.
        return "ok".equals(this.status);
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
