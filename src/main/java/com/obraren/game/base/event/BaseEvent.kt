package com.obraren.game.base.event

/** An EventBus message: what it is about and its value. */
data class BaseEvent(val what: Int, val data: Any? = null)
