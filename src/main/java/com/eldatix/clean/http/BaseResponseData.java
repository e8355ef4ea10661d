/*
 * Status code and message that Gson fills in from server answers.
 */
package com.eldatix.clean.http;

/**
 * 服务器返回的公共部分
 */
public class BaseResponseData {

    int status;
    String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
