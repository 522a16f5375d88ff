package com.taltalia.eye.publico.entity;

public class PlayNode extends com.raizlabs.android.dbflow.structure.BaseModel {
}
