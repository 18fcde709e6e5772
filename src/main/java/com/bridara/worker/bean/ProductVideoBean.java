package com.bridara.worker.bean;

/**
 * 产品视频（旧格式）。工单详情页只声明了这个类型的空列表，视频数据实际按 ProductTeachBean 解析，
 * 所以这里没有字段。
 */
public class ProductVideoBean {
}
