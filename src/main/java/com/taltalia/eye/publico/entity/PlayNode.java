package com.taltalia.eye.publico.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base of what the play windows can show: a stored model (the device).
 */
public class PlayNode extends BaseModel {
}
