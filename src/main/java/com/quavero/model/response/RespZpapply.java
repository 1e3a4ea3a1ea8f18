/*
 * The apply reply, whose nameValuePairs holds only what BaseResponse declares.
 */
package com.quavero.model.response;

public class RespZpapply {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
    }
}
