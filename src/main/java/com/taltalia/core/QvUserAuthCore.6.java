package com.taltalia.core;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessIpAddDeviceContent;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.bean.json.response.AllDeviceShareToV2Resp;
import com.taltalia.qvweb.userauth.bean.json.response.GetDeviceAreaListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetShareApplyDeviceListResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.DeviceListResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareAcceptResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareCreateResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareGetLinkResp;
import com.taltalia.qvweb.userauth.bean.response.NoLoginShareListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.List;
import org.simpleframework.xml.core.Persister;

/**
 * Wraps the callback-style HttpUserAuthManager calls in Observables. Each request follows the same
 * shape: store a callback that completes the emitter, issue the request with an error handler, and
 * clear the callback slot when the stream errors.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {
	/**
	 * A single Persister is kept and reused for every XML parse in this class.
	 */
	private final Persister persister = new Persister();

	/**
	 * Each request type has exactly one callback slot. A second request of the same type started
	 * before the first finishes replaces the slot, and the earlier emitter then never gets a
	 * result through it.
	 */
	private GetAllDeviceShareToCallBack mGetAllDeviceShareToCallBack;
	private GetDevListCallBack mGetDevListCallBack;
	private GetShareApplyListCallBack mGetShareApplyListCallBack;
	private ShareAccessSwitchCallBack mShareAccessSwitchCallBack;
	private GetSubDeviceListCallBack mGetSubDeviceListCallBack;
	private ShareAccessIpAddCallBack mShareAccessIpAddCallBack;
	private NoLoginShareCreateCallBack mNoLoginShareCreateCallBack;
	private NoLoginShareGetLinkCallBack mNoLoginShareGetLinkCallBack;
	private NoLoginShareAcceptCallBack mNoLoginShareAcceptCallBack;
	private NoLoginShareDeleteCallBack mNoLoginShareDeleteCallBack;
	private NoLoginShareListBack mNoLoginShareListBack;
	private NoLoginShareUpdateCallBack mNoLoginShareUpdateCallBack;
	private GetDeviceAreaListCallBack mgetDeviceAreaListCallBack;
	private GetAllDeviceShareTov2CallBack mGetAllDeviceShareToV2CallBack;

	public interface GetDevListCallBack extends BaseCallBack {
		void onGetDevList(List<QvDevice> deviceList);
	}

	/**
	 * The Long argument is ignored; its arrival only triggers a new request for this device.
	 */
	private ObservableSource _lambda$getShareAccessSwitchInfo$90(QvDevice device, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$getShareAccessSwitchInfo$89(device, emitter));
	}

	private void _lambda$getShareAccessSwitchInfo$89(QvDevice device, ObservableEmitter emitter) throws Exception {
		// The result reaches the emitter only through this field, because the request call below
		// takes only an error handler. The field is set before the request starts so that a reply
		// cannot arrive while it is still unset.
		mShareAccessSwitchCallBack = content -> _lambda$getShareAccessSwitchInfo$87(emitter, content);
		HttpUserAuthManager.getInstance().getShareAccessSwitchInfo(device, code -> _lambda$getShareAccessSwitchInfo$88(emitter, code));
	}

	private static void _lambda$getShareAccessSwitchInfo$88(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	/**
	 * Clearing the slot on error drops the captured emitter, so it is not held after the stream
	 * has ended.
	 */
	private void _lambda$getShareAccessSwitchInfo$91(Throwable throwable) throws Exception {
		mShareAccessSwitchCallBack = null;
	}

	private static void _lambda$getShareAccessSwitchInfo$87(ObservableEmitter emitter, ShareAccessSwitchContent content) {
		emitter.onNext(content);
		emitter.onComplete();
	}

	private ObservableSource _lambda$getShareApplyList$110(Long aLong) throws Exception {
		return Observable.create(this::_lambda$getShareApplyList$109);
	}

	private void _lambda$getShareApplyList$109(ObservableEmitter emitter) throws Exception {
		mGetShareApplyListCallBack = shareApplyListResp -> _lambda$getShareApplyList$107(emitter, shareApplyListResp);
		HttpUserAuthManager.getInstance().getShareApplyList(error -> _lambda$getShareApplyList$108(emitter, error));
	}

	/**
	 * A null conversion from QvDeviceHelper is reported as error -1, not as an empty list.
	 */
	private static void _lambda$getShareApplyList$107(ObservableEmitter emitter, GetShareApplyDeviceListResp shareApplyListResp) {
		List<GetShareApplyDeviceListResp.Content.DataBean> dataBeans = QvDeviceHelper.getInstance().getShareApplyList(shareApplyListResp);
		if (dataBeans != null) {
			emitter.onNext(dataBeans);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	private static void _lambda$getShareApplyList$108(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private void _lambda$getShareApplyList$111(Throwable throwable) throws Exception {
		mGetShareApplyListCallBack = null;
	}

	private ObservableSource _lambda$getSubDeviceList$80(List deviceIds, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$getSubDeviceList$79(deviceIds, emitter));
	}

	private void _lambda$getSubDeviceList$81(Throwable throwable) throws Exception {
		mGetSubDeviceListCallBack = null;
	}

	private void _lambda$getSubDeviceList$79(List deviceIds, ObservableEmitter emitter) throws Exception {
		mGetSubDeviceListCallBack = subResp -> _lambda$getSubDeviceList$77(emitter, subResp);
		HttpUserAuthManager.getInstance().getSubDeviceList(deviceIds, code -> _lambda$getSubDeviceList$78(emitter, code));
	}

	private static void _lambda$getSubDeviceList$78(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	/**
	 * As above, a null attachment list becomes error -1.
	 */
	private static void _lambda$getSubDeviceList$77(ObservableEmitter emitter, GetSubDeviceListResp subResp) {
		List<QvDeviceAttachmentInfo> attachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo(subResp);
		if (attachmentInfo != null) {
			emitter.onNext(attachmentInfo);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	private ObservableSource _lambda$getDeviceAreaList$115(List deviceIds, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$getDeviceAreaList$114(deviceIds, emitter));
	}

	private void _lambda$getDeviceAreaList$116(Throwable throwable) throws Exception {
		mGetSubDeviceListCallBack = null;
	}

	private void _lambda$getDeviceAreaList$114(List deviceIds, ObservableEmitter emitter) throws Exception {
		mgetDeviceAreaListCallBack = resp -> _lambda$getDeviceAreaList$112(emitter, resp);
		HttpUserAuthManager.getInstance().getDeviceAreaList(deviceIds, code -> _lambda$getDeviceAreaList$113(emitter, code));
	}

	private static void _lambda$getDeviceAreaList$113(ObservableEmitter emitter, int code) {
		EmitterUtils.onError(emitter, code);
	}

	/**
	 * A null area list becomes error -1.
	 */
	private static void _lambda$getDeviceAreaList$112(ObservableEmitter emitter, GetDeviceAreaListResp resp) {
		List<GetDeviceAreaListResp.Area> areaList = QvDeviceHelper.getInstance().getDeviceAreaListInfo(resp);
		if (areaList != null) {
			emitter.onNext(areaList);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, -1);
		}
	}

	/**
	 * Page parameters are passed through unchanged; the Long value only triggers the request.
	 */
	private ObservableSource _lambda$getDevList$7(int pageIndex, int pageSize, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$getDevList$6(pageIndex, pageSize, emitter));
	}

	/**
	 * Unlike the lambda-based slots, this callback also handles onFail. A failure can therefore
	 * reach the emitter either through this callback or through the request's error handler.
	 */
	private void _lambda$getDevList$6(int pageIndex, int pageSize, ObservableEmitter emitter) throws Exception {
		mGetDevListCallBack = new GetDevListCallBack() {
			@Override
			public void onGetDevList(List<QvDevice> deviceList) {
				emitter.onNext(deviceList);
				emitter.onComplete();
			}

			@Override
			public void onFail(int errCode) {
				EmitterUtils.onError(emitter, errCode);
			}
		};
		HttpUserAuthManager.getInstance().getDevList(pageIndex, pageSize, error -> _lambda$getDevList$5(emitter, error));
	}

	private static void _lambda$getDevList$5(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private void _lambda$getDevList$8(Throwable throwable) throws Exception {
		mGetDevListCallBack = null;
	}

	/**
	 * Parses the XML device list reply and emits the converted devices. Any nonzero header result
	 * becomes an error carrying that code.
	 */
	private void _lambda$getDeviceList$0(String xml, ObservableEmitter emitter) throws Exception {
		DeviceListResp resp = persister.read(DeviceListResp.class, xml);
		if (resp.getHeader().getResult() != 0) {
			// the session is no longer valid on the server: log in again
			if (resp.getHeader().getResult() == 100100001) {
				LogUtil.i("session id not consistency");
				// A re-login is only attempted when a login is currently active. In every case the
				// code still falls through and emits the error, so the caller sees this request
				// fail even if re-login succeeds.
				if (isLogin()) {
					reLogin();
				}
			}
			EmitterUtils.onError(emitter, resp.getHeader().getResult());
			return;
		}
		emitter.onNext(QvDeviceHelper.getInstance().getDeviceList(resp));
		emitter.onComplete();
	}

	/**
	 * count is a String and is passed through without being parsed here, so non-numeric text
	 * reaches the request unchanged.
	 */
	private ObservableSource _lambda$noLoginShareCreate$18(String startTime, String endTime, String count, String password, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$noLoginShareCreate$17(startTime, endTime, count, password, emitter));
	}

	private void _lambda$noLoginShareCreate$19(Throwable throwable) throws Exception {
		mNoLoginShareCreateCallBack = null;
	}

	private void _lambda$noLoginShareCreate$17(String startTime, String endTime, String count, String password, ObservableEmitter emitter) throws Exception {
		mNoLoginShareCreateCallBack = (resultCode, resp) -> _lambda$noLoginShareCreate$15(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationCreate(startTime, endTime, count, password, error -> _lambda$noLoginShareCreate$16(emitter, error));
	}

	private static void _lambda$noLoginShareCreate$16(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * resultCode 0 means success and emits resp. Any other code is passed on as the error code,
	 * and resp is ignored.
	 */
	private static void _lambda$noLoginShareCreate$15(ObservableEmitter emitter, int resultCode, NoLoginShareCreateResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private ObservableSource _lambda$noLoginShareGetLink$50(Long aLong) throws Exception {
		return Observable.create(this::_lambda$noLoginShareGetLink$49);
	}

	private void _lambda$noLoginShareGetLink$49(ObservableEmitter emitter) throws Exception {
		mNoLoginShareGetLinkCallBack = (resultCode, resp) -> _lambda$noLoginShareGetLink$47(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareGetLink(error -> _lambda$noLoginShareGetLink$48(emitter, error));
	}

	private static void _lambda$noLoginShareGetLink$48(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void _lambda$noLoginShareGetLink$47(ObservableEmitter emitter, int resultCode, NoLoginShareGetLinkResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private void _lambda$noLoginShareGetLink$51(Throwable throwable) throws Exception {
		mNoLoginShareGetLinkCallBack = null;
	}

	/**
	 * Emits 0 as a single seed value so the accept chain can move on to the connection check.
	 */
	private static void _lambda$noLoginShareInvitationAccept$20(ObservableEmitter emitter) throws Exception {
		emitter.onNext(0);
		emitter.onComplete();
	}

	/**
	 * loginType 0 selects checkAuthConnect; every other value, including negatives, selects
	 * checkConnect. The emitted value is not used.
	 */
	private ObservableSource _lambda$noLoginShareInvitationAccept$21(int loginType, Integer value) throws Exception {
		return loginType != 0 ? checkConnect() : checkAuthConnect();
	}

	/**
	 * The Long only triggers the request; all accept parameters are passed through as given.
	 */
	private ObservableSource _lambda$noLoginShareInvitationAccept$25(String userName, String password, String territoryID, String inviteTime, int channelType, String deviceId, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$noLoginShareInvitationAccept$24(userName, password, territoryID, inviteTime, channelType, deviceId, emitter));
	}

	private void _lambda$noLoginShareInvitationAccept$26(Throwable throwable) throws Exception {
		mNoLoginShareAcceptCallBack = null;
	}

	/**
	 * Set the slot before issuing the request so a reply cannot arrive before a handler exists.
	 */
	private void _lambda$noLoginShareInvitationAccept$24(String userName, String password, String territoryID, String inviteTime, int channelType, String deviceId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareAcceptCallBack = (resultCode, resp) -> _lambda$noLoginShareInvitationAccept$22(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationAccept(userName, password, territoryID, inviteTime, channelType, deviceId, error -> _lambda$noLoginShareInvitationAccept$23(emitter, error));
	}

	private static void _lambda$noLoginShareInvitationAccept$23(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void _lambda$noLoginShareInvitationAccept$22(ObservableEmitter emitter, int resultCode, NoLoginShareAcceptResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private ObservableSource _lambda$getAllDeviceShareToV2$65(int pageIndex, int pageSize, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$getAllDeviceShareToV2$64(pageIndex, pageSize, emitter));
	}

	private void _lambda$getAllDeviceShareToV2$66(Throwable throwable) throws Exception {
		mGetAllDeviceShareToV2CallBack = null;
	}

	private void _lambda$getAllDeviceShareToV2$64(int pageIndex, int pageSize, ObservableEmitter emitter) throws Exception {
		mGetAllDeviceShareToV2CallBack = resp -> _lambda$getAllDeviceShareToV2$62(emitter, resp);
		HttpUserAuthManager.getInstance().getAllDeviceShareToV2(pageIndex, pageSize, error -> _lambda$getAllDeviceShareToV2$63(emitter, error));
	}

	private static void _lambda$getAllDeviceShareToV2$63(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * The null check must come before reading the header, or a missing reply would throw instead
	 * of producing error -1.
	 */
	private static void _lambda$getAllDeviceShareToV2$62(ObservableEmitter emitter, AllDeviceShareToV2Resp resp) {
		if (resp == null) {
			EmitterUtils.onError(emitter, -1);
			return;
		}
		// A reply with a nonzero header result is an error even though it arrived through the
		// success callback.
		if (resp.getHeader().getResult() != 0) {
			EmitterUtils.onError(emitter, resp.getHeader().getResult());
			return;
		}
		emitter.onNext(resp);
		emitter.onComplete();
	}

	private ObservableSource _lambda$getAllDeviceShareTo$60(Long aLong) throws Exception {
		return Observable.create(this::_lambda$getAllDeviceShareTo$59);
	}

	private void _lambda$getAllDeviceShareTo$61(Throwable throwable) throws Exception {
		mGetAllDeviceShareToCallBack = null;
	}

	private static void _lambda$iPAddShareAccessDevice$102(ObservableEmitter emitter, int resultCode, ShareAccessIpAddDeviceContent content) {
		if (resultCode == 0) {
			emitter.onNext(content);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private static void _lambda$iPAddShareAccessDevice$103(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * resultCode 0 emits the content; any other code goes to onError (see the handler above).
	 */
	private void _lambda$iPAddShareAccessDevice$104(String deviceId, int channel, String channelName, String ip, String port, ObservableEmitter emitter) throws Exception {
		mShareAccessIpAddCallBack = (resultCode, content) -> _lambda$iPAddShareAccessDevice$102(emitter, resultCode, content);
		HttpUserAuthManager.getInstance().IpAddShareAccessDevice(deviceId, channel, channelName, ip, port, error -> _lambda$iPAddShareAccessDevice$103(emitter, error));
	}

	private ObservableSource _lambda$iPAddShareAccessDevice$105(String deviceId, int channel, String channelName, String ip, String port, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$iPAddShareAccessDevice$104(deviceId, channel, channelName, ip, port, emitter));
	}

	private void _lambda$iPAddShareAccessDevice$106(Throwable throwable) throws Exception {
		mShareAccessIpAddCallBack = null;
	}

	private ObservableSource _lambda$noLoginShareInvitationList$45(String territoryId, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$noLoginShareInvitationList$44(territoryId, emitter));
	}

	/**
	 * The territory id is passed through unchanged to the list request.
	 */
	private void _lambda$noLoginShareInvitationList$44(String territoryId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareListBack = (resultCode, resp) -> _lambda$noLoginShareInvitationList$42(emitter, resultCode, resp);
		HttpUserAuthManager.getInstance().noLoginShareInvitationList(territoryId, error -> _lambda$noLoginShareInvitationList$43(emitter, error));
	}

	private static void _lambda$noLoginShareInvitationList$43(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	private static void _lambda$noLoginShareInvitationList$42(ObservableEmitter emitter, int resultCode, NoLoginShareListResp resp) {
		if (resultCode == 0) {
			emitter.onNext(resp);
			emitter.onComplete();
		} else {
			EmitterUtils.onError(emitter, resultCode);
		}
	}

	private void _lambda$noLoginShareInvitationList$46(Throwable throwable) throws Exception {
		mNoLoginShareListBack = null;
	}

	private ObservableSource _lambda$noLoginShareInvitationUpdate$30(String invitationId, String invitationPassword, String territoryId, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$noLoginShareInvitationUpdate$29(invitationId, invitationPassword, territoryId, emitter));
	}

	/**
	 * The invitation password is sent as given; no check is made here on empty or null values.
	 */
	private void _lambda$noLoginShareInvitationUpdate$29(String invitationId, String invitationPassword, String territoryId, ObservableEmitter emitter) throws Exception {
		mNoLoginShareUpdateCallBack = result -> _lambda$noLoginShareInvitationUpdate$27(emitter, result);
		HttpUserAuthManager.getInstance().noLoginShareInvitationUpdate(invitationId, invitationPassword, territoryId, error -> _lambda$noLoginShareInvitationUpdate$28(emitter, error));
	}

	private static void _lambda$noLoginShareInvitationUpdate$28(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * The result is emitted as the value and the stream completes without checking it, so a
	 * nonzero result reaches subscribers through onNext. Only the request's error handler produces
	 * onError.
	 */
	private static void _lambda$noLoginShareInvitationUpdate$27(ObservableEmitter emitter, int result) {
		emitter.onNext(result);
		emitter.onComplete();
	}

	private ObservableSource _lambda$noLoginShareInvitationDelete$35(String invitationIds, Long aLong) throws Exception {
		return Observable.create(emitter -> _lambda$noLoginShareInvitationDelete$34(invitationIds, emitter));
	}

	/**
	 * invitationIds is a single String passed as given; any splitting into separate ids is left to
	 * the request call.
	 */
	private void _lambda$noLoginShareInvitationDelete$34(String invitationIds, ObservableEmitter emitter) throws Exception {
		mNoLoginShareDeleteCallBack = result -> _lambda$noLoginShareInvitationDelete$32(emitter, result);
		HttpUserAuthManager.getInstance().noLoginShareInvitationDelete(invitationIds, error -> _lambda$noLoginShareInvitationDelete$33(emitter, error));
	}

	private static void _lambda$noLoginShareInvitationDelete$33(ObservableEmitter emitter, int error) {
		EmitterUtils.onError(emitter, error);
	}

	/**
	 * Same as update: any result, zero or not, is emitted as a value.
	 */
	private static void _lambda$noLoginShareInvitationDelete$32(ObservableEmitter emitter, int result) {
		emitter.onNext(result);
		emitter.onComplete();
	}

	private void _lambda$noLoginShareInvitationDelete$36(Throwable throwable) throws Exception {
		mNoLoginShareDeleteCallBack = null;
	}
}
