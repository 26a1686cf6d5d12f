/*
 * Plain data holder for one subscription record, where every field is public and is also reached
 * through a getter and setter pair that only reads or writes it, with no checks, parsing or
 * copying. Dates, the price and the failure text stay as strings exactly as set, and the ids are
 * ints, so no format is enforced here. The two constructors fill either nothing or just the plan,
 * and toString joins the plan with the subscribe date.
 */
package com.ixrelix.dev.user.model;

public class Subscription {
    /**
     * Primitive int, so a record built by either constructor has id 0 until setId is called, and
     * that default cannot be told apart from a real zero id.
     */
    public int id;
    /**
     * Dates are raw strings that nothing here parses or compares, so ordering or expiry checks are
     * left to callers and depend on whatever format the values were set in.
     */
    public String cancellation_date;
    public String code;
    public String expiration_date;
    /**
     * Both constructors leave this null, and no other field is derived from it or feeds into it.
     */
    public String failure;
    public String linked_purchase_token;
    public String plan;
    /**
     * plan_id and plan_withNumber are ints, so when never set they read as 0 rather than null,
     * unlike the string fields around them.
     */
    public int plan_id;
    public int plan_withNumber;
    /**
     * Each plan text has a base field plus _ar, _es and _fr variants stored independently, and
     * nothing here falls back to the base text when a variant is null, so a caller picking one
     * must handle that case itself.
     */
    public String plan_benefits;
    public String plan_benefits_ar;
    public String plan_benefits_es;
    public String plan_benefits_fr;
    public String plan_description;
    public String plan_description_ar;
    public String plan_description_es;
    public String plan_description_fr;
    public String plan_google_id;
    public String plan_interval;
    public String plan_name_ar;
    public String plan_name_es;
    public String plan_name_fr;
    /**
     * The price is kept as a string, so any arithmetic or currency handling has to parse it first.
     */
    public String plan_price;
    public String plan_renew;
    public String plan_renew_ar;
    public String plan_renew_es;
    public String plan_renew_fr;
    public String subscribe_date;
    public String subscription_stripe_id;
    /**
     * user and user_id are both strings set through separate setters, and nothing keeps the two
     * consistent with each other.
     */
    public String user;
    public String user_id;

    /**
     * Leaves every string null and every int 0, so all getters return those defaults until the
     * setters run.
     */
    public Subscription() {
    }

    public String getCancellation_date() {
        return cancellation_date;
    }

    public String getCode() {
        return code;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public String getFailure() {
        return failure;
    }

    public int getId() {
        return id;
    }

    public String getLinked_purchase_token() {
        return linked_purchase_token;
    }

    public String getPlan() {
        return plan;
    }

    public String getPlan_benefits() {
        return plan_benefits;
    }

    public String getPlan_benefits_ar() {
        return plan_benefits_ar;
    }

    public String getPlan_benefits_es() {
        return plan_benefits_es;
    }

    public String getPlan_benefits_fr() {
        return plan_benefits_fr;
    }

    public String getPlan_description() {
        return plan_description;
    }

    public String getPlan_description_ar() {
        return plan_description_ar;
    }

    public String getPlan_description_es() {
        return plan_description_es;
    }

    public String getPlan_description_fr() {
        return plan_description_fr;
    }

    public String getPlan_google_id() {
        return plan_google_id;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public String getPlan_interval() {
        return plan_interval;
    }

    public String getPlan_name_ar() {
        return plan_name_ar;
    }

    public String getPlan_name_es() {
        return plan_name_es;
    }

    public String getPlan_name_fr() {
        return plan_name_fr;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public String getPlan_renew() {
        return plan_renew;
    }

    public String getPlan_renew_ar() {
        return plan_renew_ar;
    }

    public String getPlan_renew_es() {
        return plan_renew_es;
    }

    public String getPlan_renew_fr() {
        return plan_renew_fr;
    }

    public int getPlan_withNumber() {
        return plan_withNumber;
    }

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public String getSubscription_stripe_id() {
        return subscription_stripe_id;
    }

    public String getUser() {
        return user;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCancellation_date(String cancellation_date) {
        this.cancellation_date = cancellation_date;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinked_purchase_token(String linked_purchase_token) {
        this.linked_purchase_token = linked_purchase_token;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setPlan_benefits(String plan_benefits) {
        this.plan_benefits = plan_benefits;
    }

    public void setPlan_benefits_ar(String plan_benefits_ar) {
        this.plan_benefits_ar = plan_benefits_ar;
    }

    public void setPlan_benefits_es(String plan_benefits_es) {
        this.plan_benefits_es = plan_benefits_es;
    }

    public void setPlan_benefits_fr(String plan_benefits_fr) {
        this.plan_benefits_fr = plan_benefits_fr;
    }

    public void setPlan_description(String plan_description) {
        this.plan_description = plan_description;
    }

    public void setPlan_description_ar(String plan_description_ar) {
        this.plan_description_ar = plan_description_ar;
    }

    public void setPlan_description_es(String plan_description_es) {
        this.plan_description_es = plan_description_es;
    }

    public void setPlan_description_fr(String plan_description_fr) {
        this.plan_description_fr = plan_description_fr;
    }

    public void setPlan_google_id(String plan_google_id) {
        this.plan_google_id = plan_google_id;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlan_interval(String plan_interval) {
        this.plan_interval = plan_interval;
    }

    public void setPlan_name_ar(String plan_name_ar) {
        this.plan_name_ar = plan_name_ar;
    }

    public void setPlan_name_es(String plan_name_es) {
        this.plan_name_es = plan_name_es;
    }

    public void setPlan_name_fr(String plan_name_fr) {
        this.plan_name_fr = plan_name_fr;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }

    public void setPlan_renew(String plan_renew) {
        this.plan_renew = plan_renew;
    }

    public void setPlan_renew_ar(String plan_renew_ar) {
        this.plan_renew_ar = plan_renew_ar;
    }

    public void setPlan_renew_es(String plan_renew_es) {
        this.plan_renew_es = plan_renew_es;
    }

    public void setPlan_renew_fr(String plan_renew_fr) {
        this.plan_renew_fr = plan_renew_fr;
    }

    public void setPlan_withNumber(int plan_withNumber) {
        this.plan_withNumber = plan_withNumber;
    }

    public void setSubscribe_date(String subscribe_date) {
        this.subscribe_date = subscribe_date;
    }

    public void setSubscription_stripe_id(String subscription_stripe_id) {
        this.subscription_stripe_id = subscription_stripe_id;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Joins plan and subscribe_date with one space, and a null in either prints as the text null,
     * so a record from new Subscription("Gold") with no date prints "Gold null".
     */
    @Override
    public String toString() {
        return plan + " " + subscribe_date;
    }

    /**
     * Sets only plan and leaves all other fields at their defaults.
     */
    public Subscription(String plan) {
        this.plan = plan;
    }
}
