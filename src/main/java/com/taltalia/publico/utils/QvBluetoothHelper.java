/*
 * A singleton that sends voice-communication audio to a Bluetooth headset over SCO while any named
 * caller has asked for it. setBluetoothEnable stores a flag per name. If any flag is true,
 * setBluetoothListener requests audio focus, switches to communication mode, registers two
 * receivers and starts an SCO attempt; once no flag is true it reverses all of this. Each attempt
 * goes through startOpenBluetoothSco, and retryOpen schedules another one a second later until
 * retryCount drops below zero. The SCO receiver confirms the link, while the state receiver reacts
 * to wired headset plugs and Bluetooth ACL connects and disconnects. isChooseOpen and
 * isOpenSuccess track the shared open state, and closeBluetoothSco resets both.
 */
package com.taltalia.publico.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvplayer.audio.AudioPlayerManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class QvBluetoothHelper extends QvAudioDevice {
    private static class SingletonHolder {
        private static final QvBluetoothHelper instance = new QvBluetoothHelper();
    }

    /**
     * Enable flags keyed by caller name. Bluetooth handling stays on while any value is true; a
     * name set to false stays in the map but no longer counts.
     */
    private final Map<String, Boolean> needEnableMap = new HashMap<>();

    private BroadcastReceiver blueToothScoReceiver;
    private BroadcastReceiver blueToothStateChangeReceiver;
    /**
     * Set when an open is requested and cleared only in closeBluetoothSco. It also makes later
     * open requests no-ops, so they cannot reset retryCount during an attempt.
     */
    private boolean isChooseOpen;
    /**
     * True once SCO reports connected while an open was chosen; cleared on disconnect or close.
     */
    private boolean isOpenSuccess;
    /**
     * Last SCO audio state seen, used to drop repeated broadcasts. 0 equals
     * SCO_AUDIO_STATE_DISCONNECTED, so after a close the next disconnected broadcast is filtered
     * out.
     */
    private int lastConnectState = 0;

    /**
     * Holds the pending one-second retry timer. It is cleared before each new retry and on close,
     * so at most one retry is waiting.
     */
    private final CompositeDisposable disposableBluetooth = new CompositeDisposable();
    private AudioFocusRequest mFocusRequest;
    /**
     * Retries left. retryOpen decrements before it checks, so a count of 8 gives the first attempt
     * plus 8 retries, and the ninth failure closes SCO.
     */
    private int retryCount;
    /**
     * Address of the communication device, recorded on API 31+ after SCO connects. It lets ACL
     * disconnects from other devices be ignored.
     */
    private String currentUserDeviceAddress;

    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        LogUtil.i("focus change:" + focusChange);
    };

    /**
     * A single focus request is built once and reused, because abandonAudioFocusRequest needs the
     * same object that was passed to requestAudioFocus.
     */
    private QvBluetoothHelper() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build();
        mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                .build();
    }

    private void openBluetoothSco() {
        // 默认重试 8 次
        openBluetoothSco(8);
    }

    private void openBluetoothSco(int count) {
        // Repeated requests, such as one per ACL connect broadcast, are dropped while an open is
        // already chosen.
        if (isChooseOpen) {
            LogUtil.i("open filter");
            return;
        }
        isChooseOpen = true;
        retryCount = count;
        startOpenBluetoothSco();
    }

    private void closeBluetoothSco() {
        AudioManager audioManager = getManager();
        if (audioManager == null) {
            return;
        }

        // The speaker is reset by wired headset state alone, and this happens before the early
        // return, so it runs even when nothing was open.
        setSpeakStateIgnoreBluetoothConnectedStatus();

        // Cancels any pending retry so a timer tick cannot restart SCO after the close.
        disposableBluetooth.clear();
        if (!isChooseOpen && !isOpenSuccess) {
            return;
        }

        LogUtil.i("close");
        isChooseOpen = false;
        isOpenSuccess = false;
        lastConnectState = 0;
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        currentUserDeviceAddress = null;
        LogUtil.i("bluetooth close success");
    }

    private BroadcastReceiver getBluetoothScoReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -2 stands in when the extra is missing. A state equal to the previous one is
                // ignored.
                int scoAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -2);
                if (scoAudioState == lastConnectState) {
                    LogUtil.i("connect state filter, value: " + scoAudioState);
                    return;
                }
                lastConnectState = scoAudioState;

                switch (scoAudioState) {
                    case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                        LogUtil.i("bluetooth soc connect state: connecting");
                        break;
                    case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                        LogUtil.i("bluetooth soc connect state: connected");
                        // If the link connects after the open was abandoned, it is torn down
                        // instead of being used.
                        if (isChooseOpen) {
                            isOpenSuccess = true;
                            setSpeakState();
                            openBluetoothScoSuccess();
                        } else {
                            closeBluetoothSco();
                        }
                        break;
                    case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                        LogUtil.i("bluetooth soc connect state: disconnected");
                        // A dropped link also uses up one retry. The timer only reopens if
                        // isChooseOpen is still set when it fires.
                        retryOpen();
                        isOpenSuccess = false;
                        break;
                    default:
                        LogUtil.i("bluetooth soc connect state: " + scoAudioState);
                        break;
                }
            }

        };
    }

    private BroadcastReceiver getBluetoothStateChangeReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case Intent.ACTION_HEADSET_PLUG:
                        // ACTION_HEADSET_PLUG reports "state" as 1 when a wired headset is plugged
                        // in.
                        boolean enabled = intent.getIntExtra("state", -1) == 1;
                        LogUtil.d("headset enable: " + enabled);
                        setSpeakState();
                        // A wired headset takes priority: plugging one in closes SCO. Unplugging
                        // it while a Bluetooth headset is connected reopens with the default 8
                        // retries.
                        if (enabled) {
                            closeBluetoothSco();
                        } else if (isBluetoothHeadsetConnected()) {
                            openBluetoothSco();
                        }
                        break;

                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        LogUtil.d("A bluetooth device has connected");
                        // Uses the default 8 retries, but does nothing if an open is already
                        // chosen.
                        openBluetoothSco();
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        LogUtil.d("The bluetooth device has disconnected");
                        // On API 31+, SCO closes only when the disconnect has no device extra or
                        // matches the recorded address; if no address was recorded, a disconnect
                        // with a device leaves SCO open. Older versions close on any ACL
                        // disconnect.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            BluetoothDevice disconnectedDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (disconnectedDevice != null){
                                LogUtil.i("disconnectedDevice address:" + disconnectedDevice.getAddress());
                            }
                            if (disconnectedDevice == null || disconnectedDevice.getAddress().equals(currentUserDeviceAddress)){
                                LogUtil.d("current address disconnected");
                                closeBluetoothSco();
                            }
                        } else {
                            closeBluetoothSco();
                        }
                        break;
                }
            }
        };
    }

    public static QvBluetoothHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 是否已连接蓝牙耳机
     *
     * @return true:已连接 false：未连接
     */
    private boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without BLUETOOTH_CONNECT on API 31+ this reports no headset, so startOpenBluetoothSco
        // keeps retrying until the count runs out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                SDKVariates.applicationContext.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED){
            return false;
        }

        return adapter != null && adapter.isEnabled()
                && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
    }

    private void openBluetoothScoSuccess(){
        // The audio player is told first. On API 31+ the address is then taken from the
        // communication device; a null device keeps the previous address.
        AudioPlayerManager.getInstance().onBlueToothStateChange();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioManager audioManager = getManager();
            if (audioManager != null) {
                AudioDeviceInfo audioDeviceInfo = audioManager.getCommunicationDevice();
                if (audioDeviceInfo == null) {
                    return;
                }
                currentUserDeviceAddress = audioDeviceInfo.getAddress();
                LogUtil.i("current address:" + currentUserDeviceAddress);
            }
        }
    }

    private void retryOpen() {
        AudioManager audioManager = getManager();
        if (audioManager == null) {
            return;
        }

        retryCount--;
        // With an initial count of 2, the checks see 1 and 0 (retry) and then -1 (close), giving
        // three attempts in all.
        if (retryCount < 0) {
            LogUtil.i("retry count out");
            closeBluetoothSco();
            return;
        }
        LogUtil.i("retry: " + retryCount);
        // Drops any earlier timer so that only one retry is ever pending.
        disposableBluetooth.clear();
        Observable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableBluetooth.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The open may have been closed while waiting; in that case the tick does
                        // nothing.
                        if (isChooseOpen) {
                            startOpenBluetoothSco();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 设置是否启用蓝牙相关广播监听
     *
     * @param enabled true 启用， false 不启用
     */
    private void setBluetoothListener(boolean enabled) {
        AudioManager audioManager = getManager();
        if (audioManager != null) {
            // This focus and mode step runs on every call, including repeated enables where the
            // receivers are already registered.
            if (enabled) {
                audioManager.requestAudioFocus(mFocusRequest);
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.abandonAudioFocusRequest(mFocusRequest);
            }
        }

        if (enabled) {
            // Receivers are registered only once. A repeated enable returns here without starting
            // a new SCO attempt.
            if (this.blueToothScoReceiver != null && blueToothStateChangeReceiver != null) {
                return;
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);

            this.blueToothScoReceiver = getBluetoothScoReceiver();
            blueToothStateChangeReceiver = getBluetoothStateChangeReceiver();

            // The SCO state updates use their own filter and receiver, separate from the device
            // and headset actions.
            SDKVariates.applicationContext.registerReceiver(blueToothScoReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED));
            SDKVariates.applicationContext.registerReceiver(blueToothStateChangeReceiver, intentFilter);
            setSpeakState();
            // The first open gets 2 retries, so up to three attempts one second apart.
            openBluetoothSco(2);
        } else {
            if (this.blueToothScoReceiver == null || blueToothStateChangeReceiver == null) {
                return;
            }
            // Each unregister has its own try block so that a failure on the first still lets the
            // second run. The fields are then nulled and SCO closed either way.
            try {
                SDKVariates.applicationContext.unregisterReceiver(blueToothScoReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            try {
                SDKVariates.applicationContext.unregisterReceiver(blueToothStateChangeReceiver);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            blueToothStateChangeReceiver = null;
            blueToothScoReceiver = null;
            closeBluetoothSco();
        }
    }

    private void setSpeakState() {
        // The speakerphone is on only when neither a Bluetooth nor a wired headset is connected.
        boolean enable = !isConnectHeadset();
        AudioManager audioManager = getManager();
        if (audioManager != null) {
            LogUtil.i("setSpeakerphoneOn: " + enable);
            audioManager.setSpeakerphoneOn(enable);
        }
    }

    /**
     * 设置外放模式，只看是否插入有线耳机，不考虑蓝牙耳机的连接状态。
     */
    private void setSpeakStateIgnoreBluetoothConnectedStatus() {
        AudioManager audioManager = getManager();
        // A null manager counts as no wired headset, but the second lookup is then also null, so
        // nothing gets set.
        boolean enable = audioManager == null || !audioManager.isWiredHeadsetOn();
        AudioManager audioManager1 = getManager();
        if (audioManager1 != null) {
            LogUtil.i("setSpeakerphoneOn: " + enable);
            audioManager1.setSpeakerphoneOn(enable);
        }
    }

    private void startOpenBluetoothSco() {
        AudioManager audioManager = getManager();
        if (audioManager == null) {
            return;
        }

        // Checks run in priority order. A wired headset closes SCO. No Bluetooth headset means
        // retry and wait for one. No off-call SCO support closes without retrying. Otherwise SCO
        // is started.
        if (audioManager.isWiredHeadsetOn()) {
            LogUtil.d("headset connected");
            closeBluetoothSco();
        } else if (!isBluetoothHeadsetConnected()) {
            LogUtil.d("sco: No bluetooth device connected");
            retryOpen();
        } else if (!audioManager.isBluetoothScoAvailableOffCall()) {
            LogUtil.d("sco: System do not support bluetooth record");
            closeBluetoothSco();
        } else {
            LogUtil.i("sco: Beginning to open the sco");
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
            setSpeakState();

            // The connected broadcast confirms success later. If SCO is not on right after the
            // start call, another retry is scheduled.
            if (audioManager.isBluetoothScoOn()) {
                if (!isChooseOpen) {
                    closeBluetoothSco();
                }
            } else {
                retryOpen();
            }
        }
    }

    @Override
    public void setEnable(@NonNull String name, boolean needEnable) {
        setBluetoothEnable(name, needEnable);
    }

    @Override
    public void checkAudioDevice() {
    }

    @Override
    public boolean getEnable() {
        return isEnable();
    }

    @Override
    public AudioManager getManager() {
        // Returns null when the context is missing; every caller in this class checks for null.
        Context applicationContext = SDKVariates.applicationContext;
        if (applicationContext == null) {
            LogUtil.e("applicationContext is null!");
            return null;
        }

        AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            LogUtil.e("audio manger is null");
        }
        return audioManager;
    }

    /**
     * 是否连接了蓝牙耳机或有线耳机
     *
     * @return true:已连接
     */
    @Override
    public boolean isConnectHeadset() {
        AudioManager audioManager = getManager();
        // The Bluetooth state is checked first, then the wired state, which needs a non-null
        // manager.
        boolean have = isBluetoothHeadsetConnected()
                || (audioManager != null && audioManager.isWiredHeadsetOn());
        LogUtil.i("is connect headset: " + have);
        return have;
    }

    public boolean isEnable() {
        return isHaveNeedEnable();
    }

    public boolean isHaveNeedEnable() {
        for (Map.Entry<String, Boolean> stringBooleanEntry : needEnableMap.entrySet()) {
            // Null values count as false, so only an explicit true keeps Bluetooth handling on.
            if (stringBooleanEntry.getValue() != null && stringBooleanEntry.getValue()) {
                return true;
            }
        }
        return false;
    }

    public void setBluetoothEnable(String name, boolean needEnable) {
        LogUtil.i("name:" + name + " enable:" + needEnable);
        // The listener is re-evaluated on every call, so even an unchanged overall state repeats
        // the focus and mode request or release.
        needEnableMap.put(name, needEnable);
        setBluetoothListener(isHaveNeedEnable());
    }
}
