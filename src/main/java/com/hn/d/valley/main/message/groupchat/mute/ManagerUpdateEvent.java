/*
 * An event carrying an int type code, where 1 means add a manager and 2 means remove one.
 */
package com.hn.d.valley.main.message.groupchat.mute;

public class ManagerUpdateEvent {

    private int type; // 1 添加管理，2 移除管理

    public ManagerUpdateEvent(int type) {
        this.type = type;
    }

    /**
     * For any code other than 1 or 2, both checks return false.
     */
    public boolean isAddManager() {
        return type == 1;
    }

    public boolean isRemoveManager() {
        return type == 2;
    }
}
