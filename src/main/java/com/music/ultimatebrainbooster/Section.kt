/*
 * Serializable section record, passed to another screen as an Intent extra.
 */
package com.music.ultimatebrainbooster

import java.io.Serializable

class Section(var id: Int = 0, var name: String = "", var description: String = "", var imageURL: Int = 0) : Serializable {
}
