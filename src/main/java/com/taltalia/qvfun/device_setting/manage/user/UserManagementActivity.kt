/*
 * Shows a device's users in a paged pull-to-refresh list, where a user can be opened for editing,
 * added, or checked and deleted. The view model does the loading, and the observers in
 * startObserve rebuild userList, which the adapter, the select-all box and the delete dialog all
 * read. Edit mode is switched from the title bar. While it is on, tapping a row toggles its
 * isCheck and refreshCheckBoxUi recomputes currentMode, which picks the dialog text and which ids
 * are sent. onResume starts a refresh whenever the network is up, so the list reloads on each
 * return from the add screen.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.common.base.App
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.XRefreshView.XRefreshView
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserManagementBinding
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent
import java.io.Serializable
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserManagementActivity : BaseDeviceVMActivity<ActivityAcUserManagementBinding>() {

    private val viewModel: UserManagementViewModel by viewModel()

    private var alarmInfoLastRefreshTime: Long = 0
    private var uId: String? = null
    /**
     * Results of checkData: STATE_EMPTY when nothing is checked (also for an empty list),
     * STATE_ALL when every row is checked, and STATE_CHECK when some but not all are.
     */
    private val STATE_EMPTY = 1
    private val STATE_ALL = 2
    private val STATE_CHECK = 3
    /**
     * Only used to build content in initData; content being non-null is the gate for sending a
     * delete.
     */
    private var userInfo = SetUserDeleteInfoContent.User()
    private var content: SetUserDeleteInfoContent? = null

    var userManagementInfoAdapter: UserManagementInfoAdapter? = null
    /**
     * Written only by refreshCheckBoxUi, so it is stale until that runs after an isCheck change;
     * the select-all and delete handlers read it.
     */
    private var currentMode = STATE_EMPTY
    override fun getViewBinding(): ActivityAcUserManagementBinding {
        return ActivityAcUserManagementBinding.inflate(layoutInflater)
    }

    var editView: ImageView? = null
    var tvCancel: TextView? = null

    /**
     * Looks up the edit icon and cancel text inside the title bar's right view. The two listeners
     * mirror each other, and cancel also clears every isCheck so the next edit session starts with
     * nothing checked and currentMode back at STATE_EMPTY.
     */
    private fun setTitlebarRightCustomView() {
        editView =
            mTitleBar.rightCustomView.findViewById(R.id.titlebar_iv_right_first) as ImageView?
        tvCancel =
            mTitleBar.rightCustomView.findViewById(R.id.titlebar_tv_right_second) as TextView?
        tvCancel?.setOnClickListener {
            userManagementInfoAdapter?.setIsEditMode(false)
            editView?.visibility = View.VISIBLE
            tvCancel?.visibility = View.GONE
            binding.llDeleteLayout.visibility = View.GONE
            binding.btAdd.visibility = View.VISIBLE
            userList.forEach {
                it.isCheck = false
            }
            refreshCheckBoxUi(userList, binding.ivCheck)
        }
        editView?.setOnClickListener {
            userManagementInfoAdapter?.setIsEditMode(true)
            editView?.visibility = View.GONE
            tvCancel?.visibility = View.VISIBLE
            binding.llDeleteLayout.visibility = View.VISIBLE
            binding.btAdd.visibility = View.GONE
        }
    }

    /**
     * Next page number for load-more. A pull refresh resets it to 1, and each response with
     * hasMore equal to 1 adds one, so after a first page that has more, a load-more asks for page
     * 2.
     */
    private var page = 1

    private var myDialog2: MyDialog2? = null

    /**
     * mode is currentMode at the time of the tap. In STATE_EMPTY the dialog offers to delete all
     * users; otherwise it deletes the checked ones, so users 3 and 7 checked send "3;7".
     */
    private fun showDeleteDialog(mode: Int) {
        myDialog2 = MyDialog2(mContext)
        if (mode == STATE_CHECK || mode == STATE_ALL) {
            myDialog2?.setMessage(R.string.K12003_AC_SureDeleteSelectedData)
        } else {
            myDialog2?.setMessage(R.string.K12004_AC_SureDeleteAllData)
        }
        myDialog2?.setPositiveClickListener(R.string.key_confirm) {
            // Returns before dismiss, so when offline the dialog stays open after the message.
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable)
                return@setPositiveClickListener
            }
            // "-1" stands for all users, otherwise the checked ids joined by ';'
            var jsonStr = "-1"
            if (mode == STATE_CHECK || mode == STATE_ALL) {
                // Starts empty so the first checked id is written without a leading ';'.
                jsonStr = ""
                userList.forEach {
                    if (it.isCheck) {
                        if (TextUtils.isEmpty(jsonStr)) {
                            jsonStr = "${it.id}"
                        } else {
                            jsonStr += ";${it.id}"
                        }
                    }
                }
            }
            // content is set in initData, whether or not a network was found then.
            if (content != null) {
                viewModel.deleteUserManagementInfo(jsonStr)
            }
            // The outcome arrives later through userDeleteUpdateInfo, not here.
            myDialog2?.dismiss()
        }
        myDialog2?.setNegativeClickListener(R.string.key_cancel) {
            myDialog2?.dismiss()
        }
        myDialog2?.setCanceledOnTouchOutside(false)
        myDialog2?.show()
    }

    private var userList = mutableListOf<DnakeDeviceUserManageContent.User>()

    /**
     * Maps the mode to the select-all icon and stores it in currentMode; call it after any change
     * to isCheck or to the list.
     */
    private fun refreshCheckBoxUi(list: List<DnakeDeviceUserManageContent.User>, iv: ImageView) {
        val mode = checkData(list)
        currentMode = mode
        if (mode == STATE_EMPTY) {
            iv.setImageResource(R.drawable.btn_checkbox_n)
        } else if (mode == STATE_ALL) {
            iv.setImageResource(R.drawable.btn_checkbox_pre)
        } else if (mode == STATE_CHECK) {
            iv.setImageResource(R.drawable.btn_singlebox_all)
        }
    }

    /**
     * Also sets the delete button text as a side effect. With 5 users and 2 checked the text ends
     * in "(2)" and STATE_CHECK is returned; with all 5 checked it returns STATE_ALL.
     */
    fun checkData(data: List<DnakeDeviceUserManageContent.User>): Int {
        val checkedList = data.filter { it.isCheck }
        return when {
            checkedList.isEmpty() -> {
                binding.tvDelete.text = mContext.getString(R.string.K12002_AC_DeleteAll)
                STATE_EMPTY
            }

            checkedList.size == data.size -> {
                binding.tvDelete.text =
                    mContext.getString(R.string.K12001_AC_DeleteSelected) + "(" + checkedList.size + ")"
                STATE_ALL
            }

            else -> {
                binding.tvDelete.text =
                    mContext.getString(R.string.K12001_AC_DeleteSelected) + "(" + checkedList.size + ")"
                STATE_CHECK
            }
        }
    }

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {
        // uId and content are set before the offline check, so they are ready once the network returns.
        uId = intent.getStringExtra("intent_device_uid")
        content = SetUserDeleteInfoContent(userInfo)
        // When offline, reports -997 through setLoadRet and does no loading here; loading is
        // started from onResume.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            return
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Back leaves edit mode with the same steps as cancel when edit mode is on, and finishes
        // the activity only when it is off.
        setTitlebar(
            getString(R.string.K11862_AC_User), R.drawable.publico_selector_btn_back
        ) { view ->
            if (userManagementInfoAdapter?.isEditMode == true) {
                userManagementInfoAdapter?.setIsEditMode(false)
                editView?.visibility = View.VISIBLE
                tvCancel?.visibility = View.GONE
                binding.llDeleteLayout.visibility = View.GONE
                binding.btAdd.visibility = View.VISIBLE
                userList.forEach {
                    it.isCheck = false
                }
                refreshCheckBoxUi(userList, binding.ivCheck)
            } else {
                finish()
            }
        }

        // Kept hidden until a non-empty first page arrives in the userManagementInfo observer.
        mTitleBar.rightCustomView.visibility = View.GONE
        setTitlebarRightCustomView()
        binding.srlMain.let {
            it.restoreLastRefreshTime(alarmInfoLastRefreshTime)
            it.setPullLoadEnable(true)
            it.setShowTimeOut(false)
            it.setXRefreshViewListener(object : XRefreshView.SimpleXRefreshListener() {
                // Offline, the spinner is stopped and page is left unchanged; online, page goes
                // back to 1 before the first page is requested.
                override fun onRefresh() {
                    if (!NetworkUtils.isNetworkAvailable(mContext)) {
                        showMessage(R.string.key_general_network_unavailable)
                        it.stopRefresh()
                        return
                    }
                    page = 1
                    viewModel.getUserManagementInfo()
                }

                override fun onLoadMore() {
                    if (!NetworkUtils.isNetworkAvailable(App.instances)) {
                        showMessage(R.string.key_general_network_unavailable)
                        return
                    }
                    viewModel.loadMoreUserManagementInfo(page)
                }
            })
        }

        binding.rvUserList.layoutManager = LinearLayoutManager(this)
        userManagementInfoAdapter = UserManagementInfoAdapter()
        binding.rvUserList.adapter = userManagementInfoAdapter
        // position is used as an index into userList, the list handed to setNewData. In edit mode
        // a tap toggles the row's check; otherwise it opens the add screen with action 2 and the
        // tapped user.
        userManagementInfoAdapter?.setOnItemClickListener { _, _, position ->
            val userInfo = userList[position]
            if (userManagementInfoAdapter?.isEditMode == true) {
                userInfo.isCheck = !userInfo.isCheck
                refreshCheckBoxUi(userList, binding.ivCheck)
                userManagementInfoAdapter?.notifyDataSetChanged()
            } else {
                Intent(this, UserManagementAddActivity::class.java).let {
                    it.putExtra("intent_device_uid", uId)
                    it.putExtra(
                        "intent_ac_user",
                        userInfo as Serializable
                    )
                    it.putExtra("intent_ac_user_action", 2)
                    it.putExtra("intent_ac_user_add", false)
                    startActivity(it)
                }
            }
        }

        // Opens the same screen as editing, but with action 1, add set to true and no user extra.
        binding.btAdd.setOnClickListener { v ->
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_network_unavailable);
                return@setOnClickListener
            }
            Intent(this, UserManagementAddActivity::class.java).let {
                it.putExtra("intent_device_uid", uId)
                it.putExtra("intent_ac_user_action", 1)
                it.putExtra("intent_ac_user_add", true)
                startActivity(it)
            }
        }

        // Checks every row only when nothing is checked; from STATE_CHECK or STATE_ALL it unchecks
        // every row. For example, 2 of 5 checked means all 5 are cleared.
        binding.llSelectAll.setOnClickListener { v ->
            userList.forEach {
                it.isCheck = currentMode == STATE_EMPTY
            }
            refreshCheckBoxUi(userList, binding.ivCheck)
            userManagementInfoAdapter?.notifyDataSetChanged()
        }

        binding.tvDelete.setOnClickListener { v ->
            showDeleteDialog(currentMode)
        }
    }

    /**
     * Closes the delete dialog so it is not left showing when the activity goes to the background.
     */
    override fun onPause() {
        super.onPause()
        myDialog2?.dismiss()
    }

    /**
     * Offline, the load result and USER_MANAGEMENT_INFO_TYPE are posted instead of starting a
     * refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            viewModel.setLoadRet(-997)
            viewModel.currentType.postValue(viewModel.USER_MANAGEMENT_INFO_TYPE)
            return
        }
        binding.srlMain.startRefresh()
    }

    override fun startObserve(): KtxBaseViewModel {
        // Handles the first page: the refresh spinner is stopped and userList is replaced rather
        // than appended to.
        viewModel.userManagementInfo.observe(this) {
            binding.srlMain.stopRefresh()
            // A null or empty result clears userList, hides the edit controls and returns.
            if (it.users == null || it.users!!.isEmpty()) {
                userList.clear()
                userManagementInfoAdapter?.setNewData(userList)
                refreshCheckBoxUi(userList, binding.ivCheck)
                mTitleBar.rightCustomView.visibility = View.GONE
                return@observe
            }
            userList.clear()
            // A null hasMore counts as no more pages, which turns pull-to-load off.
            if (it.hasMore?.toInt() == 1) {
                binding.srlMain.setPullLoadEnable(true)
                page += 1
            } else {
                binding.srlMain.setPullLoadEnable(false)
            }
            userList.addAll(it.users!!)
            userManagementInfoAdapter?.setNewData(userList)
            mTitleBar.rightCustomView.visibility = View.VISIBLE
            refreshCheckBoxUi(userList, binding.ivCheck)
        }
        // Copies the picture into every entry whose id matches, then redraws the whole list.
        viewModel.userBeanPicLiveData.observe(this) {
            for (user in userList) {
                LogUtil.e("")
                if (user.id == it.id) {
                    user.picBase64 = it.picBase64
                }
            }
            userManagementInfoAdapter?.notifyDataSetChanged()
        }
        // Handles a load-more page. An empty page leaves userList as it is and only sets the title
        // bar controls from whether the list has items.
        viewModel.loadMoreLiveDate.observe(this) {
            binding.srlMain.stopLoadMore()
            if (it.users == null || it.users!!.isEmpty()) {
                mTitleBar.rightCustomView.visibility = if (userList.isEmpty()) View.GONE else View.VISIBLE
                return@observe
            }

            if (it.hasMore?.toInt() == 1) {
                page += 1
                binding.srlMain.setPullLoadEnable(true)
            } else {
                binding.srlMain.setPullLoadEnable(false)
            }

            // Appends to the existing rows. In edit mode the check state is recounted because new
            // unchecked rows change it: 5 of 5 checked plus 5 new rows turns STATE_ALL into
            // STATE_CHECK.
            userList.addAll(it.users!!)
            userManagementInfoAdapter?.setNewData(userList)
            if (userManagementInfoAdapter?.isEditMode == true) {
                refreshCheckBoxUi(userList, binding.ivCheck)
            }
        }
        // After a delete, starts a refresh and leaves edit mode. The refreshed first page replaces
        // userList, including the rows that were checked.
        viewModel.userDeleteUpdateInfo.observe(this) {
            viewModel.showMessage(R.string.taltalia_key_deletesuccess)
            binding.srlMain.startRefresh()
            userManagementInfoAdapter?.setIsEditMode(false)
            editView?.visibility = View.VISIBLE
            tvCancel?.visibility = View.GONE
            binding.llDeleteLayout.visibility = View.GONE
            binding.btAdd.visibility = View.VISIBLE
        }
        return viewModel
    }
}
