/*
 * LitePal-stored record; every field defaults to an empty string, so no-argument construction
 * works.
 */
package com.jallelix.musicyy.entity

import org.litepal.crud.LitePalSupport

class ZixunEntity(
    var title: String = "",
    var href: String = "",
    var desStr: String = "",
    var image:String = "",
    var content:String = "",
    var sysId:String = ""
) : LitePalSupport()
