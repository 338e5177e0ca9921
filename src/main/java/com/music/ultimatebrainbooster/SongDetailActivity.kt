/*
 * Shows one music from the intent's list and starts SongService, which plays from PlayerConstants,
 * not from this intent.
 */
package com.music.ultimatebrainbooster

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso

class SongDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_detail)
        @Suppress("UNCHECKED_CAST")
        val musics = intent.getSerializableExtra("Musics") as ArrayList<Music>
        // Current indexes Musics: Current 1 over the Focus list picks Beta Drive. A missing
        // Current gives 0, and an index past the end throws.
        val music = musics[intent.getIntExtra("Current", 0)]
        findViewById<TextView>(R.id.tvMusicName).text = music.name
        findViewById<TextView>(R.id.tvSectionName).text = music.getSectionName()
        Picasso.get().load(music.imageURL).into(findViewById<ImageView>(R.id.ivMusicImage))
        startService(Intent(this, SongService::class.java))
    }
}
