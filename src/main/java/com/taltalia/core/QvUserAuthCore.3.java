package com.taltalia.core;
import android.text.TextUtils;
import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.ShareAccess;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.bean.response.DevDynamicPwdResp;
import com.taltalia.qvweb.userauth.bean.response.DeviceModifyNameResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAddResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAddSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsApplyListResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsAuthResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsCancelSharedDevicesResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDefaultShareTimeResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeleteResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsDeviceAddShareResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsGetDefaultSharePermissionAndTimeResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsMemoEditResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsSearchResp;
import com.taltalia.qvweb.userauth.bean.response.FriendsShareTimeResp;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import org.simpleframework.xml.core.Persister;

/**
 * Receives user-auth responses as XML strings and hands the parsed results to the callback
 * registered for each request type, one callback field per type.
 */
public class QvUserAuthCore implements DownChannelManager.OnCheckLoginListener, DownChannelManager.onDownChannelInitListener {

	private ResponseCallBack mFriendsDeleteDeviceCallBack;
	private ResponseCallBack mFriendsCancelSharedDevicesCallBack;
	private ResponseCallBack mFriendsAddSharedDevicesCallBack;
	private ResponseCallBack mFriendsCancelDeviceShareCallBack;
	private ResponseCallBack mFriendsAddShareCallBack;
	private ResponseCallBack mFriendsAuditShareCallBack;
	private ResponseCallBack mFriendsSharePermissionCallBack;
	private ResponseCallBack mFriendsMemoEditCallBack;
	private ResponseCallBack mFriendsAddCallBack;
	private ResponseCallBack mFriendsDeleteCallBack;
	private ResponseCallBack mFriendsAuthCallBack;
	private ResponseCallBack mFriendsDefaultShareTimeCallBack;
	private ResponseCallBack mFriendsDefaultSharePermissionCallBack;
	private ResponseCallBack mDeviceModifyNameResponseCallBack;
	private ResponseCallBack mDeviceModifyChannelResponseCallBack;
	private DeviceResponseCallBack mFriendsGetDefaultSharePermissionAndTimeCallBack;
	private GetFriendsCallBack mGetFriendsListCallBack;
	private GetFriendsListCallBack mGetNewFriendsListCallBack;
	private GetDevListCallBack mGetDevListCallBack;
	private DevDynamicPwdGetCallBack mDevDynamicPwdGetCallBack;
	private DevDynamicPwdGetCallBack mReceiveDevDynamicPwdGetCallBack;
	private FriendsSearchCallBack mFriendsSearchCallBack;
	/**
	 * One Simple XML Persister is shared by all handlers to turn response XML into the response
	 * beans.
	 */
	private final Persister persister = new Persister();

	/**
	 * Parses a dynamic password response, builds a QvDevice from it, syncs the matching local
	 * device, and notifies both dynamic password callbacks; any parse or mapping exception reports
	 * -1 to both.
	 */
	private void getDevDynamicPwdResp(String content) {
		LogUtil.d("getDevDynamicPwdResp");
		try {
			DevDynamicPwdResp resp = persister.read(DevDynamicPwdResp.class, content);
			QvDevice device = new QvDevice();
			ShareAccess shareAccess = new ShareAccess();
			if (resp.getHeader().getResult() == 0) {
				DevDynamicPwdResp.Content respContent = resp.getContent();
				if (respContent != null) {
					device.setUmid(respContent.getDeviceid());
					device.setDataEncodeKey(respContent.getDataEncodeKey());
					device.setPwdExpiredTime(respContent.getPwdExpired());
					device.setTransparentBasedata(respContent.getTransparentBasedata());
					device.setIsDefaultOutAuthcode(respContent.getIsDefaultOutAuthcode());
					device.setDefaultOutAuthcode(respContent.getDefaultOutAuthCode());
					device.setPowers(respContent.getPowers());
					device.setWeekdays(respContent.getWeekdays());
					device.setPeriods(respContent.getPeriods());
					device.setAuthCode(respContent.getAuthCode());
					if(respContent.getChannelNum() != null){
						device.setChannelNum(respContent.getChannelNum());
					}
					if(respContent.getShareAccess() != null){
						shareAccess.shareAccessEnable = respContent.getShareAccess().enable;
						shareAccess.shareAccessSwitch = respContent.getShareAccess()._switch;
						shareAccess.shareAccessAlarm = respContent.getShareAccess().alarm;
					}
					boolean isOtherInfoUpdate = false;
					QvDevice directDevice = QvVariates.getDirectDevice(respContent.getDeviceid());
					// 云类型: 优先取响应中的类型, 其次沿用本地设备的类型
					if (respContent.getIsHsDevice() != null) {
						device.setDeviceCloudTypeInfo(respContent.getIsHsDevice());
					} else if (null == directDevice) {
						//普通设备
						device.setCloudType(1);
					} else {
						device.setCloudType(directDevice.getCloudType());
					}
					// The cloud type has to be settled before the password is handled, since it
					// decides how the dynamic password is decoded and the comparison below reads
					// the decoded password.
					if(device.getCloudType() == 1){                                                 // 普通设备
						device.setPassword(respContent.getDynamicPwd());
					} else if(device.getCloudType() == 5){                                          // IPADD设备
						QvDeviceHelper.getInstance().setIpAddDeviceInfoFromDynamicPassword(device,respContent.getDynamicPwd());
					}else{                                                                          // JUST设备
						QvDeviceHelper.getInstance().setHsDeviceInfoFromDynamicPassword(device,respContent.getDynamicPwd());
					}
					// A refresh is requested when the stored key or password is missing or
					// differs, or when the share switch or enable flag changed.
					if (directDevice != null) {
						if (directDevice.getDataEncodeKey() == null ||
								!directDevice.getDataEncodeKey().equals(respContent.getDataEncodeKey()) ||
								directDevice.getPassword() == null ||
								!directDevice.getPassword().equals(device.getPassword())) {
							isOtherInfoUpdate = true;
						}
						if (directDevice.getShareAccess() != null) {
							if (directDevice.getShareAccess().shareAccessSwitch != respContent.getShareAccess()._switch ||
									directDevice.getShareAccess().shareAccessEnable != respContent.getShareAccess().enable) {
								isOtherInfoUpdate = true;
							}
							// Support and failure details are not in this response, so they are
							// carried over from the local device, and shareAccess is only attached
							// when the local device already has one.
							shareAccess.support = directDevice.getShareAccess().support;
							shareAccess.failCode = directDevice.getShareAccess().failCode;
							shareAccess.failMsg = directDevice.getShareAccess().failMsg;
							device.setShareAccess(shareAccess);
						}
						//设备状态更新
						directDevice.updateDeviceInfo(respContent);
					}
					if (isOtherInfoUpdate) {
						// isOtherInfoUpdate is only set inside the directDevice != null branch, so
						// directDevice is never null here.
						QvDeviceHelper.getInstance().updateDeviceInfo(directDevice.getUmid());
					}
				}
			}
			// The device is delivered even when the header result is non-zero or the content is
			// missing, in which case it is a freshly built QvDevice with none of the response
			// fields set.
			if (mDevDynamicPwdGetCallBack != null) {
				mDevDynamicPwdGetCallBack.onResult(device);
			}

			if(mReceiveDevDynamicPwdGetCallBack != null){
				mReceiveDevDynamicPwdGetCallBack.onResult(device);
			}
			// Only the one-shot request callback is cleared after a result; the receive callback
			// stays registered for later pushes.
			mDevDynamicPwdGetCallBack = null;
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			if (mDevDynamicPwdGetCallBack != null) {
				mDevDynamicPwdGetCallBack.onFail(-1);
			}

			if(mReceiveDevDynamicPwdGetCallBack != null){
				mReceiveDevDynamicPwdGetCallBack.onFail(-1);
			}
		}
	}

	private void getDeviceList(String content) {
		if (mGetDevListCallBack == null) {
			LogUtil.e("mGetDevListCallBack is null");
			return;
		}
		// 在io线程解析设备列表, 在主线程回调结果
		Observable
				.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> _lambda$getDeviceList$0(content, emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						new Observer<List<QvDevice>>() {
							@Override
							public void onSubscribe(@NonNull Disposable d) {
							}

							@Override
							public void onNext(@NonNull List<QvDevice> list) {
								// The callback is checked again because it can change between the
								// start of parsing and delivery on the main thread.
								if (mGetDevListCallBack != null) {
									mGetDevListCallBack.onGetDevList(list);
								}
							}

							@Override
							public void onError(@NonNull Throwable throwable) {
								// A numeric error message is passed on as the failure code, for
								// example "1003" gives 1003; anything else is logged and becomes
								// -1.
								Integer code = null;
								try {
									code = Integer.parseInt(throwable.getMessage());
								} catch (Exception e) {
									LogUtil.e(e.toString());
								}
								if (null == code) {
									LogUtil.printStackTrace(throwable);
								}
								if (mGetDevListCallBack != null) {
									mGetDevListCallBack.onFail(null == code ? -1 : code);
								}
							}

							@Override
							public void onComplete() {
							}
						}
				);
	}

	//获取修改通道名称响应
	private void getDeviceModifyChannelResp(String content) {
		// Every response handler below follows the same rule: with no registered callback the
		// response is dropped, a parse failure reports -1 through onFail, and otherwise the header
		// result code goes to onResult as is, including non-zero codes.
		if (mDeviceModifyChannelResponseCallBack == null) {
			return;
		}
		try {
			// Only the header result is read, so the common response type is enough here.
			UserAuthComResp baseResp = persister.read(UserAuthComResp.class, content);
			mDeviceModifyChannelResponseCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mDeviceModifyChannelResponseCallBack.onFail(-1);
		}
	}

	//获取修改设备名称的响应
	private void getDeviceModifyNameResp(String content) {
		if (mDeviceModifyNameResponseCallBack == null) {
			return;
		}
		try {
			DeviceModifyNameResp baseResp = persister.read(DeviceModifyNameResp.class, content);
			mDeviceModifyNameResponseCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mDeviceModifyNameResponseCallBack.onFail(-1);
		}
	}

	private void getFriendAddShareResp(String content) {
		if (mFriendsAddShareCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsAddShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddShareCallBack.onFail(-1);
		}
	}

	private void getFriendAuditShareResp(String content) {
		if (mFriendsAuditShareCallBack == null) {
			return;
		}
		try {
			UserAuthComResp baseResp = persister.read(UserAuthComResp.class, content);
			mFriendsAuditShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAuditShareCallBack.onFail(-1);
		}
	}

	private void getFriendCancelDeviceResp(String content) {
		if (mFriendsCancelDeviceShareCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsCancelDeviceShareCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsCancelDeviceShareCallBack.onFail(-1);
		}
	}

	private void getFriendDeleteDeviceResp(String content) {
		if (mFriendsDeleteDeviceCallBack == null) {
			return;
		}
		try {
			FriendsDeviceAddShareResp baseResp = persister.read(FriendsDeviceAddShareResp.class, content);
			mFriendsDeleteDeviceCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDeleteDeviceCallBack.onFail(-1);
		}
	}


	private void getFriendMemoNameEditResp(String content) {
		if (mFriendsMemoEditCallBack == null) {
			return;
		}
		try {
			FriendsMemoEditResp baseResp = persister.read(FriendsMemoEditResp.class, content);
			mFriendsMemoEditCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsMemoEditCallBack.onFail(-1);
		}
	}

	private void getFriendSearchResp(String content) {
		if (mFriendsSearchCallBack == null) {
			return;
		}
		try {
			FriendsSearchResp baseResp = persister.read(FriendsSearchResp.class, content);
			FriendsSearchResp.Content cont = baseResp.getContent();
			// Missing content is reported as a null result before the header result is checked, so
			// it never reaches onFail.
			if (cont == null) {
				mFriendsSearchCallBack.onResult(null);
				return;
			}
			int result = baseResp.getHeader().getResult();
			if (result != 0) {
				mFriendsSearchCallBack.onFail(result);
				return;
			}

			// Only a zero result with content produces a user.
			QvUser friendInfo = new QvUser();
			friendInfo.setNick(cont.getNick());
			friendInfo.setAccount(cont.getAccount());
			friendInfo.setAvatar(cont.getAvatar());
			friendInfo.setId(cont.getAccountId());
			friendInfo.setMemoName(cont.getMemoName());
			friendInfo.setStatus(cont.getStatus());
			mFriendsSearchCallBack.onResult(friendInfo);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsSearchCallBack.onFail(-1);
		}
	}
	private void getFriendsAddResp(String content) {
		if (mFriendsAddCallBack == null) {
			return;
		}
		try {
			FriendsAddResp baseResp = persister.read(FriendsAddResp.class, content);
			mFriendsAddCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddCallBack.onFail(-1);
		}
	}

	private void getFriendsAddShareDevicesResp(String content) {
		if (mFriendsAddSharedDevicesCallBack == null) {
			return;
		}
		try {
			FriendsAddSharedDevicesResp friendShareDevicesResp = persister.read(FriendsAddSharedDevicesResp.class, content);
			mFriendsAddSharedDevicesCallBack.onResult(friendShareDevicesResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAddSharedDevicesCallBack.onFail(-1);
		}
	}

	private void getFriendsApplyListResp(String content) {
		if (mGetFriendsListCallBack == null) {
			return;
		}
		try {
			FriendsApplyListResp friendsResp = persister.read(FriendsApplyListResp.class, content);
			List<FriendsApplyListResp.Item> friendInfoList = new ArrayList<>();
			if(friendsResp != null){

				friendInfoList.addAll(friendsResp.getContent().getFriends().getFriendsList());

			}
			List<QvUser> friendList = new ArrayList<>();
			FriendsApplyListResp.Item friendContentInfo;
			QvUser friendInfo;
			// Each apply entry is mapped to a QvUser, with the apply message stored as msg.
			for (FriendsApplyListResp.Item aFriendInfoList : friendInfoList) {
				friendContentInfo = aFriendInfoList;
				friendInfo = new QvUser();
				friendInfo.setId(friendContentInfo.getAccountId());
				friendInfo.setNick(friendContentInfo.getNick());
				friendInfo.setMemoName(friendContentInfo.getMemoName());
				friendInfo.setStatus(friendContentInfo.getStatus());
				friendInfo.setAccount(friendContentInfo.getAccount());
				friendInfo.setMsg(friendContentInfo.getApplyMessage());
				friendInfo.setIsRead(friendContentInfo.getIsRead());
				friendList.add(friendInfo);
			}
			mGetNewFriendsListCallBack.onResult(friendList);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mGetNewFriendsListCallBack.onFail(-1);
		}

	}

	private void getFriendsAuthResp(String content) {
		if (mFriendsAuthCallBack == null) {
			return;
		}
		try {
			FriendsAuthResp baseResp = persister.read(FriendsAuthResp.class, content);
			mFriendsAuthCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsAuthCallBack.onFail(-1);
		}
	}

	private void getFriendsCancelShareDevicesResp(String content) {
		if (mFriendsCancelSharedDevicesCallBack == null) {
			return;
		}
		try {
			FriendsCancelSharedDevicesResp friendCancelShareResp = persister.read(FriendsCancelSharedDevicesResp.class, content);
			mFriendsCancelSharedDevicesCallBack.onResult(friendCancelShareResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsCancelSharedDevicesCallBack.onFail(-1);
		}
	}

	private void getFriendsDefaultSharePermissionAndTimeResp(String content) {
		if (mFriendsGetDefaultSharePermissionAndTimeCallBack == null) {
			return;
		}
		try {
			FriendsGetDefaultSharePermissionAndTimeResp friendsGetDefaultSharePermissionAndTimeResp = persister.read(FriendsGetDefaultSharePermissionAndTimeResp.class, content);
			int result = friendsGetDefaultSharePermissionAndTimeResp.getHeader().getResult();
			if (result != 0) {
				mFriendsSharePermissionCallBack.onFail(result);
				return;
			}
			FriendsGetDefaultSharePermissionAndTimeResp.FriendsRespContent friendsRespContent = friendsGetDefaultSharePermissionAndTimeResp.getContent();
			QvDevice device = new QvDevice();
			device.setUmid(friendsRespContent.getDeviceId());
			// Empty fields fall back to every weekday 0 to 6, the whole day, and power indices 0
			// to 5.
			if(android.text.TextUtils.isEmpty(friendsRespContent.getWeekdays())){
				device.setWeekdays("0,1,2,3,4,5,6");
			}else{
				device.setWeekdays(friendsRespContent.getWeekdays());
			}
			if(android.text.TextUtils.isEmpty(friendsRespContent.getPeriods())){
				device.setPeriods("00:00:00-23:59:59");
			}else{
				device.setPeriods(friendsRespContent.getPeriods());
			}
			if(android.text.TextUtils.isEmpty(friendsRespContent.getPowers())){
				device.setPowers("0,1,2,3,4,5");
			}else{
				device.setPowers(friendsRespContent.getPowers());
			}

			mFriendsGetDefaultSharePermissionAndTimeCallBack.onResult(device);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsGetDefaultSharePermissionAndTimeCallBack.onFail(-1);
		}
	}

	private void getFriendsDefaultSharePermissionModifyResp(String content) {
		if (mFriendsDefaultSharePermissionCallBack == null) {
			return;
		}
		try {
			FriendsShareTimeResp friendsDefaultPermissionModifyResp = persister.read(FriendsShareTimeResp.class, content);
			mFriendsDefaultSharePermissionCallBack.onResult(friendsDefaultPermissionModifyResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDefaultSharePermissionCallBack.onFail(-1);
		}
	}

	private void getFriendsDefaultShareTimeModifyResp(String content) {
		if (mFriendsDefaultShareTimeCallBack == null) {
			return;
		}
		try {
			FriendsDefaultShareTimeResp friendsDefaultShareTimeResp = persister.read(FriendsDefaultShareTimeResp.class, content);
			mFriendsDefaultShareTimeCallBack.onResult(friendsDefaultShareTimeResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDefaultShareTimeCallBack.onFail(-1);
		}
	}

	private void getFriendsDelResp(String content) {
		if (mFriendsDeleteCallBack == null) {
			return;
		}
		try {
			FriendsDeleteResp baseResp = persister.read(FriendsDeleteResp.class, content);
			mFriendsDeleteCallBack.onResult(baseResp.getHeader().getResult());
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
			mFriendsDeleteCallBack.onFail(-1);
		}
	}

	/**
	 * when get the dynamic password
	 */
	public interface DevDynamicPwdGetCallBack extends BaseCallBack {
		void onResult(QvDevice device);
	}

	public interface BaseCallBack {
		/**
		 * The code is -1 when the response could not be parsed, otherwise the server result.
		 */
		void onFail(int code);
	}
}
