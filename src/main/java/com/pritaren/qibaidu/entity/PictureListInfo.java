/*
 * Wraps a piclist of PictureInfo entries, the kind of list SendCardAdapter.addList copies into its
 * grid.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * CST-05 reply.
 */
public class PictureListInfo {
    private List<PictureInfo> piclist;

    public List<PictureInfo> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<PictureInfo> piclist) {
        this.piclist = piclist;
    }
}
