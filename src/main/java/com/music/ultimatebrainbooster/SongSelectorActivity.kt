/*
 * Shows the musics of one Section received through the launching Intent under the "Section" extra.
 * The section's name and image fill the header, and its musics fill a vertical RecyclerView
 * through MusicAdapter. onCreate reads the section first because the image load, the name text and
 * init() all depend on it. The list slides up from the bottom of the screen, and the back button
 * finishes the activity.
 */
package com.music.ultimatebrainbooster

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.graphics.Palette
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.transition.Slide
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import android.support.v7.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_song_selector.*

class SongSelectorActivity : AppCompatActivity() {

    // Set from the Intent in onCreate before the header or the list reads it; reading it earlier
    // throws UninitializedPropertyAccessException.
    lateinit var section: Section
    private var musicList: ArrayList<Music> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_song_selector)
        setSupportActionBar(toolbar)
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // If the "Section" extra is missing or holds another type, this cast throws and onCreate
        // stops here.
        section = intent?.extras?.get("Section") as Section
        rvMusics.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager = LinearLayoutManager(applicationContext)
        rvMusics.layoutManager = linearLayoutManager
        rvMusics.itemAnimator = DefaultItemAnimator()
        rvMusics.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The adapter is handed musicList, the same list that init() appends to at the end of
        // onCreate.
        rvMusics.adapter = MusicAdapter(musicList, this)
        back.setOnClickListener {
            finish()
        }
        animation()
        val radius = 5
        val margin = 5
        val rounded: RoundedCornersTransformation = RoundedCornersTransformation(
            radius,
            margin
        )
        Picasso.get()
            .load(section.imageURL)
            .into(ivSection, object : com.squareup.picasso.Callback {
                override fun onSuccess() {
                    // This assumes the drawable Picasso put into ivSection is a BitmapDrawable;
                    // any other drawable type makes this cast throw.
                    val bitmap = ivSection.drawable as BitmapDrawable
                    // Extracts the image palette; the vibrant swatch is looked up but not applied
                    Palette.from(bitmap.bitmap).generate { palette ->
                        val vibrant = palette!!.vibrantSwatch
                        if (vibrant != null) {
                        }
                    }

                }

                override fun onError(e: Exception?) {

                }
            })
        tvSectionName.text = section.name
        init()
    }

    // This appends rather than replaces, so each call adds the section's musics to the list again.
    private fun init() {
        musicList.addAll(UtilFunctions.getMusics(section))
    }

    // Slides the music list up from below the screen
    private fun animation() {
        if (rvMusics != null) {
            val cloudReveal = Slide(Gravity.BOTTOM)
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Starts the list one screen height below its place, for example 1920 px on a 1920 px
            // tall display; translationYBy(-1920) below brings it back to 0 over 1.5 s after a 0.1
            // s delay.
            rvMusics.translationY = (displayMetrics.heightPixels).toFloat()
            window.enterTransition = cloudReveal
            rvMusics.animate()
                .setInterpolator(DecelerateInterpolator())
                .setDuration(1500)
                .setStartDelay(100)
                .translationYBy(-(displayMetrics.heightPixels).toFloat())
                .start()
        }
    }

    override fun onResume() {
        // This runs on every resume, which also follows onCreate on the first start.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_out)
        super.onResume()
    }
}
