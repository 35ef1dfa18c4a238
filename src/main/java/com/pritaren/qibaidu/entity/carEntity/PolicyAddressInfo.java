/*
 * Holds one delivery address record as a serializable bean. It covers the addressee's name, mobile
 * and details, province, city and county values, an email, and delete and default flags. It is
 * built either empty or from all twelve values at once.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

/**
 * 地址
 */

public class PolicyAddressInfo  implements Serializable{
    /**
     * The fields are public as well as having getters and setters, so code can change them
     * directly and bypass the setters, which add no checks anyway.
     */
    public String addressid;
    /**
     * provinceName and cityName live beside addresseeProvince and addresseeCity as separate
     * fields, and nothing keeps them consistent.
     */
    public String provinceName;
    public String addresseeCounty;
    public String cityName;
    public String addresseeCity;
    /**
     * isDelete and isDefault are strings, not booleans, with getters named getIsDelete and
     * getIsDefault; they carry whatever text was set.
     */
    public String isDelete;
    public String isDefault;
    public String addresseeName;
    public String addresseeMobile;
    public String addresseeDetails;
    public String addresseeProvince;
    public String policyEmail;

    /**
     * Needed explicitly because declaring the full constructor removes the implicit default one;
     * it leaves every field null for later filling through setters or direct access.
     */
    public PolicyAddressInfo() {
    }

    /**
     * All twelve parameters are strings, so passing them in the wrong order still compiles and
     * silently stores values in the wrong fields; keep call sites in exactly this order.
     */
    public PolicyAddressInfo(String addressid, String provinceName, String addresseeCounty, String cityName, String addresseeCity, String isDelete, String isDefault, String addresseeName, String addresseeMobile, String addresseeDetails, String addresseeProvince, String policyEmail) {
        this.addressid = addressid;
        this.provinceName = provinceName;
        this.addresseeCounty = addresseeCounty;
        this.cityName = cityName;
        this.addresseeCity = addresseeCity;
        this.isDelete = isDelete;
        this.isDefault = isDefault;
        this.addresseeName = addresseeName;
        this.addresseeMobile = addresseeMobile;
        this.addresseeDetails = addresseeDetails;
        this.addresseeProvince = addresseeProvince;
        this.policyEmail = policyEmail;
    }

    public String getAddressid() {
        return addressid;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAddresseeCounty() {
        return addresseeCounty;
    }

    public void setAddresseeCounty(String addresseeCounty) {
        this.addresseeCounty = addresseeCounty;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAddresseeCity() {
        return addresseeCity;
    }

    public void setAddresseeCity(String addresseeCity) {
        this.addresseeCity = addresseeCity;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getAddresseeMobile() {
        return addresseeMobile;
    }

    public void setAddresseeMobile(String addresseeMobile) {
        this.addresseeMobile = addresseeMobile;
    }

    public String getAddresseeDetails() {
        return addresseeDetails;
    }

    public void setAddresseeDetails(String addresseeDetails) {
        this.addresseeDetails = addresseeDetails;
    }

    public String getAddresseeProvince() {
        return addresseeProvince;
    }

    public void setAddresseeProvince(String addresseeProvince) {
        this.addresseeProvince = addresseeProvince;
    }

    public String getPolicyEmail() {
        return policyEmail;
    }

    public void setPolicyEmail(String policyEmail) {
        this.policyEmail = policyEmail;
    }
}
