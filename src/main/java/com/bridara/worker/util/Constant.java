/*
 * Holds a shared formatter that gives numbers two fixed decimals.
 */
package com.bridara.worker.util;

import java.text.DecimalFormat;

/**
 * 常用变量，不变的数据统一放在这里
 *
 */
public class Constant {

    public static final DecimalFormat df = new DecimalFormat("######0.00");

}
