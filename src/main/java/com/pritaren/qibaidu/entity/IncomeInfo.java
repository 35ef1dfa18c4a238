/*
 * Holds income totals as strings, revenue, psnincome and teamincome, along with two row lists:
 * Personalpromotion entries in psnlist and TeamRecommendInfo entries in teamlist. The totals are
 * not derived from the lists here, and nothing checks that they match the rows.
 */
package com.pritaren.qibaidu.entity;

import java.util.List;

/**
 * REV-02 reply.
 */
public class IncomeInfo {
    private String revenue;
    private String psnincome;
    private String teamincome;
    /**
     * Neither list has a default, so each stays null until set.
     */
    private List<Personalpromotion> psnlist;
    private List<TeamRecommendInfo> teamlist;

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getPsnincome() {
        return psnincome;
    }

    public void setPsnincome(String psnincome) {
        this.psnincome = psnincome;
    }

    public String getTeamincome() {
        return teamincome;
    }

    public void setTeamincome(String teamincome) {
        this.teamincome = teamincome;
    }

    public List<Personalpromotion> getPsnlist() {
        return psnlist;
    }

    public void setPsnlist(List<Personalpromotion> psnlist) {
        this.psnlist = psnlist;
    }

    public List<TeamRecommendInfo> getTeamlist() {
        return teamlist;
    }

    public void setTeamlist(List<TeamRecommendInfo> teamlist) {
        this.teamlist = teamlist;
    }
}
