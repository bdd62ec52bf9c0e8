/*
 * Detail page that shows the title, the Glide-loaded image and the text body passed in the intent
 * extras; the back button closes it.
 */
package com.jallelix.musicyy.activty

import com.bumptech.glide.Glide
import com.jallelix.musicyy.R
import com.jallelix.musicyy.base.BaseActivity
import kotlinx.android.synthetic.main.activity_yueqi.*

class YueqiActivity : BaseActivity() {

    override fun initContent() {
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.qmui_topbar_item_left_back).setOnClickListener {
            finish()
        }

        Glide.with(context).load(intent.getStringExtra("image")).into(image)
        tvContent.text = intent.getStringExtra("content")
    }

    override fun getLayoutId() = R.layout.activity_yueqi
}
