/*
 * Declares no members of its own; all its state comes from BaseInfo.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

public class CarOrderDetailsInfo extends BaseInfo {
}
