/*
 * Bridges a user-management screen and a device-config repository: it loads users in pages of 50,
 * adds, updates and deletes them, fetches QR codes and user pictures, reads access cards and
 * shares a saved QR image. Each operation runs in a coroutine from launch, calls the repository
 * with the device uid, and reports through LiveData fields or base helpers such as showMessage and
 * setFinishActivity. Card reading is a start, poll and stop sequence: getReadCardInfo sends action
 * 0, readReadCardInfo polls with action 1, and stopReadCardInfo sends action 2. That sequence
 * shares the readStopStatusLiveData and stopRequested flags.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import com.taltalia.common.base.App
import com.taltalia.eye.device.config.model.repository.DeviceConfigRepository
import com.taltalia.eye.device.ktx.base.BaseDeviceViewModel
import com.taltalia.eye.publico.common.AppVariate
import com.taltalia.eye.publico.share.ShareUtil
import com.taltalia.eye.publico.util.ImageUtil
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.manage.model.bean.ReadCardInfoBean
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class UserManagementViewModel(private val repository: DeviceConfigRepository) : BaseDeviceViewModel(), UserManagementContract.ViewModel{
    /**
     * retry reloads the user list only when currentType holds this value; any other type does
     * nothing.
     */
    val USER_MANAGEMENT_INFO_TYPE: Int = 1
    internal val userManagementInfo = MutableLiveData<DnakeDeviceUserManageContent>()
    internal val loadMoreLiveDate = MutableLiveData<DnakeDeviceUserManageContent>()
    internal val userDeleteUpdateInfo = MutableLiveData<Int>()
    val currentType = MutableLiveData<Int>()
    val qrcodeLiveData = MutableLiveData<String>()
    val readCardLiveData = MutableLiveData<ReadCardInfoBean>()
    val userPicLiveData = MutableLiveData<String>()
    val userBeanPicLiveData = MutableLiveData<DnakeDeviceUserManageContent.User>()
    val deleteQrCodeLiveData = MutableLiveData<Boolean>()
    val stopUserCardLiveData = MutableLiveData<Int>()
    /**
     * Public flag checked after the start request and between polls; when true, the pending card
     * result is dropped and the flag is reset to false.
     */
    var readStopStatusLiveData: Boolean = false
    /**
     * Lets only the first stopReadCardInfo call of a read session send the stop command;
     * getReadCardInfo resets it.
     */
    private var stopRequested: Boolean = false
    /**
     * Upper bound, in milliseconds, for the whole polling loop in readReadCardInfo.
     */
    private val readCardTimeout = 60 * 1000L

    override fun addUserManagementInfo(userInfo: DnakeDeviceUserManageContent.User) {
        launch {
            // An id of -1 is sent as null rather than as -1.
            if (userInfo.id == -1) {
                userInfo.id = null
            }
            val errorCode = repository.addDnakeUserManage(uid, userInfo)
            // A code of 0 counts as success and closes the screen; any other code is shown as an
            // SDK message instead.
            if (errorCode == 0) {
                setFinishActivity()
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(errorCode))
                setLoadRet(0)
            }
        }
    }

    override fun deleteQrCodeInfo(userInfo: DnakeDeviceUserManageContent.User) {
        launch {
            if (userInfo.id == -1) {
                userInfo.id = null
            }
            // Removing a QR code is done through the update call with the edited user, not through
            // a delete call.
            val errorCode = repository.updateDnakeUserManage(uid, userInfo)
            if (errorCode == 0) {
                deleteQrCodeLiveData.postValue(true)
                showMessage(QvSdkErrorUtil.getDeleteSuccessResult())
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(errorCode))
                deleteQrCodeLiveData.postValue(false)
            }
        }
    }

    override fun deleteUserManagementInfo(userId: String) {
        launch {
            val content = DnakeDeviceDeleteUserContent()
            // Action 0 with the user id is the delete request; on success observers receive 0 and
            // refresh, while a failure only shows a message.
            content.action = 0
            content.id = userId
            val errorCode = repository.deleteDnakeUserManage(uid, content)
            if (errorCode == 0) {
                userDeleteUpdateInfo.postValue(0)
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(errorCode))
            }
        }
    }

    override fun getQrCodeInfo(id: Int, timestamp: Long) {
        launch {
            val result = repository.getDnakeUserQrCode(uid, DnakeDeviceUserQrCodeContent().apply {
                // With -1 the id stays unset, so only the timestamp goes in the request.
                if(id != -1){
                    this.id = id
                }
                this.timestamp = timestamp
            })
            if (result.retSuccess() && result.result != null) {
                qrcodeLiveData.postValue(result.result.code)
            } else {
                // An empty string is posted on failure before the screen is finished.
                qrcodeLiveData.postValue("")
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                setFinishActivity()
            }
        }
    }

    override fun getReadCardInfo(bean: ReadCardInfoBean) {
        // Both flags are cleared so a stop from an earlier session cannot cancel this one.
        readStopStatusLiveData = false
        stopRequested = false
        launch(isLoading = false) {
            // 发送读卡指令
            val result = repository.getDnakeUserCard(uid, DnakeDeviceUserCardContent().apply {
                action = 0
            })
            // A stop raised while the start request was pending drops this result silently.
            if (readStopStatusLiveData) {
                readStopStatusLiveData = false
                return@launch
            }
            if (result.retSuccess() && result.result != null) {
                // 开始读取卡片信息
                readReadCardInfo(bean)
            } else {
                // 停止读取卡号
                readCardLiveData.postValue(bean)
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
            }
        }
    }

    override fun getUserManagementInfo() {
        launch(isLoading = false) {
            val result = repository.getDnakeUserManage(uid, DnakeDeviceUserManageContent().apply {
                // This call always asks for the first page; further pages come through
                // loadMoreUserManagementInfo.
                page = 1
                pageSize = 50
            })
            if (result.retSuccess()) {
                result.result?.apply {
                    userManagementInfo.postValue(this)
                    users?.apply {
                        forEach {
                            // Users with a non-empty pic reference get their picture fetched in a
                            // separate coroutine, so the list is posted before any picture
                            // arrives.
                            if (!TextUtils.isEmpty(it.pic)) {
                                getUserPicInfo(it)
                            }
                        }
                    }
                }
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                setLoadRet(0)
            }
        }
    }

    override fun loadMoreUserManagementInfo(page: Int) {
        launch(isLoading = false) {
            val result = repository.getDnakeUserManage(uid, DnakeDeviceUserManageContent().apply {
                this.page = page
                this.pageSize = 50
            })
            if (result.retSuccess()) {
                result.result?.apply {
                    // Later pages go to loadMoreLiveDate so observers can append instead of
                    // replace.
                    loadMoreLiveDate.postValue(result.result)
                    users?.apply {
                        forEach {
                            if (!TextUtils.isEmpty(it.pic)) {
                                getUserPicInfo(it)
                            }
                        }
                    }
                }
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(result.code))
                setLoadRet(0)
            }
        }
    }

    override fun readReadCardInfo(bean: ReadCardInfoBean) {
        launch(isLoading = false) {
            var readError = false
            // readError separates a device error, whose message is already shown, from a timeout
            // that still needs its own message.
            val cardInfo: String? = try {
                // 读卡时间为60s，in a coroutine，超時自动返回
                withTimeoutOrNull(readCardTimeout) {
                    // With 300 ms between polls, a 60 000 ms window allows at most about 200
                    // polls, fewer once request time is counted.
                    if (readStopStatusLiveData) return@withTimeoutOrNull null
                    val readCardResult = repository.getDnakeUserCard(uid, DnakeDeviceUserCardContent().apply {
                        action = 1
                    })
                    var currentResult = readCardResult

                    while (true) {
                        // A successful reply with an empty card means no card yet, so the loop
                        // waits and polls again; a failed reply ends the loop at once.
                        if (currentResult.retSuccess()) {
                            if (!TextUtils.isEmpty(currentResult.result?.card)) {
                                // Return if read success
                                return@withTimeoutOrNull currentResult.result?.card
                            }
                            // Query again after 300 ms
                            delay(300)
                            // Stop read card status
                            if (readStopStatusLiveData) {
                                return@withTimeoutOrNull null
                            }
                            currentResult = repository.getDnakeUserCard(uid, DnakeDeviceUserCardContent().apply {
                                action = 1
                            })
                        } else {
                            showMessage(QvSdkErrorUtil.getSdkResult(currentResult.code))
                            readError = true
                            return@withTimeoutOrNull null
                        }
                    }
                    // Gives the block a final nullable expression; the loop only leaves through
                    // the labelled returns.
                    @Suppress("UNREACHABLE_CODE") null
                }
            } finally {
                // Runs on a found card, an error, a stop or a timeout alike, so the reader is
                // always told to stop; stopRequested keeps this from sending a second stop.
                stopReadCardInfo(1)
            }

            if (readStopStatusLiveData) {
                readStopStatusLiveData = false
                return@launch
            }
            // If no card was read, the bean is posted unchanged so the screen can leave its
            // waiting state.
            if (cardInfo != null) {
                bean.cardInfo = cardInfo
            }
            readCardLiveData.postValue(bean)
            // Show read card failed if read card time timeout
            if (cardInfo == null && !readError) {
                showMessage(App.instances.getString(R.string.K11892_AC_ReadTimeout))
            }

        }
    }


    override fun retry() {
        if (currentType.value != null) {
            // Only USER_MANAGEMENT_INFO_TYPE is handled; any other value is ignored.
            when (currentType.value) {
                USER_MANAGEMENT_INFO_TYPE -> getUserManagementInfo()
            }
        }
    }

    override fun getUserPicInfo(id: Int) {
        launch {
            val content = DnakeDeviceUserPicContent()
            content.id = id
            val result = repository.getDnakeUserPic(uid, content)
            if (result.retSuccess() && result.result != null) {
                // Observers receive the base64 picture, or an empty string when the request fails
                // or returns no result.
                userPicLiveData.postValue(result.result.picBase64)
            } else {
                userPicLiveData.postValue("")
            }
        }
    }

    fun getUserPicInfo(user: DnakeDeviceUserManageContent.User) {
        launch {
            val content = DnakeDeviceUserPicContent()
            content.id = user.id
            val result = repository.getDnakeUserPic(uid, content)
            if (result.retSuccess() && result.result != null) {
                // The picture is stored on the user object itself, and that same object is posted
                // so the list can update its row; a failure posts to userPicLiveData instead.
                user.picBase64 = result.result.picBase64
                userBeanPicLiveData.postValue(user)
            } else {
                userPicLiveData.postValue("")
            }
        }
    }

    private fun getFileName(bitmap: Bitmap): String? {
        val date = System.currentTimeMillis()
        // The name has second precision, so two saves within the same second get the same name.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        val sb = StringBuilder()
        val strDate = simpleDateFormat.format(Date(date))
        sb.append(strDate)
        sb.append(".jpg")
        var data: String?

        //保存图片至手机
        if (ImageUtil.saveBitmap(bitmap, AppVariate.qrCodeCachePath, sb.toString())) {
            data = sb.toString()
        } else {
            data = null
        }
        return data
    }

    fun shareQrCode(bitmap: Bitmap, mContext: Context) {
        val fileName = getFileName(bitmap)
        if (fileName != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            val file = File(AppVariate.qrCodeCachePath, fileName)
            //如果当前文件不存在，则提示
            if (!file.exists()) {
                showMessage(R.string.key_fail)
                return
            }

            intent.flags = Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

            // The content URI comes from a FileProvider whose authority is the application id plus
            // ".file_provider", so the receiving app never sees a raw file path.
            val contentUri = FileProvider.getUriForFile(mContext, App.instances.applicationId + ".file_provider", file)
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            ShareUtil.getInstance().shareFile(intent, mContext)
        } else {
            showMessage(R.string.key_fail)
        }


    }

    override fun stopReadCardInfo(type: Int) {
        if (stopRequested) {
            return
        }
        stopRequested = true
        // Type 0 shows the loading state; readReadCardInfo passes 1 to stop without it.
        launch(isLoading = type == 0) {
            //  停止info
            val errorCode = repository.stopDnakeUserCard(uid, DnakeDeviceUserCardContent().apply {
                action = 2
            })
            // Observers receive the passed type on success and the non-zero error code on failure.
            if (errorCode == 0) {
                stopUserCardLiveData.postValue(type)
            } else {
                stopUserCardLiveData.postValue(errorCode)
                showResult(errorCode)
            }
        }
    }

    override fun updateUserManagementInfo(userInfo: DnakeDeviceUserManageContent.User) {
        launch {
            if (userInfo.id == -1) {
                userInfo.id = null
            }
            val errorCode = repository.updateDnakeUserManage(uid, userInfo)
            if (errorCode == 0) {
                // On success the screen is finished and a success result is shown; on failure it
                // stays open with the SDK message.
                setFinishActivity()
                showResult(0)
            } else {
                showMessage(QvSdkErrorUtil.getSdkResult(errorCode))
                setLoadRet(0)
            }
        }
    }
}
