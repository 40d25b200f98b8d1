/*
 * Mutable holder for a uid, cid, channel and stream type.
 */
package com.taltalia.eye.publico.dbHelper

class StreamTypeChange(
    var uid: String?,
    var cid: String?,
    var channel: String,
    var streamType: Int
){
    constructor(): this("", "", "", 0)
}
