/*
 * Holds one hotword string; being Serializable, it can be put in a Bundle or Intent.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

public class HotWordsInfo implements Serializable {
    private String hotword;

    public String getHotword() {
        return hotword;
    }

    public void setHotword(String hotword) {
        this.hotword = hotword;
    }
}
