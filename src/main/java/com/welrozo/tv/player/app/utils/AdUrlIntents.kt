/*
 * Builds intents that open links or launch installed apps, writes to the clipboard, and formats
 * dates and durations. Every URL builder ends in buildWebIntent, and every app helper ends in
 * launchIntent. shareToApp checks isAppInstalled before it launches anything. The object holds no
 * mutable state, and the date helpers read the current time on each call.
 */
package com.welrozo.tv.player.app.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import com.welrozo.tv.player.app.app.App
import com.dorrivex.baselibrary.utils.ToastUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 链接跳转、第三方应用、剪贴板与日期小工具
 */
object AdUrlIntents {

    /** Java 写法 `AdUrlIntents.instance.copyText(..)` */
    @JvmField
    val instance: AdUrlIntents = this

    /**
     * Shared by today, getDateByOffset and formatShortDate, so the dates they produce match the
     * input formatShortDate parses.
     */
    private const val DATE_PATTERN = "yyyy-MM-dd"
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. Calendar counts Sunday as 1, so this order must
     * start with Sunday.
     */
    private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

    // ---- 打开链接 ----

    @JvmStatic
    fun buildWebIntent(url: String?): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(url ?: "")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun getBrowserIntent(url: String?): Intent = buildWebIntent(url)

    fun toUrlIntent(url: String?): Intent = buildWebIntent(url)

    fun buildAdIntent(url: String?): Intent = buildWebIntent(url)

    fun buildUrlIntent(url: String?): Intent = buildWebIntent(url)

    fun forUrl(url: String?): Intent = buildWebIntent(url)

    fun createUrlIntent(url: String?): Intent = buildWebIntent(url)

    // ---- 第三方应用 ----

    fun isAppInstalled(ctx: Context?, pkg: String): Boolean {
        // Without a context the app counts as not installed. Otherwise getPackageInfo throws
        // NameNotFoundException for an absent package, which becomes false.
        if (ctx == null) return false
        return try {
            ctx.packageManager.getPackageInfo(pkg, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * ACTION_MAIN with CATEGORY_LAUNCHER, limited to one package, lets the system resolve that
     * app's launcher activity. NEW_TASK allows starting it from a non-activity context.
     */
    private fun launchIntent(pkg: String): Intent =
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun getWeChatIntent(): Intent = launchIntent("com.tencent.mm")

    fun getWeiboIntent(): Intent = launchIntent("com.sina.weibo")

    fun getQQIntent(): Intent = launchIntent("com.tencent.mobileqq")

    /**
     * The share helpers only open the app; the intent carries no content.
     */
    fun wxShareIntent(): Intent = getWeChatIntent()

    fun qqShareIntent(): Intent = getQQIntent()

    /** 已安装则打开该应用，否则提示 notInstalledMsg */
    fun shareToApp(activity: Activity, pkg: String, notInstalledMsg: String) {
        // Checked first, because startActivity throws ActivityNotFoundException when no activity
        // resolves the intent.
        if (isAppInstalled(activity, pkg)) {
            activity.startActivity(launchIntent(pkg))
        } else {
            ToastUtil.show(notInstalledMsg)
        }
    }

    // ---- 剪贴板 ----

    fun copyText(text: String?) {
        // Uses the application context from App, so callers need no context. A null text becomes
        // an empty plain-text clip.
        val clipboard = App.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** 复制并（给了 toast 时）提示 */
    fun copyToClipboard(text: String?, toast: String? = null) {
        copyText(text)
        // A null toast copies without a message.
        if (toast != null) {
            ToastUtil.show(toast)
        }
    }

    // ---- 日期 ----

    /** 今天，yyyy-MM-dd */
    fun today(): String = getDateByOffset(0)

    /** 今天前后 days 天的日期，yyyy-MM-dd */
    fun getDateByOffset(days: Int): String {
        val calendar = Calendar.getInstance()
        // Adding to DAY_OF_YEAR rolls over month and year. For example, offset 1 on the last day
        // of a year gives the first day of the next year, and negative offsets go back.
        calendar.add(Calendar.DAY_OF_YEAR, days)
        return SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(calendar.time)
    }

    /** 今天前后 days 天是星期几，如「周一」 */
    fun getWeekByOffset(days: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, days)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Monday is 2, which gives
        // WEEK_DAYS[1], 周一.
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /** yyyy-MM-dd → MM-dd（格式不对时原样返回） */
    fun formatShortDate(date: String): String {
        // A parse failure becomes null, and the elvis then returns the input unchanged.
        // DateFormat.parse(String) also accepts text that has extra characters after a valid date.
        val parsed: Date = try {
            SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date)
        } catch (e: Exception) {
            null
        } ?: return date
        return SimpleDateFormat("MM-dd", Locale.CHINA).format(parsed)
    }

    /** 秒数 → mm:ss（一小时以上 h:mm:ss），不是数字时原样返回 */
    @JvmStatic
    fun formatDuration(duration: Any?): String {
        // The value is read through its toString, so numbers and numeric strings both work.
        // Decimals are truncated, so 125.7 becomes 125. Non-numeric input comes back as its text,
        // and null comes back as an empty string.
        val seconds = duration?.toString()?.trim()?.toDoubleOrNull()?.toLong() ?: return duration?.toString() ?: ""
        // For 3725 seconds: h = 1, m = 125 / 60 = 2, s = 5, which prints 1:02:05. For 125 seconds
        // h is 0, so the short form 02:05 is used.
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.CHINA, "%02d:%02d", m, s)
    }
}
