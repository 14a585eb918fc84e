/*
 * Serializable attachment contract whose implementations render themselves as JSON.
 */
package com.bl.agent.entity;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean flag);
}
