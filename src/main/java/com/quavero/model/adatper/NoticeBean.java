/*
 * Plain holder of a notice's text, time and id, filled once by the constructor.
 */
package com.quavero.model.adatper;

/** One home notice line. */
public class NoticeBean {
    public String msg;
    public String cTime;
    public String id;

    public NoticeBean(String msg, String cTime, String id) {
        this.msg = msg;
        this.cTime = cTime;
        this.id = id;
    }
}
