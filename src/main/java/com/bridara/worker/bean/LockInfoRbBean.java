/*
 * Holds one selectable entry: an image resource id, a text and two flags, isSelect and isImg. The
 * only constructor sets all four together, and all of them stay mutable afterwards.
 */
package com.bridara.worker.bean;

public class LockInfoRbBean {

    private int imgResId;

    private String text;

    private boolean isSelect;

    private boolean isImg;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * There is no no-argument constructor, so every instance needs all four values at creation.
     */
    public LockInfoRbBean(int imgResId, String text, boolean isSelect, boolean isImg) {
        this.imgResId = imgResId;
        this.text = text;
        this.isSelect = isSelect;
        this.isImg = isImg;
    }

    public boolean isImg() {
        return isImg;
    }

    public void setImg(boolean img) {
        isImg = img;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
