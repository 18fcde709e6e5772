package com.bridara.worker.bean;

/**
 * @class 保证金详情bean
 */

public class DepositDetailBean {

}
