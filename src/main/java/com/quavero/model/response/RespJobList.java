/*
 * Mirrors a paged list of entered people, each with id, name, phone, description, status and day,
 * under nameValuePairs.data.nameValuePairs.list.values.
 */
package com.quavero.model.response;

/** The account's entered people (paged). */
public class RespJobList {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public List list;
        public int allNum;
    }

    public static final class List {
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs3 nameValuePairs;
    }

    public static final class NameValuePairs3 {
        public String id;
        public String name;
        public String phone;
        public String des;
        /**
         * Held as a string, so compare it with the codes as text, e.g. "3".equals(zpStatus).
         */
        public String zpStatus;//1 报名中, 3 报名成功, 4 已入职
        public String day;
    }
}
