/*
 * Extends PnEnt with one extra string that is parceled after every inherited field. writeToParcel
 * lets the parent write first and then appends supp, and the Parcel constructor reads in the same
 * order, so both sides must stay in step.
 */
package com.ellalin.buyer.bean.partner;

import android.os.Parcel;

public class PnSupp extends PnEnt{
	
	
	

	/**
	 * 供应商联系人名称	{"supp":0}
	 */
	private String supp;

	public String getSupp() {
		return supp;
	}

	public void setSupp(String supp) {
		this.supp = supp;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(this.supp);
	}

	public PnSupp() {
	}

	protected PnSupp(Parcel in) {
		super(in);
		this.supp = in.readString();
	}

	/**
	 * This class has its own CREATOR so that unparceling returns a PnSupp with supp filled, not a
	 * plain PnEnt.
	 */
	public static final Creator<PnSupp> CREATOR = new Creator<PnSupp>() {
		@Override
		public PnSupp createFromParcel(Parcel source) {
			return new PnSupp(source);
		}

		@Override
		public PnSupp[] newArray(int size) {
			return new PnSupp[size];
		}
	};
}
