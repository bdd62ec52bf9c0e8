/*
 * Shows a privacy consent dialog until the user agrees once, keeping the answer in private
 * preferences. Refusal is not stored, so the dialog returns on the next launch.
 */
package com.jallelix.musicyy.view

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jallelix.musicyy.R

object PrivacyDialog {

    private const val PREFS = "privacy"
    private const val KEY_AGREED = "agreed"

    interface PrivacyCallback {
        fun onAgree()
        fun onRefuse()
    }

    /**
     * 用户尚未同意过隐私协议时显示对话框，返回是否显示了对话框。
     */
    fun showIfNeeded(activity: Activity, callback: PrivacyCallback): Boolean {
        // Keyed by activity, but the file is app-wide, so agreeing in one screen covers them all.
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        if (prefs.getBoolean(KEY_AGREED, false)) {
            return false
        }
        // Not cancelable, so Back or a touch outside cannot dismiss it without one of the two
        // callbacks.
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.privacy_content)
            .setCancelable(false)
            .setPositiveButton(R.string.agree) { _, _ ->
                prefs.edit().putBoolean(KEY_AGREED, true).apply()
                // The flag is written before onAgree runs; apply updates the in-memory value at
                // once, so a later call already returns false.
                callback.onAgree()
            }
            .setNegativeButton(R.string.refuse) { _, _ -> callback.onRefuse() }
            .show()
        // true tells the caller to wait for a callback rather than continue its own startup.
        return true
    }
}
