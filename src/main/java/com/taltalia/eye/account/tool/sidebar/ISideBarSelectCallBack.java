/*
 * Receives the index and text of the SideBar entry a touch moves onto.
 */
package com.taltalia.eye.account.tool.sidebar;

public interface ISideBarSelectCallBack {
    void onSelectStr(int index, String selectStr);
}
