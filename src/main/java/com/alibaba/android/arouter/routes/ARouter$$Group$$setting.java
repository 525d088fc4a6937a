/*
 * Fills the setting group's route table with seven activity routes for certificate detail, the add
 * steps for ID info, ID photo, face and signature, and their success screens. The caller owns the
 * map passed to loadInto, and each put adds one path entry to it. A path put twice would keep only
 * the later RouteMeta.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ellalin.buyer.module.mine.ui.VipUserCertAddSuccessActivity;
import com.ellalin.buyer.module.mine.ui.VipUserCertDetailActivity;
import com.ellalin.buyer.module.mine.ui.VipUserCertFaceAddSuccessActivity;
import com.ellalin.buyer.module.mine.ui.VipUserCertIdInfoAddActivity;
import com.ellalin.buyer.module.mine.ui.VipUserCertIdPhotoAddActivity;
import com.ellalin.buyer.module.mine.ui.VipUserCertSignAddActivity;
import com.ellalin.buyer.module.mine.ui.vipusercertfaceadd.VipUserCertFaceAddActivity;

import java.util.Map;

public class ARouter$$Group$$setting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry pairs a mixed-case key with a lower-cased copy of the same path, so
    // /setting/act/VipUserCertAddSuccess is stored as /setting/act/vipusercertaddsuccess. It also
    // names the group setting, which must equal the name the root table uses for this class.
    atlas.put("/setting/act/VipUserCertAddSuccess", RouteMeta.build(RouteType.ACTIVITY, VipUserCertAddSuccessActivity.class, "/setting/act/vipusercertaddsuccess", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/act/VipUserCertDetail", RouteMeta.build(RouteType.ACTIVITY, VipUserCertDetailActivity.class, "/setting/act/vipusercertdetail", "setting", null, -1, Integer.MIN_VALUE));
    // The face-add activity comes from its own subpackage but is registered exactly like its
    // siblings; only its import differs.
    atlas.put("/setting/act/VipUserCertFaceAdd", RouteMeta.build(RouteType.ACTIVITY, VipUserCertFaceAddActivity.class, "/setting/act/vipusercertfaceadd", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/act/VipUserCertFaceAddSuccess", RouteMeta.build(RouteType.ACTIVITY, VipUserCertFaceAddSuccessActivity.class, "/setting/act/vipusercertfaceaddsuccess", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/act/VipUserCertIdInfoAdd", RouteMeta.build(RouteType.ACTIVITY, VipUserCertIdInfoAddActivity.class, "/setting/act/vipusercertidinfoadd", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/act/VipUserCertIdPhotoAdd", RouteMeta.build(RouteType.ACTIVITY, VipUserCertIdPhotoAddActivity.class, "/setting/act/vipusercertidphotoadd", "setting", null, -1, Integer.MIN_VALUE));
    atlas.put("/setting/act/VipUserCertSignAdd", RouteMeta.build(RouteType.ACTIVITY, VipUserCertSignAddActivity.class, "/setting/act/vipusercertsignadd", "setting", null, -1, Integer.MIN_VALUE));
  }
}
