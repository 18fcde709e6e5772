/*
 * Holds one top-up option for a list: the recharge amount and the given amount as strings, plus
 * whether the option is selected.
 */
package com.bridara.worker.bean;

public class TopUpMoneyBean {
    public TopUpMoneyBean() {
    }

    /**
     * Stores the amounts as given, without parsing, so a non-numeric string is kept unchanged; the
     * no-argument constructor leaves them null and is_select false.
     */
    public TopUpMoneyBean(String recharge_amount, String given_the_amount, boolean is_select) {
        this.recharge_amount = recharge_amount;
        this.given_the_amount = given_the_amount;
        this.is_select = is_select;
    }

    private boolean is_select;

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }

    private String recharge_amount;
    private String given_the_amount;

    public String getRecharge_amount() {
        return recharge_amount;
    }

    public void setRecharge_amount(String recharge_amount) {
        this.recharge_amount = recharge_amount;
    }

    public String getGiven_the_amount() {
        return given_the_amount;
    }

    public void setGiven_the_amount(String given_the_amount) {
        this.given_the_amount = given_the_amount;
    }
}
