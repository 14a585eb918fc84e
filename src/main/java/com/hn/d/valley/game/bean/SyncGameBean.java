/*
 * Subtype of MessageTypeDataBean.DataBean that adds no fields or methods; all of its data is
 * inherited.
 */
package com.hn.d.valley.game.bean;

public class SyncGameBean extends MessageTypeDataBean.DataBean {
}
