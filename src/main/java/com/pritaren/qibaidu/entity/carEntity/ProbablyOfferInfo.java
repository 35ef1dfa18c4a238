/*
 * Holds one insurer's quote as a serializable bean with plain accessors and no calculations. It
 * carries bi and ci premiums, carship tax, a total fee, integral, fee rate, start dates and the
 * list of Coverage items.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;
import java.util.List;

public class ProbablyOfferInfo implements Serializable {
     private String insurerCode;
     private String biPremium;
     private String ciPremium;
     private String carshipTax;
     /**
      * sumFee is stored as given and is not computed from biPremium, ciPremium and carshipTax. A
      * caller that changes a component must also update the total itself if the two are to agree.
      */
     private String sumFee;
     private String integral;
     private String biBeginDate;
     private String ciBeginDate;
     /**
      * feerate and all amounts are unparsed strings, so their format and precision are set by
      * whoever fills them.
      */
     private String feerate;
     /**
      * Kept by reference: the list passed to setCoverageList is the one later returned, and null
      * means unset.
      */
     private List<Coverage> coverageList;

     public String getFeerate() {
          return feerate;
     }

     public void setFeerate(String feerate) {
          this.feerate = feerate;
     }

     public String getIntegral() {
          return integral;
     }

     public void setIntegral(String integral) {
          this.integral = integral;
     }

     public String getInsurerCode() {
          return insurerCode;
     }

     public void setInsurerCode(String insurerCode) {
          this.insurerCode = insurerCode;
     }

     public String getBiPremium() {
          return biPremium;
     }

     public void setBiPremium(String biPremium) {
          this.biPremium = biPremium;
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

     public String getSumFee() {
          return sumFee;
     }

     public void setSumFee(String sumFee) {
          this.sumFee = sumFee;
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

     public List<Coverage> getCoverageList() {
          return coverageList;
     }

     public void setCoverageList(List<Coverage> coverageList) {
          this.coverageList = coverageList;
     }
}
