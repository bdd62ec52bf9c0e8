/*
 * Plays audio entries from MusicDatabaseHelper for the parent id in the "id" extra, with at most
 * one MediaPlayer alive at a time. adapter.selectedPosition marks the playing row, and -1 means
 * none. Taps, playback completion and load failures all update it and then refresh the whole list.
 * The player is released when the screen is destroyed.
 */
package com.jallelix.musicyy.activty

import android.media.MediaPlayer
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.jallelix.musicyy.R
import com.jallelix.musicyy.adapter.YinyueAdapter
import com.jallelix.musicyy.base.BaseActivity
import com.jallelix.musicyy.decoration.GridSpaceDecoration
import com.jallelix.musicyy.entity.YinyueEntity
import com.jallelix.musicyy.util.MusicDatabaseHelper
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_yinyue_list.*
import java.io.IOException

class YinyueListActivity : BaseActivity() {

    private lateinit var adapter: YinyueAdapter
    /**
     * Null whenever nothing is playing; play and releasePlayer keep it that way.
     */
    private var mediaPlayer: MediaPlayer? = null

    override fun initContent() {
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.setTitle(intent.getStringExtra("title"))
        Glide.with(context).load(intent.getStringExtra("image")).into(image)

        adapter = YinyueAdapter()
        list.layoutManager = GridLayoutManager(context, 1)
        list.addItemDecoration(GridSpaceDecoration(1, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 14)))
        // Example: with row 2 playing, tapping 2 stops playback and clears the mark, while tapping
        // 5 stops row 2 and plays 5.
        adapter.setOnItemClickListener { _, _, position ->
            val yinyueEntity = adapter.getItem(position)
            // 点击正在播放的条目则停止，否则播放所点条目
            if (adapter.selectedPosition == position) {
                releasePlayer()
                adapter.selectedPosition = -1
            } else {
                play(yinyueEntity)
                // play leaves mediaPlayer null when loading failed, so a row is only marked if
                // playback really started.
                adapter.selectedPosition = if (mediaPlayer == null) -1 else position
            }
            adapter.notifyDataSetChanged()
        }
        list.adapter = adapter

        val yinyueList = MusicDatabaseHelper.getYinyueByParentId(intent.getStringExtra("id"))
        adapter.setList(yinyueList)
    }
    
    private fun play(yinyue: YinyueEntity) {
        // Releasing first makes the previous track stop before a new player is created.
        releasePlayer()

        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.apply {
                reset()
                setDataSource(yinyue.audiourl)
                // prepare blocks until the source is ready, so start can follow right away.
                prepare()
                seekTo(0)
                start()
                setOnCompletionListener {
                    releasePlayer()
                    adapter.selectedPosition = -1
                    adapter.notifyDataSetChanged()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }
    
    private fun releasePlayer() {
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun getLayoutId() = R.layout.activity_yinyue_list
}
