/*
 * Shows a paged, expandable list of device shares in one of two modes. "By account" groups each
 * share by the friend account it went to (type 10 groups). "Sign-up free" groups multi-access
 * accounts by uuid (type 11 groups). Every reload trigger (resume, pull-to-refresh, load-more,
 * mode switch, activity result) resets or advances index and asks the presenter for data. The
 * presenter answers through showOrganizationId, showMultiByAccountFreeList or
 * showMultiSignupFreeList. These rebuild mDataList, keep each group's expanded state, and hand the
 * list to the adapter. Row clicks open editing screens, and any RESULT_OK from them reloads from
 * page 0.
 */
package com.taltalia.eye.device.manage.ui.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.device.manage.R
import com.taltalia.eye.device.manage.databinding.DmFragmentAccountBinding
import com.taltalia.eye.device.manage.entity.Group
import com.taltalia.eye.device.manage.entity.GroupMember
import com.taltalia.eye.device.manage.entity.MultipleShareFromBean
import com.taltalia.eye.device.manage.ui.adapter.ByAccountExpandedAdapter
import com.taltalia.eye.device.manage.ui.contract.DeviceMultipleAccountContract
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity
import com.taltalia.eye.device.manage.ui.model.DeviceMultipleAcconuntModel
import com.taltalia.eye.device.manage.ui.presenter.DeviceMultipleAccountPresenter
import com.taltalia.eye.device.manage.ui.view.DeviceMultipleConfigActivity
import com.taltalia.eye.device.manage.ui.view.DeviceShareConfigActivity
import com.taltalia.eye.device.manage.ui.view.SelectDeviceToShareActivity
import com.taltalia.eye.device.manage.ui.view.SelectMultipleDeviceShareToManagerActivity
import com.taltalia.eye.publico.base.BaseFragment
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.entity.User
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.share.entity.ShareInfo
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp
import com.yanzhenjie.recyclerview.OnItemClickListener

class DeviceAccountFragment : BaseFragment<DmFragmentAccountBinding, DeviceMultipleAccountContract.Presenter>(), DeviceMultipleAccountContract.View {
    /**
     * Groups backing the adapter. Group positions reported by the adapter index straight into this
     * list, because the same list is passed to setGroupList. It is cleared when page 0 arrives and
     * appended to for later pages.
     */
    private var mDataList: MutableList<Group> = mutableListOf()
    /**
     * Created in initView. Stays null until then, so every use goes through a safe call.
     */
    private var mAdapter: ByAccountExpandedAdapter? = null
    /**
     * Selects the mode. Each list callback drops responses that belong to the other mode.
     */
    var isByAccount = true
    /**
     * Snapshot of expansion state keyed by group uuid, taken before each rebuild. The rebuilt
     * Group objects are new instances and would otherwise all come back collapsed.
     */
    var expandList = mutableMapOf<String,Boolean>()
    /**
     * Merge index for groups across loaded pages. It is keyed by friendAccount in by-account mode
     * and by uuid in sign-up-free mode, and is cleared only when page 0 is processed.
     */
    var groupList = mutableMapOf<String,Group>()
    /**
     * Stays 0 until showOrganizationId stores a value. While it is 0, every by-account load calls
     * getOrganizationList instead of getShareToV2.
     */
    var defaultOrganizationId = 0
    /**
     * Current page. Full reloads set it to 0 and onLoadMore increments it. The list callbacks read
     * it to decide whether to clear or append.
     */
    var index = 0
    /**
     * Taken from the latest response. onLoadMore requests another page only while the incremented
     * index is below this value.
     */
    var pageSize = 0

    companion object {
        private const val REQUEST_CODE_MODIFY_SHARE = 1
        private const val REQUEST_CODE_MODIFY_SHARE_ACCESS = 2
        private const val REQUEST_CODE_SHARE = 3
        /**
         * Stores the flag under "isManager" in the fragment arguments.
         */
        fun newInstance(isManager: Boolean): DeviceAccountFragment {
            val args = Bundle()
            args.putBoolean("isManager", isManager)
            val fragment = DeviceAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwards a nullable flag to the Boolean overload. The !! means a null argument throws.
     */
    fun showNothing(show: Boolean?) {
        showNothing(show!!)
    }

    override fun createPresenter(): DeviceMultipleAccountContract.Presenter {
        return DeviceMultipleAccountPresenter(DeviceMultipleAcconuntModel(), this)
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup): DmFragmentAccountBinding {
        return DmFragmentAccountBinding.inflate(inflater, container, false)
    }

    /**
     * Posts to srlMain so the refresh stop and the visibility swap run on the UI thread after
     * pending work. The empty view and the list are always shown opposite each other.
     */
    override fun showNothing(show: Boolean) {
        binding?.run {
            srlMain.post {
                srlMain.stopRefresh()
                if (show) {
                    llNothing.visibility = View.VISIBLE
                    rvList.visibility = View.GONE
                } else {
                    llNothing.visibility = View.GONE
                    rvList.visibility = View.VISIBLE
                }
            }
        }
    }
    override fun finishResult() {}

    /**
     * Installs the layout manager and the click listener before creating the adapter. The listener
     * reads mAdapter lazily, so this order still works.
     */
    override fun initView(bundle: Bundle?) {
        binding?.rvList?.layoutManager = LinearLayoutManager(mContext)
        binding?.rvList?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(itemView: View?, position: Int) {
                mAdapter?.run {
                    // Parent rows behave per mode. In by-account mode they open the multi-device
                    // manager. In sign-up-free mode they toggle expansion.
                    if (isParentItem(position)) {
                        val groupPosition = parentItemPosition(position)
                        if(isByAccount){
                            // Builds one pre-checked bean per member of the tapped group. It also
                            // collects each member's share user into a parallel list passed as
                            // "user_list".
                            var selectedList: ArrayList<MultipleShareFromBean> = arrayListOf()
                            var shareList: ArrayList<User> = arrayListOf()
                            mDataList[groupPosition].mMemberList?.let {
                                for (groupMember in it) {
                                    val bean = MultipleShareFromBean()
                                    bean.id = groupMember.id
                                    bean.name = groupMember.name
                                    bean.device = groupMember.shareInfo.device
                                    shareList.add(groupMember.shareInfo.user)
                                    bean.user = groupMember.shareInfo.user
                                    bean.isCheck = true
                                    selectedList.add(bean)
                                }
                            }
                            val intent = Intent(activity, SelectMultipleDeviceShareToManagerActivity::class.java)
                            intent.putParcelableArrayListExtra("multi_shared_device", selectedList)
                            intent.putExtra("user", mDataList[groupPosition].user)
                            intent.putExtra("user_list", shareList)
                            startActivityForResult(intent, REQUEST_CODE_SHARE)
                        }else{
                            // Same value as groupPosition. The group's isExpanded flag is flipped
                            // before notifyParentChanged so the header redraws in its new state,
                            // and only then are the children expanded or collapsed.
                            val group = parentItemPosition(position)
                            if (isExpanded(group)) {
                                mDataList[group].isExpanded = false
                                notifyParentChanged(group)
                                collapseParent(group)
                            } else {
                                mDataList[group].isExpanded = true
                                notifyParentChanged(group)
                                expandParent(group)
                            }
                        }
                    } else {
                        // Child rows. The adapter maps the flat position to a group index and a
                        // member index within that group.
                        var groupPosition = parentItemPosition(position)
                        var childPosition = childItemPosition(position)
                        val group = mDataList[groupPosition]
                        // 10: share group, otherwise sign-up-free group
                        if (group.type == 10) {
                            val groupMember = group.mMemberList[childPosition]
                            val device = groupMember.shareInfo.device
                            val user = groupMember.shareInfo.user
                            // Only "whole", "channel" and "subdev" share modes open a screen. Any
                            // other mode ignores the tap.
                            when (user.shareMode) {
                                "whole" -> {
                                    // Whole-device share is edited in DeviceShareConfigActivity
                                    // with editMode 2. The device uid comes from the share user's
                                    // duid.
                                    startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE){ intent ->
                                        intent.putExtra("intent_device_uid", user.duid)
                                        intent.putExtra("editMode", 2)
                                        intent.putExtra("shareMode", "whole")
                                        intent.putExtra("user", user)
                                    }
                                }
                                "channel", "subdev" -> {
                                    // Single-channel, non-multi-IoT devices reuse
                                    // DeviceShareConfigActivity. The channel group is stored in
                                    // AppVariate before launch so the target screen can read it.
                                    // Other devices go to ModifyShareChannelActivity.
                                    if (device.isSingleChannelDevice && !device.isMultiIotForCategory) {
                                        AppVariate.setShareChannelGroup(DeviceManager.getShareChannelGroup(device, user))
                                        startActivityForResult(DeviceShareConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE){ intent ->
                                            intent.putExtra("intent_device_uid", device.cid)
                                            intent.putExtra("editMode", 2)
                                            intent.putExtra("shareMode", user.shareMode)
                                            intent.putExtra("user", user)
                                            intent.putExtra("selectType", 2)
                                            intent.putExtra("position", 0)
                                        }
                                    } else {
                                        startActivityForResult(ModifyShareChannelActivity::class.java, REQUEST_CODE_MODIFY_SHARE){ intent ->
                                            intent.putExtra("intent_device_uid", device.cid)
                                            intent.putExtra("shareMode", user.shareMode)
                                            intent.putExtra("user", user)
                                        }
                                    }
                                }
                            }
                        } else {
                            // Sign-up-free members carry the device duid as id. The group supplies
                            // the account name and uuid of the multi-access user.
                            startActivityForResult(DeviceMultipleConfigActivity::class.java, REQUEST_CODE_MODIFY_SHARE_ACCESS){ intent ->
                                intent.putExtra("intent_device_uid", group.mMemberList[childPosition].id)
                                intent.putExtra("intent_user_name", group.name)
                                intent.putExtra("intent_user_uid", group.uuid)
                                intent.putExtra("intent_title", group.mMemberList[childPosition].name)
                            }
                        }
                    }
                }
            }
        })
        mAdapter = ByAccountExpandedAdapter(mContext)
        binding?.rvList?.adapter = mAdapter
    }

    /**
     * Any request code returning RESULT_OK reloads from page 0. By-account mode re-fetches the
     * organization list, and showOrganizationId only requests shares again if the returned id
     * differs from the stored one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            index = 0
            if(isByAccount){
                p.getOrganizationList()
            }else{
                p.getMultiAccessAccountList(index)
            }
        }
    }

    /**
     * Hiding or showing this fragment goes through onPause/onResume, so becoming visible again
     * triggers the same page-0 reload as a resume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(hidden){
            onPause()
        }else{
            onResume()
        }
    }

    /**
     * Reloads from page 0 on every resume. With no organization id yet, it fetches the
     * organization list first.
     */
    override fun onResume() {
        super.onResume()
        index = 0
        if(isByAccount){
            if(defaultOrganizationId == 0){
                p.getOrganizationList()
            }else{
                p.getShareToV2(defaultOrganizationId,index)
            }
        }else{
            p.getMultiAccessAccountList(index)
        }
    }

    override fun processLogic() {}

    /**
     * Public reload entry point. It does nothing while the presenter is null, and shows a message
     * instead of loading when the network is down.
     */
    fun refresh(){
        if (p != null) {
            if (NetworkUtils.isNetworkAvailable(App.getInstances())) {
                index = 0
                if(isByAccount){
                    if(defaultOrganizationId == 0){
                        p.getOrganizationList()
                    }else{
                        p.getShareToV2(defaultOrganizationId,index)
                    }
                }else{
                    p.getMultiAccessAccountList(index)
                }
            }else{
                showMessage(R.string.key_general_network_unavailable)
            }
        }
    }

    override fun setListener() {
        binding?.run {
            srlMain.setAutoRefresh(true)
            srlMain.setPullLoadEnable(true)
            srlMain.setShowTimeOut(false)
            //下拉刷新
            srlMain.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Without network, the spinner is stopped here because no callback will arrive to
                // stop it.
                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        srlMain.stopRefresh()
                        return
                    }
                    index = 0
                    if(isByAccount){
                        if(defaultOrganizationId == 0){
                            p.getOrganizationList()
                        }else{
                            p.getShareToV2(defaultOrganizationId,index)
                        }
                    }else{
                        p.getMultiAccessAccountList(index)
                    }
                }
                // Example: with pageSize 3 and index 2, index becomes 3, which fails
                // index<pageSize. That shows "no more data" and leaves index at 3 until the next
                // reset. With no organization id yet, load-more fetches the organization list
                // instead of a page.
                override fun onLoadMore() {
                    if (!NetworkUtils.isNetworkAvailable(App.getInstances())) {
                        showMessage(R.string.key_general_network_unavailable)
                        return
                    }
                    index++
                    if(index<pageSize){
                        if(isByAccount){
                            if(defaultOrganizationId == 0){
                                p.getOrganizationList()
                            }else{
                                p.getShareToV2(defaultOrganizationId,index)
                            }
                        }else{
                            p.getMultiAccessAccountList(index)
                        }
                    }else{
                        showMessage(R.string.key_no_more_data)
                        srlMain.stopLoadMore()
                    }
                }
            })

            //切换查询方式
            radioGroup.setOnCheckedChangeListener { _, checkId ->
                for (groupPosition in 0 until mDataList.size) {
                    mAdapter?.collapseParent(groupPosition)
                }
                rvList.visibility = View.GONE
                when(checkId){
                    R.id.bt_by_account ->{
                        isByAccount = true
                    }
                    R.id.bt_signup_free ->{
                        isByAccount = false
                    }
                }
                binding?.srlMain?.startRefresh()
            }

            btStartShare.setOnClickListener {
                if (NetworkUtils.isNetworkAvailable(App.getInstances())) {
                    // Without network, only a message is shown and the presenter is not called.
                    p.queryDeviceList(true,false)
                }else {
                    showMessage(R.string.key_general_network_unavailable)
                }
            }
        }
    }
    /**
     * Opens the device picker for a new share. Its RESULT_OK reloads the list through
     * onActivityResult.
     */
    override fun showDeviceList() {
        startActivityForResult(Intent(activity, SelectDeviceToShareActivity::class.java), REQUEST_CODE_SHARE)
    }
    /**
     * Stops the refresh even when the mode no longer matches, then ignores stale by-account data.
     * Rows are merged per friendAccount. Example: rows (a,dev1), (b,dev2), (a,dev3) give two
     * groups: a with dev1 and dev3, and b with dev2.
     */
    override fun showMultiByAccountFreeList(shareDataList: List<AllDeviceShareToV2Resp.ContentBean.ShareDataList>, pageSize: Int, totalItem: Int) {
        binding?.srlMain?.stopRefresh()
        if(!isByAccount){
            return
        }
        this.pageSize = pageSize
        mAdapter?.let{
            // Walks every flat adapter position, children included, but records only parent rows,
            // one entry per group uuid.
            val count = it.itemCount
            expandList.clear()
            for (position in 0 until count) {
                if (it.isParentItem(position)) {
                    val groupPosition = it.parentItemPosition(position)
                    val isExpand = it.isExpanded(groupPosition)
                    expandList[it.getGroup(groupPosition).uuid] = isExpand
                }
            }
        }
        // Page 0 clears the list even when empty, so an empty first page ends in the empty view.
        if(index==0){
            mDataList.clear()
        }
        if(shareDataList.isNotEmpty()){
            binding?.rvList?.visibility = View.VISIBLE
            // groupList is cleared with page 0, so rows are merged by friendAccount across all
            // loaded pages.
            if (index == 0) groupList.clear()
            for (data in shareDataList) {
                // Groups are looked up by friendAccount, while their expansion state is restored
                // by friendUuid.
                var group = groupList[data.friendAccount]
                if(group == null){
                    val groupItem = Group().apply {
                        // Type 10 is what the child click handler checks to open share editing.
                        type = 10
                        name = data.friendAccount
                        uuid = data.friendUuid
                        isExpanded = expandList[data.friendUuid]==true
                        val user = User()
                        user.account = data.friendAccount
                        user.id = data.friendUuid
                        user.memoName = data.friendMemo
                        user.powers = data.powers
                        user.weekdays = data.weekdays
                        user.periods = data.periods
                        user.shareStatus = data.state
                        user.shareMode = data.type
                        user.duid = data.duid
                        if(data.subdevList!=null){
                            val subDeviceList = ArrayList<QvDeviceAttachmentInfo.SubDevice>()
                            for (item in data.subdevList) {
                                // Each subdevice is an anonymous SubDevice whose getSubDeviceType
                                // returns 0.
                                val subDevice: QvDeviceAttachmentInfo.SubDevice = object : QvDeviceAttachmentInfo.SubDevice() {
                                    override fun getSubDeviceType(): Int {
                                        return 0
                                    }
                                }
                                // Only "subdev" shares carry a subdevice code. Channel shares
                                // are matched by their channel number.
                                if("subdev" == data.type){
                                    subDevice.code = item.subcode
                                }
                                subDevice.id = item.channel
                                subDevice.name = item.name
                                subDevice.powers = item.powers
                                subDevice.weekdays = item.weekdays
                                subDevice.periods = item.periods
                                subDeviceList.add(subDevice)
                            }
                            // Subdevices are attached together with the device looked up by the
                            // row's duid.
                            user.addShareSubDevList(subDeviceList, DeviceManager.getDevice(data.duid))
                        }
                        this.user = user
                        val member = GroupMember()
                        val memberList = arrayListOf<GroupMember>()
                        member.id = data.duid
                        member.name = data.memo
                        member.shareInfo = ShareInfo(DeviceManager.getDevice(data.duid), user)
                        memberList.add(member)
                        mMemberList = memberList
                    }
                    groupList[data.friendAccount] = groupItem
                    mDataList.add(groupItem)
                }else{
                    // Later rows for an existing account keep the group's user from the first row.
                    // Each member gets its own User built from its own row, and that is what the
                    // child click handler uses.
                    var memberList = group.mMemberList
                    val member = GroupMember()
                    member.id = data.duid
                    member.name = data.memo
                    val user = User()
                    user.account = data.friendAccount
                    user.id = data.friendUuid
                    user.memoName = data.friendMemo
                    user.powers = data.powers
                    user.weekdays = data.weekdays
                    user.periods = data.periods
                    user.shareStatus = data.state
                    user.shareMode = data.type
                    user.duid = data.duid
                    if(data.subdevList!=null){
                        val subDeviceList = ArrayList<QvDeviceAttachmentInfo.SubDevice>()
                        for (item in data.subdevList) {
                            val subDevice: QvDeviceAttachmentInfo.SubDevice = object : QvDeviceAttachmentInfo.SubDevice() {
                                override fun getSubDeviceType(): Int {
                                    return 0
                                }
                            }
                            if("subdev" == data.type){
                                subDevice.code = item.subcode
                            }
                            subDevice.id = item.channel
                            subDevice.name = item.name
                            subDevice.powers = item.powers
                            subDevice.weekdays = item.weekdays
                            subDevice.periods = item.periods
                            subDeviceList.add(subDevice)
                        }
                        user.addShareSubDevList(subDeviceList, DeviceManager.getDevice(data.duid))
                    }
                    member.shareInfo = ShareInfo(DeviceManager.getDevice(data.duid), user)
                    memberList.add(member)
                    group.mMemberList = memberList
                }
            }
        }
        // setGroupList runs right away. The notify, the empty-state toggle and the load-more stop
        // are posted to run after the RecyclerView's pending work. stopLoadMore is called only
        // when a load-more is in progress.
        mAdapter?.setGroupList(mDataList)
        binding?.rvList?.post {
            mAdapter?.notifyDataSetChanged()
            showNothing(mDataList.isEmpty())
            if (binding?.srlMain?.mPullLoading == true) {
                binding?.srlMain?.stopLoadMore()
            }
        }
    }
    /**
     * Sign-up-free results are dropped in by-account mode without stopping the refresh. When
     * accepted, stopRefresh runs inside the posted block below.
     */
    override fun showMultiSignupFreeList(accountList: List<MultiAccessAccountResp.AccountList>, pageSize: Int, totalItem: Int) {
        if(isByAccount){
            return
        }
        this.pageSize = pageSize
        mAdapter?.let{
            val count = it.itemCount
            expandList.clear()
            for (position in 0 until count) {
                if (it.isParentItem(position)) {
                    val groupPosition = it.parentItemPosition(position)
                    val isExpand = it.isExpanded(groupPosition)
                    expandList[it.getGroup(groupPosition).uuid] = isExpand
                }
            }
        }
        if(index==0){
            mDataList.clear()
        }
        // An empty sign-up-free response adds no groups.
        if(accountList.isNotEmpty()){
            if (index == 0) groupList.clear()
            for (data in accountList) {
                var group = groupList[data.uuid]
                if(group == null){
                    val groupItem = Group().apply {
                        // Type 11 sends child taps to DeviceMultipleConfigActivity. The group
                        // holds an empty User, and each member's ShareInfo has a null user.
                        type = 11
                        name = data.account
                        uuid = data.uuid
                        // Here uuid is the Group's own uuid, assigned just above, which equals
                        // data.uuid.
                        isExpanded = expandList[uuid]==true
                        this.user = User()
                        val member = GroupMember()
                        val memberList = arrayListOf<GroupMember>()
                        member.id = data.duid
                        // Member names come from the device's deviceName, not from the response.
                        member.name = DeviceManager.getDevice(member.id).deviceName
                        member.shareInfo = ShareInfo(DeviceManager.getDevice(data.duid), null)
                        memberList.add(member)
                        mMemberList = memberList
                    }
                    groupList[data.uuid] = groupItem
                    mDataList.add(groupItem)
                }else{
                    var memberList = group.mMemberList
                    val member = GroupMember()
                    member.id = data.duid
                    val device = DeviceManager.getDevice(data.duid)
                    member.name = device.deviceName
                    member.shareInfo = ShareInfo(device,null)
                    memberList.add(member)
                    group.mMemberList = memberList
                }
            }
        }
        mAdapter?.setGroupList(mDataList)
        binding?.rvList?.post {
            binding?.srlMain?.stopRefresh()
            mAdapter?.notifyDataSetChanged()
            showNothing(mDataList.isEmpty())
            if (binding?.srlMain?.mPullLoading == true) {
                binding?.srlMain?.stopLoadMore()
            }
        }
    }
    /**
     * Requests the share list only when the organization id changes, using the current index. If
     * the id is unchanged, the by-account list is not requested from here.
     */
    override fun showOrganizationId(organizationId: Int) {
        if(defaultOrganizationId!=organizationId){
            defaultOrganizationId = organizationId
            p.getShareToV2(defaultOrganizationId,index)
        }
    }
}
