/*
 * Models a money response as nested wrappers: a BaseResponse subclass whose data holds money,
 * ljMoney and txMoney, all kept as strings.
 */
package com.quavero.model.response;

public class RespMoneyData {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public String money;
        public String ljMoney;
        public String txMoney;

    }
}
