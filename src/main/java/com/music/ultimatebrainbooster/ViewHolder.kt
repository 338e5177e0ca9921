/*
 * Holds one music row's name text and its two image views, looked up by id once when the holder is
 * created so binding can reuse them.
 */
package com.music.ultimatebrainbooster

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvMusicName = view.findViewById<TextView>(R.id.tvMusicName)
    val ivMusic = view.findViewById<ImageView>(R.id.ivMusicImage)
    val ivPlay = view.findViewById<ImageView>(R.id.ivPlay)
}
