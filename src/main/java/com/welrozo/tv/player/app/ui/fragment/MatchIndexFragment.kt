/*
 * Shows a match's odds as three tabbed tables (handicap, European and over/under) inside a
 * ViewPager2. newInstance stores a match id and a sport type in the arguments, and initView reads
 * them back. loadData then asks MatchIndexPresenter for football odds when the type is 0 and for
 * basket odds otherwise, or shows the empty state when the id is blank. Whichever odds callback
 * runs clears the three shared lists, flattens the entity into MatchIndexDataEntity rows, and
 * rebuilds the pager with one MatchIndexFragment2 per list. The three tab TextViews and the pager
 * are kept in step by the click handlers, which select a tab and move the pager to that tab's
 * page.
 */
package com.welrozo.tv.player.app.ui.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.qmtx.live.app.R
import com.welrozo.tv.player.app.base.BaseListFragment
import com.welrozo.tv.player.app.bean.MatchIndexDataEntity
import com.welrozo.tv.player.app.bean.MatchOddBasketEntity
import com.welrozo.tv.player.app.bean.MatchOddEntity
import com.welrozo.tv.player.app.ui.presenter.MatchIndexPresenter
import com.welrozo.tv.player.app.ui.view.MatchOddsView

/**
 * Implements MatchOddsView, so odds arrive through showMatchOdds for football or showBasketOdds
 * for basketball, and both feed the same three lists.
 */
class MatchIndexFragment : BaseListFragment<MatchIndexPresenter>(), MatchOddsView {

    companion object {
        /**
         * The two keys written here must match the ones initView reads. A type of 0 makes loadData
         * request football odds and any other value basket odds, while a type of 1 also picks the
         * first header label.
         */
        fun newInstance(id: String, type: Int): MatchIndexFragment {
            val bundle = Bundle()
            val instance = MatchIndexFragment()
            bundle.putString("match_bean_id", id)
            bundle.putInt("index_match_type", type)
            instance.arguments = bundle
            return instance
        }
    }

    /**
     * Rows for the first page: one per company, plus up to three summary rows for football. The
     * same list objects are cleared and refilled on each delivery, and initViewPager hands them to
     * MatchIndexFragment2.
     */
    private val mHandicapList = arrayListOf<MatchIndexDataEntity>()
    /**
     * Rows for the second page. Football and basketball both append up to three summary rows after
     * the company rows.
     */
    private val mIndemnityList = arrayListOf<MatchIndexDataEntity>()
    /**
     * Rows for the third page: company rows, plus up to three summary rows for football only.
     */
    private val mTotalList = arrayListOf<MatchIndexDataEntity>()
    /**
     * Stays blank when the arguments have no id, and loadData then shows the empty state instead
     * of making a request.
     */
    private var mMatchBeanId = ""
    /**
     * Starts at 1, but initView overwrites it whenever arguments exist. Bundle.getInt gives 0 for
     * a missing key, so arguments without a type lead to the football request.
     */
    private var mType = 1

    override fun getLayoutId(): Int {
        return com.qmtx.live.app.R.layout.fragment_detail_index
    }

    /**
     * The refresh layout must be set up before the status layout wraps it. The
     * spinner stays up until an odds callback or loadData replaces it.
     */
    override fun initLayout() {
        initRefreshLayout()
        initView()
        initStatusLayout(refreshLayout as View)
        stateView.showLoading()
    }

    override fun initView() {
        // The id is taken only when the key is present, so a missing key leaves it blank and
        // nothing is ever requested.
        arguments?.getString("match_bean_id")?.let { mMatchBeanId = it }
        arguments?.run {
            mType = getInt("index_match_type")
        }
        // Type 1 gets one label for the first tab, and every other type gets the other label,
        // including the 0 that a missing key yields.
        if (mType == 1) {
            view!!.findViewById<TextView>(R.id.tv_handicap).text = "让分"
        } else {
            view!!.findViewById<TextView>(R.id.tv_handicap).text = "让球"
        }
        // Called after the label is set, so the first tab shows its label and is selected before
        // any odds arrive.
        initData()
    }

    override fun initData() {
        // Resetting first keeps exactly one tab bold and selected. The first tab starts selected,
        // which matches page 0, the page initViewPager opens on.
        resetTabs()
        view!!.findViewById<TextView>(R.id.tv_handicap).run {
            isSelected = true
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
        // Listeners are attached once here. Each handler looks the views up again through
        // this.view, so a click must arrive while the fragment's view exists, or the !! throws.
        view!!.findViewById<TextView>(R.id.tv_handicap).setOnClickListener {
            onHandicapClick(it)
        }
        view!!.findViewById<TextView>(R.id.tv_indemnity).setOnClickListener {
            onIndemnityClick(it)
        }
        view!!.findViewById<TextView>(R.id.tv_total).setOnClickListener {
            onTotalClick(it)
        }
    }

    /**
     * Each handler's page index must match the order of fragmentList in initViewPager: 0 handicap,
     * 1 European, 2 over/under. The parameter named view shadows the fragment's view, which is why
     * the root is reached through this.view.
     */
    private fun onHandicapClick(view: View?) {
        resetTabs()
        this.view!!.findViewById<TextView>(R.id.tv_handicap).run {
            isSelected = true
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
        this.view!!.findViewById<ViewPager2>(R.id.vp_index).currentItem = 0
    }

    /**
     * Same steps as onHandicapClick, for the second tab and page 1.
     */
    private fun onIndemnityClick(view: View?) {
        resetTabs()
        this.view!!.findViewById<TextView>(R.id.tv_indemnity).run {
            isSelected = true
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
        this.view!!.findViewById<ViewPager2>(R.id.vp_index).currentItem = 1
    }

    /**
     * Same steps as onHandicapClick, for the third tab and page 2.
     */
    private fun onTotalClick(view: View?) {
        resetTabs()
        this.view!!.findViewById<TextView>(R.id.tv_total).run {
            isSelected = true
            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        }
        this.view!!.findViewById<ViewPager2>(R.id.vp_index).currentItem = 2
    }

    /**
     * Every tab handler and initData call this first, so the tab selected afterwards is the only
     * one that is highlighted.
     */
    private fun resetTabs() {
        this.view!!.findViewById<TextView>(R.id.tv_handicap).isSelected = false
        this.view!!.findViewById<TextView>(R.id.tv_indemnity).isSelected = false
        this.view!!.findViewById<TextView>(R.id.tv_total).isSelected = false
        this.view!!.findViewById<TextView>(R.id.tv_handicap).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        this.view!!.findViewById<TextView>(R.id.tv_indemnity).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        this.view!!.findViewById<TextView>(R.id.tv_total).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    /**
     * Runs at the end of an odds callback only when the entity was non-null. It builds a new
     * adapter and three new pages on every delivery, after all three lists are complete.
     */
    private fun initViewPager() {
        // The second argument is the table kind: 1 handicap, 2 European, 3 over/under. The list
        // order fixes each page's index, which the tab handlers rely on.
        val fragmentList = arrayListOf<Fragment>(
                MatchIndexFragment2.newInstance(mHandicapList, 1, mType),
                MatchIndexFragment2.newInstance(mIndemnityList, 2, mType),
                MatchIndexFragment2.newInstance(mTotalList, 3, mType)
        )
        // The title array is empty because the tab strip is the three TextViews.
        // childFragmentManager and this fragment's lifecycle bind the pages to this fragment
        // rather than to the activity.
        val adapter = com.flyco.tablayout.utils.ViewPager2FragmentAdapter(childFragmentManager, fragmentList, arrayOf<String>(), lifecycle)
        view!!.findViewById<ViewPager2>(R.id.vp_index).adapter = adapter
        // With the limit equal to the page count, 3, all pages are created and kept, so switching
        // tabs does not recreate them.
        view!!.findViewById<ViewPager2>(R.id.vp_index).offscreenPageLimit = fragmentList.size
        // Each rebuild returns the pager to the first page.
        view!!.findViewById<ViewPager2>(R.id.vp_index).currentItem = 0
    }

    /**
     * Football mapping. Content is shown and the lists are cleared before the null check, so a
     * null entity leaves three empty lists and builds no new pager.
     */
    override fun showMatchOdds(matchOddEntity: MatchOddEntity?) {
        stateView.showContent()
        mHandicapList.clear()
        mIndemnityList.clear()
        mTotalList.clear()
        // Rows are appended in this order: handicap companies, European companies and European
        // summaries, over/under companies, then handicap summaries, then over/under summaries.
        // Each list therefore ends with its company rows followed by its max, min and average
        // rows, and each summary row is added only when it is non-null.
        matchOddEntity?.run {
            // Initial home, line and away go into first to third, and current ones into fourth to
            // sixth. A missing value becomes the text 0.0. A null element still adds a row, with a
            // blank company and all six values 0.0.
            yazhis?.forEach {
                mHandicapList.add(MatchIndexDataEntity().apply {
                    company = it?.companyName ?: ""
                    first = "${it?.yaZhi?.initialOdds?.home ?: 0.0}"
                    second = "${it?.yaZhi?.initialOdds?.handicap ?: 0.0}"
                    third = "${it?.yaZhi?.initialOdds?.away ?: 0.0}"
                    fourth = "${it?.yaZhi?.nowOdds?.home ?: 0.0}"
                    fifth = "${it?.yaZhi?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${it?.yaZhi?.nowOdds?.away ?: 0.0}"
                })
            }
            // Each European row holds two sets. type and first to sixth come from the initial odds
            // (win, draw, loss, then the home, away and break rates), and the Second fields come
            // from the current odds in the same order.
            ouzhis?.forEach {
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    // type and typeSecond get no default, so they stay null when the odds or their
                    // type are missing, unlike the text fields, which fall back to 0.0.
                    type = it?.ouZhi?.initialOdds?.type
                    company = it?.companyName ?: ""
                    first = "${it?.ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${it?.ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${it?.ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${it?.ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${it?.ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${it?.ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = it?.ouZhi?.nowOdds?.type
                    firstSecond = "${it?.ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${it?.ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${it?.ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${it?.ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${it?.ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${it?.ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // Summary rows put the statistics label in the company column, blank when null, so
            // they share the table layout of the company rows.
            maxStatisticsOuZhi?.run {
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // Appended after the max row, so the summaries always appear in the order max, min,
            // average.
            minStatisticsOuZhi?.run {
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // Last row of the European list when present.
            averageStatisticsOuZhi?.run {
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // Initial over, line and under go into first to third, and current ones into fourth to
            // sixth, with the same 0.0 and blank-company defaults as the handicap rows.
            daxiaos?.forEach {
                mTotalList.add(MatchIndexDataEntity().apply {
                    company = it?.companyName ?: ""
                    first = "${it?.daXiao?.initialOdds?.over ?: 0.0}"
                    second = "${it?.daXiao?.initialOdds?.handicap ?: 0.0}"
                    third = "${it?.daXiao?.initialOdds?.under ?: 0.0}"
                    fourth = "${it?.daXiao?.nowOdds?.over ?: 0.0}"
                    fifth = "${it?.daXiao?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${it?.daXiao?.nowOdds?.under ?: 0.0}"
                })
            }
            // Appended after all European rows have been built, but since each list is separate,
            // these land at the end of the handicap list.
            maxStatisticsYaZhi?.run {
                mHandicapList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${yaZhi?.initialOdds?.home ?: 0.0}"
                    second = "${yaZhi?.initialOdds?.handicap ?: 0.0}"
                    third = "${yaZhi?.initialOdds?.away ?: 0.0}"
                    fourth = "${yaZhi?.nowOdds?.home ?: 0.0}"
                    fifth = "${yaZhi?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${yaZhi?.nowOdds?.away ?: 0.0}"
                })
            }
            minStatisticsYaZhi?.run {
                mHandicapList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${yaZhi?.initialOdds?.home ?: 0.0}"
                    second = "${yaZhi?.initialOdds?.handicap ?: 0.0}"
                    third = "${yaZhi?.initialOdds?.away ?: 0.0}"
                    fourth = "${yaZhi?.nowOdds?.home ?: 0.0}"
                    fifth = "${yaZhi?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${yaZhi?.nowOdds?.away ?: 0.0}"
                })
            }
            averageStatisticsYaZhi?.run {
                mHandicapList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${yaZhi?.initialOdds?.home ?: 0.0}"
                    second = "${yaZhi?.initialOdds?.handicap ?: 0.0}"
                    third = "${yaZhi?.initialOdds?.away ?: 0.0}"
                    fourth = "${yaZhi?.nowOdds?.home ?: 0.0}"
                    fifth = "${yaZhi?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${yaZhi?.nowOdds?.away ?: 0.0}"
                })
            }
            // Over/under summaries come last, in max, min, average order, each with the statistics
            // label as its company.
            maxStatisticsDaXiao?.run {
                mTotalList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${daXiao?.initialOdds?.over ?: 0.0}"
                    second = "${daXiao?.initialOdds?.handicap ?: 0.0}"
                    third = "${daXiao?.initialOdds?.under ?: 0.0}"
                    fourth = "${daXiao?.nowOdds?.over ?: 0.0}"
                    fifth = "${daXiao?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${daXiao?.nowOdds?.under ?: 0.0}"
                })
            }
            minStatisticsDaXiao?.run {
                mTotalList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${daXiao?.initialOdds?.over ?: 0.0}"
                    second = "${daXiao?.initialOdds?.handicap ?: 0.0}"
                    third = "${daXiao?.initialOdds?.under ?: 0.0}"
                    fourth = "${daXiao?.nowOdds?.over ?: 0.0}"
                    fifth = "${daXiao?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${daXiao?.nowOdds?.under ?: 0.0}"
                })
            }
            averageStatisticsDaXiao?.run {
                mTotalList.add(MatchIndexDataEntity().apply {
                    company = statistics ?: ""
                    first = "${daXiao?.initialOdds?.over ?: 0.0}"
                    second = "${daXiao?.initialOdds?.handicap ?: 0.0}"
                    third = "${daXiao?.initialOdds?.under ?: 0.0}"
                    fourth = "${daXiao?.nowOdds?.over ?: 0.0}"
                    fifth = "${daXiao?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${daXiao?.nowOdds?.under ?: 0.0}"
                })
            }
            // Inside run, so the pager is rebuilt only when the entity is non-null.
            initViewPager()
        }
    }

    /**
     * The lists are emptied first here too, so a repeated delivery replaces the rows. It fills the
     * handicap list from ranFens and the over/under list from daXiaos. Summary rows are added only
     * to the European list, so the other two tables have company rows only.
     */
    override fun showBasketOdds(matchOddBasketEntity: MatchOddBasketEntity?) {
        stateView.showContent()
        mHandicapList.clear()
        mIndemnityList.clear()
        mTotalList.clear()
        matchOddBasketEntity?.run {
            // Basketball handicap rows read ranFen instead of yaZhi but fill the same six columns
            // in the same order, so the first page gets the same row shape as for football.
            ranFens?.forEach {
                mHandicapList.add(MatchIndexDataEntity().apply {
                    company = it?.companyName ?: ""
                    first = "${it?.ranFen?.initialOdds?.home ?: 0.0}"
                    second = "${it?.ranFen?.initialOdds?.handicap ?: 0.0}"
                    third = "${it?.ranFen?.initialOdds?.away ?: 0.0}"
                    fourth = "${it?.ranFen?.nowOdds?.home ?: 0.0}"
                    fifth = "${it?.ranFen?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${it?.ranFen?.nowOdds?.away ?: 0.0}"
                })
            }
            // Mapped field for field like the football European rows, including the null type and
            // typeSecond when missing.
            ouZhis?.forEach {
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = it?.ouZhi?.initialOdds?.type
                    company = it?.companyName ?: ""
                    first = "${it?.ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${it?.ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${it?.ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${it?.ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${it?.ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${it?.ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = it?.ouZhi?.nowOdds?.type
                    firstSecond = "${it?.ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${it?.ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${it?.ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${it?.ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${it?.ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${it?.ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // Same column order and defaults as the football over/under rows.
            daXiaos?.forEach {
                mTotalList.add(MatchIndexDataEntity().apply {
                    company = it?.companyName ?: ""
                    first = "${it?.daXiao?.initialOdds?.over ?: 0.0}"
                    second = "${it?.daXiao?.initialOdds?.handicap ?: 0.0}"
                    third = "${it?.daXiao?.initialOdds?.under ?: 0.0}"
                    fourth = "${it?.daXiao?.nowOdds?.over ?: 0.0}"
                    fifth = "${it?.daXiao?.nowOdds?.handicap ?: 0.0}"
                    sixth = "${it?.daXiao?.nowOdds?.under ?: 0.0}"
                })
            }
            // Basketball summaries exist only for the European list, and are appended after its
            // company rows as max, min, average.
            maxStatisticsOuZhi?.run {//最大值统计
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            minStatisticsOuZhi?.run {//最小值统计
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            averageStatisticsOuZhi?.run { //平均数统计
                mIndemnityList.add(MatchIndexDataEntity().apply {
                    type = ouZhi?.initialOdds?.type
                    company = statistics ?: ""
                    first = "${ouZhi?.initialOdds?.win ?: 0.0}"
                    second = "${ouZhi?.initialOdds?.draw ?: 0.0}"
                    third = "${ouZhi?.initialOdds?.loss ?: 0.0}"
                    fourth = "${ouZhi?.initialOdds?.homeWinRate ?: 0.0}"
                    fifth = "${ouZhi?.initialOdds?.awayWinRate ?: 0.0}"
                    sixth = "${ouZhi?.initialOdds?.breakRate ?: 0.0}"
                    typeSecond = ouZhi?.nowOdds?.type
                    firstSecond = "${ouZhi?.nowOdds?.win ?: 0.0}"
                    secondSecond = "${ouZhi?.nowOdds?.draw ?: 0.0}"
                    thirdSecond = "${ouZhi?.nowOdds?.loss ?: 0.0}"
                    fourthSecond = "${ouZhi?.nowOdds?.homeWinRate ?: 0.0}"
                    fifthSecond = "${ouZhi?.nowOdds?.awayWinRate ?: 0.0}"
                    sixthSecond = "${ouZhi?.nowOdds?.breakRate ?: 0.0}"
                })
            }
            // As in showMatchOdds, the pager is rebuilt only for a non-null entity, after all
            // three lists are filled.
            initViewPager()
        }
    }

    /**
     * Picks the request by mType: 0 asks for football odds, and any other value asks for basket
     * odds. With a blank id nothing is requested, and the empty state replaces the loading view.
     */
    override fun loadData() {
        if (mMatchBeanId.isEmpty()) {
            stateView.showEmpty()
        } else {
            if (mType == 0) {
                // The call is skipped when presenter is null, and then no callback arrives and the
                // loading view stays.
                presenter?.loadFootballOdds(mMatchBeanId)
            } else {
                presenter?.loadBasketOdds(mMatchBeanId)
            }
        }
    }
}
