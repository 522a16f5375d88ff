/*
 * Decides whether the menu shows a notice tip. It asks the model for the app notice list and
 * compares each returned notice id with the comma-separated ids stored for the current user.
 */
package com.taltalia.eye.main.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.main.ui.contract.MenuContract;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.UserNotifyInfo;
import com.taltalia.qvweb.openapitdk.bean.QvAppNoticeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuPresenter extends BasePresenter<MenuContract.Model, MenuContract.View> implements MenuContract.Presenter {
    public MenuPresenter(MenuContract.Model model, MenuContract.View view) {
        super(model, view);
    }

    @Override
    public void queryNoticeList() {
        getM().queryNoticeList(result -> {
            if (!result.retSuccess() || result.getResult() == null || result.getResult().isEmpty()) {
                getV().showNoticeTip(false);
            } else {
                getV().showNoticeTip(checkNoticeState(result.getResult()));
            }
        });
    }

    // true while at least one notice is not among the ids stored for the user
    private boolean checkNoticeState(List<QvAppNoticeInfo> list) {
        UserNotifyInfo userNotifyInfo = AppDatabase.getUserNotifyInfo(AppVariate.getUser().getId());
        // A user with no stored record gets a fresh UserNotifyInfo for that id; its notify string
        // is split below, so it must not be null.
        UserNotifyInfo info = userNotifyInfo != null ? userNotifyInfo : new UserNotifyInfo(AppVariate.getUser().getId());
        // Example: stored "a,b" and notices a and c give contrastIds [a], size 1 versus 2, so the
        // tip shows.
        List<String> noticeIds = Arrays.asList(info.notify.split(","));
        List<String> contrastIds = new ArrayList<>();
        if (!(noticeIds.isEmpty())) {
            for (int i = 0; i < list.size(); i++) {
                QvAppNoticeInfo qvAppNoticeInfo = list.get(i);
                for (int j = 0; j < noticeIds.size(); j++) {
                    String id = noticeIds.get(j);
                    if (qvAppNoticeInfo.getClientNoticeId().equals(id)) {
                        contrastIds.add(qvAppNoticeInfo.getClientNoticeId());
                        // The break makes a notice count once even if its id is stored several
                        // times.
                        break;
                    }
                }
            }
            return contrastIds.size() != list.size();
        }
        // An empty id list, as from a stored "," (which splits to nothing), means every notice
        // counts as unseen.
        return true;
    }
}
