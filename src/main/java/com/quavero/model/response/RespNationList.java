/*
 * Mirrors the nation reply's JSON nesting level by level, so a mapper fills it by name. Each
 * nation's id and name sit at the innermost nameValuePairs of every entry in list.values.
 */
package com.quavero.model.response;

/** Nations: nameValuePairs.data.nameValuePairs.list.values. */
public class RespNationList {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public List list;
    }

    public static final class List {
        /**
         * Fully qualified because the nested class List hides java.util.List here.
         */
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs3 nameValuePairs;
    }

    public static final class NameValuePairs3 {
        public String id;
        public String name;
    }
}
