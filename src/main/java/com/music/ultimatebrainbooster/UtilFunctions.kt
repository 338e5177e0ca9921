/*
 * Fixed catalog: each music belongs to the section whose id equals its section field. Also tells
 * whether a service class is running.
 */
package com.music.ultimatebrainbooster

import android.app.ActivityManager
import android.content.Context

object UtilFunctions {
    val sections = listOf(
        Section(1, "Focus", "Steady tones for deep concentration", R.drawable.focus),
        Section(2, "Relax", "Slow tones to unwind after work", R.drawable.relax)
    )

    private val musics = listOf(
        Music(1, "Alpha Waves", R.drawable.alpha, R.raw.alpha, 1),
        Music(2, "Beta Drive", R.drawable.beta, R.raw.beta, 1),
        Music(3, "Theta Calm", R.drawable.theta, R.raw.theta, 2),
        Music(4, "Delta Sleep", R.drawable.delta, R.raw.delta, 2)
    )

    fun getMusics(section: Section): ArrayList<Music> {
        // Returns a new list on each call, in catalog order; for example, Focus (id 1) gives Alpha
        // Waves, Beta Drive.
        return ArrayList(musics.filter { it.section == section.id })
    }

    fun getSection(id: Int): Section {
        // first throws NoSuchElementException for an unknown id.
        return sections.first { it.id == id }
    }

    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceName: String, context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // serviceName must be the fully qualified class name, as SongService::class.java.name
        // gives.
        return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceName }
    }
}
