/*
 * Shows a three-page home screen with bottom tabs, hidden behind a loading animation until the
 * activity-scoped home data arrives. initView starts the loader, and initData attaches an observer
 * before it requests the data. Each result calls initPage, which builds the pages only the first
 * time, and then the loader is hidden. TabLayoutMediator links the bottom tabs to the ViewPager2.
 * A tab listener then swaps icons and text colours, shows or hides the status bar, and tells each
 * page fragment when it becomes hidden or visible. An EventBus subscriber, registered from
 * onCreate to onDestroy, lets other code switch tabs.
 */
package com.obraren.game.commongamenew.drama.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.relax.relaxbaseui.base.BaseFragment
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.obraren.game.base.event.BaseEvent
import com.obraren.game.commongamenew.R
import com.obraren.game.commongamenew.databinding.FragmentMainBinding
import com.obraren.game.commongamenew.drama.HomeDataModel
import com.obraren.game.commongamenew.drama.SensorHelper
import com.obraren.game.commongamenew.drama.adapter.FragmentPageAdapter
import com.obraren.game.commongamenew.leiting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainFragment : BaseFragment<FragmentMainBinding>(R.layout.fragment_main) {

    /**
     * 是否已经初始化
     */
    private var bHasInit = false

    /**
     * fragment 列表
     */
    private val mFragmentList: MutableList<Fragment> = arrayListOf()

    /**
     * tab名称列表
     */
    private val mTabNameList = mutableListOf<String>(
        leiting.huren(""),
        leiting.huren(""),
        leiting.huren("")
    )

    /**
     * tab选中icon列表
     */
    private val mTabIconSelectList = mutableListOf<Int>(
        R.mipmap.img_tab_video_select,
        R.mipmap.img_tab_drama_select,
        R.mipmap.img_tab_earn_select
    )

    /**
     * tab未选中icon列表
     */
    private val mTabIconUnselectList = mutableListOf<Int>(
        R.mipmap.img_tab_video_unselect,
        R.mipmap.img_tab_drama_unselect,
        R.mipmap.img_tab_earn_unselect
    )


    /**
     * Created lazily on first access, which happens in initData.
     */
    private val viewModel by lazy {
        getActivityScopeViewModel(HomeDataModel::class.java)
    }
    private val appScope = CoroutineScope(Dispatchers.Main)

    private fun initPage() {
        // Runs before the init guard, so every home-data result logs this event, even after the
        // pages already exist.
        SensorHelper.trackLaunch(leiting.huren(""))
        // The observer can fire more than once. Without this guard, the list would grow to six
        // fragments and a new adapter would be set.
        if (bHasInit)
            return
        bHasInit = true
        //添加短剧视频fragment
        mFragmentList.add(VideoFragment())
        //添加短剧推荐
        mFragmentList.add(DramaRecommendFragment())
        //添加赚钱页面
        mFragmentList.add(EarnFragment())

        val adapter = FragmentPageAdapter(this, mFragmentList)
        binding.vpHome.adapter = adapter
        // Swiping is off, so pages change only through the tabs or selectTab.
        binding.vpHome.isUserInputEnabled = false;
        // With the limit equal to the page count (3), every page stays created. This keeps the
        // fragments that receive the onHiddenChanged calls below alive.
        binding.vpHome.offscreenPageLimit = mFragmentList.size;
        // autoRefresh is true and smoothScroll is false, so tapping a tab jumps straight to its
        // page with no scroll animation.
        TabLayoutMediator(binding.bottomTab, binding.vpHome, true, false)
        { tab, position ->
            tab.customView =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_drama_bottom_tab, null)
            val tvTabName = tab.customView?.findViewById<TextView>(R.id.tv_name)
            // Only position 0 is styled as selected here, matching selectTab(0) below. The other
            // tabs get the unselected colour and icon.
            if (position == 0)
                tvTabName?.setTabColor(leiting.huren(""))
            else
                tvTabName?.setTabColor(leiting.huren(""))
            tvTabName?.text = mTabNameList[position]
            tab.customView?.findViewById<ImageView>(R.id.iv_icon)
                ?.setImageResource(if (position == 0) mTabIconSelectList[position] else mTabIconUnselectList[position])
        }.attach()

        // This runs before the listener below is added, so it triggers none of the listener's
        // styling or status-bar changes. The mediator's position-0 styling covers the starting
        // state.
        selectTab(0)

        binding.bottomTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            @SensorsDataInstrumented
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    // The status bar is hidden on pages 0 and 1 and shown on page 2.
                    if (tab.position == 0 || tab.position == 1) {
                        BarUtils.setStatusBarVisibility(requireActivity(), false)

                    } else {
                        BarUtils.setStatusBarVisibility(requireActivity(), true)
                    }
                    it.customView?.findViewById<TextView>(R.id.tv_name)
                        ?.setTabColor(leiting.huren(""))
                    it.customView?.findViewById<ImageView>(R.id.iv_icon)
                        ?.setImageResource(mTabIconSelectList[it.position])
                    // ViewPager2 does not hide its pages, so the fragment is notified by hand. The
                    // list index matches the tab position because the mediator creates one tab per
                    // adapter item, in the same order.
                    mFragmentList[it.position].onHiddenChanged(false)
                }
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.customView?.findViewById<TextView>(R.id.tv_name)
                        ?.setTabColor(leiting.huren(""))
                    it.customView?.findViewById<ImageView>(R.id.iv_icon)
                        ?.setImageResource(mTabIconUnselectList[it.position])
                    mFragmentList[it.position].onHiddenChanged(true)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

    }

    /** The tab colours are hidden strings: a colour is set only when its string parses. */
    private fun TextView.setTabColor(color: String) {
        runCatching { Color.parseColor(color) }.onSuccess { setTextColor(it) }
    }

    private fun selectTab(position: Int) {
        // An out-of-range position gives a null tab, so nothing happens.
        binding.bottomTab.getTabAt(position)?.select()
    }

    override fun initData() {
        //请求接口数据
        viewModel.mHomeDataResult.observe(this) {
            // initPage builds the pages only once, but the loader is hidden and stopped on every
            // result.
            initPage()
            binding.loadingView.visibility = View.GONE
            binding.loadingView.stopAnim()
        }
        viewModel.requestHomeData()

    }

    override fun initView() {
        SensorHelper.trackLaunch(leiting.huren(""))
        BarUtils.setStatusBarColor(requireActivity(), resources.getColor(R.color.transparent))
        BarUtils.setStatusBarLightMode(requireActivity(), false)
        // The animation restarts only if the loader was hidden, so a loader that is already
        // running is not restarted.
        if (binding.loadingView.visibility == View.GONE) {
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.startAnim()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so events arrive for the fragment's whole lifetime,
        // not just while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubscribeEvent(eventData: BaseEvent) {
        when (eventData.what) {
            // For code 10003, data must hold the tab position as an Int. A null or non-Int value
            // makes the cast throw. An out-of-range position does nothing, through selectTab.
            10003 -> {
                selectTab(eventData.data as Int)
            }
        }
    }

    companion object {
        @JvmField
        val TAG = leiting.huren("")
    }
}
