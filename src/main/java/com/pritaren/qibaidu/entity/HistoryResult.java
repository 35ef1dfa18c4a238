/*
 * Pairs a text with a millisecond timestamp taken when the object is built. Both constructors
 * stamp the current time, and setCreateTime can overwrite it.
 */
package com.pritaren.qibaidu.entity;

import java.util.Date;

/**
 * 搜索历史记录
 */

public class HistoryResult {
    String historyNane;
    private long createTime;

    public HistoryResult(String historyNane) {
        this.historyNane =historyNane;
        createTime = new Date().getTime();
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public HistoryResult() {
        createTime = new Date().getTime();
    }

    public String getHistoryNane() {
        return historyNane;
    }

    public void setHistoryNane(String historyNane) {
        this.historyNane = historyNane;
    }

    /**
     * Orders by creation time, earliest first: 1000 against 2000 gives -1, and 2000 against 1000
     * gives 1. It never returns 0, so equal times give -1.
     */
    public int compareTo(HistoryResult obj) {

        HistoryResult u = (HistoryResult) obj;

        return this.getCreateTime() <= u.getCreateTime() ? -1 : 1;
    }
}
