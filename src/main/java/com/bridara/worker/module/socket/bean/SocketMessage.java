/*
 * Maps one chat history record to the socket_history_msg table through LiteOrm annotations, one
 * column per field, so messages can be stored and read back locally.
 */
package com.bridara.worker.module.socket.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;

@Table("socket_history_msg")
public class SocketMessage {

    @Column("mSendType")
    private int mSendType;

    @Column("mMessageType")
    private String mMessageType;

    @Column("mMessage")
    private String mMessage;

    @Column("mUsername")
    private String mUsername;

    @Column("mDate")
    private String mDate;

    @Column("mMsgSkillId")
    private String mMsgSkillId;

    /**
     * Leaves every field at its default: 0 for the send type and null for each string.
     */
    public SocketMessage() {
    }

    /**
     * Copies all six values as given, with no checks, so a null argument stays null in the record.
     */
    public SocketMessage(int sendType, String messageType, String message, String username, String date, String msgSkillId) {
        mSendType = sendType;
        mMessageType = messageType;
        mMessage = message;
        mUsername = username;
        mDate = date;
        mMsgSkillId = msgSkillId;
    }

    public int getmSendType() {
        return mSendType;
    }

    public String getmMessageType() {
        return mMessageType;
    }

    public String getmMessage() {
        return mMessage;
    }

    public String getmUsername() {
        return mUsername;
    }

    public String getmDate() {
        return mDate;
    }


}
