/*
 * Counts open reward dialogs so the turn timer can check whether any shows.
 */
package com.obraren.game.commongamenew.drama.dialog

object DialogConfig {

    /** Reward dialogs on screen now. */
    internal var showing = 0

    fun isDialogShow() = showing > 0
}
