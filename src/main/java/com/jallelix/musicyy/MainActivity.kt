/*
 * Builds the main screen. It starts creating the cache folder on a background thread, adds four
 * bottom tabs to tabSegment, then fills a pager with four fragments and binds the pager to those
 * tabs. The tab list and the fragment list must stay in the same order, because tab i selects page
 * i. Swiping is turned off, so pages change only through the tabs.
 */
package com.jallelix.musicyy

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.jallelix.musicyy.adapter.ContentPagerAdapter
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.base.BaseFragment
import com.jallelix.musicyy.fragment.HomeFragment
import com.jallelix.musicyy.fragment.InstrumentFragment
import com.jallelix.musicyy.fragment.MeFragment
import com.jallelix.musicyy.fragment.MusicianFragment
import com.qmuiteam.qmui.widget.tab.QMUITab
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_main.*
import java.io.File

class MainActivity : BaseActivity() {

    /**
     * Tabs must exist before initPager binds the pager, so this order matters.
     */
    override fun initContent() {
        // 页面切换动画
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        // 创建文件夹
        initCacheDir()
        // 初始化标签按钮
        initTabs()
        // 初始化页面
        initPager()
    }
    
    private fun initCacheDir() {
        // The folder is created off the main thread, so the UI does not wait on file I/O; nothing
        // here waits for it to finish.
        Thread(CacheDirInitializer).start()
    }
    
    private object CacheDirInitializer : Runnable {
        override fun run() {
            val cachePath = App.getContext().getCachePath()
            val cf = File(cachePath)
            // mkdirs also creates any missing parent folders, and an existing folder is left as it
            // is.
            if (!cf.exists()) {
                cf.mkdirs()
            }
        }
    }

    private fun initTabs() {
        viewPager.setSwipeable(false)
        tabSegment.apply {
            addTab(createTab("首页", R.mipmap.tab1_normal, R.mipmap.tab1_select))
            addTab(createTab("乐器", R.mipmap.tab2_normal, R.mipmap.tab2_select))
            addTab(createTab("音乐家", R.mipmap.tab3_normal, R.mipmap.tab3_select))
            addTab(createTab("我的", R.mipmap.tabme_normal, R.mipmap.tabme_select))
            notifyDataChanged()
        }
    }
    
    private fun createTab(title: String, normalIcon: Int, selectIcon: Int): QMUITab {
        val tabBuilder = tabSegment.tabBuilder()
        tabBuilder.setTypeface(null, Typeface.DEFAULT_BOLD)
        tabBuilder.setSelectedIconScale(1.0f)
        // The same size for normal and selected text keeps the label from resizing when the tab is
        // picked.
        tabBuilder.setTextSize(QMUIDisplayHelper.sp2px(context, 13), QMUIDisplayHelper.sp2px(context, 13))
        // With dynamic icon color off, the two drawables are shown as they are instead of being
        // tinted; in setColor the first color is for normal and the second for selected.
        tabBuilder.setDynamicChangeIconColor(false)
        tabBuilder.setNormalDrawable(ContextCompat.getDrawable(this, normalIcon))
        tabBuilder.setSelectedDrawable(ContextCompat.getDrawable(this, selectIcon))
        tabBuilder.setText(title)
        tabBuilder.setColor(Color.parseColor("#8A8A8A"), Color.parseColor("#1ABA70"))
        tabBuilder.skinChangeWithTintColor(false)
        return tabBuilder.build(context)
    }

    private fun initPager() {
        val fragments = ArrayList<BaseFragment>().apply {
            add(HomeFragment()) // 首页
            add(InstrumentFragment()) // 乐器
            add(MusicianFragment()) // 音乐家
            add(MeFragment()) // 我的
        }
        viewPager.adapter = ContentPagerAdapter(supportFragmentManager, fragments)
        // Passing false keeps the tabs built in initTabs instead of taking titles from the
        // adapter.
        tabSegment.setupWithViewPager(viewPager, false)
    }

    override fun getLayoutId() = R.layout.activity_main
}
