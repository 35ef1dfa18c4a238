/*
 * Wraps a piclist of Advertisement entries; the list stays null until set.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * SYS-04 reply: splash advertisement pictures.
 */
public class SplashInfo {
    private List<Advertisement> piclist;

    public List<Advertisement> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<Advertisement> piclist) {
        this.piclist = piclist;
    }
}
