package com.selviria.multivoiceengins.http.config;

public enum  ErrorCode {
    SERVER_CONTROL_ERROR(99999,""),

    /**
     * 返回数据为空
     */
    DATA_IS_NULL(-3, "返回数据为空"),

    /**
     * 网络不可用，移动网络或者wifi网络不可用
     */
    NETWORK_UNAVAILABLE(-2, "您网络暂时无法连接，请稍后重试"),

    /**
     * 未知错误
     */
    UNKNOWN(-1, "操作失败，请重试"),

    /**
     * 服务端操作成功
     */
    MUSIC_SUCCESS(10000,"请求成功"),
    /**
     * Two distinct success codes, 10000 and 200, share the same message.
     */
    SUCCESS(200,"请求成功"),

    /**
     * 参数错误
     */
    PARAM_ERROR(1, "参数错误"),

    /**
     * 失败
     */
    ERROR_FAIL(400, "失败"),

    ERROR_WITH_MESSAGE(800, ""),

    /**
     * 获取城市信息失败
     */
    ERROR_CODE_GET_CITY(-100, "获取城市信息失败"),

    /**
     * 获取地图定位信息返回为空
     */
    ERROR_CODE_AMAP_NULL(-101, "定位失败"),

    /**
     * 网络错误
     */
    NETWORK_ERROR(2, "网络错误");

    /**
     * Get ErrorCode={@link ErrorCode} by code.
     *
     * @param code Code to get ErrorCode.
     * @return {@link ErrorCode} by the code. Returns {@link ErrorCode#UNKNOWN} is the code is unknown.
     */
    public static ErrorCode fromCode(int code) {
        // Linear scan in declaration order. Codes are unique, so a duplicate code would leave the
        // later constant unreachable here.
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        // Unmatched codes map to UNKNOWN (-1), never null.
        return UNKNOWN;
    }

    private final int code;
    private String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // For example, UNKNOWN prints as -1:操作失败，请重试.
        return code + ":" + message;
    }
}
