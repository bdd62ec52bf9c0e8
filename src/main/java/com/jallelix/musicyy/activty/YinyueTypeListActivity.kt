/*
 * Lists the music groups of the category named by the "type" extra in a two-column grid, and the
 * same string serves as the screen title and the query key. Tapping a group opens
 * YinyueListActivity and passes its id, which that screen uses as the parent id for its tracks.
 */
package com.jallelix.musicyy.activty

import androidx.recyclerview.widget.GridLayoutManager
import com.jallelix.musicyy.R
import com.jallelix.musicyy.adapter.YinyueTypeAdapter
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.decoration.GridSpaceDecoration
import com.jallelix.musicyy.util.MusicDatabaseHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_yinyue_list.*
import org.jetbrains.anko.startActivity

class YinyueTypeListActivity : BaseActivity() {

    private lateinit var adapter: YinyueTypeAdapter

    override fun initContent() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle(intent.getStringExtra("type"))

        adapter = YinyueTypeAdapter()
        list.layoutManager = GridLayoutManager(context, 2)
        list.addItemDecoration(GridSpaceDecoration(2, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)))
        adapter.setOnItemClickListener { _, _, position -> 
            val yinyueEntity = adapter.getItem(position)
            startActivity<YinyueListActivity>("title" to yinyueEntity.title, "id" to yinyueEntity.id, "image" to yinyueEntity.image)
        }
        list.adapter = adapter

        val yinyueList = MusicDatabaseHelper.getYinyueByType(intent.getStringExtra("type"))
        adapter.setList(yinyueList)
    }

    /**
     * Reuses the layout of YinyueListActivity; only its top bar and list are used here.
     */
    override fun getLayoutId() = R.layout.activity_yinyue_list
}
