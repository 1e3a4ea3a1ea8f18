/*
 * Models the job detail response as nested wrappers: the BaseResponse subclass holds data, and
 * data holds the detail fields. groupImagesList nests one level further, as a values list whose
 * entries each wrap a GroupImages record. Every nested class implements Serializable, because Java
 * serialization requires this of each object in the tree it writes, for example into an Intent
 * extra. Amounts, counts and times stay strings; gzType alone is an int, so unset fields keep null
 * or 0.
 */
package com.quavero.model.response;

import java.io.Serializable;
import java.util.List;

public class RespZpdetilsV2 implements Serializable {

    public NameValuePairs nameValuePairs;

    public static final class NameValuePairs extends BaseResponse implements Serializable {
        public Data data;
    }

    public static final class Data implements Serializable {
        public NameValuePairs2 nameValuePairs;
    }

    public static final class NameValuePairs2 implements Serializable {
        public String id; //任务ID
        public String groupId; //任务加盟商ID？？？
        public String zwId; //职位ID？？？
        public String groupName; //项目名称
        public String zwName; //职位名称
        public String type; //任务类型
        public String zxflDes; //子行类分描述
        public String province;//省份名字
        public String city;//城市名字
        public String area;//区域名字
        public String groupImage; //项目Logo
        public String groupDes;//项目描述
        public String zy; //专业
        public String postDes; //职责描述
        public String msgDes; //任务需求描述 要求描述
        /**
         * Reached as groupImagesList.values.get(i).nameValuePairs; values keeps null when the
         * response does not fill it in.
         */
        public NameValuePairs3 groupImagesList; //6张项目图片
        public String groupUrl;//加盟商分享链接
        public String orderUrl;//接单规则分享链接
        public String xl;//学历
        public String year;//工作年限
        public String moneyMin;//最小工资
        public String moneyMax;//最大工资
        public String moneyUnit;//工资单位 全部都返回1 即月工资
        public String moneyZerohour;//工时工资
        public String jjMoney;//交际费
        public String tuitionFee;//培训费
        public String needNum;//需要人数
        public String bmNum;//已报名多少名
        public int gzType; // 工种类型 1：普通工种；2：特殊工种
        public String hyId;//行业细分ID
        public String hyName;//行业细分名称
        public String endTime;//报名截止日期
        public String sysUser;// 客服的明星信息
        public String status;//当前任务状态
        public String cTime;

    }

    public static final class NameValuePairs3 implements Serializable {
        public List<Values> values;
    }

    public static final class Values implements Serializable {
        public GroupImages nameValuePairs;
    }

    /**
     * Each image row carries only ids and a creation time.
     */
    public static final class GroupImages implements Serializable {
        public String id;
        public String groupId;
        public String imageId;
        public String cTime;

    }
}
