/*
 * Holds a page of chat history as a list of entries, each giving the sender name, call type,
 * message text and a numeric update time; every field can only be read through a getter.
 */
package com.bridara.worker.module.socket.bean;

import java.util.List;

public class HistoryChatDataBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String calltype;
        private String message;
        private long updatetime;
        private String username;

        public String getMessage() {
            return message;
        }

        public String getCalltype() {
            return calltype;
        }

        public String getUsername() {
            return username;
        }

        public long getUpdatetime() {
            return updatetime;
        }
    }
}
