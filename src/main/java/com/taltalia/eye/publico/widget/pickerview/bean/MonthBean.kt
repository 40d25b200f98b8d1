package com.taltalia.eye.publico.widget.pickerview.bean

/**
 * A month for the pickers: position 0-11, key "1"-"12" as the device writes it, shown name.
 */
data class MonthBean(val index: Int, val key: String, val name: String) {
    override fun toString(): String = name
}
