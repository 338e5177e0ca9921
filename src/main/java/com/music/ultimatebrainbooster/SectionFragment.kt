/*
 * Shows the sections from UtilFunctions.sections in a grid through a MainPageAdapter. Tapping a
 * cell opens SongSelectorActivity with the tapped Section as the "Section" extra. onViewCreated
 * builds the adapter over the shared sectionList and wires the click listener. Only then does it
 * call init to fill that list and notify the adapter.
 */
package com.music.ultimatebrainbooster

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView

/**
 * A simple [Fragment] subclass.
 * Use the [SectionFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SectionFragment : Fragment() {
    var sectionList = ArrayList<Section>()
    lateinit var adapter : MainPageAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_section, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list object handed over here is the one init later refills in place, so it is never
        // reassigned.
        adapter = MainPageAdapter(context!!, sectionList)
        getView()!!.findViewById<GridView>(R.id.gridview).setAdapter(adapter)
        getView()!!.findViewById<GridView>(R.id.gridview).onItemClickListener = object: AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, l: Long) {
                val intent = Intent(context, SongSelectorActivity::class.java)
                intent.putExtra("Section", sectionList[i])
                startActivity(intent)
            }

        }
        // This call must come after the adapter is assigned, because init calls
        // notifyDataSetChanged on the lateinit adapter.
        init()
    }

    private fun init() {
        // Replaces the list's rows, as this runs on every onViewCreated.
        sectionList.clear()
        sectionList.addAll(UtilFunctions.sections)
        adapter.notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            SectionFragment()
    }
}
