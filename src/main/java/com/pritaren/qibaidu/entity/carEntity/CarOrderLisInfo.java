/*
 * Serializable wrapper for a list of OrderListResult entries on BaseInfo; the list reference is
 * shared with callers, not copied.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

public class CarOrderLisInfo extends BaseInfo implements Serializable{

    List<OrderListResult> orderlist;

    public List<OrderListResult> getOrderlist() {
        return orderlist;
    }

    public void setOrderlist(List<OrderListResult> orderlist) {
        this.orderlist = orderlist;
    }
}
