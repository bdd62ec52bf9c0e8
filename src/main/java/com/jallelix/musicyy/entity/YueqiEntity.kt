/*
 * Plain holder with four string fields, each defaulting to empty.
 */
package com.jallelix.musicyy.entity

class YueqiEntity (var content: String = "", var title: String = "", var guowai:String = "", var image:String = "")
