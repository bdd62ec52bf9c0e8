/*
 * Song rows in a stock one-line layout. The row whose position equals selectedPosition gets a play
 * mark and green text, and every other row is plain grey.
 */
package com.jallelix.musicyy.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallelix.musicyy.entity.YinyueEntity

class YinyueAdapter : BaseQuickAdapter<YinyueEntity, BaseViewHolder>(android.R.layout.simple_list_item_1) {

    // 正在播放的条目位置，-1 表示没有播放
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder, item: YinyueEntity) {
        // convert reads selectedPosition only when a row is bound, so after changing it the caller
        // must refresh the rows.
        val playing = getItemPosition(item) == selectedPosition
        holder.setText(android.R.id.text1, if (playing) "▶ ${item.title}" else item.title)
        holder.setTextColor(android.R.id.text1, Color.parseColor(if (playing) "#1ABA70" else "#333333"))
    }
}
