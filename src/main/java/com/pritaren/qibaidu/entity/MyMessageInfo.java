/*
 * BaseInfo subtype wrapping a list of MyMessageResult items. The setter keeps the caller's list
 * rather than a copy.
 */
package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

/**
 * 我的信息实体类
 */

public class MyMessageInfo extends BaseInfo {
    List<MyMessageResult> msglist;

    public List<MyMessageResult> getMsglist() {
        return msglist;
    }

    public void setMsglist(List<MyMessageResult> msglist) {
        this.msglist = msglist;
    }
}
