/*
 * Reply carrying only BaseResponse's code and msg, with no data.
 */
package com.quavero.model.response;

public class RespDeletejob {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
    }
}
