/*
 * Holds the outcome of one request as strings: status and message, flow id, proposal and policy
 * numbers, start dates, a pay link, a sync flag and a result value. Nothing is parsed or checked,
 * so callers decide success from status or result themselves, and any field may be null if never
 * set.
 */
package com.pritaren.qibaidu.entity.carEntity;

public class Carin04ResultInfo {
    private String policyNo;
    private String status;
    private String msg;
    private String flowid;
    /**
     * The bi and ci fields come in pairs and each is stored on its own; filling one does not fill
     * the other.
     */
    private String biProposalNo;
    private String ciProposalNo;
    private String biBeginDate;
    private String ciBeginDate;
    /**
     * The pay link is a plain string with no URL check.
     */
    private String payLink;
    /**
     * Flag kept as text; its values are not defined here.
     */
    private String synchFlag;
    private String result;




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

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getFlowid() {
        return flowid;
    }

    public void setFlowid(String flowid) {
        this.flowid = flowid;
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

    public String getPayLink() {
        return payLink;
    }

    public void setPayLink(String payLink) {
        this.payLink = payLink;
    }

    public String getSynchFlag() {
        return synchFlag;
    }

    public void setSynchFlag(String synchFlag) {
        this.synchFlag = synchFlag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
