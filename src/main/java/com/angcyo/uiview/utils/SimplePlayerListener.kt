/*
 * Gives every RPlayer.OnPlayerListener callback an empty body, so a subclass overrides only the
 * playback events it actually needs.
 */
package com.angcyo.uiview.utils

abstract class SimplePlayerListener : RPlayer.OnPlayerListener {

    override fun onPlayStateChange(playUrl: String, from: Int, to: Int) {
    }

    override fun onPlayProgress(progress: Int, duration: Int) {
    }

    override fun onPlayError(what: Int, extra: Int) {
    }

    override fun onPreparedCompletion(duration: Int) {
    }

    override fun onPlayCompletion(duration: Int) {
    }
}
