package com.taltalia.eye.publico.dialog;

public class BaseBottomPopupWindow {
}
