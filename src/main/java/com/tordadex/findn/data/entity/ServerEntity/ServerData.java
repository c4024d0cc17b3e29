package com.tordadex.findn.data.entity.ServerEntity;

/**
 * The server's answer envelope: a status code (0 is success), a message for the user and the data.
 */
public class ServerData<T> {
    /**
     * Any code other than 0, such as 401, is a failure, and data may then be missing.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
