/*
 * Serializable holder for one insurer entry: three fields that come with the data and four set on
 * the client, all strings with no checks. money and feerate need parsing before any arithmetic.
 * The two colour fields hold whatever text the caller stores.
 */
package com.pritaren.qibaidu.entity.carEntity;

import java.io.Serializable;

/**
 * Insurer; money, feerate, rightColor and leftColor are client-side quote state.
 */
public class InsurercompInfo implements Serializable {
    private String insurerCode;
    private String insurerName;
    private String insurerPic;
    private String money;
    private String feerate;
    private String rightColor;
    private String leftColor;

    public String getInsurerCode() {
        return insurerCode;
    }

    public void setInsurerCode(String insurerCode) {
        this.insurerCode = insurerCode;
    }

    public String getInsurerName() {
        return insurerName;
    }

    public void setInsurerName(String insurerName) {
        this.insurerName = insurerName;
    }

    public String getInsurerPic() {
        return insurerPic;
    }

    public void setInsurerPic(String insurerPic) {
        this.insurerPic = insurerPic;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Null until this setter runs, so an entry read before it is set reports no money at all
     * rather than zero.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getFeerate() {
        return feerate;
    }

    public void setFeerate(String feerate) {
        this.feerate = feerate;
    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public String getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }
}
