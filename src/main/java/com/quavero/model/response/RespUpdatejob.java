/*
 * The job update reply, whose nameValuePairs holds only what BaseResponse declares.
 */
package com.quavero.model.response;

public class RespUpdatejob {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
    }
}
