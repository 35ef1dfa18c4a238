/*
 * Top-level holder for a list of CarTypeDetailsInfo entries, stored and returned by reference with
 * no copying.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.util.List;

/**
 * 车型详情类
 */
public class CarTypeDetails {
    List<CarTypeDetailsInfo> carinfo;

    public List<CarTypeDetailsInfo> getCarinfo() {
        return carinfo;
    }

    public void setCarinfo(List<CarTypeDetailsInfo> carinfo) {
        this.carinfo = carinfo;
    }
}
