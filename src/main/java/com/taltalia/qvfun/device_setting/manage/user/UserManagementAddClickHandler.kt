/*
 * Routes taps on the add-user screen to the owning activity. Each clicked view is matched against
 * the binding's views, and its branch does one of four things: opens an edit dialog or popup,
 * launches the image-only photo picker, starts a sub-screen for a result, or flips a flag on the
 * activity's userInfo and asks the activity to redraw it. Sub-screen results are told apart by the
 * activity's request codes. The handler keeps no state of its own.
 */
package com.taltalia.qvfun.device_setting.manage.user

import android.content.Intent
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.taltalia.eye.publico.util.NetworkUtils
import com.taltalia.qvfun.device_setting.R
import com.taltalia.qvfun.device_setting.databinding.ActivityAcUserManagementAddBinding

internal class UserManagementAddClickHandler(
    private val binding: ActivityAcUserManagementAddBinding,
    private val owner: UserManagementAddActivity
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Views do not override equals, so each branch is an identity match against a binding
        // view, and a click on any unlisted view does nothing.
        when (it) {
            binding.llUpload -> owner.pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            binding.tvUserId -> owner.showModifyDevDialog(binding.tvUserId, owner.USER_ID)
            // The name field uses the no-filter dialog variant, unlike the user id, apartment and
            // number fields.
            binding.tvName -> owner.showModifyDevNoFilterDialog(binding.tvName, owner.USER_NAME)
            binding.tvUserType -> owner.showUserTypePop(binding.tvUserType)
            binding.tvGender -> owner.showUserGenderPop(binding.tvGender)
            binding.tvApartment -> owner.showModifyDevDialog(
                binding.tvApartment,
                owner.USER_APARTMENT
            )

            binding.tvPin -> {
                val intent = Intent(owner, UserPINActivity::class.java)
                // Hands the PIN text currently shown to the PIN screen, together with the device
                // uid.
                intent.putExtra("intent_ac_user_pin", owner.binding.tvPin.text)
                intent.putExtra("intent_device_uid", owner.uId)
                owner.startActivityForResult(intent, owner.REQUEST_CODE_PIN)
            }

            binding.tvQrCode -> {
                // Without a network, only a message is shown and the QR code screen is never
                // started.
                if (!NetworkUtils.isNetworkAvailable(owner)) {
                    owner.showMessage(R.string.key_general_network_unavailable)
                    return
                }
                val intent = Intent(owner, UserQrCodeActivity::class.java)
                intent.putExtra("intent_device_uid", owner.uId)
                intent.putExtra("intent_ac_user", owner.userInfo)
                // The timestamp extra is null when userInfo is null.
                intent.putExtra(
                    "intent_ac_user_qrcode_timestamp",
                    owner.userInfo?.timestamp
                )
                owner.startActivityForResult(intent, owner.REQUEST_CODE_QRCODE)
            }

            binding.tvCard -> {
                val intent = Intent(owner, UserCardNoActivity::class.java)
                intent.putExtra("intent_ac_user_card_no", owner.binding.tvCard.text)
                intent.putExtra("intent_device_uid", owner.uId)
                owner.startActivityForResult(intent, owner.REQUEST_CODE_CARD_CODE)
            }

            binding.tvRelay -> owner.showUserRelayPop(binding.tvRelay)
            binding.ivNumberOrPasses -> {
                owner.userInfo?.apply {
                    // Toggle rule: 1 becomes 0, and any other value becomes 1, so 0 → 1 and 2 → 1.
                    // If userInfo is null, nothing flips, but the refresh still runs with null.
                    // The time and status toggles below follow the same rule.
                    passEnable = if (passEnable == 1) 0 else 1
                }
                owner.refreshPassEnableType(owner.userInfo?.passEnable)
            }

            binding.tvNumber -> {
                owner.showModifyDevDialog(binding.tvNumber, owner.USER_NUMBER_OR_PASSES)
            }

            binding.ivEffectiveTime -> {
                owner.userInfo?.apply {
                    timeEnable = if (timeEnable == 1) 0 else 1
                }
                owner.refreshEffectiveTimeType(owner.userInfo?.timeEnable)
            }

            binding.tvStartDate -> {
                owner.showDatePop(binding.tvStartDate, owner.USER_START_DATE)
            }

            binding.tvEndDate -> {
                owner.showDatePop(binding.tvEndDate, owner.USER_END_DATE)
            }

            binding.tvStartTime -> {
                owner.showTimePop(binding.tvStartTime, owner.USER_START_TIME)
            }

            binding.tvEndTime -> {
                owner.showTimePop(binding.tvEndTime, owner.USER_END_TIME)
            }

            binding.tvWeek -> owner.showWeekDialog(binding.tvWeek)
            binding.ivStatus -> {
                owner.userInfo?.apply {
                    status = if (status == 1) 0 else 1
                }
                owner.refreshStatusType(owner.userInfo?.status)
            }
        }
    }
}
