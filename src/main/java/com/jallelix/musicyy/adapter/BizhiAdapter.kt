/*
 * Grid adapter whose items are image path strings; Glide loads each one, including the asset URIs
 * from BizhiRepository, into the item's image view.
 */
package com.jallelix.musicyy.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallelix.musicyy.R

class BizhiAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bizhi) {

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(holder.itemView).load(item).into(holder.getView(R.id.image))
    }
}
