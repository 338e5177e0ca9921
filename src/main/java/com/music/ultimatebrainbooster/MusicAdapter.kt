/*
 * Binds a list of Music items to RecyclerView rows inflated from music_single_item, showing each
 * name and a rounded-corner image. Tapping a row's play view copies the whole list into
 * PlayerConstants' shared song list and points SONG_NUMBER at that row. It then sets SONG_CHANGED,
 * stops SongService if it is running, and opens SongDetailActivity with the position and the list
 * as extras.
 */
package com.music.ultimatebrainbooster

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

class MusicAdapter(val items : ArrayList<Music>, val context: Context) : RecyclerView.Adapter<ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.music_single_item, parent, false)

        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvMusicName.text = items[position].name
        val transformation = RoundedCornersTransformation(15, 5)
        Picasso.get().load(items[position].imageURL).transform(transformation).into(holder.ivMusic)

        holder.ivPlay.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // Clearing before adding replaces any earlier queue instead of appending to it, so
                // SONG_NUMBER indexes into exactly this adapter's items.
                PlayerConstants.SONGS_LIST.clear()
                PlayerConstants.SONGS_LIST.addAll(items)

                PlayerConstants.SONG_NUMBER = position
                PlayerConstants.SONG_CHANGED = true

                if (UtilFunctions.isServiceRunning(SongService::class.java.name, context)) {
                    context.stopService(Intent(context, SongService::class.java))
                }
                val intent = Intent(context, SongDetailActivity::class.java)
                intent.putExtra("Current", position)
                intent.putExtra("Musics", items)
                context.startActivity(intent)
            }

        })

    }
}
