/*
 * Records fold state from window layout updates in global Constants and in the main activity, then
 * either recomputes the open screen size or saves the current size to SpUtil. When
 * foldingScreenState changes while preview or playback is showing, it posts a MessageFoldingScreen
 * after RxJavaUtils.Wait(500), unless a pending rotate click consumes the change.
 */
package com.taltalia.eye.main.ui.view

import androidx.window.layout.WindowLayoutInfo

import com.taltalia.eye.main.databinding.MainActivityMainBinding
import com.taltalia.eye.publico.common.Constants
import com.taltalia.eye.publico.event.MessageFoldingScreen
import com.taltalia.eye.publico.util.RxJavaUtils
import com.taltalia.eye.publico.util.ScreenUtils
import com.taltalia.eye.publico.util.SpUtil
import com.taltalia.eye.publico.util.Utils

import kotlinx.coroutines.flow.FlowCollector

import org.greenrobot.eventbus.EventBus

class WindowLayoutCollector<T>
    (private val activity: MainActivity) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        Constants.foldNum++
        if (value.displayFeatures.isNotEmpty()){
            // The state is matched in the feature's toString text, so a non-empty list matching
            // neither string keeps the previous foldingScreenState while still counting as a
            // folding screen.
            val feature = value.displayFeatures[0].toString()
            // 1: flat, 2: half opened, 0: no folding feature
            if (feature.contains("state=FLAT")){
                Constants.foldingScreenState = 1
            } else if (feature.contains("state=HALF_OPENED")) {
                Constants.foldingScreenState = 2
            }
            activity.foldStatus = "FOLD_OPEN"
            Constants.isFoldingScreen = true
        }
        else{
            Constants.foldingScreenState = 0
            Constants.isFoldingScreen = false
            activity.foldStatus = "FOLD_CLOSE"
        }
        activity.foldBuilder.append(activity.foldStatus).append(",")
        // Keep the last two fold states, alternating between keys 0 and 1
        val index = Constants.foldNum % 2
        // Example: foldNum 5 writes slot 1 and foldNum 6 writes slot 0, so comparing the slots
        // shows whether the last two emissions differed.
        Constants.foldMap[index] = activity.foldStatus
        // A pending add-button flag is consumed and suppresses this emission's size update.
        if (Constants.clickAddButton){
            Constants.clickAddButton = false
        }
        else if (Constants.isFoldingScreen){
            (activity.binding!! as MainActivityMainBinding).rlMainView.post {
                activity.hideNavigationBar {
                    Utils.calculateScreenSideOpen((activity.binding!! as MainActivityMainBinding).rlMainView)
                }
            }
        }
        else{
            // Height is stored as the long side and width as the short side.
            SpUtil.getInstance().screenLongSideLength = ScreenUtils.getScreenH(activity)
            SpUtil.getInstance().screenShortSideLength = ScreenUtils.getScreenW(activity)
        }
        if (Constants.isLastFoldingScreenState == Constants.foldingScreenState){

        }
        else {
            // Only a change of foldingScreenState continues, for example 1 to 2 on half opening; a
            // repeated state does nothing further.
            Constants.isLastFoldingScreenState = Constants.foldingScreenState
            val currentTag = activity.mCurrentFragmentTag
            if (currentTag == activity.FRAGMENT_TAG_PREVIEW || currentTag == activity.FRAGMENT_TAG_PLAYBACK){
                // On playback, nothing is posted when both foldMap slots hold the same status, for
                // example FOLD_OPEN twice.
                if (currentTag == activity.FRAGMENT_TAG_PLAYBACK&&!(Constants.foldMap[0] != Constants.foldMap[1])){
                }
                else{
                    // A pending rotate flag is consumed in place of posting the event.
                    if (Constants.clickRotate){
                        Constants.clickRotate = false
                    }
                    else{
                        RxJavaUtils.Wait(500) { EventBus.getDefault().post(MessageFoldingScreen()) }
                    }
                }
            }
        }
    }
}
