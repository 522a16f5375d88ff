/*
 * Another name for ItemInfoAdapter from the networkservice package.
 */
package com.taltalia.eye.device.config.ui.ktx.broadcastSet

typealias StringItemInfoAdapter = com.taltalia.eye.device.config.ui.ktx.networkservice.ItemInfoAdapter
