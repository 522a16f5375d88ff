/*
 * Lets the user turn two-factor authentication on or off, choose between the verification-code and
 * MFA modes, and choose how long a verification stays valid, then saves these through the
 * presenter. initView reads the caller's credentials and current settings from intent extras into
 * fields. updateView shows mfaStatus on the rows, and setListener wires the rows to bottom pop
 * windows and dialogs that change mfaStatus and currentType. OK turns currentType into seconds and
 * sends it with mfaStatus; the success callback may then open a key or code screen through
 * myActivityLauncher, whose result codes are handed back to this screen's caller. A tip event or
 * showErrorView opens a blocking dialog that either reverifies or logs out.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.taltalia.common.base.retSuccess
import com.taltalia.common.base.setClickEvent
import com.taltalia.common.helper.RouterCenter
import com.taltalia.eye.account.R
import com.taltalia.eye.account.common.GoogleTime
import com.taltalia.eye.account.databinding.AccountActivityTwoFactorVerifyBinding
import com.taltalia.eye.account.databinding.DcPopupSelectTwoFactoeVerifyTypeBinding
import com.taltalia.eye.account.ui.adapter.GoogleVerificationTimeListAdapter
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.dialog.BaseBottomPopupWindow
import com.taltalia.eye.publico.entity.AppInfo
import com.taltalia.eye.publico.event.GoogleVerityHideTipEvent
import com.taltalia.eye.publico.event.GoogleVerityTipEvent
import com.taltalia.eye.publico.helper.UserHelper
import com.taltalia.eye.publico.helper.WebHelper
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.widget.dialog.ModifyInfoDialog
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import com.taltalia.eye.publico.widget.item.MyOptionView
import com.taltalia.qvlib.util.QvNetUtil
import com.taltalia.qvlib.util.QvTextUtil
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TwoFactorAuthenticationActivity : TitlebarBaseActivity<AccountActivityTwoFactorVerifyBinding, GoogleVerifyPresenter>(), GoogleVerifyContract.View {

    /**
     * Time pop window; showTimePop builds a new one each time and onPause dismisses it.
     */
    private var botomPopWindow: BaseBottomPopupWindow? = null
    /**
     * Assigned in showPopWindow; the listeners built in createModeView use it only when clicked,
     * after that assignment has run.
     */
    private lateinit var modePopWindow: BaseBottomPopupWindow
    private var googleVerity: MyDialog2? = null
    /**
     * Created on the first time pop and reused after that, so createRobotHourWindow resets its
     * selection and data each time it builds content.
     */
    private var timeAdapter: GoogleVerificationTimeListAdapter? = null
    /**
     * Filled in setListener with the four validity options; the time adapter and
     * checkSelectTimeItem read it.
     */
    private val itemList: MutableList<GoogleTime> = mutableListOf()

    private var modifyInfoDialog: ModifyInfoDialog? = null

    /**
     * initView overwrites this from the extra, and it becomes -1 when the extra is absent; -1
     * matches no option, so setListener leaves the time label unset and btOk falls back to 2592000
     * seconds.
     */
    var currentType: Int = 2
        //1:每天  2:一周 3:一个月 4:三个月

    var userName: String? = null
    var pwd: String? = null
    var authType: Int? = null
    var mfaModel: Int? = null
    /**
     * 0 means off. The mode picker sets 2 (once row, shown as verification code) or 1 (schedule
     * row, shown as MFA), and the switch flips it between 0 and 1.
     */
    var mfaStatus = 0

    /**
     * Passes the child screens' result codes 103, 100 and 102 on to this activity's caller and
     * closes this screen, so a flow that ends deeper also ends here; any other code leaves this
     * screen open.
     */
    private val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()){ result ->
        if (result.resultCode == 103) {
            setResult(103)
            finish()
        }else if (result.resultCode == 100) {
            setResult(100)
            finish()
        }else if (result.resultCode == 102){
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter = GoogleVerifyPresenter(GoogleVerifyModel(), this)

    override fun getViewBinding(): AccountActivityTwoFactorVerifyBinding = AccountActivityTwoFactorVerifyBinding.inflate(layoutInflater)

    /**
     * The starting check mark comes from the text now on ovType, so it matches whatever updateView
     * last wrote there.
     */
    private fun createModeView(): View {
        val bindModeInfo = DcPopupSelectTwoFactoeVerifyTypeBinding.inflate(layoutInflater)

        // If the label matches neither string, no box starts checked.
        when(binding.ovType.nameEnd) {
            getString(R.string.K8749_VerificationCode) -> {
                bindModeInfo.ivOnceState.setImageResource(R.drawable.btn_checkbox_pre)
            }
            getString(R.string.K10249_MFA) -> {
                bindModeInfo.ivScheduleState.setImageResource(R.drawable.btn_checkbox_pre)
            }
        }

        bindModeInfo.selectModeOff.setOnClickListener {
            modePopWindow.dismiss()
        }

        // Tapping a row only marks the mode; ok applies it, while off, cancel or the outside leave
        // it as it was.
        var picked = mfaStatus
        bindModeInfo.selectModeOnce.setOnClickListener {
            bindModeInfo.ivOnceState.setImageResource(R.drawable.btn_checkbox_pre)
            bindModeInfo.ivScheduleState.setImageResource(R.drawable.btn_checkbox_n)
            picked = 2
        }

        bindModeInfo.selectModeSchedule.setOnClickListener {
            bindModeInfo.ivOnceState.setImageResource(R.drawable.btn_checkbox_n)
            bindModeInfo.ivScheduleState.setImageResource(R.drawable.btn_checkbox_pre)
            picked = 1
        }

        bindModeInfo.cancelButton.setOnClickListener {
            modePopWindow.dismiss()
        }

        bindModeInfo.okButton.setOnClickListener {
            mfaStatus = picked
            updateView()
            modePopWindow.dismiss()
        }
        return bindModeInfo.root
    }

    private fun createRobotHourWindow(): View {
        val view = layoutInflater.inflate(R.layout.account_popwindow_time, null)
        val mMyList: RecyclerView = view.findViewById(R.id.lv_data)!!

        // The selection is kept locally until confirm, so moving through the list does not change
        // currentType; cancel drops it.
        var selectTypeTmp = currentType
        mMyList.layoutManager = LinearLayoutManager(this)
        if (timeAdapter == null) {
            timeAdapter = GoogleVerificationTimeListAdapter()
        }
        val iv_confirm: ImageView = view.findViewById(R.id.iv_confirm)!!
        val iv_cancel: ImageView = view.findViewById(R.id.iv_cancel)!!
        //点击“确定”
        iv_confirm.setOnClickListener {
            // Only a changed pick rewrites the label: with currentType 2 and a pick of 4,
            // currentType becomes 4 and the label shows the three-month title.
            if (currentType != selectTypeTmp) {
                currentType = selectTypeTmp
                binding.ovCodeTime.nameEnd = checkSelectTimeItem(selectTypeTmp)
            }
            botomPopWindow?.dismiss()

        }

        iv_cancel.setOnClickListener {
            botomPopWindow?.dismiss()
        }

        // The adapter is reused, so its selection and data are reset on every build.
        timeAdapter?.setSelectItem(selectTypeTmp)
        timeAdapter?.setNewData(itemList)
        timeAdapter?.setClickListener(object : GoogleVerificationTimeListAdapter.OnTimeClickListener {
            override fun onClick(item: GoogleTime) {
                selectTypeTmp = item.type
                timeAdapter?.setSelectItem(selectTypeTmp)
                timeAdapter?.notifyDataSetChanged()
            }
        })
        mMyList.adapter = timeAdapter

        return view
    }

    /**
     * Only one of these dialogs is shown at a time: if the last one is still showing, this returns
     * early.
     */
    private fun showGoogleVerityDialog() {
        googleVerity?.run {
            if (isShowing) {
                return
            }
        }
        googleVerity = MyDialog2(mContext).apply {
            setMessage(getString(R.string.K9473_MFA_GoogleVerifytip))
        }
        googleVerity?.setPositiveClickListener(R.string.key_ok) {
            // verifyWay 1 opens Google verification and 2 opens email verification; any other
            // value only closes the dialog. A visitor login passes 2 in place of 0.
            if (AppVariate.getUser().verifyWay == 1) {
                val account = AppInfo.getInstance().account
                val password = AppInfo.getInstance().password
                RouterCenter.navigationGoogleVerityActivity(this, "/account/googleVerity", account, password, if (SpUtil.getInstance().isVisitorLogin) 2 else 0, 3)
            } else if (AppVariate.getUser().verifyWay == 2) {
                val account = AppInfo.getInstance().account
                val password = AppInfo.getInstance().password
                RouterCenter.navigationEmailVerityActivity(this, "/account/emailVerity", account, password, if (SpUtil.getInstance().isVisitorLogin) 2 else 0, 3)
            }
            googleVerity?.dismiss()
        }
        // Exit logs out. On failure it shows the result and stays here; on success it may set up
        // the no-login state again, then goes back to main and finishes. The dialog closes at
        // once, without waiting for the logout callback.
        googleVerity?.setNegativeClickListener(R.string.K9474_MFA_Exit) {
            showLoading()
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                AppVariate.IS_SUPPORT_LOGIN_AGAIN = true
            }
            UserHelper.getInstance().logout { ret ->
                hideLoading()
                if (!retSuccess(ret)) {
                    showResult(ret)
                } else {
                    if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) {
                        UserHelper.getInstance().noLoginInit(false) { ret2 ->
                        }
                    }
                    backToMain()
                    finish()
                }
            }
            googleVerity?.dismiss()
        }
        // The dialog cannot be cancelled by back or an outside touch, so the user must choose
        // reverify or exit.
        googleVerity?.setCancelable(false)
        googleVerity?.setCanceledOnTouchOutside(false)
        googleVerity?.show()
    }

    fun showPopWindow() {
        // A new window is made each time, so createModeView runs again and its check marks follow
        // the current label.
        modePopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createModeView()
        }.apply {
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        modePopWindow.show()
    }

    fun showTimePop() {
        // Outside touches do not close this window; only confirm, cancel or onPause do.
        botomPopWindow = object : BaseBottomPopupWindow(mContext) {
            override fun onCreateContentView(): View = createRobotHourWindow()
        }.apply {
            setOutSideDismiss(false)
        }
        botomPopWindow?.setOutSideTouchable(false)
        (botomPopWindow as BaseBottomPopupWindow).show()
    }

    /**
     * Searches itemList by type; when no option has that type, for example 5, the returned title
     * is empty.
     */
    fun checkSelectTimeItem(type: Int): String {
        for (item in itemList) {
            if (item.type == type) {
                return item.title
            }
        }
        return ""
    }

    /**
     * Runs once the code request succeeds. It opens the code entry screen with the stored
     * credentials, and email falls back to userName when the user's account is empty.
     */
    override fun getTwoFactorAuthenticationCodeSuccessView() {
        super.getTwoFactorAuthenticationCodeSuccessView()
        val email = if (!TextUtils.isEmpty(AppVariate.getUser().account)) AppVariate.getUser().account else userName

        val intent = Intent(this, GoogleVerifyCodeActivity::class.java)
        intent.putExtra("intent_google_mfa_email", email)
        intent.putExtra("intent_google_mfa_username", userName)
        intent.putExtra("intent_google_mfa_pwd", pwd)
        intent.putExtra("intent_google_mfa_authType", authType)
        intent.putExtra("intent_google_mfa_model", mfaModel)
        intent.putExtra("intent_google_mfa_verify", true)
        myActivityLauncher.launch(intent)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K10246_TFA))
        mTitlebar.getCenterTextView().ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.getCenterTextView().textSize = 14F

        this.userName = intent.getStringExtra("intent_google_mfa_username")
        this.pwd = intent.getStringExtra("intent_google_mfa_pwd")
        // Missing extras give authType 0 and model and status -1. A status of -1 is not 0, so
        // updateView turns the switch on and shows the rows, but leaves the type label unset.
        this.authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        this.mfaModel = intent.getIntExtra("intent_google_mfa_model", -1)
        this.mfaStatus = intent.getIntExtra("intent_google_mfa_status", -1)
        currentType = intent.getIntExtra("intent_google_mfa_verify_time", -1)
        // Called after the extras are read, so the switch and rows show the caller's status.
        updateView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        googleVerity?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEvent(event: GoogleVerityTipEvent) {
        // Only when logged in: zeroes mfaTtl, sets mfaTtlState to 1 and shows the reverify dialog.
        if (AppVariate.isLoginSuccess()) {
            AppVariate.getUser().mfaTtl = 0
            AppVariate.getUser().mfaTtlState = 1
            showGoogleVerityDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleVerityTipEventHide(event: GoogleVerityHideTipEvent) {
        googleVerity?.dismiss()
    }

    /**
     * Closes the edit dialog and the time window; the mode window is not closed here.
     */
    override fun onPause() {
        super.onPause()
        modifyInfoDialog?.dismiss()
        botomPopWindow?.dismiss()
    }

    override fun processLogic() {}

    override fun requestLogin(loginAgain: Boolean) {
        // Login uses the credentials read from the intent in initView.
        p.requestLogin(userName, pwd, authType, loginAgain)
    }

    override fun setListener() {
        // Types 1 to 4 match the currentType values used by the time label and by the seconds
        // mapping in btOk.
        itemList.add(GoogleTime(1, getString(R.string.K9459_MFA_OneDay), true))
        itemList.add(GoogleTime(2, getString(R.string.K9460_MFA_OneWeek), false))
        itemList.add(GoogleTime(3, getString(R.string.K9461_MFA_OneMonth), false))
        itemList.add(GoogleTime(4, getString(R.string.K9462_MFA_ThreeMonth), false))
        when(currentType) {
            1 -> binding.ovCodeTime.nameEnd = getString(R.string.K9459_MFA_OneDay)
            2 -> binding.ovCodeTime.nameEnd = getString(R.string.K9460_MFA_OneWeek)
            3 -> binding.ovCodeTime.nameEnd = getString(R.string.K9461_MFA_OneMonth)
            4 -> binding.ovCodeTime.nameEnd = getString(R.string.K9462_MFA_ThreeMonth)
        }

        binding.run {
            this@TwoFactorAuthenticationActivity.setClickEvent(ivArrow, ovCodeTimeTest, btOk, ovCodeTime, tvForget, ovType, ovOpenSwitch) {
                when (it) {
                    // Clearing the field fires the text watcher below, which switches the icon
                    // back to the arrow.
                    ivArrow -> etGoogleCode.setText("")
                    ovCodeTimeTest -> showModifyDialog(ovCodeTimeTest, 2)
                    ovCodeTime -> showTimePop()
                    ovType -> showPopWindow()
                    // Turning the switch resets the period to one week (type 2) and flips
                    // mfaStatus: 0 becomes 1 and any other value, 2 included, becomes 0. So
                    // turning it on always selects MFA.
                    ovOpenSwitch -> {
                        ovOpenSwitch.switchStatus = !ovOpenSwitch.switchStatus
                        currentType = 2
                        ovCodeTime.nameEnd = getString(R.string.K9460_MFA_OneWeek)
                        mfaStatus = if (mfaStatus != 0) 0 else 1
                        updateView()
                    }
                    tvForget -> {
                        val intent = Intent(this@TwoFactorAuthenticationActivity, GoogleVerifyEmailActivity::class.java)
                        intent.putExtra("intent_google_mfa_username", userName)
                        intent.putExtra("intent_google_mfa_pwd", pwd)
                        intent.putExtra("intent_google_mfa_authType", authType)
                        intent.putExtra("intent_google_mfa_model", mfaModel)
                        myActivityLauncher.launch(intent)
                    }
                    btOk -> {
                        if (!QvNetUtil.isNetworkConnected(mContext)) {
                            showMessage(R.string.key_network_unavailable)
                            return@setClickEvent
                        }
                        // validity period in seconds
                        var time = when (currentType) {
                            1 -> 86400
                            2 -> 604800
                            3 -> 2592000
                            4 -> 7776000
                            else -> 2592000
                        }
                        // A non-empty test field replaces the chosen period with its own number,
                        // so "300" sends 300; showModifyDialog limits that field to six numeric
                        // bytes.
                        val input = ovCodeTimeTest.nameEnd.trim()
                        if (!TextUtils.isEmpty(input)) {
                            time = input.toInt()
                        }
                        // The reply arrives at updateTwoFactorAuthenticationSuccessView, which
                        // acts on the same mfaStatus.
                        p?.updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent(mfaStatus, time))
                    }
                }
            }
        }

        // Puts the policy name into the tip text with format and makes that name a link that opens
        // the privacy policy.
        binding.tvPrivacyPolicy.run {
            val text = getString(R.string.K9456_MFA_Policytip)
            val sname = getString(R.string.taltalia_key_Privacy_Policy)
            val block0 = QvTextUtil.ClickBlock(sname, false, R.color.colorPrimary) {
                WebHelper.showPrivacyPolicy(mContext)
            }
            val text2 = String.format(text, sname)
            QvTextUtil.setClickText(this, text2, block0)
        }
        binding.etGoogleCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val content: String = s.toString()
                //判断等于0时，让图片显示为向右箭头
                if (TextUtils.isEmpty(content)) {
                    // With text present, the icon becomes delete, so the same ivArrow click clears
                    // the field.
                    binding.etGoogleCode.textDirection = View.TEXT_DIRECTION_RTL
                    binding.ivArrow.setImageResource(R.drawable.icon_arrowlistright)
                } else {
                    binding.etGoogleCode.textDirection = View.TEXT_DIRECTION_LOCALE
                    binding.ivArrow.setImageResource(R.drawable.publico_delete)


                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    override fun showErrorView() {
        // The presenter's error path does the same as the tip event: when logged in, it resets the
        // MFA TTL fields and asks the user to verify again.
        if (AppVariate.isLoginSuccess()) {
            AppVariate.getUser().mfaTtl = 0
            AppVariate.getUser().mfaTtlState = 1
            showGoogleVerityDialog()
        }
    }

    override fun showLoginSuc() {
        // Tells open tip dialogs to close, then returns 102 to the caller as a successful login.
        EventBus.getDefault().post(GoogleVerityHideTipEvent())
        setResult(102)
        finish()
    }

    /**
     * Type 1 gets the code title and any other type gets the validity title; here it is only
     * called with 2. Confirm refuses empty input and keeps the dialog open; otherwise it writes
     * the trimmed text onto the given row.
     */
    fun showModifyDialog(textView: MyOptionView, type: Int) {
        modifyInfoDialog = ModifyInfoDialog(mContext)
        if (type == 1) {
            modifyInfoDialog?.setTitle(R.string.K9449_GoogleCode)
        } else {
            modifyInfoDialog?.setTitle(R.string.K9450_GoogleCodeTime)
        }

        modifyInfoDialog?.setEtInputMaxBytes(6)
        modifyInfoDialog?.setEditNum(true)
        modifyInfoDialog?.setPositiveClickListener(R.string.key_confirm) {
            val input = modifyInfoDialog?.editText?.trim()

            if (TextUtils.isEmpty(input)) {
                showMessage(R.string.taltalia_key_verify_code_empty)
                return@setPositiveClickListener
            }
            textView.nameEnd = input.toString()
            modifyInfoDialog?.dismiss()
        }

        modifyInfoDialog?.setNegativeClickListener(R.string.key_cancel) {
            modifyInfoDialog?.dismiss()
        }
        modifyInfoDialog?.show()
        modifyInfoDialog?.setEditTextSelection()
        modifyInfoDialog?.setRequestFocus()

        modifyInfoDialog?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val sequence = s.toString()
                // The clear button shows only while the field has text.
                modifyInfoDialog?.setShowHideClear(sequence.length > 0)
            }

        })
        
    }

    /**
     * Status 1 with a key opens the key screen with that key, and with an empty key it only
     * reports success. Status 2 sets verifyWay to 2, so a later reverify dialog goes to email
     * verification. Here the email extra is userName, not the account used in the code flow.
     */
    override fun updateTwoFactorAuthenticationSuccessView(key: String) {
        super.updateTwoFactorAuthenticationSuccessView(key)
        when (mfaStatus) {
            1 -> {
                if (TextUtils.isEmpty(key)) {
                    showMessage(R.string.key_save_success)
                    return
                }
                val intent = Intent(this, GoogleVerifyKeyActivity::class.java)
                intent.putExtra("intent_google_mfa_key", key)
                intent.putExtra("intent_google_mfa_email", userName)
                intent.putExtra("intent_google_mfa_model", mfaModel)
                intent.putExtra("intent_google_mfa_username", userName)
                intent.putExtra("intent_google_mfa_pwd", pwd)
                intent.putExtra("intent_google_mfa_authType", authType)
                myActivityLauncher.launch(intent)
            }
            2 -> {
                AppVariate.getUser().verifyWay = 2
                showMessage(R.string.key_save_success)
            }
            else -> showMessage(R.string.key_save_success)
        }
    }

    /**
     * Rows hide only for status 0. The type label is set only for 1 and 2, so any other value
     * keeps the text it had.
     */
    fun updateView() {
        binding.ovOpenSwitch.switchStatus = mfaStatus != 0
        binding.ovType.visibility = if (mfaStatus == 0) View.GONE else View.VISIBLE
        binding.ovCodeTime.visibility = if (mfaStatus == 0) View.GONE else View.VISIBLE
        binding.tvTip.visibility = if (mfaStatus == 0) View.GONE else View.VISIBLE
        if (mfaStatus == 2) {
            binding.ovType.nameEnd = getString(R.string.K8749_VerificationCode)
        } else if (mfaStatus == 1) {
            binding.ovType.nameEnd = getString(R.string.K10249_MFA)
        }
    }
}
