/*
 * Trampoline screen that opens MainActivity at once and finishes, so Back from the main screen
 * does not return here.
 */
package com.jallelix.musicyy.activty

import com.jallelix.musicyy.MainActivity
import com.jallelix.musicyy.R
import com.jallelix.musicyy.base.BaseActivity
import org.jetbrains.anko.startActivity

class LauncherActivity : BaseActivity() {

    override fun initContent() {
        startActivity<MainActivity>()
        finish()
    }

    override fun getLayoutId() = R.layout.activity_start
}
