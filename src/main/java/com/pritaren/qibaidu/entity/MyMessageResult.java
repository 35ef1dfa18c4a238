/*
 * Holds one message row as the strings msgid, msgtitle, msgkind and desurl; being Serializable, a
 * message can be put in an Intent.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * One message; msgkind "1" information, "2" notice.
 */
public class MyMessageResult implements Serializable {
    private String msgid;
    private String msgtitle;
    /**
     * A string code, so "1" and "2" are compared as text; other values are not rejected here.
     */
    private String msgkind;
    private String desurl;

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public String getMsgkind() {
        return msgkind;
    }

    public void setMsgkind(String msgkind) {
        this.msgkind = msgkind;
    }

    public String getDesurl() {
        return desurl;
    }

    public void setDesurl(String desurl) {
        this.desurl = desurl;
    }
}
