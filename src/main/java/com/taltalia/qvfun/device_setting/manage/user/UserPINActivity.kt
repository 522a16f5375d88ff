/*
 * Lets the user view, type or randomly generate a numeric PIN and choose a length mode of 4, 6 or
 * 8, then hands both back to the calling screen. The starting PIN and mode come from intent
 * extras. The mode lives in currentType: the three option views change it and call selectItem,
 * which refreshes the highlight and the label. randomInput reads currentType to decide how many
 * digits to generate, and Save returns the trimmed PIN plus that mode under result code 103.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserPinBinding
import java.security.SecureRandom

class UserPINActivity : BaseDeviceVMActivity<ActivityAcUserPinBinding>() {
    /**
     * True while the llType option list is shown; tvResult flips it and selectItem always resets
     * it to false.
     */
    var isOpen = false
    val FOUR_TYPE = 4
    val SIX_TYPE = 6
    val EIGHT_TYPE = 8
    /**
     * Selected PIN length; it picks the random digit count and is returned with the PIN, falling
     * back to 6 when no mode extra is supplied.
     */
    var currentType = SIX_TYPE

    override fun getViewBinding() = ActivityAcUserPinBinding.inflate(layoutInflater)

    override fun startObserve(): BaseDeviceViewModel {
        return viewModel
    }

    override fun getBaseViewModel(): BaseDeviceViewModel {
        return viewModel
    }

    private val viewModel = BaseDeviceViewModel()

    /**
     * Source of the random PIN digits used by randomInput.
     */
    private val secureRandom = SecureRandom()

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            setTitlebar(getString(R.string.K11882_AC_PIN))
            mTitleBar.rightImageButton.visibility = View.GONE
            intent.getStringExtra("intent_device_uid")
            val pin = intent.getStringExtra("intent_ac_user_pin")
            currentType = intent.getIntExtra("intent_ac_user_pin_mode", SIX_TYPE)
            etInput.setText(pin)
            // Besides highlighting, this collapses the option list and shows the starting mode in
            // tvResult.
            selectItem(currentType)
            tvResult.setOnClickListener {
                isOpen = !isOpen
                llType.visibility = if (isOpen) View.VISIBLE else View.GONE
            }
            tvFour.setOnClickListener {
                currentType = FOUR_TYPE
                selectItem(currentType)
            }
            tvSix.setOnClickListener {
                currentType = SIX_TYPE
                selectItem(currentType)
            }
            tvEight.setOnClickListener {
                currentType = EIGHT_TYPE
                selectItem(currentType)
            }
            tvRandom.setOnClickListener {
               randomInput(currentType)
            }
            btSave.setOnClickListener {
                val pin = etInput.text.toString().trim()
                // Accepts an empty PIN or one of at least four characters regardless of the chosen
                // mode: "" and "12345" both return, while "123" only shows the message.
                if (TextUtils.isEmpty(pin) || pin.length >= 4) {
                    Intent().apply {
                        putExtra("intent_ac_user_pin", pin)
                        putExtra("intent_ac_user_pin_mode", currentType)
                        // The caller receives the PIN and mode only under result code 103.
                        setResult(103, this)
                        finish()
                    }
                } else {
                   showMessage(R.string.K11883_AC_DigitPIN)
                }
            }
        }
    }

    /**
     * Each digit is 0 to 9, joined as a string so leading zeros stay (for example "0472"), and the
     * cursor moves to the end; a mode other than 4, 6 or 8 leaves the input unchanged.
     */
    fun randomInput(currentType: Int) {
        if (currentType == FOUR_TYPE) {
            val sb = (1..4).map { secureRandom.nextInt(10) }.joinToString("")
            binding.etInput.setText(sb)
            binding.etInput.setSelection(sb.length)
        } else if (currentType == SIX_TYPE) {
            val sb = (1..6).map { secureRandom.nextInt(10) }.joinToString("")
            binding.etInput.setText(sb)
            binding.etInput.setSelection(sb.length)
        } else if (currentType == EIGHT_TYPE) {
            val sb = (1..8).map { secureRandom.nextInt(10) }.joinToString("")
            binding.etInput.setText(sb)
            binding.etInput.setSelection(sb.length)
        }
    }

    /**
     * With no else branch, an unknown mode such as 5 leaves the colours as they were but still
     * collapses the list and shows "5".
     */
    fun selectItem(currentType: Int) {
        when(currentType) {
            FOUR_TYPE -> {
                binding.tvFour.setTextColor(getColor(R.color.colorPrimary))
                binding.tvSix.setTextColor(getColor(R.color.public_text))
                binding.tvEight.setTextColor(getColor(R.color.public_text))
            }
            SIX_TYPE -> {
                binding.tvFour.setTextColor(getColor(R.color.public_text))
                binding.tvSix.setTextColor(getColor(R.color.colorPrimary))
                binding.tvEight.setTextColor(getColor(R.color.public_text))
            }
            EIGHT_TYPE -> {
                binding.tvFour.setTextColor(getColor(R.color.public_text))
                binding.tvSix.setTextColor(getColor(R.color.public_text))
                binding.tvEight.setTextColor(getColor(R.color.colorPrimary))
            }
        }
        isOpen = false
        binding.llType.visibility = View.GONE
        binding.tvResult.text = currentType.toString()
    }

    /**
     * Nothing to load; all setup happens in initView.
     */
    override fun initData() {
    }
}
