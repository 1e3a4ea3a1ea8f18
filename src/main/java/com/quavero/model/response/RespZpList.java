/*
 * Maps a paged job-list response into nested public-field wrappers: the BaseResponse subclass
 * holds data, data holds the page object, and the page holds allNum and a list whose values each
 * wrap one job entry. The classes hold no logic. Fields the parser leaves unset keep Java
 * defaults: null for strings and 0 for the int fields.
 */
package com.quavero.model.response;

public class RespZpList {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 {
        public List list;//总数组
        public int allNum;//总页数
    }

    /**
     * Named List, so the field below must spell out java.util.List to reach the standard type.
     */
    public static final class List {
        public java.util.List<Values> values;
    }

    public static final class Values {
        public NameValuePairs3 nameValuePairs;
    }

    public static final class NameValuePairs3 {
        public String id;//任务ID
        public String type;//任务类型
        public String groupName;//项目名称
        public String zwName;//职位名称
        /**
         * The one int among the entry's fields, so an absent value reads as 0 rather than null.
         */
        public int gzType;//1特殊工种，2普通工种
        public String xl;//学历
        public String year;
        public String moneyMin;//最小工资
        public String moneyMax;//最大工资
        public String moneyUnit;//工资单位 全部都返回1 即月工资
        public String moneyZerohour;//工时工资
        public String jjMoney;//交际费
        public String rzNum;//已经申请数量
        public String needNum;//需要人数
        public String tuitionFee;//培训费

        public String zy;//专业
        public String hyId;//行业ID
        public String hyName;//行业名称
        public String bmNum;//报名保证金等于0则不需要支付
        public String zyDes;//职责描述

        public String endTime;//报名截止日期
        public String groupId;//加盟商ID?
        public String zwId;//职位ID?
        public String groupAddres;//加盟商地址

    }

}
