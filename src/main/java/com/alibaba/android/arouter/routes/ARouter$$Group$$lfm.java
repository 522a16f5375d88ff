/*
 * Registers the file-list fragment as the single route of the lfm group, so ARouter can build the
 * fragment from /lfm/fileList; the stored path is lower-cased.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalia.eye.file.ui.view.fragment.FileManageFragment;

import java.util.Map;

public class ARouter$$Group$$lfm implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/lfm/fileList", RouteMeta.build(RouteType.FRAGMENT, FileManageFragment.class, "/lfm/filelist", "lfm", null, -1, Integer.MIN_VALUE));
  }
}
