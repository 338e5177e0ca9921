/*
 * Shows activity_main and puts SectionFragment into its container on first launch only; after
 * recreation the restored fragment is kept, so no duplicate is added.
 */
package com.music.ultimatebrainbooster

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, SectionFragment.newInstance()).commit()
        }
    }
}
