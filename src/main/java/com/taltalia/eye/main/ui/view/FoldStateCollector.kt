/*
 * Collects window layout updates and classifies the device posture from the first folding feature.
 * A tabletop or book posture sets Constants.isFoldingHalfOpen and, after RxJavaUtils.Wait(100),
 * posts a MessageFoldingScreen on the default EventBus. Any other result clears the flag and may
 * store the current screen sides in SpUtil as the expanded size.
 */
package com.taltalia.eye.main.ui.view

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo

import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils
import com.taltalia.qvlib.util.LogUtil

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class FoldStateCollector<T>(
    private val activity: MainActivity
) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        LogUtil.i(activity.TAG, "size:" + value.displayFeatures.size)
        val foldList = mutableListOf<FoldingFeature>()
        // Only FoldingFeature entries are kept and only the first one is classified; when there
        // are none, fold is null and goes to the posture checks as null.
        value.displayFeatures.forEach { feature ->
            if (feature is FoldingFeature) {
                foldList.add(feature)
            }
        }
        val fold = foldList.firstOrNull()
        when {
            Utils.isTableTopPosture(fold) -> {
                Constants.isFoldingHalfOpen = true
                RxJavaUtils.Wait(100) { EventBus.getDefault().post(
                    MessageFoldingScreen()
                ) }
            }
            Utils.isBookPosture(fold) -> {
                Constants.isFoldingHalfOpen = true
                RxJavaUtils.Wait(100) { EventBus.getDefault().post(
                    MessageFoldingScreen()
                ) }
            }
            else -> {
                // Both half-open postures are handled identically; every other case, including a
                // null fold, lands here.
                Constants.isFoldingHalfOpen = false
                // Remember the expanded screen size once it differs from the folded one
                if (SpUtil.getInstance().expandStraightScreenLong == 0 && SpUtil.getInstance().foldStraightScreenLong != SpUtil.getInstance().screenLongSideLength) {
                    // Example: with folded long side 2000 stored and current long side 2400,
                    // expanded becomes 2400. Once it is nonzero, later emissions skip this block.
                    // The short side is copied in the same step.
                    SpUtil.getInstance().expandStraightScreenLong = SpUtil.getInstance().screenLongSideLength
                    SpUtil.getInstance().expandStraightScreenShort = SpUtil.getInstance().screenShortSideLength
                }
            }
        }
    }
}
