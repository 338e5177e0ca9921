/*
 * A started, unbound service that keeps a single MediaPlayer and swaps it only when SONG_CHANGED
 * is set, so repeated starts leave the current song playing.
 */
package com.music.ultimatebrainbooster

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

/**
 * Plays PlayerConstants.SONGS_LIST[SONG_NUMBER] when started after a new song was chosen.
 */
class SongService : Service() {
    var player: MediaPlayer? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (PlayerConstants.SONG_CHANGED) {
            // Cleared first, so later starts keep the current player, such as the one
            // SongDetailActivity makes in every onCreate.
            PlayerConstants.SONG_CHANGED = false
            player?.release()
            player = MediaPlayer.create(this, PlayerConstants.SONGS_LIST[PlayerConstants.SONG_NUMBER].audioURL)
            player?.start()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        player?.release()
        super.onDestroy()
    }
}
