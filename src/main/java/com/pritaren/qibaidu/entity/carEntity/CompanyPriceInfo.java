/*
 * Mutable reply holder built on BaseInfo. It groups three lists, of Carinfo, Coverage and
 * InsurercompInfo, with the strings type, responseNo and flowid. Every field stays null until its
 * setter runs, so a reader must allow for a null list as well as an empty one.
 */
package com.pritaren.qibaidu.entity.carEntity;

import com.pritaren.qibaidu.base.BaseInfo;

import java.util.List;

/**
 * carin-01 reply.
 */
public class CompanyPriceInfo extends BaseInfo {
    private String type;
    private List<Carinfo> carinfoList;
    private List<Coverage> coverageList;
    private List<InsurercompInfo> insurercompList;
    private String responseNo;
    private String flowid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Carinfo> getCarinfoList() {
        return carinfoList;
    }

    /**
     * Stores the caller's list reference and not a copy, so later changes to that list show
     * through getCarinfoList; the other two list setters work the same way.
     */
    public void setCarinfoList(List<Carinfo> carinfoList) {
        this.carinfoList = carinfoList;
    }

    public List<Coverage> getCoverageList() {
        return coverageList;
    }

    public void setCoverageList(List<Coverage> coverageList) {
        this.coverageList = coverageList;
    }

    public List<InsurercompInfo> getInsurercompList() {
        return insurercompList;
    }

    public void setInsurercompList(List<InsurercompInfo> insurercompList) {
        this.insurercompList = insurercompList;
    }

    public String getResponseNo() {
        return responseNo;
    }

    public void setResponseNo(String responseNo) {
        this.responseNo = responseNo;
    }

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
    }
}
