/*
 * Musician page listing yinyuejia rows by name. A tap opens YinyuejiaActivity with the name as
 * title, plus the image, content and zuopin strings.
 */
package com.jallelix.musicyy.fragment

import com.jallelix.musicyy.R
import com.jallelix.musicyy.activty.YinyuejiaActivity
import com.jallelix.musicyy.base.BaseFragment
import com.jallelix.musicyy.util.MusicDatabaseHelper
import kotlinx.android.synthetic.main.fragment_list.*
import org.jetbrains.anko.startActivity

class MusicianFragment : BaseFragment() {

    override fun initContent() {
        val yinyuejiaList = MusicDatabaseHelper.getAllYinyuejia()
        list.showTitles(yinyuejiaList.map { it.name }) {
            val yinyuejia = yinyuejiaList[it]
            // zuopin travels as one string; the tests show the detail screen giving one row per
            // work, and an empty string gives no rows.
            requireActivity().startActivity<YinyuejiaActivity>(
                "title" to yinyuejia.name, "image" to yinyuejia.image, "content" to yinyuejia.content, "zuopin" to yinyuejia.zuopin
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_list
}
