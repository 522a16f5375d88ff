/*
 * Builds a vertical layout of a tab bar over one container that holds every popup view, and keeps
 * tabs and popups in two lists matched by index. setDropDownMenu fills both lists and wires each
 * tab's click to switchMenu. switchMenu, closeMenu and setTabText all read currentTab, which is -1
 * while nothing is open.
 */
package com.taltalia.eye.publico.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of tabs, each paired with a popup view at the same index. Tapping a tab opens its popup
 * below the row (tapping it again, or closeMenu, closes it); setTabText renames the open tab.
 */
public class DropDownMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout popupContainer;
    private final List<TextView> tabs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    /**
     * Index of the open tab, or -1 when the menu is closed.
     */
    private int currentTab = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupContainer = new FrameLayout(context);
        // Stays hidden until a tab opens, so the closed menu takes only the tab bar's height.
        popupContainer.setVisibility(GONE);
        addView(popupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Checked before anything is removed, so a rejected call leaves the old menu in place.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException("tab texts and popup views must have the same size");
        }
        // Clears the old tabs and popups so the menu can be set again; popup views passed a second
        // time can be re-added because they are first removed from the container.
        tabBar.removeAllViews();
        popupContainer.removeAllViews();
        tabs.clear();
        popups.clear();
        currentTab = -1;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabTexts.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setPadding(padding, padding, padding, padding);
            final int index = i;
            tab.setOnClickListener(v -> switchMenu(index));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabs.add(tab);

            View popup = popupViews.get(i);
            // Every popup starts hidden; switchMenu shows one at a time.
            popup.setVisibility(GONE);
            popupContainer.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
    }

    private void switchMenu(int index) {
        // Tapping the open tab closes the menu instead of reopening it.
        if (currentTab == index) {
            closeMenu();
            return;
        }
        for (int i = 0; i < popups.size(); i++) {
            // Shows only the chosen popup and marks only its tab selected, hiding whatever was
            // open before.
            popups.get(i).setVisibility(i == index ? VISIBLE : GONE);
            tabs.get(i).setSelected(i == index);
        }
        popupContainer.setVisibility(VISIBLE);
        currentTab = index;
    }

    /** Renames the open tab; does nothing when no tab is open. */
    public void setTabText(String text) {
        if (currentTab >= 0 && currentTab < tabs.size()) {
            tabs.get(currentTab).setText(text);
        }
    }

    public void closeMenu() {
        // The range check lets closeMenu run when nothing is open.
        if (currentTab >= 0 && currentTab < tabs.size()) {
            tabs.get(currentTab).setSelected(false);
            popups.get(currentTab).setVisibility(GONE);
        }
        popupContainer.setVisibility(GONE);
        currentTab = -1;
    }
}
