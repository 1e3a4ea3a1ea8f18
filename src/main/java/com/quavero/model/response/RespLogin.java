/*
 * The account sits where other replies nest a further nameValuePairs object, and is parsed
 * straight into the UserInfo that LoginRegisterAty hands to QuaveRoApp.
 */
package com.quavero.model.response;

import com.model.UserInfo;

/** user/login reply; nameValuePairs.data.nameValuePairs is the logged-in account. */
public class RespLogin {
    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public UserInfo nameValuePairs;
    }
}
