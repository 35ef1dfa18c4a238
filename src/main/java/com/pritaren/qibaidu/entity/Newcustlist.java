package com.pritaren.qibaidu.entity;

import java.io.Serializable;

/**
 * New-customer entry of CustomsInfo; no member is read.
 */
public class Newcustlist implements Serializable {
}
