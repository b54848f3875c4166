/*
 * First-launch guide: a ViewPager shows three full-screen images, and the start button becomes
 * enabled only on the last page. Tapping start sets the XPref first-launch flag to false, opens
 * MainActivity and finishes this activity. The activity listens to its own pager so onPageSelected
 * can update the button.
 */
package com.welrozo.tv.player.app.ui.activity

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.welrozo.tv.player.app.utils.ImageUtils
import com.mirkowu.statusbarutil.StatusBarUtil
import com.qmtx.live.app.R
import com.dorrivex.baselibrary.base.BaseActivity
import com.dorrivex.baselibrary.base.IBasePresenter
import com.dorrivex.baselibrary.util.XPref
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity<IBasePresenter>(), ViewPager.OnPageChangeListener {
    // Created in initView before the pager or page listener use it; the lateinit property would
    // throw if accessed earlier.
    private lateinit var adapter: GuidePagerAdapter

    override fun getCtx(): Context = this

    override fun getBaseActivity(): BaseActivity<*> = this

    override fun getLayoutId(): Int {
        return R.layout.activity_guide
    }

    override fun initView() {
        StatusBarUtil.setTransparent(this)
        adapter = GuidePagerAdapter()
        // Setting the limit to the page count keeps all three pages alive, so destroyItem is not
        // reached during normal swiping.
        mViewPager.offscreenPageLimit = adapter.count
        mViewPager.adapter = adapter
        mViewPager.addOnPageChangeListener(this)
        tvStart.setOnClickListener {
            // The flag is written before navigation so that it is already updated when
            // MainActivity starts.
            XPref.setFirstLaunch(false)
            MainActivity.start(activity)
            finish()
        }

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // With three images, only position 2 enables the button; swiping back to 0 or 1 disables
        // it again.
        tvStart.isEnabled = position == adapter.count - 1
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    inner class GuidePagerAdapter : PagerAdapter() {
        private val imageResIds = intArrayOf(R.mipmap.header1, R.mipmap.header2, R.mipmap.header3)

        override fun getCount(): Int {
            return imageResIds.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough.
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            ImageUtils.loadImage(imageView, imageResIds[position])
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key is the ImageView that instantiateItem added, so removing it undoes that add.
            container.removeView((obj as View))
        }
    }
}
