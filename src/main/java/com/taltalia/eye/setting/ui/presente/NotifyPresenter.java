/*
 * Loads app notices through the model and hands the view a list in which notices the current user
 * has already seen are flagged as read, using the user's locally stored notify record matched by
 * client notice id.
 */
package com.taltalia.eye.setting.ui.presente;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.UserNotifyInfo;
import com.taltalia.eye.setting.ui.contract.NotifyContract;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NotifyPresenter extends BasePresenter<NotifyContract.Model, NotifyContract.View>
        implements NotifyContract.Presenter {

    public NotifyPresenter(NotifyContract.Model model, NotifyContract.View view) {
        super(model, view);
    }

    @Override
    public void queryNoticeList() {
        getM().queryNoticeList(result -> {
            // The callback may arrive after the view is gone, and is then dropped.
            if (!isViewAttached()) return;
            if (!result.retSuccess() || result.getResult() == null || result.getResult().isEmpty()) {
                // Failure, a null result and an empty result all give the view an empty list
                // rather than no call at all.
                getV().showNoticeTip(new ArrayList<>());
                return;
            }

            getV().showNoticeTip(checkNoticeState(result.getResult()));
        });
    }

    private List<QvAppNoticeInfo> checkNoticeState(List<QvAppNoticeInfo> list) {
        UserNotifyInfo notifyInfo = AppDatabase.getUserNotifyInfo(AppVariate.getUser().getId());
        if (notifyInfo == null) {
            notifyInfo = new UserNotifyInfo(AppVariate.getUser().getId());
        }
        // The stored notify value is a comma-separated list of ids; e.g. "a,b" with notices a and
        // c sets a to read and leaves c's unread flag as received. The list passed in is changed
        // in place and returned.
        String[] strings = notifyInfo.notify.split(",");
        List<String> arrayList = Arrays.asList(strings);
        List<String> saveNotify = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            QvAppNoticeInfo info = list.get(i);
            for (int j = 0; j < arrayList.size(); j++) {
                String temp = arrayList.get(j);
                if (info.getClientNoticeId().equals(temp)) {
                    saveNotify.add(info.getClientNoticeId());
                    info.setUnRead(false);
                    break;
                }
            }
        }
        return list;
    }
}
