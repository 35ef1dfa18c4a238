/*
 * Holds one insurance order as a mutable, serializable bean: insurer, proposal and policy numbers
 * for the bi and ci parts with their premiums and tax, applicant, insured, owner and addressee
 * details, payment data and status flags. It nests a Carinfo for the vehicle plus lists of
 * SpAgreementInfo and Coverage entries. Every accessor is a plain read or assignment; nothing is
 * validated, derived or defaulted, so every field stays null until set.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the derived one changes with any field edit and stops older
 * serialized orders from being read. Java serialization also walks carInfo and both lists, so
 * their contents must be serializable too.
 */
public class OrderListResult  implements Serializable {
     /**
      * Apart from carInfo, spagreeInfo and coverageInfo, fields have package access, so any class
      * in this package can read or overwrite them directly without going through the setters.
      */
     String  insurerCode ;
     String  insurerPicurl ;
     String  policyNo ;
     /**
      * Hbflag, Payflag, CBFlag and State start with a capital letter, while their accessors are
      * getHbflag, getPayflag, getCBFlag and getState. Tools that bind by field see the capitalized
      * names, but JavaBeans introspection derives the properties hbflag, payflag, CBFlag and state
      * from the accessors.
      */
     String  Hbflag ;
     String  Payflag ;
     String  CBFlag ;
     String  State ;
     /**
      * Proposal and policy numbers are held separately for the bi and ci parts alongside the
      * single policyNo; none is derived from another.
      */
     String  biProposalNo ;
     String  ciProposalNo ;
     String  biPolicyNo ;
     String  ciPolicyNo ;
     /**
      * Premiums, carship tax, payMoney and integral are strings with no sum or conversion here, so
      * consumers must parse them and cope with null.
      */
     String  biPremium ;
     String  ciPremium ;
     String  carshipTax ;
     String  applicantName ;
     String  applicantIdNo ;
     String  applicantMobile ;
     /**
      * The addressee fields and the separate cityName, addrProvinceName and addrCityName fields
      * are independent; setting one group never fills in the other.
      */
     String  addresseeDetails ;
     String  addresseeCounty ;
     String  addresseeCity ;
     String  addresseeProvince ;
     String  createdate ;
     String  errormsg ;
     String  duration ;

     /**
      * biDate/ciDate and biBeginDate/ciBeginDate are distinct fields with no link between them,
      * each holding whatever date text was assigned.
      */
     String  biDate ;
     String  ciDate ;
     String  insurername ;
     String  flowid ;
     String  payLink ;
     String  cityName ;
     String  policyEmail ;
     String  addrProvinceName ;
     String  biBeginDate ;
     String  ciBeginDate ;
     String  addrCityName ;
     String  payMoney ;
     /**
      * ordertype, flowid, payLink and errormsg are opaque strings; nothing here interprets them or
      * ties them to State or the flags.
      */
     String  ordertype ;
     String  addresseeName ;
     String  addresseeMobile ;
     String  thpBizID ;

     /**
      * The nested car, special agreement and coverage data are private, unlike the other fields,
      * and hold the references passed to their setters; a null list means none was set, not an
      * empty one.
      */
     private Carinfo carInfo ;
     private List<SpAgreementInfo> spagreeInfo;
     private List<Coverage>coverageInfo;
     /**
      * Identifiers and contacts for the insured and the owner sit beside the applicant fields with
      * no copying between them, so filling one party never fills another.
      */
     String  bizID ;

     String  channelCode ;

     String  insuredID ;

     String  insuredMobile ;

     String  insuredName ;

     String  ownerID ;

     String  ownerMobile ;

     String  ownerName ;

     String  integral;
     public String getAddresseeMobile() {
          return addresseeMobile;
     }

     public void setAddresseeMobile(String addresseeMobile) {
          this.addresseeMobile = addresseeMobile;
     }

     public String getAddrCityName() {
          return addrCityName;
     }

     public void setAddrCityName(String addrCityName) {
          this.addrCityName = addrCityName;
     }


     public String getAddresseeName() {
          return addresseeName;
     }

     public void setAddresseeName(String addresseeName) {
          this.addresseeName = addresseeName;
     }

     public String getThpBizID() {
          return thpBizID;
     }

     public void setThpBizID(String thpBizID) {
          this.thpBizID = thpBizID;
     }

     public String getBizID() {
          return bizID;
     }

     public void setBizID(String bizID) {
          this.bizID = bizID;
     }

     public String getChannelCode() {
          return channelCode;
     }

     public void setChannelCode(String channelCode) {
          this.channelCode = channelCode;
     }


     public List<SpAgreementInfo> getSpagreeInfo() {
          return spagreeInfo;
     }

     /**
      * Stores the caller's list itself, so later changes to that list, or to the one
      * getSpagreeInfo returns, show up in this order.
      */
     public void setSpagreeInfo(List<SpAgreementInfo> spagreeInfo) {
          this.spagreeInfo = spagreeInfo;
     }

     /**
      * Returns the live list, not a copy, so adding to it changes this order's coverage directly.
      */
     public List<Coverage> getCoverageInfo() {
          return coverageInfo;
     }

     public void setCoverageInfo(List<Coverage> coverageInfo) {
          this.coverageInfo = coverageInfo;
     }

     public String getBiBeginDate() {
          return biBeginDate;
     }

     public void setBiBeginDate(String biBeginDate) {
          this.biBeginDate = biBeginDate;
     }

     public String getCiBeginDate() {
          return ciBeginDate;
     }

     public void setCiBeginDate(String ciBeginDate) {
          this.ciBeginDate = ciBeginDate;
     }


     public String getInsuredID() {
          return insuredID;
     }

     public void setInsuredID(String insuredID) {
          this.insuredID = insuredID;
     }

     public String getInsuredMobile() {
          return insuredMobile;
     }

     public void setInsuredMobile(String insuredMobile) {
          this.insuredMobile = insuredMobile;
     }

     public String getInsuredName() {
          return insuredName;
     }

     public void setInsuredName(String insuredName) {
          this.insuredName = insuredName;
     }

     public String getOwnerID() {
          return ownerID;
     }

     public void setOwnerID(String ownerID) {
          this.ownerID = ownerID;
     }

     public String getOwnerMobile() {
          return ownerMobile;
     }

     public void setOwnerMobile(String ownerMobile) {
          this.ownerMobile = ownerMobile;
     }

     public String getOwnerName() {
          return ownerName;
     }

     public void setOwnerName(String ownerName) {
          this.ownerName = ownerName;
     }



     public String getInsurerCode() {
          return insurerCode;
     }

     public void setInsurerCode(String insurerCode) {
          this.insurerCode = insurerCode;
     }

     public String getInsurerPicurl() {
          return insurerPicurl;
     }

     public void setInsurerPicurl(String insurerPicurl) {
          this.insurerPicurl = insurerPicurl;
     }

     public String getPolicyNo() {
          return policyNo;
     }

     public void setPolicyNo(String policyNo) {
          this.policyNo = policyNo;
     }

     public String getHbflag() {
          return Hbflag;
     }

     /**
      * The parameter differs from the field Hbflag only in case, so the bare assignment reaches
      * the field; the same holds in setPayflag and setState. Renaming the parameter to match the
      * field exactly would turn this into a self-assignment, and the value would be lost.
      */
     public void setHbflag(String hbflag) {
          Hbflag = hbflag;
     }

     public String getPayflag() {
          return Payflag;
     }

     public void setPayflag(String payflag) {
          Payflag = payflag;
     }

     public String getCBFlag() {
          return CBFlag;
     }

     /**
      * Here the parameter has the field's exact name, so the this qualifier is what makes the
      * assignment reach the field.
      */
     public void setCBFlag(String CBFlag) {
          this.CBFlag = CBFlag;
     }

     public String getState() {
          return State;
     }

     public void setState(String state) {
          State = state;
     }

     public String getBiProposalNo() {
          return biProposalNo;
     }

     public void setBiProposalNo(String biProposalNo) {
          this.biProposalNo = biProposalNo;
     }

     public String getCiProposalNo() {
          return ciProposalNo;
     }

     public void setCiProposalNo(String ciProposalNo) {
          this.ciProposalNo = ciProposalNo;
     }

     public String getBiPolicyNo() {
          return biPolicyNo;
     }

     public void setBiPolicyNo(String biPolicyNo) {
          this.biPolicyNo = biPolicyNo;
     }

     public String getCiPolicyNo() {
          return ciPolicyNo;
     }

     public void setCiPolicyNo(String ciPolicyNo) {
          this.ciPolicyNo = ciPolicyNo;
     }

     public String getBiPremium() {
          return biPremium;
     }

     public void setBiPremium(String biPremium) {
          this.biPremium = biPremium;
     }


     public String getIntegral() {
          return integral;
     }

     public void setIntegral(String integral) {
          this.integral = integral;
     }


     public String getCiPremium() {
          return ciPremium;
     }

     public void setCiPremium(String ciPremium) {
          this.ciPremium = ciPremium;
     }

     public String getCarshipTax() {
          return carshipTax;
     }

     public void setCarshipTax(String carshipTax) {
          this.carshipTax = carshipTax;
     }

     public String getApplicantName() {
          return applicantName;
     }

     public void setApplicantName(String applicantName) {
          this.applicantName = applicantName;
     }

     public String getApplicantIdNo() {
          return applicantIdNo;
     }

     public void setApplicantIdNo(String applicantIdNo) {
          this.applicantIdNo = applicantIdNo;
     }

     public String getApplicantMobile() {
          return applicantMobile;
     }

     public void setApplicantMobile(String applicantMobile) {
          this.applicantMobile = applicantMobile;
     }

     public String getAddresseeDetails() {
          return addresseeDetails;
     }

     public void setAddresseeDetails(String addresseeDetails) {
          this.addresseeDetails = addresseeDetails;
     }

     public String getAddresseeCounty() {
          return addresseeCounty;
     }

     public void setAddresseeCounty(String addresseeCounty) {
          this.addresseeCounty = addresseeCounty;
     }

     public String getAddresseeCity() {
          return addresseeCity;
     }

     public void setAddresseeCity(String addresseeCity) {
          this.addresseeCity = addresseeCity;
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



     /**
      * Returns the shared Carinfo instance, so edits made through it change the vehicle inside
      * this order.
      */
     public Carinfo getCarInfo() {
          return carInfo;
     }

     public void setCarInfo(Carinfo carInfo) {
          this.carInfo = carInfo;
     }

     public String getOrdertype() {
          return ordertype;
     }

     public void setOrdertype(String ordertype) {
          this.ordertype = ordertype;
     }

     public String getPayMoney() {
          return payMoney;
     }

     public void setPayMoney(String payMoney) {
          this.payMoney = payMoney;
     }


     public String getCreatedate() {
          return createdate;
     }

     public void setCreatedate(String createdate) {
          this.createdate = createdate;
     }

     public String getErrormsg() {
          return errormsg;
     }

     public void setErrormsg(String errormsg) {
          this.errormsg = errormsg;
     }

     public String getDuration() {
          return duration;
     }

     public void setDuration(String duration) {
          this.duration = duration;
     }

     public String getCityName() {
          return cityName;
     }

     public void setCityName(String cityName) {
          this.cityName = cityName;
     }

     public String getBiDate() {
          return biDate;
     }

     public void setBiDate(String biDate) {
          this.biDate = biDate;
     }

     public String getCiDate() {
          return ciDate;
     }

     public void setCiDate(String ciDate) {
          this.ciDate = ciDate;
     }

     public String getInsurername() {
          return insurername;
     }

     public void setInsurername(String insurername) {
          this.insurername = insurername;
     }

     public String getFlowid() {
          return flowid;
     }

     public void setFlowid(String flowid) {
          this.flowid = flowid;
     }

     public String getPayLink() {
          return payLink;
     }

     public void setPayLink(String payLink) {
          this.payLink = payLink;
     }

     public String getAddrProvinceName() {
          return addrProvinceName;
     }

     public void setAddrProvinceName(String addrProvinceName) {
          this.addrProvinceName = addrProvinceName;
     }

}
