package com.jallelix.musicyy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    val context: BaseActivity get() = this
    val mContext: BaseActivity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initContent()
        setupContent()
    }

    abstract fun getLayoutId(): Int

    open fun initContent() {}

    open fun setupContent() {}
}
