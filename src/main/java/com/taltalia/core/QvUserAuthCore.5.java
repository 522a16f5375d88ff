package com.taltalia.core;
import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessCloudIdAddDeviceContent;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.entity.QvAccountInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.entity.QvUserFreeRegisterResp;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.HttpUserAuthManager;
import com.taltalia.qvweb.userauth.QvLocationManager;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceAddAreaReqContent;
import com.taltalia.qvweb.userauth.bean.json.request.DeviceDelAreaReqContent;
import com.taltalia.qvweb.userauth.bean.response.AllDeviceShareToResp;
import com.taltalia.qvweb.userauth.bean.response.UserFreeRegisterResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.simpleframework.xml.core.Persister;

public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener,
		DownChannelManager.onDownChannelInitListener {
	private NoLoginShareDeleteCallBack mNoLoginShareDeleteCallBack;
	private NoLoginShareUnbindBack mNoLoginShareUnbindBack;
	private NoLoginShareUpdateCallBack mNoLoginShareUpdateCallBack;
	private ShareAccessCloudIdAddCallBack mShareAccessCloudIdAddCallBack;
	private UserFreeRegisterCallBack mUserFreeRegisterCallBack;
	private final Persister persister = new Persister();

	private void getUserFreeRegister(String response) {
		if (mUserFreeRegisterCallBack == null) {
			LogUtil.e("mUserFreeRegisterCallBack is null");
			return;
		}
		try {
			// Any parse failure or missing header or content lands in the catch and is reported as
			// -1.
			UserFreeRegisterResp devInfo = persister.read(UserFreeRegisterResp.class, response);
			int result = devInfo.getHeader().getResult();
			if (result == 0) {
				UserFreeRegisterResp.Content content = devInfo.getContent();
				// The channel count defaults to 1 when the field is empty or not a valid integer.
				int channelNum = 1;
				if(!TextUtils.isEmpty(content.getChannelNum())){
					try{
						channelNum = Integer.parseInt(content.getChannelNum());
					}catch (Exception exp){
						LogUtil.e(exp.toString());
					}
				}
				QvUserFreeRegisterResp respInfo = new QvUserFreeRegisterResp(content.getAccount(),content.getDynamicPwd(),content.getPwdExpired(),
						content.getDataEncodeKey(), content.getTransparentbasedata(), content.getIsDefaultOutAuthcode(),
						content.getDefaultOutAuthCode(), content.getAuthCode(), content.getModel(), content.getType(), channelNum);
				// The account is saved with the current region before onSuccess, so the listener
				// can already read it from SpUtil.
				QvAccountInfo accountInfo = new QvAccountInfo();
				accountInfo.setGroupId(QvLocationManager.getInstance().getCurrentRegionId());
				accountInfo.setAccount(content.getAccount());
				SpUtil.getInstance().setAccountInfo(accountInfo);
				mUserFreeRegisterCallBack.onSuccess(respInfo);
			}  else {
				// A non-zero server result is passed through unchanged as the failure code.
				mUserFreeRegisterCallBack.onFail(devInfo.getHeader().getResult());
			}
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mUserFreeRegisterCallBack.onFail(-1);
		}
	}

	//通过长连接获取数据
	private void handleDownChannelResponse(String response) {
		// Empty or null input is only logged; no callback is told, so a caller waiting on one
		// keeps waiting.
		if (TextUtils.isEmpty(response)) {
			LogUtil.i("response is null");
			return;
		}
		// Branches are tried top to bottom and only the first match runs. A response that contains
		// more than one command string goes to the earliest branch, so keep this order when adding
		// commands.
		if (response.contains("<command>login</command>")) {
			getLoginResult(response);
		} else if (response.contains("<command>auth-login</command>")) {
			getLoginResult(response);
		} else if (response.contains("<command>get-device-list</command>")) {
			getDeviceList(response);
		} else if (response.contains("<command>device-bind</command>")) {
			getBindDevResult(response);
		}else if (response.contains("<command>dev-bind-register</command>")) {
			getUserFreeRegister(response);
		} else if (response.contains("<command>device-bind-check</command>")) {
			queryDevBindingResult(response);
		} else if (response.contains("<command>device-unbind</command>")) {
			getUnbindDevResult(response);
		} else if (response.contains("<command>account-register</command>")) {
			getAccountRegister(response);
		} else if (response.contains("<command>edit-password</command>")) {
			getPasswordModifyResp(response);
		} else if (response.contains("<command>get-device-token</command>")) {
			getDevDynamicPwdResp(response);
		} else if (response.contains("<command>apply-password-reset</command>")) {
			getPasswordResetResp(response);
		} else if (response.contains("<command>send-register-code</command>")) {
			getAuthCodeByPhoneResp(response);
		} else if (response.contains("<command>send-login-code</command>")) {
			getAuthCodeByPhoneResp(response);
		} else if (response.contains("<command>reset-password</command>")) {
			getPasswordResetByPhoneResp(response);
		} else if (response.contains("<command>edit-device-name</command>")) {
			getDeviceModifyNameResp(response);
		} else if (response.contains("<command>edit-channel-name</command>")) {
			getDeviceModifyChannelResp(response);
		} else if (response.contains("<command>friend-apply</command>")) {
			getFriendsAddResp(response);
		} else if (response.contains("<command>friend-audit</command>")) {
			getFriendsAuthResp(response);
		} else if (response.contains("<command>friend-del</command>")) {
			getFriendsDelResp(response);
		} else if (response.contains("<command>get-friend-list</command>")) {
			getFriendsListResp(response);
		} else if (response.contains("<command>edit-friend-memo</command>")) {
			getFriendMemoNameEditResp(response);
		} else if (response.contains("<command>friend-search</command>")) {
			getFriendSearchResp(response);
		} else if (response.contains("<command>get-friend-apply-list</command>")) {
			getFriendsApplyListResp(response);
		} else if (response.contains("<command>add-friend-share</command>")) {
			getFriendAddShareResp(response);
		} else if (response.contains("<command>exit-device-share</command>")) {
			getFriendDeleteDeviceResp(response);
		} else if (response.contains("<command>cancel-friend-share</command>")) {
			getFriendCancelDeviceResp(response);
		} else if (response.contains("<command>get-friends-share-to</command>")) {
			getFriendsDeviceSharedListResp(response);
		} else if (response.contains("<command>edit-account-info</command>")) {
			getAccountInfoModifyResp(response);
		} else if (response.contains("<command>edit-share-time</command>")) {
			getFriendsShareTimeModifyResp(response);
		} else if (response.contains("<command>edit-default-share-time</command>")) {
			getFriendsDefaultShareTimeModifyResp(response);
		} else if (response.contains("<command>edit-default-share-power</command>")) {
			getFriendsDefaultSharePermissionModifyResp(response);
		} else if (response.contains("<command>edit-share-power</command>")) {
			getFriendsSharePermissionModifyResp(response);
		} else if (response.contains("<command>get-device-share-config</command>")) {
			getFriendsDefaultSharePermissionAndTimeResp(response);
		} else if (response.contains("<command>get-devices-shared</command>")) {
			getFriendsSharedDevicesResp(response);
		} else if (response.contains("<command>add-device-share</command>")) {
			getFriendsAddShareDevicesResp(response);
		} else if (response.contains("<command>cancel-device-share</command>")) {
			getFriendsCancelShareDevicesResp(response);
		}else if (response.contains("<command>generate-share-invitation</command>")) {//扫码分享
			getShareDevicesInvitationCodeResp(response);
		}else if (response.contains("command>accept-share-invitation</command>")) {//扫码分享
			getShareDevicesAcceptInvitationResp(response);
		}else if (response.contains("<command>generate-nologin-share-invitation</command>")) {//免登陆分享-生成邀请码
			getNoLoginShareCreateResp(response);
		}else if (response.contains("<command>accept-nologin-share-invitation</command>")) {//免登陆分享-接受邀请码
			getNoLoginShareAcceptResp(response);
		}else if (response.contains("<command>update-share-group-config</command>")) {//免登陆分享-更新分享设备
			dealWithCommonResp(mNoLoginShareUpdateCallBack,response);
		}else if (response.contains("<command>delete-share-group</command>")) {//免登陆分享-删除分享
			dealWithCommonResp(mNoLoginShareDeleteCallBack,response);
		}else if (response.contains("<command>unbind-share-device</command>")) {//免登陆分享-移除设备
			dealWithCommonResp(mNoLoginShareUnbindBack,response);
		}else if (response.contains("<command>get-share-group-list</command>")) {//免登陆分享-获取已分配设备列表
			getNoLoginShareListResp(response);
		}else if (response.contains("<command>edit-device-memo</command>")) {//修改设备备注
			dealWithCommonResp(mDeviceModifyMemoCallBack,response);
		}else if (response.contains("<command>get-share-link</command>")) {//免登陆-获取分享链接
			getNoLoginShareGetLinkResp(response);
		}else if (response.contains("<command>join-register</command>")) {
			getThirdJoinRegisterResp(response);
		}else if (response.contains("<command>share-device-audit</command>")) {
			getFriendAuditShareResp(response);
		}else if (response.contains("<command>get-all-devices-share-to</command>")) {//获取所有设备的被分享者
			getAllDeviceShareToResp(response);
		}else if (response.contains("<command>get-all-devices-share-to-v2</command>")) {//获取所有设备的被分享者
			getAllDeviceShareToRespV2(response);
		}else if (response.contains("\"get-subdev-list\"")) {
			getSubDeviceListResp(response);
		}else if (response.contains("\"set-subdev-visibility\"")) {
			dealWithCommonJsonResp(mSetSubDeviceVisibilityCallback,response);
		}else if (response.contains("<command>device-bind-hs</command>")) {
			dealWithCommonResp(mBindHsDeviceCallBack,response);
		}else if (response.contains("<command>device-info-update-hs</command>")) {
			dealWithCommonResp(mUpdateHsDeviceCallBack,response);
		}else if (response.contains("\"share-access-switch-get\"")) { //查询扫码添加开关
			getShareAccessSwitch(response);
		}else if (response.contains("\"device-add-by-id\"")) { //扫码添加cloudId设备
			getShareAccessCloudIdAddCallBack(response);
		}else if(response.contains("get-device-area-list")){
			getDeviceAreaList(response);//获取设备区域列表
		}else if(response.contains("add-device-area")){
			dealWithCommonJsonResp(addDeviceAreaCallBack,response);//添加设备区域
		}else if(response.contains("del-device-area")){
			dealWithCommonJsonResp(delDeviceAreaCallBack,response);//删除设备区域
		}else if(response.contains("update-device-area")){
			dealWithCommonJsonResp(updateDeviceAreaCallBack,response);//更新设备区域
		}
	}


	//上传头像文件
	private void uploadAvatarFile(File file, ObservableEmitter emitter) throws Exception {
		try{
			// blockingFirst waits on the calling thread for the token and service address, so this
			// upload holds up whichever thread subscribed.
			String token = QvOAuthManager.getInstance().getAccessToken().blockingFirst();
			String url = QvLocationManager.getInstance().getCurrentService(4).blockingFirst();
			url = url.trim();
			if (url.endsWith("/")) {
				url = url.substring(0, url.length() - 1);
			}
			// The ":443/" replacement runs first so that a port in the middle of the path keeps a
			// single slash.
			String uploadUrl = url.replace(":443/", "/").replace(":443", "") + "/oauth/qvoauthv2/uploadUserAvatar";

			// 1. 为 File 创建 RequestBody，并指定其 MIME 类型
			RequestBody fileBody = RequestBody.create(MediaType.parse(getMimeTypeFromFileName(file.getName())), file);

			// 2. 构建 MultipartBody，包含文件
			MultipartBody multipartBody = new MultipartBody.Builder()
					.setType(MultipartBody.FORM)
					// "avatar" 是服务器端接收文件的参数名
					.addFormDataPart("avatar", file.getName(), fileBody)
					.build();

			// 3. 创建请求对象
			Request request = new Request.Builder()
					.url(uploadUrl)
					.header("Cookie", "token=" + token)
					.post(multipartBody)
					.build();

			OkHttpClient client = getUploadOkHttpClient();
			Response response = client.newCall(request).execute();
			// A missing body is treated as an empty string so the log line and the result parse
			// always have a value.
			String bodyStr = response.body() != null ? response.body().string() : "";
			// Only the token length is logged, not the token.
			LogUtil.e("AvatarUpload uploadUrl=" + uploadUrl + " tokenLen=" + (token == null ? -1 : token.length())
					+ " httpCode=" + response.code() + " respBody=" + bodyStr);
			// Success needs both an HTTP 2xx status and a parsed server result of 0. Either
			// failure ends the stream with the status or code and the body.
			if (response.isSuccessful()) {
				int resultCode = parseAvatarUploadResult(bodyStr);
				if (resultCode == 0) {
					emitter.onNext(true);
					emitter.onComplete();
				} else {
					emitter.onError(new RuntimeException("Avatar upload server result != 0: " + resultCode
							+ " body=" + bodyStr));
				}
			} else {
				emitter.onError(new RuntimeException("Upload http failed: " + response.code() + " body=" + bodyStr));
			}
		}catch (Exception e){
			// An error is not delivered to a subscriber that has already disposed.
			if (!emitter.isDisposed()) {
				emitter.onError(e);
			}
		}
	}

	//设备区域
	private AddDeviceAreaCallBack addDeviceAreaCallBack;
	private DelDeviceAreaCallBack delDeviceAreaCallBack;
	private UpdateDeviceAreaCallBack updateDeviceAreaCallBack;
	//添加设备区域
	private ObservableSource startAddDeviceArea(final DeviceAddAreaReqContent content, Long aLong) throws Exception {
		// Each request stores its reply handler in a single field that the down-channel reply
		// later calls. A second request of the same kind replaces the handler of the first.
		return Observable.<Integer>create(emitter -> {
			// The handler is set before the request is sent, so a fast reply still finds it.
			addDeviceAreaCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			// Only send failures go to the error path here. A successful send waits for the
			// down-channel reply to fire the stored handler.
			HttpUserAuthManager.getInstance().addDeviceArea(content, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}
	//删除设备区域
	private ObservableSource startDelDeviceArea(final DeviceDelAreaReqContent content, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			delDeviceAreaCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().delDeviceArea(content, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	/**
	 * Clears the pending handler after an error so a late reply is not delivered to a finished
	 * stream.
	 */
	private void clearAddDeviceAreaCallBack(Throwable throwable) throws Exception {
		addDeviceAreaCallBack = null;
	}

	private void clearDelDeviceAreaCallBack(Throwable throwable) throws Exception {
		delDeviceAreaCallBack = null;
	}

	//设备绑定
	private BindHsDeviceCallBack mBindHsDeviceCallBack;
	private UpdateHsDeviceCallBack mUpdateHsDeviceCallBack;
	private SetSubDeviceVisibilityCallBack mSetSubDeviceVisibilityCallback;

	private ObservableSource startBindHsDevice(final QvDevice device, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			mBindHsDeviceCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().bindHsDevice(device, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearBindHsDeviceCallBack(Throwable throwable) throws Exception {
		mBindHsDeviceCallBack = null;
	}


	//扫码添加cloudId设备
	private ObservableSource startCloudIdAddShareAccessDevice(final String devId, final String subDevId, final String channelId, final String groupId, Long aLong) throws Exception {
		return Observable.<ShareAccessCloudIdAddDeviceContent>create(emitter -> {
			// Only a result of 0 emits the content. Any other result ends the stream with that
			// code.
			mShareAccessCloudIdAddCallBack = (result, content) -> {
				if(result == 0) {
					emitter.onNext(content);
					emitter.onComplete();
				}else{
					EmitterUtils.onError(emitter, result);
				}
			};

			HttpUserAuthManager.getInstance().cloudIdAddShareAccessDevice(devId, subDevId, channelId, groupId, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearCloudIdAddShareAccessDeviceCallBack(Throwable throwable) throws Exception {
		mShareAccessCloudIdAddCallBack = null;
	}

	//更新设备备注
	private DeviceModifyMemoCallBack mDeviceModifyMemoCallBack;

	private ObservableSource startDeviceModifyMemo(final String devAccount, final Integer channel, final String memoName, Long aLong) throws Exception {
		return Observable.<Integer>create(emitter -> {
			mDeviceModifyMemoCallBack = result -> {
				emitter.onNext(result);
				emitter.onComplete();
			};
			HttpUserAuthManager.getInstance().deviceModifyMemo(devAccount, channel, memoName, errCode -> EmitterUtils.onError(emitter, errCode));
		});
	}

	private void clearDeviceModifyMemoCallBack(Throwable throwable) throws Exception {
		mDeviceModifyMemoCallBack = null;
	}


	//获取所有设备授权
	private GetAllDeviceShareToCallBack mGetAllDeviceShareToCallBack;

	private void subscribeGetAllDeviceShareTo(final ObservableEmitter emitter) throws Exception {
		// A null response becomes error -1. A non-zero header result is passed through as the
		// error code.
		mGetAllDeviceShareToCallBack = resp -> {
			if(resp == null) {
				EmitterUtils.onError(emitter, -1);
			}else if (resp.getHeader().getResult() != 0) {
				EmitterUtils.onError(emitter, resp.getHeader().getResult());
			} else {
				// LinkedHashMap keeps the devices in the order the server listed them. A repeated
				// device ID replaces the earlier entry's user list.
				Map<String, List<QvUser>> result = new LinkedHashMap<>();
				for (AllDeviceShareToResp.Device deviceResp : resp.getContent().getDevices()) {
					List<QvUser> users = new ArrayList<>(deviceResp.getFriends().size());
					for (AllDeviceShareToResp.Friend friendResp : deviceResp.getFriends()) {
						QvUser user = new QvUser();
						user.setAccount(friendResp.getAccount());
						user.setId(friendResp.getAccountId());
						user.setMemoName(friendResp.getMemoName());
						user.setPowers(friendResp.getPowers());
						user.setWeekdays(friendResp.getWeekdays());
						user.setPeriods(friendResp.getPeriods());
						user.setShareState(friendResp.getShareState());
						users.add(user);
					}
					result.put(deviceResp.getDeviceId(), users);
				}
				emitter.onNext(result);
				emitter.onComplete();
			}
		};
		// The handler is installed before the request so the reply cannot arrive first. If the
		// send fails, the error goes straight to the emitter.
		HttpUserAuthManager.getInstance().getAllDeviceShareTo(errCode -> EmitterUtils.onError(emitter, errCode));
	}

}
