/*
 * Holds one special agreement entry, with code, name, content text and riskCode, as a serializable
 * bean; OrderListResult keeps a list of them.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

public class SpAgreementInfo implements Serializable{
     /**
      * Package-access fields, so classes in this package may set them without the setters.
      */
     String  spaCode ;
     String  spaName ;
     String  spaContent ;
     String  riskCode ;

     public String getSpaCode() {
          return spaCode;
     }

     public void setSpaCode(String spaCode) {
          this.spaCode = spaCode;
     }

     public String getSpaName() {
          return spaName;
     }

     public void setSpaName(String spaName) {
          this.spaName = spaName;
     }

     public String getSpaContent() {
          return spaContent;
     }

     public void setSpaContent(String spaContent) {
          this.spaContent = spaContent;
     }

     public String getRiskCode() {
          return riskCode;
     }

     public void setRiskCode(String riskCode) {
          this.riskCode = riskCode;
     }
}
