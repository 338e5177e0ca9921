/*
 * Mutable globals without locking; they outlive activities and keep their values for the whole
 * process.
 */
package com.music.ultimatebrainbooster

/**
 * The play queue shared by MusicAdapter, which fills it, and SongService, which plays from it.
 */
object PlayerConstants {
    val SONGS_LIST = ArrayList<Music>()
    var SONG_NUMBER = 0
    var SONG_CHANGED = false
}
