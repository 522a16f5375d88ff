/*
 * Shows, saves and shares the QR code for one device user, taking the device uid, a QR timestamp
 * and the user from the launching intent. Generating or deleting goes through
 * UserManagementViewModel, and the two LiveData observers in startObserve switch the card, tip and
 * button visibility to match. Each time a code is produced or deleted, setResult(105) returns the
 * current timestamp, so the caller can store it. The last code received is kept in currentQrCode,
 * and the download and share handlers re-encode it into a bitmap.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.taltalia.common.base.App
import com.taltalia.eye.device.ktx.base.BaseDeviceVMActivity
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.helper.DeviceHelper
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserQrCodeBinding
import com.taltalia.qvlib.util.LogUtil
import com.taltalia.qvlib.util.QvMediaStoreUtil
import com.taltalia.qvlib.util.ScreenUtil
import com.taltalia.qvmvvm.core.base.KtxBaseViewModel
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.util.Hashtable

class UserQrCodeActivity : BaseDeviceVMActivity<ActivityAcUserQrCodeBinding>() {
    private val viewModel: UserManagementViewModel by viewModel()
    /**
     * Payload from the last qrcodeLiveData result, with the "local_user=" prefix added; download
     * and share both encode this string.
     */
    var currentQrCode: String = ""
    /**
     * QR timestamp in seconds; -1 when the intent has no extra, and 0 when no code exists or the
     * code was just deleted.
     */
    var timestamp: Long = 0
    var userInfo: DnakeDeviceUserManageContent.User? = null

    override fun getViewBinding(): ActivityAcUserQrCodeBinding = ActivityAcUserQrCodeBinding.inflate(layoutInflater)

    override fun getBaseViewModel(): BaseDeviceViewModel = viewModel

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?): Unit = with(binding) {
        setTitlebar(resources.getString(R.string.key_qr_code))
        val rightImg = mTitleBar.rightImageButton
        rightImg.visibility = View.GONE
        val deviceUid = intent.getStringExtra("intent_device_uid")
        timestamp = intent.getLongExtra("intent_ac_user_qrcode_timestamp", -1)
        userInfo = intent.getSerializableExtra("intent_ac_user") as DnakeDeviceUserManageContent.User?
        btGenerate.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(this@UserQrCodeActivity)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
            // -1 (missing extra) and 0 (no code) both mean no timestamp yet, so the current time
            // in seconds is used instead; for example 12345678 ms becomes 12345.
            if (timestamp.toInt() == -1 || timestamp.toInt() == 0) {
                timestamp =  System.currentTimeMillis()/1000
            }
            val info1 = userInfo
            // With no user nothing is requested; a user without an id is sent as -1.
            info1?.let {
                if (null != it.id) {
                    viewModel.getQrCodeInfo(it.id!!,timestamp)
                } else {
                    viewModel.getQrCodeInfo(-1,timestamp)
                }
            }
        }
        ivDownload.setOnClickListener {
            // Encodes at 250 raw pixels through ZXing, while the on-screen and shared images use
            // dip2px(250).
            val qrCodeBitmap = getQRCode(currentQrCode, 250, 250)
            val saveTime = System.currentTimeMillis()
            // The file name uses "0" when there is no user or the id is the -1 placeholder.
            var id = if (userInfo == null){ "0" } else {
                if(userInfo?.id == -1){
                    "0"
                }else{
                    userInfo?.id.toString()
                }
            }
            val fileName =
                DeviceHelper.GetSavePictureFileOrCodeName(saveTime, deviceUid, id)
            var b = ImageUtil.saveBitmap(qrCodeBitmap, AppVariate.getAlbumPath(), fileName)
            val file = File(AppVariate.getAlbumPath(), fileName)
            // The file is registered with the media store only after it has been written, and the
            // message reports success only if both steps succeed.
            if(b){
                b = file.let { it -> QvMediaStoreUtil.SaveFile(App.instances, it) }
            }
            showMessage(getString(if(b) R.string.key_save_success else R.string.key_save_fail))
        }
        ivShare.setOnClickListener {
            val qrCodeBitmap = ImageUtil.createQRImage(currentQrCode,ScreenUtil.dip2px(250f),ScreenUtil.dip2px(250f))
            viewModel.shareQrCode(qrCodeBitmap!!,this@UserQrCodeActivity)

        }
        ivDelete.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable(this@UserQrCodeActivity)) {
                showMessage(R.string.key_general_network_unavailable)
                return@setOnClickListener
            }
           // isDelete is true when nothing needs to go to the server: either there is no user
           // (nothing happens), or the user has no code locally and on the device, or the id is
           // -1. In those cases the caller gets 0 through result 105 and the screen closes.
           var isDelete =  if(userInfo == null){
                true
            }else{
                 if(((userInfo?.timestamp == null || userInfo?.timestamp!!.toInt() == 0) && timestamp <= 0) || userInfo?.id == -1){
                    val intent = Intent()
                    intent.putExtra("intent_ac_user_qrcode_timestamp", 0)
                    setResult(105, intent)
                    finish()
                    true
                } else {
                     false
                }
            }
            // Otherwise the user's timestamp is cleared before the delete request, so the object
            // sent already describes a user without a QR code.
            if(!isDelete){
                userInfo?.timestamp = 0
                if(userInfo?.id == -1){
                    userInfo?.id = null
                }
                viewModel.deleteQrCodeInfo(userInfo!!)
            }
        }
        userInfo?.let {
            LogUtil.e("dev_user","=80==="+it.timestamp+"==")
            //判断是否生成二维码
            if(null == it.timestamp || !(it.timestamp!!.toInt() != 0)){
                return@let
            }
            if(null != it.id){
                viewModel.getQrCodeInfo(it.id!!,timestamp)
            } else {
                viewModel.getQrCodeInfo(-1,timestamp)
            }
        }
    }

    override fun startObserve(): KtxBaseViewModel {
        return viewModel.apply {
            qrcodeLiveData.observe(this@UserQrCodeActivity) {
                // An empty result is ignored, so the generate button and tip stay visible.
                if (!TextUtils.isEmpty(it)) {
                    currentQrCode = "local_user=$it"
                    val map: Bitmap? = ImageUtil.createQRImage(
                        currentQrCode,
                        ScreenUtil.dip2px(250f), ScreenUtil.dip2px(250f)
                    )
                    binding.ivQrCode.setImageBitmap(map)
                    binding.cvQrCode.visibility = View.VISIBLE
                    binding.llQrcodeTip.visibility = View.GONE
                    binding.btGenerate.visibility = View.GONE
                    val intent = Intent()
                    intent.putExtra("intent_ac_user_qrcode_timestamp", timestamp)
                    setResult(105, intent)
                }
            }
            // Only a true result resets the screen and reports timestamp 0 back through result
            // 105.
            deleteQrCodeLiveData.observe(this@UserQrCodeActivity) {
                if(it == true){
                    binding.cvQrCode.visibility = View.GONE
                    binding.llQrcodeTip.visibility = View.VISIBLE
                    binding.btGenerate.visibility = View.VISIBLE
                    timestamp = 0
                    val intent = Intent()
                    intent.putExtra("intent_ac_user_qrcode_timestamp", timestamp)
                    setResult(105, intent)
                }
            }
        }
    }

    /**
     * Encodes content as a UTF-8 QR code with a one-module margin. Returns null when ZXing throws
     * WriterException.
     */
    fun getQRCode(
        content: String?,
        width: Int,
        height: Int
    ): Bitmap? {
        var bitmap: Bitmap?
        try {
            val hints: MutableMap<EncodeHintType?, Any?> = Hashtable<EncodeHintType?, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.MARGIN] = 1
            val bitMatrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE, width, height, hints
            )
            bitmap = toBitmap(bitMatrix)
        } catch (e: WriterException) {
            e.printStackTrace()
            bitmap = null
        }
        return bitmap
    }

    /**
     * Turns the matrix into an ARGB_8888 bitmap in row-major order, so (x=3, y=2) at width 250
     * goes to index 503. Set modules become 0, with every channel including alpha at zero, and
     * unset modules become -0x1, which is opaque white.
     */
    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0
                } else {
                    pixels[y * width + x] = -0x1
                }
            }
        }
        val bitmap = Bitmap.createBitmap(
            width, height,
            Bitmap.Config.ARGB_8888
        )
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

}
