/*
 * Holds one finance account sheet (a payment, a receipt, or a refund of either) as a flat set of
 * mostly String fields, and lets Android components pass it to each other through a Parcel.
 * Getters and setters read and write each field directly, with no checks or conversion. Three
 * derived tests read raw values: isAllowRec reads IsAllowRec, isConfirm reads AccountStatus and
 * isRefund reads RefundStatus. writeToParcel and the Parcel constructor share one fixed field
 * order, and CREATOR passes each incoming Parcel to that constructor, so the two field lists must
 * always change together. Amounts, dates, ids and codes stay as text and nothing here parses them.
 */
package com.ellalin.buyer.bean.finance;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * Every field is protected except the three draft fields, so subclasses can use most state
 * directly. A subclass that adds state needs its own writeToParcel, its own Parcel constructor and
 * its own CREATOR. Without them, its extra values are never written, and reading through this
 * CREATOR builds a plain AccountSheet.
 */
public class AccountSheet implements Parcelable{
    /**
     * The four sheet type strings match the values the AccountSheet field carries, as the key list
     * below shows with PayBackSheet. AccountSheet is a String that may be null, so compare with
     * the constant first: SHEET_TYPE_PAY.equals(getAccountSheet()) gives false on null instead of
     * throwing.
     */
    public static final String SHEET_TYPE_PAY="PaySheet";//付款单
    public static final String SHEET_TYPE_REC="RecSheet";//收款单
    public static final String SHEET_TYPE_PAY_BACK="PayBackSheet";//付款退款单
    public static final String SHEET_TYPE_REC_BACK="RecBackSheet";//收款退款单
    /**
     * Kept as a String because AccountStatus is a String, so a match needs equals. That comparison
     * is exact text, so a status of "03" or " 3" would not match this value.
     */
    public static final String PAY_STATUS_FINISH_VALUE = "3";

    /**
     * These are the two values for RefundStatus, and isRefund tests only against
     * REFUND_STATUS_OUT. An int field starts at 0, so a sheet built with the no-argument
     * constructor reads as REFUND_STATUS_IN until a value is set.
     */
    public static final int REFUND_STATUS_IN = 0;
    public static final int REFUND_STATUS_OUT = 1;
    /**
     * IconName : icon-shoukuan
     * IconColor : #008822
     * EntName : 单位名称
     * AccountSheet : PayBackSheet
     * AccountSheetName : 退款单
     * AccountStatus : 付款单状态
     * AccountStatusName : 付款单状态名称
     * AccountTypeName : 交易类型
     * SheetID : 单据Id
     * PayEndDate : 付款截止日
     * RecEndDate : 收款截至日
     * StatusEndDate : 状态截止日
     * CurrentDate : 当前日期
     * Summary : 单据摘要
     * SheetDate : 单据日期
     * CreatedBy : 单据创建人字段(等同于创建人ID)
     * ClassID : 根据CreatedBy查到的ClassId
     * AccountTypeColor : 交易标签颜色
     * IsAllowRec : 是否显示确认收款 1允许 0不允许
     * CreateUserName : 创建人名称
     * AcctType : 交易方式
     * Count : 交易数量
     * AccountTypeID : 交易种类ID
     * Amo : 面单内交易金额
     * DeductPreAmo : 抵用预付金额
     * PayEntName : 付款单位
     * PayUserName : 付款人
     * LinkEntID : 负责单位ID
     * RecEntName : 收款单位
     * RecAcctTypeName : 收款方式
     * RecUserName : 收款人
     * RecAcctImg : 收款银行图标
     * RecAcctName : 收款账户名
     * RecAcctCode : 收款帐号
     * VoucherImgList : 凭证图片列表
     * AccDate : 确认日期
     * SourceType : 来源单据类型
     * SourceTypeName : 来源单据类型名称
     * SourceSheetID : 交易面单来源Id
     * Remark : 备注
     * SheetAmo : 面单总金额
     * BalAmo : 差额
     * PreAmo : 可用预付金额
     * CreatedDate : 创建日期
     * SheetCode : 记账单号
     * LocalSheetID : 本地单据ID
     * FillSheetID : 补单Id
     * FillSheetCode : 补单单号
     * SourceSheetCode : 来源上游单号
     */

    protected String iconColor;
    /**
     * Declared after iconColor, but writeToParcel writes iconName first. Only the order inside
     * writeToParcel and the Parcel constructor matters, and both put iconName before iconColor, so
     * declaration order can change freely.
     */
    protected String iconName;
    protected String EntName;
    /**
     * Holds the sheet type text, expected to be one of the SHEET_TYPE_ constants, though no setter
     * enforces that. The field shares its name with the class. Inside this class, a bare
     * AccountSheet in an expression refers to this field, while in a type position it refers to
     * the class.
     */
    protected String AccountSheet;
    protected String AccountSheetName;
    /**
     * Raw status code as text, which isConfirm tests. AccountStatusName holds display text
     * separately, and the two setters are independent, so changing one leaves the other as it was.
     */
    protected String AccountStatus;
    protected String AccountStatusName;
    protected String AccountTypeName;
    protected String SheetID;
    protected String PayEndDate;
    protected String RecEndDate;
    protected String StatusEndDate;
    protected String CurrentDate;
    protected String Summary;
    protected String SheetDate;
    protected String CreatedBy;
    protected String ClassID;
    protected String AccountTypeColor;
    /**
     * Kept as an int and read through two accessors. getIsAllowRec returns the raw number, while
     * isAllowRec turns it into a yes/no answer that is true only for exactly 1.
     */
    protected int IsAllowRec;
    protected String CreateUserName;
    /**
     * 标识退款还是非退款
     */
    protected int RefundStatus;
    protected String AcctType;
    protected String AcctTypeName;
    protected String Count;
    protected String AccountTypeID;
    /**
     * Amounts here and further down (Amo, DeductPreAmo, SheetAmo, BalAmo, PreAmo, AdjAmo) are
     * stored as text. Callers must parse them before any arithmetic and handle null or empty
     * values. No relation between them, such as a total equal to a sum, is checked or kept.
     */
    protected String Amo;
    protected String DeductPreAmo;
    protected String SheetAmo;
    protected String PayEntID;
    protected String PayEntName;
    protected String PayEntCode;
    protected String PayCode;
    //付款人信息
    protected String PayUserID;
    protected String PayUserName;
    protected String PayUserCode;
    protected String PayDepID;
    protected String PayDepName;
    protected String PayDepCode;

    //支付账户信息
    protected String PayAcctId;
    /**
     * An int, unlike the String AcctType. It goes through writeInt and readInt, so changing its
     * type means editing writeToParcel and the Parcel constructor at the same position in both.
     */
    protected int PayAcctType;
    protected String PayAcctTypeName;
    protected String PayAcctTypeImg;
    protected String PayAcctImg;
    protected String PayAcctName;
    protected String PayAcctCode;

    /**
     * LinkEntID sits between the pay block and the receive block in both parcel methods. Moving it
     * in one method and not the other would shift every value after it.
     */
    protected String LinkEntID;
    protected String RecEntID;
    protected String RecEntName;
    protected String RecEntCode;
    //收款人员信息
    protected String RecUserID;
    protected String RecUserName;
    protected String RecUserCode;
    protected String RecDepID;
    protected String RecDepName;
    protected String RecDepCode;
    //收款账户信息
    protected String RecAcctId;
    /**
     * Also an int, parcelled with writeInt and readInt. The receive account fields are written in
     * the same shape as the pay account fields: id, type, type name, type image, image, name,
     * code.
     */
    protected int RecAcctType;
    protected String RecAcctTypeName;
    protected String RecAcctTypeImg;
    protected String RecAcctImg;
    protected String RecAcctName;
    protected String RecAcctCode;

    /**
     * A single String despite the list name. This class stores and parcels it as one value and
     * never splits it into separate images.
     */
    protected String VoucherImgList;
    protected String AccDate;
    protected String SourceType;
    protected String SourceTypeName;
    protected String SourceSheetID;
    protected String Remark;
    protected String PayBarcode;
    protected String BankSheetID;
    protected String BalAmo; //差额
    protected String PreAmo; //可用预付金额
    protected String CreatedDate;
    protected String SheetCode;
    /**
     * 本地ID
     */
    protected String LocalSheetID;
    protected String FillSheetID;
    protected String FillSheetCode;
    protected String AdjAmo;
    protected String SourceSheetCode;
    protected String AcctTypeImg;

    /**同步状态*/
    protected int SyncStatus;
    
    protected String PayBranchID;
    protected String PayBranchName;
    
    /**
     * Int count written with writeInt between PayBranchName and the draft fields. Its position
     * must stay the same in both parcel methods.
     */
    protected int PnCustomerBranchCount;
    
    /**
     * 草稿相关信息
     */
    private String AccItemsDate;
    private String AccItemsDepName;
    private String AccItemsUserName;

    public String getLocalSheetID() {
        return LocalSheetID;
    }

    public void setLocalSheetID(String localSheetID) {
        LocalSheetID = localSheetID;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconColor() {
        return iconColor;
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public String getEntName() {
        return EntName;
    }

    public void setEntName(String entName) {
        EntName = entName;
    }

    public String getAccountSheet() {
        return AccountSheet;
    }

    /**
     * Stores any string, including null, without checking it against the SHEET_TYPE_ constants. A
     * typo here only shows up later, when an equals comparison with a constant fails.
     */
    public void setAccountSheet(String accountSheet) {
        AccountSheet = accountSheet;
    }

    public String getAccountSheetName() {
        return AccountSheetName;
    }

    public void setAccountSheetName(String accountSheetName) {
        AccountSheetName = accountSheetName;
    }

    public String getAccountStatus() {
        return AccountStatus;
    }

    /**
     * Changes the value isConfirm returns. AccountStatusName is not updated with it, so the status
     * code and its name can disagree until both are set.
     */
    public void setAccountStatus(String accountStatus) {
        AccountStatus = accountStatus;
    }

    public String getAccountStatusName() {
        return AccountStatusName;
    }

    public void setAccountStatusName(String accountStatusName) {
        AccountStatusName = accountStatusName;
    }

    public String getAccountTypeName() {
        return AccountTypeName;
    }

    public void setAccountTypeName(String accountTypeName) {
        AccountTypeName = accountTypeName;
    }

    public String getSheetID() {
        return SheetID;
    }

    public void setSheetID(String sheetID) {
        SheetID = sheetID;
    }

    public String getPayEndDate() {
        return PayEndDate;
    }

    public void setPayEndDate(String payEndDate) {
        PayEndDate = payEndDate;
    }

    public String getRecEndDate() {
        return RecEndDate;
    }

    public void setRecEndDate(String recEndDate) {
        RecEndDate = recEndDate;
    }

    public String getStatusEndDate() {
        return StatusEndDate;
    }

    public void setStatusEndDate(String statusEndDate) {
        StatusEndDate = statusEndDate;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getSheetDate() {
        return SheetDate;
    }

    public void setSheetDate(String sheetDate) {
        SheetDate = sheetDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getClassID() {
        return ClassID;
    }

    public void setClassID(String classID) {
        ClassID = classID;
    }

    public String getAccountTypeColor() {
        return AccountTypeColor;
    }

    public void setAccountTypeColor(String accountTypeColor) {
        AccountTypeColor = accountTypeColor;
    }

    /**
     * Returns the stored int as is. A value of 2 comes back as 2 here, even though isAllowRec
     * reports false for it.
     */
    public int getIsAllowRec() {
        return IsAllowRec;
    }

    public void setIsAllowRec(int isAllowRec) {
        IsAllowRec = isAllowRec;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getRefundStatus() {
        return RefundStatus;
    }

    /**
     * Any int is accepted. Only REFUND_STATUS_OUT makes isRefund true, so a value such as 2 reads
     * as not refunded.
     */
    public void setRefundStatus(int refundStatus) {
        RefundStatus = refundStatus;
    }

    public String getAcctType() {
        return AcctType;
    }

    public void setAcctType(String acctType) {
        AcctType = acctType;
    }

    public String getAcctTypeName() {
        return AcctTypeName;
    }

    public void setAcctTypeName(String acctTypeName) {
        AcctTypeName = acctTypeName;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getAccountTypeID() {
        return AccountTypeID;
    }

    public void setAccountTypeID(String accountTypeID) {
        AccountTypeID = accountTypeID;
    }

    /**
     * Returns the stored text unchanged, with no formatting or parsing. A null or empty amount
     * reaches the caller as null or empty.
     */
    public String getAmo() {
        return Amo;
    }

    public void setAmo(String amo) {
        Amo = amo;
    }

    public String getDeductPreAmo() {
        return DeductPreAmo;
    }

    public void setDeductPreAmo(String deductPreAmo) {
        DeductPreAmo = deductPreAmo;
    }

    public String getSheetAmo() {
        return SheetAmo;
    }

    public void setSheetAmo(String sheetAmo) {
        SheetAmo = sheetAmo;
    }

    public String getPayEntID() {
        return PayEntID;
    }

    public void setPayEntID(String payEntID) {
        PayEntID = payEntID;
    }

    public String getPayEntName() {
        return PayEntName;
    }

    public void setPayEntName(String payEntName) {
        PayEntName = payEntName;
    }

    public String getPayCode() {
        return PayCode;
    }

    public void setPayCode(String payCode) {
        PayCode = payCode;
    }

    public String getLinkEntID() {
        return LinkEntID;
    }

    public void setLinkEntID(String linkEntID) {
        LinkEntID = linkEntID;
    }

    public String getRecUserID() {
        return RecUserID;
    }

    public void setRecUserID(String recUserID) {
        RecUserID = recUserID;
    }

    public String getRecUserName() {
        return RecUserName;
    }

    public void setRecUserName(String recUserName) {
        RecUserName = recUserName;
    }

    public String getRecUserCode() {
        return RecUserCode;
    }

    public void setRecUserCode(String recUserCode) {
        RecUserCode = recUserCode;
    }

    public String getRecDepID() {
        return RecDepID;
    }

    public void setRecDepID(String recDepID) {
        RecDepID = recDepID;
    }

    public String getRecDepName() {
        return RecDepName;
    }

    public void setRecDepName(String recDepName) {
        RecDepName = recDepName;
    }

    public String getRecDepCode() {
        return RecDepCode;
    }

    public void setRecDepCode(String recDepCode) {
        RecDepCode = recDepCode;
    }

    public String getRecAcctId() {
        return RecAcctId;
    }

    public void setRecAcctId(String recAcctId) {
        RecAcctId = recAcctId;
    }

    public int getRecAcctType() {
        return RecAcctType;
    }

    public void setRecAcctType(int recAcctType) {
        RecAcctType = recAcctType;
    }

    public String getRecAcctTypeName() {
        return RecAcctTypeName;
    }

    public void setRecAcctTypeName(String recAcctTypeName) {
        RecAcctTypeName = recAcctTypeName;
    }

    public String getRecAcctTypeImg() {
        return RecAcctTypeImg;
    }

    public void setRecAcctTypeImg(String recAcctTypeImg) {
        RecAcctTypeImg = recAcctTypeImg;
    }

    public String getRecAcctImg() {
        return RecAcctImg;
    }

    public void setRecAcctImg(String recAcctImg) {
        RecAcctImg = recAcctImg;
    }

    public String getRecAcctName() {
        return RecAcctName;
    }

    public void setRecAcctName(String recAcctName) {
        RecAcctName = recAcctName;
    }

    public String getRecAcctCode() {
        return RecAcctCode;
    }

    public void setRecAcctCode(String recAcctCode) {
        RecAcctCode = recAcctCode;
    }

    public String getVoucherImgList() {
        return VoucherImgList;
    }

    public void setVoucherImgList(String voucherImgList) {
        VoucherImgList = voucherImgList;
    }

    public String getAccDate() {
        return AccDate;
    }

    public void setAccDate(String accDate) {
        AccDate = accDate;
    }

    public String getSourceType() {
        return SourceType;
    }

    public void setSourceType(String sourceType) {
        SourceType = sourceType;
    }

    public String getSourceTypeName() {
        return SourceTypeName;
    }

    public void setSourceTypeName(String sourceTypeName) {
        SourceTypeName = sourceTypeName;
    }

    public String getSourceSheetID() {
        return SourceSheetID;
    }

    public void setSourceSheetID(String sourceSheetID) {
        SourceSheetID = sourceSheetID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPayBarcode() {
        return PayBarcode;
    }

    public void setPayBarcode(String payBarcode) {
        PayBarcode = payBarcode;
    }

    public String getBankSheetID() {
        return BankSheetID;
    }

    public void setBankSheetID(String bankSheetID) {
        BankSheetID = bankSheetID;
    }

    public String getPayEntCode() {
        return PayEntCode;
    }

    public void setPayEntCode(String payEntCode) {
        PayEntCode = payEntCode;
    }

    public String getBalAmo() {
        return BalAmo;
    }

    public void setBalAmo(String balAmo) {
        BalAmo = balAmo;
    }

    public String getPreAmo() {
        return PreAmo;
    }

    public void setPreAmo(String preAmo) {
        PreAmo = preAmo;
    }

    public String getPayUserID() {
        return PayUserID;
    }

    public void setPayUserID(String payUserID) {
        PayUserID = payUserID;
    }

    public String getPayUserName() {
        return PayUserName;
    }

    public void setPayUserName(String payUserName) {
        PayUserName = payUserName;
    }

    public String getPayUserCode() {
        return PayUserCode;
    }

    public void setPayUserCode(String payUserCode) {
        PayUserCode = payUserCode;
    }

    public String getPayDepID() {
        return PayDepID;
    }

    public void setPayDepID(String payDepID) {
        PayDepID = payDepID;
    }

    public String getPayDepName() {
        return PayDepName;
    }

    public void setPayDepName(String payDepName) {
        PayDepName = payDepName;
    }

    public String getPayDepCode() {
        return PayDepCode;
    }

    public void setPayDepCode(String payDepCode) {
        PayDepCode = payDepCode;
    }

    public String getPayAcctId() {
        return PayAcctId;
    }

    public void setPayAcctId(String payAcctId) {
        PayAcctId = payAcctId;
    }

    public int getPayAcctType() {
        return PayAcctType;
    }

    public void setPayAcctType(int payAcctType) {
        PayAcctType = payAcctType;
    }

    public String getPayAcctTypeName() {
        return PayAcctTypeName;
    }

    public void setPayAcctTypeName(String payAcctTypeName) {
        PayAcctTypeName = payAcctTypeName;
    }

    public String getPayAcctTypeImg() {
        return PayAcctTypeImg;
    }

    public void setPayAcctTypeImg(String payAcctTypeImg) {
        PayAcctTypeImg = payAcctTypeImg;
    }

    public String getPayAcctImg() {
        return PayAcctImg;
    }

    public void setPayAcctImg(String payAcctImg) {
        PayAcctImg = payAcctImg;
    }

    public String getPayAcctName() {
        return PayAcctName;
    }

    public void setPayAcctName(String payAcctName) {
        PayAcctName = payAcctName;
    }

    public String getPayAcctCode() {
        return PayAcctCode;
    }

    public void setPayAcctCode(String payAcctCode) {
        PayAcctCode = payAcctCode;
    }

    public String getRecEntCode() {
        return RecEntCode;
    }

    public void setRecEntCode(String recEntCode) {
        RecEntCode = recEntCode;
    }

    public String getRecEntID() {
        return RecEntID;
    }

    public void setRecEntID(String recEntID) {
        RecEntID = recEntID;
    }

    public String getRecEntName() {
        return RecEntName;
    }

    public void setRecEntName(String recEntName) {
        RecEntName = recEntName;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getSheetCode() {
        return SheetCode;
    }

    public void setSheetCode(String sheetCode) {
        SheetCode = sheetCode;
    }

    public String getFillSheetID() {
        return FillSheetID;
    }

    public void setFillSheetID(String fillSheetID) {
        FillSheetID = fillSheetID;
    }

    public String getFillSheetCode() {
        return FillSheetCode;
    }

    public void setFillSheetCode(String fillSheetCode) {
        FillSheetCode = fillSheetCode;
    }

    public String getAdjAmo() {
        return AdjAmo;
    }

    public void setAdjAmo(String adjAmo) {
        AdjAmo = adjAmo;
    }

    /**
     * Example: after setIsAllowRec(1) this returns true. After setIsAllowRec(0), or on a new
     * instance where the field is still 0, it returns false.
     */
    public boolean isAllowRec() {
        return IsAllowRec == 1;
    }

    public String getSourceSheetCode() {
        return SourceSheetCode;
    }

    public void setSourceSheetCode(String sourceSheetCode) {
        SourceSheetCode = sourceSheetCode;
    }

    public String getAcctTypeImg() {
        return AcctTypeImg;
    }

    public void setAcctTypeImg(String acctTypeImg) {
        AcctTypeImg = acctTypeImg;
    }

    public int getSyncStatus() {
        return SyncStatus;
    }

    public void setSyncStatus(int syncStatus) {
        SyncStatus = syncStatus;
    }

	public String getPayBranchID() {
		return PayBranchID;
	}

	public void setPayBranchID(String payBranchID) {
		PayBranchID = payBranchID;
	}

	public String getPayBranchName() {
		return PayBranchName;
	}

	public void setPayBranchName(String payBranchName) {
		PayBranchName = payBranchName;
	}

	public int getPnCustomerBranchCount() {
		return PnCustomerBranchCount;
	}

	public void setPnCustomerBranchCount(int pnCustomerBranchCount) {
		PnCustomerBranchCount = pnCustomerBranchCount;
	}
	
	public String getAccItemsDate() {
        return AccItemsDate;
    }

    public void setAccItemsDate(String accItemsDate) {
        AccItemsDate = accItemsDate;
    }

    public String getAccItemsUserName() {
        return AccItemsUserName;
    }

    public void setAccItemsUserName(String accItemsUserName) {
        AccItemsUserName = accItemsUserName;
    }

    public String getAccItemsDepName() {
        return AccItemsDepName;
    }

    public void setAccItemsDepName(String accItemsDepName) {
        AccItemsDepName = accItemsDepName;
    }

    /**
     * TextUtils.isEmpty covers both null and "", and each gives false. Otherwise the status must
     * equal "0" exactly: "0" gives true, while "3" or " 0" give false.
     */
    public boolean isConfirm(){
        return !TextUtils.isEmpty(AccountStatus) ? "0".equals(AccountStatus) : false;
    }

    /**
     * Reads only RefundStatus, not the AccountSheet type. REFUND_STATUS_OUT gives true;
     * REFUND_STATUS_IN and any other number give false.
     */
    public boolean isRefund(){
        return RefundStatus == REFUND_STATUS_OUT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iconName);
        dest.writeString(this.iconColor);
        dest.writeString(this.EntName);
        dest.writeString(this.AccountSheet);
        dest.writeString(this.AccountSheetName);
        dest.writeString(this.AccountStatus);
        dest.writeString(this.AccountStatusName);
        dest.writeString(this.AccountTypeName);
        dest.writeString(this.SheetID);
        dest.writeString(this.PayEndDate);
        dest.writeString(this.RecEndDate);
        dest.writeString(this.StatusEndDate);
        dest.writeString(this.CurrentDate);
        dest.writeString(this.Summary);
        dest.writeString(this.SheetDate);
        dest.writeString(this.CreatedBy);
        dest.writeString(this.ClassID);
        dest.writeString(this.AccountTypeColor);
        // The int fields (IsAllowRec, RefundStatus, PayAcctType, RecAcctType, SyncStatus,
        // PnCustomerBranchCount) use writeInt here and readInt at the matching place in the
        // constructor.
        dest.writeInt(this.IsAllowRec);
        dest.writeString(this.CreateUserName);
        dest.writeInt(this.RefundStatus);
        dest.writeString(this.AcctType);
        dest.writeString(this.AcctTypeName);
        dest.writeString(this.Count);
        dest.writeString(this.AccountTypeID);
        dest.writeString(this.Amo);
        dest.writeString(this.DeductPreAmo);
        dest.writeString(this.SheetAmo);
        dest.writeString(this.PayEntID);
        dest.writeString(this.PayEntName);
        dest.writeString(this.PayEntCode);
        dest.writeString(this.PayCode);
        dest.writeString(this.PayUserID);
        dest.writeString(this.PayUserName);
        dest.writeString(this.PayUserCode);
        dest.writeString(this.PayDepID);
        dest.writeString(this.PayDepName);
        dest.writeString(this.PayDepCode);
        dest.writeString(this.PayAcctId);
        dest.writeInt(this.PayAcctType);
        dest.writeString(this.PayAcctTypeName);
        dest.writeString(this.PayAcctTypeImg);
        dest.writeString(this.PayAcctImg);
        dest.writeString(this.PayAcctName);
        dest.writeString(this.PayAcctCode);
        dest.writeString(this.LinkEntID);
        dest.writeString(this.RecEntID);
        dest.writeString(this.RecEntName);
        dest.writeString(this.RecEntCode);
        dest.writeString(this.RecUserID);
        dest.writeString(this.RecUserName);
        dest.writeString(this.RecUserCode);
        dest.writeString(this.RecDepID);
        dest.writeString(this.RecDepName);
        dest.writeString(this.RecDepCode);
        dest.writeString(this.RecAcctId);
        dest.writeInt(this.RecAcctType);
        dest.writeString(this.RecAcctTypeName);
        dest.writeString(this.RecAcctTypeImg);
        dest.writeString(this.RecAcctImg);
        dest.writeString(this.RecAcctName);
        dest.writeString(this.RecAcctCode);
        dest.writeString(this.VoucherImgList);
        dest.writeString(this.AccDate);
        dest.writeString(this.SourceType);
        dest.writeString(this.SourceTypeName);
        dest.writeString(this.SourceSheetID);
        dest.writeString(this.Remark);
        dest.writeString(this.PayBarcode);
        dest.writeString(this.BankSheetID);
        dest.writeString(this.BalAmo);
        dest.writeString(this.PreAmo);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.SheetCode);
        dest.writeString(this.LocalSheetID);
        dest.writeString(this.FillSheetID);
        dest.writeString(this.FillSheetCode);
        dest.writeString(this.AdjAmo);
        dest.writeString(this.SourceSheetCode);
        dest.writeString(this.AcctTypeImg);
        dest.writeInt(this.SyncStatus);
        dest.writeString(this.PayBranchID);
        dest.writeString(this.PayBranchName);
        dest.writeInt(this.PnCustomerBranchCount);
        // The draft fields are written last. A new field appended after them in both methods
        // leaves every earlier position unchanged.
        dest.writeString(this.AccItemsDate);
        dest.writeString(this.AccItemsDepName);
        dest.writeString(this.AccItemsUserName);
    }

    /**
     * Leaves every String null and every int 0. Until fields are set, isConfirm, isAllowRec and
     * isRefund therefore all return false.
     */
    public AccountSheet() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. It is protected so a subclass
     * can call super(in) before reading its own fields. That subclass's writeToParcel must then
     * call super.writeToParcel before writing its own fields, so the base values come first on
     * both sides.
     */
    protected AccountSheet(Parcel in) {
        this.iconName = in.readString();
        this.iconColor = in.readString();
        this.EntName = in.readString();
        this.AccountSheet = in.readString();
        this.AccountSheetName = in.readString();
        this.AccountStatus = in.readString();
        this.AccountStatusName = in.readString();
        this.AccountTypeName = in.readString();
        this.SheetID = in.readString();
        this.PayEndDate = in.readString();
        this.RecEndDate = in.readString();
        this.StatusEndDate = in.readString();
        this.CurrentDate = in.readString();
        this.Summary = in.readString();
        this.SheetDate = in.readString();
        this.CreatedBy = in.readString();
        this.ClassID = in.readString();
        this.AccountTypeColor = in.readString();
        this.IsAllowRec = in.readInt();
        this.CreateUserName = in.readString();
        this.RefundStatus = in.readInt();
        this.AcctType = in.readString();
        this.AcctTypeName = in.readString();
        this.Count = in.readString();
        this.AccountTypeID = in.readString();
        this.Amo = in.readString();
        this.DeductPreAmo = in.readString();
        this.SheetAmo = in.readString();
        this.PayEntID = in.readString();
        this.PayEntName = in.readString();
        this.PayEntCode = in.readString();
        this.PayCode = in.readString();
        this.PayUserID = in.readString();
        this.PayUserName = in.readString();
        this.PayUserCode = in.readString();
        this.PayDepID = in.readString();
        this.PayDepName = in.readString();
        this.PayDepCode = in.readString();
        this.PayAcctId = in.readString();
        this.PayAcctType = in.readInt();
        this.PayAcctTypeName = in.readString();
        this.PayAcctTypeImg = in.readString();
        this.PayAcctImg = in.readString();
        this.PayAcctName = in.readString();
        this.PayAcctCode = in.readString();
        this.LinkEntID = in.readString();
        this.RecEntID = in.readString();
        this.RecEntName = in.readString();
        this.RecEntCode = in.readString();
        this.RecUserID = in.readString();
        this.RecUserName = in.readString();
        this.RecUserCode = in.readString();
        this.RecDepID = in.readString();
        this.RecDepName = in.readString();
        this.RecDepCode = in.readString();
        this.RecAcctId = in.readString();
        this.RecAcctType = in.readInt();
        this.RecAcctTypeName = in.readString();
        this.RecAcctTypeImg = in.readString();
        this.RecAcctImg = in.readString();
        this.RecAcctName = in.readString();
        this.RecAcctCode = in.readString();
        this.VoucherImgList = in.readString();
        this.AccDate = in.readString();
        this.SourceType = in.readString();
        this.SourceTypeName = in.readString();
        this.SourceSheetID = in.readString();
        this.Remark = in.readString();
        this.PayBarcode = in.readString();
        this.BankSheetID = in.readString();
        this.BalAmo = in.readString();
        this.PreAmo = in.readString();
        this.CreatedDate = in.readString();
        this.SheetCode = in.readString();
        this.LocalSheetID = in.readString();
        this.FillSheetID = in.readString();
        this.FillSheetCode = in.readString();
        this.AdjAmo = in.readString();
        this.SourceSheetCode = in.readString();
        this.AcctTypeImg = in.readString();
        this.SyncStatus = in.readInt();
        this.PayBranchID = in.readString();
        this.PayBranchName = in.readString();
        this.PnCustomerBranchCount = in.readInt();
        this.AccItemsDate = in.readString();
        this.AccItemsDepName = in.readString();
        this.AccItemsUserName = in.readString();
    }

    /**
     * The platform finds this public static field by the name CREATOR when it rebuilds instances
     * from a Parcel. It always constructs an AccountSheet, so data written by a subclass and read
     * through it comes back as the base type, with any subclass values left unread.
     */
    public static final Creator<AccountSheet> CREATOR = new Creator<AccountSheet>() {
        @Override
        public AccountSheet createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which takes values in writeToParcel
            // order. The Parcel must be positioned at the start of this object's data.
            return new AccountSheet(source);
        }

        @Override
        public AccountSheet[] newArray(int size) {
            // Returns an array of the requested size whose elements start as null. It adds no
            // instances of its own.
            return new AccountSheet[size];
        }
    };
}
