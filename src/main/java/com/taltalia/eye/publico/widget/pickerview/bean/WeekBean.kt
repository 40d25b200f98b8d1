package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * Which week of the month: key "1"-"4", or "-1" for the last one.
 */
data class WeekBean(val index: Int, val key: String, val name: String) {
    override fun toString(): String = name
}
