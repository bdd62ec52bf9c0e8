/*
 * Instrument page listing every yueqi row from the database. A tap opens YueqiActivity with that
 * entry's title, image and content strings.
 */
package com.jallelix.musicyy.fragment

import com.jallelix.musicyy.R
import com.jallelix.musicyy.activty.YueqiActivity
import com.jallelix.musicyy.base.BaseFragment
import com.jallelix.musicyy.util.MusicDatabaseHelper
import kotlinx.android.synthetic.main.fragment_list.*
import org.jetbrains.anko.startActivity

/**
 * 乐器：先列国内乐器（guowai = "0"），再列国外乐器（guowai = "1"）。
 */
class InstrumentFragment : BaseFragment() {

    override fun initContent() {
        // Rows follow this concatenation, so a tap index points into the combined list. With the
        // bundled data, row 2 is 钢琴.
        val yueqiList = MusicDatabaseHelper.getYueqiByGuowai("0") + MusicDatabaseHelper.getYueqiByGuowai("1")
        list.showTitles(yueqiList.map { it.title }) {
            val yueqi = yueqiList[it]
            requireActivity().startActivity<YueqiActivity>("title" to yueqi.title, "image" to yueqi.image, "content" to yueqi.content)
        }
    }

    override fun getLayoutId() = R.layout.fragment_list
}
