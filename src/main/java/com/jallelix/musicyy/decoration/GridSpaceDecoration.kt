/*
 * Item decoration that splits column gaps evenly among the cells and puts a row gap above every
 * row except the first.
 */
package com.jallelix.musicyy.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格格子之间的间距：行与行之间 rowSpace，列与列之间 colSpace，外侧不留白。
 */
class GridSpaceDecoration(private val spanCount: Int, private val rowSpace: Int, private val colSpace: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // 每列分摊相同的水平间距，格子宽度保持一致
        outRect.left = column * colSpace / spanCount
        // With spanCount 3 and colSpace 30, the left/right pairs are 0/20, 10/10 and 20/0. Every
        // cell gives up 20 pixels, and neighbouring edges add up to 30.
        outRect.right = colSpace - (column + 1) * colSpace / spanCount
        outRect.top = if (position >= spanCount) rowSpace else 0
    }
}
