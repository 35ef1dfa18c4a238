/*
 * Holds one vehicle's descriptive and pricing data as a mutable, serializable bean. This covers
 * identity numbers, model and brand codes and names, registration and transfer dates, several
 * price figures, and configuration such as gearbox, engine and seats. Every field is private and
 * reached only through its plain getter and setter, with no validation, parsing or derived values.
 * OrderListResult embeds one instance as its car, and CatypeInfo carries a list of them.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives the stream identifier from the
 * class shape; adding, removing or retyping any field makes instances serialized before the change
 * fail to deserialize.
 */
public class Carinfo implements Serializable{
	private String familyName;
	private String remark;//特殊车型备注
	private String standardName;
	/**
	 * All dates are kept as raw strings and never parsed here, so their format is whatever the
	 * producer supplied; registerDate, transDate and firstRegisterDate are independent fields, and
	 * setting one never updates another.
	 */
	private String registerDate;
	private String purchasePriceTax;
	private String transDate;
	private String isTrans;
	private String vehicleFgwCode;
	private String vehicleFgwName;
	/**
	 * The price figures nnewCarPrice, purchasePrice, price and purchasePriceTax are separate
	 * strings with no arithmetic between them; changing one leaves the others as they were, and
	 * any numeric use must parse them and handle null or non-numeric text.
	 */
	private String nnewCarPrice;
	private String purchasePrice;
	private String price;
	private String responseNo;
	private String modelCode;
	private String isok;//判断车型是否有报价
	/**
	 * The only primitive field: it starts at 0 rather than null, so from this value alone an unset
	 * instance cannot be told apart from one explicitly set to 0.
	 */
	private int itemSelect;
	private String licenseNo;
	private String frameNo;
	private String engineNo;
	private String firstRegisterDate;
	private String importFlag;//进口车
	private String parentVehName;
	private String brandCode;
	private String brandName;
	private String gearboxType;
	private String engineDesc;
	private String seat;
	/**
	 * Accessors just read or replace the field reference; since String is immutable no copies are
	 * needed, and null passes through unchanged.
	 */
	public String getResponseNo() {
		return responseNo;
	}
	public void setResponseNo(String responseNo) {
		this.responseNo = responseNo;
	}
	public String getModelCode() {
		return modelCode;
	}
	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getRegisterDate() {
		return registerDate;
	}
	public void setRegisterDate(String registerDate) {
		this.registerDate = registerDate;
	}
	public String getIsok() {
		return isok;
	}
	public void setIsok(String isok) {
		this.isok = isok;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}
	public String getIsTrans() {
		return isTrans;
	}
	public void setIsTrans(String isTrans) {
		this.isTrans = isTrans;
	}
	public int getItemSelect() {
		return itemSelect;
	}
	public void setItemSelect(int itemSelect) {
		this.itemSelect = itemSelect;
	}
	public String getLicenseNo() {
		return licenseNo;
	}
	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}
	public String getFrameNo() {
		return frameNo;
	}
	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}
	public String getEngineNo() {
		return engineNo;
	}
	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}
	public String getFirstRegisterDate() {
		return firstRegisterDate;
	}
	public void setFirstRegisterDate(String firstRegisterDate) {
		this.firstRegisterDate = firstRegisterDate;
	}
	public String getVehicleFgwCode() {
		return vehicleFgwCode;
	}
	public void setVehicleFgwCode(String vehicleFgwCode) {
		this.vehicleFgwCode = vehicleFgwCode;
	}
	public String getVehicleFgwName() {
		return vehicleFgwName;
	}
	public void setVehicleFgwName(String vehicleFgwName) {
		this.vehicleFgwName = vehicleFgwName;
	}
	public String getParentVehName() {
		return parentVehName;
	}
	public void setParentVehName(String parentVehName) {
		this.parentVehName = parentVehName;
	}
	public String getBrandCode() {
		return brandCode;
	}
	public void setBrandCode(String brandCode) {
		this.brandCode = brandCode;
	}
	public String getBrandName() {
		return brandName;
	}
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}
	public String getEngineDesc() {
		return engineDesc;
	}
	public void setEngineDesc(String engineDesc) {
		this.engineDesc = engineDesc;
	}
	public String getFamilyName() {
		return familyName;
	}
	public void setFamilyName(String familyName) {
		this.familyName = familyName;
	}
	public String getGearboxType() {
		return gearboxType;
	}
	public void setGearboxType(String gearboxType) {
		this.gearboxType = gearboxType;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getPurchasePriceTax() {
		return purchasePriceTax;
	}
	public void setPurchasePriceTax(String purchasePriceTax) {
		this.purchasePriceTax = purchasePriceTax;
	}
	public String getNnewCarPrice() {
		return nnewCarPrice;
	}
	public void setNnewCarPrice(String nnewCarPrice) {
		this.nnewCarPrice = nnewCarPrice;
	}
	public String getImportFlag() {
		return importFlag;
	}
	public void setImportFlag(String importFlag) {
		this.importFlag = importFlag;
	}
	public String getPurchasePrice() {
		return purchasePrice;
	}
	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}
	public String getSeat() {
		return seat;
	}
	public void setSeat(String seat) {
		this.seat = seat;
	}
	public String getStandardName() {
		return standardName;
	}
	public void setStandardName(String standardName) {
		this.standardName = standardName;
	}

}
