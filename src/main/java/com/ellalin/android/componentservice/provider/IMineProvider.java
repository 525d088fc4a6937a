/*
 * Route path constants under /setting/act/ for the member card and the identity certification
 * screens. These cover the explanation page, ID photo upload, ID info entry, handwritten
 * signature, entry completion, and face capture with its success page. The interface itself
 * imposes no order between these screens.
 */
package com.ellalin.android.componentservice.provider;

public interface IMineProvider extends IBaseProvider {

    /**
     * 会员中心->账户设置->名片
     */
    String MINE_CARD = "/setting/act/MineCard";

    /**
     * 会员身份认证说明
     */
    String VIP_USER_CERT_DETAIL = "/setting/act/VipUserCertDetail";

    /**
     * 会员身份认证-证件照上传
     */
    String VIP_USER_CERT_ID_PHOTO_ADD = "/setting/act/VipUserCertIdPhotoAdd";

    /**
     * 会员身份认证-证件信息录入
     */
    String VIP_USER_CERT_ID_INFO_ADD = "/setting/act/VipUserCertIdInfoAdd";

    /**
     * 会员身份认证-手写签名
     */
    String VIP_USER_CERT_SIGN_ADD = "/setting/act/VipUserCertSignAdd";

    /**
     * 会员身份认证-证件信息录入完成
     */
    String VIP_USER_CERT_ADD_SUCCESS = "/setting/act/VipUserCertAddSuccess";

    /**
     * 实名认证-人脸识别录入
     */
    String VIP_USER_CERT_FACE_ADD = "/setting/act/VipUserCertFaceAdd";

    /**
     * 实名认证-人脸识别录入-成功
     */
    String VIP_USER_CERT_FACE_ADD_SUCCESS = "/setting/act/VipUserCertFaceAddSuccess";



}
