package com.hn.d.valley.game.activity;

/**
 * A kind of game to publish: id, type (0 red packet rain, 1 quiz) and its name.
 */
public class QaTypeBean {

    private int id;
    private int type;
    private String type_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
