/*
 * Card adapter for YinyueEntity items: it binds the title to the text view and has Glide load the
 * entry's image field into the card's image view.
 */
package com.jallelix.musicyy.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallelix.musicyy.R
import com.jallelix.musicyy.entity.YinyueEntity

class YinyueTypeAdapter : BaseQuickAdapter<YinyueEntity, BaseViewHolder>(R.layout.item_yinyue_type) {

    override fun convert(holder: BaseViewHolder, item: YinyueEntity) {
        holder.setText(R.id.title, item.title)
        Glide.with(holder.itemView).load(item.image).into(holder.getView(R.id.image))
    }
}
