/*
 * Holds one installation video as three strings (playable URL, display name and cover image), set
 * by the constructor or setters without checks.
 */
package com.bridara.worker.bean;

/**
 * 安装教学视频。
 */
public class InstallVideoBean {
    private String videoUrl;
    private String videoName;
    // 封面图，目前都为空
    private String videoImg;

    public InstallVideoBean() {
    }

    /**
     * The argument order is URL, name, image; all three are Strings, so a swapped call still
     * compiles.
     */
    public InstallVideoBean(String videoUrl, String videoName, String videoImg) {
        this.videoUrl = videoUrl;
        this.videoName = videoName;
        this.videoImg = videoImg;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }
}
