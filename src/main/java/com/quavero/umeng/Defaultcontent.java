/*
 * Holds share defaults (link, text, title and image address) as public static non-final fields, so
 * any code can read or replace them at run time.
 */
package com.quavero.umeng;

public class Defaultcontent {
    /**
     * 默认的链接地址
     */
    public static String url = "http://www.share-portal.example/sshtest/shareIndex.jsp";
    /**
     * 分享标题
     */
    public static String text = "学聘有家，一键搞定，还有平台奖励送不停";
    /**
     * 社交网站标题
     */
    public static String title = "学聘有家";
    /**
     * 分享图片地址
     */
    public static String imageurl = "http://203.0.113.10:8083/ican/fileUp/downLoad?fileName=app_logo.png";


}
