/*
 * One row for the channel list: its name, its channel number as text, and its thumbnail file path.
 */
package com.taltalia.eye.device.config.ui.ktx.modifyChannel.info

data class ModifyDataInfo(val name: String, val channelNo: String, val thumbPath: String)
