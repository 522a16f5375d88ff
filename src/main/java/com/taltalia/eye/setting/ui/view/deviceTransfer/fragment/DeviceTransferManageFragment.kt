/*
 * Shows one direction of device transfers at a time, to the user or from the user, in a
 * RecyclerView. Two buttons switch the direction, and the "to" list is shown first. Each switch
 * marks its button, passes the mode to the presenter and asks for a fresh list. The presenter then
 * calls back with a full list, which replaces the rows, or with a further page, which is appended.
 * The title bar menu opens the drawer through the injected MainService.
 */
package com.taltalia.eye.setting.ui.view.deviceTransfer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.setting.R
import com.taltalia.eye.setting.databinding.SettingFragmentDeviceTransferBinding
import com.taltalia.eye.setting.ui.view.deviceTransfer.contract.DeviceAllTransferContract
import com.taltalia.eye.setting.ui.view.deviceTransfer.model.DeviceAllTransferModel
import com.taltalia.eye.setting.ui.view.deviceTransfer.presenter.DeviceAllTransferPresenter
import com.taltalia.qvweb.userauth.bean.json.response.TransferenceListBeanResp.ContentBean.TransferenceList

/** The device transfers made to the user or by the user, one direction at a time. */
@Route(path = "/setting/deviceTransfer")
class DeviceTransferManageFragment : TitlebarBaseFragment<SettingFragmentDeviceTransferBinding, DeviceAllTransferPresenter>(),
    DeviceAllTransferContract.View {

    /**
     * Filled by the ARouter injector. It stays null if no provider is found, which is why the menu
     * click uses a safe call.
     */
    @Autowired
    @JvmField
    var mainService: MainService? = null

    private val adapter = object : BaseQuickAdapter<TransferenceList, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(helper: BaseViewHolder, item: TransferenceList) {
            // Type 1 shows the "to" label and any other type shows "from", followed by "#" and the
            // item's index.
            helper.setText(android.R.id.text1, getString(if (item.type == 1) R.string.key_transfer_to else R.string.key_transfer_from) + " #" + item.index)
        }
    }

    override fun createPresenter() = DeviceAllTransferPresenter(DeviceAllTransferModel(), this)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        SettingFragmentDeviceTransferBinding.inflate(inflater, container, false)

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.K8714_DeviceTransfer), R.drawable.selector_title_menu) { mainService?.toggleDrawer() }
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
    }

    override fun processLogic() {
        showMode(true)
    }

    override fun setListener() {
        binding.btTransferTo.setOnClickListener { showMode(true) }
        binding.btTransferFrom.setOnClickListener { showMode(false) }
    }

    /**
     * Updates the selected state of both buttons and hands the mode to the presenter before asking
     * for a refreshed list.
     */
    private fun showMode(isTransferTo: Boolean) {
        binding.btTransferTo.isSelected = isTransferTo
        binding.btTransferFrom.isSelected = !isTransferTo
        p.setMode(isTransferTo)
        p.getTransferList(true)
    }

    override fun showTransferList(list: List<TransferenceList>) {
        // Copies into a new ArrayList so the adapter does not hold the presenter's list.
        adapter.setNewData(ArrayList(list))
    }

    override fun showLoadMoreTransferList(list: List<TransferenceList>) {
        // Joins the rows already shown with the new page and resets the adapter with the combined
        // list.
        adapter.setNewData(adapter.data + list)
    }

    override fun stopMoreLoading() {
        hideLoading()
    }

    /**
     * Shows no devices here. It only asks the presenter again for a refreshed transfer list.
     */
    override fun showDeviceList() {
        p.getTransferList(true)
    }
}
