/*
 * Shows a filterable grid of media files and lets the user open, select, share, save or delete
 * them. Three drop-down menus (device, type, date) write deviceType, resourceType and dateTime,
 * and every change passes all three to the presenter's requestFileList. The presenter answers
 * through showPhotoGridView, which refills mGirdList, the list shared with the StickyGridAdapter.
 * The presenter also holds the Normal/Edit mode: the fragment asks it to switch, and it redraws
 * the title, bottom menu and adapter through showPhotoViewMode. In Edit mode the adapter reports
 * selection counts through onItemSelected, and the bottom buttons act on the adapter's selected
 * file paths.
 */
package com.taltalia.eye.file.ui.view.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.common.base.App
import com.taltalia.core.export.service.MainService
import com.taltalia.eye.file.R
import com.taltalia.eye.file.databinding.FileFragmentFilemanageBinding
import com.taltalia.eye.file.entity.MediaGridItem
import com.taltalia.eye.file.ui.adapter.DropDeviceAdapter
import com.taltalia.eye.file.ui.adapter.DropTypeAdapter
import com.taltalia.eye.file.ui.adapter.StickyGridAdapter
import com.taltalia.eye.file.ui.contract.FileManageContract
import com.taltalia.eye.file.ui.model.FileManageModel
import com.taltalia.eye.file.ui.presenter.FileManagePresenter
import com.taltalia.eye.file.ui.view.PhotoPagerActivity
import com.taltalia.eye.publico.base.TitlebarBaseFragment
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.Mode
import com.taltalia.eye.publico.listener.OnItemSelectorListener
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.eye.publico.util.ToastUtils
import com.taltalia.eye.publico.util.Utils
import com.taltalia.eye.publico.widget.dialog.MyDialog2
import java.io.File
import java.util.Calendar
import java.util.Locale

@Route(path = "/lfm/fileList")
class FileManageFragment : TitlebarBaseFragment<FileFragmentFilemanageBinding, FileManageContract.Presenter>(),
    FileManageContract.View, OnItemSelectorListener {
    private var mFileList: List<MediaGridItem>? = null
    private var mAdapter: StickyGridAdapter? = null
    /**
     * Flipped on each tap of the select-all button, and reset to false whenever the view returns
     * to Normal mode.
     */
    private var isAllSelected = false
    /**
     * Paths reported by the adapter or read when saving. onResume reloads only while this is null
     * or empty, so a pending selection is not wiped by a refresh.
     */
    private var selectedList: MutableList<String>? = null

    @JvmField
    @Autowired
    var mainService: MainService? = null

    /**
     * Tab titles in the order device, type, date, which is the same order as the views added to
     * popupViews.
     */
    private val headers = arrayOfNulls<String>(3)
    /**
     * Labels indexed by row position in the type list: 0 is all types, 1 is picture, 2 is video.
     */
    private val type = arrayOfNulls<String>(3)
    private var popupViews: MutableList<View>? = null

    private lateinit var deviceAdapter: DropDeviceAdapter

    private lateinit var typeAdapter: DropTypeAdapter
    private var selectedTimeShow: String? = null
    /**
     * One instance is shared by the adapter and the photo pager intent, so it is refilled in place
     * and never reassigned.
     */
    private val mGirdList: MutableList<MediaGridItem> = ArrayList()
    var mode: Mode = Mode.Normal
    /**
     * Each "All ..." literal means no filter. Otherwise the fields hold a device cid, "PIC" or
     * "MOV", and the year followed by a four-digit month-day.
     */
    private var deviceType = "All Devices"
    private var resourceType = "All Types"
    private var dateTime = "All Days"

    /**
     * Row 0 is a pseudo device for all devices, with a null cid. The other rows follow the
     * DeviceManager order.
     */
    private val localDevice = ArrayList<Device>()

    /**
     * Rebuilds the list in place so deviceAdapter keeps the same list. After the "all" row, only
     * devices whose deviceBindState is null are added; for example, three devices with one null
     * state give two rows.
     */
    private fun filterLocalDevice() {
        localDevice.clear()
        localDevice.add(Device(getString(R.string.key_all_device), null))
        val list = DeviceManager.getDeviceList()
        list.forEach {
            if (it.deviceBindState == null) {
                localDevice.add(Device(it.deviceName, it.cid))
            }
        }
    }

    /**
     * Builds the three popup views (device list, type list, date picker) and hands them to
     * dropDownMenu with the matching headers.
     */
    @SuppressLint("WrongConstant")
    private fun initDropDownMenu() {
        popupViews = mutableListOf()
        headers[0] = context?.getString(R.string.key_all_device)
        headers[1] = context?.getString(R.string.key_all_types)
        headers[2] = context?.getString(R.string.key_all_date)

        type[0] = context?.getString(R.string.key_all_types)
        type[1] = context?.getString(R.string.key_picture)
        type[2] = context?.getString(R.string.key_video)

        filterLocalDevice()
        val deviceListView = ListView(context)
        deviceListView.isFastScrollEnabled = true
        deviceAdapter = DropDeviceAdapter(context, localDevice)
        deviceListView.dividerHeight = 0
        deviceListView.adapter = deviceAdapter

        val typeListView = ListView(context)
        typeAdapter = DropTypeAdapter(context, type)
        typeListView.dividerHeight = 0
        typeListView.adapter = typeAdapter

        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_date_picker, null)
        val datePicker = inflate.findViewById<DatePicker>(R.id.datepicker)!!
        val allDay = inflate.findViewById<TextView>(R.id.tv_all_day)!!
        /* 隐藏year */
        val pickerRoot = datePicker.getChildAt(0) as ViewGroup
        // If that group has no child, the method returns here, before any listener is attached or
        // the menu is set.
        val yearPicker = pickerRoot.getChildAt(0) ?: return
        yearPicker.visibility = View.GONE
        /* 设置item点击事件 */
        deviceListView.setOnItemClickListener { _, _, pos, _ ->
            deviceAdapter.setCheckItem(pos)
            // Position 0 sets the device filter back to its sentinel and shows the header text.
            // Any other position uses that row's cid; for example, pos 2 sends localDevice[2].cid.
            val clickTxt: String = when (pos) {
                0 -> {
                    deviceType = "All Devices"
                    headers[0].toString()
                }
                else -> {
                    deviceType = localDevice[pos].cid
                    localDevice[pos].deviceName
                }
            }
            // Every selection sends all three filters, so the type and date choices stay in
            // effect.
            getP().requestFileList(deviceType, resourceType, dateTime)
            binding?.dropDownMenu?.setTabText(clickTxt)
            binding?.dropDownMenu?.closeMenu()
        }
        typeListView.setOnItemClickListener { _, _, pos, _ ->
            typeAdapter.setCheckItem(pos)
            // Row 1 maps to "PIC", and row 2 or higher maps to "MOV".
            val clickTxt: String = when (pos) {
                0 -> {
                    resourceType = "All Types"
                    headers[1].toString()
                }
                1 -> {
                    resourceType = "PIC"
                    type[pos].toString()
                }
                else -> {
                    resourceType = "MOV"
                    type[pos].toString()
                }
            }
            getP().requestFileList(deviceType, resourceType, dateTime)
            binding?.dropDownMenu?.setTabText(clickTxt)
            binding?.dropDownMenu?.closeMenu()
        }
        // The "all day" text clears only the date filter and restores the default date tab title.
        allDay.setOnClickListener {
            binding?.dropDownMenu?.run {
                setTabText(headers[2]) //修改标题
                dateTime = "All Days"
                getP().requestFileList(deviceType, resourceType, dateTime)
                closeMenu()
            }
        }
        popupViews?.add(deviceListView)
        popupViews?.add(typeListView)
        popupViews?.add(inflate)

        // The picker starts at today. The listener fires only when the user changes the date.
        val calendar = Calendar.getInstance()
        // init函数的第四个参数添加一个监听事件
        datePicker.init(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ) { _, year, monthOfYear, dayOfMonth ->
            val month = String.format(Locale.ENGLISH, "%02d", monthOfYear + 1)
            val day = String.format(Locale.ENGLISH, "%02d", dayOfMonth)
            selectedTimeShow = "$month-$day"
            binding?.dropDownMenu?.run {
                val selectedTime = selectedTimeShow?.replace("-", "")
                dateTime = "$year$selectedTime"
                getP().requestFileList(deviceType, resourceType, dateTime)
                setTabText("$year-$selectedTimeShow")
                closeMenu()
            }
        }
        // Headers are passed in the same order as popupViews, so tab i opens view i.
        val headList: List<String?> = headers.toList()
        // popupViews was assigned at the start of this method, so the non-null assertion holds
        // here.
        binding?.dropDownMenu?.setDropDownMenu(headList, popupViews!!)
    }

    override fun createPresenter() = FileManagePresenter(FileManageModel(), this)

    /**
     * Inflates with the fragment's own layoutInflater. The inflater and container parameters are
     * not used.
     */
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        FileFragmentFilemanageBinding.inflate(layoutInflater)

    /**
     * These getters let the presenter read the current filters.
     */
    override fun getDeviceType() = deviceType

    override fun getResourceType() = resourceType

    override fun getTime() = dateTime

    override fun initView(savedInstanceState: Bundle?) {
        setTitlebar(getString(R.string.filemanager_menu), R.drawable.selector_title_menu) {
            mainService?.toggleDrawer()
        }

        // Switches between Normal and Edit only once setListener has created the adapter. Any
        // other mode is left unchanged.
        setTitlebarRightBtn(R.drawable.selector_file_edit) {
            if (mAdapter != null) {
                when (getP().photoViewMode) {
                    Mode.Normal -> getP().switchPhotoViewMode(Mode.Edit)
                    Mode.Edit -> getP().switchPhotoViewMode(Mode.Normal)
                    else -> {}
                }
            }
        }
        binding?.sgvFileFileGrid?.numColumns = 3
        // The save-to-local button is shown only on Android 10 (API Q) and above.
        var saveEnable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        binding?.fileIvSaveLocal?.isVisible = saveEnable
        initDropDownMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list only when the returned result code is 200.
        if (resultCode == 200) {
            getP().requestFileList(deviceType, resourceType, dateTime)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mGirdList.clear()
        mAdapter!!.clearSelected()
    }

    /**
     * Show and hide transactions do not pause or resume the fragment, so the lifecycle callbacks
     * are called by hand. onResume returns early while the fragment is hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onItemSelected(position: Int, fileList: Any) {
        // position is the selected count shown in brackets in the title. fileList is treated as a
        // list of file paths.
        setTitleName(getString(R.string.filemanager_menu) + "(" + position + ")")
        selectedList = fileList as MutableList<String>?
    }

    override fun onPause() {
        super.onPause()
        binding?.dropDownMenu?.closeMenu()
        // Leaving the screen closes any open menu and drops back to Normal mode, which clears the
        // selection.
        getP().switchPhotoViewMode(Mode.Normal)
    }

    override fun onResume() {
        super.onResume()
        if (isHidden) return
        filterLocalDevice()
        // Refreshes the device menu each time, since bound states may have changed. deviceAdapter
        // is lateinit and is set only in initDropDownMenu.
        deviceAdapter.setData(localDevice)
        val presenter = getP() as? FileManagePresenter ?: return
        // While permission is being requested or was just denied, no reload happens. A denial
        // skips exactly one reload and then clears its flag.
        if (!presenter.isPermissionDeniedBack && !presenter.isPermissionGranting) {
            if (selectedList == null) {
                presenter.requestFileList(deviceType, resourceType, dateTime)
            } else if (selectedList!!.isEmpty()) {
                presenter.requestFileList(deviceType, resourceType, dateTime)
            }
        } else {
            presenter.isPermissionDeniedBack = false
        }
    }

    override fun onStop() {
        super.onStop()
        getP().switchPhotoViewMode(Mode.Normal)
    }

    override fun processLogic() {
        // Reapplies the presenter's current mode so the title, bottom menu and adapter match it.
        getP().switchPhotoViewMode(getP().photoViewMode)
    }

    override fun setListener() {
        binding?.run {
            // The adapter gets mGirdList itself and starts in the presenter's current mode.
            mAdapter = StickyGridAdapter(
                activity,
                mGirdList,
                sgvFileFileGrid,
                getP().photoViewMode
            )
            sgvFileFileGrid.adapter = mAdapter
            sgvFileFileGrid.setOnItemClickListener { _: AdapterView<*>?, _: View?, pos: Int, _: Long ->
                if (getP().photoViewMode === Mode.Normal) {
                    val intent = Intent(activity, PhotoPagerActivity::class.java)
                    // The cast holds because mGirdList is created as an ArrayList.
                    intent.putParcelableArrayListExtra("file_list", mGirdList as ArrayList<MediaGridItem>)
                    intent.putExtra("image_index", pos)
                    startActivityForResult(intent, 100)
                }
            }

            sgvFileFileGrid.setOnItemLongClickListener { _: AdapterView<*>?, _: View?, pos: Int, _: Long ->
                if (getP().photoViewMode === Mode.Normal) {
                    getP().switchPhotoViewMode(Mode.Edit)
                    mAdapter!!.handleClick(pos)
                    true
                } else
                    false
            }

            ivFileAllSelect.setOnClickListener {
                isAllSelected = !isAllSelected
                mAdapter!!.selectAll(isAllSelected)
            }

            fileIvSaveLocal.setOnClickListener {
                // Saves whatever the adapter currently has selected and keeps that list in
                // selectedList.
                selectedList = mAdapter!!.selectedFilePathList
                (getP() as FileManageContract.Presenter).saveFilesToLocal(selectedList)
            }

            ivFileShare.setOnClickListener {
                // TV devices get a toast instead of a share sheet.
                if (Constants.isTvDevice) {
                    ToastUtils.showL(R.string.key_tv_mode_support)
                } else {
                    val selectedList: List<String>? = mAdapter?.selectedFilePathList
                    if (!selectedList.isNullOrEmpty()) {
                        // Each path becomes a content URI through FileProvider, using the
                        // authority applicationId + ".file_provider". FileProvider requires this
                        // authority to match a declared provider.
                        val imageUris = arrayListOf<Uri>()
                        var mimeType = ""
                        selectedList.forEach { path ->
                            val imageFile = File(path)
                            mimeType = Utils.getMimeType(imageFile.absolutePath)
                            val packageName = App.instances.applicationId + ".file_provider"
                            val contentUri = FileProvider.getUriForFile(App.instances, packageName, imageFile)
                            imageUris.add(contentUri)
                        }
                        val shareSinglePhoto: Boolean = imageUris.size > 1
                        val iSend = Intent(if (shareSinglePhoto) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND).apply {
                            // The read grant lets the receiving app open the content URIs.
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            if (shareSinglePhoto) {
                                type = "image/*"
                                putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                            } else {
                                type = mimeType
                                putExtra(Intent.EXTRA_STREAM, imageUris[0])
                            }
                        }
                        // The share starts only if some installed app can handle the intent.
                        // Otherwise the tap has no effect.
                        if (Utils.hasApplication(App.instances, iSend)) {
                            startActivity(iSend)
                        }
                    }
                }
            }

            ivFileDelete.setOnClickListener {
                val selectedList: List<String>? = mAdapter?.selectedFilePathList
                // Deletion waits for confirmation in a dialog, and an empty selection shows
                // nothing.
                if (!selectedList.isNullOrEmpty()) {
                    val delDialog = MyDialog2(mContext)
                    delDialog.setMessage(R.string.key_delete_hint)
                    // The paths are captured when the delete button is tapped, so OK deletes that
                    // snapshot even if the selection changes later.
                    val paths = selectedList
                    delDialog.setPositiveClickListener(R.string.key_ok) {
                        delDialog.dismiss()
                        (getP() as FileManageContract.Presenter).deleteFiles(paths)
                    }
                    delDialog.setNegativeClickListener(R.string.key_cancel) { delDialog.dismiss() }
                    delDialog.show()
                }
            }
        }
    }

    override fun showPhotoGridView(fileList: List<MediaGridItem>) {
        mFileList = fileList
        // Refills the shared list in place rather than replacing it, so the adapter and the pager
        // keep the same instance.
        mGirdList.clear()
        mGirdList.addAll(fileList)
        // Clears the selection because the old positions no longer match the new list.
        mAdapter!!.clearSelected()
        mAdapter!!.setList(fileList)
        mAdapter!!.notifyDataSetChanged()
    }

    override fun showPhotoViewMode(mode: Mode) {
        // Normal mode clears the selection and detaches the listener, so counts stop updating.
        // Edit mode attaches this fragment as the listener and starts the title count at (0).
        if (mode == Mode.Normal) {
            mAdapter!!.clearSelected()
            mAdapter!!.setOnItemSelectorListener(null)
            isAllSelected = false
            setTitleName(getString(R.string.filemanager_menu))
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit)
            binding?.llFileBottomMenu?.isVisible = false
        } else if (mode == Mode.Edit) {
            mAdapter!!.setOnItemSelectorListener(this)
            setTitleName(getString(R.string.filemanager_menu) + "(0)")
            setTitlebarRightBtnDrawable(R.drawable.selector_file_edit_cancel)
            binding?.llFileBottomMenu?.isVisible = true
        }
        // The adapter's mode is set last in both branches, after its listener and selection are
        // updated.
        mAdapter!!.setMode(mode)
    }

    override fun showSaveFileResultView(success: Boolean) {
        // After a save, shows the result, resets the title count to (0) and reloads with the
        // current filters.
        showMessage(getString(if (success) R.string.taltalia_key_savesuccessfully else R.string.taltalia_key_savefailed))
        showTitleName(getString(R.string.filemanager_menu) + "(0)")
        getP().requestFileList(deviceType, resourceType, dateTime)
    }

    override fun showTitleName(title: String) {
        setTitleName(title)
    }
}
