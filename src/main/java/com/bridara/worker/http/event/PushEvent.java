/*
 * Extends HttpEvent with a private string that only its constructor sets.
 */
package com.bridara.worker.http.event;

public class PushEvent extends HttpEvent {
    private String data;

    public PushEvent() {

    }

    public PushEvent(String data) {
        this.data = data;
    }
}
