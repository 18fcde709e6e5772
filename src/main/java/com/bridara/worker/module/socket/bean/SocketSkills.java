/*
 * Declares a type mapped by LiteOrm to the socket_skills table that has no columns.
 */
package com.bridara.worker.module.socket.bean;

import com.litesuits.orm.db.annotation.Table;

@Table("socket_skills")
public class SocketSkills {
}
