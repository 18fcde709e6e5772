/*
 * Holds an index, a JSON string and a technician number together.
 */
package com.bridara.worker.fragment;

public class MyEvent {
    int index;
    String json;
    int technician;

    public MyEvent(int index,String json, int technician) {
        this.index=index;
        this.json = json;
        this.technician = technician;
    }
}
