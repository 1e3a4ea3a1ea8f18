package com.quavero.model.response;

/** data is the uploaded image's URL as a plain string. */
public class RespUpImage {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public String data;
    }
}
