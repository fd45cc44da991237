package com.evdeno.tyhj.Utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Plays the alarm (the system alarm sound, looped) or one recorded file. One sound at a time.
 */
public class MusicPlayer {
    private Context context;
    private MediaPlayer player;

    public MusicPlayer(Context context) {
        this.context = context;
    }

    /**
     * Starts the alarm: the default alarm sound, or the ringtone or notification sound when no
     * alarm sound is set, looped at alarm volume until stopPlayer.
     */
    public void playMicUri() {
        stopPlayer();
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        }
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        }
        if (uri == null) {
            LogUtils.error("MusicPlayer: no alarm sound");
            return;
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.setAudioStreamType(AudioManager.STREAM_ALARM);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            LogUtils.error("MusicPlayer: " + e);
            release();
        }
    }

    /**
     * Plays the audio file at path once. Returns whether playback started.
     */
    public boolean playMicFile(String path) {
        stopPlayer();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            return true;
        } catch (Exception e) {
            LogUtils.error("MusicPlayer: " + e);
            release();
            return false;
        }
    }

    /**
     * Stops whatever is playing; does nothing when nothing plays.
     */
    public void stopPlayer() {
        if (player != null) {
            try {
                if (player.isPlaying()) {
                    player.stop();
                }
            } catch (IllegalStateException e) {
                LogUtils.error("MusicPlayer: " + e);
            }
            release();
        }
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
