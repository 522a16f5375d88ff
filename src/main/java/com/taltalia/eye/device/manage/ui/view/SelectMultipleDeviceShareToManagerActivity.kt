/*
 * Shows the devices the current account has shared to one friend. From here the user can tick some
 * or all of them and cancel those shares, edit the share scope of one device, or rename the
 * friend's remark. The first rows come from intent extras, and each row is paired by position with
 * a user from a parallel list; a pull-to-refresh instead asks the presenter for an organization id
 * and then the share list, which showMultiByAccountFreeList turns into a fresh, fully ticked set
 * of rows. Tapping a row or its edit control picks a config screen from the row user's shareMode
 * and records the row in currentIndex, so onActivityResult can apply the returned user or drop the
 * row. Every change to the ticks ends in checkHaveSelect, which keeps the cancel button and the
 * check-all icon in step, and the screen finishes with RESULT_OK once no rows remain.
 */
package com.taltalia.eye.device.manage.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareFromManagerBinding
import com.taltalia.eye.device.manage.entity.MultipleShareFromBean
import com.taltalia.eye.device.manage.ui.adapter.MultipleShareToItemAdapter
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.SelectMultipleDeviceShareModel
import com.taltalia.eye.device.manage.ui.presenter.SelectMultipleDeviceSharePresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.publico.entity.QvDevice

/**
 * Implements the contract's view callbacks cancelFriendSuccess, removeDeviceList,
 * showModifyAliasSuccess, showMultiByAccountFreeList and showOrganizationId, while requests go out
 * through the presenter p.
 */
class SelectMultipleDeviceShareToManagerActivity : TitlebarBaseActivity<DmActivitySelectShareFromManagerBinding, SelectMultipleDeviceSharePresenter>(), SelectMultipleDeviceShareContract.View {
    /**
     * Friend whose shares are listed, read from the "user" extra and used for the cancel request,
     * the remark dialog, the header and the refresh queries.
     */
    var user: User? = null
    private var listAdapter: MultipleShareToItemAdapter? = null
    /**
     * Rows of the list, each carrying its own ticked state in isCheck; null when the
     * "multi_shared_device" extra is absent.
     */
    private var sharedDevices: ArrayList<MultipleShareFromBean>? = null
    private var dialog: MyDialog2? = null
    /**
     * Users paired by index with sharedDevices after a refresh. The list read in initView goes
     * into a local of the same name, so this field is only filled in showMultiByAccountFreeList.
     */
    var userList: ArrayList<User> = ArrayList()
    /**
     * Passed as the index argument of getShareToV2 and not changed anywhere in this class.
     */
    var index: Int = 0
    var pageSize: Int = 0
    /**
     * Zero means no organization id has been received yet, and onRefresh then asks for the
     * organization list instead of the share list.
     */
    var defaultOrganizationId: Int = 0
    /**
     * Row that the last opened config screen belongs to; onActivityResult writes the returned user
     * to this row or removes it.
     */
    var currentIndex: Int = 0
    private var itemsDialog: ItemsDialog? = null
    val FRIEND_ACCEPT_SHARE = 100
    /**
     * Buffer for the cancel request, cleared and refilled on each press.
     */
    var qvDevices: ArrayList<QvDevice> = ArrayList()
    override fun createPresenter(): SelectMultipleDeviceSharePresenter {
        return SelectMultipleDeviceSharePresenter(SelectMultipleDeviceShareModel(), this)
    }

    override fun getViewBinding(): DmActivitySelectShareFromManagerBinding {
        return DmActivitySelectShareFromManagerBinding.inflate(inflater)
    }

    /**
     * Enables the cancel button while at least one row is ticked and shows the check-all box
     * ticked only when every row is. For example, 3 rows with 2 ticked give an enabled button and
     * an empty box.
     */
    private fun checkHaveSelect() {
        binding.btCancelShare.isEnabled = isHaveSelect()
        binding.ivCheckAll.setImageResource(if (isFull()) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
    }

    /**
     * Used both after a successful cancel and for the back button, so the caller receives
     * RESULT_OK whenever the screen closes this way.
     */
    override fun cancelFriendSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun initView(param: Bundle?) {
        setTitlebar(getString(R.string.key_device_share))
        mTitlebar.leftImageButton.setOnClickListener { cancelFriendSuccess() }
        // A missing "user" extra makes this non-null cast throw, so callers must pass it.
        user = intent.getSerializableExtra("user") as User

        sharedDevices = intent.getParcelableArrayListExtra<MultipleShareFromBean>("multi_shared_device")
        val userList = intent.getSerializableExtra("user_list") as List<User>
        // Row i gets user i from the extra; if the user list is shorter, the remaining rows get a
        // null user.
        sharedDevices?.forEachIndexed { index, it ->
            it.user = userList.getOrNull(index)
        }
        // Runs before the UI can change any tick, so the button and icon reflect the isCheck
        // values that came with the extra.
        checkHaveSelect()
        binding.run {
            rvList.layoutManager = LinearLayoutManager(this@SelectMultipleDeviceShareToManagerActivity)
            listAdapter = MultipleShareToItemAdapter().apply {
                setNewData(sharedDevices)
            }
            rvList.adapter = listAdapter
            listAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                    sharedDevices?.let { sharedDevices ->
                        val device: MultipleShareFromBean = sharedDevices[position]
                        // Rows for HsCloud devices open nothing when tapped.
                        if (device.device.isHsCloudDevice) {
                            return
                        }
                        // Stored before launching, so the result handled in onActivityResult is
                        // applied to this row.
                        currentIndex = position
                        // The row user's shareMode picks the screen, and any mode other than
                        // subdev, channel or whole opens nothing.
                        when (device.user.shareMode) {
                            "subdev", "channel" -> if (device.device.isSingleChannelDevice && !device.device.isMultiIotForCategory) {
                                AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device.device, device.user))
                                startActivityForResult(DeviceShareConfigActivity::class.java, 1) {
                                    it.putExtra("intent_device_uid", device.device.cid)
                                    it.putExtra("editMode", 2)
                                    it.putExtra("shareMode", device.user.shareMode)
                                    it.putExtra("user", device.user)
                                    it.putExtra("selectType", 2)
                                    it.putExtra("position", 0)
                                }
                            } else {
                                // Fish devices fetch their channel group from the server first;
                                // the config screen opens only if the callback delivers a non-null
                                // result, and then with selectType 0 and position -1.
                                if (DeviceManager.getDevice(device.device.cid)?.isFishDevice() == true) {
                                    p.queryShareChannelCroup(device.device.cid, device.user.id) { result ->
                                        result?.result?.let {
                                            AppVariate.setShareChannelGroup(it)
                                            startActivityForResult(DeviceShareConfigActivity::class.java, 1) {
                                                it.putExtra("intent_device_uid", device.device.cid)
                                                it.putExtra("editMode", 2)
                                                it.putExtra("shareMode", device.user.shareMode)
                                                it.putExtra("user", device.user)
                                                it.putExtra("selectType", 0)
                                                it.putExtra("position", -1)
                                            }
                                        }
                                    }
                                } else {
                                    // Other devices in subdev or channel mode go to the channel
                                    // editor, which receives only the device id, the mode and the
                                    // user.
                                    startActivityForResult(
                                        ModifyShareChannelActivity::class.java,
                                        REQUEST_CODE_MODIFY_SHARE
                                    ) {
                                        it.putExtra("intent_device_uid", device.device.cid)
                                        it.putExtra("shareMode", device.user.shareMode)
                                        it.putExtra("user", device.user)
                                    }
                                }
                            }
                            "whole" -> startActivityForResult(DeviceShareConfigActivity::class.java, 1) {
                                it.putExtra("intent_device_uid", device.device.cid)
                                it.putExtra("editMode", 2)
                                it.putExtra("shareMode", "whole")
                                it.putExtra("user", device.user)
                            }
                        }
                    }
                }
            })
            listAdapter?.setClickListener(object :
                MultipleShareToItemAdapter.OnClickListener {
                // Toggles one row's tick, redraws only that row, then refreshes the button and the
                // check-all icon.
                override fun onClick(data: MultipleShareFromBean, position: Int, adapterPosition: Int) {
                    data.isCheck = !data.isCheck
                    listAdapter?.notifyItemChanged(adapterPosition)
                    checkHaveSelect()
                }

                // Routes like a row tap, except that fish devices are not queried here: every
                // device in subdev or channel mode that is not a single-channel non-multi-IoT
                // device goes straight to the channel editor.
                override fun onClickEditShare(data: MultipleShareFromBean, position: Int, adapterPosition: Int) {
                    currentIndex = adapterPosition
                    data.let {
                        if (it.device.isHsCloudDevice) {
                            return
                        }
                        when (it.user.shareMode) {
                            "subdev", "channel" -> {
                                if (it.device.isSingleChannelDevice && !it.device.isMultiIotForCategory) {
                                    AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(it.device, it.user))
                                    startActivityForResult(DeviceShareConfigActivity::class.java, 1) { i ->
                                        i.putExtra("intent_device_uid", it.device.cid)
                                        i.putExtra("editMode", 2)
                                        i.putExtra("shareMode", it.user.shareMode)
                                        i.putExtra("user", it.user)
                                        i.putExtra("selectType", 2)
                                        i.putExtra("position", 0)
                                    }
                                } else {
                                    startActivityForResult(ModifyShareChannelActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { i ->
                                        i.putExtra("intent_device_uid", it.device.cid)
                                        i.putExtra("shareMode", it.user.shareMode)
                                        i.putExtra("user", it.user)
                                    }
                                }
                            }
                            "whole" -> {
                                // REQUEST_CODE_MODIFY_SHARE has the same value, 1, as the literal
                                // used by the row-tap path.
                                startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE) { i ->
                                    i.putExtra("intent_device_uid", it.device.cid)
                                    i.putExtra("editMode", 2)
                                    i.putExtra("shareMode", "whole")
                                    i.putExtra("user", it.user)
                                }
                            }
                        }
                    }
                }
            })
        }
        //点击取消分享按钮
        binding.btCancelShare.setOnClickListener {
            // Checked first, so no request is built while offline.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // Cleared so that an earlier press's selection is not sent again.
            qvDevices.clear()
            sharedDevices?.forEach {
                if (it.isCheck) {
                    val qvDevice = QvDevice()
                    qvDevice.setUmid(it.device.cid)
                    // Cloud type 2 marks HsCloud devices and 1 marks all others.
                    qvDevice.setCloudType(if (it.device.isHsCloudDevice) 2 else 1)
                    qvDevices.add(qvDevice)
                }
            }
            // Sends only ticked rows; checkHaveSelect keeps the button disabled while nothing is
            // ticked.
            p.friendsCancelSharingDeviceList(user, qvDevices)
        }
        binding.ivEdit.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            user?.let {
                showRemarkModifyDialog(it)
            }
        }
        // Works as a toggle: when all rows are ticked they all become unticked, otherwise every
        // row is ticked, so 2 of 3 ticked becomes 3 of 3.
        binding.ivCheckAll.setOnClickListener {
            if (isFull()) {
                sharedDevices?.forEach {
                    it.isCheck = false
                }
            } else {
                sharedDevices?.forEach {
                    it.isCheck = true
                }
            }
            checkHaveSelect()
            // Rebinds and redraws the whole list, because every row's tick may have changed.
            listAdapter?.setNewData(sharedDevices)
            listAdapter?.notifyDataSetChanged()
        }

        // Fills the header with the friend's account and remark.
        user?.let {
            showShareUserInfo(it)
        }
    }

    //修改好友备注名称
    private fun showRemarkModifyDialog(tempUser: User) {
        // A new dialog is built on each call, and the field keeps it so the button listeners can
        // dismiss it.
        dialog = MyDialog2(mContext)
        dialog?.setLimitEmoji(true)
        dialog?.apply {
            setTitle(R.string.share_modify_remark_name)
            setEditHintText(R.string.share_remark_name)
            setEtMessage(tempUser.memoName)
            // Prefills the current remark, caps input at 60 bytes and passes a pattern matching <
            // and > to the dialog's input filter.
            setEtInputMaxBytes(60)
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.key_confirm) {
                // Characters up to and including space are trimmed, so input made only of
                // whitespace is rejected as empty, and the trimmed text is sent.
                val input = editText?.trim { it <= ' ' }
                if (TextUtils.isEmpty(input)) {
                    showMessage(R.string.key_input_empty)
                    return@setPositiveClickListener
                }
                // Reached only with a non-empty trimmed input, so empty input leaves the dialog
                // open.
                dialog?.dismiss()
                p.modifyRemark(tempUser, input)
            }
            setNegativeClickListener(R.string.key_cancel) { dialog?.dismiss() }
            show()
        }
    }



    /**
     * Returns false for an empty list; otherwise it stops at the first unticked row, so it returns
     * true only when every row is ticked.
     */
    fun isFull(): Boolean {
        if (sharedDevices?.isEmpty() == true) {
            return false
        }
        sharedDevices!!.forEach {
            if (!it.isCheck) {
                return false
            }
        }
        return true
    }
    
    /**
     * Returns true as soon as one ticked row is found, and false for an empty list or when no row
     * is ticked.
     */
    fun isHaveSelect(): Boolean {
        if (sharedDevices?.isEmpty() == true) {
            return false
        }
        sharedDevices!!.forEach {
            if (it.isCheck) {
                return true
            }
        }
        return false
    }


    /**
     * Every screen opened in this class starts with request code 1, equal to
     * REQUEST_CODE_MODIFY_SHARE, so those results take the second branch; the first branch handles
     * code 100.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FRIEND_ACCEPT_SHARE && resultCode == RESULT_OK) {
            data?.let {
                // A true state marks the device at that position as shared (status 1) and redraws
                // it; a false state removes the row, which may finish the screen.
                val position = it.getIntExtra("position", -1)
                val state = it.getBooleanExtra("multi_shared_device_state", false)
                if (state) {
                    val device: Device? = sharedDevices?.get(position)?.device
                    device?.setShareStatus(1)
                    listAdapter?.notifyItemChanged(position)
                } else {
                    removeDeviceList(position)
                }
            }
        } else if (requestCode == REQUEST_CODE_MODIFY_SHARE && resultCode == RESULT_OK) {
            var notifyDataChange = false
            data?.let {
                // A returned user replaces the user of the row at currentIndex, and the list is
                // rebound so the row reflects it.
                val user = it.getSerializableExtra("user")
                if (user != null) {
                    sharedDevices?.get(currentIndex)?.user = user as User
                    notifyDataChange = true
                }
            }
            if (notifyDataChange) {
                listAdapter?.setNewData(sharedDevices)
            }
            // A true multi_shared_device_state drops the row, refreshes the tick state and
            // finishes the screen once the list is empty.
            data?.let {
                val state = it.getBooleanExtra("multi_shared_device_state", false)
                if (state) {
                    sharedDevices?.removeAt(currentIndex)
                    listAdapter?.setNewData(sharedDevices)
                    checkHaveSelect()
                    if (sharedDevices?.isEmpty() == true) {
                        cancelFriendSuccess()
                    }
                }
            }
        }
    }

    override fun processLogic() {
        super.processLogic()
        binding.run {
            // A refresh runs only when the user pulls.
            srlMain.setAutoRefresh(false)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                //下拉刷新数据
                override fun onRefresh() {
                    // stopRefresh ends the pull here, since no request is made while offline.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        return
                    }
                    // The first refresh fetches the organization list, and showOrganizationId
                    // loads the shares once it receives an id; later refreshes load the shares
                    // directly with the stored id.
                    if (defaultOrganizationId == 0) {
                        p.getOrganizationList()
                    } else {
                        user?.let {
                            p.getShareToV2(defaultOrganizationId, index, it.id)
                        }
                    }
                }
            })
        }
    }

    /**
     * Removes the row at position through the adapter, refreshes the button and icon, and finishes
     * with RESULT_OK when no rows remain.
     */
    override fun removeDeviceList(position: Int) {
        listAdapter?.run {
            remove(position)
            checkHaveSelect()
            if (itemCount == 0) {
                cancelFriendSuccess()
            }
        }
    }

    override fun showModifyAliasSuccess(user: User) {
        showShareUserInfo(user)
    }

    /**
     * Stops the pull-to-refresh, and finishes with RESULT_OK if no group came back. Otherwise it
     * rebuilds every row from the first group's members only, all ticked, so after a refresh the
     * cancel button covers every row.
     */
    override fun showMultiByAccountFreeList(result: List<com.taltalia.eye.device.manage.entity.Group>) {
        binding.srlMain?.stopRefresh()
        if (result.isEmpty()) {
            showMessage(getString(R.string.key_no_data))
            cancelFriendSuccess()
            return
        }
        sharedDevices?.clear()
        userList.clear()
        for (member in result[0].mMemberList) {
            val bean = MultipleShareFromBean()
            bean.id = member.id
            bean.name = member.name
            bean.device = member.shareInfo.device
            userList.add(member.shareInfo.user)
            bean.user = member.shareInfo.user
            bean.isCheck = true
            sharedDevices?.add(bean)
        }
        // Pairs each row with the user at the same index, which is the same user the loop above
        // already set.
        sharedDevices?.let {
            it.forEachIndexed { index, it ->
                it.user = userList.getOrNull(index)
            }
        }
        listAdapter?.setNewData(sharedDevices)
        checkHaveSelect()
    }

    /**
     * Loads shares only when the id differs from the stored one; an id of 0 matches the initial
     * value, so nothing is requested for it.
     */
    override fun showOrganizationId(id: Int) {
        if (defaultOrganizationId != id) {
            defaultOrganizationId = id
            user?.let {
                p.getShareToV2(defaultOrganizationId, index, it.id)
            }
        }
    }

    /**
     * The remark line is the remark label, then ": ", then memoName.
     */
    fun showShareUserInfo(tempUser: User) {
        binding.tvAccount.text = tempUser.account
        val userRemark: String =
            getString(R.string.share_remark_name) + ": " + tempUser.memoName
        binding.tvRemark.text = userRemark
    }

    companion object {
        /**
         * Used when launching ModifyShareChannelActivity and DeviceShareConfigActivity from the
         * edit control, and matched in onActivityResult.
         */
        private const val REQUEST_CODE_MODIFY_SHARE = 1
    }
}
