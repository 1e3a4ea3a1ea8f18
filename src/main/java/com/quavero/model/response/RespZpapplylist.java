package com.quavero.model.response;

/**
 * This is a paged list of applications with the same nesting as RespZpList. Rows are read as
 * list.values.get(i).nameValuePairs.
 */
public class RespZpapplylist {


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
        public String status;//状态0：未提交,1:报名中(待通知),2:不予通过,3:报名成功(通知_已面试),4:入职施工(已入职),5:离职已完结,6:报名失败,7离职未完结",
        public String endTime;//截止日期
        public String bmType;//报名类型	String	1项目人员招聘报名，2施工任务人员招聘
        public String orderType;//工种类型	String	1特殊工种，2普通工种
        public int gzType;//工种类型	String	1特殊工种，2普通工种
        public String zwId;//职位ID
        public String zwName;//工作岗位	String
        public String name;//姓名	String
        public String phone;//手机号码	String
        public String zyDes;//申请专业
        public String moneyMax;//最大工资
        public String moneyMin;//最小工资
        public String moneyUnit;//每个职位的工资单位（月、时）
        public String moneyZerohour;// 工时
        public String jjMoney;//交际费
        public String needNum;//需要人数
        public String cTime;//创建时间	Datetime
        /**
         * The key here is spelled groupAddress, while RespZpList, RespZpapplydetails and
         * RespZpdetilsV2 use groupAddres. Code copying between them must use each class's own
         * spelling.
         */
        public String groupAddress;//加盟商地址	String
        public String groupName;//一级加盟商名字
        public String tuitionFee;//培训费
        public String bmNum;//报名保证金等于0则不需要支付
    }

}
