/*
 * Shows one stored article. The title comes straight from the intent. The "isZixun" flag picks
 * which database lookup reads the record named by "sysid". That record's HTML content goes into
 * the web view and its image URL goes to Glide. The nested client stops link taps, so the page
 * never navigates away.
 */
package com.jallelix.musicyy.activty

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import com.jallelix.musicyy.R
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.util.MusicDatabaseHelper
import kotlinx.android.synthetic.main.activity_gonglue_detail.*

class ZhishiDetailActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_gonglue_detail
    }

    override fun initContent() {
        val title = intent.getStringExtra("title")
        topBar.setTitle(title)
        topBar.addLeftBackImageButton().setOnClickListener {finish()}
        var data = ""
        var image = ""
        // A missing extra counts as false, so the record is then read through getJuqingById.
        if (intent.getBooleanExtra("isZixun", false)){
            val zixunById = MusicDatabaseHelper.getZixunById(intent.getStringExtra("sysid"))
            data = zixunById.content
            image = zixunById.image
        }else{
            val juqingById = MusicDatabaseHelper.getJuqingById(intent.getStringExtra("sysid"))
            data = juqingById.content
            image = juqingById.image
        }
        webview.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)

        webview.webViewClient = NoNavWebViewClient()

        Glide.with(context)
            .load(image)
            .into(imageView)
    }

    class NoNavWebViewClient : WebViewClient() {
        /**
         * 防止跳转系统浏览器
         *
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Returning true tells the WebView the app has handled the URL, so nothing loads.
            return true
        }
    }
}
