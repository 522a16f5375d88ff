/*
 * Fills the play group with two fragment routes, remote playback and live preview, built by
 * ARouter on navigation. Unlike most groups here, the stored paths keep the key's camel case, and
 * only the group is lower-case.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;
import com.taltalia.eye.play.ui.view.fragment.PreviewFragmentQv;

import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/remotePlayBack", RouteMeta.build(RouteType.FRAGMENT, PlaybackFragmentQv.class, "/play/remotePlayBack", "play", null, -1, Integer.MIN_VALUE));
    atlas.put("/play/preview", RouteMeta.build(RouteType.FRAGMENT, PreviewFragmentQv.class, "/play/preview", "play", null, -1, Integer.MIN_VALUE));
  }
}
