/*
 * Holds one search match as three strings, prodname, h5path and prodkey, each with a getter and
 * setter.
 */
package com.pritaren.qibaidu.entity;

/**
 * SCH-02 match; the key is h5path, without underscore.
 */
public class KeyWord {
    private String prodname;
    private String h5path;
    /**
     * A separate field from h5path; h5path is the one that identifies the match.
     */
    private String prodkey;

    public String getProdname() {
        return prodname;
    }

    public void setProdname(String prodname) {
        this.prodname = prodname;
    }

    public String getH5path() {
        return h5path;
    }

    public void setH5path(String h5path) {
        this.h5path = h5path;
    }

    public String getProdkey() {
        return prodkey;
    }

    public void setProdkey(String prodkey) {
        this.prodkey = prodkey;
    }
}
