/*
 * Holds the status, msg and pagecount fields that replies share; types such as ProductSearchInfo
 * extend it to add their own data, and being Serializable it can be put in a Bundle or Intent.
 */
package com.pritaren.qibaidu.base;

import java.io.Serializable;

/**
 * 接口返回的公共字段
 */
public class BaseInfo implements Serializable {

    //0成功 1失败
    private String status;
    private String msg;
    //总页数
    private int pagecount;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }
}
