/*
 * Holds a new-notification icon flag and a notification id behind getters and setters. Each
 * constructor sets only the values it takes, so an omitted flag stays false and an omitted id
 * stays null, e.g. new NotifyPushEvent("n1") has flag false.
 */
package com.taltalia.eye.publico.event;

public class NotifyPushEvent {


	// 类型 true 显示小图标，false 取消小图标显示
	private  boolean isShowNewNotifyIcon;

	private String notifyId;

	public NotifyPushEvent (){

	}

	public NotifyPushEvent (boolean isShowNewNotifyIcon, String id){
		this.isShowNewNotifyIcon = isShowNewNotifyIcon;
		this.notifyId = id;
	}

	public NotifyPushEvent (boolean isShowNewNotifyIcon){
		this.isShowNewNotifyIcon = isShowNewNotifyIcon;
	}

	public NotifyPushEvent (String id){
		this.notifyId = id;
	}

	public void setShowNewNotifyIcon(boolean isShowNewNotifyIcon) {
		this.isShowNewNotifyIcon = isShowNewNotifyIcon;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public String getNotifyId() {
		return notifyId;
	}

	public boolean isShowNewNotifyIcon() {
		return isShowNewNotifyIcon;
	}
}
