/*
 * FAQ list entry mapped by Gson. lineId is an int, so a missing key reads as 0 and that 0 is what
 * gets passed to the detail page.
 */
package com.bridara.worker.bean;

/**
 * 常见问题列表项：标题与问题线 id（lineId 作为 int 传给问题详情页）。
 */
public class ProblemListBean {
    private int lineId;
    private String problemTitle;

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }
}
