/*
 * Mirrors the params config reply as nested classes, of which only the education level list is
 * modelled. Each level's id and name are read from the innermost nameValuePairs of every
 * xlList.values entry, and the outer level takes BaseResponse's members.
 */
package com.quavero.model.response;

/** Education levels: nameValuePairs.data.nameValuePairs.xlList.values. */
public class RespParamsConfig {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public XlList xlList;
    }

    public static final class XlList {
        public java.util.List<XlValues> values;
    }

    public static final class XlValues {
        public NameValuePairs3 nameValuePairs;
    }

    public static final class NameValuePairs3 {
        public String id;
        public String name;
    }
}
