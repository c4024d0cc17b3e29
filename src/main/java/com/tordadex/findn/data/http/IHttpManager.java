/*
 * Declares the server's REST API as a Retrofit interface, where each method maps to one path
 * relative to the base URL, grouped by user, device and feedback prefixes. Form-encoded POSTs send
 * their arguments as named form fields, and calls that need a session pass the token as the raw
 * Authorization header value. Most calls return the raw ResponseBody for the caller to parse.
 * Login, third-party login and the device list are decoded by Gson into ServerData wrappers. Each
 * method returns an unexecuted Call, so the caller chooses whether to run it synchronously or
 * enqueue it.
 */
package com.tordadex.findn.data.http;

import com.tordadex.findn.data.entity.ServerEntity.DeviceResponse;
import com.tordadex.findn.data.entity.ServerEntity.LoginResponse;
import com.tordadex.findn.data.entity.ServerEntity.ServerData;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IHttpManager {
    /**
     * Retrofit needs a base URL that ends in a slash. The paths below have no leading slash, so
     * they resolve beneath it.
     */
    String BASE_URL = "https://api.tracker.example/";

    /**
     * Each prefix ends in a slash, so concatenation gives a full relative path: for example,
     * DEVICE_URL + "add" becomes findnapp/api/v2/device/add.
     */
    String DEVICE_URL = "findnapp/api/v2/device/";
    String USER_URL = "findnapp/api/v2/user/";
    String FEEDBACK_URL = "findnapp/api/v2/feedback/";

    /**
     * This path is outside the versioned prefixes, and its body is returned unparsed.
     */
    @GET("hello/world")
    Call<ResponseBody> hello();

    @FormUrlEncoded
    @POST(USER_URL + "signup")
    Call<ResponseBody> signup(@Field("name") String name, @Field("email") String email,
                              @Field("password") String password);

    @FormUrlEncoded
    @POST(USER_URL + "login")
    Call<ServerData<LoginResponse>> login(@Field("email") String email, @Field("password") String password);


    @POST(USER_URL + "logout")
    Call<ResponseBody> logOut(@Header("Authorization") String token);


    @FormUrlEncoded
    @POST(USER_URL + "forgot_password")
    Call<ResponseBody> forgetPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST(USER_URL + "update_base_info")
    Call<ResponseBody> updateBaseInfo(@Header("Authorization") String token,
                                      @Field("name") String name);

    @FormUrlEncoded
    @POST(USER_URL + "change_password")
    Call<ResponseBody> changePassword(@Header("Authorization") String token,
                                      @Field("originalPassword") String originalPassword,
                                      @Field("newPassword") String newPassword);


    /**
     * This is a GET whose only input is the header. Gson decodes the reply into a ServerData
     * holding a list of DeviceResponse.
     */
    @GET(DEVICE_URL + "self")
    Call<ServerData<List<DeviceResponse>>> getDevice(@Header("Authorization") String token);

    /**
     * The path is spelled out in full here instead of using DEVICE_URL, but it resolves under the
     * same device prefix.
     */
    @FormUrlEncoded
    @POST("findnapp/api/v2/device/bound_status")
    Call<ResponseBody> getBoundState(@Header("Authorization") String token, @Field("identifier") String identifier);

    @FormUrlEncoded
    @POST(DEVICE_URL + "add")
    Call<ResponseBody> addDevice(@Header("Authorization") String token,
                                 @Field("identifier") String identifier,
                                 @Field("deviceName") String deviceName,
                                 @Field("deviceCategory") String deviceCategory,
                                 @Field("deviceType") String deviceType);


    /**
     * The boolean fields are sent in their string form, for example
     * outOfRangeAlerts=true&findYourPhone=false.
     */
    @FormUrlEncoded
    @POST(DEVICE_URL + "update_info")
    Call<ResponseBody> updateDevice(@Header("Authorization") String token,
                                    @Field("identifier") String identifier,
                                    @Field("deviceName") String deviceName,
                                    @Field("deviceCategory") String deviceCategory,
                                    @Field("deviceVolume") String deviceVolume,
                                    @Field("outOfRangeAlerts") boolean outOfRangeAlerts,
                                    @Field("findYourPhone") boolean findYourPhone
    );

    /**
     * The lost flag is declared as a String, so the caller decides its exact text, unlike the
     * boolean fields in updateDevice.
     */
    @FormUrlEncoded
    @POST(DEVICE_URL + "update_lost_status")
    Call<ResponseBody> updateLostStatus(@Header("Authorization") String token,
                                        @Field("identifier") String identifier,
                                        @Field("lost") String isLost);

    @FormUrlEncoded
    @POST(DEVICE_URL + "remove")
    Call<ResponseBody> removeDevice(@Header("Authorization") String token,
                                    @Field("identifier") String identifier);

    @FormUrlEncoded
    @POST(DEVICE_URL + "get_device_product_info")
    Call<ResponseBody> getDeviceInfo(@Header("Authorization") String token,
                                     @Field("productVal") String productVal);

    /**
     * The doubles go out in their string form, for example latitude=51.5, alongside the mapType
     * that the caller supplies.
     */
    @FormUrlEncoded
    @POST(DEVICE_URL + "update_location")
    Call<ResponseBody> updateLocation(@Header("Authorization") String token,
                                      @Field("identifier") String identifier,
                                      @Field("latitude") double latitude,
                                      @Field("longitude") double longitude,
                                      @Field("mapType") String mapType);

    /**
     * This sends the same fields as updateLocation, with the same types, to a different device
     * path.
     */
    @FormUrlEncoded
    @POST(DEVICE_URL + "searched_lost_device")
    Call<ResponseBody> searchLostDevice(@Header("Authorization") String token,
                                        @Field("identifier") String identifier,
                                        @Field("latitude") double latitude,
                                        @Field("longitude") double longitude,
                                        @Field("mapType") String mapType);

    @GET(DEVICE_URL + "auth")
    Call<ResponseBody> getToken(@Header("Authorization") String token);


    /**
     * This call takes no Authorization header and returns the same ServerData<LoginResponse> type
     * as the email login.
     */
    @FormUrlEncoded
    @POST(USER_URL + "login_openid")
    Call<ServerData<LoginResponse>> loginOpenId(@Field("platform") String platform,
                                                @Field("loginType") String loginType,
                                                @Field("thirdPartyUid") String thirdPartyUid,
                                                @Field("thirdPartyToken") String thirdPartyToken
    );


    @GET(USER_URL + "info")
    Call<ResponseBody> getUserInfo(@Header("Authorization") String token);

    @FormUrlEncoded
    @POST(FEEDBACK_URL + "send")
    Call<ResponseBody> sendFeedBack(@Header("Authorization") String token,
                                    @Field("content") String content);

}
