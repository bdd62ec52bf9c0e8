/*
 * Plain holder, not a LitePal model; every field defaults to empty.
 */
package com.jallelix.musicyy.entity

class YinyueEntity (var type: String = "", var audiourl: String = "", var title: String = "", var id:String = "", var parentid:String = "", var image:String = "")
