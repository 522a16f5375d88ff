/*
 * Hosts two child pages in a ViewPager with linked tabs under a title bar: one page from
 * DeviceAccountFragment.newInstance(true) and one from FriendShareFromFragment.newInstance(false).
 * initView builds the page list, the adapter and the tabs. Selecting a page, showing this fragment
 * again and certain resumes call refresh on the pages, fetched through the adapter. A
 * "push_request_type" argument makes a resume jump to the second tab once.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.qing.mvpart.mvp.IPresenter
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityFriendShareMangerBinding
import com.taltalia.eye.publico.base.SimpleIPresenter
import com.taltalia.eye.publico.base.TitlebarBaseFragment

@Route(path = "/deviceManage/deviceShare")
class DeviceShareManageFragment : TitlebarBaseFragment<DmActivityFriendShareMangerBinding, IPresenter>() {

    @JvmField
    @Autowired
    var mainService: MainService? = null
    private var adapter: TabFragmentPagerAdapter? = null
    /**
     * Index of the last page selected by the user, written only in onPageSelected.
     */
    var positionOuter = 0

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup
    ) = DmActivityFriendShareMangerBinding.inflate(inflater, container, false)
    override fun createPresenter(): IPresenter = SimpleIPresenter

    override fun initView(savedInstanceState: Bundle?) {
        // The title menu icon toggles the drawer, but only if mainService was injected.
        setTitlebar(getString(R.string.key_device_share), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }
        val fragments = childFragmentManager.fragments
        val mFragments = mutableListOf<Fragment>()
        // After recreation the child manager already holds the restored pages, and
        // FragmentPagerAdapter reattaches existing fragments by tag, so those instances are
        // reused. Newly created ones would never be shown.
        if (fragments.isEmpty()) {
            mFragments.add(DeviceAccountFragment.newInstance(true))
            mFragments.add(FriendShareFromFragment.newInstance(false))
        } else fragments.forEach { mFragments.add(it) }
        adapter = TabFragmentPagerAdapter(childFragmentManager, mFragments)
        binding?.vpMain?.adapter = adapter
        binding?.run {
            vpMain.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The casts rely on page 0 being DeviceAccountFragment and page 1 being
                // FriendShareFromFragment, the order built in initView.
                override fun onPageSelected(position: Int) {
                    positionOuter = position
                    when (positionOuter) {
                        0 -> (adapter?.getItem(0) as DeviceAccountFragment).refresh()
                        1 -> (adapter?.getItem(1) as FriendShareFromFragment).refresh()
                        else -> {
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Tabs are created here from the adapter's page titles, so getTabAt below must run
            // after this call.
            tlMain.setupWithViewPager(vpMain)
        }


        //删除长按事件
        val tab1 = binding?.tlMain?.getTabAt(0)
        val tab2 = binding?.tlMain?.getTabAt(1)
        // Returning true consumes the long press, so nothing else reacts to it.
        tab1?.view?.setOnLongClickListener { true }
        tab2?.view?.setOnLongClickListener { true }
    }



    override fun processLogic() {

    }



    override fun setListener() {

    }

    /**
     * Hiding or showing through fragment transactions does not call onPause or onResume, so they
     * are forwarded here. Showing also refreshes both pages.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
            (adapter?.getItem(0) as DeviceAccountFragment).refresh()
            (adapter?.getItem(1) as FriendShareFromFragment).refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the arguments afterwards means later resumes, including those forwarded from
        // onHiddenChanged, do not switch tabs again.
        if (arguments?.getBoolean("push_request_type") == true) {
            (adapter?.getItem(1) as FriendShareFromFragment).refresh()
            binding?.tlMain?.getTabAt(1)?.select()
            arguments?.clear()
        }
    }

    /**
     * Inner class, so getString can resolve titles through the enclosing fragment.
     */
    inner class TabFragmentPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int = mFragments.size
        override fun getItem(i: Int): Fragment = mFragments[i]
        /**
         * Only positions 0 and 1 have titles; any other position gets an empty string.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.key_share_to)
                1 -> getString(R.string.key_share_from)
                else -> ""
            }
        }
    }
}
