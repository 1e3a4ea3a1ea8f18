/*
 * Mirrors a config reply whose data holds the values array directly, without the nameValuePairs
 * and list levels that the list replies use.
 */
package com.quavero.model.response;

/** data is an array directly: data.values.get(0).nameValuePairs.value, "0" = feature closed. */
public class RespConfigList {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public String value;
    }
}
