/*
 * Holds one plan's data: a name, amount, benefits, description and renewal text, four feature
 * strings, _ar, _fr and _es variants of most of those text fields, and a few int fields. It also
 * keeps a UI selection flag. It travels between components as a Parcelable: writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, and CREATOR is how Android
 * rebuilds it. Accessors return or replace single fields without validation or conversion.
 */
package com.ixrelix.dev.user.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Plan implements Parcelable {

	private String plan_google_id;
	/**
	 * Stored and parcelled as plain ints with no range checks.
	 */
	private int plan_hide, plan_withNumber;
	/**
	 * plan_amount is kept as a String, so nothing here parses or formats it as a number.
	 */
	private String plan_interval, plan_name, plan_name_ar, plan_name_fr, plan_name_es, plan_amount;

	/**
	 * The _ar, _fr and _es benefit fields are spelled "benifits", while their accessors say
	 * "benefits"; renaming either side means updating the other and both parcel methods.
	 */
	private String plan_benefits, plan_benifits_ar, plan_benifits_fr, plan_benifits_es, plan_available_phone_lines;
	private String plan_description, plan_description_ar, plan_description_fr, plan_description_es;
	private String renew_plan, renew_plan_ar, renew_plan_fr, renew_plan_es;
	private String plan_feature_1, plan_feature_1_ar, plan_feature_1_fr, plan_feature_1_es;
	private String plan_feature_2, plan_feature_2_ar, plan_feature_2_fr, plan_feature_2_es;
	private String plan_feature_3, plan_feature_3_ar, plan_feature_3_fr, plan_feature_3_es;
	private String plan_feature_4, plan_feature_4_ar, plan_feature_4_fr, plan_feature_4_es;
	/**
	 * Selection state for display; it is parcelled as a byte, so it survives being passed through
	 * an Intent.
	 */
	private boolean isSelected = false;
	private int plan_best_price;

	/**
	 * Leaves every String null, every int 0 and isSelected false, for callers that fill fields
	 * through the setters.
	 */
	public Plan() {
	}

	/**
	 * Android finds this field by name when it unmarshals a Plan, so it must stay public, static
	 * and named CREATOR.
	 */
	public static final Parcelable.Creator<Plan> CREATOR
			= new Parcelable.Creator<Plan>() {
		public Plan createFromParcel(Parcel in) {
			return new Plan(in);
		}

		// Returns an array of nulls of the requested size; Android fills it when reading typed
		// arrays.
		public Plan[] newArray(int size) {
			return new Plan[size];
		}
	};

	/**
	 * Reads 40 values: 36 strings, 3 ints and 1 byte. Each read must be in exactly the position
	 * writeToParcel wrote it, or later fields pick up the wrong values without any error.
	 */
	public Plan(Parcel in) {
		plan_google_id = in.readString();
		plan_hide = in.readInt();
		plan_withNumber = in.readInt();
		plan_interval = in.readString();
		plan_name = in.readString();
		plan_name_ar = in.readString();
		plan_name_fr = in.readString();
		plan_name_es = in.readString();
		plan_amount = in.readString();
		plan_benefits = in.readString();
		plan_benifits_ar = in.readString();
		plan_benifits_fr = in.readString();
		plan_benifits_es = in.readString();
		plan_available_phone_lines = in.readString();
		plan_description = in.readString();
		plan_description_ar = in.readString();
		plan_description_fr = in.readString();
		plan_description_es = in.readString();
		renew_plan = in.readString();
		renew_plan_ar = in.readString();
		renew_plan_fr = in.readString();
		renew_plan_es = in.readString();
		plan_feature_1 = in.readString();
		plan_feature_1_ar = in.readString();
		plan_feature_1_fr = in.readString();
		plan_feature_1_es = in.readString();
		plan_feature_2 = in.readString();
		plan_feature_2_ar = in.readString();
		plan_feature_2_fr = in.readString();
		plan_feature_2_es = in.readString();
		plan_feature_3 = in.readString();
		plan_feature_3_ar = in.readString();
		plan_feature_3_fr = in.readString();
		plan_feature_3_es = in.readString();
		plan_feature_4 = in.readString();
		plan_feature_4_ar = in.readString();
		plan_feature_4_fr = in.readString();
		plan_feature_4_es = in.readString();
		// A byte of 1 becomes true; 0 or any other value other than 1 is read as true only if it
		// is non-zero.
		isSelected = in.readByte() != 0;
		// Read last, matching the final writeInt in writeToParcel.
		plan_best_price = in.readInt();
	}

	/**
	 * Sets only these six fields. Every variant, feature and renewal text, the google id and the
	 * interval stay null, while plan_hide and plan_withNumber stay 0.
	 */
	public Plan(String plan_name, String plan_amount, String plan_benefits, String plan_available_phone_lines, int plan_best_price, String plan_description) {
		this.plan_name = plan_name;
		this.plan_amount = plan_amount;
		this.plan_benefits = plan_benefits;
		this.plan_available_phone_lines = plan_available_phone_lines;
		this.plan_best_price = plan_best_price;
		this.plan_description = plan_description;
	}

	public String getPlan_amount() {
		return plan_amount;
	}

	public String getPlan_benefits() {
		return plan_benefits;
	}

	public String getPlan_interval() {
		return plan_interval;
	}

	public String getPlan_name() {
		return plan_name;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setPlan_amount(String plan_amount) {
		this.plan_amount = plan_amount;
	}

	public void setPlan_benefits(String plan_benefits) {
		this.plan_benefits = plan_benefits;
	}

	public void setPlan_interval(String plan_interval) {
		this.plan_interval = plan_interval;
	}

	public void setPlan_name(String plan_name) {
		this.plan_name = plan_name;
	}

	/**
	 * Only changes this instance; a Plan already parcelled keeps the flag it had when it was
	 * written.
	 */
	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getPlan_google_id() {
		return plan_google_id;
	}

	public void setPlan_google_id(String plan_google_id) {
		this.plan_google_id = plan_google_id;
	}

	public int getPlan_hide() {
		return plan_hide;
	}

	/**
	 * Any int is accepted here, so callers must use whatever values the readers of getPlan_hide
	 * expect.
	 */
	public void setPlan_hide(int plan_hide) {
		this.plan_hide = plan_hide;
	}

	public int getPlan_withNumber() {
		return plan_withNumber;
	}

	public void setPlan_withNumber(int plan_withNumber) {
		this.plan_withNumber = plan_withNumber;
	}

	public String getPlan_name_ar() {
		return plan_name_ar;
	}

	public String getPlan_name_fr() {
		return plan_name_fr;
	}

	public String getPlan_name_es() {
		return plan_name_es;
	}

	public void setPlan_name_ar(String plan_name_ar) {
		this.plan_name_ar = plan_name_ar;
	}

	public void setPlan_name_fr(String plan_name_fr) {
		this.plan_name_fr = plan_name_fr;
	}

	public void setPlan_name_es(String plan_name_es) {
		this.plan_name_es = plan_name_es;
	}

	public String getPlan_available_phone_lines() {
		return plan_available_phone_lines;
	}

	public String getPlan_description() {
		return plan_description;
	}

	public String getRenew_plan() {
		return renew_plan;
	}

	public void setPlan_available_phone_lines(String plan_available_phone_lines) {
		this.plan_available_phone_lines = plan_available_phone_lines;
	}

	public void setPlan_description(String plan_description) {
		this.plan_description = plan_description;
	}

	public void setRenew_plan(String renew_plan) {
		this.renew_plan = renew_plan;
	}

	/**
	 * Reads the field spelled plan_benifits_ar; the public name uses the "benefits" spelling.
	 */
	public String getPlan_benefits_ar() {
		return plan_benifits_ar;
	}

	public String getPlan_benefits_fr() {
		return plan_benifits_fr;
	}

	public String getPlan_description_ar() {
		return plan_description_ar;
	}

	public String getPlan_description_fr() {
		return plan_description_fr;
	}

	public String getRenew_plan_ar() {
		return renew_plan_ar;
	}

	public String getRenew_plan_fr() {
		return renew_plan_fr;
	}

	public void setPlan_benefits_ar(String plan_benifits_ar) {
		this.plan_benifits_ar = plan_benifits_ar;
	}

	public void setPlan_benefits_fr(String plan_benifits_fr) {
		this.plan_benifits_fr = plan_benifits_fr;
	}

	public void setPlan_description_ar(String plan_description_ar) {
		this.plan_description_ar = plan_description_ar;
	}

	public void setPlan_description_fr(String plan_description_fr) {
		this.plan_description_fr = plan_description_fr;
	}

	public void setRenew_plan_ar(String renew_plan_ar) {
		this.renew_plan_ar = renew_plan_ar;
	}

	public void setRenew_plan_fr(String renew_plan_fr) {
		this.renew_plan_fr = renew_plan_fr;
	}

	/**
	 * plan_best_price is an int, unlike the String plan_amount, and it is the last value in the
	 * parcel.
	 */
	public int getPlan_best_price() {
		return plan_best_price;
	}

	public void setPlan_best_price(int plan_best_price) {
		this.plan_best_price = plan_best_price;
	}

	public String getPlan_benefits_es() {
		return plan_benifits_es;
	}

	public void setPlan_benefits_es(String plan_benifits_es) {
		this.plan_benifits_es = plan_benifits_es;
	}

	public String getPlan_description_es() {
		return plan_description_es;
	}

	public void setPlan_description_es(String plan_description_es) {
		this.plan_description_es = plan_description_es;
	}

	public String getRenew_plan_es() {
		return renew_plan_es;
	}

	public void setRenew_plan_es(String renew_plan_es) {
		this.renew_plan_es = renew_plan_es;
	}

	/**
	 * The four feature slots each have a base value and _ar, _fr and _es variants, and every one
	 * is an independent nullable String.
	 */
	public String getPlan_feature_1() {
		return plan_feature_1;
	}

	public String getPlan_feature_1_ar() {
		return plan_feature_1_ar;
	}

	public String getPlan_feature_1_fr() {
		return plan_feature_1_fr;
	}

	public String getPlan_feature_1_es() {
		return plan_feature_1_es;
	}

	public String getPlan_feature_2() {
		return plan_feature_2;
	}

	public String getPlan_feature_2_ar() {
		return plan_feature_2_ar;
	}

	public String getPlan_feature_2_fr() {
		return plan_feature_2_fr;
	}

	public String getPlan_feature_2_es() {
		return plan_feature_2_es;
	}

	public String getPlan_feature_3() {
		return plan_feature_3;
	}

	public String getPlan_feature_3_ar() {
		return plan_feature_3_ar;
	}

	public String getPlan_feature_3_fr() {
		return plan_feature_3_fr;
	}

	public String getPlan_feature_3_es() {
		return plan_feature_3_es;
	}

	public String getPlan_feature_4() {
		return plan_feature_4;
	}

	public String getPlan_feature_4_ar() {
		return plan_feature_4_ar;
	}

	public String getPlan_feature_4_fr() {
		return plan_feature_4_fr;
	}

	public String getPlan_feature_4_es() {
		return plan_feature_4_es;
	}

	/**
	 * Setters for the sixteen feature fields store the value as given, including null, which the
	 * parcel methods pass through unchanged.
	 */
	public void setPlan_feature_1(String plan_feature_1) {
		this.plan_feature_1 = plan_feature_1;
	}

	public void setPlan_feature_1_ar(String plan_feature_1_ar) {
		this.plan_feature_1_ar = plan_feature_1_ar;
	}

	public void setPlan_feature_1_fr(String plan_feature_1_fr) {
		this.plan_feature_1_fr = plan_feature_1_fr;
	}

	public void setPlan_feature_1_es(String plan_feature_1_es) {
		this.plan_feature_1_es = plan_feature_1_es;
	}

	public void setPlan_feature_2(String plan_feature_2) {
		this.plan_feature_2 = plan_feature_2;
	}

	public void setPlan_feature_2_ar(String plan_feature_2_ar) {
		this.plan_feature_2_ar = plan_feature_2_ar;
	}

	public void setPlan_feature_2_fr(String plan_feature_2_fr) {
		this.plan_feature_2_fr = plan_feature_2_fr;
	}

	public void setPlan_feature_2_es(String plan_feature_2_es) {
		this.plan_feature_2_es = plan_feature_2_es;
	}

	public void setPlan_feature_3(String plan_feature_3) {
		this.plan_feature_3 = plan_feature_3;
	}

	public void setPlan_feature_3_ar(String plan_feature_3_ar) {
		this.plan_feature_3_ar = plan_feature_3_ar;
	}

	public void setPlan_feature_3_fr(String plan_feature_3_fr) {
		this.plan_feature_3_fr = plan_feature_3_fr;
	}

	public void setPlan_feature_3_es(String plan_feature_3_es) {
		this.plan_feature_3_es = plan_feature_3_es;
	}

	public void setPlan_feature_4(String plan_feature_4) {
		this.plan_feature_4 = plan_feature_4;
	}

	public void setPlan_feature_4_ar(String plan_feature_4_ar) {
		this.plan_feature_4_ar = plan_feature_4_ar;
	}

	public void setPlan_feature_4_fr(String plan_feature_4_fr) {
		this.plan_feature_4_fr = plan_feature_4_fr;
	}

	public void setPlan_feature_4_es(String plan_feature_4_es) {
		this.plan_feature_4_es = plan_feature_4_es;
	}

	/**
	 * Zero means the parcel holds no file descriptors, which fits, since only strings, ints and a
	 * byte are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The write order is a contract with the Parcel constructor. Adding a field means adding it at
	 * the same position in both methods; flags is not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(plan_google_id);
		dest.writeInt(plan_hide);
		dest.writeInt(plan_withNumber);
		dest.writeString(plan_interval);
		dest.writeString(plan_name);
		dest.writeString(plan_name_ar);
		dest.writeString(plan_name_fr);
		dest.writeString(plan_name_es);
		dest.writeString(plan_amount);
		dest.writeString(plan_benefits);
		dest.writeString(plan_benifits_ar);
		dest.writeString(plan_benifits_fr);
		dest.writeString(plan_benifits_es);
		dest.writeString(plan_available_phone_lines);
		dest.writeString(plan_description);
		dest.writeString(plan_description_ar);
		dest.writeString(plan_description_fr);
		dest.writeString(plan_description_es);
		dest.writeString(renew_plan);
		dest.writeString(renew_plan_ar);
		dest.writeString(renew_plan_fr);
		dest.writeString(renew_plan_es);
		dest.writeString(plan_feature_1);
		dest.writeString(plan_feature_1_ar);
		dest.writeString(plan_feature_1_fr);
		dest.writeString(plan_feature_1_es);
		dest.writeString(plan_feature_2);
		dest.writeString(plan_feature_2_ar);
		dest.writeString(plan_feature_2_fr);
		dest.writeString(plan_feature_2_es);
		dest.writeString(plan_feature_3);
		dest.writeString(plan_feature_3_ar);
		dest.writeString(plan_feature_3_fr);
		dest.writeString(plan_feature_3_es);
		dest.writeString(plan_feature_4);
		dest.writeString(plan_feature_4_ar);
		dest.writeString(plan_feature_4_fr);
		dest.writeString(plan_feature_4_es);
		// A boolean is written as one byte: true becomes 1 and false becomes 0.
		dest.writeByte((byte) (isSelected ? 1 : 0));
		dest.writeInt(plan_best_price);
	}
}
