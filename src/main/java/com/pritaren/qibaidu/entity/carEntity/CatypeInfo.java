/*
 * Extends BaseInfo with a list of Carinfo vehicle entries, which is stored and returned by
 * reference without copying.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

public class CatypeInfo extends BaseInfo{

	List<Carinfo> cartypelist;

	public List<Carinfo> getCartypelist() {
		return cartypelist;
	}

	public void setCartypelist(List<Carinfo> cartypelist) {
		this.cartypelist = cartypelist;
	}
	
}
