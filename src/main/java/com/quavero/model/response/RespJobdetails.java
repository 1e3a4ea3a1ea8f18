package com.quavero.model.response;

/** One entered person: nameValuePairs.data.nameValuePairs, with images.values.get(i).nameValuePairs.imgUrl. */
public class RespJobdetails {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public String id;
        public String name;
        public String sex;//1男 2女
        public String nationId;
        public String idCard;
        public String phone;
        public String qq;
        public String wechat;
        public String email;
        public String xl;//学历 id
        public String xlName;//学历
        public String school;
        public String byTime;//毕业时间
        public String address;
        public String skill;
        public String exe;//工作经历
        public String resume;//个人经历 (学员)
        public String des;//备注
        public String zpStatus;//3 报名成功, 4 已入职: 显示工资条
        public Images images;
    }

    public static final class Images {
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs3 nameValuePairs;

        public Values() {
        }

        public Values(NameValuePairs3 nameValuePairs) {
            this.nameValuePairs = nameValuePairs;
        }
    }

    public static final class NameValuePairs3 {
        public String imgUrl;

        public NameValuePairs3() {
        }

        /** Only imgUrl is kept; the other two arguments are always "" at the call sites. */
        public NameValuePairs3(String imgUrl, String id, String cTime) {
            this.imgUrl = imgUrl;
        }
    }
}
