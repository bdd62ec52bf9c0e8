/*
 * Home page with two lists. The upper list holds the type names from resources and opens
 * YinyueTypeListActivity with the tapped name as "type". The lower list holds zixun rows from the
 * database and opens ZhishiDetailActivity for the tapped one.
 */
package com.jallelix.musicyy.fragment

import com.jallelix.musicyy.R
import com.jallelix.musicyy.activty.YinyueTypeListActivity
import com.jallelix.musicyy.activty.ZhishiDetailActivity
import com.jallelix.musicyy.base.BaseFragment
import com.jallelix.musicyy.util.MusicDatabaseHelper
import kotlinx.android.synthetic.main.fragment_two_lists.*
import org.jetbrains.anko.startActivity

/**
 * 首页：上方是音乐类型，下方是资讯。
 */
class HomeFragment : BaseFragment() {

    override fun initContent() {
        // 类型名就是 yinyue 表 type 列的值
        val types = resources.getStringArray(R.array.yinyue_types).toList()
        upperList.showTitles(types) {
            requireActivity().startActivity<YinyueTypeListActivity>("type" to types[it])
        }

        // Read once per view creation; the lambda captures this list, so row indexes stay aligned
        // with it.
        val zixunList = MusicDatabaseHelper.getAllZixun()
        lowerList.showTitles(zixunList.map { it.title }) {
            val zixun = zixunList[it]
            // isZixun true is the only extra that sets this apart from MeFragment's juqing rows,
            // which open the same activity.
            requireActivity().startActivity<ZhishiDetailActivity>("title" to zixun.title, "sysid" to zixun.sysId, "isZixun" to true)
        }
    }

    override fun getLayoutId() = R.layout.fragment_two_lists
}
