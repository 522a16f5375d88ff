/*
 * Builds an UnlockLayout lazily in place of a ViewStub, keeping the item, view and click listeners
 * and the lock count until then. Each setter stores its value and forwards it only when the layout
 * already exists; layout() replays the stored values once, right after swapping the view in, so
 * setters may be called before or after the first show. The result of an unlock is shown as a
 * toast chosen from a state code.
 */
package com.taltalia.eye.play.ui.view.viewstub;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.taltalia.core.R;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.eye.publico.widget.UnlockLayout;

/**
 * The unlock panel of the preview, put in place of its stub the first time it is shown.
 */
public class PreviewUnlockController {
    private final ViewStub viewStub;
    private UnlockLayout unlockLayout;
    private UnlockLayout.OnItemClickListener itemClickListener;
    private UnlockLayout.OnViewClickListener viewClickListener;
    private boolean screenMode;
    private boolean directUnlockMode;
    private int lockNum;
    private Device device;
    private View.OnClickListener clickListener;
    /**
     * Ids of views that get clickListener; an id equal to the layout's own id, taken from the
     * stub's inflated id, targets the layout itself.
     */
    private final java.util.List<Integer> clickIds = new java.util.ArrayList<>();

    public PreviewUnlockController(ViewStub viewStub) {
        this.viewStub = viewStub;
    }

    private UnlockLayout layout() {
        if (unlockLayout == null) {
            unlockLayout = new UnlockLayout(viewStub.getContext());
            // The layout takes the stub's inflated id, so lookups by that id on the parent and in
            // clickIds reach it as they would an inflated view.
            unlockLayout.setId(viewStub.getInflatedId());
            ViewGroup parent = (ViewGroup) viewStub.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(viewStub);
                parent.removeViewInLayout(viewStub);
                parent.addView(unlockLayout, index, viewStub.getLayoutParams());
            }
            unlockLayout.setUnlockItemClickListener(itemClickListener);
            unlockLayout.setOnViewClickListener(viewClickListener);
            unlockLayout.setLockNum(lockNum);
            // Ids with no matching view are skipped without error.
            for (int id : clickIds) {
                View view = unlockLayout.getId() == id ? unlockLayout : unlockLayout.findViewById(id);
                if (view != null) view.setOnClickListener(clickListener);
            }
        }
        return unlockLayout;
    }

    public void setScreenMode(boolean screenMode) {
        this.screenMode = screenMode;
    }

    public void setUnlockItemClickListener(UnlockLayout.OnItemClickListener listener) {
        this.itemClickListener = listener;
        if (unlockLayout != null) unlockLayout.setUnlockItemClickListener(listener);
    }

    public void setOnViewClickListener(UnlockLayout.OnViewClickListener listener) {
        this.viewClickListener = listener;
        if (unlockLayout != null) unlockLayout.setOnViewClickListener(listener);
    }

    /**
     * Rebinds every registered id at once if the layout is built; otherwise the listener waits for
     * layout().
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        if (unlockLayout != null) {
            for (int id : clickIds) {
                View view = unlockLayout.getId() == id ? unlockLayout : unlockLayout.findViewById(id);
                if (view != null) view.setOnClickListener(listener);
            }
        }
    }

    /** A view of the panel whose clicks go to the click listener. */
    public void addClickId(int id) {
        clickIds.add(id);
    }

    /** Tells the unlock's result: 2 unlocked, 3 and 4 failed, 5 lock disabled, 6 wrong password; others nothing. */
    public void setUnlockState(int state) {
        // Example: state 4 picks the unlock-fail text, while state 1 or 7 gives 0, which the check
        // below turns into no toast.
        int text = state == 2 ? R.string.key_unlock_success : state == 3 || state == 4 ? R.string.key_unlock_fail
                : state == 5 ? R.string.key_lock_disable : state == 6 ? R.string.key_sdk_password_error : 0;
        if (text != 0) ToastUtils.showL(text);
    }

    public void setLockNum(int lockNum, Device device) {
        this.lockNum = lockNum;
        this.device = device;
        if (unlockLayout != null) unlockLayout.setLockNum(lockNum);
    }

    public void clearData() {
        if (unlockLayout != null) unlockLayout.clearData();
    }

    public void setHDirectUnlockMode(boolean directUnlockMode) {
        this.directUnlockMode = directUnlockMode;
    }

    public int getVisibility() {
        return unlockLayout == null ? View.GONE : unlockLayout.getVisibility();
    }

    /**
     * Only VISIBLE builds the layout; GONE or INVISIBLE before that is dropped, and getVisibility
     * keeps reporting GONE.
     */
    public void setVisibility(int visibility) {
        if (unlockLayout == null && visibility != View.VISIBLE) return;
        layout().setVisibility(visibility);
    }
}
