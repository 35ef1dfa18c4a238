package com.pritaren.qibaidu.entity;

import com.pritaren.qibaidu.base.BaseInfo;

/**
 * 添加或取消收藏返回的参数
 */

public class FavAadCancelInfo extends BaseInfo{
}
