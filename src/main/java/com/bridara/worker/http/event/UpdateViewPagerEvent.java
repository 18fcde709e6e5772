/*
 * Holds the score as text rather than a number, so receivers must parse it; the no-argument form
 * leaves it null.
 */
package com.bridara.worker.http.event;

/**
 * 答题页答完一题后发出，fraction 为这道题得到的分数（整数文本，答错为 "0"），
 * QuestionActivity 收到后累计分数并翻到下一题。
 */
public class UpdateViewPagerEvent extends HttpEvent {

    private String fraction;

    public UpdateViewPagerEvent() {
    }

    public UpdateViewPagerEvent(String fraction) {
        this.fraction = fraction;
    }

    public String getFraction() {
        return fraction;
    }

    public void setFraction(String fraction) {
        this.fraction = fraction;
    }
}
