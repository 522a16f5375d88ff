package com.taltalia.publico.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Base of the SDK's stored rows: save, update and delete go through the row's table adapter.
 */
public abstract class QvBaseDBBean extends BaseModel {
}
