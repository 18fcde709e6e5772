/*
 * Declares an empty photo item type with no fields or behaviour.
 */
package com.bridara.worker.bean;

/**
 * 旧版资料修改页（UpdatePerfectDataAc）的照片条目，该页只声明了列表，没有读写任何字段。
 */
public class ImgBean {
    public ImgBean() {
    }
}
