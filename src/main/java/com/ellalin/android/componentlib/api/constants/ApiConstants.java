/*
 * Holds the operation names the app's API layer refers to by constant instead of by literal,
 * grouped by business area into nested interfaces, plus a PARAMS group of request key names. No
 * code runs here: every field of an interface is implicitly public, static and final, so callers
 * read ApiConstants.Group.NAME with no instance, and because each initializer is a constant
 * expression the compiler copies the value into every class that uses it. Most values are
 * underscore-separated segments: a leading group, an operation, an optional V-number and a closing
 * verb such as Get, Add, Update or Delete. Several operations appear in more than one group or
 * under two names, and @Deprecated marks older variants that still compile beside their newer
 * forms.
 */
package com.ellalin.android.componentlib.api.constants;

/**
 * Api常量集合，包含一些Api的别名，如Setting_SetHelpFeedbackAddSubmit_Add<p>
 */
public class ApiConstants {
    /**
     * Registration and login operations. Nested interfaces are implicitly static, so this group is
     * reached through the outer class alone, as ApiConstants.Register, and the outer class never
     * needs to be instantiated to read it.
     */
    public interface Register {
        /**
         * Same string as Finance.ACCOUNT_CUSTACCOUNTCHECK_GET. Both are compile-time constants, so
         * they are interned and compare equal with both equals and ==, yet editing one leaves the
         * other unchanged.
         */
        String ACCOUNT_CHECK = "Account_CustAccountCheck_Get";

        //企业编码验证
        String REGISTER_NEW_ENT_CODE_CHECK_GET = "Register_NewEntCodeCheck_Get";

        //获取验证验证码接口
        String REGISTER_NEW_ENT_VER = "Register_NewEntVerificationGet_Add";

        //企业编码验证
        String REGISTER_JOIN_ENT_CODE_CHECK = "Register_JoinEntCodeCheck_Get";

        //获取验证验证码接口
        String REGISTER_JOIN_ENT_VER = "Register_JoinEntVerificationGet_Add";

        //加入新企业check
        String REGISTER_NEW_ENT_VER_CHECK = "Register_NewEntVerificationCheck_Get";

        //加入老企业check
        String REGISTER_JOIN_ENT_VER_CHECK = "Register_JoinEntVerificationCheck_Get";

        /**
         * Holds the same value as NEW_ENT_FOLDER_CHECK further down. Since both are constants,
         * putting the two in one switch on a String as separate case labels fails to compile as a
         * duplicate label.
         */
        String FOLDER_CHECK = "Register_NewEntFolderCheck_Get";

        //加入老企业
        String REGISTER_JOIN_ENT_INFO_SUBMIT = "Register_JoinEntInfoSubmit_Add";

        //加入老企业
        String REGISTER_JOINENTINFOSUBMITV2_ADD = "Register_JoinEntInfoSubmit_V2_Add";

        //加入新企业-Folder
        String NEW_ENT_FOLDER_CHECK = "Register_NewEntFolderCheck_Get";

        //Folder文件夹
        String REGISTER_NEWENTFOLDERSUBMIT_ADD = "Register_NewEntFolderSubmit_Add";

        /**
         * Kept in the registration group although its value begins with the Message prefix; which
         * group a field sits in does not follow from the first segment of its value.
         */
        String REGISTER_NOTIFY_ADMIN = "Message_NewUserApproveSubmit_Add";

        //登录
        @Deprecated
        String REGISTER_LOGINSUBMIT_ADD = "Register_LoginSubmit_Add";

        @Deprecated
        String REGISTER_NEWENTINFOSUBMITV2_ADD = "Register_NewEntInfoSubmit_V2_Add";
        /**
         * The field name carries no version, but its value is the V6 operation; when tracing which
         * variant a caller uses, read the value rather than the name.
         */
        String Register_NewEntInfoSubmit_Add = "Register_NewEntInfoSubmit_V6_Add";

        /**
         * Deprecated, and no other field in this group holds an ExitSubmit value;
         * Log.LOGS_EXIT_SUBMIT_ADD has a different string under the Logs prefix.
         */
        @Deprecated
        String REGISTER_EXITSUBMIT_ADD = "Register_ExitSubmit_Add";

        /**
         * Unprefixed login read; the RL-prefixed login reads that follow are separate strings, and
         * neither set is deprecated, so both stay available.
         */
        String REGISTER_LOGIN_GET = "Register_LoginGet_Get";

        /**
         * RL-prefixed login and join-edit reads. They differ from the unprefixed names above by
         * the RL part of the operation segment, which makes them distinct values.
         */
        String REGISTER_RLLOGINGET_GET = "Register_RLLoginGet_Get";
        String REGISTER_RLJOINENTEDITGET_GET = "Register_RLJoinEntEditGet_Get";

        /**
         * Name and value are identical here, including the V2 tag, so a search for either the
         * field or the string finds the same line.
         */
        String Register_RLLoginWxBindingPhoneSumbit_V2_Update = "Register_RLLoginWxBindingPhoneSumbit_V2_Update";

        /**
         * Third-party login read; its enterprise-select follow-ups are the deprecated unversioned
         * field and the V1 field a few lines down.
         */
        String REGISTER_RLTHIRDLOGINGET_GET = "Register_RLThirdLoginGet_Get";

        /**
         * Verification check for the binding flow whose submit is
         * Register_RLLoginWxBindingPhoneSumbit_V2_Update above; the check ends in Get and the
         * submit in Update.
         */
        String REGISTER_RLLOGINWXBINDINGVERIFICATIONCHECK_GET = "Register_RLLoginWxBindingVerificationCheck_Get";

        /**
         * Read-style check whose final verb is Get although the operation segment names an edit
         * check; the closing verb, not the stem, separates reads from writes in these values.
         */
        String REGISTER_RLADDNEWENTEDITCHECK_GET = "Register_RLAddNewEntEditCheck_Get";
        /**
         * The unversioned third-party enterprise select is deprecated while its V1 form on the
         * line after it is not; the two strings differ only by the V1 segment.
         */
        @Deprecated
        String REGISTER_RLTHIRDLOGINENTSELECTGET_GET = "Register_RLThirdLoginEntSelectGet_Get";
        String Register_RLThirdLoginEntSelectGet_V1_Get = "Register_RLThirdLoginEntSelectGet_V1_Get";
        /**
         * V2 enterprise select, deprecated; the V3 field below is the undeprecated form, and no
         * unversioned or V1 login select appears in this group.
         */
        @Deprecated
        String Register_RLLoginEntSelectGet_V2_Get = "Register_RLLoginEntSelectGet_V2_Get";

        /**
         * Undeprecated V3 select; any class that still names the V2 field above gets the older
         * string, because constants are inlined at compile time.
         */
        String Register_RLLoginEntSelectGet_V3_Get = "Register_RLLoginEntSelectGet_V3_Get";

        /**
         * Check and submit for the same recommend code: the check ends in Get, the submit in Add,
         * the pattern most check/submit pairs in this file follow.
         */
        String Register_RLRecommendCodeCheck_Get = "Register_RLRecommendCodeCheck_Get";
        String Register_RLRecommendCodeSubmit_Add = "Register_RLRecommendCodeSubmit_Add";

        /**
         * Value and name match exactly; nothing in this class ties it to a point in the login
         * flow, so the order of calls is left to its users.
         */
        String Register_AppConfigByLoginSuccessGet_Get = "Register_AppConfigByLoginSuccessGet_Get";
    }

    /**
     * Login-help and password-reset operations. PHONE_VERIFICATIONGET_ADD here equals the
     * same-named field in Employee and Finance; a class implementing two of these interfaces must
     * qualify that name, or an unqualified use is an ambiguity error at compile time.
     */
    public interface LoginIssue {
        String PHONE_VERIFICATIONGET_ADD = "Phone_VerificationGet_Add";

        /**
         * Email check for password reset; its later steps are the verification check and
         * new-password submit below, each a separate string with its own final verb.
         */
        String PWDFORGET_EMAILCHECK_GET = "PWDForget_EmailCheck_Get";

        String PWDFORGET_NEWPWDSUBMIT_ADD = "PWDForget_NewPWDSubmit_Add";

        String PWDFORGET_VERIFICATIONCHECK_GET = "PWDForget_VerificationCheck_Get";

        /**
         * Despite the Register prefix in its value, this field belongs to LoginIssue and is read
         * as ApiConstants.LoginIssue.REGISTER_SERVICEAGREEMENTURLGET_GET.
         */
        String REGISTER_SERVICEAGREEMENTURLGET_GET = "Register_ServiceAgreementURLGet_Get";

        //体验版登录验证码
        String REGISTER_TRIALLOGINVERIFICATIONGET_ADD = "Register_TrialLoginVerificationGet_Add";
        /**
         * Paired with the VerificationGet_Add value above; the two differ in the Get versus Check
         * segment and in their closing verb.
         */
        String REGISTER_TRIALLOGINVERIFICATIONCHECK_GET = "Register_TrialLoginVerificationCheck_Get";
    }

    /**
     * A single operation whose field name repeats its value verbatim, unlike the upper-case names
     * used in most groups.
     */
    public interface Message {
        //告警信息提交
        String Message_CustomMessageSubmit_Add = "Message_CustomMessageSubmit_Add";
    }

    /**
     * Contact operations. Fields are declared with String, java.lang.String or explicit public
     * static final; all three forms give the same implicitly public static final String constant.
     */
    public interface Contact {
        //通讯录-联系人
        String CONTACT_SINGLE_CONTACT_INFO_GET = "Contact_SingleContactInfoGet_Get";
        //标记为星标联系人
        String CONTACT_STAR_CONTACT_SUBMIT_UPDATE = "Contact_StarContactSubmit_Update";
        //删除联系人
        String CONTACT_CONTACTINFOSUBMIT_DELETE = "Contact_ContactInfoSubmit_Delete";
        //联系人分组
        String CONTACT_CONTACTGROUPLISTGET_GET = "Contact_ContactGroupListGet_Get";
        //联系人分组提交
        String CONTACT_CONTACTGROUPSUBMIT_UPDATE = "Contact_ContactGroupSubmit_Update";
        //标签内联系人分组
        String CONTACT_CONTACTTAGGET_GET = "Contact_ContactTagGet_Get";
        //联系目标
        String Contact_CONTACT_SEARCH_GET = "Contact_ContactInfoSearchGet_Get";
        //通讯录-添加企业
        String CONTACT_NEWCONTACTINFOSUBMIT_ADD = "Contact_NewContactInfoSubmit_Add";
        /**
         * V1 form of the add operation on the line before it; neither is deprecated, so the
         * variant a caller gets depends only on which field it names.
         */
        String CONTACT_NEWCONTACTINFOSUBMIT_V1_ADD = "Contact_NewContactInfoSubmit_V1_Add";
        //编辑备注
        String CONTACT_REMARKSUBMIT_UPDATE = "Contact_RemarkSubmit_Update";
        /**
         * Recommend read for contacts; it ends in Get and has no paired submit in this group.
         */
        String CONTACT_IMCONTACTADDRECOMMENDGET_GET = "Contact_IMContactAddRecommendGet_Get";

        /**
         * Written with java.lang.String instead of String; the type is identical, so this remains
         * a compile-time constant usable as a switch case label or annotation value.
         */
        java.lang.String CONTACT_OFFICIAL_LIST_GET = "Contact_IMContactOfficialListGet_Get";

        java.lang.String CONTACT_PARTNER_TYPE_GET = "Contact_PartnerTypeGet_Get";

        java.lang.String COTNACT_BN_USER_TAGS_LIST_GET = "Contact_BnUserTagsListGet_Get";

        /**
         * Relationship read between contacts; like the other reads here, it ends in Get and has no
         * V-number.
         */
        java.lang.String CONTACT_CONTACT_RELATIONSHIP_GET = "Contact_ContactRelationshipGet_Get";


        /**
         * Batch tag submit; the separate BnTag group below uses a different stem, so these are
         * distinct operations rather than versions of one.
         */
        String CONTACT_BATCHCONTACTTAGSUBMIT_ADD = "Contact_BatchContactTagSubmit_Add";

        /**
         * Shares the BatchContactInfo stem with the next field, but one ends in Get and the other
         * in Check, so they are two different strings.
         */
        String Contact_BATCH_CONTACT_GET = "Contact_BatchContactInfoGet_Get";

        String CONTACT_BATCH_CONTACT_INFO_CHECK = "Contact_BatchContactInfoCheck_Get";

        /**
         * V1 and unversioned forms of the same check submit sit side by side and neither is
         * deprecated.
         */
        String CONTACT_CONTACT_INFO_CHECK_SUBMIT_V1_ADD = "Contact_ContactInfoCheckSubmit_V1_Add";

        String CONTACT_CONTACT_INFO_CHECK_SUBMIT_ADD = "Contact_ContactInfoCheckSubmit_Add";

        /**
         * List read for the BnTag stem; the three submits that follow share its stem and differ
         * only in their verb segment.
         */
        String CONTACT_BN_TAG_CONTACT_GET = "Contact_BnTagContactListGet_Get";
        /**
         * Add, Delete and Update submits on one stem differ only in the closing verb, which is how
         * this file separates write operations on the same resource.
         */
        String CONTACT_BN_TAG_CONTACT_SUBMIT_ADD = "Contact_BnTagContactListSubmit_Add";

        String CONTACT_BN_TAG_CONTACT_SUBMIT_DELETE = "Contact_BnTagContactListSubmit_Delete";

        String CONTACT_BN_TAG_CONTACT_SUBMIT_UPDATE = "Contact_BnTagContactListSubmit_Update";

        /**
         * Batch phone-contact submit; it ends in Add, matching the other create-style submits.
         */
        String CONTACT_BATCH_PHONE_CONTACT_SUBMIT = "Contact_BatchPhoneContactSubmit_Add";

        /**
         * Read-style counterpart of the ContactInfoCheckSubmit values above; it ends in Get rather
         * than Add.
         */
        String CONTACT_CONTACT_INFO_CHECK_GET = "Contact_ContactInfoCheckGet_Get";


        /**
         * The explicit public static final has the same effect as the bare declarations above,
         * because interface fields carry those modifiers whether written or not.
         */
        public static final String CONTACT_NEW_CONTACT_SEARCH_GET = "Contact_NewContactInfoSearchGet_Get";

        /**
         * Paged group read; the ByPage segment makes it a different string from any unpaged form,
         * not a flag on the same one.
         */
        public static final String CONTACT_CONTACT_GROUP_BY_PAGE_GET = "Contact_ContactGroupByPage_Get";

        /**
         * Unpaged all-contacts read; its paged twin is on the next field, and the two values
         * differ only by ByPage.
         */
        public static final String CONTACT_ALL_CONTACT_INFO_GET = "Contact_AllContactInfoGet_Get";

        public static final String CONTACT_ALL_CONTACT_INFO_BY_PAGE_GET = "Contact_AllContactInfoByPage_Get";

    }

    /**
     * Department operations. The V1 edit submits are current here, and the unversioned Add, Update
     * and Delete at the end of the group are the deprecated forms.
     */
    public interface Depart {

        /**
         * First-level read; the next-level read below takes over from it, but nothing here ties
         * the two reads to an order of calls.
         */
        String DEPART_FIRSTLEVELGET_GET = "Depart_FirstLevelGet_Get";

        String DEPART_NEXTDEPGET_GET = "Depart_NextDepGet_Get";

        String DEPART_USERBYDEPIDGET_GET = "Depart_UserByDepIDGet_Get";

        /**
         * The field name repeats its value exactly, unlike the upper-case names of the three reads
         * above it.
         */
        String Depart_JobUserByDepIDGet_Get = "Depart_JobUserByDepIDGet_Get";

        /**
         * Bm department list; the detail, employee-list and V1 edit values that follow share the
         * BmDepart stem.
         */
        String Depart_BmDepartListGet_Get = "Depart_BmDepartListGet_Get";
        /**
         * V1 create, update and delete share one stem and differ only in the closing verb; their
         * unversioned forms below are deprecated.
         */
        String Depart_BmDepartEditSubmit_V1_Add = "Depart_BmDepartEditSubmit_V1_Add";
        String Depart_BmDepartEditSubmit_V1_Update = "Depart_BmDepartEditSubmit_V1_Update";
        String Depart_BmDepartEditSubmit_V1_Delete = "Depart_BmDepartEditSubmit_V1_Delete";
        String Depart_BmDepartDetailGet_Get = "Depart_BmDepartDetailGet_Get";
        String Depart_BmDepartEmployeeListGet_Get = "Depart_BmDepartEmployeeListGet_Get";

        /**
         * Batch user submits on departments: Update here and Add on the field after it share the
         * same stem.
         */
        String Depart_BatchDepUserSubmit_Update = "Depart_BatchDepUserSubmit_Update";

        String Depart_BatchDepUserSubmit_Add = "Depart_BatchDepUserSubmit_Add";

        /**
         * Deprecated unversioned edit kept beside the V1 form above. Removing it breaks
         * compilation of any class that still names it, while keeping it costs nothing at run
         * time, since its value is inlined into its users.
         */
        @Deprecated
        String Depart_BmDepartEditSubmit_Update = "Depart_BmDepartEditSubmit_Update";
        @Deprecated
        String Depart_BmDepartEditSubmit_Add = "Depart_BmDepartEditSubmit_Add";

        /**
         * Deprecated like the two before it; declaring it with java.lang.String changes nothing
         * about the constant.
         */
        @Deprecated
        java.lang.String Depart_BmDepartEditSubmit_Delete = "Depart_BmDepartEditSubmit_Delete";
    }

    /**
     * Employee and user operations, including three Common_ and Mine_ values at the end; grouping
     * here does not follow the prefix of each value.
     */
    public interface Employee {

        String USER_NEWUSERINFOCHECKGET_GET = "User_NewUserInfoCheckGet_Get";

        /**
         * Unpaged read; the paged form on the next field ends in ByPage_Get and is a separate
         * string.
         */
        String USER_ALLUSERINFOGET_GET = "User_AllUserInfoGet_Get";

        String USER_ALLUSERINFOBYPAGE_GET = "User_AllUserInfoByPage_Get";

        //我和下属
        String USER_MEANDSUBORDINATEGET_GET = "User_MeAndSubordinateGet_Get";
        //获取单个员工信息
        String USER_SINGLEUSERINFOGET_GET = "User_SingleUserInfoGet_V1_Get";
        /**
         * Deprecated V1 update; the undeprecated V2 is on the next line. Both end in UpDate with a
         * capital D, and Java string comparison is case-sensitive, so a value spelled Update would
         * not match them.
         */
        @Deprecated
        String USER_SINGLEUSERINFOSUBMIT_UPDATE = "User_SingleUserInfoSubmit_V1_UpDate";
        String User_SingleUserInfoSubmit_V2_UpDate = "User_SingleUserInfoSubmit_V2_UpDate";
        /**
         * Deprecated, with no V-numbered sibling in this group; COMMON_USERCARDGET_GET at the end
         * of Employee holds a Common_ V2 card read with a different stem.
         */
        @Deprecated
        String USER_USERCARDINFOGET_GET = "User_UserCardInfoGet_Get";
        //员工认证信息获取
        String USER_OWNUSERCERTINFOGET_GET = "User_OwnUserCertInfoGet_Get";
        //员工认证信息提交
        String USER_OWNUSERCERTINFOSUBMIT_ADD = "User_OwnUserCertInfoSubmit_Add";
        /**
         * Deprecated own-info update ending in UpDate; no V-numbered replacement with that stem
         * appears in this group.
         */
        @Deprecated
        String USER_OWNUSERINFOSUBMIT_UPDATE = "User_OwnUserInfoSubmit_UpDate";
        // 员工基本信息提交
        @Deprecated
        String User_UserBaseAndShopSubmit_Update = "User_UserBaseAndShopSubmit_Update";
        /**
         * V1 form of the deprecated unversioned shop submit just above; only this one is
         * undeprecated.
         */
        String User_UserBaseAndShopSubmit_V1_Update = "User_UserBaseAndShopSubmit_V1_Update";
        //用户日志客户列表
        String USER_CUSTLISTBYPAGE_GET = "User_CustListByPage_Get";

        //用户日志供应商列表
        String USER_SUPPLISTBYPAGE_GET = "User_SuppListByPage_Get";
        //手机号修改

        String USER_OWNUSERPWDCHECK_GET = "User_OwnUserPWDCheck_Get";

        /**
         * Phone-number update, declared right after the password check; they are separate strings
         * and nothing here makes a caller run the check first.
         */
        String USER_OWNUSERPHONESUBMIT_UPDATE = "User_OwnUserPhoneSubmit_UpDate";

        //客户 -供应商 -- 检索
        String USER_PNCUSTSEEKBYPAGE_GET = "User_PnCustSeekByPage_Get";
        /**
         * Paired with the customer search above; the two values differ only by Supp versus Cust in
         * the operation segment.
         */
        String USER_PNSUPPSEEKBYPAGE_GET = "User_PnSuppSeekByPage_Get";

        String USER_TRANSFERFOLLOWUSERSUBMIT_UPDATE = "User_TransferFollowUserSubmit_Update";
        /**
         * Same value as LoginIssue.PHONE_VERIFICATIONGET_ADD and
         * Finance.PHONE_VERIFICATIONGET_ADD; editing one copy leaves the other two unchanged.
         */
        String PHONE_VERIFICATIONGET_ADD = "Phone_VerificationGet_Add";
        /**
         * Paged history read; it ends in ByPage_Get like the other paged reads in this group.
         */
        String USER_USERCHECKHISTORYLISTBYPAGE_GET = "User_UserCheckHistoryListByPage_Get";
        //员工信息验证
        @Deprecated
        String USER_USERINFOCHECKSUBMIT_ADD = "User_UserInfoCheckSubmit_V1_Add";

        /**
         * Undeprecated V2 check submit; the deprecated field above holds the V1 value despite its
         * unversioned name.
         */
        String User_UserInfoCheckSubmit_V2_Add = "User_UserInfoCheckSubmit_V2_Add";

        //获取当前企业所有员工信息
        String User_AllJobUserInfoGet_Get = "User_AllJobUserInfoGet_Get";


        /**
         * Deprecated unversioned admin update; the V1 field below is the undeprecated form with
         * the same stem.
         */
        @Deprecated
        String User_UserAdminSubmit_Update = "User_UserAdminSubmit_Update";

        String User_UserAdminSubmit_V1_Update = "User_UserAdminSubmit_V1_Update";

        /**
         * These three values begin with Common_ and Mine_ rather than User_, and each carries its
         * own V-number, so the field name alone does not show the variant.
         */
        java.lang.String COMMON_USERCARDGET_GET = "Common_UserCardGet_V2_Get";
        java.lang.String MINE_MINEHOMEGET_GET = "Mine_MineHomeGet_V1_Get";
        java.lang.String MINE_USERINFOEDITSUBMIT_UPDATE = "Mine_UserInfoEditSubmit_V1_Update";


    }

    /**
     * Base operations, mixing Base_, BasDtbPurSheet_, BasDtbSalSheet_, InvSheet_, PurOrderSheet_
     * and SalCart_ prefixes; many values spell their submit segment as Sumbit, and that spelling
     * must be matched exactly.
     */
    public interface Base {

        /**
         * Add submit whose stock-in update follows on the next field; the two share the
         * BasDtbInPur stem but have different operation segments.
         */
        String BASE_BASDTBINPURSUMBIT_ADD = "Base_BasDtbInPurSumbit_Add";

        String BASE_BASDTBINPURSTOCKINSUBMIT_UPDATE = "Base_BasDtbInPurStockInSubmit_Update";

        /**
         * Detail read for the same stem as the two submits above.
         */
        String BASE_BASDTBINPURDETAILGET_GET = "Base_BasDtbInPurDetailGet_Get";

        String BASE_BASDTBINPURLISTBYPAGE_GET = "BASE_BASDTBINPURLISTBYPAGE_GET";

        /**
         * Stock-out add; its stock-in counterparts appear later in this group as
         * DtbSheetStockInSubmit_Add and its paged list.
         */
        String BASE_DTBSHEETSTOCKOUTSUBMIT_ADD = "Base_DtbSheetStockOutSubmit_Add";

        String BASE_PURDTBSHEETDETAILGET_GET = "Base_PurDtbSheetDetailGet_Get";

        /**
         * Add and Update forms of the same Sumbit operation; only the final verb differs.
         */
        String BASE_PURDTBSHEETSUMBIT_ADD = "Base_PurDtbSheetSumbit_Add";

        String BASE_PURDTBSHEETSUMBIT_UPDATE = "Base_PurDtbSheetSumbit_Update";

        /**
         * The field name has no version while its value carries V1.
         */
        java.lang.String BASE_SINGLEBASEINFOGET_GET = "Base_SingleBaseInfoGet_V1_Get";

        /**
         * Deprecated unversioned update; Base_BaseInfoSumbit_V1_Update near the end of this group
         * holds the V1 form.
         */
        @Deprecated
        java.lang.String BASE_BASEINFOSUMBIT_UPDATE = "Base_BaseInfoSumbit_Update";

        /**
         * Deprecated unversioned add; Base_BaseInfoSumbit_V1_Add near the end of this group holds
         * the V1 form.
         */
        @Deprecated
        java.lang.String BASE_BASEINFOSUMBIT_ADD = "Base_BaseInfoSumbit_Add";

        /**
         * Paged read with V1 in its value; the Enable variant on the next field is unversioned, so
         * the two do not share a version.
         */
        java.lang.String BASE_ALLBASEINFOBYPAGE_GET = "Base_AllBaseInfoByPage_V1_Get";

        java.lang.String BASE_ALLENABLEBASEINFOBYPAGE_GET = "Base_AllEnableBaseInfoByPage_Get";

        java.lang.String BASE_SALDTBSHEETDETAILGET_GET = "Base_SalDtbSheetDetailGet_Get";

        java.lang.String BASE_SALORDERDTBDETAILGET_GET = "Base_SalOrderDtbDetailGet_Get";

        /**
         * Deprecated batch delete; Base_BatchBaseSumbit_V1_Delete at the end of this group holds
         * the V1 form.
         */
        @Deprecated
        java.lang.String BASE_BATCHBASESUMBIT_DELETE = "Base_BatchBaseSumbit_Delete";

        /**
         * The field name reads SHOPBASEINFOSUBMIT but the value is Base_ShopBaseSubmit_Add; go by
         * the value when matching it.
         */
        java.lang.String BASE_SHOPBASEINFOSUBMIT_ADD = "Base_ShopBaseSubmit_Add";

        java.lang.String BASE_DTBSHEETLISTBYPAGE_GET = "Base_DtbSheetListByPage_Get";

        /**
         * The value carries V2 although the field name has no version.
         */
        java.lang.String BASE_ORDERSHEETSTOCKOUTLISTBYPAGE_GET = "Base_OrderSheetStockOutListByPage_V2_Get";

        java.lang.String BASE_ALLBASEINFOGET_GET = "Base_AllBaseInfoGet_Get";

        java.lang.String BASE_DTBSHEETSTOCKINSUBMIT_ADD = "Base_DtbSheetStockInSubmit_Add";
        /**
         * Paged list of stock-in sheets, paired with the stock-in add on the line before it.
         */
        java.lang.String BASE_DTBSHEETSTOCKINLISTBYPAGE_GET = "Base_DtbSheetStockInListByPage_Get";

        /**
         * The value carries V1; the sync update on the next field is unversioned.
         */
        String BASE_SALDTBSHEETGET_GET = "Base_SalDtbSheetGet_V1_Get";

        String BASE_SALDTBSHEETSYNCSUBMIT_UPDATE = "Base_SalDtbSheetSyncSubmit_Update";

        /**
         * Deprecated V5 add. Base_SalDtbSheetSumbit_V6_Add further down is deprecated too; the
         * undeprecated sales add in this group is BasDtbSalSheet_DtbSalSheetSubmit_Add, which has
         * a different stem.
         */
        @Deprecated
        String BASE_SALDTBSHEETSUMBIT_ADD = "Base_SalDtbSheetSumbit_V5_Add";


        /**
         * From here on, field names repeat their value, sometimes without its V-number, so
         * BasDtbPurSheet_BasDtbPurSheetGet_Get, for example, holds the V1 string.
         */
        String BasDtbPurSheet_BasDtbPurSheetSumbit_V4_Add = "BasDtbPurSheet_BasDtbPurSheetSumbit_V4_Add";

        String BasDtbPurSheet_PurDtbSheetSyncSubmit_Update = "BasDtbPurSheet_PurDtbSheetSyncSubmit_Update";

        String BasDtbPurSheet_DtbPurSheetDataGet_Get = "BasDtbPurSheet_DtbPurSheetDataGet_Get";

        String BasDtbPurSheet_FillSheetSubmit_Add = "BasDtbPurSheet_FillSheetSubmit_Add";

        String BasDtbPurSheet_BasDtbPurFillSheetDetailGet_Get = "BasDtbPurSheet_BasDtbPurFillSheetDetailGet_Get";

        String BasDtbPurSheet_BasDtbPurSheetDetailGet_Get = "BasDtbPurSheet_BasDtbPurSheetDetailGet_Get";

        /**
         * The value carries V1 while the name has none; the other BasDtbPurSheet reads around it
         * are unversioned.
         */
        String BasDtbPurSheet_BasDtbPurSheetGet_Get = "BasDtbPurSheet_BasDtbPurSheetGet_V1_Get";

        String BasDtbPurSheet_FillOrderSheetGet_Get = "BasDtbPurSheet_FillOrderSheetGet_Get";

        /**
         * Start of the BasDtbSalSheet values; this supplier list has a different prefix from
         * User_SuppListByPage_Get in Employee, so the two are distinct strings.
         */
        String BasDtbSalSheet_SuppListByPage_Get = "BasDtbSalSheet_SuppListByPage_Get";

        String BasDtbSalSheet_SalDtbSheetEvidenceSubmit_Update = "BasDtbSalSheet_SalDtbSheetEvidenceSubmit_Update";

        /**
         * The name has no version; the value is the V1 add.
         */
        String BasDtbSalSheet_DtbSalSheetSubmit_Add = "BasDtbSalSheet_DtbSalSheetSubmit_V1_Add";

        String BasDtbSalSheet_CustListByPage_Get = "BasDtbSalSheet_CustListByPage_Get";

        String BasDtbSalSheet_DtbSalSheetListByPage_Get = "BasDtbSalSheet_DtbSalSheetListByPage_Get";

        String BasDtbSalSheet_DtbSalSheetDataGet_Get = "BasDtbSalSheet_DtbSalSheetDataGet_Get";

        String BasDtbSalSheet_FillSheetSubmit_Add = "BasDtbSalSheet_FillSheetSubmit_Add";

        /**
         * Detail read and the confirmation update on the next field share the ReceiptConfirmation
         * stem.
         */
        String BasDtbSalSheet_ReceiptConfirmationDetailGet_Get = "BasDtbSalSheet_ReceiptConfirmationDetailGet_Get";

        String BasDtbSalSheet_ReceiptConfirmationSubmit_Update = "BasDtbSalSheet_ReceiptConfirmationSubmit_Update";

        //入库记录
        java.lang.String Base_ReceivingRecordGet_Get = "Base_ReceivingRecordGet_Get";

        //出库记录
        java.lang.String Base_DeliveryRecordGet_Get = "Base_DeliveryRecordGet_Get";

        //获取销售单详情
        java.lang.String Base_SalDtbSheetEnableUpdateGet_Get = "Base_SalDtbSheetEnableUpdateGet_Get";

        /**
         * The name ends in Sumbit_Update with no version, while the value holds the V1 update.
         */
        java.lang.String Base_SalDtbSheetSumbit_Update = "Base_SalDtbSheetSumbit_V1_Update";

        /**
         * Deprecated V6 add; with the V5 above also deprecated, this group has no undeprecated
         * Base_SalDtbSheetSumbit add.
         */
        @Deprecated
        java.lang.String Base_SalDtbSheetSumbit_V6_Add = "Base_SalDtbSheetSumbit_V6_Add";

        /**
         * Fill-sheet detail under the Base_ prefix; BasDtbPurSheet_BasDtbPurFillSheetDetailGet_Get
         * above has a different prefix and stem.
         */
        java.lang.String Base_SalDtbFillSheetDetailGet_Get = "Base_SalDtbFillSheetDetailGet_Get";

        //商品统计
        java.lang.String Base_BaseStockGoodsStatisticsReport_Get = "Base_BaseStockGoodsStatisticsReport_Get";

        /**
         * Base_FillOrderSheetGet_Get and BasDtbPurSheet_FillOrderSheetGet_Get differ only by
         * prefix, so they are two separate operations.
         */
        java.lang.String Base_FillOrderSheetGet_Get = "Base_FillOrderSheetGet_Get";

        //采购订单详情--采购入库记录
        String Base_DtbSheetListByPage_V2_Get = "Base_DtbSheetListByPage_V2_Get";

        /**
         * Send update beside the confirmation update above; both use the BasDtbSalSheet prefix and
         * the Update verb.
         */
        String BasDtbSalSheet_ReceiptSendSubmit_Update = "BasDtbSalSheet_ReceiptSendSubmit_Update";

        /**
         * Base_ order detail; OrderManage.PURORDERDETAIL_PURORDERDTBDETAILGET_GET has the
         * PurOrderDetail prefix, so the two strings differ.
         */
        String Base_PurOrderDtbDetailGet_Get = "Base_PurOrderDtbDetailGet_Get";

        String Base_AllStockBaseInfoGet_Get = "Base_AllStockBaseInfoGet_Get";

        /**
         * InvSheet sync update. Its paged list and detail reads sit in MovBase, not here, so
         * related InvSheet values are split across two groups.
         */
        String InvSheet_BaseStockInvSheetSyncSubmit_Update = "InvSheet_BaseStockInvSheetSyncSubmit_Update";

        /**
         * Deprecated: the field name has no version but the value is V1; the V2 add two fields
         * down is the undeprecated form.
         */
        @Deprecated
        String InvSheet_BaseStockInvSheetSubmit_Add = "InvSheet_BaseStockInvSheetSubmit_V1_Add";

        String InvSheet_BaseStockInvSheetSubmit_V2_Add = "InvSheet_BaseStockInvSheetSubmit_V2_Add";

        /**
         * Paged record read; the value has no version.
         */
        String Base_DtbRecordListByPage_Get = "Base_DtbRecordListByPage_Get";

        /**
         * Despite sitting in Base, these two values carry the PurOrderSheet and SalCart prefixes.
         */
        String PurOrderSheet_PurOrderFillSheetDetailGet_Get = "PurOrderSheet_PurOrderFillSheetDetailGet_Get";

        String SalCart_SalOrderFillSheetDetailGet_Get = "SalCart_SalOrderFillSheetDetailGet_Get";

        /**
         * Sales-sheet lookup by stock SKU; it has no V-number.
         */
        String Base_SalDtbSheetByBaseStockSkuGet_Get = "Base_SalDtbSheetByBaseStockSkuGet_Get";

        /**
         * V1 update and add that replace the two deprecated unversioned Sumbit fields earlier in
         * this group.
         */
        String Base_BaseInfoSumbit_V1_Update = "Base_BaseInfoSumbit_V1_Update";

        String Base_BaseInfoSumbit_V1_Add = "Base_BaseInfoSumbit_V1_Add";

        /**
         * V1 batch delete beside the deprecated unversioned form earlier in this group.
         */
        String Base_BatchBaseSumbit_V1_Delete = "Base_BatchBaseSumbit_V1_Delete";

    }


    /**
     * Goods, brand and goods-price operations. Several price reads share a value with Common, so
     * that group must be checked too when changing one.
     */
    public interface Goods {

        //商品详情商家
        String Goods_GoodsShopGet_Get = "Goods_GoodsShopGet_Get";
        //商品详情商家
        String Goods_GoodsShopGoodsByClassByPage_Get = "Goods_GoodsShopGoodsByClassByPage_Get";
        //商品详情商家
        String GOODS_GOODS_SHOP_GOODS_CLASS_GET = "Goods_GoodsShopGoodsClassGet_Get";
        //商品详情商家
        String GOODS_GOODS_SHOP_BY_PAGE_GET = "Goods_GoodsShopByPage_Get";
        //商品详情商家
        String GOODS_GOODS_SHOP_HOME_GOODS_BY_PAGE_GET = "Goods_GoodsShopHomeGoodsByPage_Get";
        //商品详情商家
        String GOODS_GOODS_SHOP_SEEK_BY_PAGE_GET = "Goods_GoodsShopSeekByPage_Get";

        /**
         * Newest-goods read for the shop home; unlike the paged shop reads above, its value ends
         * in Get rather than ByPage_Get.
         */
        String GOODS_GOODSSHOPHOMENEWESTGOODSGET_GET = "Goods_GoodsShopHomeNewestGoodsGet_Get";

        /**
         * Unversioned and V1 stock reads are both declared and neither is deprecated.
         */
        java.lang.String Goods_GoodsBaseStockGet_Get = "Goods_GoodsBaseStockGet_Get";

        String Goods_GoodsBaseStockGet_V1_Get = "Goods_GoodsBaseStockGet_V1_Get";

        /**
         * Brand detail and paged list; the three brand submits that follow differ only by Add,
         * Delete or Update.
         */
        String Goods_GoodsBrandDetailGet_Get = "Goods_GoodsBrandDetailGet_Get";

        String Goods_GoodsBrandListByPage_Get = "Goods_GoodsBrandListByPage_Get";

        String Goods_GoodsBrandSubmit_Add = "Goods_GoodsBrandSubmit_Add";

        String Goods_GoodsBrandSubmit_Delete = "Goods_GoodsBrandSubmit_Delete";

        String Goods_GoodsBrandSubmit_Update = "Goods_GoodsBrandSubmit_Update";

        /**
         * Automatic code read; the value has no version and no paired submit.
         */
        String Goods_GoodsCodeAutoGet_Get = "Goods_GoodsCodeAutoGet_Get";

        //销售订单转发采购订单  Set
        java.lang.String Common_GoodsLastPurPriceGet_Get = "Common_GoodsLastPurPriceGet_Get";
        /**
         * Here the unversioned price read above is live and its V1 form is the deprecated one, so
         * a higher V-number does not by itself mark the current variant.
         */
        @Deprecated
        String Common_GoodsLastPurPriceGet_V1_Get = "Common_GoodsLastPurPriceGet_V1_Get";

        /**
         * Same value as Common.Common_GoodsBalPriceGet_Get; the two fields are interchangeable
         * wherever equals or == is used.
         */
        String Common_GoodsBalPriceGet_Get = "Common_GoodsBalPriceGet_Get";

        /**
         * Unversioned sale-price read; Common.Common_GoodsLastSalePriceGet_V1_Get holds its V1
         * form, in a different group.
         */
        String Common_GoodsLastSalePriceGet_Get = "Common_GoodsLastSalePriceGet_Get";

    }

    /**
     * Goods-management operations, mostly under the Cust_, Goods_, ClassAttribute_ and ShopDetail_
     * prefixes, with one field defined by reference to the Shop group.
     */
    public interface Commodity {
        //商品 初始化商品
        java.lang.String GOODS_GOODSINFOGET_GET = "Cust_GmGoodsInfoGet_V1_Get";
        //商品一级、二级分类
        java.lang.String GOODS_GOODSCLASSMENUGET_GET = "Goods_GoodsClassMenuGet_Get";
        /**
         * Batch delete with no version; no add or update with this stem appears here.
         */
        java.lang.String GOODS_BATCHGOODSINFOSUBMIT_DELETE = "Goods_BatchGoodsInfoSubmit_Delete";
        //商品名称、型号名称查询
        java.lang.String GOODS_GOODSINFOSEARCHBYPAGE_GET = "Goods_GoodsInfoSearchByPage_Get";
        /**
         * Paged search of enterprise goods; it sits beside the name search above but has a
         * different stem.
         */
        java.lang.String GOODS_ENTGOODSSEEKBYPAGE_GET = "Goods_EntGoodsSeekByPage_Get";
        /**
         * Defined by reference to Shop.SHOP_SHOPINFOBYPAGE_GET, which is declared later in the
         * file; a qualified constant is itself a constant expression, so this field is inlined as
         * the same string.
         */
        java.lang.String COMMODITY_SHOP_INFO_GET = ApiConstants.Shop.SHOP_SHOPINFOBYPAGE_GET;

        /**
         * Reads for MOQs, sales-state menu and by-class pages; only the by-class value carries a
         * V1 tag.
         */
        java.lang.String GOODS_GOODSMOQSGET_GET = "Goods_GoodsMOQsGet_Get";
        java.lang.String GOODS_GOODSALLSALESSTATEMENUGET_GET = "Goods_GoodsAllSalesStateMenuGet_Get";
        java.lang.String GOODS_GOODSBYCLASSBYPAGE_GET = "Goods_GoodsByClassByPage_V1_Get";

        /**
         * Deprecated; its value matches the name of Cust_BatchEntAttributeOptionSubmit_Add further
         * down, but that field holds the V2 string.
         */
        @Deprecated
        public static final String CUST_BATCHENTATTRIBUTEOPTIONSUBMIT_ADD = "Cust_BatchEntAttributeOptionSubmit_Add";

        /**
         * Preview detail read carrying V1; the ShopDetail read after it is also V1 but has a
         * different prefix.
         */
        java.lang.String GOODS_PREVIEW_DETAILS_GET = "Goods_PreviewGoodsDetailGet_V1_Get";

        //商品详情店铺获取
        java.lang.String SHOP_GOODS_PREVIEW_DETAILS_GET = "ShopDetail_GoodsDetailGet_V1_Get";

        //三级分类
        java.lang.String GoodsClass_GoodsCategoryGet_Get = "GoodsClass_GoodsCategoryGet_Get";

        /**
         * Holds the same string as CLASSATTRIBUTE_GOODSCATEGORYSTYLESGET_GET two lines down; the
         * GoodsCategoryStylesGet value is in the _CHOICE field.
         */
        String COMMODITY_ClASSATTRIBUTE_GET = "ClassAttribute_ClassAttributeGet_Get";
        /**
         * ClassAttribute category read; GoodsClass_GoodsCategoryGet_Get above and
         * Goods_GoodsCategoryGet_Get below differ only by prefix.
         */
        String CLASSATTRIBUTE_GOODSCATEGORYGET_GET = "ClassAttribute_GoodsCategoryGet_Get";
        String CLASSATTRIBUTE_GOODSCATEGORYSTYLESGET_GET = "ClassAttribute_ClassAttributeGet_Get";
        String CLASSATTRIBUTE_GOODSCATEGORYSTYLESGET_GET_CHOICE = "ClassAttribute_GoodsCategoryStylesGet_Get";

        /**
         * Sorting menu read; ShopDetail_ShopGoodsSortingMenuGet_Get and
         * Shop_GoodsSortingMenuGet_Get in Shop are distinct strings.
         */
        java.lang.String GOODS_GOODSSORTINGMENUGET_GET = "Goods_GoodsSortingMenuGet_Get";

        /**
         * Deprecated unversioned attribute add; Cust_GmEntAttributeSubmit_V1_Add further down
         * holds the V1 form.
         */
        @Deprecated
        java.lang.String CUST_GMENTATTRIBUTESUBMIT_ADD = "Cust_GmEntAttributeSubmit_Add";

        /**
         * Deprecated unversioned attribute update; Cust_GmEntAttributeSubmit_V1_Update holds the
         * V1 form.
         */
        @Deprecated
        java.lang.String CUST_GMENTATTRIBUTESUBMIT_UPDATE = "Cust_GmEntAttributeSubmit_Update";

        /**
         * Unversioned attribute delete, not deprecated and with no V1 sibling, unlike the add and
         * update above it.
         */
        java.lang.String CUST_GMENTATTRIBUTESUBMIT_DELETE = "Cust_GmEntAttributeSubmit_Delete";

        /**
         * Deprecated unversioned options add; Cust_GmEntAttributeOptionsSubmit_V1_Add holds the V1
         * form.
         */
        @Deprecated
        java.lang.String CUST_GMENTATTRIBUTEOPTIONSSUBMIT_ADD = "Cust_GmEntAttributeOptionsSubmit_Add";

        /**
         * Deprecated unversioned options update; Cust_GmEntAttributeOptionsSubmit_V1_Update holds
         * the V1 form.
         */
        @Deprecated
        java.lang.String CUST_GMENTATTRIBUTEOPTIONSSUBMIT_UPDATE = "Cust_GmEntAttributeOptionsSubmit_Update";

        /**
         * Options delete stays unversioned and undeprecated, as the attribute delete does.
         */
        java.lang.String CUST_GMENTATTRIBUTEOPTIONSSUBMIT_DELETE = "Cust_GmEntAttributeOptionsSubmit_Delete";

        /**
         * Paged SKU list and the SKU edit read on the next field share the GmEntSku stem.
         */
        java.lang.String CUST_GMENTSKULISTBYPAGE_GET = "Cust_GmEntSkuListByPage_Get";

        java.lang.String CUST_GMENTSKUEDITGET_GET = "Cust_GmEntSkuEditGet_Get";

        /**
         * V1 option submits that replace the deprecated unversioned option fields above.
         */
        String Cust_GmEntAttributeOptionsSubmit_V1_Add = "Cust_GmEntAttributeOptionsSubmit_V1_Add";
        String Cust_GmEntAttributeOptionsSubmit_V1_Update = "Cust_GmEntAttributeOptionsSubmit_V1_Update";
        /**
         * The field name has no version but holds the V2 batch add; the deprecated field of the
         * same name in upper case holds the unversioned string.
         */
        String Cust_BatchEntAttributeOptionSubmit_Add = "Cust_BatchEntAttributeOptionSubmit_V2_Add";
        /**
         * V1 attribute submits that replace the deprecated unversioned attribute fields above.
         */
        String Cust_GmEntAttributeSubmit_V1_Add = "Cust_GmEntAttributeSubmit_V1_Add";
        String Cust_GmEntAttributeSubmit_V1_Update = "Cust_GmEntAttributeSubmit_V1_Update";
        String Cust_CustSysEntClearDataRequestListByPage_Get = "Cust_CustSysEntClearDataRequestListByPage_Get";

        /**
         * Stock detail and item detail reads share no stem and neither carries a version.
         */
        String Goods_GoodsBaseStockDetailGet_Get = "Goods_GoodsBaseStockDetailGet_Get";
        String Goods_BaseStockGoodsItemsDetailGet_Get = "Goods_BaseStockGoodsItemsDetailGet_Get";
        String Goods_GoodsCategoryGet_Get = "Goods_GoodsCategoryGet_Get";

        //商品二维码
        String QRCode_GoodsQRCodeGet_Get = "QRCode_GoodsQRCodeGet_Get";

        //进商品详情记录进入记录
        String SHOP_DETAIL_GOODS_VISITOR_SUBMIT = "ShopDetail_GoodsVisitorSumbit_Add";

        /**
         * Shop_ and ShopDetail_ category reads; with the GoodsClass_, ClassAttribute_ and Goods_
         * forms above, these are distinct strings that differ only by prefix.
         */
        String Shop_GoodsCategoryGet_Get = "Shop_GoodsCategoryGet_Get";

        String ShopDetail_GoodsCategoryGet_Get = "ShopDetail_GoodsCategoryGet_Get";

        /**
         * Default-info read used alongside the add and update submits below; the value has no
         * version.
         */
        String Cust_GmGoodsEditDefaultInfoGet_Get = "Cust_GmGoodsEditDefaultInfoGet_Get";

        /**
         * The add carries V5 while the update on the next field carries V6; the two versions are
         * independent of each other.
         */
        String GOODS_GOODSINFOSUBMIT_ADD = "Cust_GmGoodsEditSubmit_V5_Add";

        String GOODS_GOODSINFOSUBMIT_UPDATE = "Cust_GmGoodsEditSubmit_V6_Update";

        /**
         * Save check read, ending in Get; nothing in this class makes a caller run it before the
         * submits above.
         */
        String Cust_SaveGoodsCheck_Get = "Cust_SaveGoodsCheck_Get";

        /**
         * Price-range read; it has no version or paired submit.
         */
        String GOODS_GOODSPRICERANGEGET_GET = "Goods_GoodsPriceRangeGet_Get";

    }

    //商品分类
    public interface GoodsClass {

        //商品删除
        @Deprecated
        String GOODSCLASS_BATCHGOODSCLASSSUBMIT_DELETE = "GoodsClass_BatchGoodsClassSubmit_Delete";

        /**
         * Deprecated unversioned update ending in UpDate; the V1 add and update near the end of
         * GoodsClass replace this and the add below.
         */
        @Deprecated
        String GOODSCLASS_GOODSCLASSSUBMIT_UPDATE = "GoodsClass_GoodsClassSubmit_UpDate";

        @Deprecated
        String GOODSCLASS_GOODSCLASSSUBMIT_ADD = "GoodsClass_GoodsClassSubmit_Add";
        /**
         * Goods-class read; the paged, menu, first-level and next-level reads below are separate
         * values with the GoodsClass prefix.
         */
        java.lang.String GOODSCLASS_GOODSCLASSGET_GET = "GoodsClass_GoodsClassGet_Get";

        /**
         * Batch delete of class goods; the batch add with the same stem is a few fields down.
         */
        java.lang.String GOODSCLASS_BATCHCLASSGOODSSUBMIT_DELETE = "GoodsClass_BatchClassGoodsSubmit_Delete";

        /**
         * Batch sort update; its verb is spelled UpDate, matching the deprecated class update
         * above.
         */
        java.lang.String GOODSCLASS_BATCHGOODSCLASSSORTEDSUBMIT_UPDATE = "GoodsClass_BatchGoodsClassSortedSubmit_UpDate";

        /**
         * GoodsClass_ and Contact_ SelectGoodsByPage values differ only by prefix and both carry
         * V1.
         */
        java.lang.String GOODSCLASS_SELECTGOODSBYPAGE_GET = "GoodsClass_SelectGoodsByPage_V1_Get";

        java.lang.String CONTACT_SELECTGOODSBYPAGE_GET = "Contact_SelectGoodsByPage_V1_Get";

        /**
         * Batch add paired with the batch delete above; the pair differs only in the final verb.
         */
        java.lang.String GOODSCLASS_BATCHCLASSGOODSSUBMIT_ADD = "GoodsClass_BatchClassGoodsSubmit_Add";

        /**
         * By-class paged read with V1; Commodity.GOODS_GOODSBYCLASSBYPAGE_GET and
         * Shop.SHOP_GOODSBYCLASSBYPAGE_GET hold the same operation under other prefixes.
         */
        java.lang.String GOODSCLASS_GOODSBYCLASSBYPAGE_GET = "GoodsClass_GoodsByClassByPage_V1_Get";

        java.lang.String GOODSCLASS_GOODSCLASSSEARCHBYPAGE_GET = "GoodsClass_GoodsClassSearchByPage_Get";

        /**
         * Class menu read under GoodsClass_; Commodity.GOODS_GOODSCLASSMENUGET_GET uses the Goods_
         * prefix and is a separate string.
         */
        java.lang.String GOODSCLASS_GOODSCLASSMENUGET_GET = "GoodsClass_GoodsClassMenuGet_Get";

        java.lang.String GOODSCLASS_MENUGET_GET = "GoodsClass_MenuGet_Get";

        /**
         * First-level and next-level reads share the pattern of Depart's first-level and
         * next-level reads, but carry the GoodsClass prefix.
         */
        java.lang.String GOODSCLASS_FIRSTLEVELGET_GET = "GoodsClass_FirstLevelGet_Get";

        java.lang.String GOODSCLASS_NEXTLEVELGET_GET = "GoodsClass_NextLevelGet_Get";

        /**
         * Paged read of all goods classes; the field name repeats its value.
         */
        java.lang.String GoodsClass_AllGoodsClassByPage_Get = "GoodsClass_AllGoodsClassByPage_Get";

        //商品获取分组
        java.lang.String GoodsClass_GoodsClassBySelectGoodsGet_Get = "GoodsClass_GoodsClassBySelectGoodsGet_Get";

        //商品分组新增修改
        java.lang.String GoodsClass_GoodsClassSubmit_V1_Add = "GoodsClass_GoodsClassSubmit_V1_Add";
        /**
         * V1 update ending in UpDate; it and the V1 add above stand in for the deprecated
         * unversioned submits at the top of GoodsClass.
         */
        java.lang.String GoodsClass_GoodsClassSubmit_V1_UpDate = "GoodsClass_GoodsClassSubmit_V1_UpDate";

        //商品分组删除
        java.lang.String GoodsClass_BatchGoodsClassSubmit_V1_Delete = "GoodsClass_BatchGoodsClassSubmit_V1_Delete";

    }

    /**
     * Catalog reads and writes: one list read and three submits that differ only in Add, Update or
     * Delete.
     */
    public interface Catalog {

        java.lang.String Catalog_EntCatalogListGet_Get = "Catalog_EntCatalogListGet_Get";
        java.lang.String Catalog_EntCatalogSubmit_Add ="Catalog_EntCatalogSubmit_Add";
        java.lang.String Catalog_EntCatalogSubmit_Update ="Catalog_EntCatalogSubmit_Update";
        java.lang.String Catalog_EntCatalogSubmit_Delete ="Catalog_EntCatalogSubmit_Delete";

    }

    //采购申购单
    public interface Trade {

        /**
         * Trade detail and paged list; Trade_OutPurOrderSheetSubmit_Add and its default-info read
         * live in PurCart, not here.
         */
        java.lang.String Trade_OutPurOrderSheetDetailGet_Get = "Trade_OutPurOrderSheetDetailGet_Get";
        java.lang.String Trade_OutPurOrderSheetListByPage_Get ="Trade_OutPurOrderSheetListByPage_Get";

    }

    /**
     * Shelf list and shelf goods list; both values are unversioned reads.
     */
    public interface BaseShelf {

        java.lang.String BaseShelf_BaseShelfListGet_Get = "BaseShelf_BaseShelfListGet_Get";
        java.lang.String BaseShelf_BaseShelfGoodsListGet_Get = "BaseShelf_BaseShelfGoodsListGet_Get";

    }

    public interface Events {

        String UserEventsUserEventsListByPage_Get = "UserEventsUserEventsListByPage_Get";

        /**
         * Count read and add submit for user events share the UserEvents prefix.
         */
        String UserEvents_UserEventsCountGet_Get = "UserEvents_UserEventsCountGet_Get";

        String UserEvents_UserEventsSubmit_Add = "UserEvents_UserEventsSubmit_Add";

    }

    /**
     * Workbench operations. Several reads come as unversioned, V1 and V2 chains where the older
     * links are deprecated.
     */
    public interface Workbench {

        //中心首页数据
        java.lang.String WORKBENCH_BASE_GET = "Workbench_WbBaseGet_V2_Get";

        /**
         * Sale and purchase reads carry V2 and the finance read V1, so the panel reads are not on
         * one shared version.
         */
        java.lang.String WORKBENCH_SALE_GET = "Workbench_WbSaleGet_V2_Get";

        java.lang.String WORKBENCH_PURCHASE_GET = "Workbench_WbPurchaseGet_V2_Get";

        java.lang.String WORKBENCH_FINANCE_GET = "Workbench_WbFinanceGet_V1_Get";

        /**
         * Manage read with no version, next to the V-numbered panel reads above.
         */
        java.lang.String WORKBENCH_MANAGER_GET = "Workbench_WbManageGet_Get";

        java.lang.String WORKBENCH_VISITORTRACEBYPAGE_GET = "Workbench_VisitorTraceByPage_V1_Get";

        /**
         * Deprecated unversioned function-limit read; the V1 form follows.
         * Common.SysLimit_FunctionLimitGet_Get is a different string under the SysLimit prefix.
         */
        @Deprecated
        java.lang.String Workbench_FunctionLimitGet_Get = "Workbench_FunctionLimitGet_Get";

        java.lang.String Workbench_FunctionLimitGet_V1_Get = "Workbench_FunctionLimitGet_V1_Get";

        java.lang.String Workbench_MonthTargetGet_Get = "Workbench_MonthTargetGet_Get";

        /**
         * Unversioned and V1 data reads are both deprecated; V2 on the line after them is the
         * undeprecated one.
         */
        @Deprecated
        java.lang.String Workbench_UserWbDataGet_Get = "Workbench_UserWbDataGet_Get";
        @Deprecated
        java.lang.String Workbench_UserWbDataGet_V1_Get = "Workbench_UserWbDataGet_V1_Get";
        java.lang.String Workbench_UserWbDataGet_V2_Get = "Workbench_UserWbDataGet_V2_Get";

        /**
         * Same deprecation chain as the data reads: unversioned and V1 deprecated, V2
         * undeprecated.
         */
        @Deprecated
        java.lang.String Workbench_UserWbGet_Get = "Workbench_UserWbGet_Get";
        @Deprecated
        java.lang.String Workbench_UserWbGet_V1_Get = "Workbench_UserWbGet_V1_Get";
        java.lang.String Workbench_UserWbGet_V2_Get = "Workbench_UserWbGet_V2_Get";

        /**
         * Deprecated unversioned panel read; V1 is the undeprecated one, and the panel update
         * further down has no version.
         */
        @Deprecated
        java.lang.String Workbench_UserWbPanelGet_Get = "Workbench_UserWbPanelGet_Get";
        java.lang.String Workbench_UserWbPanelGet_V1_Get = "Workbench_UserWbPanelGet_V1_Get";

        /**
         * Target, KPI-limit, target-type and target-words reads, each unversioned; the target
         * update follows them.
         */
        java.lang.String Workbench_UserTargetGet_Get = "Workbench_UserTargetGet_Get";


        java.lang.String Workbench_KPILimitGet_Get = "Workbench_KPILimitGet_Get";

        java.lang.String Workbench_UserTargetTypeGet_Get = "Workbench_UserTargetTypeGet_Get";

        java.lang.String Workbench_UserTargetWordsGet_Get = "Workbench_UserTargetWordsGet_Get";

        java.lang.String Workbench_UserTargetSubmit_Update = "Workbench_UserTargetSubmit_Update";

        /**
         * Panel and workbench updates are unversioned, while the matching reads above are V1 and
         * V2.
         */
        java.lang.String Workbench_UserWbPanelSubmit_Update = "Workbench_UserWbPanelSubmit_Update";

        java.lang.String Workbench_UserWbSubmit_Update = "Workbench_UserWbSubmit_Update";

    }

    /**
     * Sheet-list, detail and stock operations; the log read at the end duplicates a value in Log.
     */
    public interface DtbSheet {

        //常规销售单列表
        String DTBSHEETMANAGE_BASDTBLISTBYPAGE_GET = "DtbSheetManage_BasDtbListByPage_Get";

        //常规销售单检索
        String DTBSHEETMANAGE_BASDTBSEEKBYPAGE_GET = "DtbSheetManage_BasDtbSeekByPage_Get";

        //常规销售单类型
        String DTBSHEETMANAGE_DTBTYPEGET_GET = "DtbSheetManage_DtbTypeGet_Get";

        //常规销售单状态
        String DTBSHEETMANAGE_DTBSTATUSGET_GET = "DtbSheetManage_DtbStatusGet_Get";

        //常规销售单搜索
        String DTBSHEETMANAGE_BASDTBSEARCHGET_GET = "DtbSheetManage_BasDtbSearchGet_Get";

        //常规销售单排序
        String DTBSHEETMANAGE_SORTINGMENUGET_GET = "DtbSheetManage_SortingMenuGet_Get";

        //常规销售单详情
        String SALDTBSHEETDETAIL_BASDTBSALDETAILGET_GET = "SalDtbSheetDetail_BasDtbSalDetailGet_Get";

        //确认发货
        String SALDTBSHEETDETAIL_BASDTBSALSTOCKOUTSUBMIT_ADD = "SalDtbSheetDetail_BasDtbSalStockOutSubmit_Add";

        //确认发货-物流公司
        String SALDTBSHEETDETAIL_BASDTBSALFREIGHTSELECTGET_GET = "SalDtbSheetDetail_BasDtbSalFreightSelectGet_Get";

        /**
         * Purchase detail read; the stock-in and delay-edit submits that follow share its
         * PurDtbSheetDetail prefix.
         */
        String PURDTBSHEETDETAIL_BASDTBPURDETAILGET_GET = "PurDtbSheetDetail_BasDtbPurDetailGet_Get";

        //常规采购单入库
        String PURDTBSHEETDETAIL_BASDTBPURSTOCKINSUBMIT_ADD = "PurDtbSheetDetail_BasDtbPurStockInSubmit_Add";

        //常规采购单付款 addPay
        String PURDTBSHEETDETAIL_BASDTBPURDELAYEDITSUBMIT_ADD = "PurDtbSheetDetail_BasDtbPurDelayEditSubmit_Add";

        //常规采购供应商
        String BASE_BASDTBINPURSEEKBYPAGE_GET = "Base_BasDtbInPurSeekByPage_Get";

        //强制关闭
        String SALDTBSHEETDETAIL_DTBSHEETCLOSESUBMIT_UPDATE = "SalDtbSheetDetail_DtbSheetCloseSubmit_Update";

        /**
         * Add submit under the SalDtbSheetDetail prefix, beside the close update above.
         */
        String SALDTBSHEETDETAIL_BASDTBSALADDSUBMIT_ADD = "SalDtbSheetDetail_BasDtbSalAddSubmit_Add";

        /**
         * Same value as Log.SALDTBSHEETDETAIL_BASDTBSALLOGGET_GET, with the same field name too;
         * the two are interchangeable, so editing one without the other leaves them out of step.
         */
        String SALDTBSHEETDETAIL_BASDTBSALLOGGET_GET = "SalDtbSheetDetail_BasDtbSalLogGet_Get";

    }

    /**
     * Purchase and sales order operations, with several deprecation chains on the sales sign,
     * close and edit submits.
     */
    public interface OrderManage {

        String PURORDERDETAIL_PURORDERCLOSESUBMIT_UPDATE = "PurOrderDetail_PurOrderCloseSubmit_Update";

        /**
         * Unversioned and V1 sign submits are both present and neither is deprecated.
         */
        String PURORDERDETAIL_PURORDERCUSTSIGNSUBMIT_UPDATE = "PurOrderDetail_PurOrderCustSignSubmit_Update";

        String PURORDERDETAIL_PURORDERCUSTSIGNSUBMIT_V1_UPDATE = "PurOrderDetail_PurOrderCustSignSubmit_V1_Update";

        /**
         * The name has no version while the value carries V1.
         */
        String PURORDERDETAIL_PURORDERDETAILGET_GET = "PurOrderDetail_PurOrderDetailGet_V1_Get";

        String PURORDERDETAIL_PURORDERDTBDETAILGET_GET = "PurOrderDetail_PurOrderDtbDetailGet_Get";

        String PURORDERDETAIL_PURORDERLOGGET_GET = "PurOrderDetail_PurOrderLogGet_Get";

        /**
         * Same field name as AccountSheet.PURORDERDETAIL_PURORDERPAYDETAILGET_GET but a different
         * value: this one is unversioned, that one is V1, so the enclosing group decides which
         * string a caller gets.
         */
        String PURORDERDETAIL_PURORDERPAYDETAILGET_GET = "PurOrderDetail_PurOrderPayDetailGet_Get";

        String PURORDERDETAIL_SUPPRETURNCUSTSUBMIT_ADD = "PurOrderDetail_SuppReturnCustSubmit_Add";

        /**
         * Status read with V1 in its value while the type read on the next field is unversioned.
         */
        String PURORDERMANAGE_ORDERSTATUSGET_GET = "PurOrderManage_OrderStatusGet_V1_Get";

        String PURORDERMANAGE_ORDERTYPEGET_GET = "PurOrderManage_OrderTypeGet_Get";

        /**
         * PurOrderImWaitListByPage appears as V2 here and as V4 under
         * PurOrderManage_PurOrderImWaitListByPage_Get below; both are undeprecated.
         */
        String PURORDERMANAGE_PURORDERIMWAITLISTBYPAGE_V2_GET = "PurOrderManage_PurOrderImWaitListByPage_V2_Get";

        /**
         * Unversioned and V2 paged lists are both declared and both undeprecated.
         */
        String PURORDERMANAGE_PURORDERLISTBYPAGE_GET = "PurOrderManage_PurOrderListByPage_Get";

        String PURORDERMANAGE_PURORDERLISTBYPAGE_V2_GET = "PurOrderManage_PurOrderListByPage_V2_Get";

        String PURORDERMANAGE_PURORDERSEARCHGET_GET = "PurOrderManage_PurOrderSearchGet_Get";

        String PURORDERMANAGE_PURORDERSEEKBYPAGE_GET = "PurOrderManage_PurOrderSeekByPage_Get";

        String PURORDERMANAGE_PURORDERSTATUS_GET = "PurOrderManage_PurOrderStatus_Get";

        String PURORDERMANAGE_SORTINGMENUGET_GET = "PurOrderManage_SortingMenuGet_Get";

        /**
         * The name has no version but the value is V4 of the wait list.
         */
        String PurOrderManage_PurOrderImWaitListByPage_Get = "PurOrderManage_PurOrderImWaitListByPage_V4_Get";

        /**
         * Deprecated sheet read; no other field in this group holds the DtbSheetGet stem.
         */
        @Deprecated
        String SALORDERDETAIL_DTBSHEETGET_GET = "SalOrderDetail_DtbSheetGet_Get";

        String SALORDERDETAIL_ORDERSYNCSUBMIT_UPDATE = "SalOrderDetail_OrderSyncSubmit_Update";

        /**
         * Deprecated unversioned close; SalOrderDetail_SalOrderCloseSubmit_V1_Update further down
         * is the undeprecated form.
         */
        @Deprecated
        String SALORDERDETAIL_SALORDERCLOSESUBMIT_UPDATE = "SalOrderDetail_SalOrderCloseSubmit_Update";

        String SALORDERDETAIL_SALORDERDELAYEDITSUBMIT_ADD = "SalOrderDetail_SalOrderDelayEditSubmit_Add";

        /**
         * The value is V4 while the name has none; the dtb detail read on the next field is
         * unversioned.
         */
        String SALORDERDETAIL_SALORDERDETAILGET_GET = "SalOrderDetail_SalOrderDetailGet_V4_Get";

        String SALORDERDETAIL_SALORDERDTBDETAILGET_GET = "SalOrderDetail_SalOrderDtbDetailGet_Get";

        /**
         * The value is V1. SalCart holds further SalOrderEditSubmit variants up to V9 under the
         * same SalOrderDetail prefix.
         */
        String SALORDERDETAIL_SALORDEREDITSUBMIT_UPDATE = "SalOrderDetail_SalOrderEditSubmit_V1_Update";

        /**
         * Same field name as AccountSheet.SALORDERDETAIL_SALORDERPAYDETAILGET_GET, but this value
         * is unversioned while that one is V1.
         */
        String SALORDERDETAIL_SALORDERPAYDETAILGET_GET = "SalOrderDetail_SalOrderPayDetailGet_Get";

        /**
         * Deprecated V2 sign submit; V3 below is deprecated too and V4 is the undeprecated one.
         */
        @Deprecated
        String SALORDERDETAIL_SALORDERSUPPSIGNSUBMIT_UPDATE = "SalOrderDetail_SalOrderSuppSignSubmit_V2_Update";

        String SALORDERMANAGE_ORDERSTATUSGET_GET = "SalOrderManage_OrderStatusGet_V1_Get";

        String SALORDERMANAGE_ORDERTYPEGET_GET = "SalOrderManage_OrderTypeGet_Get";

        /**
         * The field name says FILTER while the value is the V2 paged list; SALORDERLISTBYPAGE_GET
         * holds the unversioned list and SalOrderManage_SalOrderListByPage_V3_Get the V3.
         */
        String SALORDERMANAGE_SALORDERFILTERBYPAGE_GET = "SalOrderManage_SalOrderListByPage_V2_Get";

        String SALORDERMANAGE_SALORDERLISTBYPAGE_GET = "SalOrderManage_SalOrderListByPage_Get";

        String SALORDERMANAGE_SALORDERSEARCHGET_GET = "SalOrderManage_SalOrderSearchGet_Get";

        String SALORDERMANAGE_SALORDERSEEKBYPAGE_GET = "SalOrderManage_SalOrderSeekByPage_Get";

        String SALORDERMANAGE_SALORDERSTATUS_GET = "SalOrderManage_SalOrderStatus_Get";

        String SALORDERMANAGE_SORTINGMENUGET_GET = "SalOrderManage_SortingMenuGet_Get";

        /**
         * The sync paged read carries V1 while the history and seek reads after it are
         * unversioned.
         */
        String SALORDERSYNC_ORDERSYNCBYPAGE_GET = "SalOrderSync_OrderSyncByPage_V1_Get";

        String SALORDERSYNC_ORDERSYNCHISTORYBYPAGE_GET = "SalOrderSync_OrderSyncHistoryByPage_Get";

        String SALORDERSYNC_ORDERSYNCSEEKGET_GET = "SalOrderSync_OrderSyncSeekGet_Get";

        /**
         * V1 close update that stands in for the deprecated unversioned close above.
         */
        String SalOrderDetail_SalOrderCloseSubmit_V1_Update = "SalOrderDetail_SalOrderCloseSubmit_V1_Update";

        @Deprecated
        String SalOrderDetail_SalOrderSuppSignSubmit_V3_Update = "SalOrderDetail_SalOrderSuppSignSubmit_V3_Update";

        /**
         * Undeprecated V4 sign submit; any class compiled against the V2 or V3 fields keeps their
         * inlined strings until recompiled against this one.
         */
        String SalOrderDetail_SalOrderSuppSignSubmit_V4_Update = "SalOrderDetail_SalOrderSuppSignSubmit_V4_Update";

        String SalOrderManage_SalOrderListByPage_V3_Get = "SalOrderManage_SalOrderListByPage_V3_Get";

        /**
         * The name has no version but the value is V4 of the wait-ex list.
         */
        String SalOrderManage_SalOrderWaitExListByPage_Get = "SalOrderManage_SalOrderWaitExListByPage_V4_Get";

    }

    /**
     * Adjustment sheets for stock, customer, supplier and enterprise account, each with a paged
     * list, a detail read and an add.
     */
    public interface AdjustSheet {

        String AdjustSheet_BaseStockAdjustSheetListByPage_Get = "AdjustSheet_BaseStockAdjustSheetListByPage_Get";

        String AdjustSheet_BaseStockAdjustSheetDetailGet_Get = "AdjustSheet_BaseStockAdjustSheetDetailGet_Get";

        //新增调整单
        @Deprecated
        java.lang.String AdjustSheet_BaseStockAdjustSheetSubmit_Add = "AdjustSheet_BaseStockAdjustSheetSubmit_V1_Add";

        /**
         * Customer-side list, detail and add share the CustDtbAdjustSheet stem and have no
         * versions.
         */
        String AdjustSheet_CustDtbAdjustSheetListByPage_Get = "AdjustSheet_CustDtbAdjustSheetListByPage_Get";

        String AdjustSheet_CustDtbAdjustSheetDetailGet_Get = "AdjustSheet_CustDtbAdjustSheetDetailGet_Get";

        String AdjustSheet_CustDtbAdjustSheetSubmit_Add = "AdjustSheet_CustDtbAdjustSheetSubmit_Add";

        /**
         * V2 stock adjustment add; the deprecated field above holds the V1 value under an
         * unversioned name.
         */
        String AdjustSheet_BaseStockAdjustSheetSubmit_V2_Add = "AdjustSheet_BaseStockAdjustSheetSubmit_V2_Add";

        /**
         * Supplier-side list, add and detail mirror the customer-side three above with Supp in
         * place of Cust.
         */
        String AdjustSheet_SuppDtbAdjustSheetListByPage_Get = "AdjustSheet_SuppDtbAdjustSheetListByPage_Get";

        String AdjustSheet_SuppDtbAdjustSheetSubmit_Add = "AdjustSheet_SuppDtbAdjustSheetSubmit_Add";

        String AdjustSheet_SuppDtbAdjustSheetDetailGet_Get = "AdjustSheet_SuppDtbAdjustSheetDetailGet_Get";

        /**
         * Enterprise account list, detail and add, the fourth set following the same
         * list/detail/add pattern.
         */
        String AdjustSheet_EntAccountAdjustSheetListByPage_Get = "AdjustSheet_EntAccountAdjustSheetListByPage_Get";

        String AdjustSheet_EntAccountAdjustSheetDetailGet_Get = "AdjustSheet_EntAccountAdjustSheetDetailGet_Get";

        String AdjustSheet_EntAccountAdjustSheetSubmit_Add = "AdjustSheet_EntAccountAdjustSheetSubmit_Add";
    }

    /**
     * Log reads and the login and exit submits under the Logs prefix; the first field repeats a
     * DtbSheet value.
     */
    public interface Log {

        //销售单日志
        java.lang.String SALDTBSHEETDETAIL_BASDTBSALLOGGET_GET = "SalDtbSheetDetail_BasDtbSalLogGet_Get";

        //操作日志客户
        java.lang.String PARTNER_PNCUSTLOGBYPAGE_GET = "Partner_PnCustLogByPage_Get";

        //操作日志供应商
        java.lang.String PARTNER_PNSUPPLOGBYPAGE_GET = "Partner_PnSuppLogByPage_Get";

        //登出销毁
        java.lang.String LOGS_EXIT_SUBMIT_ADD = "Logs_ExitSubmit_Add";

        //登录时单点
        java.lang.String LOGS_LOGIN_SUBMIT_ADD = "Logs_LoginSubmit_Add";

        /**
         * Paged operation-log read; the field name repeats its value.
         */
        String OperateLogs_OperateLogsByPage_Get = "OperateLogs_OperateLogsByPage_Get";

    }

    /**
     * Stock-move and InvSheet operations. Several submit chains run through V1 to V5, with all but
     * the newest deprecated.
     */
    public interface MovBase {

        String BASMOV_BASMOVRECORDGET_GET = "BasMov_BasMovRecordGet_Get";

        String BASMOV_MOVORDERSHEETDETAILGET_GET = "BasMov_MovOrderSheetDetailGet_Get";

        /**
         * Deprecated unversioned list; BasMov_MovOrderSheetListByPage_V1_Get below is the
         * undeprecated form.
         */
        @Deprecated
        String BASMOV_MOVORDERSHEETLISTBYPAGE_GET = "BasMov_MovOrderSheetListByPage_Get";

        String BASMOV_MOVORDERSHEETSTATUSGET_GET = "BasMov_MovOrderSheetStatusGet_Get";

        /**
         * Deprecated unversioned add; V1 and V2 adds below are deprecated too, and V3 is the
         * undeprecated one.
         */
        @Deprecated
        String BASMOV_MOVORDERSHEETSUBMIT_ADD = "BasMov_MovOrderSheetSubmit_Add";

        /**
         * Deprecated unversioned list; BasMov_MovSheetListByPage_Get below holds V2 under an
         * unversioned name.
         */
        @Deprecated
        String BASMOV_MOVSHEETLISTBYPAGE_GET = "BasMov_MovSheetListByPage_Get";

        String BASMOV_MOVSHEETSYNCSUBMIT_UPDATE = "BasMov_MovSheetSyncSubmit_Update";

        /**
         * Last-price reads under the BasMov prefix; Goods and Common hold other last-price reads
         * with different prefixes.
         */
        String BasMov_GoodsLastPosPriceGet_Get = "BasMov_GoodsLastPosPriceGet_Get";

        String BasMov_GoodsLastSalesPriceGet_Get = "BasMov_GoodsLastSalesPriceGet_Get";

        /**
         * The name has no version while the value is V1.
         */
        String BasMov_MovOrderSheetExListByPage_Get = "BasMov_MovOrderSheetExListByPage_V1_Get";

        String BasMov_MovOrderSheetListByPage_V1_Get = "BasMov_MovOrderSheetListByPage_V1_Get";

        @Deprecated
        String BasMov_MovOrderSheetSubmit_V1_Add = "BasMov_MovOrderSheetSubmit_V1_Add";

        @Deprecated
        String BasMov_MovOrderSheetSubmit_V2_Add = "BasMov_MovOrderSheetSubmit_V2_Add";

        /**
         * Undeprecated V3 add ending the chain that starts with the deprecated unversioned add
         * above.
         */
        String BasMov_MovOrderSheetSubmit_V3_Add = "BasMov_MovOrderSheetSubmit_V3_Add";

        String BasMov_MovOutSheetExListByPage_Get = "BasMov_MovOutSheetExListByPage_Get";

        /**
         * Detail read whose value is V1; the sheet read on the next field is unversioned.
         */
        String BasMov_MovSheetDetailGet_Get = "BasMov_MovSheetDetailGet_V1_Get";

        String BasMov_MovSheetGet_Get = "BasMov_MovSheetGet_Get";

        String BasMov_MovSheetListByPage_Get = "BasMov_MovSheetListByPage_V2_Get";

        /**
         * Deprecated unversioned and V4 adds; V5 after them is the undeprecated one, and no V1 to
         * V3 of this stem appears.
         */
        @Deprecated
        String BasMov_MovSheetSubmit_Add = "BasMov_MovSheetSubmit_Add";

        @Deprecated
        String BasMov_MovSheetSubmit_V4_Add = "BasMov_MovSheetSubmit_V4_Add";

        String BasMov_MovSheetSubmit_V5_Add = "BasMov_MovSheetSubmit_V5_Add";

        /**
         * InvSheet list and detail reads, grouped here though the InvSheet submits sit in Base.
         */
        String INVSHEET_BASESTOCKINVSHEETLISTBYPAGE_GET = "InvSheet_BaseStockInvSheetListByPage_Get";

        String InvSheet_BaseStockInvSheetDetailGet_Get = "InvSheet_BaseStockInvSheetDetailGet_Get";

        /**
         * SalMov reads and submits: detail, list, seek list, add, sync update and type menu, all
         * unversioned.
         */
        String SALMOV_MOVORDERSHEETDETAILGET_GET = "SalMov_MovOrderSheetDetailGet_Get";

        String SALMOV_MOVORDERSHEETLISTBYPAGE_GET = "SalMov_MovOrderSheetListByPage_Get";

        String SALMOV_MOVORDERSHEETSEEKLISTBYPAGE_GET = "SalMov_MovOrderSheetSeekListByPage_Get";

        String SALMOV_MOVORDERSHEETSUBMIT_ADD = "SalMov_MovOrderSheetSubmit_Add";

        String SALMOV_MOVORDERSHEETSYNCSUBMIT_UPDATE = "SalMov_MovOrderSheetSyncSubmit_Update";

        String SALMOV_MOVTYPEGET_GET = "SalMov_MovTypeGet_Get";

        /**
         * Close update for SalMov order sheets; the field name repeats its value.
         */
        String SalMov_MovOrderSheetCloseSubmit_Update = "SalMov_MovOrderSheetCloseSubmit_Update";

    }

    /**
     * Report reads. Many values carry V2 to V4 while their field names do not, so the name is no
     * guide to the version.
     */
    public interface Report {
        //客户应收报表
        java.lang.String Report_CustARItemsReport_Get = "Report_CustARItemsReport_Get";

        /**
         * The value carries V3 while the name has none; the AP counterpart two fields down is also
         * V3.
         */
        String Report_RptARBanlanceChilds_Get = "Report_RptARBanlanceChilds_V3_Get";
        //供应商应付报表
        java.lang.String Report_SuppAPItemsReport_Get = "Report_SuppAPItemsReport_Get";

        String Report_RptAPBanlanceChilds_Get = "Report_RptAPBanlanceChilds_V3_Get";

        /**
         * Receivable and payable item pages share the ItemsByPage pattern and differ only by Rec
         * versus Pay.
         */
        String Report_RecItemsByPage_Get = "Report_RecItemsByPage_Get";

        String Report_PayItemsByPage_Get = "Report_PayItemsByPage_Get";

        //销售订单明细表
        java.lang.String Report_SalOrderSkuItemsDetailGet_Get = "Report_SalOrderSkuItemsDetailGet_V2_Get";

        //采购订单明细表
        java.lang.String Report_PurOrderSkuItemsDetailGet_Get = "Report_PurOrderSkuItemsDetailGet_Get";

        /**
         * Daily detail, gross-profit and sales SKU reads, all unversioned.
         */
        java.lang.String Report_GoodsDailySalDetailReport_Get = "Report_GoodsDailySalDetailReport_Get";

        java.lang.String Report_DtbSalSkuItemsGrossProfitGet_Get = "Report_DtbSalSkuItemsGrossProfitGet_Get";

        java.lang.String Report_DtbSalSkuItemsDetailGet_Get = "Report_DtbSalSkuItemsDetailGet_Get";

        //常规采购单明细
        java.lang.String Report_DtbPurSkuItemsDetailGet_Get = "Report_DtbPurSkuItemsDetailGet_Get";


        /**
         * The value is V4; the field names of these Rpt child reads leave out their versions.
         */
        String Report_RptBaseStockChilds_Get = "Report_RptBaseStockChilds_V4_Get";

        String Report_RptRecAccountChilds_Get = "Report_RptRecAccountChilds_V3_Get";

        String Report_RptPayAccountChilds_Get = "Report_RptPayAccountChilds_V3_Get";

        /**
         * Unversioned stock report and inventory-child read beside the V4 stock-child read above.
         */
        String Report_RptBaseStock_Get = "Report_RptBaseStock_Get";

        String Report_RptBaseStockInvChilds_Get = "Report_RptBaseStockInvChilds_Get";

        /**
         * Sales and purchase child reads both carry V4; the gross-profit child read below carries
         * V2.
         */
        String Report_RptDtbSalChilds_Get = "Report_RptDtbSalChilds_V4_Get";

        String Report_RptDtbPurChilds_Get = "Report_RptDtbPurChilds_V4_Get";

        String Report_RptDtbSalGrossProfitChilds_Get = "Report_RptDtbSalGrossProfitChilds_V2_Get";

        /**
         * Move child read is unversioned while the move-order child read on the next field carries
         * V2.
         */
        String Report_RptMovChilds_Get = "Report_RptMovChilds_Get";

        String Report_RptMovOrderChilds_Get = "Report_RptMovOrderChilds_V2_Get";

        /**
         * The value is V2 while the name has none.
         */
        String Report_SalOrderSkuItemsOweGet_Get = "Report_SalOrderSkuItemsOweGet_V2_Get";

        /**
         * Sales and purchase order child reads, both V4.
         */
        String Report_RptSalOrderChilds_Get="Report_RptSalOrderChilds_V4_Get";
        String Report_RptPurOrderChilds_Get="Report_RptPurOrderChilds_V4_Get";

        /**
         * Undeprecated V4 balance report; the deprecated field at the end of this group holds V3
         * under an unversioned name.
         */
        String Report_CustARBalanceReport_V4_Get = "Report_CustARBalanceReport_V4_Get";

        String Report_DepCustARBalanceReport_Get = "Report_DepCustARBalanceReport_Get";

        /**
         * Move-order goods analysis; the name repeats the value.
         */
        String Report_MovOrderGoodsSalAnalysis_Get = "Report_MovOrderGoodsSalAnalysis_Get";

        //调拨订单明细表
        java.lang.String Report_MovOrderSkuItemsDetailGet_Get = "Report_MovOrderSkuItemsDetailGet_Get";

        /**
         * Move SKU detail read; the move-order SKU detail read above has a different stem.
         */
        String Report_MovSkuItemsDetailGet_Get = "Report_MovSkuItemsDetailGet_Get";

        /**
         * Paged enterprise account balance and items reads; neither carries a version.
         */
        String Report_EntAccountBalanceByPage_Get = "Report_EntAccountBalanceByPage_Get";

        String Report_EntAccountItemsByPage_Get = "Report_EntAccountItemsByPage_Get";

        /**
         * Deprecated: the field name has no version but the value is V3, one below the
         * undeprecated V4 field above.
         */
        @Deprecated
        String Report_CustARBalanceReport_Get = "Report_CustARBalanceReport_V3_Get";

    }

    /**
     * Account-sheet detail and manage operations; the last two fields share names with OrderManage
     * fields but hold V1 values.
     */
    public interface AccountSheet {

        /**
         * Add submit for account sheets; the log read and the receive and pay detail reads follow
         * it.
         */
        String ACCOUNTSHEETDETAIL_ACCOUNTSHEETSUBMIT_ADD = "AccountSheetDetail_AccountSheetSubmit_Add";

        String ACCOUNTSHEETDETAIL_FINACCOUNTSHEETLOGGET_GET = "AccountSheetDetail_FinAccountSheetLogGet_Get";

        String ACCOUNTSHEETDETAIL_FINACCOUNTSHEETRECDETAILGET_GET = "AccountSheetDetail_FinAccountSheetRecDetailGet_Get";

        /**
         * Receiver and payments submits share the AccountSheetDetail prefix and both end in Add.
         */
        String ACCOUNTSHEETDETAIL_RECIVERSUBMIT_ADD = "AccountSheetDetail_ReciverSubmit_Add";

        String ACCOUNTSHEETDETAIL_FINACCOUNTSHEETPAYDETAILGET_GET = "AccountSheetDetail_FinAccountSheetPayDetailGet_Get";

        String ACCOUNTSHEETDETAIL_PAYMENTSSUBMIT_ADD = "AccountSheetDetail_PaymentsSubmit_Add";

        String ACCOUNTSHEETDETAIL_PAYDELAYEDITSUBMIT_ADD = "AccountSheetDetail_PayDelayEditSubmit_Add";

        /**
         * The field name says ACCOUNTSHEETMENUGET while the value is AccountSheetClassMenuGet;
         * match on the value.
         */
        String ACCOUNTSHEETMANAGE_ACCOUNTSHEETMENUGET_GET = "AccountSheetManage_AccountSheetClassMenuGet_Get";

        String ACCOUNTSHEETMANAGE_ACCOUNTSHEETSEARCHGET_GET = "AccountSheetManage_AccountSheetSearchGet_Get";

        String ACCOUNTSHEETMANAGE_ACCOUNTSHEETSEEKBYPAGE_GET = "AccountSheetManage_AccountSheetSeekByPage_Get";

        /**
         * Paged read; the seek read above uses SeekByPage and is a different string.
         */
        String ACCOUNTSHEETMANAGE_ACCOUNTSHEETBYPAGE_GET = "AccountSheetManage_AccountSheetByPage_Get";

        String ACCOUNTSHEETMANAGE_ACCOUNTSTATUSMENUGET_GET = "AccountSheetManage_AccountStatusMenuGet_Get";

        String ACCOUNTSHEETMANAGE_ACCOUNTTYPEMENUGET_GET = "AccountSheetManage_AccountTypeMenuGet_Get";

        String ACCOUNTSHEETMANAGE_SORTINGMENUGET_GET = "AccountSheetManage_SortingMenuGet_Get";

        /**
         * Offline receipt submit; Finance holds a separate RPOfflineSubmit add under the same
         * AccountSheetDetail prefix.
         */
        String ACCOUNTSHEETDETAIL_RECOFFLINESUBMIT_ADD = "AccountSheetDetail_RecOfflineSubmit_Add";

        /**
         * V1 pay-detail read; OrderManage.SALORDERDETAIL_SALORDERPAYDETAILGET_GET has the same
         * field name with the unversioned value.
         */
        String SALORDERDETAIL_SALORDERPAYDETAILGET_GET = "SalOrderDetail_SalOrderPayDetailGet_V1_Get";

        /**
         * V1 pay-detail read; OrderManage.PURORDERDETAIL_PURORDERPAYDETAILGET_GET has the same
         * field name with the unversioned value.
         */
        String PURORDERDETAIL_PURORDERPAYDETAILGET_GET = "PurOrderDetail_PurOrderPayDetailGet_V1_Get";

    }

    /**
     * Printer, template, print-set and print-task operations. Most come as an unversioned
     * upper-case field and a mixed-case V1 field, both undeprecated.
     */
    public interface Print {

        /**
         * V1 delete and update; the unversioned PRINTER_ENTPRINTERSUBMIT_DELETE and _UPDATE
         * further down are separate, undeprecated strings.
         */
        String Printer_EntPrinterSubmit_V1_Delete = "Printer_EntPrinterSubmit_V1_Delete";

        String Printer_EntPrinterSubmit_V1_Update = "Printer_EntPrinterSubmit_V1_Update";

        /**
         * V1 list read; PRINTER_ENTPRINTERLISTGET_GET further down holds the unversioned one.
         */
        String Printer_EntPrinterListGet_V1_Get = "Printer_EntPrinterListGet_V1_Get";

        String Printer_EntPrinterSortBy_Update = "Printer_EntPrinterSortBy_Update";

        /**
         * The value carries V1 while the name has none; the single-preview read after it is
         * unversioned.
         */
        String Printer_PrintPreviewDataGet_Get = "Printer_PrintPreviewDataGet_V1_Get";

        String Printer_PrintSinglePreviewDataGet_Get = "Printer_PrintSinglePreviewDataGet_Get";

        String Printer_PrintTemplateGet_Get = "Printer_PrintTemplateGet_Get";

        /**
         * Unversioned and V1 default print-set reads, both declared and undeprecated.
         */
        String PRINTER_DEFAULTUSERPRINTSETITEMSGET_GET = "Printer_DefaultUserPrintSetItemsGet_Get";

        String Printer_DefaultUserPrintSetItemsGet_V1_Get = "Printer_DefaultUserPrintSetItemsGet_V1_Get";

        String Printer_EntPrintTemplateSubmit_Update = "Printer_EntPrintTemplateSubmit_Update";

        /**
         * Single-data and data reads carry V1 while their field names have none.
         */
        String Printer_PrintSingleDataGet_Get = "Printer_PrintSingleDataGet_V1_Get";

        String Printer_PrintDataGet_Get = "Printer_PrintDataGet_V1_Get";

        String Printer_PrintTestDataGet_Get = "Printer_PrintTestDataGet_Get";

        /**
         * V1 printer read; PRINTER_ENTPRINTERGET_GET further down holds the unversioned one.
         */
        String Printer_EntPrinterGet_V1_Get = "Printer_EntPrinterGet_V1_Get";

        /**
         * V1 print-set and print-set list reads; PRINTER_USERPRINTSETGET_GET and
         * PRINTER_USERPRINTSETLISTGET_GET further down are unversioned.
         */
        String Printer_UserPrintSetGet_V1_Get = "Printer_UserPrintSetGet_V1_Get";

        String Printer_UserPrintSetListGet_V1_Get = "Printer_UserPrintSetListGet_V1_Get";

        String PRINTER_ENTPRINTERGET_GET = "Printer_EntPrinterGet_Get";

        String PRINTER_ENTPRINTERLISTGET_GET = "Printer_EntPrinterListGet_Get";

        /**
         * Unversioned add; unlike delete and update, no V1 add of this stem appears in Print.
         */
        String PRINTER_ENTPRINTERSUBMIT_ADD = "Printer_EntPrinterSubmit_Add";

        String PRINTER_ENTPRINTERSUBMIT_DELETE = "Printer_EntPrinterSubmit_Delete";

        String PRINTER_ENTPRINTERSUBMIT_UPDATE = "Printer_EntPrinterSubmit_Update";

        String PRINTER_ENTPRINTTEMPLATEGET_GET = "Printer_EntPrintTemplateGet_Get";

        String PRINTER_PRINTTYPEGET_GET = "Printer_PrintTypeGet_Get";

        String PRINTER_USERPRINTSETGET_GET = "Printer_UserPrintSetGet_Get";

        String PRINTER_USERPRINTSETLISTGET_GET = "Printer_UserPrintSetListGet_Get";

        /**
         * Unversioned and V1 print-set updates, both undeprecated.
         */
        String PRINTER_USERPRINTSETSUBMIT_UPDATE = "Printer_UserPrintSetSubmit_Update";

        String Printer_UserPrintSetSubmit_V1_Update = "Printer_UserPrintSetSubmit_V1_Update";

        /**
         * Print-times read and update share one stem and differ only in the final verb.
         */
        String Printer_PrintTimesGet_Get = "Printer_PrintTimesGet_Get";

        String Printer_PrintTimesSubmit_Update = "Printer_PrintTimesSubmit_Update";

        /**
         * Print-task add and sheet-status read; the barcode and PDF task adds below are separate
         * strings.
         */
        String Printer_PrintTaskSubmit_Add = "Printer_PrintTaskSubmit_Add";

        String Printer_PrintSheetStatusGet_Get = "Printer_PrintSheetStatusGet_Get";

        /**
         * YunBox department update, activate submit and list read; activate also comes as V1
         * further down.
         */
        String Printer_YunBoxDepIDSubmit_Update = "Printer_YunBoxDepIDSubmit_Update";

        String Printer_YunBoxActivateSumbit_Update = "Printer_YunBoxActivateSumbit_Update";

        String Printer_EntYunBoxListGet_Get = "Printer_EntYunBoxListGet_Get";

        /**
         * Barcode preview read and barcode task add share the BarCode part of their stems.
         */
        String Printer_PrintBarCodePreviewDataGet_Get = "Printer_PrintBarCodePreviewDataGet_Get";

        String Printer_PrintTaskBarCodePrintSubmit_Add = "Printer_PrintTaskBarCodePrintSubmit_Add";

        /**
         * Upper-case unversioned user-printer read and update.
         */
        String PRINTER_USERPRINTERGET_GET = "Printer_UserPrinterGet_Get";

        String PRINTER_USERPRINTERSUBMIT_UPDATE = "Printer_UserPrinterSubmit_Update";

        /**
         * V1 activate, alongside the unversioned activate above; neither is deprecated.
         */
        String Printer_YunBoxActivateSumbit_V1_Update = "Printer_YunBoxActivateSumbit_V1_Update";

        /**
         * PDF task add and PDF print-set read use the PDF stem; the name is written without spaces
         * around the equals sign, which has no effect.
         */
        String Printer_PDFPrintTaskSubmit_Add="Printer_PDFPrintTaskSubmit_Add";

        String Printer_UserPDFPrintSetGet_Get = "Printer_UserPDFPrintSetGet_Get";

    }

    /**
     * Settings operations, including values under the Depart and Register prefixes.
     */
    public interface Setting {

        //APP升级检查
        String SETTING_APP_UPDATE_GET = "Setting_AppUpdateGet_Get";

        /**
         * Despite the Depart prefix in its value, this paged read is declared in Setting and
         * reached as ApiConstants.Setting.DEPART_ALLDEPARTINFOBYPAGE_GET.
         */
        String DEPART_ALLDEPARTINFOBYPAGE_GET = "Depart_AllDepartInfoByPage_Get";

        /**
         * Password and user-code edit submits share the SetXEditSubmit_Add pattern.
         */
        String SETTING_SET_PASSWORD_SUBMIT = "Setting_SetPasswordEditSubmit_Add";

        String SETTING_SET_USER_CODE_SUBMIT = "Setting_SetUserCodeEditSubmit_Add";

        /**
         * The name has no version while the value is V1 under the Register prefix.
         */
        String Register_RLLoginThirdNumberSumbit_Update = "Register_RLLoginThirdNumberSumbit_V1_Update";

        /**
         * Feedback add; the name repeats the value.
         */
        String Setting_SetHelpFeedbackAddSubmit_Add = "Setting_SetHelpFeedbackAddSubmit_Add";

        /**
         * V1 goods page; the deprecated upper-case field below holds the unversioned value.
         */
        java.lang.String Setting_GoodsByPage_V1_Get = "Setting_GoodsByPage_V1_Get";

        @Deprecated
        java.lang.String SETTING_SET_GOODS_BY_PAGE_GET = "Setting_GoodsByPage_Get";

    }

    /**
     * Receivable, payable and detail reads; every value here also appears under Partner, with the
     * same field names for the first six.
     */
    public interface PartnerBank {

        /**
         * Same string as Partner.PARTNER_PNCUSTARLISTBYPAGE_GET; a class implementing both
         * PartnerBank and Partner must qualify this name, or an unqualified use fails to compile
         * as ambiguous.
         */
        String PARTNER_PNCUSTARLISTBYPAGE_GET = "Partner_PnCustARListByPage_Get";

        String PARTNER_PNSUPPAPLISTBYPAGE_GET = "Partner_PnSuppAPListByPage_Get";

        String PARTNER_PNSUPPPAYLISTBYPAGE_GET = "Partner_PnSuppPayListByPage_Get";

        String PARTNER_PNCUSTRECLISTBYPAGE_GET = "Partner_PnCustRecListByPage_Get";

        String PARTNER_PNSUPPDETAILGET_GET = "Partner_PnSuppDetailGet_Get";

        String PARTNER_PNCUSTDETAILGET_GET = "Partner_PnCustDetailGet_Get";

        /**
         * Unversioned and V2 debt reads, both undeprecated; the supplier pair follows with the
         * same versions.
         */
        String Partner_PnCustDebtGet_Get = "Partner_PnCustDebtGet_Get";

        String Partner_PnCustDebtGet_V2_Get = "Partner_PnCustDebtGet_V2_Get";

        String Partner_PnSuppDebtGet_Get = "Partner_PnSuppDebtGet_Get";

        String Partner_PnSuppDebtGet_V2_Get = "Partner_PnSuppDebtGet_V2_Get";

    }

    /**
     * Three select-menu reads; PURPAY_PURPAYTYPESELECTGET_GET is also declared in Finance with the
     * same value.
     */
    public interface PurPay {

        String PURPAY_PURPAYPERCENTSELECTGET_GET = "PurPay_PurPayPercentSelectGet_Get";

        /**
         * Same value and field name as Finance.PURPAY_PURPAYTYPESELECTGET_GET.
         */
        String PURPAY_PURPAYTYPESELECTGET_GET = "PurPay_PurPayTypeSelectGet_Get";

        String PURPAY_SETTLEMENTSELECTGET_GET = "PurPay_SettlementSelectGet_Get";

    }

    /**
     * Finance operations: wallet, bank and UnionPay account steps, receipt and payment sheets,
     * verification, transfers, expense sheets and SignSheet statements.
     */
    public interface Finance {

        /**
         * Select and V1 preview reads under the AccountSheetDetail prefix, grouped here rather
         * than in AccountSheet.
         */
        String ACCOUNTSHEETDETAIL_COMASPAYSELECTGET_GET = "AccountSheetDetail_ComASPaySelectGet_Get";

        String ACCOUNTSHEETDETAIL_COMASPAYPREVIEWGET_GET = "AccountSheetDetail_ComASPayPreviewGet_V1_Get";

        String ACCOUNTSHEETDETAIL_RPOFFLINESUBMIT_ADD = "AccountSheetDetail_RPOfflineSubmit_Add";

        String ACCOUNT_BANKBRANCHLISTGET_GET = "Account_BankBranchListGet_Get";

        String ACCOUNT_BANKLISTGET_GET = "Account_BankListGet_Get";

        /**
         * Phone-verify get and check for password change; both end in Add even though one is a
         * check.
         */
        String ACCOUNT_CHANGEPWDPHONEVERIFYCHECK_ADD = "Account_ChangePWDPhoneVerifyCheck_Add";

        String ACCOUNT_CHANGEPWDPHONEVERIFYGET_ADD = "Account_ChangePWDPhoneVerifyGet_Add";

        String ACCOUNT_CITYLISTGET_GET = "Account_CityListGet_Get";

        /**
         * Same value as Register.ACCOUNT_CHECK; both resolve to one interned String.
         */
        String ACCOUNT_CUSTACCOUNTCHECK_GET = "Account_CustAccountCheck_Get";

        String ACCOUNT_ENTBANKLISTGET_GET = "Account_EntBankListGet_Get";

        /**
         * Recharge read and recharge list read; the recharge add and result read appear further
         * down.
         */
        String ACCOUNT_FINCMRECHARGEGET_GET = "Account_FinCmRechargeGet_Get";

        String ACCOUNT_FINCMRECHARGELISTGET_GET = "Account_FinCmRechargeListGet_Get";

        String ACCOUNT_FINCMWITHDRAWALSGET_GET = "Account_FinCmWithdrawalsGet_Get";

        String ACCOUNT_FUNDMANAGEMENTCONTROLLERGET_GET = "Account_FundManagementControllerGet_Get";

        /**
         * The field name ends SUBMIT_ADD while the value reads Sumbit_Add; match on the value.
         */
        String ACCOUNT_NEWENTOPENACCOUNTSUBMIT_ADD = "Account_NewEntOpenAccountSumbit_Add";

        String ACCOUNT_NEWENTOPENUNIONPAYADD_GET = "Account_NewEntOpenUnionPayAdd_Get";

        /**
         * Pay-password check, first submit and update; the first submit ends in Add and the later
         * one in Update.
         */
        String ACCOUNT_PAYPWDCHECK_ADD = "Account_PayPWDCheck_Add";

        String ACCOUNT_PAYPWDFIRSTSUBMIT_ADD = "Account_PayPWDFirstSubmit_Add";

        String ACCOUNT_PAYPWDSUBMIT_UPDATE = "Account_PayPWDSubmit_Update";

        /**
         * Phone check and first-check adds share the PhoneVerification stem.
         */
        String ACCOUNT_PHONEVERIFICATIONCHECK_ADD = "Account_PhoneVerificationCheck_Add";

        String ACCOUNT_PHONEVERIFICATIONFIRSTCHECK_ADD = "Account_PhoneVerificationFirstCheck_Add";

        String ACCOUNT_RECHARGERESULTGET_GET = "Account_RechargeResultGet_Get";

        String ACCOUNT_RECHARGESUBMIT_ADD = "Account_RechargeSubmit_Add";

        /**
         * Case inside these values varies between UnionPay and Unionpay; string comparison is
         * case-sensitive, so each must be used exactly as written.
         */
        String ACCOUNT_UNIONPAYCLOSESUBMIT_DELETE = "Account_UnionPayCloseSubmit_Delete";

        String ACCOUNT_UNIONPAYINFOCHECK_ADD = "Account_UnionpayInfoCheck_Add";

        String ACCOUNT_UNIONPAYINFOFIRSTCHECK_GET = "Account_UnionpayInfoFirstCheck_Get";

        String ACCOUNT_UNIONPAYSSMSGET_ADD = "Account_UnionPaySSMSGet_Add";

        String ACCOUNT_UNIONPAYSUBMIT_DELETE = "Account_UnionpaySubmit_Delete";

        String ACCOUNT_UNIONPAYSUBMIT_UPDATE = "Account_UnionPaySubmit_Update";

        String ACCOUNT_WITHDRAWALSSUBMIT_ADD = "Account_WithdrawalsSubmit_Add";

        String ACCOUNT_WITHDRAWALSTIPSGET_GET = "Account_WithdrawalsTipsGet_Get";

        /**
         * Enterprise wallet bind, check, cert, credit, unbind-check and unbind submits; bind ends
         * in Add and unbind in Delete.
         */
        String ENTERPRISE_BINDWALLETSUBMIT_ADD = "Enterprise_BindWalletSubmit_Add";

        String ENTERPRISE_ENTACCACCOUNTCHECK_GET = "Enterprise_EntAccAccountCheck_Get";

        String ENTERPRISE_ENTCERTASSUBMIT_ADD = "Enterprise_EntCertASSubmit_Add";

        /**
         * Value begins Enterprise with a lower-case p, while
         * EnterpriseInfo.ENTERPRISE_ENTCREDITINFOGET_GET begins EnterPrise; the two names match
         * but the strings are not equal.
         */
        String ENTERPRISE_ENTCREDITINFOGET_GET = "Enterprise_EntCreditInfoGet_Get";

        String ENTERPRISE_UNBINDWALLETCHECK_ADD = "Enterprise_UnBindWalletCheck_Add";

        String ENTERPRISE_UNBINDWALLETSUBMIT_DELETE = "Enterprise_UnBindWalletSubmit_Delete";

        /**
         * Expense sheet paged list, detail and add; the PnExpenseSheet set further down is a
         * separate stem.
         */
        String ExpenseSheet_ExpenseSheetListByPage_Get = "ExpenseSheet_ExpenseSheetListByPage_Get";

        String ExpenseSheet_ExpenseSheetDetailGet_Get = "ExpenseSheet_ExpenseSheetDetailGet_Get";

        String ExpenseSheet_ExpenseSheetSubmit_Add = "ExpenseSheet_ExpenseSheetSubmit_Add";

        /**
         * Account and RP menus, detail, paged lists and type read under the Finance prefix, all
         * unversioned.
         */
        String FINANCE_ACCOUNTMENUGET_GET = "Finance_AccountMenuGet_Get";

        String FINANCE_ACCOUNTSHEETDETAILGET_GET = "Finance_AccountSheetDetailGet_Get";

        String FINANCE_ENTACCOUNTSHEETBYPAGE_GET = "Finance_EntAccountSheetByPage_Get";

        String FINANCE_ENTRPSHEETBYPAGE_GET = "Finance_EntRPSheetByPage_Get";

        String FINANCE_FINRPSHEETACCOUNTTYPEGET_GET = "Finance_FinRPSheetAccountTypeGet_Get";

        String FINANCE_RPLISTBYPAGE_GET = "Finance_RPListByPage_Get";

        String FINANCE_RPMENUGET_GET = "Finance_RPMenuGet_Get";

        /**
         * Receipt and payment verification sync updates differ only by Rec versus Pay.
         */
        String Finance_FinRecSheetVerificationSyncSubmit_Update = "Finance_FinRecSheetVerificationSyncSubmit_Update";

        String Finance_FinPaySheetVerificationSyncSubmit_Update = "Finance_FinPaySheetVerificationSyncSubmit_Update";

        /**
         * V9 receipt add; V8 further down is also undeprecated and V7 is deprecated.
         */
        String Finance_FinRecSheetSubmit_V9_Add = "Finance_FinRecSheetSubmit_V9_Add";

        /**
         * V3 payment add; no other payment add version appears here.
         */
        String Finance_FinPaySheetSubmit_V3_Add = "Finance_FinPaySheetSubmit_V3_Add";

        /**
         * Receipt and payment sync updates, paged lists and detail reads follow the same Rec/Pay
         * pairing.
         */
        String Finance_FinRecSheetSyncSubmit_Update = "Finance_FinRecSheetSyncSubmit_Update";

        String Finance_FinPaySheetSyncSubmit_Update = "Finance_FinPaySheetSyncSubmit_Update";

        String Finance_FinRecSheetListByPage_Get = "Finance_FinRecSheetListByPage_Get";

        String Finance_FinPaySheetListByPage_Get = "Finance_FinPaySheetListByPage_Get";

        /**
         * Account add, update and sorted update; the batch delete with the same stem appears
         * further down.
         */
        String Finance_FinAccountSubmit_Add = "Finance_FinAccountSubmit_Add";

        String Finance_FinAccountSubmit_Update = "Finance_FinAccountSubmit_Update";

        String Finance_FinAccountSortedSubmit_Update = "Finance_FinAccountSortedSubmit_Update";

        String Finance_EntAccountGet_Get = "Finance_EntAccountGet_Get";

        String Finance_FinAccountTypeGet_Get = "Finance_FinAccountTypeGet_Get";

        /**
         * The value carries V1; the other account reads around it are unversioned.
         */
        String Finance_FinAccountListGet_V1_Get = "Finance_FinAccountListGet_V1_Get";

        /**
         * Sheet receipt list and AR/AP lists; the unverified AR and AP item pages further down
         * have different stems.
         */
        String Finance_DtbSheetRecListByPage_Get = "Finance_DtbSheetRecListByPage_Get";

        String Finance_FinCustARListByPage_Get = "Finance_FinCustARListByPage_Get";

        String Finance_FinSuppAPListByPage_Get = "Finance_FinSuppAPListByPage_Get";

        String Finance_FinRecSheetDetailGet_Get = "Finance_FinRecSheetDetailGet_Get";

        String Finance_FinPaySheetDetailGet_Get = "Finance_FinPaySheetDetailGet_Get";

        /**
         * PurPay-prefixed check grouped in Finance; it ends in Add though it is a check.
         */
        String PurPay_CustAcctIdCheck_Add = "PurPay_CustAcctIdCheck_Add";

        /**
         * Undeprecated V8 receipt add kept beside V9 above.
         */
        String Finance_FinRecSheetSubmit_V8_Add = "Finance_FinRecSheetSubmit_V8_Add";

        String Finance_BatchFinAccountSubmit_Delete = "Finance_BatchFinAccountSubmit_Delete";

        /**
         * Status and type reads for RP sheets, both unversioned.
         */
        String Finance_FinRPSheetStatusGet_Get = "Finance_FinRPSheetStatusGet_Get";

        String Finance_FinRPSheetTypeGet_Get = "Finance_FinRPSheetTypeGet_Get";

        /**
         * Deprecated V7 receipt add; V8 and V9 above are the undeprecated forms.
         */
        @Deprecated
        java.lang.String Finance_FinRecSheetSubmit_V7_Add = "Finance_FinRecSheetSubmit_V7_Add";
        //未分摊的核销往来
        String Finance_UnVerificationCustARItemsByPage_Get = "Finance_UnVerificationCustARItemsByPage_Get";

        /**
         * Receipt verification add paired with the AR items page above; the payment pair follows
         * with AP and Pay in place of AR and Rec.
         */
        String Finance_RecSheetAddVerificationSubmit_Add = "Finance_RecSheetAddVerificationSubmit_Add";

        String Finance_UnVerificationSuppAPItemsByPage_Get = "Finance_UnVerificationSuppAPItemsByPage_Get";

        String Finance_PaySheetAddVerificationSubmit_Add = "Finance_PaySheetAddVerificationSubmit_Add";

        //常规采购单付款列表
        String Finance_DtbPurSheetPayListByPage_Get = "Finance_DtbPurSheetPayListByPage_Get";

        //采购单市场采购付款
        String Finance_MarketPurOrderPaySubmit_Add = "Finance_MarketPurOrderPaySubmit_Add";

        /**
         * Market purchase pay detail read, paired with the pay add above.
         */
        String Finance_MarketPurOrderPayDetailGet_Get = "Finance_MarketPurOrderPayDetailGet_Get";

        /**
         * HBB pay add and update differ only in the final verb; the general pay update follows
         * them.
         */
        String Finance_HBBPaySubmit_Add = "Finance_HBBPaySubmit_Add";

        String Finance_HBBPaySubmit_Update = "Finance_HBBPaySubmit_Update";

        String Finance_PaySubmit_Update = "Finance_PaySubmit_Update";

        /**
         * Micropay update under the Finance prefix; the name repeats the value.
         */
        String Finance_WxPayByMicropaySubmit_Update = "Finance_WxPayByMicropaySubmit_Update";

        /**
         * Transfer sheet detail, paged list, add and sync update share the FinTransferSheet stem.
         */
        String Finance_FinTransferSheetDetailGet_Get = "Finance_FinTransferSheetDetailGet_Get";

        String Finance_FinTransferSheetListByPage_Get = "Finance_FinTransferSheetListByPage_Get";

        String Finance_FinTransferSheetSubmit_Add = "Finance_FinTransferSheetSubmit_Add";

        String Finance_FinTransferSheetSyncSubmit_Update = "Finance_FinTransferSheetSyncSubmit_Update";

        //融补单同步开放状态检测
        String Finance_RPSheetSyncResultGet_Get = "Finance_RPSheetSyncResultGet_Get";

        //业务填单-收款单（资金流、应收款）
        String Finance_FillRecSheetGet_V1_Get = "Finance_FillRecSheetGet_V1_Get";

        /**
         * V1 pay-sheet fill read, the counterpart of the V1 rec-sheet fill read above.
         */
        String Finance_FillPaySheetGet_V1_Get = "Finance_FillPaySheetGet_V1_Get";

        /**
         * Mine-prefixed wallet values grouped in Finance: bind add, phone change update, ID card
         * check and two wallet reads.
         */
        String MINE_BINDWALLETSUBMIT_ADD = "Mine_BindWalletSubmit_Add";

        String MINE_CHANGEWALLETPHONESUBMIT_UPDATE = "Mine_ChangeWalletPhoneSubmit_Update";

        String MINE_FINBCIDCARDCHECK_GET = "Mine_FinBcIDCardCheck_Get";

        String MINE_VIPMWMYWALLETGET_GET = "Mine_VipMwMyWalletGet_Get";

        String MINE_VIPMWWALLETMANAGEGET_GET = "Mine_VipMwWalletManageGet_Get";

        /**
         * Third copy of this value, after LoginIssue and Employee.
         */
        String PHONE_VERIFICATIONGET_ADD = "Phone_VerificationGet_Add";

        /**
         * Same value and name as PurPay.PURPAY_PURPAYTYPESELECTGET_GET.
         */
        String PURPAY_PURPAYTYPESELECTGET_GET = "PurPay_PurPayTypeSelectGet_Get";

        /**
         * PnExpenseSheet add, sync update, paged list and detail read; the names repeat the
         * values.
         */
        String PnExpenseSheet_PnExpenseSheetSubmit_Add = "PnExpenseSheet_PnExpenseSheetSubmit_Add";

        String PnExpenseSheet_PnExpenseSheetSyncSubmit_Update = "PnExpenseSheet_PnExpenseSheetSyncSubmit_Update";

        String PnExpenseSheet_PnExpenseSheetListByPage_Get = "PnExpenseSheet_PnExpenseSheetListByPage_Get";

        String PnExpenseSheet_PnExpenseSheetDetailGet_Get = "PnExpenseSheet_PnExpenseSheetDetailGet_Get";

        /**
         * SignSheet AR statement add with V1; the send and sign submits below are also V1.
         */
        String SignSheet_ARStaSheetSubmit_V1_Add = "SignSheet_ARStaSheetSubmit_V1_Add";

        /**
         * Close update for statements; it has no version, unlike the add, send and sign submits.
         */
        String SignSheet_CloseStaSheetSubmit_Update = "SignSheet_CloseStaSheetSubmit_Update";

        /**
         * Received lists, with and without Overdue; the Sent lists further down follow the same
         * split.
         */
        String SignSheet_ReceivedARStaSheetListByPage_Get = "SignSheet_ReceivedARStaSheetListByPage_Get";

        String SignSheet_ReceivedARStaSheetOverdueListByPage_Get = "SignSheet_ReceivedARStaSheetOverdueListByPage_Get";

        String SignSheet_RechargeSignServiceGet_Get = "SignSheet_RechargeSignServiceGet_Get";

        String SignSheet_SendStaSheetSubmit_V1_Add = "SignSheet_SendStaSheetSubmit_V1_Add";

        String SignSheet_SentARStaSheetListByPage_Get = "SignSheet_SentARStaSheetListByPage_Get";

        String SignSheet_SentARStaSheetOverdueListByPage_Get = "SignSheet_SentARStaSheetOverdueListByPage_Get";

        String SignSheet_SignARStaSheetSubmit_V1_Update = "SignSheet_SignARStaSheetSubmit_V1_Update";

        /**
         * Deprecated unversioned home read; the V1 home read on the next field is the undeprecated
         * form.
         */
        @Deprecated
        String SignSheet_SignHomeGet_Get = "SignSheet_SignHomeGet_Get";

        String SignSheet_SignHomeGet_V1_Get = "SignSheet_SignHomeGet_V1_Get";

        /**
         * Sign-service reads and manual-trigger adds; the remind trigger at the end follows the
         * same ManualTriggerSubmit_Add pattern.
         */
        String SignSheet_SignServiceEntItemsByPage_Get = "SignSheet_SignServiceEntItemsByPage_Get";

        String SignSheet_SignServiceGet_Get = "SignSheet_SignServiceGet_Get";

        String SignSheet_SignServiceManualTriggerSubmit_Add = "SignSheet_SignServiceManualTriggerSubmit_Add";

        String SignSheet_StaSheetDetailGet_Get = "SignSheet_StaSheetDetailGet_Get";

        String SignSheet_StaSheetRemindExamplesGet_Get = "SignSheet_StaSheetRemindExamplesGet_Get";

        String SignSheet_StaSheetRemindManualTriggerSubmit_Add = "SignSheet_StaSheetRemindManualTriggerSubmit_Add";

    }

    /**
     * Enterprise profile, photo, admin, external-user and certification operations. Values mix the
     * EnterPrise and Enterprise spellings, so case must be kept as written.
     */
    public interface EnterpriseInfo {

        /**
         * Area select read under the Area prefix, grouped with enterprise info.
         */
        String AREA_AREASELECTGET_GET = "Area_AreaSelectGet_Get";

        /**
         * The value is a Common_ V1 read while the name has no version.
         */
        String COMMON_ENTCARDGET_GET = "Common_EntCardGet_V1_Get";

        /**
         * EnterPrise with a capital P here; Enterprise_BmEcEntCertDescribeGet_Get further down
         * uses a lower-case p, so prefix case differs within this group.
         */
        String ENTERPRISE_BUSINESSMODELGET_GET = "EnterPrise_BusinessModelGet_Get";

        /**
         * All-photos and photos-by-type paged reads share the EntPhotos stem.
         */
        String ENTERPRISE_ALLENTPHOTOSBYPAGE_GET = "EnterPrise_AllEntPhotosByPage_Get";

        String ENTERPRISE_ENTPHOTOSTYPEBYPAGE_GET = "EnterPrise_EntPhotosTypeByPage_Get";

        /**
         * Info read, status read and login-URL edit read, all under EnterPrise.
         */
        java.lang.String ENTERPRISE_ENTINFOGET_GET = "EnterPrise_EntInfoGet_Get";

        java.lang.String ENTERPRISE_EIENTINFOSTATUSGET_GET = "EnterPrise_EiEntInfoStatusGet_Get";

        java.lang.String ENTERPRISE_EILOGINURLEDITGET_GET = "EnterPrise_EiLoginURLEditGet_Get";

        /**
         * Update verb spelled UpDate, as in several EnterPrise submits here.
         */
        String ENTERPRISE_EILOGINURLEDITSUBMIT_UPDATE = "EnterPrise_EiLoginURLEditSubmit_UpDate";

        /**
         * Edit read paired with the edit submit further down that ends in UpDate.
         */
        java.lang.String ENTERPRISE_EIENTINFOEDITGET_GET = "EnterPrise_EiEntInfoEditGet_Get";

        /**
         * Lower-case p Enterprise prefix, unlike the EnterPrise reads around it.
         */
        String ENTERPRISE_BMECENTCERTDESCRIBEGET_GET = "Enterprise_BmEcEntCertDescribeGet_Get";

        //获取某个企业执照基本资料(营业执照、法人资料等)
        String ENTERPRISE_ENTCERTINFOGET_GET = "EnterPrise_EntCertInfoGet_Get";

        //获取某个企业名片资料
        String ENTERPRISE_ENTCARDINFOGET_GET = "EnterPrise_EntCardInfoGet_Get";

        /**
         * Same field name as Finance.ENTERPRISE_ENTCREDITINFOGET_GET but the prefix case differs,
         * so the two strings are not equal.
         */
        String ENTERPRISE_ENTCREDITINFOGET_GET = "EnterPrise_EntCreditInfoGet_Get";

        //保存
        String ENTERPRISE_ENTINFOSUMBIT_UPDATE = "EnterPrise_EntInfoSumbit_UpDate";

        /**
         * Edit submit paired with the edit read above.
         */
        String ENTERPRISE_EIENTINFOEDITSUBMIT_UPDATE = "EnterPrise_EiEntInfoEditSubmit_UpDate";

        //名片图片上传
        String ENTERPRISE_BATCHENTPHOTOSSUBMIT_DELETE = "EnterPrise_BatchEntPhotosSumbit_Delete";

        /**
         * Batch photo add pairs with the batch photo delete above; both are spelled Sumbit in
         * their values.
         */
        String ENTERPRISE_BATCHENTPHOTOSSUBMIT_ADD = "EnterPrise_BatchEntPhotosSumbit_Add";

        /**
         * Business-class read under Enterprise and class-edit update under EnterPrise.
         */
        String ENTERPRISE_BUSINESSCLASSGET_GET = "Enterprise_BusinessClassGet_Get";
        String ENTERPRISE_EIBCLASSEDITSUBMIT_UPDATE = "EnterPrise_EiBClassEditSubmit_UpDate";

        /**
         * Invoice update; the value ends in Update rather than UpDate.
         */
        String ENTERPRISE_INVOICE_SUBMIT_UPDATE = "EnterPrise_EiInvoiceSubmit_Update";

        //ADMIN
        java.lang.String ENTERPRISE_ENTADMINGET_GET = "EnterPrise_EntAdminGet_Get";

        /**
         * Batch admin update, paired with the admin read above.
         */
        java.lang.String ENTERPRISE_BATCHENTADMINSUBMIT_UPDATE = "EnterPrise_BatchEntAdminSubmit_UpDate";

        //外部人员
        java.lang.String ENTERPRISE_EXTERNALUSERGET_GET = "EnterPrise_ExternalUserGet_Get";

        /**
         * Batch external-user update under Enterprise; the single external-user update after it
         * uses EnterPrise.
         */
        java.lang.String ENTERPRISE_BATCHEXTERNALUSERSUMBIT_UPDATE = "Enterprise_BatchExternalUserSumbit_Update";

        /**
         * Single external-user update; only the case of the prefix and the Batch part set it apart
         * from the field before it.
         */
        java.lang.String ENTERPRISE_EXTERNALUSERSUMBIT_UPDATE = "EnterPrise_ExternalUserSumbit_Update";
        //行业分类
        String COMMON_BUSINESSCLASSSELECTGET_GET = "Common_BusinessClassSelectGet_Get";

        /**
         * Unversioned cert info add; EnterPrise_EntCertInfoSubmit_V1_Add further down is its V1
         * form, and neither is deprecated.
         */
        String ENTERPRISE_ENTCERTINFOSUBMIT_ADD = "EnterPrise_EntCertInfoSubmit_Add";

        //认证
        @Deprecated
        String ENTERPRISE_ENTCERTREQUESTSUBMIT_UPDATE = "Enterprise_EntCertRequestSubmit_Update";
        //认证
        @Deprecated
        String ENTERPRISE_ENTCERTREQUESTSUBMIT_ADD = "Enterprise_EntCertRequestSubmit_Add";
        //认证
        @Deprecated
        String ENTERPRISE_ENTCERTRESULTGET_GET = "Enterprise_EntCertResultGet_Get";
        //认证详情
        String ENTERPRISE_ENTCERTDETAILGET_GET = "Enterprise_EntCertDetailGet_Get";

        //认证付款
        String ENTERPRISE_ENTCERTPAYMENTSUBMIT_UPDATE = "Enterprise_EntCertPaymentSubmit_Update";


        /**
         * V1 request update, request add, result read and detail read; the request and result
         * fields above are their deprecated unversioned forms.
         */
        String Enterprise_EntCertRequestSubmit_V1_Update = "Enterprise_EntCertRequestSubmit_V1_Update";

        String Enterprise_EntCertRequestSubmit_V1_Add = "Enterprise_EntCertRequestSubmit_V1_Add";

        String Enterprise_EntCertResultGet_V1_Get = "Enterprise_EntCertResultGet_V1_Get";

        String Enterprise_EntCertDetailGet_V1_Get = "Enterprise_EntCertDetailGet_V1_Get";


        /**
         * V1 cert info add beside the unversioned one above.
         */
        String EnterPrise_EntCertInfoSubmit_V1_Add = "EnterPrise_EntCertInfoSubmit_V1_Add";

        //营业执照校验
        String Enterprise_BusinessLicenseCheck_Add="Enterprise_BusinessLicenseCheck_Add";
    }



    /**
     * ERP, ENP and Queue operations. Most ERP values end in ADD in capitals, and case matters when
     * they are compared.
     */
    public interface Mns {

        /**
         * The name has no version but the value is V2; ERP_ORDERADD_ADD is V3 and
         * ERP_EMPLOYEEADD_ADD is V1.
         */
        String ERP_CUSTOMERADD_ADD = "ERP_CustomerAdd_V2_ADD";

        /**
         * Customer list read; it ends in Get, not GET, unlike the ADD suffix of the adds.
         */
        String ERP_CUSTOMERLIST_GET = "ERP_CustomerList_Get";

        /**
         * Sheet-code read beside the ERP adds; the name repeats the value in upper case.
         */
        String ERP_SHEETCODEGET_GET = "ERP_SheetCodeGet_Get";

        String ERP_ORDERADD_ADD = "ERP_OrderAdd_V3_ADD";

        String ERP_EMPLOYEEADD_ADD = "ERP_EmployeeAdd_V1_ADD";

        /**
         * Depart, base, goods, goods-class, customer-type, region and attributes adds are
         * unversioned.
         */
        String ERP_DEPARTADD_ADD = "ERP_DepartAdd_ADD";

        String ERP_BASEADD_ADD = "ERP_BaseADD_ADD";

        String ERP_GOODSADD_ADD = "ERP_GoodsADD_ADD";

        String ERP_GOODSCLASSADD_ADD = "ERP_GoodsClassADD_ADD";

        String ERP_CUSTOMERTYPEADD_ADD = "ERP_CustomerTypeAdd_ADD";

        String ERP_REGIONADD_ADD = "ERP_RegionAdd_ADD";

        String ERP_GOODSATTRIBUTES_ADD = "ERP_GoodsAttributes_ADD";

        String ERP_GOODSLIST_GET = "ERP_GoodsList_Get";

        /**
         * ENP-prefixed product list, the only ENP value in the file.
         */
        String ENP_ENTPRODUCTLIST_GET = "ENP_EntProductList_Get";

        /**
         * Queue access info read, the only Queue value here.
         */
        String QUEUE_MNSACCESSINFO_GET = "Queue_MNSAccessInfo_Get";
    }

    /**
     * Paged cloud file reads for files and file classes.
     */
    public interface OssFileByPage {

        String CLOUD_FILEBYPAGE_GET = "Cloud_FileByPage_Get";

        String CLOUD_FILECLASSBYPAGE_GET = "Cloud_FileClassByPage_Get";

    }

    /**
     * File name batch read and batch delete; the third field repeats a Register value.
     */
    public interface OssFile {

        /**
         * A batch name read whose closing verb is Add rather than Get.
         */
        String FILE_BATCHFILENAMEGET_ADD = "File_BatchFileNameGet_Add";

        String FILE_BATCHFILESUBMIT_DELETE = "File_BatchFileSubmit_Delete";

        /**
         * Same value and field name as Register.REGISTER_NEWENTFOLDERSUBMIT_ADD.
         */
        String REGISTER_NEWENTFOLDERSUBMIT_ADD = "Register_NewEntFolderSubmit_Add";

    }

    /**
     * Favorite paged and seek reads for shops and goods plus one list delete; the fields are
     * written without spaces around the equals sign.
     */
    public interface Favorite {

        String FAVORITE_SHOP_FAVORITE_INFO_BY_PAGE_GET="Favorite_ShopFavoriteInfoByPage_Get";

        String FAVORITE_FAVORITE_INFO_LIST_SUBMIT_DELETE="Favorite_FavoriteInfoListSubmit_Delete";

        String FAVORITE_SHOP_FAVORITE_SEEK_BY_PAGE_GET="Favorite_ShopFavoriteSeekByPage_Get";

        String FAVORITE_GOODS_FAVORITE_INFO_BY_PAGE_GET="Favorite_GoodsFavoriteInfoByPage_Get";

        String FAVORITE_GOODS_FAVORITE_SEEK_BY_PAGE_GET="Favorite_GoodsFavoriteSeekByPage_Get";
    }

    /**
     * Visitor trace reads and one delete. The shop-detail read carries V1; the rest are
     * unversioned.
     */
    public interface VisitorTrace {

        /**
         * ShopDetail-prefixed V1 read; Workbench.WORKBENCH_VISITORTRACEBYPAGE_GET holds a
         * Workbench V1 read with the same VisitorTraceByPage stem.
         */
        String SHOPDETAIL_VISITORTRACEBYPAGE_GET = "ShopDetail_VisitorTraceByPage_V1_Get";

        /**
         * Goods visitor page; customer and goods-customer pages further down differ in their
         * stems.
         */
        String VISITORTRACE_GOODSVISITORBYPAGE_GET = "VisitorTrace_GoodsVisitorByPage_Get";

        String VISITORTRACE_VISITORFOOTPRINTGET_GET = "VisitorTrace_VisitorFootprintGet_Get";

        String VISITORTRACE_CUSTOMERGOODSVISITORBYPAGE_GET = "VisitorTrace_CustomerGoodsVisitorByPage_Get";

        String VISITORTRACE_CUSTOMERVISITORBYPAGE_GET = "VisitorTrace_CustomerVisitorByPage_Get";

        String VISITORTRACE_GOODSCUSTOMERVISITORBYPAGE_GET = "VisitorTrace_GoodsCustomerVisitorByPage_Get";

        /**
         * Delete ending the group; its value uses the Sumbit spelling.
         */
        String VISITOR_TRACE_GOODS_SUBMIT_DELETE = "VisitorTrace_GoodsVisitorSumbit_Delete";
    }

    /**
     * Shop, shop detail, looking-supplier and looking-goods operations. Commodity reads one of
     * these values by reference.
     */
    public interface Shop {
        /**
         * Base source read; the name repeats the value.
         */
        java.lang.String Shop_ShopBaseSourceGet_Get = "Shop_ShopBaseSourceGet_Get";

        /**
         * QR show-code update, paired with the default QR show-code read two fields down.
         */
        java.lang.String SHOP_SHOPQRSHOWCODESUBMIT_UPDATE = "Shop_ShopQRShowCodeSubmit_Update";

        java.lang.String QRCODE_SHOPQRCODEGET_GET = "QRCode_ShopQRCodeGet_Get";

        java.lang.String SHOP_SHOPDEFAULTQRSHOWCODEGET_GET = "Shop_ShopDefaultQRShowCodeGet_Get";

        /**
         * ShopDetail menus, by-class page and home reads; the by-class and home-goods pages carry
         * V1.
         */
        java.lang.String SHOPDETAIL_SHOPGOODSCLASSMENUGET_GET = "ShopDetail_ShopGoodsClassMenuGet_Get";

        java.lang.String SHOPDETAIL_SHOPGOODSATTRIBUTEMENUGET_GET = "ShopDetail_ShopGoodsAttributeMenuGet_Get";

        java.lang.String SHOPDETAIL_SHOPGOODSSORTINGMENUGET_GET = "ShopDetail_ShopGoodsSortingMenuGet_Get";

        java.lang.String SHOPDETAIL_SHOPGOODSBYCLASSBYPAGE_GET = "ShopDetail_ShopGoodsByClassByPage_V1_Get";

        java.lang.String SHOPDETAIL_SHOPDETAILHOMEGOODSCLASSGET_GET = "ShopDetail_ShopDetailHomeGoodsClassGet_Get";

        java.lang.String SHOPDETAIL_SHOPDETAILHOMEGOODSBYPAGE_GET = "ShopDetail_ShopDetailHomeGoodsByPage_V1_Get";

        java.lang.String SHOPDETAIL_SHOPDETAILHOMESHOPGET_GET = "ShopDetail_ShopDetailHomeShopGet_Get";

        /**
         * V1 batch cart add and update differ only in the final verb.
         */
        java.lang.String SHOPDETAIL_BATCHGOODSINTOCARTSUBMIT_ADD = "ShopDetail_BatchGoodsIntoCartSubmit_V1_Add";

        java.lang.String SHOPDETAIL_BATCHGOODSINTOCARTSUBMIT_UPDATE = "ShopDetail_BatchGoodsIntoCartSubmit_V1_Update";

        /**
         * Sell-property read; the name repeats the value in upper case.
         */
        java.lang.String SHOPDETAIL_GOODSSELECTSELLPROPERTYVCGET_GET = "ShopDetail_GoodsSelectSellPropertyVCGet_Get";

        java.lang.String Shop_ShopGoodsClassMenuGet_Get = "Shop_ShopGoodsClassMenuGet_Get";

        /**
         * Looking-supplier menus and paged supplier info, all unversioned.
         */
        java.lang.String LOOKINGSUPPLIER_BUSINESSMODELMENUGET_GET = "LookingSupplier_BusinessModelMenuGet_Get";

        java.lang.String LOOKINGSUPPLIER_BUSINESSCLASSMENUGET_GET = "LookingSupplier_BusinessClassMenuGet_Get";

        java.lang.String LOOKINGSUPPLIER_AREAMENUGET_GET = "LookingSupplier_AreaMenuGet_Get";

        java.lang.String LOOKINGSUPPLIER_SORTINGMENUGET_GET = "LookingSupplier_SortingMenuGet_Get";

        java.lang.String LOOKINGSUPPLIER_SUPPLIERINFOBYPAGE_GET = "LookingSupplier_SupplierInfoByPage_Get";

        /**
         * Looking-goods category styles and sorting menu; the looking-goods paged info read comes
         * a few fields down.
         */
        java.lang.String LOOKINGGOODS_GOODSCATEGORYSTYLESGET_GET = "LookingGoods_GoodsCategoryStylesGet_Get";

        java.lang.String LOOKINGGOODS_SORTINGMENUGET_GET = "LookingGoods_SortingMenuGet_Get";

        /**
         * Same value as Shop_ShopVisitLimitGet_Get four lines down; the two fields in one
         * interface hold one interned String.
         */
        java.lang.String SHOP_SHOPVISITLIMITGET_GET = "Shop_ShopVisitLimitGet_Get";

        java.lang.String SHOP_SHOPVISITLIMITSUBMIT_UPDATE = "Shop_ShopVisitLimitSubmit_Update";

        /**
         * Duplicate of SHOP_SHOPVISITLIMITGET_GET above; using both as case labels in one String
         * switch is a compile error.
         */
        java.lang.String Shop_ShopVisitLimitGet_Get = "Shop_ShopVisitLimitGet_Get";

        String LOOKINGGOODS_GOODSINFOBYPAGE_GET = "LookingGoods_GoodsInfoByPage_Get";

        java.lang.String SHOP_SHOPGOODSSTATUSMENUGET_GET = "Shop_ShopGoodsStatusMenuGet_Get";

        /**
         * Commodity.COMMODITY_SHOP_INFO_GET is defined from this field, so changing this value
         * changes that one too once both are recompiled.
         */
        java.lang.String SHOP_SHOPINFOBYPAGE_GET = "Shop_ShopInfoByPage_Get";

        java.lang.String SHOP_SHOPINFOGET_GET = "Shop_ShopInfoGet_Get";

        java.lang.String SHOP_SHOPGOODSSEEKBYPAGE_GET = "Shop_ShopGoodsSeekByPage_Get";

        /**
         * Favorite delete and add declared in Shop; Favorite holds a separate list delete.
         */
        java.lang.String FAVORITE_FAVORITEINFOSUBMIT_DELETE = "Favorite_FavoriteInfoSumbit_Delete";

        java.lang.String FAVORITE_FAVORITEINFOSUBMIT_ADD = "Favorite_FavoriteInfoSumbit_Add";

        /**
         * Cart SKU edit reads; the PurCart read is unversioned and the SalCart read carries V1.
         */
        java.lang.String PURCART_GOODSSKUEDITGET_GET = "PurCart_GoodsSkuEditGet_Get";

        java.lang.String SALCART_GOODS_SKU_EDIT_GET = "SalCart_GoodsSkuEditGet_V1_Get";

        /**
         * Deprecated unversioned update, add and delete; the V1 forms follow further down in Shop.
         */
        @Deprecated
        java.lang.String SHOP_SHOPINFOSUBMIT_UPDATE = "Shop_ShopInfoSubmit_Update";
        @Deprecated
        java.lang.String SHOP_SHOPINFOSUBMIT_ADD = "Shop_ShopInfoSubmit_Add";
        @Deprecated
        java.lang.String SHOP_SHOPINFOSUBMIT_DELETE = "Shop_ShopInfoSubmit_Delete";

        /**
         * Guarantee list read; the value has no version.
         */
        java.lang.String SHOP_GUARANTEELIST_GET = "Shop_GuaranteeList_Get";

        /**
         * V1 by-class page; Commodity and GoodsClass hold the same operation under other prefixes.
         */
        java.lang.String SHOP_GOODSBYCLASSBYPAGE_GET = "Shop_GoodsByClassByPage_V1_Get";

        java.lang.String SHOP_GOODSSORTINGMENUGET_GET = "Shop_GoodsSortingMenuGet_Get";

        //客户-商品弹窗新-商品
        java.lang.String SHOP_SELECTGOODSBYPAGE_GET = "Shop_SelectGoodsByPage_V1_Get";

        //删除店铺商品接口
        java.lang.String SHOP_BATCHSHOPGOODSSUBMIT_DELETE = "Shop_BatchShopGoodsSubmit_Delete";

        //修改店铺商品信息接口
        java.lang.String SHOP_BATCHSHOPGOODSSUBMIT_UPDATE = "Shop_BatchShopGoodsSubmit_UpDate";

        //新增店铺商品接口
        java.lang.String SHOP_BATCHSHOPGOODSSUBMIT_ADD = "Shop_BatchShopGoodsSubmit_Add";
        /**
         * Stock read under ShopDetail; Goods holds unversioned and V1 stock reads under the Goods
         * prefix.
         */
        java.lang.String ShopDetail_GoodsBaseStockGet_Get = "ShopDetail_GoodsBaseStockGet_Get";

        /**
         * Shop employee batch add, list read and delete share the ShopEmployee stem.
         */
        java.lang.String SHOP_BATCHSHOPEMPLOYEESUBMIT_ADD = "Shop_BatchShopEmployeeSubmit_Add";

        java.lang.String SHOP_SHOPEMPLOYEELISTGET_GET = "Shop_ShopEmployeeListGet_Get";

        java.lang.String SHOP_SHOPEMPLOYEESUBMIT_DELETE = "Shop_ShopEmployeeSubmit_Delete";

        /**
         * Paged read of enabled shops; the name repeats the value.
         */
        java.lang.String SHOP_ENABLESHOPINFOBYPAGE_GET = "Shop_EnableShopInfoByPage_Get";
        //商家信息提交
        java.lang.String Shop_ShopInfoSubmit_V1_Add = "Shop_ShopInfoSubmit_V1_Add";
        /**
         * V1 update and delete, with the V1 add above, stand in for the three deprecated
         * unversioned shop submits.
         */
        java.lang.String Shop_ShopInfoSubmit_V1_Update = "Shop_ShopInfoSubmit_V1_Update";
        java.lang.String Shop_ShopInfoSubmit_V1_Delete = "Shop_ShopInfoSubmit_V1_Delete";

        /**
         * Base and GPS updates share the ShopXSubmit_Update pattern.
         */
        java.lang.String Shop_ShopBaseSubmit_Update = "Shop_ShopBaseSubmit_Update";

        java.lang.String Shop_ShopGPSSubmit_Update = "Shop_ShopGPSSubmit_Update";
        // 新增修改店铺扩展资料提交接口
        java.lang.String Shop_ShopExBaseSubmit_Update = "Shop_ShopExBaseSubmit_Update";

        /**
         * The value carries V1; the settings page read on the next field is unversioned.
         */
        java.lang.String Shop_ShopManageInfoGet_V1_Get = "Shop_ShopManageInfoGet_V1_Get";

        java.lang.String Shop_ShopSettingByPageGet_Get = "Shop_ShopSettingByPageGet_Get";

    }

    /**
     * Purchase order sheet operations: a V2 to V3 add chain, a record page, a detail read and a
     * sync update.
     */
    public interface PurChaseIn {

        /**
         * Deprecated: the name has no version but the value is V2; V3 below is the undeprecated
         * add.
         */
        @Deprecated
        java.lang.String PurOrderSheet_PurOrderSheetSumbit_Add = "PurOrderSheet_PurOrderSheetSumbit_V2_Add";
        //操作记录
        String PurOrderSheet_PurRecordListByPage_Get = "PurOrderSheet_PurRecordListByPage_Get";
        //采购单详情
        String PurOrderSheet_PurOrderSheetDetailGet_Get = "PurOrderSheet_PurOrderSheetDetailGet_V1_Get";

        /**
         * Undeprecated V3 add; callers still naming the deprecated field get the V2 string.
         */
        String PurOrderSheet_PurOrderSheetSumbit_V3_Add = "PurOrderSheet_PurOrderSheetSumbit_V3_Add";

        /**
         * Sync update with no version, paired with the adds above.
         */
        String PurOrderSheet_PurOrderSheetSyncSubmit_Update = "PurOrderSheet_PurOrderSheetSyncSubmit_Update";

    }

    /**
     * Shared operations: system parameters, limit templates and settings, freight, address,
     * signing sources and links. Several values repeat or extend fields in Goods and Workbench.
     */
    public interface Common {

        /**
         * Customer dtb-type update; the name repeats the value.
         */
        String Common_PnCustDtbTypeSubmit_Update = "Common_PnCustDtbTypeSubmit_Update";

        /**
         * Parameter read, class read and the parameter update further down share the SysParm
         * prefix.
         */
        java.lang.String SYSPARM_SYSPARMGET_GET = "SysParm_SysParmGet_Get";

        java.lang.String SYSPARM_SYSPARMCLASSGET_GET = "SysParm_SysParmClassGet_Get";

        /**
         * Template update and template items update share the EntLimitTemplate stem.
         */
        String SysLimit_EntLimitTemplateSubmit_Update = "SysLimit_EntLimitTemplateSubmit_Update";

        String SysLimit_EntLimitTemplateItemsSubmit_Update = "SysLimit_EntLimitTemplateItemsSubmit_Update";

        //（邀请链接：点击链接后，扫码、认证会员中心、企业认证、个人认证等）
        java.lang.String Common_SendNewEntRegisterGet_Add = "Common_SendNewEntRegisterGet_Add";

        //销售订单转发采购订单  Get
        java.lang.String Common_GoodsBalPriceGet_Get = "Common_GoodsBalPriceGet_Get";

        /**
         * System dtb-type read under Common; SalCart and PurCart hold enterprise-level order
         * dtb-type reads.
         */
        java.lang.String Common_SysDtbTypeGet_Get = "Common_SysDtbTypeGet_Get";

        /**
         * V1 last-sale-price read; Goods.Common_GoodsLastSalePriceGet_Get holds the unversioned
         * value in a different group.
         */
        String Common_GoodsLastSalePriceGet_V1_Get = "Common_GoodsLastSalePriceGet_V1_Get";

        /**
         * Address resolution read and face-compare check; the check ends in Add.
         */
        String Common_AddressResolutionGet_Get = "Common_AddressResolutionGet_Get";
        String Common_CompareFacesCheck_Add = "Common_CompareFacesCheck_Add";
        //附件：获取快递100快递公司列表
        java.lang.String Common_FreightCompanyGet_Get = "Common_FreightCompanyGet_Get";

        // SysLimit_SysLimitGet_Get
        java.lang.String SYSLIMIT_SYSLIMITGET_GET = "SysLimit_SysLimitGet_Get";
        //随机码
        java.lang.String Common_SerialNumberGet_Get = "Common_SerialNumberGet_Get";

        //邀请链接：分享CODE
        String Common_ShareMinaUrlGet_Get = "Common_ShareMinaUrlGet_Get";

        //附件：获取快递物流单详情
        java.lang.String Common_FreightSheetDetailGet_Get = "Common_FreightSheetDetailGet_Get";

        /**
         * V1 freight detail read beside the unversioned one on the line before it.
         */
        java.lang.String Common_FreightSheetDetailGet_V1_Get = "Common_FreightSheetDetailGet_V1_Get";

        /**
         * Deprecated unversioned address update; the V1 update on the next field is the
         * undeprecated form.
         */
        @Deprecated
        String Common_SheetAddressSubmit_Update = "Common_SheetAddressSubmit_Update";

        /**
         * V1 address update; the user limits read follows it.
         */
        String Common_SheetAddressSubmit_V1_Update = "Common_SheetAddressSubmit_V1_Update";
        //获取用户权限
        String SysLimit_ReadDataLimitGet_Get = "SysLimit_ReadDataLimitGet_Get";
        /**
         * Parameter update, paired with the parameter read above.
         */
        java.lang.String SYSPARM_SYSPARMSUBMIT_UPDATE = "SysParm_SysParmSubmit_Update";

        /**
         * Service link read; the name repeats the value in upper case.
         */
        java.lang.String COMMON_SERVICELINKGET_GET = "Common_ServiceLinkGet_Get";

        /**
         * Partner add under the Common prefix; Partner.Partner_EntInfoPartnerSubmit_Delete is its
         * delete under the Partner prefix.
         */
        String COMMON_ENT_INFO_PARTNER_SUBMIT_ADD = "Common_EntInfoPartnerSubmit_Add";

        /**
         * Field name says COMMON but the value is a Workbench read; match on the value.
         */
        String COMMON_CONTACT_SEND_VERIFY_GET = "Workbench_IMContactSendVerifyRemarkGet_Get";

        /**
         * Deprecated Workbench-prefixed register read; no undeprecated form with this stem appears
         * here.
         */
        @Deprecated
        String COMMON_CONTACT_SEND_NEW_ENT_REGISTER = "Workbench_IMContactSendNewEntRegisterGet_Get";

        //菜单权限检测
        java.lang.String SysLimit_FunctionLimitGet_Get = "SysLimit_FunctionLimitGet_Get";


        /**
         * Class select read; the industry select read further down follows the same pattern.
         */
        String COMMON_CLASSSELECTGET_GET = "Common_ClassSelectGet_Get";


        /**
         * App configuration read; Register.Register_AppConfigByLoginSuccessGet_Get is a separate
         * configuration read.
         */
        java.lang.String COMMON_APPCONFIGURATIONINFOGET_GET = "Common_APPConfigurationInfoGet_Get";

        //SysLimit_BmLimitDescribeGet_Get
        java.lang.String SYSLIMIT_BMLIMITDESCRIBEGET_GET = "SysLimit_BmLimitDescribeGet_Get";
        // SysLimit_EntLimitTemplateGet_Get
        java.lang.String SysLimit_EntLimitTemplateGet_Get = "SysLimit_EntLimitTemplateGet_Get";

        /**
         * Department, department-to-user, user and user-extend-department limit updates share the
         * SysLimit prefix.
         */
        java.lang.String SYSLIMIT_DEPARTLIMITSUBMIT_UPDATE = "SysLimit_DepartLimitSubmit_Update";

        java.lang.String SYSLIMIT_DEPARTLIMITTOUSERSUBMIT_UPDATE = "SysLimit_DepartLimitToUserSubmit_Update";

        java.lang.String SYSLIMIT_USERLIMITSUBMIT_UPDATE = "SysLimit_UserLimitSubmit_Update";

        java.lang.String SYSLIMIT_USEREXTENDDEPARTLIMITSUBMIT_UPDATE = "SysLimit_UserExtendDepartLimitSubmit_Update";

        /**
         * User-or-department limit read and industry select read.
         */
        java.lang.String SYSLIMIT_USERORDEPARTLIMITGET_GET = "SysLimit_UserOrDepartLimitGet_Get";
        java.lang.String COMMON_INDUSTRYSELECTGET_GET = "Common_IndustrySelectGet_Get";

        /**
         * Template user list read; the info read after it carries V1 while its name does not.
         */
        java.lang.String SysLimit_EntLimitTemplateUserListGet_Get = "SysLimit_EntLimitTemplateUserListGet_Get";

        String SysLimit_EntLimitTemplateInfoGet_Get = "SysLimit_EntLimitTemplateInfoGet_V1_Get";

        /**
         * User data-limit update; the info read after it carries V1 while its name does not.
         */
        String SysLimit_UserDataLimitSubmit_Update = "SysLimit_UserDataLimitSubmit_Update";

        String SysLimit_UserDataLimitInfoGet_Get = "SysLimit_UserDataLimitInfoGet_V1_Get";

        /**
         * Contact list and signing source reads under Common, all unversioned.
         */
        String Common_EntContactListGet_Get = "Common_EntContactListGet_Get";

        String Common_SignSourceSheetListByPage_Get = "Common_SignSourceSheetListByPage_Get";

        String Common_SignSourceSheetSeekGet_Get = "Common_SignSourceSheetSeekGet_Get";

        String Common_SignTypeListGet_Get = "Common_SignTypeListGet_Get";

        /**
         * Deprecated unversioned supplier goods page; the V1 page on the next field is the
         * undeprecated form.
         */
        @Deprecated
        String GOODS_SUPP_GOODS_BY_PAGE_GET = "Goods_SuppGoodsByPage_Get";

        String Goods_SuppGoodsByPage_V1_Get = "Goods_SuppGoodsByPage_V1_Get";

        /**
         * Setting, SysParm and Workbench prefixed reads grouped in Common; ShareMinaUrlGet also
         * appears above under Common_ with the same stem.
         */
        String SETTING_LIMITSETTING_GET = "Setting_LimitSetting_Get";

        String SysParm_EntSysParmGet_Get = "SysParm_EntSysParmGet_Get";

        String WORKBENCH_SHAREMINAURLGET_GET = "Workbench_ShareMinaUrlGet_Get";

    }

    /**
     * Purchase requirement operations: default read, add, area select, close, customer and
     * supplier detail, lists, contact add and responses.
     */
    public interface PurRequire {

        /**
         * Field name says DEFAULT_REQUIRE while the value is DefaultPurRequireGet; match on the
         * value.
         */
        String PURREQUIRE_DEFAULT_REQUIRE_GET = "PurRequire_DefaultPurRequireGet_Get";

        String PURREQUIRE_PURREQUIREADDSUBMIT_ADD = "PurRequire_PurRequireAddSubmit_Add";

        String PURREQUIRE_PURREQUIREAREASELECTGET_GET = "PurRequire_PurRequireAreaSelectGet_Get";

        /**
         * Close submit whose final verb is Add, although it closes a requirement.
         */
        String PURREQUIRE_PURREQUIRECLOSESUBMIT_ADD = "PurRequire_PurRequireCloseSubmit_Add";

        String PURREQUIRE_PURREQUIRECUSTDETAILGET_GET = "PurRequire_PurRequireCustDetailGet_Get";

        /**
         * Paged and unpaged list reads; the response page and response add follow.
         */
        String PURREQUIRE_PURREQUIRELISTBYPAGE_GET = "PurRequire_PurRequireListByPage_Get";

        String PURREQUIRE_PURREQUIRELISTGET_GET = "PurRequire_PurRequireListGet_Get";

        String PURREQUIRE_PURREQUIRENEWCONTACTSUBMIT_ADD = "PurRequire_PurRequireNewContactSubmit_Add";

        String PURREQUIRE_PURREQUIRERESPONSELISTBYPAGE_GET = "PurRequire_PurRequireResponseListByPage_Get";

        String PURREQUIRE_PURREQUIRERESPONSESUBMIT_ADD = "PurRequire_PurRequireResponseSubmit_Add";

        String PURREQUIRE_PURREQUIRESUPPDETAILGET_GET = "PurRequire_PurRequireSuppDetailGet_Get";

    }

    /**
     * Partner operations for customers, suppliers, branches, contacts, regions, types and links.
     * Several deprecation chains run through V1 to V4, and some fields repeat values from
     * PartnerBank.
     */
    public interface Partner {

        /**
         * Deprecated: the name has no version but the value is V3; the V4 field after it is
         * undeprecated.
         */
        @Deprecated
        String PARTNER_PNCUSTARCHIVEEDITSUBMIT_UPDATE = "Partner_PnCustArchiveEditSubmit_V3_Update";

        String Partner_PnCustArchiveEditSubmit_V4_Update = "Partner_PnCustArchiveEditSubmit_V4_Update";

        /**
         * Invoice update; Partner_CustInvoiceGet_Get further down is its read.
         */
        String PARTNER_CUSTINVOICESUBMIT_UPDATE = "Partner_CustInvoiceSubmit_Update";


        //业务伙伴类型菜单(全部业务对象)
        java.lang.String PARTNER_HEADERCLASSIFICATIONMENUGET_GET = "Partner_HeaderClassificationMenuGet_Get";

        /**
         * V1 header menu beside the unversioned one above; both are undeprecated.
         */
        String PARTNER_HEADERCLASSIFICATIONMENUGET_V1_GET = "Partner_HeaderClassificationMenuGet_V1_Get";

        //业务伙伴类型菜单
        java.lang.String PARTNER_PARTNERTYPEMENUGET_GET = "Partner_PartnerTypeMenuGet_Get";


        /**
         * Status and level menu reads under the Partner prefix.
         */
        java.lang.String Partner_StatusMenuGet_Get = "Partner_StatusMenuGet_Get";

        java.lang.String PARTNER_PARTNERLEVELMENUGET_GET = "Partner_PartnerLevelMenuGet_Get";

        /**
         * Link-enterprise update; Partner_PartnerLinkEntCheck_Get further down is a check with the
         * same stem.
         */
        java.lang.String PARTNER_PARTNERLINKENTSUBMIT_UPDATE = "Partner_PartnerLinkEntSubmit_Update";

        /**
         * Branch delete, update, add, list and detail share the PnCustBranch stem.
         */
        java.lang.String PARTNER_PNCUSTBRANCHSUBMIT_DELETE = "Partner_PnCustBranchSubmit_Delete";
        java.lang.String PARTNER_PNCUSTBRANCHSUBMIT_UPDATE = "Partner_PnCustBranchSubmit_Update";

        java.lang.String PARTNER_PNCUSTBRANCHSUBMIT_ADD = "Partner_PnCustBranchSubmit_Add";
        java.lang.String PARTNER_PNCUSTBRANCHLISTGET_GET = "Partner_PnCustBranchListGet_Get";
        java.lang.String PARTNER_PNCUSTBRANCHDETAILGET_GET = "Partner_PnCustBranchDetailGet_Get";

        /**
         * Partner list read; the name repeats the value in upper case.
         */
        java.lang.String PARTNER_PNPARTNERLISTGET_GET = "Partner_PnPartnerListGet_Get";

        //业务伙伴公司联系信息
        java.lang.String PARTNER_PNCUSTCONTACTLISTGET_V1_GET = "Partner_PnCustContactListGet_V1_Get";

        /**
         * Open-detail limit check for customers; PARTNER_OPENSUPPDETAILLIMITCHECK_GET further down
         * is the supplier form.
         */
        java.lang.String PARTNER_OPENCUSTDETAILLIMITCHECK_GET = "Partner_OpenCustDetailLimitCheck_Get";


        //业务伙伴列表
        java.lang.String PARTNER_CUSTLISTBYPAGE_GET = "Partner_CustListByPage_Get";

        //业务伙伴等级
        java.lang.String PARTNER_PNCUSTLEVELSELECTGET_GET = "Partner_PnCustLevelSelectGet_Get";

        //业务伙伴结算方式
        java.lang.String PARTNER_PNCUSTSETTLEMENTSELECTGET_GET = "Partner_PnCustSettlementSelectGet_Get";

        //业务伙伴结算周期
        java.lang.String PARTNER_PNCUSTSETTLEPERIODSELECTGET_GET = "Partner_PnCustSettlePeriodSelectGet_Get";

        //业务伙伴默认价格ID
        java.lang.String PARTNER_PNCUSTDEFPRICEIDGET_GET = "Partner_PnCustDefPriceIDGet_V1_Get";

        /**
         * Same values and names as the PartnerBank fields; qualify them when both interfaces are
         * in scope.
         */
        java.lang.String PARTNER_PNCUSTARLISTBYPAGE_GET = "Partner_PnCustARListByPage_Get";

        java.lang.String PARTNER_PNSUPPAPLISTBYPAGE_GET = "Partner_PnSuppAPListByPage_Get";

        /**
         * Address update spelled UpDate; the supplier add after it carries V1.
         */
        String Partner_PnCustAddressSubmit_UpDate = "Partner_PnCustAddressSubmit_UpDate";

        String Partner_SuppSubmit_V1_Add = "Partner_SuppSubmit_V1_Add";

        /**
         * Save check and supplier and customer name checks are unversioned reads ending in Get.
         */
        String Partner_SaveCustCheck_Get = "Partner_SaveCustCheck_Get";

        String Partner_SuppNameCheck_Get = "Partner_SuppNameCheck_Get";

        String Partner_CustNameCheck_Get = "Partner_CustNameCheck_Get";

        /**
         * Archive read by customer ID; PARTNER_PNCUSTARCHIVEGET_GET further down holds a V1
         * archive read under a different stem.
         */
        String Partner_CustArchiveByCustIDGet_Get = "Partner_CustArchiveByCustIDGet_Get";
        /**
         * Same value and name as PartnerBank.PARTNER_PNSUPPDETAILGET_GET.
         */
        java.lang.String PARTNER_PNSUPPDETAILGET_GET = "Partner_PnSuppDetailGet_Get";

        /**
         * V3 customer add; the deprecated PARTNER_CUSTSUBMIT_ADD further down holds V2.
         */
        String Partner_CustSubmit_V3_Add = "Partner_CustSubmit_V3_Add";

        /**
         * Contact add, detail read and default-info reads share the PnCust prefix.
         */
        String Partner_PnCustContactSubmit_Add = "Partner_PnCustContactSubmit_Add";

        String Partner_PnCustContactDetailGet_Get = "Partner_PnCustContactDetailGet_Get";

        String Partner_PnCustomerDefaultInfoGet_Get = "Partner_PnCustomerDefaultInfoGet_Get";

        String PARTNER_OPENSUPPDETAILLIMITCHECK_GET = "Partner_OpenSuppDetailLimitCheck_Get";

        String Partner_PnCustContactDefaultInfoGet_Get = "Partner_PnCustContactDefaultInfoGet_Get";

        /**
         * Supplier page, type list and level select; the name of each repeats its value in upper
         * case.
         */
        String PARTNER_SUPPLISTBYPAGE_GET = "Partner_SuppListByPage_Get";

        String PARTNER_PNSUPPLIERTYPELISTGET_GET = "Partner_PnSupplierTypeListGet_Get";

        String PARTNER_PNSUPPLEVELSELECTGET_GET = "Partner_PnSuppLevelSelectGet_Get";

        /**
         * V1 and unversioned supplier archive reads, both undeprecated.
         */
        String PARTNER_PNSUPPARCHIVEGET_V1_GET = "Partner_PnSuppArchiveGet_V1_Get";

        String PARTNER_PNSUPPARCHIVEGET_GET = "Partner_PnSuppArchiveGet_Get";
        /**
         * Deprecated: the name says V1 but the value is V2; V3 is the undeprecated edit, and the
         * unversioned UpDate form after it is also undeprecated.
         */
        @Deprecated
        String PARTNER_PNSUPPARCHIVEEDITSUBMIT_V1_UPDATE = "Partner_PnSuppArchiveEditSubmit_V2_Update";

        String Partner_PnSuppArchiveEditSubmit_V3_Update = "Partner_PnSuppArchiveEditSubmit_V3_Update";

        String PARTNER_PNSUPPARCHIVEEDITSUBMIT_UPDATE = "Partner_PnSuppArchiveEditSubmit_UpDate";

        /**
         * Customer and supplier seek pages and supplier order page, all unversioned.
         */
        String PARTNER_PNCUSTSEEKBYPAGE_GET = "Partner_PnCustSeekByPage_Get";

        String PARTNER_PNSUPPSEEKBYPAGE_GET = "Partner_PnSuppSeekByPage_Get";

        String PARTNER_PNSUPPORDERLISTBYPAGE_GET = "Partner_PnSuppOrderListByPage_Get";

        /**
         * Deprecated unversioned supplier-type add, update and delete, each followed by its
         * undeprecated V1 form.
         */
        @Deprecated
        String PARTNER_PNSUPPLIERTYPESUBMIT_ADD = "Partner_PnSupplierTypeSubmit_Add";
        String Partner_PnSupplierTypeSubmit_V1_Add = "Partner_PnSupplierTypeSubmit_V1_Add";
        @Deprecated
        String PARTNER_PNSUPPLIERTYPESUBMIT_UPDATE = "Partner_PnSupplierTypeSubmit_Update";
        String Partner_PnSupplierTypeSubmit_V1_Update = "Partner_PnSupplierTypeSubmit_V1_Update";
        @Deprecated
        String PARTNER_PNSUPPLIERTYPESUBMIT_DELETE = "Partner_PnSupplierTypeSubmit_Delete";
        String Partner_PnSupplierTypeSubmit_V1_Delete = "Partner_PnSupplierTypeSubmit_V1_Delete";
        /**
         * Supplier trade-goods page and contact list; the customer trade-goods page follows.
         */
        String PARTNER_PNSUPPTRADEGOODSLISTBYPAGE_GET = "Partner_PnSuppTradeGoodsListByPage_Get";

        String PARTNER_PNSUPPCONTACTLISTGET_GET = "Partner_PnSuppContactListGet_Get";
        String PARTNER_PNCUSTTRADEGOODSLISTBYPAGE_GET = "Partner_PnCustTradeGoodsListByPage_Get";

        String PARTNER_PNCUSTORDERLISTBYPAGE_GET = "Partner_PnCustOrderListByPage_Get";


        /**
         * The name has no version but the value is V1.
         */
        String PARTNER_PNCUSTARCHIVEGET_GET = "Partner_PnCustArchiveGet_V1_Get";

        /**
         * Deprecated: the value is V2 of the customer add; Partner_CustSubmit_V3_Add above is
         * undeprecated.
         */
        @Deprecated
        String PARTNER_CUSTSUBMIT_ADD = "Partner_CustSubmit_V2_Add";

        /**
         * Deprecated unversioned supplier add; Partner_SuppSubmit_V1_Add above is undeprecated.
         */
        @Deprecated
        String PARTNER_SUPPSUBMIT_ADD = "Partner_SuppSubmit_Add";

        /**
         * Partner read by enterprise ID; the name repeats the value.
         */
        String PARTNER_PARTNERINFOBYENTIDGET_GET = "Partner_PartnerInfoByEntIDGet_Get";

        /**
         * Same values and names as the matching PartnerBank fields for customer detail and the pay
         * and receive pages.
         */
        String PARTNER_PNCUSTDETAILGET_GET = "Partner_PnCustDetailGet_Get";

        String PARTNER_PNSUPPPAYLISTBYPAGE_GET = "Partner_PnSuppPayListByPage_Get";

        String PARTNER_PNCUSTRECLISTBYPAGE_GET = "Partner_PnCustRecListByPage_Get";

        //联营商
        String Partner_PartnerApplySubmit_Add="Partner_PartnerApplySubmit_Add";

        /**
         * Link-enterprise check whose field name repeats its value without spaces around the
         * equals sign.
         */
        String Partner_PartnerLinkEntCheck_Get="Partner_PartnerLinkEntCheck_Get";

        String Partner_CustInvoiceGet_Get = "Partner_CustInvoiceGet_Get";

        /**
         * Deprecated unversioned region delete; the V1 delete on the next field is undeprecated.
         */
        @Deprecated
        String Partner_BatchCustRegionSubmit_Delete = "Partner_BatchCustRegionSubmit_Delete";

        String Partner_BatchCustRegionSubmit_V1_Delete = "Partner_BatchCustRegionSubmit_V1_Delete";

        String Partner_CustRegionListSetGet_Get = "Partner_CustRegionListSetGet_Get";

        /**
         * Deprecated: the add and update names have no version but their values are V1; V2 add and
         * update follow and are undeprecated.
         */
        @Deprecated
        String Partner_CustRegionSubmit_Add = "Partner_CustRegionSubmit_V1_Add";

        @Deprecated
        String Partner_CustRegionSubmit_Update = "Partner_CustRegionSubmit_V1_Update";

        String Partner_CustRegionSubmit_V2_Add = "Partner_CustRegionSubmit_V2_Add";

        String Partner_CustRegionSubmit_V2_Update = "Partner_CustRegionSubmit_V2_Update";

        /**
         * Deprecated unversioned customer-type delete; V1 on the next field is undeprecated.
         */
        @Deprecated
        String Partner_CustTypeSubmit_Delete = "Partner_CustTypeSubmit_Delete";

        String Partner_CustTypeSubmit_V1_Delete = "Partner_CustTypeSubmit_V1_Delete";

        /**
         * Partner delete that pairs with Common.COMMON_ENT_INFO_PARTNER_SUBMIT_ADD under a
         * different prefix.
         */
        String Partner_EntInfoPartnerSubmit_Delete = "Partner_EntInfoPartnerSubmit_Delete";

        /**
         * V2 customer detail; PARTNER_PNCUSTDETAILGET_GET above holds the unversioned read.
         */
        String Partner_PnCustDetailGet_V2_Get = "Partner_PnCustDetailGet_V2_Get";

        String Partner_PnCustTypeListGet_Get = "Partner_PnCustTypeListGet_Get";

        /**
         * Deprecated: names without version, values V1; the V2 add and update below are the
         * undeprecated forms.
         */
        @Deprecated
        String Partner_PnCustTypeSubmit_Add = "Partner_PnCustTypeSubmit_V1_Add";

        @Deprecated
        String Partner_PnCustTypeSubmit_UpDate = "Partner_PnCustTypeSubmit_V1_UpDate";

        String Partner_PnCustTypeSubmit_V2_Add = "Partner_PnCustTypeSubmit_V2_Add";

        String Partner_PnCustTypeSubmit_V2_UpDate = "Partner_PnCustTypeSubmit_V2_UpDate";

        /**
         * Link check, detail, page and update share the PnLink stem.
         */
        String Partner_PnLinkCheck_Get = "Partner_PnLinkCheck_Get";

        String Partner_PnLinkDetailGet_Get = "Partner_PnLinkDetailGet_Get";

        String Partner_PnLinkListByPage_Get = "Partner_PnLinkListByPage_Get";

        String Partner_PnLinkSubmit_Update = "Partner_PnLinkSubmit_Update";

        /**
         * V2 supplier detail; PARTNER_PNSUPPDETAILGET_GET above holds the unversioned read.
         */
        String Partner_PnSuppDetailGet_V2_Get = "Partner_PnSuppDetailGet_V2_Get";

    }


    /**
     * Purchase cart operations, including Trade and Live prefixed submits.
     */
    public interface PurCart {

        /**
         * Trade-prefixed V1 default-info read grouped in PurCart; the Trade group holds the detail
         * and list reads.
         */
        java.lang.String TRADE_OUTPURORDERSHEETDEFAULTINFOGET_GET = "Trade_OutPurOrderSheetDefaultInfoGet_V1_Get";

        java.lang.String PURCART_GOODSEDITGET_GET = "PurCart_GoodsEditGet_Get";

        /**
         * The value carries V1 while the name has none.
         */
        java.lang.String PURCART_GOODSLISTGET_GET = "PurCart_GoodsListGet_V1_Get";

        java.lang.String PURCART_CUSTINVOICEDETAILGET_GET = "PurCart_CustInvoiceDetailGet_Get";

        /**
         * Field name says SHOPLIST while the value is BatchSuppSubmit; the goods batch delete two
         * fields down follows the same split.
         */
        java.lang.String PURCART_BATCHSHOPLISTEDITSUBMIT_DELETE = "PurCart_BatchSuppSubmit_Delete";

        /**
         * Batch favorite add for goods in the cart; it has no version.
         */
        java.lang.String PURCART_BATCHFAVORITEGOODSSUBMIT_ADD = "PurCart_BatchFavoriteGoodsSubmit_Add";

        java.lang.String PURCART_BATCHGOODSLISTEDITSUBMIT_DELETE = "PurCart_BatchGoodsSubmit_Delete";
        //供应商列表
        java.lang.String PURCART_SHOPLISTGET_GET = "PurCart_SuppListGet_Get";

        /**
         * Shop select read and goods status check; both are unversioned reads.
         */
        java.lang.String PURCART_SHOPSELECTGET_GET = "PurCart_ShopSelectGet_Get";

        java.lang.String PURCART_SHOPGOODSSTATUSCHECK_GET = "PurCart_ShopGoodsStatusCheck_Get";

        /**
         * Unversioned and V1 contract adds, both undeprecated.
         */
        java.lang.String PURCART_PURCONTRACTSUBMIT_ADD = "PurCart_PurContractSubmit_Add";
        java.lang.String PURCART_PURCONTRACTSUBMIT_V1_ADD = "PurCart_PurContractSubmit_V1_Add";

        /**
         * Confirm check, contact select, contact detail and supplier detail reads share the
         * PurOrder stem.
         */
        java.lang.String PURCART_PURORDERCONFIRMCHECK_GET = "PurCart_PurOrderConfirmCheck_Get";
        //下单联系方式列表
        java.lang.String PURCART_PURORDERSUPPCONTACTSELECTGET_GET = "PurCart_PurOrderSuppContactSelectGet_Get";

        java.lang.String PURCART_PURORDERSUPPCONTACTDETAILGET_GET = "PurCart_PurOrderSuppContactDetailGet_Get";

        java.lang.String PURCART_PURORDERSUPPDETAILGET_GET = "PurCart_PurOrderSuppDetailGet_Get";

        /**
         * Enterprise order dtb-type read; SalCart.SalCart_EntOrderDtbTypeGet_Get is the sales-side
         * read.
         */
        java.lang.String PURCART_ENTORDERDTBTYPEGET_GET = "PurCart_EntOrderDtbTypeGet_Get";

        /**
         * The name has no version but the value is V2.
         */
        java.lang.String Trade_OutPurOrderSheetSubmit_Add = "Trade_OutPurOrderSheetSubmit_V2_Add";

        /**
         * Live-prefixed add grouped in PurCart; the Live group holds the other Live reads.
         */
        String Live_LiveRoomOutPurOrderSheetSubmit_Add="Live_LiveRoomOutPurOrderSheetSubmit_Add";
    }

    /**
     * Sales cart operations: goods lists, customers, order classes, dtb types, pay types, contract
     * adds and order edits. Several names end in Detele, and that spelling is part of both name
     * and value.
     */
    public interface SalCart {

        /**
         * The value carries V1; the edit read on the next field is unversioned.
         */
        String SALCART_GOODSLIST_GET = "SalCart_GoodsList_V1_Get";

        java.lang.String SALCART_GOODSEDITGET_GET = "SalCart_GoodsEditGet_Get";

        java.lang.String SalCart_EntOrderDtbTypeGet_Get = "SalCart_EntOrderDtbTypeGet_Get";

        /**
         * Contact select, customer select and confirm check reads share the SalCart prefix.
         */
        java.lang.String SALCART_SALORDERCUSTCONTACTSELECTGET_GET = "SalCart_SalOrderCustContactSelectGet_Get";

        java.lang.String SALCART_CUSTSELECTGET_GET = "SalCart_CustSelectGet_Get";

        java.lang.String SALCART_SALORDERCONFIRMCHECK_GET = "SalCart_SalOrderConfirmCheck_Get";

        /**
         * Sign-wait update; SalOrderDetail_SalOrderSuppSignSubmit_V4_Update in OrderManage is a
         * different sign operation.
         */
        java.lang.String SALCART_SALORDERSUPPSIGNWAITSUBMIT_UPDATE = "SalCart_SalOrderSuppSignWaitSubmit_Update";

        java.lang.String SALCART_SHOPGOODSBYPAGE_GET = "SalCart_ShopGoodsByPage_Get";

        /**
         * Deprecated V11 contract add; SalCart_SalContractSubmit_V12_Add further down is the
         * undeprecated form.
         */
        @Deprecated
        java.lang.String SalCart_SalContractSubmit_V11_Add = "SalCart_SalContractSubmit_V11_Add";
        //SalCart BatchEntOrderClass Submit Delete
        java.lang.String SalCart_BatchEntOrderClassSubmit_V1_Detele = "SalCart_BatchEntOrderClassSubmit_V1_Detele";

        /**
         * Deprecated unversioned class delete; the V1 delete above is undeprecated.
         */
        @Deprecated
        String SalCart_BatchEntOrderClassSubmit_Detele = "SalCart_BatchEntOrderClassSubmit_Detele";

        /**
         * Order class read; the class adds and updates below run in V1 and deprecated unversioned
         * pairs.
         */
        java.lang.String SalCart_EntOrderClassGet_Get = "SalCart_EntOrderClassGet_Get";
        //BatchEntOrderDtbType Submit Delete
        java.lang.String SalCart_BatchEntOrderDtbTypeSubmit_V1_Detele = "SalCart_BatchEntOrderDtbTypeSubmit_V1_Detele";

        /**
         * Deprecated unversioned dtb-type delete; the V1 delete above is undeprecated.
         */
        @Deprecated
        String SalCart_BatchEntOrderDtbTypeSubmit_Detele = "SalCart_BatchEntOrderDtbTypeSubmit_Detele";

        /**
         * V1 pay-type delete; the deprecated unversioned form follows on the next field.
         */
        java.lang.String SalCart_BatchEntPayTypeSubmit_V1_Detele = "SalCart_BatchEntPayTypeSubmit_V1_Detele";

        @Deprecated
        String SalCart_BatchEntPayTypeSubmit_Detele = "SalCart_BatchEntPayTypeSubmit_Detele";
        /**
         * The value carries V1 while the name does not.
         */
        java.lang.String SALCART_CUSTLISTGET_GET = "SalCart_CustListGet_V1_Get";

        /**
         * Goods and customer batch deletes end in Delete rather than Detele.
         */
        java.lang.String SALCART_BATCHGOODSEDITSUBMIT_DELETE = "SalCart_BatchGoodsSubmit_Delete";

        /**
         * Dtb-type sort update; the name repeats the value in upper case.
         */
        java.lang.String SALCART_ENTORDERDTBTYPESORTBYSUBMIT_UPDATE = "SalCart_EntOrderDtbTypeSortBySubmit_Update";

        java.lang.String SALCART_BATCHCUSTLISTEDITSUBMIT_DELETE = "SalCart_BatchCustSubmit_Delete";

        java.lang.String SALCART_GOODSCLASSGET_GET = "SalCart_GoodsClassGet_Get";

        /**
         * Pay-type read; the V1 add below and the deprecated unversioned add after it follow the
         * pattern of the deletes.
         */
        java.lang.String SalCart_EntPayTypeGet_Get = "SalCart_EntPayTypeGet_Get";

        java.lang.String SalCart_EntPayTypeSubmit_V1_Add = "SalCart_EntPayTypeSubmit_V1_Add";

        @Deprecated
        String SalCart_EntPayTypeSubmit_Add = "SalCart_EntPayTypeSubmit_Add";

        /**
         * V1 class add; the deprecated unversioned class add follows.
         */
        java.lang.String SalCart_EntOrderClassSubmit_V1_Add = "SalCart_EntOrderClassSubmit_V1_Add";

        @Deprecated
        String SalCart_EntOrderClassSubmit_Add = "SalCart_EntOrderClassSubmit_Add";

        /**
         * Undeprecated V12 contract add.
         */
        java.lang.String SalCart_SalContractSubmit_V12_Add = "SalCart_SalContractSubmit_V12_Add";

        //获得供应商送货地址
        java.lang.String SalCart_SalOrderSuppAddressGet_Get = "SalCart_SalOrderSuppAddressGet_Get";

        /**
         * V2 dtb-type add; the deprecated field after it has no version in its name but holds V1.
         */
        String SalCart_EntOrderDtbTypeSubmit_V2_Add = "SalCart_EntOrderDtbTypeSubmit_V2_Add";

        @Deprecated
        String SalCart_EntOrderDtbTypeSubmit_Add = "SalCart_EntOrderDtbTypeSubmit_V1_Add";

        /**
         * V2 dtb-type update; the deprecated field after it holds the V1 value.
         */
        String SalCart_EntOrderDtbTypeSubmit_V2_Update = "SalCart_EntOrderDtbTypeSubmit_V2_Update";

        @Deprecated
        String SalCart_EntOrderDtbTypeSubmit_Update = "SalCart_EntOrderDtbTypeSubmit_V1_Update";

        /**
         * V1 pay-type update; the deprecated unversioned form follows.
         */
        String SalCart_EntPayTypeSubmit_V1_Update = "SalCart_EntPayTypeSubmit_V1_Update";

        @Deprecated
        String SalCart_EntPayTypeSubmit_Update = "SalCart_EntPayTypeSubmit_Update";

        /**
         * V1 class update; the deprecated unversioned form follows.
         */
        String SalCart_EntOrderClassSubmit_V1_Update = "SalCart_EntOrderClassSubmit_V1_Update";

        @Deprecated
        String SalCart_EntOrderClassSubmit_Update = "SalCart_EntOrderClassSubmit_Update";

        /**
         * Undeprecated V9 order edit under the SalOrderDetail prefix; V8 and V7 below are
         * deprecated.
         */
        String SalOrderDetail_SalOrderEditSubmit_V9_Update = "SalOrderDetail_SalOrderEditSubmit_V9_Update";

        @Deprecated
        String SalOrderDetail_SalOrderEditSubmit_V8_Update = "SalOrderDetail_SalOrderEditSubmit_V8_Update";

        @Deprecated
        String SalOrderDetail_SalOrderEditSubmit_V7_Update = "SalOrderDetail_SalOrderEditSubmit_V7_Update";

        /**
         * Deprecated: the name says V2 but the value is V5; match on the value.
         */
        @Deprecated
        String SalOrderDetail_SalOrderEditSubmit_V2_Update = "SalOrderDetail_SalOrderEditSubmit_V5_Update";

        /**
         * Sales record paged read; the name repeats the value.
         */
        String SalCart_SalesRecordListByPage_Get = "SalCart_SalesRecordListByPage_Get";
    }

    /**
     * V1 sign message add and sign sheet detail read; the unversioned forms are in Sign.
     */
    public interface Share {

        /**
         * V1 add; Sign.SignSheet_SignMsgSubmit_Add holds the deprecated unversioned form.
         */
        String SignSheet_SignMsgSubmit_V1_Add = "SignSheet_SignMsgSubmit_V1_Add";

        /**
         * V1 detail read; Sign.SignSheet_SignSheetDetailGet_Get holds the unversioned form, which
         * is not deprecated.
         */
        String SignSheet_SignSheetDetailGet_V1_Get = "SignSheet_SignSheetDetailGet_V1_Get";

    }

    /**
     * Sign sheet operations and the SysLimit sign-limit reads and update.
     */
    public interface Sign {

        String SignSheet_SignSheetDetailGet_Get = "SignSheet_SignSheetDetailGet_Get";

        @Deprecated
        String SignSheet_SignMsgSubmit_Add = "SignSheet_SignMsgSubmit_Add";

        /**
         * Sheet update; SignSheet_SignSheetSubmit_Add further down holds the add.
         */
        String SignSheet_SignSheetSubmit_Update = "SignSheet_SignSheetSubmit_Update";

        String SignSheet_SignMsgUnReadListGet_Get = "SignSheet_SignMsgUnReadListGet_Get";

        /**
         * Unversioned and V1 default reads, both undeprecated.
         */
        String SignSheet_SignSheetDefaultGet_Get = "SignSheet_SignSheetDefaultGet_Get";

        String SignSheet_SignSheetDefaultGet_V1_Get = "SignSheet_SignSheetDefaultGet_V1_Get";

        /**
         * New message count and unread list reads share the SignSheet prefix.
         */
        String SignSheet_NewMsgCountGet_Get = "SignSheet_NewMsgCountGet_Get";

        String SignSheet_SignSheetListByPage_Get = "SignSheet_SignSheetListByPage_Get";

        String SignSheet_HeaderClassificationMenuGet_Get = "SignSheet_HeaderClassificationMenuGet_Get";

        /**
         * The name has no version but the value is V1; its stem is spelled SingSheetSubmit in the
         * value, and a lookup must use that exact spelling.
         */
        String SignSheet_SignSheetSubmit_Add = "SignSheet_SingSheetSubmit_V1_Add";

        String SignSheet_PnCustContactListGet_Get = "SignSheet_PnCustContactListGet_Get";

        /**
         * Admin sign limit, info, authority detail and sign limit info reads, followed by the sign
         * limit update.
         */
        String SysLimit_AdminSignLimitGet_Get = "SysLimit_AdminSignLimitGet_Get";

        String SysLimit_AdminSignLimitInfoGet_Get = "SysLimit_AdminSignLimitInfoGet_Get";

        String SysLimit_AuthorityDetailGet_Get = "SysLimit_AuthorityDetailGet_Get";

        String SysLimit_SignLimitInfoGet_Get = "SysLimit_SignLimitInfoGet_Get";

        String SysLimit_SignLimitSubmit_Update = "SysLimit_SignLimitSubmit_Update";

    }




    /**
     * Live room list, order collect, goods page and supplier goods page; the explicit modifiers
     * match the implicit ones.
     */
    public interface Live {
        public static final String Live_LiveRoomListGet_Get = "Live_LiveRoomListGet_Get";
        public static final String Live_LiveRoomSalOrderCollect_Get = "Live_LiveRoomSalOrderCollect_Get";
        public static final String Live_LiveRoomGoodsListByPage_Get = "Live_LiveRoomGoodsListByPage_Get";
        public static final String Live_LiveRoomSuppGoodsByPage_Get = "Live_LiveRoomSuppGoodsByPage_Get";


    }


    /**
     * Case operations under the WisdomCase prefix plus one Finance-prefixed pay add.
     */
    public interface Arbitration{

        /**
         * Image-to-PDF read; it ends in Get like the statement reads below.
         */
        public static final String WisdomCase_ImgToPDFGet_Get = "WisdomCase_ImgToPDFGet_Get";

        /**
         * Statement detail and info reads, followed by the statement add.
         */
        public static final String WisdomCase_ConciliationStatementDetailGet_Get = "WisdomCase_ConciliationStatementDetailGet_Get";

        public static final String WisdomCase_ConciliationStatementInfoGet_Get = "WisdomCase_ConciliationStatementInfoGet_Get";

        public static final String WisdomCase_ConciliationStatementSubmit_Add = "WisdomCase_ConciliationStatementSubmit_Add";

        /**
         * Withdraw and deduction-fee adds share the WisdomCase prefix.
         */
        public static final String WisdomCase_ClaimWithdrawSubmit_Add = "WisdomCase_ClaimWithdrawSubmit_Add";

        public static final String WisdomCase_DeductionFeeSubmit_Add = "WisdomCase_DeductionFeeSubmit_Add";

        /**
         * Finance-prefixed case pay add kept in this group instead of Finance.
         */
        public static final String Finance_ArbitrationCasePaySubmit_Add = "Finance_ArbitrationCasePaySubmit_Add";

    }

    /**
     * Mine-prefixed ID card check, auth check, signature image add and cert detail read.
     */
    public interface VipUserCert{

        /**
         * ID card and ID auth checks both end in Add though they are checks.
         */
        public static final String Mine_IdCardCheck_Add = "Mine_IdCardCheck_Add";

        public static final String Mine_IdAuthCheck_Add = "Mine_IdAuthCheck_Add";

        /**
         * Signature image add; the cert detail read after it is the only read in this group.
         */
        public static final String Mine_UserSignImgSubmit_Add = "Mine_UserSignImgSubmit_Add";

        public static final String Mine_UserCertDetailGet_Get = "Mine_UserCertDetailGet_Get";

    }

    /**
     * Request parameter key names rather than operation names; these strings are keys, and no
     * values for them are held here.
     */
    public interface PARAMS {

        /**
         * Enterprise and user ID keys both start with api, while the AppID and Secret keys below
         * start with capitals; the exact case of each key is part of the string.
         */
        public static final String API_ENT_ID = "apiEntID";

        public static final String API_USER_ID = "apiUserID";

        /**
         * App identifier key, capitalised as written.
         */
        public static final String APP_ID = "AppID";

        /**
         * User name key, in the same apiX form as the two ID keys.
         */
        public static final String API_USER_NAME = "apiUserName";

        /**
         * Holds only the key name Secret, not any secret value.
         */
        public static final String SECRET = "Secret";

    }

}
