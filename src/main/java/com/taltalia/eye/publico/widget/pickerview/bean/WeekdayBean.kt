package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A day of the week: key "0"-"6" from Sunday.
 */
data class WeekdayBean(val index: Int, val key: String, val name: String) {
    override fun toString(): String = name
}
