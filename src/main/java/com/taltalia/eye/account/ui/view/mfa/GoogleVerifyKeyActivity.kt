/*
 * Shows the authenticator secret as text and as a QR code, which encodes an otpauth TOTP URI built
 * from the email, the key and the app name. initView reads the extras, and setListener then builds
 * the code and starts an OK-button countdown. setListener relies on those fields, so initView must
 * run first. Clicks on copy and OK are handed to createKeyClickHandler together with the binding
 * and this activity. Result codes 100 and 102 from any screen started through myActivityLauncher
 * are passed back to this screen's caller.
 */
package com.taltalia.eye.account.ui.view.mfa

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.taltalia.common.base.setClickEvent
import com.taltalia.eye.account.R
import com.taltalia.eye.account.databinding.AccountActivityGoogleVerifyKeyBinding
import com.taltalia.eye.account.ui.contract.GoogleVerifyContract
import com.taltalia.eye.account.ui.model.GoogleVerifyModel
import com.taltalia.eye.account.ui.presenter.GoogleVerifyPresenter
import com.taltalia.eye.publico.base.TitlebarBaseActivity
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.util.AppUtils
import com.taltalia.qvlib.util.QvCountDownUtil
import com.taltalia.qvlib.util.ScreenUtil

import java.util.Hashtable

class GoogleVerifyKeyActivity : TitlebarBaseActivity<AccountActivityGoogleVerifyKeyBinding, GoogleVerifyPresenter>()
    , GoogleVerifyContract.View {

     var authType:Int? = null
    private var email: String? = null
     var googleMfaKey:String? = null
    var userName:String? = null
     var modelType:Int?= null
     var pwd:String? = null
    /**
     * Released in onDestroy; its ticks drive the number shown on the OK button.
     */
    private val countDownUtil : QvCountDownUtil by lazy { QvCountDownUtil() }
    /**
     * Only 100 and 102 are forwarded; unlike the code screen, 103 and every other code leave this
     * screen open.
     */
    val myActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == 100) {
            setResult(100)
            finish()
        }else if(it.resultCode == 102){
            setResult(102)
            finish()
        }
    }

    override fun createPresenter(): GoogleVerifyPresenter = GoogleVerifyPresenter(GoogleVerifyModel(), this)

    override fun getViewBinding(): AccountActivityGoogleVerifyKeyBinding =
        AccountActivityGoogleVerifyKeyBinding.inflate(layoutInflater)

    /**
     * Each set module becomes 0 (black, since RGB_565 has no alpha) and each clear one becomes
     * -0x1 (white). Pixels are stored row by row: for w=3, module (2,1) lands at index 5.
     */
    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val w = matrix.width
        val h = matrix.height
        val rawData = IntArray(w * h)
        for (y in 0 until h) {
            for (x in 0 until w) {
                val color = if (matrix[x, y]) 0x00000000 else -0x1
                rawData[y * w + x] = color
            }
        }
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h)
        return bitmap
    }

    /**
     * Uses UTF-8 and a one-module quiet zone, and scales the matrix to width by height. Returns
     * null on a WriterException, which leaves the ImageView empty.
     */
    fun getQRCode(content: String?, width: Int, height: Int): Bitmap? {
        try {
            val hints = Hashtable<EncodeHintType, Any>()
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8")
            hints.put(EncodeHintType.MARGIN, 1)
            val bitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width, height, hints
            )
            return toBitmap(bitMatrix)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K9464_MFA_GoogleKey),false)
        mTitlebar.centerTextView.ellipsize = TextUtils.TruncateAt.MARQUEE
        mTitlebar.centerTextView.textSize= 14f
        // Writes 3 into this screen's own intent before reading it back, so modelType is always 3
        // whatever the caller sent.
        intent.putExtra("intent_google_mfa_model",3)
        googleMfaKey = intent.getStringExtra("intent_google_mfa_key")
        email = intent.getStringExtra("intent_google_mfa_email")
        modelType = intent.getIntExtra("intent_google_mfa_model", -1)
        userName = intent.getStringExtra("intent_google_mfa_username")
        pwd  = intent.getStringExtra("intent_google_mfa_pwd")
        authType = intent.getIntExtra("intent_google_mfa_authType", 0)
        // The OK label counts down with this timeout as "OK(n)".
        countDownUtil.setTimeOut(11)

    }

    override fun onDestroy() {
        countDownUtil.release()
        super.onDestroy()
    }

    override fun processLogic() {

    }

    override fun setListener() {
        countDownUtil.start()
        binding.tvVerifyKey.text =  googleMfaKey
        val uri = "otpauth://totp/$email?secret=$googleMfaKey&issuer=" + AppUtils.getAppName(this)
        // The QR code is square: 2/5 of the screen width on a foldable in folding mode or in pad
        // mode, otherwise 2/3. For a 1080 px width that is 432 or 720.
        val size = if (AppUtils.isFoldScreenModel() && Constants.isFoldingScreen) {
            ScreenUtil.getScreenWidth(mContext) * 2 / 5
        }else if (AppVariate.isPadMode) {
            ScreenUtil.getScreenWidth(mContext) * 2 / 5
        }else {
            ScreenUtil.getScreenWidth(mContext) * 2 / 3
        }
        binding.ivVerifyQr.setImageBitmap(getQRCode(uri,size,size))
        val createKeyClickHandler = createKeyClickHandler(binding,this)
        setClickEvent(binding.ivCopy, binding.btOk, listener = createKeyClickHandler)
        countDownUtil.setListener(object : QvCountDownUtil.Listener {
            override fun onCount(count: Int) {
                // Skips UI updates for ticks that arrive while the activity is closing.
                if (isFinishing) {
                    return
                }
                binding.btOk.text = getString(R.string.K9468_MFA_OK) + "($count)"
            }

            override fun onComplete() {
                if (isFinishing) {
                    return
                }
                // This is the only line in this file that enables OK; afterwards the label drops
                // the count.
                binding.btOk.isEnabled = true
                binding.btOk.setText(R.string.K9468_MFA_OK)
            }
        })
    }
}
