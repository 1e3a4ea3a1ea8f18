package com.quavero.model.response;

/**
 * Detail of one application. status is a string code from 0 to 7, so compare it with string values
 * such as "3", not with ints.
 */
public class RespZpapplydetails {


    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse {
        public Data data;
    }

    public static final class Data {
        public NameValuePairs2 nameValuePairs;
    }
    
    public static final class NameValuePairs2 {
        public String id;//学员报名表id
        public String status;//状态0：未提交,1:报名中(待通知),2:不予通过,3:报名成功(通知_已面试),4:入职施工(已入职),5:离职已完结,6:报名失败,7离职未完结",
        public String bmType;//报名类型	String	1项目人员招聘报名，2施工任务人员招聘
        public String orderType;// 施工的分类 1 跟包工头走， 2 公司直招 ， 3 联系方式直招
        /**
         * This field is parsed as an int, so compare it with 1 or 2 as numbers, unlike the string
         * fields around it.
         */
        public int gzType;//工种类型	String	1特殊工种，2普通工种
        public String zwId;//职位ID
        public String zwName;//工作岗位	String
        public String name;//姓名	String
        public String sex;//性别	String	1男;2女
        public String nationId;//民族	String
        public String nationName;//民族名称	String
        public String phone;//手机号码	String
        public String zyDes;//申请专业
        public String moneyMax;//最大工资
        public String moneyMin;//最小工资
        public String moneyUnit;//工资单位 全部都返回1 即月工资
        public String moneyZerohour;//工时工资
        public String jjMoney;//交际费
        public String needNum;//需要人数
        public String bmNum;//报名保证金等于0则不需要支付
        public String des;// 性别 1：男，2：女；注大写
        /**
         * The time fields are kept as raw strings, so any date handling needs its own parsing,
         * which fails on an empty or malformed value.
         */
        public String cTime;//	创建时间	Datetime
        public String rzTime;//	施工人员入职时间	Datetime
        public String lzTime;//	职场申请离职时间	Datetime
        public String rzlzTime;//	施工人员离职时间	Datetime
        public String reportTime;//	职场入职时间	Datetime
        public String sjPeportTime;//	施工人员入职时间	Datetime
        public String groupAddres;//	加盟商地址	String
        public String groupName;//	一级加盟商名字	String
        public String tuitionFee;// 培训费
        public String idCard;//	身份证号	String
        public String jjDes;//	施工人员通知面试 jjDes
        public String endTime;//报名截止日期

    }
}
