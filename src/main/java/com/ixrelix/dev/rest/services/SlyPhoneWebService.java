/*
 * Retrofit declaration of the app's REST calls: subscriptions, push devices, encryption keys,
 * sign-up and sign-in, profile, phones, plans, coupons, call logs and messages. Retrofit generates
 * the implementation, and the base URL comes from the Retrofit instance that builds it. Each
 * method returns a Call that sends nothing until execute or enqueue runs. Most calls take the
 * token as the Authorization header exactly as given, so any prefix the server needs must already
 * be in the string.
 */
package com.ixrelix.dev.rest.services;

import com.ixrelix.dev.callsLogs.model.CallModel;
import com.ixrelix.dev.encryption.model.CryptoKey;
import com.ixrelix.dev.encryption.model.EncryptionKey;
import com.ixrelix.dev.firebasemessaging.model.FcmPhone;
import com.ixrelix.dev.message.model.Message;
import com.ixrelix.dev.subscriptions.model.Coupon;
import com.ixrelix.dev.subscriptions.model.GoogleSub;
import com.ixrelix.dev.subscriptions.model.GoogleSubSuccess;
import com.ixrelix.dev.subscriptions.model.UserDetails;
import com.ixrelix.dev.user.model.MigrateRequest;
import com.ixrelix.dev.user.model.Phone;
import com.ixrelix.dev.user.model.Plan;
import com.ixrelix.dev.user.model.PurchasePhoneRequest;
import com.ixrelix.dev.user.model.Subscription;
import com.ixrelix.dev.user.model.UserProfile;
import com.ixrelix.dev.userProfile.model.GetAeskeyCount;
import com.ixrelix.dev.vpn.model.FreeTrial;
import com.ixrelix.dev.vpn.model.IpLocation;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface SlyPhoneWebService {

    /**
     * Relative paths such as this one are resolved against the Retrofit base URL.
     */
    @GET("subscription/active/")
    Call<List<Subscription>> fetchActiveSubscriptions(@Header("Authorization") String authenticationToken);

    @GET("fcm/devices/")
    Call<List<FcmPhone>> getFcmDevices(@Header("Authorization") String authenticationToken);

    /**
     * The mac value is URL-encoded into the path segment; Call<Void> discards the body, so success
     * is read only from the response code.
     */
    @DELETE("fcm/devices/{mac_id}/")
    Call<Void> deleteFCM(@Header("Authorization") String authenticationToken, @Path("mac_id") String mac);

    /**
     * The FcmPhone body is serialized by the converter configured on Retrofit, to match the
     * declared JSON content type.
     */
    @Headers({"Content-Type: application/json"})
    @POST("fcm/devices/")
    Call<Void> postFcmId(@Header("Authorization") String authenticationToken, @Body FcmPhone fcmPhone);

    /**
     * Updates the device record whose id fills the path; the body carries the new values.
     */
    @Headers({"Content-Type: application/json"})
    @PUT("fcm/devices/{id}/")
    Call<Void> updateFcmId(@Header("Authorization") String authenticationToken, @Path("id") String cloudId, @Body FcmPhone fcmPhone);

    /**
     * Both the timestamp string and the type are path segments, and unlike most paths here it has
     * no trailing slash.
     */
    @GET("getaeskeyplus/{timestamp}/type/{encryption_type}")
    Call<EncryptionKey> getEncryptionKey(@Header("Authorization") String authenticationToken, @Path("timestamp") String epochTime, @Path("encryption_type") String type);

    /**
     * Sent without an Authorization header; the user is identified only by the id in the path.
     */
    @Headers({"Content-Type: application/json"})
    @POST("googlesubscriptions/{user_id}/")
    Call<GoogleSubSuccess> googleSubscription(@Path("user_id") String userId, @Body GoogleSub googleSub);

    @GET("getiplocation/")
    Call<IpLocation> getIpLocation(@Header("Authorization") String authenticationToken);

    /**
     * Sign-up and the sign-in below both send a UserProfile without a token and receive a
     * UserProfile back.
     */
    @Headers({"Content-Type: application/json"})
    @POST("user/signup/")
    Call<UserProfile> userSignup(@Body UserProfile userProfile);

    @GET("user/profile/")
    Call<UserProfile> profileForUser(@Header("Authorization") String authenticationToken);

    @Headers({"Content-Type: application/json"})
    @POST("user/signin/")
    Call<UserProfile> userSignin(@Body UserProfile userProfile);

    @GET("freetrial/{user_id}/")
    Call<FreeTrial> freeTrial(@Header("Authorization") String authenticationToken, @Path("user_id") String userId);

    /**
     * The mac_id placeholder is filled from the parameter named cloudId.
     */
    @Headers({"Content-Type: application/json"})
    @POST("phones/{mac_id}/migrate/")
    Call<Phone> migratePhone(@Header("Authorization") String authenticationToken, @Path("mac_id") String cloudId, @Body MigrateRequest purchasePhoneObject);

    @Headers({"Content-Type: application/json"})
    @POST("subscription/")
    Call<Subscription> buySubscription(@Header("Authorization") String authenticationToken, @Body Subscription subscription);

    @GET("phones/")
    Call<List<Phone>> getPhoneList(@Header("Authorization") String authenticationToken);

    /**
     * The phone_mac placeholder is filled from phoneNumber; Retrofit matches parameters by
     * annotation, so their order does not matter.
     */
    @GET("phones/phonenumber/{phone_mac}/")
    Call<Phone> fetchPhone(@Path("phone_mac") String phoneNumber, @Header("Authorization") String authenticationToken);

    @GET("getaeskey/{id}")
    Call<CryptoKey> getKeyFromId(@Header("Authorization") String authenticationToken, @Path("id") String id);

    @GET("plans/")
    Call<List<Plan>> fetchPlans(@Header("Authorization") String authenticationToken);

    @Headers({"Content-Type: application/json"})
    @PUT("user/profile/more/")
    Call<UserDetails> updatePayment(@Header("Authorization") String authenticationToken, @Body UserDetails userDetails);

    @GET("user/profile/more/")
    Call<UserDetails> moreProfileForUser(@Header("Authorization") String authenticationToken);

    /**
     * Like getaeskeyplus, this path has no trailing slash.
     */
    @GET("getaeskeycount")
    Call<List<GetAeskeyCount>> getAesKeyCount(@Header("Authorization") String authenticationToken);

    @Headers({"Content-Type: application/json"})
    @POST("phones/purchase/")
    Call<Phone> purchasePhone(@Header("Authorization") String authenticationToken, @Body PurchasePhoneRequest purchasePhoneObject);

    /**
     * Deletes the subscription whose id fills the path, again with no response body.
     */
    @DELETE("subscription/details/{id}/")
    Call<Void> cancelSubscription(@Path("id") String subId, @Header("Authorization") String authenticationToken);

    /**
     * The coupon code alone is sent, with no Authorization header.
     */
    @GET("getdiscount/{coupon}")
    Call<Coupon> getDiscount(@Path("coupon") String couponCode);

    @Headers({"Content-Type: application/json"})
    @POST("account/resend-verification/")
    Call<UserProfile> sendVerificationLink(@Header("Authorization") String authenticationToken, @Body UserProfile userProfile);

    @GET("calllog")
    Call<List< CallModel>> getCallLogs(@Header("Authorization") String authenticationToken);

    @GET("messages/{phone}/")
    Call<List<Message>> getMessages(@Header("Authorization") String authenticationToken, @Path("phone") String phone);
}
