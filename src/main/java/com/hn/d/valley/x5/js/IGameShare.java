/*
 * Gives access to share data and reports a share's outcome.
 */
package com.hn.d.valley.x5.js;

public interface IGameShare {
    GameShareBean getGameShareBean();

    void onShareOk();

    void onShareCancel();
}
