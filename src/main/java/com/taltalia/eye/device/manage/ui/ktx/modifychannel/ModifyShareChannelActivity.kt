/*
 * Shows the channels already shared with one user and opens the share config screen to change
 * them. initData reads the user and shareMode from the launching intent, stores the user in the
 * view model and queries the channel group. The channelGroupState observer either shows that group
 * in the list or, when no shared channel is left, closes this screen with an OK result. Each jump
 * publishes the group through AppVariate and starts DeviceShareConfigActivity for a result. An OK
 * result from that screen replaces the held user and queries the group again, so the list is
 * redrawn.
 */
package com.taltalia.eye.device.manage.ui.ktx.modifychannel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivityModifyShareChannelBinding
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Group
import com.taltalia.eye.publico.entity.User
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvToastUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 修改分享权限界面，修改正在分享中的设备分享权限
 */
class ModifyShareChannelActivity : BaseDeviceVMActivity<DmActivityModifyShareChannelBinding>(),
    ModifyShareChannelContract.View {
    /**
     * Koin-provided view model; the same instance is returned by getBaseViewModel and
     * startObserve, so base-class handling and this screen's observer act on one model.
     */
    private val viewModel by viewModel<ModifyShareChannelViewModel>()

    private var mAdapter: ModifyShareChannelAdapter? = null
    /**
     * Adapter position of the last tapped row, set before the jump that row triggers.
     */
    private var mCurrPosition: Int? = null

    /**
     * 分享权限还是未分享权限
     */
    private var shareMode: String? = null
    override fun getViewBinding(): DmActivityModifyShareChannelBinding {
        return DmActivityModifyShareChannelBinding.inflate(layoutInflater)
    }

    private fun initModifyChannelAdapter(group: Group) {
        // A row tap uses selectType 2 with the row's position, while the two header views use 0 or
        // 1 with position -1.
        mAdapter = ModifyShareChannelAdapter(group) { position, child ->
            // 点击修改事件
            mCurrPosition = position
            jumpToModifyShareConfigView(
                2,
                position
            )
        }
        // Runs only on the first group delivered; later groups go through setData on the same
        // adapter.
        binding.rvChannel.layoutManager = LinearLayoutManager(mContext)
        binding.rvChannel.adapter = mAdapter
    }

    /**
     * 返回到分享管理界面
     */
    override fun backToDeviceShareManageView() {
        var intent = Intent()
        // OK result carries this flag so the share management screen can tell that the shared
        // state changed.
        intent.putExtra("multi_shared_device_state", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    override fun initData() {
        // The cast fails if the launching intent has no "user" extra.
        var user = intent.getSerializableExtra("user") as User
        shareMode = intent.getStringExtra("shareMode")
        viewModel.mSharedUser = user
        viewModel.queryShareChannelGroup()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.key_share_device_share_permissions))

        val binding = binding
        setClickEvent(
            arrayOf(binding.ovAllSharedChannels, binding.ovAllChannels),
            listener = {
                when (it) {
                    binding.ovAllSharedChannels -> {
                        // 查看全部已分享的通道
                        jumpToModifyShareConfigView(
                            1,
                            -1
                        )
                    }
                    binding.ovAllChannels -> {
                        // 查看全部通道
                        jumpToModifyShareConfigView(
                            0,
                            -1
                        )
                    }
                }
            }
        )
    }

    /**
     * 根据选择的权限跳转到对应分享权限界面
     * @param selectType 选择的权限类型
     */
    override fun jumpToModifyShareConfigView(selectType: Int, position: Int) {
        // The channel group is handed over through AppVariate rather than as an intent extra.
        AppVariate.setShareChannelGroup(viewModel.shareChannelGroup)
        val intent = Intent(this, DeviceShareConfigActivity::class.java)
        initIntent(intent)
        // editMode 2 is sent on every jump from this screen, while selectType and position say
        // which channels to show.
        intent.putExtra("editMode", 2)
        intent.putExtra("shareMode", shareMode)
        intent.putExtra("user", viewModel.mSharedUser)
        intent.putExtra("selectType", selectType)
        intent.putExtra("position", position)
        // A failed launch is logged and shown as a short toast instead of crashing the screen.
        try {
            startActivityForResult(intent, REQUEST_CODE_SET_SHARE_CONFIG)
        } catch (e: Exception) {
            LogUtil.printStackTrace(e)
            QvToastUtil.showS(e.toString())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed child screens leave the list and the held user unchanged.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_CODE_SET_SHARE_CONFIG -> {
                // The returned user replaces the held one, and RESULT_OK is set now so the caller
                // learns of the change even if this screen is later left with back.
                data?.let {
                    val user = it
                        .getSerializableExtra("user") as User
                    viewModel.mSharedUser = user
                    setResult(Activity.RESULT_OK)
                }
                // 直接刷新列表即可
                viewModel.queryShareChannelGroup()
            }
        }
    }

    override fun showShareChannelListView(data: Group) {
        // The first group builds the adapter and layout manager, and later groups only swap its
        // data.
        if (mAdapter == null) {
            initModifyChannelAdapter(data)
        } else {
            mAdapter?.setData(data)
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            channelGroupState.observe(this@ModifyShareChannelActivity) {
                // If the refreshed group has no shared channel left, the screen closes with an OK
                // result instead of showing an empty list.
                if (viewModel.checkHasSharedChannel(it)) {
                    showShareChannelListView(it)
                } else {
                    backToDeviceShareManageView()
                }
            }
        }
    }

    companion object {
        /**
         * 跳转设置单个分享设备界面对应的请求码
         */
        const val REQUEST_CODE_SET_SHARE_CONFIG = 0

        /** 搜索已经申请添加的分享好友界面对应的请求码  */
        const val REQUEST_CODE_SEARCH_SHARED_USER = 1
    }
}
