/*
 * Holds one person's profile as ten strings: name, mobile, idcardcode, mail, address, username,
 * grade, regdate, personcode and invitername, each with a getter and setter. Values are stored as
 * received, and none is parsed, trimmed or checked, so a field that is never set stays null. The
 * address field is named mail rather than email, unlike CustomerInfo and MemberBase, so it must
 * match the reply's key exactly.
 */
package com.pritaren.qibaidu.entity;

/**
 * PSN-02 reply, fields at the top level.
 */
public class PersonInfo {
    private String name;
    private String mobile;
    private String idcardcode;
    private String mail;
    private String address;
    private String username;
    /**
     * Plain text; no ordering or numeric meaning is applied here.
     */
    private String grade;
    /**
     * A plain string, not a date, so sorting or comparing needs parsing first.
     */
    private String regdate;
    private String personcode;
    private String invitername;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcardcode() {
        return idcardcode;
    }

    public void setIdcardcode(String idcardcode) {
        this.idcardcode = idcardcode;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getPersoncode() {
        return personcode;
    }

    public void setPersoncode(String personcode) {
        this.personcode = personcode;
    }

    public String getInvitername() {
        return invitername;
    }

    public void setInvitername(String invitername) {
        this.invitername = invitername;
    }
}
