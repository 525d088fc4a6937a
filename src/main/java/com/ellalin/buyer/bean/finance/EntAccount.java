/*
 * Holds one account record and carries it between Android components through Parcelable. The
 * packed Config string, made of semicolon-separated entries, is the stored form of its settings.
 * getConfigList parses that string into Config objects, and convertConfig joins a list back into
 * the packed form. Only the plain fields travel in a Parcel, so the parsed list is rebuilt from
 * Config after unparceling. Two records count as the same account when their AcctId values match.
 */
package com.ellalin.buyer.bean.finance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

// 收款账号
public class EntAccount implements Parcelable {
    public final static String LIMIT_ID_DATA = "EntAccountData";
    public final static String LIMIT_ID_READ = "EntAccountRead";

    /**
     * EntID : 9BFC5DC8-7CEE-431A-B35C-95DADECA6D6E
     * AcctType : 0
     * AcctTypeName : 微信
     * AcctTypeImg : ~/Images/avatar.png
     * AcctId : 9BFC5DC8-7CEE-431A-B35C-95DADECA6D6E
     * AcctCode : AAA
     * AcctName : 手机支付
     * AcctImg : ~/Images/avatar.png
     * Config : 0064|x|已停用;0065|x|已停用
     * Remark : 备注
     * SortBy : 1
     */

    private String EntID;
    private int AcctType;
    private String AcctTypeName;
    private String AcctTypeImg;
    private String AcctId;
    private String AcctCode;
    private String AcctName;
    private String AcctImg;
    /**
     * Packed settings string. Entries are separated by ';' and each is 'id|type' or
     * 'id|type|value'. getConfigList parses it and convertConfig produces the same form.
     */
    private String Config;
    private String Remark;
    private String SortBy;
    private String BalAmo;
    private String PayAcctName;// 支付账号

    /**
     * Parsed cache of Config, created on the first getConfigList call. It is not written to the
     * Parcel, so it starts null after unparceling.
     */
    private List<Config> ConfigList;

    public String getEntID() {
        return EntID;
    }

    public void setEntID(String EntID) {
        this.EntID = EntID;
    }

    public int getAcctType() {
        return AcctType;
    }

    public void setAcctType(int AcctType) {
        this.AcctType = AcctType;
    }

    public String getAcctTypeName() {
        return AcctTypeName;
    }

    public void setAcctTypeName(String AcctTypeName) {
        this.AcctTypeName = AcctTypeName;
    }

    public String getAcctTypeImg() {
        return AcctTypeImg;
    }

    public void setAcctTypeImg(String AcctTypeImg) {
        this.AcctTypeImg = AcctTypeImg;
    }

    public String getAcctId() {
        return AcctId;
    }

    public void setAcctId(String AcctId) {
        this.AcctId = AcctId;
    }

    public String getAcctCode() {
        return AcctCode;
    }

    public void setAcctCode(String AcctCode) {
        this.AcctCode = AcctCode;
    }

    public String getAcctName() {
        return AcctName;
    }

    public void setAcctName(String AcctName) {
        this.AcctName = AcctName;
    }

    public String getAcctImg() {
        return AcctImg;
    }

    public void setAcctImg(String AcctImg) {
        this.AcctImg = AcctImg;
    }

    public String getConfig() {
        return Config;
    }

    public void setConfig(String Config) {
        this.Config = Config;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getSortBy() {
        return SortBy;
    }

    public void setSortBy(String SortBy) {
        this.SortBy = SortBy;
    }

    public String getBalAmo() {
        return BalAmo;
    }

    public void setBalAmo(String BalAmo) {
        this.BalAmo = BalAmo;
    }

    public String getPayAcctName() {
        return PayAcctName;
    }

    public void setPayAcctName(String payAcctName) {
        PayAcctName = payAcctName;
    }

    /**
     * One parsed entry of the packed Config string. As a non-static inner class, each instance is
     * bound to an enclosing EntAccount, which is why getConfigList creates them with new Config()
     * from inside this object.
     */
    public class Config {
        String id;
        String type;
        String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Rebuilds the packed entry: id 'A' and type '1' with a null value give 'A|1', and
            // with value 'on' give 'A|1|on'. A null id or type is appended as the text 'null'.
            StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append("|");
            sb.append(type);
            if (value != null) {
                sb.append("|");
                sb.append(value);
            }

            return sb.toString();
        }
    }

    /**
     * Returns the same list instance on every call. When Config is non-empty the list is cleared
     * and refilled from it, so entries a caller added or changed are lost on the next call. When
     * Config is null or empty the list is returned untouched.
     */
    public List<Config> getConfigList() {
        if (ConfigList == null) {
            ConfigList = new ArrayList<>();
        }

        // Config here names the String field, not the inner class, because a variable takes
        // precedence over a type in an expression.
        if (Config != null && Config.length() > 0) {
            ConfigList.clear();
            String[] configArray = Config.split(";");
            for (String c : configArray) {
                Config config = new Config();
                // split drops trailing empty parts, so 'A|1|' yields two parts. A part count other
                // than 2 or 3, such as 'A', still adds an entry whose fields all stay null.
                // Example: 'A|1|on;B|2' gives [A,1,on] and [B,2,null].
                String[] cs = c.split("\\|");
                if (cs.length == 2) {
                    config.setId(cs[0]);
                    config.setType(cs[1]);
                }
                if (cs.length == 3) {
                    config.setId(cs[0]);
                    config.setType(cs[1]);
                    config.setValue(cs[2]);
                }
                ConfigList.add(config);
            }
        }
        return ConfigList;
    }

    /**
     * Joins the entries' toString forms with ';', so [A,1,on] and [B,2,null] give 'A|1|on;B|2'. It
     * parses Config only when no list exists yet; otherwise it serializes the current list as is,
     * so edits made to the list from getConfigList are kept. The result is returned, not stored
     * back into Config.
     */
    public String convertConfig() {
        StringBuilder sb = new StringBuilder();
        if (ConfigList == null) {
            ConfigList = getConfigList();
        }
        if (ConfigList != null) {
            for (EntAccount.Config config : ConfigList) {
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(config.toString());
            }
        }
        return sb.toString();
    }

    public static final Creator<EntAccount> CREATOR = new Creator<EntAccount>() {
        @Override
        public EntAccount createFromParcel(Parcel source) {
            return new EntAccount(source);
        }

        @Override
        public EntAccount[] newArray(int size) {
            return new EntAccount[size];
        }
    };

    /**
     * Identity is AcctId only, so a record with a null AcctId is equal to nothing, not even
     * itself.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof EntAccount && getAcctId() != null)
            return getAcctId().equals(((EntAccount) object).getAcctId());

        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing AcctId alone; a null AcctId hashes to 0.
        return getAcctId() != null ? getAcctId().hashCode() : 0;
    }

    public EntAccount() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the read order in the Parcel constructor below. A new
        // field has to be added at the same position in both.
        dest.writeString(this.EntID);
        dest.writeInt(this.AcctType);
        dest.writeString(this.AcctTypeName);
        dest.writeString(this.AcctTypeImg);
        dest.writeString(this.AcctId);
        dest.writeString(this.AcctCode);
        dest.writeString(this.AcctName);
        dest.writeString(this.AcctImg);
        dest.writeString(this.Config);
        dest.writeString(this.Remark);
        dest.writeString(this.SortBy);
        dest.writeString(this.BalAmo);
        dest.writeString(this.PayAcctName);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. ConfigList is left null and
     * rebuilt on demand.
     */
    protected EntAccount(Parcel in) {
        this.EntID = in.readString();
        this.AcctType = in.readInt();
        this.AcctTypeName = in.readString();
        this.AcctTypeImg = in.readString();
        this.AcctId = in.readString();
        this.AcctCode = in.readString();
        this.AcctName = in.readString();
        this.AcctImg = in.readString();
        this.Config = in.readString();
        this.Remark = in.readString();
        this.SortBy = in.readString();
        this.BalAmo = in.readString();
        this.PayAcctName = in.readString();
    }
}
