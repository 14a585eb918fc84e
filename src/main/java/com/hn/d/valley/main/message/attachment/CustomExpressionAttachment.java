/*
 * Carries a CustomExpressionMsg as a type-9 attachment, either parsed from JSON with Json.from or
 * passed in directly. toJson serializes the whole message with Json.to, while toString builds a
 * smaller JSONObject from four of its fields. newInstance re-wraps the same message in a dice or
 * poker subclass so callers can tell those kinds apart by class, since all three classes share
 * type 9.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

import org.json.JSONObject;

public class CustomExpressionAttachment extends CustomAttachment {
    private CustomExpressionMsg expressionMsg;

    public CustomExpressionAttachment(String json) {
        super(9);
        expressionMsg = Json.from(json, CustomExpressionMsg.class);
    }

    public CustomExpressionAttachment(CustomExpressionMsg expressionMsg) {
        super(9);
        this.expressionMsg = expressionMsg;

    }

    public String getEx() {
        return expressionMsg.getExtend();
    }

    @Override
    public String toString() {
        // Any exception is caught and leads to an empty string, including a NullPointerException
        // when expressionMsg is null or a JSONException thrown by put.
        try {
            JSONObject object = new JSONObject();
            object.put("msg", expressionMsg.getMsg());
            object.put("extend_type", expressionMsg.getExtend_type());
            object.put("type", expressionMsg.getType());
            object.put("extend", expressionMsg.getExtend());
            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public CustomExpressionMsg getExpressionMsg() {
        return expressionMsg;
    }

    public void setExpressionMsg(CustomExpressionMsg expressionMsg) {
        this.expressionMsg = expressionMsg;
    }

    /**
     * Returns a new dice or poker attachment when the message's type is 3 or 4; otherwise returns
     * this object unchanged.
     */
    public CustomExpressionAttachment newInstance() {
        if (expressionMsg.getType() == 3) {
            // The subclass receives the same expressionMsg reference through the constructor, so
            // both objects see later changes made to that message.
            return new DiceExpressionAttachment(expressionMsg);
        } else if (expressionMsg.getType() == 4) {
            return new PokerExpressionAttachment(expressionMsg);
        }
        return this;
    }

    public static class DiceExpressionAttachment extends CustomExpressionAttachment {

        public DiceExpressionAttachment(CustomExpressionMsg expressionMsg) {
            super(expressionMsg);
        }
    }

    public static class PokerExpressionAttachment extends CustomExpressionAttachment {
        public PokerExpressionAttachment(CustomExpressionMsg expressionMsg) {
            super(expressionMsg);
        }
    }

    @Override
    public String toJson(boolean send) {
        return Json.to(expressionMsg);
    }

}
