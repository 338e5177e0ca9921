/*
 * Robolectric tests walk the app screen by screen. Robolectric records started intents instead of
 * launching them, so each step builds the next activity or service from the intent the previous
 * one recorded. The helpers chain start, openSection, row and playSecondFocusMusic, and most tests
 * begin with one of them. PlayerConstants is a global object that the tests read and set but never
 * reset, so assertions on it follow the clicks that set it.
 */
package com.music.ultimatebrainbooster

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v7.app.ActionBar
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Before
    fun setUp() {
        // What Android does at app start: create the manifest's providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Gives every media source a 2000 ms duration and no preparation delay, so the shadow
        // MediaPlayer accepts the raw resource SongService loads.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Runs posted work such as MainActivity's fragment commit and Picasso callbacks; without
        // it the grid does not exist yet.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun openSection(position: Int): SongSelectorActivity {
        val grid = start(MainActivity::class.java).findViewById<GridView>(R.id.gridview)
        grid.performItemClick(grid.getChildAt(position), position, 0)
        // The item click only records an intent on MainActivity, so SongSelectorActivity is built
        // here from that intent.
        return start(SongSelectorActivity::class.java, shadowOf(grid.context as Activity).nextStartedActivity)
    }

    private fun row(selector: Activity, position: Int): ViewHolder {
        // Only rows already laid out have a holder; for any other row the cast of null fails.
        return selector.findViewById<RecyclerView>(R.id.rvMusics).findViewHolderForAdapterPosition(position) as ViewHolder
    }

    /** Taps the play button of the second row of the first section; returns the intent it starts. */
    private fun playSecondFocusMusic(): Intent {
        val selector = openSection(0)
        row(selector, 1).ivPlay.performClick()
        return shadowOf(selector).nextStartedActivity
    }

    @Test
    fun appStartsWithOneCellPerSection() {
        val main = start(MainActivity::class.java)
        val fragment = main.supportFragmentManager.findFragmentById(R.id.container)!!
        // Detaching and reattaching makes the fragment rebuild its view, so the assertions check a
        // regenerated grid. commitNow applies each step at once.
        main.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        main.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val grid = main.findViewById<GridView>(R.id.gridview)
        assertEquals(UtilFunctions.sections.size, grid.count)
        UtilFunctions.sections.forEachIndexed { i, section ->
            assertEquals(section.name, grid.getChildAt(i).findViewById<TextView>(R.id.tvSectionName).text.toString())
            assertEquals(section.description, grid.getChildAt(i).findViewById<TextView>(R.id.tvDes).text.toString())
        }
    }

    @Test
    fun tappingSectionListsItsMusicsAndBackCloses() {
        val selector = openSection(1)
        // The up arrow is shown when the DISPLAY_HOME_AS_UP bit is set in the action bar's
        // options.
        assertTrue(selector.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(shadowOf(selector).clickMenuItem(android.R.id.home)) // up leads to MainActivity
        assertEquals("Relax", selector.findViewById<TextView>(R.id.tvSectionName).text.toString())
        // Relax (id 2) holds Theta Calm and Delta Sleep, in catalog order.
        assertEquals(2, selector.findViewById<RecyclerView>(R.id.rvMusics).adapter!!.itemCount)
        assertEquals("Theta Calm", row(selector, 0).tvMusicName.text.toString())
        assertEquals("Delta Sleep", row(selector, 1).tvMusicName.text.toString())
        selector.findViewById<Button>(R.id.back).performClick()
        assertTrue(selector.isFinishing)
    }

    @Test
    fun catalogFindsMusicsAndSectionsById() {
        for (section in UtilFunctions.sections) {
            val musics = UtilFunctions.getMusics(section)
            // At least two per section, because playSecondFocusMusic taps the second row.
            assertTrue(musics.size >= 2)
            musics.forEach { assertEquals(section.name, it.getSectionName()) }
        }
    }

    @Test
    fun playButtonQueuesSectionStopsRunningServiceAndOpensDetail() {
        val selector = openSection(0)
        row(selector, 0).ivPlay.performClick()
        // No SongService is reported running yet, so the first tap stops nothing.
        assertNull(shadowOf(selector).nextStoppedService)
        assertEquals(0, shadowOf(selector).nextStartedActivity.getIntExtra("Current", -1))
        val manager = selector.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Makes ActivityManager report SongService as running, matched by its fully qualified
        // class name.
        shadowOf(manager).setServices(listOf(ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(selector, SongService::class.java)
        }))
        // Reset so the assertion below proves the second tap set the flag again.
        PlayerConstants.SONG_CHANGED = false
        row(selector, 1).ivPlay.performClick()
        // The whole section becomes the queue, with SONG_NUMBER pointing at the tapped row.
        assertEquals(listOf("Alpha Waves", "Beta Drive"), PlayerConstants.SONGS_LIST.map { it.name })
        assertEquals(1, PlayerConstants.SONG_NUMBER)
        assertTrue(PlayerConstants.SONG_CHANGED)
        assertEquals(SongService::class.java.name, shadowOf(selector).nextStoppedService.component!!.className)
        val intent = shadowOf(selector).nextStartedActivity
        assertEquals(SongDetailActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("Current", -1))
        assertEquals(2, (intent.getSerializableExtra("Musics") as List<*>).size)
    }

    @Test
    fun detailShowsChosenMusicAndStartsService() {
        val detail = start(SongDetailActivity::class.java, playSecondFocusMusic())
        assertEquals("Beta Drive", detail.findViewById<TextView>(R.id.tvMusicName).text.toString())
        assertEquals("Focus", detail.findViewById<TextView>(R.id.tvSectionName).text.toString())
        assertEquals(SongService::class.java.name, shadowOf(detail).nextStartedService.component!!.className)
    }

    @Test
    fun servicePlaysChosenMusicUntilStopped() {
        val detail = start(SongDetailActivity::class.java, playSecondFocusMusic())
        val controller = Robolectric.buildService(SongService::class.java, shadowOf(detail).nextStartedService)
        // startCommand runs onStartCommand while SONG_CHANGED is still true from the tap, so a
        // player is created for the chosen music.
        val service = controller.create().startCommand(0, 1).get()
        val player = service.player!!
        assertEquals(R.raw.beta, shadowOf(player).sourceResId)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).state)
        service.onStartCommand(null, 0, 2) // no new song chosen: the same one plays on
        assertSame(player, service.player)
        controller.destroy()
        // destroy calls onDestroy, whose release moves the player to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).state)
    }
}
