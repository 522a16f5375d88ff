/*
 * Empty MVP contract whose model, view and presenter add nothing to their base types.
 */
package com.taltalia.eye.sdk.qv.contract;

public interface QvPlayerCoreBaseContract {
    interface Model extends com.qing.mvpart.mvp.IModel {
    }

    interface View extends com.qing.mvpart.mvp.IView {
    }

    interface Presenter {
    }
}
