package com.taltalia.qvmvvm.core.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Root of the app's ViewModels (coroutines run in its viewModelScope). A ViewModel asks its screen
 * to show a message or the loading indicator through these calls; the screen that
 * returns it from startObserve (KtxBaseVMActivity) shows them. They may be called from any thread.
 */
public class KtxBaseViewModel extends ViewModel {

    /** A message: text, or a string resource when text is null. */
    public static final class Message {
        public final String text;
        public final int resId;

        Message(String text, int resId) {
            this.text = text;
            this.resId = resId;
        }
    }

    public final MutableLiveData<Message> messageEvent = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private void postMessage(final Message message) {
        MAIN_HANDLER.post(() -> messageEvent.setValue(message));
    }

    public void showMessage(String message) {
        postMessage(new Message(message, 0));
    }

    public void showMessage(@StringRes int resId) {
        postMessage(new Message(null, resId));
    }

    public void showOrHideLoading(boolean isShow) {
        loadingEvent.postValue(isShow);
    }
}
