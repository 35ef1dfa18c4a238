package com.pritaren.qibaidu.entity;

/**
 * HP-02 reply: the home activity picture, with the same fields as a splash picture.
 */
public class HomeActivityInfo extends Advertisement {
}
