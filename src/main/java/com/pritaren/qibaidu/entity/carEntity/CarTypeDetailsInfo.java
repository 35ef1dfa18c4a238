/*
 * Pairs a new-car price string with a list of CarTypeDetailsResult entries; the price is not
 * checked against the list, and the list is shared, not copied.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.util.List;

public class CarTypeDetailsInfo {
    String newCarPrice;
    List<CarTypeDetailsResult> carinfolist;

    public String getNewCarPrice() {
        return newCarPrice;
    }

    public void setNewCarPrice(String newCarPrice) {
        this.newCarPrice = newCarPrice;
    }

    public List<CarTypeDetailsResult> getCarinfolist() {
        return carinfolist;
    }

    public void setCarinfolist(List<CarTypeDetailsResult> carinfolist) {
        this.carinfolist = carinfolist;
    }
}
