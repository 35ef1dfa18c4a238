/*
 * Holds a status and a message as private fields and declares no accessors.
 */
package com.pritaren.qibaidu.entity;

public class CompanyInfo {
     private String status;
    private String msg;
}
