/*
 * Holds a SystemPush as a type 3 attachment and maps its template type to a subclass. A caller
 * reads getSubType, which returns tpl_type, and passes it to newInstance. That wraps the same
 * SystemPush in SingleTextSPAttachment, TextAndPictureSPAttachment or MultiPictureSPAttachment,
 * each still type 3 and adding nothing but its class.
 */
package com.hn.d.valley.main.message.attachment;

import com.angcyo.uiview.utils.Json;

public class SystemPushAttachment extends CustomAttachment {
    private SystemPush systemPush;

    public SystemPushAttachment(String data) {
        super(3);

        systemPush = Json.from(data, SystemPush.class);
    }

    public SystemPushAttachment(SystemPush systemPush) {
        super(3);
        this.systemPush = systemPush;
    }

    public SystemPush getSystemPush() {
        return systemPush;
    }

    @Override
    public String toJson(boolean b) {
        return Json.to(systemPush);
    }

    public String getSubType() {
        return systemPush.getTpl_type();
    }

    /**
     * Switching on a String throws NullPointerException when type is null. Any value other than
     * "1", "2" or "3" returns null, so callers must check the result.
     */
    public SystemPushAttachment newInstance(String type) {
        switch (type) {
            case "1":
                return new SingleTextSPAttachment(systemPush);
            case "2":
                return new TextAndPictureSPAttachment(systemPush);
            case "3":
                return new MultiPictureSPAttachment(systemPush);
        }
        return null;
    }

    public static class SingleTextSPAttachment extends SystemPushAttachment {
        public SingleTextSPAttachment(SystemPush systemPush) {
            super(systemPush);
        }
    }

    public static class TextAndPictureSPAttachment extends SystemPushAttachment {
        public TextAndPictureSPAttachment(SystemPush systemPush) {
            super(systemPush);
        }
    }

    public static class MultiPictureSPAttachment extends SystemPushAttachment {
        public MultiPictureSPAttachment(SystemPush systemPush) {
            super(systemPush);
        }
    }
}
