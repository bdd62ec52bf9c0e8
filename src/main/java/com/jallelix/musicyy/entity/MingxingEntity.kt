/*
 * LitePal-stored record whose fields all default to empty strings.
 */
package com.jallelix.musicyy.entity

import org.litepal.crud.LitePalSupport

class MingxingEntity (var title: String = "", var href: String = "", var image:String = "", var content:String = "", var sysId:String = "") : LitePalSupport()
