/*
 * Shows a grouped, expandable list of devices that other accounts share with the current user, and
 * reloads it through the presenter on every resume and pull-to-refresh. Tapping a group header
 * opens the multiple-share screen with all of that group's members pre-checked. Tapping a member
 * of an accepted share offers to rename the remark or cancel the share; any other member opens the
 * accept screen. The presenter answers through showShareFromList, showNothing, showDeviceList and
 * showModifyAliasSuccess, and expandList keeps each group's expanded state across reloads by uuid.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentShareFromBinding
import com.taltalia.eye.device.manage.entity.Group
import com.taltalia.eye.device.manage.entity.MultipleShareFromBean
import com.taltalia.eye.device.manage.ui.adapter.ExpandedAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceMultipleAccountContract
import com.taltalia.eye.device.manage.ui.model.DeviceMultipleAcconuntModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceMultipleAccountPresenter
import com.taltalia.eye.device.manage.ui.view.FriendAcceptShareActivity
import com.taltalia.eye.device.manage.ui.view.SelectDeviceToShareActivity
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareFromManagerActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.ItemsDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2

class FriendShareFromFragment : BaseFragment<DmFragmentShareFromBinding, DeviceMultipleAccountContract.Presenter>(), DeviceMultipleAccountContract.View{

    /**
     * Expanded flag per group uuid, kept between reloads; entries are never removed, so a group
     * that vanishes and later returns gets its old state back.
     */
    var expandList = mutableMapOf<String, Boolean>()

    /**
     * Held in a field so onPause can dismiss it.
     */
    private var iDialog: ItemsDialog? = null

    private var dialog: MyDialog2? = null

    private var mAdapter: ExpandedAdapter? = null

    /**
     * Groups in adapter order; the click handler indexes into this list, so it must match what was
     * last passed to setGroupList.
     */
    private val mDataList = mutableListOf<Group>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) = DmFragmentShareFromBinding.inflate(inflater, container, false)

    override fun createPresenter(): DeviceMultipleAccountContract.Presenter = DeviceMultipleAccountPresenter(DeviceMultipleAcconuntModel(), this)
    
    override fun finishResult() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
        // The flat row index i covers both headers and children, and the adapter's
        // parentItemPosition and childItemPosition turn it back into indices into mDataList.
        binding?.rvList?.setOnItemClickListener { _, i ->
            mAdapter?.run {
                if (isParentItem(i)){
                    val groupPosition =  parentItemPosition(i)
                    val shareBeanList = arrayListOf<MultipleShareFromBean>()
                    // A null member list sends an empty list to the next screen.
                    mDataList[groupPosition].mMemberList?.forEach { member->
                        val bean = MultipleShareFromBean().apply {
                            id = member.id
                            name = member.name
                            device = member.shareInfo.device
                            user = member.shareInfo.user
                            isCheck = true
                        }
                       shareBeanList.add(bean)
                    }
                    val requestIntent = Intent(activity, SelectMultipleDeviceShareFromManagerActivity::class.java)
                    requestIntent.putParcelableArrayListExtra("multi_shared_device",shareBeanList)
                    requestIntent.putExtra("user",mDataList[groupPosition].user)
                    // Only a RESULT_OK answer to this request code triggers a refresh, in
                    // onActivityResult.
                    startActivityForResult(requestIntent, REQUEST_CODE_MULTIPLE_SHARE)
                }else{
                    val groupPosition =  parentItemPosition(i)
                    val childPosition =  childItemPosition(i)
                    // The !! throws if a child row belongs to a group whose member list is null.
                    val member = mDataList[groupPosition].mMemberList!![childPosition]
                    if (member.shareInfo.device.isAcceptShare()){
                        val items = arrayOf(getString(R.string.share_modify_remark_name), getString(R.string.taltalia_key_share_cancel_share))
                        iDialog = ItemsDialog(mContext,items).apply {
                            // Index 0 is the remark item and index 1 is the cancel-share item,
                            // matching the order of items; the dialog closes after either one.
                            setListener { index ->
                                when(index) {
                                    0 -> {
                                        val user = member.shareInfo.user
                                        showRemarkModifyDialog(user)
                                    }
                                    1 -> {
                                        p.removeShare(member.shareInfo.device)
                                    }
                                }
                                iDialog?.dismiss()
                            }
                        }
                        iDialog?.show()
                    }else{
                        // The share goes to FriendAcceptShareActivity through this shared variable
                        // rather than the Intent, so it must be set before startActivity.
                        AppVariate.shareInfo = member.shareInfo
                        startActivity(Intent(activity,FriendAcceptShareActivity::class.java))
                    }
                }
            }
        }
        // The click listener reaches the adapter through mAdapter?.run, so a click that arrives
        // before this line does nothing.
        mAdapter = ExpandedAdapter(mContext)
        binding?.rvList?.adapter = mAdapter
    }

    companion object{
        /**
         * Of the three codes, only REQUEST_CODE_MULTIPLE_SHARE is checked in onActivityResult.
         */
        private const val REQUEST_CODE_SHARE = 3
        private const val REQUEST_CODE_MODIFY_SHARE = 1
        private const val REQUEST_CODE_MULTIPLE_SHARE = 2
        /**
         * Stores the flag in the fragment's arguments under the key "isManager".
         */
        fun newInstance(isManager : Boolean) = FriendShareFromFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isManager", isManager)
            }
        }
    }


    /**
     * @param isNothing true 空文档 false 有数据
     */
    override fun showNothing(isNothing: Boolean) {
        binding?.run {
            // Stopping the refresh here ends the spinner whether the result is empty or not.
            srlMain.stopRefresh()
            if (isNothing) {
                llNothing.visibility = View.VISIBLE
                rvList.visibility = View.GONE
            } else {
                llNothing.visibility = View.GONE
                rvList.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_MULTIPLE_SHARE && resultCode == Activity.RESULT_OK) {
            binding?.srlMain?.startRefresh()
        }
    }

    /**
     * Showing or hiding a fragment with a transaction does not call onResume or onPause, so they
     * are forwarded here to dismiss the dialogs and reload the list.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun processLogic() {
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the fragment resumes or becomes visible again.
        p.getShareFrom()
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
        iDialog?.dismiss()
    }

    /**
     * 下拉刷新
     * 开始分享
     */
    override fun setListener() {
        binding?.run {
            srlMain.setAutoRefresh(true)
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                override fun onRefresh() {
                    // With no network, the spinner is stopped at once, because no request is sent
                    // whose answer would stop it.
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        return
                    }
                    p.getShareFrom()
                }
            })
            btStartShare.setOnClickListener {
                if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                    showMessage(R.string.key_general_network_unavailable)
                    return@setOnClickListener
                }
                p.queryDeviceList(true,false)
            }
        }
    }
    fun refresh(){
        // Does nothing before the presenter exists; otherwise it checks the network and then
        // reloads.
        if (p != null){
            if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                showMessage(R.string.key_general_network_unavailable)
                return
            }
            p.getShareFrom()
        }
    }

    /**
     * 更改备注名
     */
    private fun showRemarkModifyDialog(user: User) {
        dialog = MyDialog2(mContext)
        dialog?.run {
            setLimitEmoji(true)
            setTitle(R.string.share_modify_remark_name)

            setEditHintText(R.string.share_remark_name)
            setEtMessage(user.memoName)
            // The limit is counted in bytes, not characters.
            setEtInputMaxBytes(60)
            // The pattern matches the characters < and >.
            setEtInputFilterRegex("[<>]")
            setPositiveClickListener(R.string.key_confirm) {
                val editText = dialog?.editText
                // trim leading and trailing whitespace before the empty check
                val name = if (editText != null) {
                    // Trims every character at or below ' ' from both ends. For "  ab " startIndex
                    // moves past the two spaces to 2, then endIndex drops from 4 to 3, giving
                    // "ab". For an all-blank input startIndex passes endIndex, the substring is
                    // empty, and the empty-input message is shown.
                    var startIndex = 0
                    var endIndex = editText.length - 1
                    var startFlag = false
                    while (startIndex <= endIndex) {
                        val start = if (startFlag) {
                            editText[endIndex] <= ' '
                        } else {
                            editText[startIndex] <= ' '
                        }
                        // Phase one moves startIndex forward; once it reaches a visible character,
                        // phase two moves endIndex back.
                        if (!startFlag) {
                            if (!start) {
                                startFlag = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!start) {
                                break
                            } else {
                                endIndex--
                            }
                        }
                    }
                    editText.subSequence(startIndex, endIndex + 1).toString()
                } else {
                    null
                }

                // For both null and empty input the dialog stays open so the user can retry.
                if(TextUtils.isEmpty(name)) {
                    showMessage(R.string.key_input_empty)
                } else {
                    // The dialog closes before the request; on success showModifyAliasSuccess
                    // restarts the refresh so the new remark appears.
                    dialog?.dismiss()
                    // The trimmed text is sent.
                    p.modifyRemark(user, name)
                }
            }
            setNegativeClickListener(R.string.key_cancel) { dialog?.dismiss() }
            show()
        }
    }

    override fun showDeviceList() {
        // Opens device selection for a new share with REQUEST_CODE_SHARE.
        startActivityForResult(Intent(activity, SelectDeviceToShareActivity::class.java), REQUEST_CODE_SHARE)
    }

    override fun showModifyAliasSuccess() {
        // Starting the refresh widget reloads the list, so the changed remark name appears.
        binding?.srlMain?.startRefresh()
    }

    override fun showShareFromList(accountList: List<Group>) {
        binding?.apply {
            srlMain.stopRefresh()
        }
        // 获取上一次的展开状态
        mAdapter?.also {
            // Takes a snapshot of the current expansion state before the data is replaced. For
            // each header row, the group's isExpanded flag is recorded under its uuid.
            for (i in 0 until it.itemCount) {
                if (it.isParentItem(i)) {
                    val parentItemPosition = it.parentItemPosition(i)
                    val expand = it.isExpanded(parentItemPosition)
                    expandList[it.getGroup(parentItemPosition).uuid] = expand
                }
            }
        }

        // 重新赋值数据
        mDataList.clear()
        accountList.forEach {
            // 设置展开状态
            it.isExpanded = expandList[it.uuid] == true
        }
        mDataList.addAll(accountList)
        // 更新全部的数据
        mAdapter?.setGroupList(mDataList)
        // 刷新数据
        mAdapter?.notifyDataSetChanged()
        // Hides the empty view and shows the list, whatever the size of accountList.
        showNothing(false)
    }

}
