/*
 * Entry screen that gates the app on the privacy dialog and then hands off to LauncherActivity.
 */
package com.jallelix.musicyy.activty

import com.jallelix.musicyy.R
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.view.PrivacyDialog
import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {
    
    override fun initContent() {
        // 检查是否需要显示隐私协议对话框
        if (!PrivacyDialog.showIfNeeded(this, object : PrivacyDialog.PrivacyCallback {
            override fun onAgree() {
                // 用户同意隐私协议，进入 LauncherActivity
                this@StartActivity.startActivity<LauncherActivity>()
                finish()
            }
            
            override fun onRefuse() {
                // 用户拒绝隐私协议，关闭页面
                finish()
            }
        })) {
            // 无需显示对话框，直接进入 LauncherActivity
            startActivity<LauncherActivity>()
            finish()
        }
    }

    override fun getLayoutId() = R.layout.activity_start
}
