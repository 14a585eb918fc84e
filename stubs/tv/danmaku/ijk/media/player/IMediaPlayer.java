/*
 * Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), which is native and not
 * runnable here: a media player as the listeners see it (IjkVideoView plays with
 * android.media.MediaPlayer).
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer iMediaPlayer);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer iMediaPlayer);
    }

    interface OnErrorListener {
        /**
         * @return true 表示已经处理
         */
        boolean onError(IMediaPlayer iMediaPlayer, int what, int extra);
    }
}
