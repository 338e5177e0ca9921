/*
 * Serializable track record whose section number resolves to that section's name through
 * UtilFunctions.getSection.
 */
package com.music.ultimatebrainbooster

import java.io.Serializable

class Music(var id: Int = 0, var name: String = "", var imageURL: Int = 0, var audioURL: Int = 0, var section: Int = 0) : Serializable {
    fun getSectionName(): String{
        return UtilFunctions.getSection(section).name
    }
}
