/*
 * Holds a single name string with a getter and setter.
 */
package com.pritaren.qibaidu.entity.carEntity;

public class CarTypeItemInfo {

    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
