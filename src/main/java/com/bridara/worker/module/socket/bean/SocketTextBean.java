/*
 * Describes a text message: creation time, body, sender and message type, plus a nested channel
 * message with its own text and username, all read through getters.
 */
package com.bridara.worker.module.socket.bean;

public class SocketTextBean {

    private String createtime;
    private String message;
    private String fromUser;
    private String messageType;
    private ChannelMessageBean channelMessage;

    public String getCreatetime() {
        return createtime;
    }

    public String getMessage() {
        return message;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getMessageType() {
        return messageType;
    }

    public ChannelMessageBean getChannelMessage() {
        return channelMessage;
    }

    /**
     * Holder for the nested channel message part; getChannelMessage returns null when that part
     * was never set.
     */
    public static class ChannelMessageBean {

        private String message;
        private String username;

        public String getMessage() {
            return message;
        }

        public String getUsername() {
            return username;
        }
    }
}
