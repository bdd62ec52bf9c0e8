/*
 * End-to-end Robolectric tests that start screens, follow the intents each one fires, tap lists
 * and buttons, and check titles, list data, playback state, web content and saved files. Every
 * action is followed by draining the main looper, so posted work and started activities are
 * visible before the assertions. Each test first runs Launch.prepareHost, so the bundled database
 * is copied afresh.
 */
package com.jallelix.musicyy

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallelix.musicyy.activty.*
import com.jallelix.musicyy.adapter.YinyueAdapter
import com.jallelix.musicyy.entity.YinyueEntity
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.QMUIViewPager
import com.qmuiteam.qmui.widget.tab.QMUITabSegment
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.cookie.CookieStore
import rxhttp.wrapper.param.RxHttp
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class JobsTest {

    /**
     * Runs before every test, so no test sees a database copy left by another.
     */
    @Before
    fun host() = Launch.prepareHost()

    /**
     * Runs the tasks queued on the main looper, such as click handlers and lifecycle steps;
     * without it, assertions would see the state from before the action.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start, resume and visible, so initContent has run
     * and the views exist.
     */
    private fun <T : Activity> start(intent: Intent, type: Class<T>): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /**
     * nextStartedActivity hands out each recorded intent once, so nested calls walk a chain one
     * hop at a time. The class check makes an unexpected destination fail here rather than later.
     */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): ActivityController<T> {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return start(intent, type)
    }

    /**
     * Starts MainActivity directly, bypassing StartActivity and its privacy dialog.
     */
    private fun main() = start(Intent(), MainActivity::class.java).get()

    /** The list of the given page of MainActivity, after its tab is selected. */
    private fun page(main: MainActivity, index: Int, id: Int): ListView {
        // index is the tab and id is the list inside that page, for example 0 with R.id.upperList
        // for the type list.
        main.findViewById<QMUITabSegment>(R.id.tabSegment)!!.selectTab(index)
        idle()
        // Only the shown page is resumed.
        return main.supportFragmentManager.fragments.first { it.isResumed }.requireView().findViewById(id)!!
    }

    /**
     * A RecyclerView makes no view holders until it is laid out, so it is measured and laid out at
     * 480 by 800 first. Without this, findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.tap(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        layout(0, 0, 480, 800)
        // The position must be in the first screenful, or the holder is missing and the double
        // bang throws.
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * An unchecked cast: T has to match the adapter's item type, String or YinyueEntity here, or
     * the mismatch shows up only when elements are used.
     */
    private fun <T> Activity.items(): List<T> = (findViewById<RecyclerView>(R.id.list)!!.adapter as BaseQuickAdapter<T, *>).data

    /**
     * Throws if the screen has no QMUI top bar or its title was never set.
     */
    private fun Activity.title() = findViewById<QMUITopBarLayout>(R.id.topBar)!!.topBar.titleView!!.text.toString()

    /**
     * Polls every 50 ms for up to 5000 ms, draining the looper each round so results posted from
     * background work land. The final assert turns a timeout into a failure.
     */
    private fun waitFor(what: () -> Boolean) {
        var waited = 0
        while (!what() && waited < 5000) {
            Thread.sleep(50); waited += 50; idle()
        }
        assertTrue(what())
    }

    @Test
    fun agreeOpensMainOnceAndLaterLaunchesSkipTheDialog() {
        // A fresh test has no agreed flag stored, so the dialog appears.
        val first = start(Intent(), StartActivity::class.java).get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Agreeing should finish StartActivity and open LauncherActivity, which in turn opens
        // MainActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(first.isFinishing)
        follow(follow(first, LauncherActivity::class.java).get(), MainActivity::class.java)

        val second = start(Intent(), StartActivity::class.java).get()
        // The latest dialog is still the first one, so the second launch showed none and went
        // straight to LauncherActivity.
        assertSame(dialog, ShadowDialog.getLatestDialog())
        assertEquals(LauncherActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    @Test
    fun refuseClosesTheApp() {
        val start = start(Intent(), StartActivity::class.java).get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Refusing finishes the screen and opens nothing.
        assertTrue(start.isFinishing)
        assertNull(shadowOf(start).nextStartedActivity)
    }

    @Test
    fun startupConfiguresHttpClientAndCreatesCacheFolder() {
        // App.onCreate ran before the test body, so the client is already set.
        val client = RxHttp.client!!
        assertEquals(10_000, client.readTimeoutMillis)
        assertTrue(client.cookieJar is CookieStore)
        // The cache folder is RxHttpCache under the external cache dir, read back from
        // RxHttpPlugins.cacheDir.
        assertEquals(File(App.getContext().externalCacheDir, "RxHttpCache"), RxHttpPlugins.cacheDir)
        main()
        // Per App's comment, the images folder appears once MainActivity starts; polling covers
        // creation that lands after setup returns.
        waitFor { File(App.getContext().getCachePath()).isDirectory }
    }

    @Test
    fun fourTabsSwitchFourPagesAndSwipingIsOff() {
        val main = main()
        val tabs = main.findViewById<QMUITabSegment>(R.id.tabSegment)!!
        // The page indexes used by the other tests follow this tab order.
        assertEquals(listOf("首页", "乐器", "音乐家", "我的"), (0 until tabs.tabCount).map { tabs.getTab(it).text.toString() })
        val pager = main.findViewById<QMUIViewPager>(R.id.viewPager)!!
        tabs.selectTab(3)
        idle()
        assertEquals(3, pager.currentItem)
        // Only the selected page is resumed, so its class name identifies the shown page.
        assertEquals("MeFragment", main.supportFragmentManager.fragments.first { it.isResumed }.javaClass.simpleName)
        // The pager refuses the touch, so only tabs change pages.
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0)))
    }

    @Test
    fun genreListsItsAlbumsAndTracksPlayStopAndSwitch() {
        val main = main()
        // Row 0 of the type list is 古典.
        shadowOf(page(main, 0, R.id.upperList)).performItemClick(0)
        val albums = follow(main, YinyueTypeListActivity::class.java).get()
        assertEquals("古典", albums.title())
        // Expected titles come from the bundled database, in the order it returns them.
        assertEquals(listOf("巴赫作品精选", "贝多芬交响曲"), albums.items<YinyueEntity>().map { it.title })

        // Tapping an album opens its track list.
        albums.findViewById<RecyclerView>(R.id.list)!!.tap(0)
        val controller = follow(albums, YinyueListActivity::class.java)
        val tracks = controller.get()
        // Each query closes its cursor and database, so no handle stays open on the file.
        assertFalse(File("/proc/self/fd").listFiles()!!.any { runCatching { it.canonicalPath }.getOrNull().orEmpty().endsWith("jallelix.db") })
        val urls = tracks.items<YinyueEntity>().map { it.audiourl }
        // Each track URL gets a 1000 ms duration and no preparation delay, so the shadow player
        // can play it.
        urls.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(1000, 0)) }
        val list = tracks.findViewById<RecyclerView>(R.id.list)!!
        val adapter = list.adapter as YinyueAdapter
        // Reads the private mediaPlayer field; the assertions below show it is null whenever
        // nothing plays.
        val field = YinyueListActivity::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        fun player() = field.get(tracks) as android.media.MediaPlayer?

        list.tap(0)
        // After the first tap, track 0 plays and row 0 is marked.
        val first = player()!!
        assertTrue(first.isPlaying)
        assertEquals(DataSource.toDataSource(urls[0]), shadowOf(first).dataSource)
        assertEquals(0, adapter.selectedPosition)
        // Tapping another row ends the old player and starts a new one on the other URL.
        list.tap(1)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertEquals(DataSource.toDataSource(urls[1]), shadowOf(player()!!).dataSource)
        // Tapping the playing row again stops it and clears both the player and the mark.
        list.tap(1)
        assertNull(player())
        assertEquals(-1, adapter.selectedPosition)

        list.tap(0)
        // Completion acts like a stop: the player is cleared and no row stays marked.
        shadowOf(player()!!).invokeCompletionListener()
        assertNull(player())
        assertEquals(-1, adapter.selectedPosition)
        list.tap(0)
        val playing = player()!!
        // Tearing the screen down releases a player that is still playing.
        controller.pause().stop().destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).state)
    }

    @Test
    fun instrumentOpensItsDetail() {
        val main = main()
        // Position 2 in the domestic-then-foreign list.
        shadowOf(page(main, 1, R.id.list)).performItemClick(2)
        val yueqi = follow(main, YueqiActivity::class.java).get()
        assertEquals("钢琴", yueqi.title())
        assertEquals("钢琴是键盘乐器，音域宽广。", yueqi.findViewById<TextView>(R.id.tvContent)!!.text.toString())
    }

    @Test
    fun musicianListsEachWorkAndNoWorksLeavesTheListEmpty() {
        val main = main()
        shadowOf(page(main, 2, R.id.list)).performItemClick(0)
        val musician = follow(main, YinyuejiaActivity::class.java).get()
        assertEquals("巴赫", musician.title())
        // The zuopin string gives one row per work, in order.
        assertEquals(listOf("勃兰登堡协奏曲", "哥德堡变奏曲", "马太受难曲"), musician.items<String>())

        // An empty zuopin yields an empty list, not one blank row.
        val empty = Intent().putExtra("title", "x").putExtra("zuopin", "")
        assertTrue(start(empty, YinyuejiaActivity::class.java).get().items<String>().isEmpty())
    }

    /**
     * Opens the first row of the page's lower list. It checks that the HTML loaded into the
     * WebView contains the given text, that link navigation is intercepted, and that the header
     * image eventually loads.
     */
    private fun article(main: MainActivity, page: Int, html: String) {
        shadowOf(page(main, page, R.id.lowerList)).performItemClick(0)
        val detail = follow(main, ZhishiDetailActivity::class.java).get()
        val webview = detail.findViewById<WebView>(R.id.webview)!!
        assertTrue(shadowOf(webview).lastLoadDataWithBaseURL.data.contains(html))
        // Every method of this proxy returns null, which works only while the client calls nothing
        // returning a primitive, since unboxing null would throw.
        val request = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> null }
        // true means the client keeps the navigation out of the WebView.
        assertTrue(shadowOf(webview).webViewClient.shouldOverrideUrlLoading(webview, request as WebResourceRequest))
        waitFor { detail.findViewById<ImageView>(R.id.imageView)!!.drawable != null }
    }

    @Test
    fun zixunAndJuqingOpenTheirOwnArticle() {
        val main = main()
        // Page 0 opens a zixun article and page 3 a juqing one; each must show its own text.
        article(main, 0, "从正确的坐姿和手型开始")
        article(main, 3, "阿炳在泉边写下这首曲子")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Robolectric's legacy graphics cannot decode the picture for the gallery
    fun wallpaperCategoryOpensAtTheTappedPictureAndSavesIt() {
        val main = main()
        // Category row 2 maps to the asset folder bizhi/2.
        shadowOf(page(main, 3, R.id.upperList)).performItemClick(2)
        val grid = follow(main, BizhiActivity::class.java).get()
        val paths = grid.items<String>()
        // Three pictures, sorted, each with the asset URI prefix.
        assertEquals((1..3).map { "file:///android_asset/bizhi/2/$it.png" }, paths)

        // Tapping the second picture must open the viewer at index 1.
        grid.findViewById<RecyclerView>(R.id.list)!!.tap(1)
        val detail = follow(grid, ImgDetailActivity::class.java).get()
        assertEquals(1, detail.findViewById<ViewPager>(R.id.pager)!!.currentItem)
        // Saving writes into the images folder, so the test waits until it exists.
        waitFor { File(App.getContext().getCachePath()).isDirectory }
        detail.findViewById<View>(R.id.save)!!.performClick()
        // The asset path's slashes become underscores in the saved name.
        val saved = File(App.getContext().getCachePath(), "bizhi_2_2.png")
        assertArrayEquals(detail.assets.open("bizhi/2/2.png").readBytes(), saved.readBytes())
    }

    @Test
    fun bizhiTypeOutsideTheFourCategoriesShowsNothing() {
        // Type 4 has no asset folder, so the grid stays empty rather than failing.
        assertTrue(start(Intent().putExtra("type", 4), BizhiActivity::class.java).get().items<String>().isEmpty())
    }
}
