/*
 * Declares one Retrofit call that posts auth_key, method and user_id as URL-encoded form fields to
 * api.php and parses the reply as a CertModel.
 */
package com.ixrelix.dev.restvpn.restinteface;

import com.ixrelix.dev.vpn.model.CertModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VpnInterface {
    @FormUrlEncoded
    @POST("api.php")
    Call<CertModel> get_cert(@Field("auth_key")String auth_key,@Field("method")String method, @Field("user_id")String user_id);
}
