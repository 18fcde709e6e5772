/*
 * Holds one popular problem: its title for display and its numeric lineId. lineId is a primitive
 * int, so a missing value reads as 0 rather than null.
 */
package com.bridara.worker.bean;

/**
 * 热门问题条目（problemDetailApi/queryProblemTitleOrderByDesc）。
 */
public class CommonProblemsBean {
    private String problemTitle;
    // 问题 id，ProblemDetailsAc 用 getIntExtra("lineId") 读取
    private int lineId;

    public CommonProblemsBean() {
    }

    public String getProblemTitle() {
        return problemTitle;
    }

    public void setProblemTitle(String problemTitle) {
        this.problemTitle = problemTitle;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
}
