package com.quavero.model.response;

/** Home page: each block reuses the List class of its own list response. */
public class RespHomeMain {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public RespDtList.List barList;//轮播图
        public RespGgList.List ggList;//公告
        public RespGroupList.List groupList;//集团风采
        public RespZpList.List zpList;//招聘
        public RespZpList.List pxList;//培训招聘
        public RespDtList.List dtList;//动态
    }
}
