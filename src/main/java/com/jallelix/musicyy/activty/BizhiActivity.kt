/*
 * Shows a three-column grid of image paths that BizhiRepository returns for the "type" extra.
 * Tapping a cell opens ImgDetailActivity with the tapped position and the whole path list.
 */
package com.jallelix.musicyy.activty

import androidx.recyclerview.widget.GridLayoutManager
import com.jallelix.musicyy.R
import com.jallelix.musicyy.adapter.BizhiAdapter
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.decoration.GridSpaceDecoration
import com.jallelix.musicyy.util.BizhiRepository
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_bizhi.*

class BizhiActivity : BaseActivity() {

    private lateinit var adapter: BizhiAdapter
    private val imagePaths = ArrayList<String>()

    override fun initContent() {
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        adapter = BizhiAdapter()
        list.layoutManager = GridLayoutManager(context, 3)
        list.addItemDecoration(GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)))
        // imagePaths is the same list given to the adapter, so position i indexes the list sent to
        // the detail page.
        adapter.setOnItemClickListener { _, _, i -> 
            ImgDetailActivity.start(context, i, imagePaths)
        }
        list.adapter = adapter

        // A missing extra reads as 0. Any value other than 0 to 3 adds nothing and leaves the grid
        // empty.
        val type = intent.getIntExtra("type", 0)
        when (type) {
            0 -> imagePaths.addAll(BizhiRepository.getImagePathsType0())
            1 -> imagePaths.addAll(BizhiRepository.getImagePathsType1())
            2 -> imagePaths.addAll(BizhiRepository.getImagePathsType2())
            3 -> imagePaths.addAll(BizhiRepository.getImagePathsType3())
        }
        adapter.setList(imagePaths)
    }

    override fun getLayoutId() = R.layout.activity_bizhi
}
