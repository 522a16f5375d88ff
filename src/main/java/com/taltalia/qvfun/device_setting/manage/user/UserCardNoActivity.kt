/*
 * Lets the user view and edit a main access card plus extra cards, reading each card number from
 * the device through UserManagementViewModel. The incoming semicolon-joined string is split into
 * default_ (the main card, index ADD_DEFAULT) and readCardList. A read starts in
 * showReadCardTipDialog, which marks one bean as reading and locks the other rows. The
 * readCardLiveData or stopUserCardLiveData observer then clears those flags and re-enables every
 * row. Save joins the main card and non-empty extra cards back with ";" and returns them with
 * result code 104.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.eye.publico.widget.dialog.TipDialog2
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserCardNoBinding
import com.taltalia.qvfun.device_setting.manage.model.bean.ReadCardInfoBean
import org.koin.androidx.viewmodel.ext.android.viewModel

class UserCardNoActivity: BaseDeviceVMActivity<ActivityAcUserCardNoBinding>() {

    private val viewModel by viewModel<UserManagementViewModel>()

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel
    override fun getViewBinding(): ActivityAcUserCardNoBinding = ActivityAcUserCardNoBinding.inflate(layoutInflater)
    override fun initData() {}
    private var dialog2: TipDialog2? = null
    var readCardInfoAdapter: ReadCardInfoAdapter? = null
    /**
     * Index that marks the main card: default_ is built with it, and the checks against it send
     * results to default_ instead of readCardList.
     */
    var ADD_DEFAULT = -1
    /**
     * Extra cards; a read result is written at the position given by the bean's index, so each
     * index must equal its position in this list.
     */
    var readCardList = mutableListOf<ReadCardInfoBean>()
    var default_ = ReadCardInfoBean(ADD_DEFAULT,"")
    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K11886_AC_CardNo))
        mTitleBar.rightImageButton.visibility = View.GONE
        intent.getStringExtra("intent_device_uid")
        val userCardNo = intent.getStringExtra("intent_ac_user_card_no")
        if (userCardNo != null) {
            // first entry is the main card, the rest are extra cards
            val cardArray = userCardNo.split(";")
            // Example: "A;B;C" gives main card A and extras B (index 0) and C (index 1). split
            // always returns at least one element, so cardArray[0] exists.
            default_.cardInfo = cardArray[0]
            binding.tvResult.text = default_.cardInfo
            if (cardArray.size > 1) {
                val cardArraySize = cardArray.size
                for (i in 1 until cardArraySize){
                    // i-1 makes the index equal the bean's position in readCardList.
                    val readBean = ReadCardInfoBean(i-1,cardArray[i])
                    readCardList.add(readBean)
                }
            }

        }

        binding.rvCardList.layoutManager = LinearLayoutManager(mContext)
        readCardInfoAdapter = ReadCardInfoAdapter()
        binding.rvCardList.adapter = readCardInfoAdapter
        readCardInfoAdapter?.setNewData(readCardList)

        // With two or more extras already loaded, the add row starts hidden.
        if (readCardList.size > 1){
            binding.llAddCard.visibility = View.GONE
        }

        readCardInfoAdapter?.clickListener = object : ReadCardInfoAdapter.OnTimeClickListener {
            // Only the first remaining item is reindexed: removing index 0 from indexes [0,1]
            // leaves one bean with index 1, which is reset to 0 here.
            override fun onClickCancel(bean: ReadCardInfoBean) {
                readCardList.remove(bean)
                readCardInfoAdapter?.notifyDataSetChanged()
                binding.llAddCard.visibility = View.VISIBLE
                if (readCardList.isNotEmpty()){
                    readCardList[0].index = 0
                }
            }

            override fun onClickRead(bean: ReadCardInfoBean) {
                // A second tap on a row that is reading stops the read, and the stop observer
                // later resets all rows; otherwise a read starts for this row.
                if (bean.isReading){
                    //暂停
                    bean.isReading = false
                    viewModel.readStopStatusLiveData = true
                    viewModel.stopReadCardInfo(0)
                }else{
                    showReadCardTipDialog(bean)
                    bean.isReading = true
                }
                readCardInfoAdapter?.notifyDataSetChanged()

            }

        }

        binding.tvRead.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }

            // The read button toggles. While the main card is reading, it stops the read and
            // re-enables the extra rows, and the stop observer clears default_.isReading.
            if (default_.isReading){
                //暂停
                viewModel.readStopStatusLiveData = true
                viewModel.stopReadCardInfo(0)
                if (readCardList.isNotEmpty()){
                    for (item in readCardList){
                        item.isEnable = true
                        item.isReading = false
                    }
                    readCardInfoAdapter?.notifyDataSetChanged()
                }
            }else{
                showReadCardTipDialog(default_)
            }
        }

        binding.llAddCard.setOnClickListener {
            // With no extras this adds index 0. With one extra it resets that extra to index 0 and
            // appends index 1. With two or more nothing is added. A new row is disabled while
            // another read is running.
            if (readCardList.isEmpty()) {
                val readBean = ReadCardInfoBean(0, "")
                readBean.isEnable = !default_.isReading
                readCardList.add(readBean)
            } else if (readCardList.size == 1) {
                readCardList[0].index = 0
                val readBean = ReadCardInfoBean(1,"")
                readBean.isEnable = !default_.isReading && !readCardList[0].isReading
                readCardList.add(readBean)
            }
            readCardInfoAdapter?.notifyDataSetChanged()
            if (readCardList.size > 1){
                binding.llAddCard.visibility = View.GONE
            }
        }

        binding.btSave.setOnClickListener {
            // Starts from the main card text and appends each non-empty extra as ";card". For
            // example, main A with extras "" and C gives "A;C", which is the same format that is
            // split on entry.
            var result = binding.tvResult.text.toString()
            if (readCardList.isNotEmpty()){
                for (item in readCardList){
                    if (!TextUtils.isEmpty(item.cardInfo)){
                        result += ";${item.cardInfo}"
                    }
                }
            }
            var intent = Intent()
            intent.putExtra("intent_ac_user_card_no",result)
            // The result goes back under the same extra key that was read on entry.
            setResult(104,intent)
            finish()
        }
    }

    /**
     * Opens the swipe-card dialog, then sets the UI for the chosen card and asks the view model to
     * read it. For the main card, the read button shows a close label and all extra rows are
     * locked. For an extra card, the read button is disabled and only the row with the matching
     * index stays enabled and reading.
     */
    @SuppressLint("SetTextI18n")
    fun showReadCardTipDialog(bean:ReadCardInfoBean){
        dialog2 = TipDialog2(this)
        dialog2?.setTitle(getString(R.string.K11889_AC_CardReading))
        dialog2?.setMessage(getString(R.string.K11890_AC_SwipeCard))
        dialog2?.setCloseClickListener {
            dialog2?.dismiss()
        }
        dialog2?.show()

        if (bean.index == ADD_DEFAULT){
            binding.tvRead.text = getString(R.string.key_video_program_close)
            binding.tvRead.setBackgroundResource(R.drawable.bg_radio_blue_frame_check)
            binding.tvRead.isEnabled = true
            default_.isReading = true
            if (readCardList.isNotEmpty()){
                for (item in readCardList){
                    item.isEnable = false
                    item.isReading = false
                }
                readCardInfoAdapter?.notifyDataSetChanged()
            }
        }else{
            binding.tvRead.text = getString(R.string.K11888_AC_Read)
            binding.tvRead.setBackgroundResource(R.drawable.publico_selector_enable_rect)
            binding.tvRead.isEnabled = false
            default_.isReading = false
            for (item in readCardList){
                if (item.index == bean.index){
                    item.isEnable = true
                    item.isReading = true
                }else{
                    item.isEnable = false
                    item.isReading = false
                }
            }
            readCardInfoAdapter?.notifyDataSetChanged()
        }

        // This request runs after the UI state is set, so the observers' later reset returns the
        // screen to idle.
        viewModel.getReadCardInfo(bean)
    }

    @SuppressLint("NotifyDataSetChanged", "StringFormatMatches")
    override fun startObserve() = viewModel.also {
        it.readCardLiveData.observe(this) {
            dialog2?.dismiss()
            // The result's index decides where the card number goes: ADD_DEFAULT updates the main
            // card and its text, and any other value is used as a position in readCardList.
            if (it.index == ADD_DEFAULT){
                default_.cardInfo = it.cardInfo
                default_.isReading = false
                binding.tvResult.text = default_.cardInfo
            }else{
                readCardList[it.index].cardInfo = it.cardInfo
            }

            for (item in readCardList){
                item.isEnable = true
                item.isReading = false
            }
            readCardInfoAdapter?.notifyDataSetChanged()
            binding.tvRead.text = getString(R.string.K11888_AC_Read)
            binding.tvRead.isEnabled = true
            binding.tvRead.setBackgroundResource(R.drawable.publico_selector_enable_rect)
        }

        it.stopUserCardLiveData.observe(this) {
            // Only a status of 0 shows the stopped message. Any other value, including null, still
            // resets the read button, default_ and every row.
            if (it != null && it == 0){
                viewModel.showMessage(getString(R.string.K11891_AC_StopReading))
            }
            binding.tvRead.text = getString(R.string.K11888_AC_Read)
            binding.tvRead.setBackgroundResource(R.drawable.publico_selector_enable_rect)
            binding.tvRead.isEnabled = true
            default_.isReading = false
            for (item in readCardList){
                item.isEnable = true
                item.isReading = false
            }
            readCardInfoAdapter?.notifyDataSetChanged()
        }
    }

}
