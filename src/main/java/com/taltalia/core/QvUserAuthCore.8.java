package com.taltalia.core;

import android.content.Context;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvDevBindResp;
import com.taltalia.qvweb.publico.entity.QvRespHeader;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Callback-style methods keep the caller's callback in a field and clear it on failure. Each field
 * holds one callback, so calling the same method again before the first call ends replaces it.
 * Observable methods keep no per-call state here.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
	public boolean islogined;
	private QvUser qvUser;
	/**
	 * In seconds; used as the timeout for every Observable chain in this class.
	 */
	private int timeOut = 30;

	private QvUser needLoginUser;
	private DevDynamicPwdGetCallBack mDevDynamicPwdGetCallBack;
	private DeviceBindCallBack        mDeviceBindCallBack;
	private GetFriendsListCallBack    mGetNewFriendsListCallBack;
	private GetFriendsCallBack        mGetFriendsListCallBack;
	private LoginCallBack             mLoginCallBack;
	private CallBack                  mCallBack;
	private ResponseCallBack          mFriendsDeleteDeviceCallBack;
	private ResponseCallBack          mDeviceModifyChannelResponseCallBack;

	public interface ResponseCallBack extends BaseCallBack {
		void onResult(int resCode);
	}

	public interface LoginCallBack extends BaseCallBack {
		void onSuccess(QvRespHeader respHeader, QvUser user);
	}

	public interface GetFriendsListCallBack extends BaseCallBack {
		void onResult(List<QvUser> users);
	}

	public interface GetFriendsCallBack extends BaseCallBack {
		void onResult(List<QvUser> users, int userCount);
	}

	public interface ReLoginCallBack extends BaseCallBack {
		void onSuccess(QvRespHeader respHeader, QvUser user);
	}

	public interface CallBack extends BaseCallBack {
		void onSuccess(QvRespHeader respHeader);
	}

	public interface DeviceBindCallBack extends BaseCallBack {
		void onBindDevice(QvDevBindResp loginResp);
	}

	public interface DevDynamicPwdGetCallBack extends BaseCallBack {
		void onResult(QvDevice device);
	}

	private interface CheckAuthCallBack {
		void onFail(Throwable throwable);

		void onSuccess();
	}

	public void initParams(Context context) {
		DownChannelManager.getInstance().setDownChannelInitListener(this);
		DownChannelManager.getInstance().init(context, new DownChannelManager.OnDownChannelListener() {
			@Override
			public void onReceiveMessage(String msg) {
				handleDownChannelResponse(msg);
			}

			@Override
			public void onCookieClear() {
				LogUtil.e("onCookieClear");
			}
		});
	}

	public void accountRegister(final QvUser qvUser, final int activeWay, final CallBack callBack) {
		this.mCallBack = callBack;
		connectNewGroup();
		// Registration and token login use checkConnect, while the other requests in this class
		// use checkAuthConnect.
		checkConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().accountRegister(qvUser, activeWay, i -> {
					// The caller is notified first and the field is cleared after, so the field
					// stops holding a callback whose request has failed.
					callBack.onFail(i);
					mCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				// The throwable's message must be a decimal integer error code. A null or
				// non-numeric message makes parseInt throw, and callBack.onFail is never reached.
				// The same rule holds for every CheckAuthCallBack.onFail in this class.
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mCallBack = null;
			}
		});
	}

	public Observable<Integer> addDeviceArea(DeviceAddAreaReqContent deviceAddAreaReqContent) {
		// The timeout covers the whole chain, including the connection check. If no item arrives
		// within timeOut (30) seconds of subscribing, the subscriber gets a TimeoutException.
		// Every Observable method below follows this pattern.
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$addDeviceArea$120(deviceAddAreaReqContent, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$addDeviceArea$121(throwable));
	}

	public void authorizeTokenLogin(QvUser qvUser, final LoginCallBack loginCallBack) {
		LogUtil.i("login status = " + this.islogined);
		// Cleared before the request, so isLogin() reports false for the whole attempt, even if a
		// session was active before.
		this.islogined = false;
		this.needLoginUser = qvUser;
		this.mLoginCallBack = loginCallBack;
		checkConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().authorizeTokenLogin(qvUser, i -> {
					loginCallBack.onFail(i);
					mLoginCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				loginCallBack.onFail(Integer.parseInt(throwable.getMessage()));
				mLoginCallBack = null;
			}
		});
	}

	public void cleanQvUser() {
		this.needLoginUser = null;
		// With qvUser null, a later initComplete skips re-login.
		this.qvUser = null;
	}

	public void bindDevice(QvDevice qvDevice, final DeviceBindCallBack deviceBindCallBack) {
		this.mDeviceBindCallBack = deviceBindCallBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().bindDevice(qvDevice, i -> {
					// The code from the bind request is dropped, so the caller always gets -1 on
					// this path. A failed connection check still reports its own parsed code.
					deviceBindCallBack.onFail(-1);
					mDeviceBindCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				deviceBindCallBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDeviceBindCallBack = null;
			}
		});
	}

	public Observable<Integer> bindHsDevice(final QvDevice qvDevice) {
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$bindHsDevice$70(qvDevice, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$bindHsDevice$71(throwable));
	}

	public void checkLoginAccountInfo(QvUser user) {
		// Without saved account info for this account, the current group is kept. Otherwise the
		// connection switches to the group saved with the account. addressGroupId is only logged.
		QvAccountInfo accountInfo = SpUtil.getInstance().getAccountInfo(user.getAccount());
		if (accountInfo != null) {
			int addressGroupId = SpUtil.getInstance().getAddressGroupId();
			int groupId = accountInfo.getGroupId();
			LogUtil.i("now group id = " + addressGroupId + " , account group id = " + groupId);
			QvLocationManager.getInstance().switchToTargetGroup(groupId);
		}
	}

	public void clearCache() {
		SpUtil.getInstance().setAddressGroupId(0);
	}

	public Observable<ShareAccessCloudIdAddDeviceContent> cloudIdAddShareAccessDevice(String cloudId, String realName, String account, String password) {
		return checkAuthConnect().<ShareAccessCloudIdAddDeviceContent>flatMap(l -> _lambda$cloudIdAddShareAccessDevice$100(cloudId, realName, account, password, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$cloudIdAddShareAccessDevice$101(throwable));
	}

	public void connectNewGroup() {
		QvLocationManager.getInstance().switchToCurrent();
	}

	public Observable<Integer> delDeviceArea(DeviceDelAreaReqContent deviceDelAreaReqContent) {
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$delDeviceArea$125(deviceDelAreaReqContent, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$delDeviceArea$126(throwable));
	}

	public void deviceModifyChannel(String umid, int channelNo, String channelName, final ResponseCallBack callBack) {
		this.mDeviceModifyChannelResponseCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().deviceModifyChannel(umid, channelNo, channelName, i -> {
					callBack.onFail(i);
					mDeviceModifyChannelResponseCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDeviceModifyChannelResponseCallBack = null;
			}
		});
	}

	public void friendDeleteDevice(final List<QvDevice> item, final ResponseCallBack callBack) {
		this.mFriendsDeleteDeviceCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().friendDeleteDevice(item, i -> {
					callBack.onFail(i);
					mFriendsDeleteDeviceCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mFriendsDeleteDeviceCallBack = null;
			}
		});
	}

	public Observable<Map<String, List<QvUser>>> getAllDeviceShareTo() {
		return checkAuthConnect().<Map<String, List<QvUser>>>flatMap(l -> _lambda$getAllDeviceShareTo$60(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$getAllDeviceShareTo$61(throwable));
	}

	public Observable<AllDeviceShareToV2Resp> getAllDeviceShareToV2(int onlyDeleted, int maxRequestUserCount) {
		return checkAuthConnect().<AllDeviceShareToV2Resp>flatMap(l -> _lambda$getAllDeviceShareToV2$65(onlyDeleted, maxRequestUserCount, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$getAllDeviceShareToV2$66(throwable));
	}

	public void getDevDynamicPwd(QvDevice qvDevice, final DevDynamicPwdGetCallBack callBack) {
		this.mDevDynamicPwdGetCallBack = callBack;
		checkAuthVersion();
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getDevDynamicPwd(qvDevice, i -> {
					callBack.onFail(i);
					mDevDynamicPwdGetCallBack = null;
				});
			}

			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mDevDynamicPwdGetCallBack = null;
			}
		});
	}

	public void getFriendsList(final GetFriendsCallBack callBack) {
		this.mGetFriendsListCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mGetFriendsListCallBack = null;
			}

			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getFriendsList(i -> {
					callBack.onFail(i);
					mGetFriendsListCallBack = null;
				});
			}
		});
	}

	public void getNewFriendsList(final GetFriendsListCallBack callBack) {
		this.mGetNewFriendsListCallBack = callBack;
		checkAuthConnect(new CheckAuthCallBack() {
			@Override
			public void onFail(Throwable throwable) {
				callBack.onFail(Integer.parseInt(throwable.getMessage()));
				mGetNewFriendsListCallBack = null;
			}

			@Override
			public void onSuccess() {
				HttpUserAuthManager.getInstance().getNewFriendsList(i -> {
					callBack.onFail(i);
					mGetNewFriendsListCallBack = null;
				});
			}
		});
	}

	public QvUser getQvUser() {
		return this.qvUser;
	}

	public Observable<ShareAccessSwitchContent> getShareAccessSwitchInfo(QvDevice device) {
		return checkAuthConnect().<ShareAccessSwitchContent>flatMap(l -> _lambda$getShareAccessSwitchInfo$90(device, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$getShareAccessSwitchInfo$91(throwable));
	}

	public Observable<List<GetShareApplyDeviceListResp.Content.DataBean>> getShareApplyList() {
		return checkAuthConnect().<List<GetShareApplyDeviceListResp.Content.DataBean>>flatMap(l -> _lambda$getShareApplyList$110(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$getShareApplyList$111(throwable));
	}

	@Deprecated
	public Observable<List<QvDeviceAttachmentInfo>> getSubDeviceList(List<String> umidList) {
		return checkAuthConnect().<List<QvDeviceAttachmentInfo>>flatMap(l -> _lambda$getSubDeviceList$80(umidList, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$getSubDeviceList$81(throwable));
	}

	public Observable<ShareAccessIpAddDeviceContent> iPAddShareAccessDevice(String IP, int port, String displayName, String username, String password) {
		return checkAuthConnect().<ShareAccessIpAddDeviceContent>flatMap(l -> _lambda$iPAddShareAccessDevice$105(IP, port, displayName, username, password, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$iPAddShareAccessDevice$106(throwable));
	}

	/**
	 * Called through onDownChannelInitListener. Re-login is attempted only when a user is held in
	 * qvUser.
	 */
	@Override
	public void initComplete() {
		QvUser qvUser = this.qvUser;
		if (qvUser == null) {
			LogUtil.e("未有账号, 不重新登录");
		} else {
			LogUtil.e("重新登录");
			final ReLoginCallBack o = new ReLoginCallBack() {
				@Override
				public void onSuccess(QvRespHeader respHeader, QvUser user) {
					LogUtil.e("重新登录成功");
				}

				@Override
				public void onFail(int code) {
					LogUtil.e("重新登录失败: " + code);
					// These two codes end the retry chain. Any other failure code schedules
					// another attempt 5 seconds later, with no attempt limit, so retries repeat
					// until one succeeds or fails with one of these codes.
					if (code == -999 || code == 100100003) {
						return;
					}
					LogUtil.e("尝试重新登录");
					// The same callback instance is handed to the next attempt, so each failed
					// retry comes back here and can schedule the next one.
					final ReLoginCallBack callBack = this;
					// retry the re-login after a delay
					Observable.timer(5, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
						@Override
						public void onComplete() {
						}

						@Override
						public void onError(@NonNull Throwable e) {
							LogUtil.e(e.toString());
						}

						@Override
						public void onNext(@NonNull Long aLong) {
							QvUserAuthCore qvUserAuthCore = QvUserAuthCore.this;
							// Reads the qvUser field when the timer fires, not the user from the
							// first attempt. A user set, or cleared by cleanQvUser, during the 5
							// seconds is what gets passed.
							qvUserAuthCore.userReLogin(qvUserAuthCore.qvUser, callBack);
						}

						@Override
						public void onSubscribe(@NonNull Disposable d) {
						}
					});
				}
			};
			userReLogin(qvUser, o);
		}
	}

	@Override
	public boolean isLogin() {
		return this.islogined;
	}

	public boolean isLoginSuccess() {
		return this.islogined;
	}

	public Observable<NoLoginShareCreateResp> noLoginShareCreate(String srcUrl, String shareId, String invitationCode, String text) {
		return checkAuthConnect().<NoLoginShareCreateResp>flatMap(l -> _lambda$noLoginShareCreate$18(srcUrl, shareId, invitationCode, text, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareCreate$19(throwable));
	}

	public Observable<NoLoginShareGetLinkResp> noLoginShareGetLink() {
		return checkAuthConnect().<NoLoginShareGetLinkResp>flatMap(l -> _lambda$noLoginShareGetLink$50(l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareGetLink$51(throwable));
	}

	public Observable<NoLoginShareAcceptResp> noLoginShareInvitationAccept(String shareId, String invitationCode, String token, String shareLink, int groupId, String deviceId) {
		// This runs when the method is called, not on subscription, so the group switch happens
		// even if the returned Observable is never subscribed. A groupId of 0, the value
		// clearCache stores, skips the switch.
		if (groupId != 0) {
			connectNewGroup();
		}
		// Unlike the other Observable methods, this chain does not begin with checkAuthConnect().
		return Observable.<Integer>create(emitter -> _lambda$noLoginShareInvitationAccept$20(emitter))
				.<Long>flatMap(integer -> _lambda$noLoginShareInvitationAccept$21(groupId, integer))
				.<NoLoginShareAcceptResp>flatMap(l -> _lambda$noLoginShareInvitationAccept$25(shareId, invitationCode, token, shareLink, groupId, deviceId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareInvitationAccept$26(throwable));
	}

	public Observable<Integer> noLoginShareInvitationDelete(String shareId) {
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$noLoginShareInvitationDelete$35(shareId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareInvitationDelete$36(throwable));
	}

	public Observable<NoLoginShareListResp> noLoginShareInvitationList(String invitationCode) {
		return checkAuthConnect().<NoLoginShareListResp>flatMap(l -> _lambda$noLoginShareInvitationList$45(invitationCode, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareInvitationList$46(throwable));
	}

	public Observable<Integer> noLoginShareInvitationUpdate(String shareId, String srcUrl, String invitationCode) {
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$noLoginShareInvitationUpdate$30(shareId, srcUrl, invitationCode, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareInvitationUpdate$31(throwable));
	}

	public Observable<Integer> noLoginShareUnbind(String shareId) {
		return checkAuthConnect().<Integer>flatMap(l -> _lambda$noLoginShareUnbind$40(shareId, l))
				.timeout(timeOut, TimeUnit.SECONDS)
				.doOnError(throwable -> _lambda$noLoginShareUnbind$41(throwable));
	}

}
