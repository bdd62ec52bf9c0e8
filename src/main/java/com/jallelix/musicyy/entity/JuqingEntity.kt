/*
 * Database record stored through LitePal. Every field defaults to an empty string, so an instance
 * can be built with no arguments.
 */
package com.jallelix.musicyy.entity

import org.litepal.crud.LitePalSupport

class JuqingEntity (var title: String = "",
                     var href: String = "",
                     var image:String = "",
                     var content:String = "",
                    var type:String = "",
                    var sysId:String = ""
                    ) : LitePalSupport()
