/*
 * Serializable holder pairing a notice text with its link, set and read through plain accessors
 * with no checks.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class NoticeInfo implements Serializable{
    String notice;//通知
    String noticeurl;//通知链接

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getNoticeurl() {
        return noticeurl;
    }

    public void setNoticeurl(String noticeurl) {
        this.noticeurl = noticeurl;
    }
}
