/*
 * Lets the user review the devices shared with one friend account, tick some or all of them and
 * revoke those shares, and edit the friend's remark name. The friend and the device list arrive as
 * intent extras, and the list in arrayListExtra backs the adapter, the select-all toggle, the
 * revoke button and the accept-screen results. After each change to it, checkHaveSelect brings the
 * revoke button and the select-all icon back in line. Network work goes through the presenter, and
 * results come back through the contract's view callbacks: removeDeviceList, showShareFromList,
 * showModifyAliasSuccess and cancelFriendSuccess.
 */
package com.taltalia.eye.device.manage.ui.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmActivitySelectShareFromManagerBinding
import com.taltalia.eye.device.manage.entity.Group
import com.taltalia.eye.device.manage.entity.MultipleShareFromBean
import com.taltalia.eye.device.manage.ui.adapter.MultipleShareFromItemAdapter
import com.taltalia.eye.device.manage.ui.contract.SelectMultipleDeviceShareContract
import com.taltalia.eye.device.manage.ui.model.SelectMultipleDeviceShareModel
import com.taltalia.eye.device.manage.ui.presenter.SelectMultipleDeviceSharePresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.publico.entity.QvDevice

class SelectMultipleDeviceShareFromManagerActivity : TitlebarBaseActivity<DmActivitySelectShareFromManagerBinding, SelectMultipleDeviceSharePresenter>(),
    SelectMultipleDeviceShareContract.View {
    /**
     * Request code for the accept screen, used when starting it and matched in onActivityResult.
     */
    val FRIEND_ACCEPT_SHARE: Int = 100

    var user: User? = null

    /**
     * Rows shown in the list; each item's isCheck flag holds its selection state.
     */
    private var arrayListExtra: ArrayList<MultipleShareFromBean>? = null
    private var iDialog: ItemsDialog? = null
    private var dialog: MyDialog2? = null

    private var listAdapter: MultipleShareFromItemAdapter? = null
    /**
     * Rebuilt from scratch on each revoke tap from the checked rows only.
     */
    var qvDevices = ArrayList<QvDevice>()

    override fun createPresenter(): SelectMultipleDeviceSharePresenter {
        return SelectMultipleDeviceSharePresenter(SelectMultipleDeviceShareModel(), this)
    }

    override fun getViewBinding() = DmActivitySelectShareFromManagerBinding.inflate(inflater)

    override fun initView(bundle: Bundle?) {
        setTitlebar(getString(R.string.key_device_share))
        // The title-bar back button leaves through cancelFriendSuccess, so the caller gets
        // RESULT_OK rather than a plain back.
        mTitlebar.leftImageButton.setOnClickListener { cancelFriendSuccess() }
        user = intent.getSerializableExtra("user") as User
        arrayListExtra =
            intent.getParcelableArrayListExtra("multi_shared_device")
        // Runs before the adapter exists, so the button and icon match whatever selection the
        // incoming list already carries.
        checkHaveSelect()
        binding?.run {
            rvList.layoutManager = LinearLayoutManager(this@SelectMultipleDeviceShareFromManagerActivity)
            listAdapter = MultipleShareFromItemAdapter()
            listAdapter?.setNewData(arrayListExtra)
            rvList.adapter = listAdapter
            listAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    arrayListExtra?.let {
                        it[position].apply {
                            // Only devices the friend has not accepted open the accept screen;
                            // rows already accepted ignore the row tap, and selection goes through
                            // the separate click listener below.
                            if (!device.isAcceptShare) {
                                // The device and friend reach the next screen through the global
                                // AppVariate.shareInfo, not through intent extras.
                                AppVariate.shareInfo = ShareInfo(device, this@SelectMultipleDeviceShareFromManagerActivity.user)
                                val intent = Intent(activity, FriendAcceptShareActivity::class.java)
                                // The row index is sent along and expected back in the result, so
                                // onActivityResult knows which row to update or drop.
                                intent.putExtra("position", position)
                                startActivityForResult(intent, FRIEND_ACCEPT_SHARE)
                            }
                        }
                    }
                }

            }
            // Flips one row's selection, redraws only that row, then recomputes the button and
            // icon state.
            listAdapter?.setClickListener { item, _, position ->
                item.isCheck = !item.isCheck
                listAdapter?.notifyItemChanged(position)
                checkHaveSelect()
            }

            btCancelShare.setOnClickListener {
                if (!NetworkUtils.isNetworkAvailable(this@SelectMultipleDeviceShareFromManagerActivity)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                qvDevices.clear()
                arrayListExtra?.forEach {
                    if (it.isCheck) {
                        val qvDevice = QvDevice()
                        qvDevice.umid = it.device.cid
                        // Cloud type is 2 for devices flagged isHsCloudDevice and 1 for all
                        // others.
                        qvDevice.setCloudType(if (it.device.isHsCloudDevice) 2 else 1)
                        qvDevices.add(qvDevice)
                    }
                }
                // This is reached only with at least one row checked, because checkHaveSelect
                // disables the button otherwise.
                p.friendsCancelSharedDeviceList(user, qvDevices)
            }
            ivEdit.setOnClickListener {
                if (!NetworkUtils.isNetworkAvailable(this@SelectMultipleDeviceShareFromManagerActivity)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                user?.run {
                    showRemarkModifyDialog(this)
                }
            }
            ivCheckAll.setOnClickListener {
                // Select-all works as a toggle. With 3 rows and 2 checked, isFull is false, so all
                // 3 become checked. Pressed again with all 3 checked, all are cleared.
                if (isFull()) {
                    arrayListExtra?.forEach {
                        it.isCheck = false
                    }
                } else {
                    arrayListExtra?.forEach {
                        it.isCheck = true
                    }
                }
                checkHaveSelect()
                // Every row may have changed, so the whole list is reset and redrawn rather than
                // single rows.
                listAdapter?.setNewData(arrayListExtra)
                listAdapter?.notifyDataSetChanged()
            }
        }
        user?.run {
            showShareUserInfo(this)
        }
    }

    override fun processLogic() {
        super.processLogic()
        binding?.run {
            // The list is not reloaded on open; only a pull gesture refreshes it.
            srlMain.setAutoRefresh(false)
            srlMain.setXRefreshViewListener(object :
                XRefreshView.SimpleXRefreshListener() {

                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        return
                    }
                    // The presenter fetches the shares for this friend's id and answers through
                    // showShareFromList.
                    p.getShareFrom(user?.id)
                }
            })
        }
    }

    /**
     * Keeps the revoke button enabled only while something is selected, and shows the checked icon
     * only when every row is selected.
     */
    private fun checkHaveSelect() {
        binding.btCancelShare.isEnabled = isHaveSelect()
        binding.ivCheckAll.setImageResource(if (isFull()) R.drawable.btn_checkbox_pre else R.drawable.btn_checkbox_n)
    }

    /**
     * Returns true only for a non-empty list whose items are all checked; an empty list gives
     * false.
     */
    fun isFull(): Boolean {
        if (arrayListExtra?.isEmpty() == true)
            return false

        arrayListExtra!!.forEach { item ->
            if (!item.isCheck) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true as soon as one checked item is found; an empty list gives false.
     */
    fun isHaveSelect(): Boolean {
        if (arrayListExtra?.isEmpty() == true)
            return false

        arrayListExtra!!.forEach {
            if (it.isCheck) {
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == FRIEND_ACCEPT_SHARE) {
            if (resultCode == RESULT_OK) {
                intent?.let {
                    // The position defaults to -1 when the extra is absent.
                    val position = it.getIntExtra("position", -1)
                    val status = it.getBooleanExtra("multi_shared_device_state", false)
                    // A true state marks the device as accepted (shareStatus 1) and redraws its
                    // row. Otherwise the row is removed.
                    if (status) {
                        arrayListExtra?.get(position)?.device?.shareStatus = 1
                        listAdapter?.notifyItemChanged(position)
                    } else {
                        removeDeviceList(position)
                    }
                }
            }
        }
    }

    /**
     * Removing the last row finishes the screen, since nothing is left to manage.
     */
    override fun removeDeviceList(position: Int) {
        listAdapter?.let {
            it.remove(position)
            checkHaveSelect()
            if (it.itemCount == 0)
                cancelFriendSuccess()
        }
    }


    /**
     * An empty result shows a message and closes the screen. Otherwise only the first group's
     * members replace the current rows, and each one starts checked.
     */
    override fun showShareFromList(result: List<Group>) {
        binding?.srlMain?.stopRefresh()
        if (result.isEmpty()) {
            showMessage(getString(R.string.key_no_data))
            cancelFriendSuccess()
            return
        }
        arrayListExtra?.clear()
        result[0].mMemberList.forEach {
            val shareFromBean = MultipleShareFromBean()
            shareFromBean.id = it.id
            shareFromBean.name = it.name
            shareFromBean.device = it.shareInfo.device
            shareFromBean.user = it.shareInfo.user
            shareFromBean.isCheck = true
            arrayListExtra?.add(shareFromBean)
        }
        listAdapter?.setNewData(arrayListExtra)
        checkHaveSelect()
    }

    fun showShareUserInfo(user: User) {
        binding.tvAccount.text = user.account
        // The remark line is the localized label, a colon and the friend's memoName.
        binding.tvRemark.text = getString(R.string.share_remark_name) + ": " + user.memoName
    }

    private fun showRemarkModifyDialog(user: User) {
        dialog = MyDialog2(mContext)
        dialog?.setLimitEmoji(true)
        dialog?.setTitle(R.string.share_modify_remark_name)
        dialog?.setEditHintText(R.string.share_remark_name)
        dialog?.setEtMessage(user.memoName)
        // Input is capped by setEtInputMaxBytes(60), and the pattern [<>] is given as the dialog's
        // filter regex.
        dialog?.setEtInputMaxBytes(60)
        dialog?.setEtInputFilterRegex("[<>]")
        dialog?.setPositiveClickListener(R.string.key_confirm) {
            val className: String? = dialog?.editText?.trim()?.toString()
            // The trimmed text is checked for emptiness and is what modifyRemark receives. On empty
            // input the dialog stays open.
            if (TextUtils.isEmpty(className)) {
                showMessage(R.string.key_input_empty)
                return@setPositiveClickListener
            }
            dialog?.dismiss()
            // The presenter saves the new remark and reports back through showModifyAliasSuccess.
            p.modifyRemark(user, className)
        }
        dialog?.setNegativeClickListener(
            R.string.key_cancel
        ) { dialog?.dismiss() }
        dialog?.show()
    }

    /**
     * Redraws the header with the user returned after the remark change.
     */
    override fun showModifyAliasSuccess(user: User) {
        showShareUserInfo(user)
    }

    /**
     * The title-bar back button, an emptied list and an empty refresh all end here, returning
     * RESULT_OK to the caller before finishing.
     */
    override fun cancelFriendSuccess() {
        setResult(RESULT_OK)
        finish()
    }
}
