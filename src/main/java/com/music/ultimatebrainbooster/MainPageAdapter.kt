/*
 * Backs the section grid, where each row shows a section's name, description and Picasso-loaded
 * image. After the image arrives, Palette works out a vibrant colour in the background and applies
 * it to the same row's description. Row data comes only from the sections list, indexed by
 * position and sized by getCount.
 */
package com.music.ultimatebrainbooster

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v7.graphics.Palette
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/**
 * The sections list is held by reference, not copied, so rows added to the caller's list show up
 * after notifyDataSetChanged().
 */
class MainPageAdapter(private val mContext: Context, private var sections: ArrayList<Section>): BaseAdapter() {
    class ViewHolder {
        lateinit var imageView: ImageView
        lateinit var sectionTitle: TextView
        lateinit var description: TextView
    }
    /**
     * Fetched once at construction from the given context and used for every row.
     */
    val inflater: LayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Always returns null, so callers must index their own list by position, as SectionFragment
     * does with sectionList[i].
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        // The grid asks for exactly this many rows, so every position passed to getView is a valid
        // index into sections.
        return sections.size
    }

    /**
     * A new row is inflated on every call and convertView is never reused; the suppression covers
     * this.
     */
    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Because each call builds its own row, the callbacks below capture this row's views and
        // can never tint a row that was reused for another section.
        val view = inflater.inflate(R.layout.section_single_item, null)
        val sectionTitle = view.findViewById<TextView>(R.id.tvSectionName)
        sectionTitle.text = sections[position].name
        val iv = view.findViewById<ImageView>(R.id.ivSection)
        // Once the image is loaded, tint the description with the image's vibrant colour
        Picasso.get().load(sections[position].imageURL).into(iv, object: Callback{
            override fun onSuccess() {
                // The cast holds because Picasso has just set a bitmap on iv when onSuccess runs.
                val drawable = (iv.drawable as BitmapDrawable)
                // generate works in the background and calls onGenerated back on the main thread,
                // so the colour lands after getView has returned.
                Palette.from(drawable.bitmap).generate(object: Palette.PaletteAsyncListener{
                    override fun onGenerated(palette: Palette?) {
                        // vibrantSwatch can be null, and then the description keeps its default
                        // colour.
                        palette!!.vibrantSwatch?.let {
                            view.findViewById<TextView>(R.id.tvDes)
                                .setTextColor(it.rgb)
                        }
                    }
                })
            }
            // On failure the image stays empty and the text colour is left unchanged.
            override fun onError(e: java.lang.Exception?) {
            }

        })
        val description = view.findViewById<TextView>(R.id.tvDes)
        description.text = sections[position].description

        return view
    }



}
