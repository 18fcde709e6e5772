/*
 * Declares MyTeamBean as an empty class with no fields or methods.
 */
package com.bridara.worker.bean;

public class MyTeamBean {
}
