/*
 * Mirrors a paged reply of title and content entries under
 * nameValuePairs.data.nameValuePairs.list.values.
 */
package com.quavero.model.response;

/** Operation / customer-service entries (paged). */
public class RespCzList {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public List list;
        /**
         * allNum sits at the same level as list, not inside its values.
         */
        public int allNum;
    }

    public static final class List {
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs3 nameValuePairs;
    }

    public static final class NameValuePairs3 {
        public String title;
        public String content;
    }
}
