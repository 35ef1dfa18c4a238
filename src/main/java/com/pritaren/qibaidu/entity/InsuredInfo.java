/*
 * Holds one insured person's name; being Serializable, it can be put in a Bundle.
 */
package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * 被保人
 */
public class InsuredInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
