/*
 * Me page. The upper list shows the wallpaper category names and passes the row index as the type.
 * The lower list shows juqing rows, and a tap opens ZhishiDetailActivity without the isZixun flag.
 */
package com.jallelix.musicyy.fragment

import com.jallelix.musicyy.R
import com.jallelix.musicyy.activty.BizhiActivity
import com.jallelix.musicyy.activty.ZhishiDetailActivity
import com.jallelix.musicyy.base.BaseFragment
import com.jallelix.musicyy.util.MusicDatabaseHelper
import kotlinx.android.synthetic.main.fragment_two_lists.*
import org.jetbrains.anko.startActivity

/**
 * 我的：上方是四类壁纸（type 0 到 3），下方是剧情。
 */
class MeFragment : BaseFragment() {

    override fun initContent() {
        val bizhiTypes = resources.getStringArray(R.array.bizhi_types).toList()
        upperList.showTitles(bizhiTypes) {
            // The index is the type, so the bizhi_types order must match the asset folders bizhi/0
            // to bizhi/3. For example, row 2 opens the pictures under bizhi/2.
            requireActivity().startActivity<BizhiActivity>("title" to bizhiTypes[it], "type" to it)
        }

        val juqingList = MusicDatabaseHelper.getAllJuqing()
        lowerList.showTitles(juqingList.map { it.title }) {
            val juqing = juqingList[it]
            requireActivity().startActivity<ZhishiDetailActivity>("title" to juqing.title, "sysid" to juqing.sysId)
        }
    }

    override fun getLayoutId() = R.layout.fragment_two_lists
}
