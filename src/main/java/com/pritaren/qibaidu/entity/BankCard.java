/*
 * Plain holder of four bank card strings, bankname, bankaddress, bankaccount and cardnumber, each
 * with a getter and setter and no checks. It is not Serializable, so it cannot be put in an Intent
 * as it stands.
 */
package com.pritaren.qibaidu.entity;

/**
 * PSN-04 reply.
 */
public class BankCard {
    private String bankname;
    private String bankaddress;
    private String bankaccount;
    /**
     * Kept as a string, so leading zeros and long digit runs stay as given.
     */
    private String cardnumber;

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankaddress() {
        return bankaddress;
    }

    public void setBankaddress(String bankaddress) {
        this.bankaddress = bankaddress;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }
}
