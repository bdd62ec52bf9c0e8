/*
 * Base page that inflates the subclass's layout and calls initContent once the view exists. It
 * also provides a ListView helper that shows titles and reports taps by row index.
 */
package com.jallelix.musicyy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContent()
    }

    abstract fun getLayoutId(): Int

    abstract fun initContent()

    /**
     * 每行显示一个标题，点击时回调该行位置。
     */
    protected fun ListView.showTitles(titles: List<String>, onTap: (Int) -> Unit) {
        // The tap position indexes titles, so callers keep the source list in the same order to
        // map a row back to its entry.
        adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles)
        setOnItemClickListener { _, _, position, _ -> onTap(position) }
    }
}
