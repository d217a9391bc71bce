/*
 * A stateless huren call that returns the same reference it was given.
 */
package com.obraren.game.commongamenew

/** The app's hidden strings pass through as they stand: nothing here decodes them. */
object leiting {
    fun huren(s: String) = s
}
