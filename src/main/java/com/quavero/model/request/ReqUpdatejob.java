/*
 * Carries every field of a person's record plus the account token and userId in one object, filled
 * by position through the constructor in the same order as the field declarations. images holds
 * one Images per picture, each with only an imgUrl.
 */
package com.quavero.model.request;

import java.util.List;

/** JSON body of user/updatejob; field names are the JSON keys. */
public class ReqUpdatejob {
    public String id, name, sex, nationId, idCard, phone, des, qq, wechat, email, xl, school, byTime, address, skill, exe, resume;
    public List<Images> images;
    public String upType;
    public String token;
    public String userId;

    /**
     * Takes 20 strings and one list by position, so swapping two neighbouring arguments still
     * compiles and sends the wrong values.
     */
    public ReqUpdatejob(String id, String name, String sex, String nationId, String idCard, String phone, String des,
                        String qq, String wechat, String email, String xl, String school, String byTime, String address,
                        String skill, String exe, String resume, List<Images> images, String upType, String token, String userId) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.nationId = nationId;
        this.idCard = idCard;
        this.phone = phone;
        this.des = des;
        this.qq = qq;
        this.wechat = wechat;
        this.email = email;
        this.xl = xl;
        this.school = school;
        this.byTime = byTime;
        this.address = address;
        this.skill = skill;
        this.exe = exe;
        this.resume = resume;
        this.images = images;
        this.upType = upType;
        this.token = token;
        this.userId = userId;
    }

    public static class Images {
        public String imgUrl;

        public Images(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
