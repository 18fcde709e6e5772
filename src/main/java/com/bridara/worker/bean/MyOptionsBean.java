/*
 * Holds one entry of a personal options menu: an int id, an icon resource and a title.
 */
package com.bridara.worker.bean;

/**
 * “我的”页面的功能入口。
 */
public class MyOptionsBean {
    private int id;
    // 图标资源
    private int imgRes;
    private String title;

    public MyOptionsBean() {
    }

    /**
     * Takes id, image resource and title in that order; the two leading ints can be swapped
     * without a compile error.
     */
    public MyOptionsBean(int id, int imgRes, String title) {
        this.id = id;
        this.imgRes = imgRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
