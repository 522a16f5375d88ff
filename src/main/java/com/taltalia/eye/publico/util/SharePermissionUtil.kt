/*
 * Decides which channels of a shared device may be used right now, by combining three tests: a
 * channel's power codes, its weekday list and its time periods. Each test produces a list of
 * channel ids, either from device-level settings or, when those strings are empty, from each
 * sub-channel's own settings, and the lists are then intersected. The intersection helpers mutate
 * and return their first argument, so callers must pass freshly built lists. Separate helpers mark
 * Channel objects with a per-permission "no permission" flag, pick the first usable channel, and
 * gate non-channel features by permission codes and device abilities. All results depend on the
 * current weekday and the wall-clock time at the moment of the call.
 */
package com.taltalia.eye.publico.util

import com.taltalia.eye.publico.entity.Channel
import com.taltalia.eye.publico.entity.Device
import com.taltalia.eye.publico.entity.subDevices.SubChannel
import com.taltalia.eye.publico.manager.DeviceManager
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo

import java.text.SimpleDateFormat
import java.util.Date

object SharePermissionUtil {
    /**
     * Returns a list holding the channel's id if any comma-separated weekdays entry equals the
     * current week as a string, else an empty list; with weekdays "1,3,5" and current week 3 the
     * list is [channel.id]. A duplicated entry such as "3,3" adds the id twice.
     */
    private fun checkChannelWeek(channel: SubChannel): MutableList<Int> {
        val list = mutableListOf<Int>()
        val currentWeek = DateUtil.getCurrentWeek().toString()
        val weekString = channel.weekdays
        val weekArr = weekString.split(",")
        for (s in weekArr) {
            if (currentWeek == s) {
                list.add(channel.id)
            }
        }
        return list
    }

    /**
     * Check the week of the device, falling back to the weeks of its channels
     *
     * @param device
     * @return
     */
    private fun checkChannelWeek(device: Device): MutableList<Int> {
        val list = mutableListOf<Int>()
        val currentWeek = DateUtil.getCurrentWeek().toString()
        val weekString = device.weekdays
        // Device-level weekdays take priority; only an empty string falls back to scanning each
        // sub-channel's own weekdays.
        if (weekString.isNotEmpty()) {
            val weekArr = device.weekdays.split(",")
            for (s in weekArr) {
                if (currentWeek == s) {
                    // The id recorded for a device-level match depends on the device kind: 1 for
                    // fish devices, the first sub-channel's id for non-IoT VDP devices (which
                    // needs a non-empty subChannelList), otherwise channelNum.
                    if (device.isFishDevice) {
                        list.add(1)
                    } else {
                        if (device.isVdpDevice && !device.isIotDevice) {
                            list.add(device.subChannelList[0].id)
                        } else {
                            list.add(device.channelNum)
                        }
                    }
                }
            }
        } else {
            for (subChannel in device.subChannelList) {
                val weekArr = subChannel.weekdays.split(",")
                for (s in weekArr) {
                    if (currentWeek == s) {
                        list.add(subChannel.id)
                    }
                }
            }
        }
        return list
    }

    /**
     * Check the time period of the device
     *
     * @param device
     * @return
     */
    private fun checkChannelPeriods(device: Device): MutableList<Int> {
        val list = mutableListOf<Int>()
        // nowTime is formatted as "HH:mm:ss" in the default time zone, so period bounds are
        // compared in that same format through DateUtil.isEffectiveDate.
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val nowTime = simpleDateFormat.format(Date())
        val pArr = device.periods
        if (pArr.isNotEmpty()) {
            val periodsArr = device.periods.split(",")
            for (periods in periodsArr) {
                // A period such as "08:00:00-12:00:00" splits into a start and an end; an entry
                // without "-" (including the single empty entry left by an empty string) is
                // skipped.
                val periodArr = periods.split("-")
                if (periodArr.size > 1) {
                    if (DateUtil.isEffectiveDate(nowTime, periodArr[0], periodArr[1])) {
                        if (!list.contains(device.channelNum)) {
                            if (device.isFishDevice) {
                                list.add(1)
                            } else {
                                if (device.isVdpDevice && !device.isIotDevice) {
                                    list.add(device.subChannelList[0].id)
                                } else {
                                    list.add(device.channelNum)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // With no device-level periods, every sub-channel is checked and its id is added at
            // most once, even when several of its periods cover nowTime.
            for (subChannel in device.subChannelList) {
                val periodsArr = subChannel.periods.split(",")
                for (periods in periodsArr) {
                    val periodArr = periods.split("-")
                    if (periodArr.size > 1) {
                        if (DateUtil.isEffectiveDate(nowTime, periodArr[0], periodArr[1])) {
                            if (!list.contains(subChannel.id)) {
                                list.add(subChannel.id)
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Periods of time when the channel has permission for the day
     *
     * @param channel
     * @return
     */
    private fun checkChannelPeriods(channel: SubChannel): MutableList<Int> {
        // Builds the time half of a single sub-channel's schedule; the result is either empty or
        // exactly [channel.id], which checkFirstChannel intersects with the weekday list.
        val list = mutableListOf<Int>()
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val nowTime = simpleDateFormat.format(Date())
        val periodsArr = channel.periods.split(",")
        for (periods in periodsArr) {
            val periodArr = periods.split("-")
            if (periodArr.size > 1) {
                if (DateUtil.isEffectiveDate(nowTime, periodArr[0], periodArr[1])) {
                    if (!list.contains(channel.id)) {
                        list.add(channel.id)
                    }
                }
            }
        }
        return list
    }

    /**
     * Keep only the channels contained in both lists
     *
     * @param channel1List
     * @return
     */
    private fun checkChannelAndPeriods(channel1List: MutableList<Int>, channel2List: MutableList<Int>): MutableList<Int> {
        // retainAll changes channel1List in place, so the list passed as the first argument is
        // consumed; for [1,2,3] and [2,3,4] it becomes and returns [2,3].
        channel1List.retainAll(channel2List)
        return channel1List
    }

    /**
     * Keep only the channels contained in all three lists
     *
     * @param channel1List
     * @return
     */
    private fun checkNvrChannelAndPeriods(channel1List: MutableList<Int>, channel2List: MutableList<Int>, channel3List: MutableList<Int>): MutableList<Int> {
        // Same in-place intersection over three lists; the order of the two retainAll calls does
        // not affect the result.
        channel1List.retainAll(channel2List)
        channel1List.retainAll(channel3List)
        return channel1List
    }

    /**
     * Determine whether the list contains a number
     *
     * @param list
     * @param number
     * @return
     */
    private fun haveChannel(list: List<Int>, number: Int): Boolean {
        // Scans the whole list without stopping early, so duplicates in the list do not change the
        // answer.
        var flag = false
        for (channel in list) {
            if (channel == number) {
                flag = true
            }
        }
        return flag
    }

    /**
     * Collects the ids of sub-channels whose powers contain permissionType or "9999", then reports
     * whether channelNumber is among them; unlike the schedule checks, weekdays and periods are
     * ignored here.
     */
    fun checkChannelPermission(device: Device, permissionType: String, channelNumber: Int): Boolean {
        val list = mutableListOf<Int>()
        for (channel in device.subChannelList) {
            val powerArr = channel.powers.split(",")
            for (s in powerArr) {
                if (s == permissionType || s == "9999") {
                    if (!list.contains(channel.id)) {
                        list.add(channel.id)
                    }
                }
            }
        }
        return list.contains(channelNumber)
    }

    /**
     * Marks each Channel's no-permission flag for permissionType, picks the first permitted
     * channel that is also scheduled now, then returns the sub-channel whose id equals that
     * channel's channelNo, falling back to the first sub-channel.
     */
    fun checkFirstSubChannel(
        device: Device,
        permissionType: String,
    ): SubChannel {
        val channel1List = device.channelList
        val channel2List = device.subChannelList
        val channelList = checkChannelPermission(channel1List, channel2List, permissionType)
        val firstChannel = checkFirstChannel(device, channelList, permissionType)
        for (channel in device.subChannelList) {
            if (channel.id == firstChannel.channelNo) {
                return channel
            }
        }
        // Reached when no sub-channel id matches; an empty subChannelList makes this index throw.
        return device.subChannelList[0]
    }

    /**
     * Expects channelList to have been marked by checkChannelPermission for the same
     * permissionType, since it reads the flag set there.
     */
    fun checkFirstChannel(
        device: Device,
        channelList: MutableList<Channel>,
        permissionType: String,
    ): Channel {
        for (channel in channelList) {
            if (!channel.getShowNoPermissionValue(permissionType)) {
                // The !! throws a NullPointerException if DeviceManager has no sub-channel for
                // this cid and channel number.
                val subChannel = DeviceManager.getSubChannel(device.cid, channel.channelNo)!!
                val channel1List = checkChannelWeek(subChannel)
                val channel2List = checkChannelPeriods(subChannel)
                // Weekday and period lists of one sub-channel are intersected, so the channel
                // qualifies only when both today and the current time are allowed.
                val channel3List = checkChannelAndPeriods(channel1List, channel2List)
                for (c in channel3List) {
                    if (c == channel.channelNo) {
                        return channel
                    }
                }
            }
        }
        // Falls back to the first channel even when it lacks permission or schedule; an empty
        // channelList throws here.
        return channelList[0]
    }

    /**
     * Linear search by string id; returns null when no channel matches, so callers must handle the
     * absent case.
     */
    fun checkFirstVideoChannel(
        channelList: List<QvVideoConfigInfo.Channel>,
        channelNo: String,
    ): QvVideoConfigInfo.Channel? {
        for (channel in channelList) {
            if (channel.id == channelNo) {
                return channel
            }
        }
        return null
    }

    /**
     * Effective channel list, checking for time and week of the device logged in with
     *
     * @param device
     * @return
     */
    fun checkHavePermissionChannelList(device: Device): MutableList<Int> {
        // Both lists are built fresh here, so the in-place intersection does not disturb any
        // caller-owned data.
        val channelList = checkChannelWeek(device)
        val periodsList = checkChannelPeriods(device)
        return checkChannelAndPeriods(channelList, periodsList)
    }

    /**
     * Whether there is permission for the device, query device permissions, determine whether it has the current channel, query time, and week
     *
     * @param device
     * @param permissionType
     * @return
     */
    fun checkHavePermissionChannel(device: Device, permissionType: String): Boolean {
        // For this device kind only the schedule is checked and power codes are not consulted; the
        // result is true when the weekday and period lists share no id.
        if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
            // Get the channel, time, and week that this device logged in with
            val channelList = checkChannelWeek(device)
            val periodsList = checkChannelPeriods(device)
            //Get a valid list of channels
            val effectiveChannel = checkChannelAndPeriods(channelList, periodsList)
            return effectiveChannel.size == 0
        } else {
            // Get the permissions of this device by obtaining the channel list this device logged in with
            val channel1List = checkChannelPermission(device, permissionType)
            val channelList = checkChannelWeek(device)
            val periodsList = checkChannelPeriods(device)
            //Get a valid list of channels
            val effectiveChannel = checkNvrChannelAndPeriods(channel1List, channelList, periodsList)
            return effectiveChannel.size == 0
        }
    }

    /**
     * Check if the device has permission, check for time, week, channel permissions
     *
     * @param channel
     * @param permissionType
     * @return
     */
    fun checkHavePermissionChannel(
        device: Device,
        channel: SubChannel,
        permissionType: String,
    ): Boolean {
        // The same device-kind split as the two-argument overload, but for non-IPC devices the
        // schedule fallback looks only at the given sub-channel instead of every sub-channel.
        if (device.isIpcOrIotOrFishEyeNoAttachDevice) {
            val channelList = checkChannelWeek(device)
            val periodsList = checkChannelPeriods(device)
            // Return effective channel
            return checkChannelAndPeriods(channelList, periodsList).size == 0
        } else {
            // Return channels with permissions
            val channel1List = checkChannelPermission(device, permissionType)
            // These overloads skip the VDP case, so a device-level match records channelNum (or 1
            // for fish devices) rather than a sub-channel id.
            val channelList = checkChannelWeek(device, channel)
            val deviceList = checkChannelPeriods(device, channel)
            // Return effective channel
            return checkNvrChannelAndPeriods(channel1List, channelList, deviceList).size == 0
        }
    }

    /**
     * Check channel permission for multiple channels
     *
     * @param channelList
     * @return
     */
    fun checkChannelPermission(channelList: MutableList<Channel>, subChannelList: List<SubChannel>, permissionType: String): MutableList<Channel> {
        // idList may collect the same id more than once when a sub-channel lists matching codes
        // repeatedly; haveChannel tolerates this.
        val idList = mutableListOf<Int>()
        for (channel in subChannelList) {
            val powerArr = channel.powers.split(",")
            for (s in powerArr) {
                if (s == permissionType || s == "9999") {
                    idList.add(channel.id)
                }
            }
        }
        // Every Channel in the passed list is mutated: its flag for permissionType is set to true
        // when its channelNo has no matching power, and the same list instance is returned.
        for (channel in channelList) {
            channel.setShowNoPermission(
                permissionType, !haveChannel(
                    idList,
                    channel.channelNo
                )
            )
        }
        return channelList
    }

    /**
     * Get multiple channels with permissions
     *
     * @param device
     * @return
     */
    private fun checkChannelPermission(device: Device, permissionType: String): MutableList<Int> {
        // Returns permitted sub-channel ids without duplicates, in sub-channel order; an empty
        // result makes every intersection that uses it empty.
        val list = mutableListOf<Int>()
        for (channel in device.subChannelList) {
            val powerArr = channel.powers.split(",")
            for (s in powerArr) {
                if (s == permissionType || s == "9999") {
                    if (!list.contains(channel.id)) {
                        list.add(channel.id)
                    }
                }
            }
        }
        return list
    }

    /**
     * Periods of time when multiple channels have permission for the day
     *
     * @param device
     * @param channel
     * @return
     */
    private fun checkChannelPeriods(device: Device, channel: SubChannel): MutableList<Int> {
        val list = mutableListOf<Int>()
        val simpleDateFormat = SimpleDateFormat("HH:mm:ss")
        val nowTime = simpleDateFormat.format(Date())
        val pArr = device.periods
        // Device-level periods win; with "08:00:00-12:00:00" and nowTime "09:30:00" the list
        // becomes [channelNum], or [1] for fish devices.
        if (pArr.isNotEmpty()) {
            val periodsArr = device.periods.split(",")
            for (periods in periodsArr) {
                val periodArr = periods.split("-")
                if (periodArr.size > 1) {
                    if (DateUtil.isEffectiveDate(nowTime, periodArr[0], periodArr[1])) {
                        if (!list.contains(device.channelNum)) {
                            if (device.isFishDevice) {
                                list.add(1)
                            } else {
                                list.add(device.channelNum)
                            }
                        }
                    }
                }
            }
        } else {
            // Fallback to the single given sub-channel, yielding either an empty list or
            // [channel.id].
            val periodsArr = channel.periods.split(",")
            for (periods in periodsArr) {
                val periodArr = periods.split("-")
                if (periodArr.size > 1) {
                    if (DateUtil.isEffectiveDate(nowTime, periodArr[0], periodArr[1])) {
                        if (!list.contains(channel.id)) {
                            list.add(channel.id)
                        }
                    }
                }
            }
        }
        return list
    }

    /**
     * Check the week this device logged in with
     *
     * @param device
     * @param channel
     * @return
     */
    private fun checkChannelWeek(device: Device, channel: SubChannel): MutableList<Int> {
        val list = mutableListOf<Int>()
        val currentWeek = DateUtil.getCurrentWeek().toString()
        val weekString = device.weekdays
        // Device-level weekdays take priority over the given sub-channel's weekdays, which are
        // used only when the device string is empty.
        if (weekString.isNotEmpty()) {
            val weekArr = device.weekdays.split(",")
            for (s in weekArr) {
                if (currentWeek == s) {
                    if (device.isFishDevice) {
                        list.add(1)
                    } else {
                        list.add(device.channelNum)
                    }
                }
            }
        } else {
            val weekArr = channel.weekdays.split(",")
            for (s in weekArr) {
                if (currentWeek == s) {
                    list.add(channel.id)
                }
            }
        }
        return list
    }

    /**
     * Verify that you have permission to join the device (determine if disabled non-channel features have permission)
     *
     * @param device
     * @param permission
     * @return
     */
    fun checkJoinConfig(device: Device, permission: MutableList<String>): Boolean {
        // "9999" anywhere in the list grants access at once; otherwise the first code that
        // qualifies returns true.
        if (permission.contains("9999")) return true
        permission.forEach {
            // These codes grant access regardless of device abilities.
            when (it) {
                "7", "10", "11", "12", "13", "14", "16", "18", "19",
                    "20", "21", "22", "23", "26", "27", "28",
                -> return true
            }
            // Codes "8", "9" and "17" grant access only when the device reports the matching
            // ability; any other code is ignored, and an empty list yields false.
            when (it) {
                "8" -> if (device.deviceAbility.isSupportLightSetting) {
                    return true
                }
            }
            when (it) {
                "9" -> if (device.deviceAbility.isSupportSoundAndLightControl) {
                    return true
                }
            }
            when (it) {
                "17" -> {
                    if (device.deviceAbility.isSupportSetManualAlarmAudio) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Does it contain the specified permission,
     *
     * @param device
     * @return
     */
    fun checkPermissionType(device: Device, permissionType: String): Boolean {
        // Splitting an empty permission string yields [""], so the merged list starts with an
        // empty entry before sub-channel powers are added.
        val pArr = device.permission
        val permList = pArr.split(",").toMutableList()
        // Sub-channel powers are merged without duplicates only when the device-level permission
        // string is empty; a non-empty device string is used alone.
        if (device.permission.isEmpty()) {     //If there is no permission for the device
            for (channel in device.subChannelList) {
                val powerArr = channel.powers.split(",")
                for (s in powerArr) {
                    if (!permList.contains(s)) {
                        permList.add(s)
                    }
                }
            }
        }
        // For device permission "" and sub-channel powers "3,5", the list is ["", "3", "5"], so
        // permission type "5" returns true.
        return permList.contains(permissionType) || permList.contains("9999")
    }

    /**
     * Get permissions
     *
     * @param device
     * @return
     */
    fun getPermissionList(device: Device): MutableList<String> {
        // Builds the same merged list as checkPermissionType, so both methods agree on which codes
        // a device holds.
        val pArr = device.permission
        val permList = pArr.split(",").toMutableList()
        if (device.permission.isEmpty()) {     //If there is no permission for the device
            for (channel in device.subChannelList) {
                val powerArr = channel.powers.split(",")
                for (s in powerArr) {
                    if (!permList.contains(s)) {
                        permList.add(s)
                    }
                }
            }
        }
        // When device.permission is empty the returned list still contains the empty-string entry,
        // and each call returns a new mutable list.
        return permList
    }

}
