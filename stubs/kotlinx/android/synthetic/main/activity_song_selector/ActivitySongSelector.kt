// Stand-in for the view accessors that the kotlin-android-extensions compiler plugin generated
// from activity_song_selector.xml; that plugin cannot run with the Kotlin used here.
// Each property looks its view up by id, as the generated code did.
package kotlinx.android.synthetic.main.activity_song_selector

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.music.ultimatebrainbooster.R

/**
 * Every read calls findViewById anew; the plugin's generated code cached views per Activity.
 */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.back: Button get() = findViewById(R.id.back)
val Activity.ivSection: ImageView get() = findViewById(R.id.ivSection)
val Activity.tvSectionName: TextView get() = findViewById(R.id.tvSectionName)
val Activity.rvMusics: RecyclerView get() = findViewById(R.id.rvMusics)
