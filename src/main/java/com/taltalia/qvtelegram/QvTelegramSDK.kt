package com.taltalia.qvtelegram

import com.taltalia.cloud.api.QvCloudApi
import com.taltalia.publico.entity.QvResult
import com.taltalia.qvlib.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The user's Telegram bot binding, read from the cloud. */
object QvTelegramSDK {

    /** Code of a request that failed before an answer. */
    const val ERROR_REQUEST = -1

    /** One Telegram chat bound to the user. */
    class BindInfo(val chatId: String?, val userName: String?)

    /** The chats bound to the user (empty when none); the request runs on the IO dispatcher. */
    suspend fun queryUserBindInfo(): QvResult<List<BindInfo>> = withContext(Dispatchers.IO) {
        try {
            val resp = QvCloudApi.get()
                .flatMap { it.first.getTelegramBindInfo(it.second) }
                .blockingFirst()
            if (resp.code != 0) QvResult(resp.code) else QvResult(resp.data ?: emptyList())
        } catch (e: Exception) {
            LogUtil.e("telegram bind info failed", e)
            QvResult(ERROR_REQUEST)
        }
    }
}
