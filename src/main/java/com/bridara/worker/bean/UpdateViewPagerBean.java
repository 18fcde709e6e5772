/*
 * Holds a Fraction string and an int num, set through the two-argument constructor or the setters;
 * the no-argument constructor leaves Fraction null and num 0.
 */
package com.bridara.worker.bean;

public class UpdateViewPagerBean {
    public UpdateViewPagerBean() {
    }

    public UpdateViewPagerBean(String fraction, int num) {
        Fraction = fraction;
        this.num = num;
    }

    private String Fraction;

    public String getFraction() {
        return Fraction;
    }

    public void setFraction(String fraction) {
        Fraction = fraction;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    private int num;
}
