/*
 * Extends HttpEvent with an int homerefresh_type that the only constructor requires. The action,
 * code and message are never set here.
 */
package com.bridara.worker.http.event;

public class HomeRefreshEvent extends HttpEvent {

    private int  homerefresh_type;


    public HomeRefreshEvent(int homerefresh_type) {
        this.homerefresh_type = homerefresh_type;
    }

    public int getHomerefresh_type() {
        return homerefresh_type;
    }

    public void setHomerefresh_type(int homerefresh_type) {
        this.homerefresh_type = homerefresh_type;
    }
}
