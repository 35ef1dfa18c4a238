/*
 * Holds one model's standard name and gearbox type as strings, set and read through plain
 * accessors with no checks.
 */
package com.pritaren.qibaidu.entity.carEntity;

public class CarTypeDetailsResult {
    String standardName;//车型
    String gearboxType;//变速箱类型

    public String getGearboxType() {
        return gearboxType;
    }

    public void setGearboxType(String gearboxType) {
        this.gearboxType = gearboxType;
    }

    public String getStandardName() {
        return standardName;
    }

    public void setStandardName(String standardName) {
        this.standardName = standardName;
    }
}
