/*
 * Plain holder whose string fields all default to empty strings.
 */
package com.jallelix.musicyy.entity

class YinyuejiaEntity (var content: String = "", var name: String = "", var zuopin:String = "", var image:String = "", var chengjiu:String = "")
