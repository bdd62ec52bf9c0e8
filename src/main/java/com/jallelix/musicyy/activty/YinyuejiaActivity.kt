/*
 * Detail page that shows a title, an image loaded with Glide, a text body and a three-column grid
 * of works, all taken from intent extras.
 */
package com.jallelix.musicyy.activty

import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.jallelix.musicyy.R
import com.jallelix.musicyy.adapter.YinyuejiaAdapter
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.decoration.GridSpaceDecoration
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_yinyuejia.*

class YinyuejiaActivity : BaseActivity() {

    private lateinit var adapter: YinyuejiaAdapter

    override fun initContent() {
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }

        Glide.with(context).load(intent.getStringExtra("image")).into(image)
        tvContent.text = intent.getStringExtra("content")

        adapter = YinyuejiaAdapter()
        list.layoutManager = GridLayoutManager(context, 3)
        list.addItemDecoration(GridSpaceDecoration(3, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)))
        list.adapter = adapter

        // The "zuopin" extra must be present, since !! throws otherwise. An empty string leaves
        // the grid empty.
        val zuopin = intent.getStringExtra("zuopin")!!
        if (zuopin.isNotEmpty()) {
            val works = ArrayList<String>()
            // Each line becomes one cell, so two lines give two cells and a trailing newline adds
            // an empty cell.
            works.addAll(zuopin.split("\n"))
            adapter.setList(works)
        }
    }

    override fun getLayoutId() = R.layout.activity_yinyuejia
}
