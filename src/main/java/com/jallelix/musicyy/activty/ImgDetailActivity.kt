/*
 * Full-screen pager over image paths passed in the intent, opened at a given index. The save
 * button turns the current page's path back into an asset name, copies those bytes into the images
 * cache folder and registers the copy with the gallery. Paths carry BizhiRepository's asset
 * prefix: Glide loads them directly, and save strips the prefix so AssetManager can reopen the
 * same file.
 */
package com.jallelix.musicyy.activty

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.jallelix.musicyy.App
import com.jallelix.musicyy.R
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.util.BizhiRepository
import com.jallelix.musicyy.util.MediaScanHelper
import kotlinx.android.synthetic.main.activity_img_detail.*
import java.io.File
import java.io.IOException

/**
 * 大图浏览：在同一类壁纸中左右翻页，保存按钮把当前图片存入 App 的缓存目录并加入相册。
 */
class ImgDetailActivity : BaseActivity() {

    private lateinit var paths: ArrayList<String>

    override fun initContent() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // A missing extra gives an empty pager instead of a crash.
        paths = intent.getStringArrayListExtra(EXTRA_PATHS) ?: ArrayList()
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = paths.size

            // Each page object is the ImageView itself, so identity is the right test.
            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(context)
                // The prefixed asset URI goes to Glide unchanged.
                Glide.with(context).load(paths[position]).into(imageView)
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // ViewPager clamps an index beyond the last page to the last page.
        pager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        save.setOnClickListener { save(paths[pager.currentItem]) }
    }

    private fun save(path: String) {
        val asset = path.removePrefix(BizhiRepository.ASSET_PREFIX)
        // 文件名带上分类目录，不同分类的同名图片不会互相覆盖
        val file = File(App.getContext().getCachePath(), asset.replace('/', '_'))
        // If the images folder does not exist yet, opening the output throws
        // FileNotFoundException, an IOException, so it ends in the failure toast. An existing file
        // of the same name is overwritten. Both streams are closed by use.
        try {
            assets.open(asset).use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            // Returning here keeps a failed or partial copy out of the gallery.
            e.printStackTrace()
            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show()
            return
        }
        MediaScanHelper.addImageToGallery(context, file, getString(R.string.app_name))
        Toast.makeText(context, R.string.saved, Toast.LENGTH_SHORT).show()
    }

    override fun getLayoutId() = R.layout.activity_img_detail

    companion object {
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_PATHS = "paths"

        /**
         * position should index into paths; the list travels as a string-array extra.
         */
        fun start(context: Context, position: Int, paths: ArrayList<String>) {
            context.startActivity(Intent(context, ImgDetailActivity::class.java)
                .putExtra(EXTRA_POSITION, position)
                .putStringArrayListExtra(EXTRA_PATHS, paths))
        }
    }
}
