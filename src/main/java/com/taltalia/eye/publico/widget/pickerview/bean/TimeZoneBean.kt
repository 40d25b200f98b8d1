package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A time zone for the picker: key such as "gmt+08:00" as the device names it, shown name.
 */
data class TimeZoneBean(val index: Int, val key: String, val name: String) {
    /**
     * Its position in the picker's list.
     */
    val id: Int get() = index

    override fun toString(): String = name
}
