package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.play.ui.view.fragment.PlaybackFragmentQv;

import java.util.Map;

public class ARouter$$Group$$play implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/play/remotePlayBack", RouteMeta.build(RouteType.FRAGMENT, PlaybackFragmentQv.class, "/play/remoteplayback", "play", null, -1, Integer.MIN_VALUE));
  }
}
