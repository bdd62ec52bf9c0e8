/*
 * Base screen that sets the subclass's layout and only then calls initContent, so views can be
 * used inside initContent.
 */
package com.jallelix.musicyy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    val context: BaseActivity get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initContent()
    }

    abstract fun getLayoutId(): Int

    abstract fun initContent()
}
