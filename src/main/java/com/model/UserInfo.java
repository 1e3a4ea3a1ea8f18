package com.model;

/** The logged-in account, as user/login returns it. sex: 1 男, 2 女; isVerify: 1 verified, 2 under review. */
public class UserInfo {
    public String id;
    public String userName;
    public int sex;
    public String nationId;
    public String idCard;
    public String phone;
    public int isVerify;
    public String token;
}
