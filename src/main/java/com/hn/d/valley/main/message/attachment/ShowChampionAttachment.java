/*
 * Wraps a ShowChampionMsg as a type 22 attachment. It can only be built by parsing JSON text, and
 * toJson writes back whatever object the setter last installed.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class ShowChampionAttachment extends CustomAttachment {

    private ShowChampionMsg championMsg;

    public ShowChampionAttachment(String data) {
        super(22);
        championMsg = Json.from(data, ShowChampionMsg.class);
    }

    public ShowChampionMsg getChampionMsg() {
        return championMsg;
    }

    public void setChampionMsg(ShowChampionMsg championMsg) {
        this.championMsg = championMsg;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(championMsg);
    }
}
