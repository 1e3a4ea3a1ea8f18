package com.quavero.model.response;

import java.io.Serializable;

/** code "0000" is success; "0002"/"0103" mean the login expired. */
public class BaseResponse implements Serializable {
    public String code;
    public String msg;

    public BaseResponse() {
    }
}
