/*
 * Declares three constants with no fields or methods of their own.
 */
package com.bridara.worker.module.socket;

/**
 * 在线客服
 */
public enum MsgServiceType {

    PALN_DATE, AFTER_SALE, TECHNIQUE
}
