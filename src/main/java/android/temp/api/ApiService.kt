/*
 * Declares every HTTP endpoint the app calls as a Retrofit interface, whose runtime proxy turns
 * each method call into one request and decodes the reply into the model type named in its
 * signature. Every annotation carries an absolute address, so the base URL configured on the
 * Retrofit instance is bypassed, except by the one method that takes its address at call time.
 * Most calls go to one host under a {lang_code} path segment, the reward and wallet calls go to a
 * second host with no language segment, and address search goes to a public map service. Each
 * method returns an Observable<Response<T>> that sends nothing until subscribed; a non-2xx status
 * still arrives as a Response whose code the caller must check, while transport failures arrive
 * through onError. Bodies are passed as ready-made RequestBody objects, so the caller decides
 * their encoding and content type.
 */
package android.temp.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import okhttp3.RequestBody
import io.reactivex.Observable
import retrofit2.Response
import com.valberen.koufueat.datalayer.model.AddressListResponse
import com.valberen.koufueat.datalayer.model.AddressResponse
import com.valberen.koufueat.datalayer.model.AttributeResponse
import com.valberen.koufueat.datalayer.model.BannersResponse
import com.valberen.koufueat.datalayer.model.BaseResponse
import com.valberen.koufueat.datalayer.model.CheckoutResponse
import com.valberen.koufueat.datalayer.model.ClientCredentialsResponse
import com.valberen.koufueat.datalayer.model.CouponData
import com.valberen.koufueat.datalayer.model.CreatePasswordResponse
import com.valberen.koufueat.datalayer.model.CurrentOrderResponse
import com.valberen.koufueat.datalayer.model.DeliveryHistoryResponse
import com.valberen.koufueat.datalayer.model.DeliveryOrderResponseNotifcation
import com.valberen.koufueat.datalayer.model.EWalletAmountResponse
import com.valberen.koufueat.datalayer.model.EarnUsedResponse
import com.valberen.koufueat.datalayer.model.FaqResponse
import com.valberen.koufueat.datalayer.model.FavouriteResponse
import com.valberen.koufueat.datalayer.model.FoodItemResponse
import com.valberen.koufueat.datalayer.model.ForgotPasswordResponse
import com.valberen.koufueat.datalayer.model.LoginResponse
import com.valberen.koufueat.datalayer.model.NotificationCountResponse
import com.valberen.koufueat.datalayer.model.NotificationTakeAwayDetailResponse
import com.valberen.koufueat.datalayer.model.OutletAndStallResponse
import com.valberen.koufueat.datalayer.model.OutletNewResponse
import com.valberen.koufueat.datalayer.model.PaylahExpData
import com.valberen.koufueat.datalayer.model.PaymentAndEnetsResponse
import com.valberen.koufueat.datalayer.model.PaymentMethodData
import com.valberen.koufueat.datalayer.model.PendingDeliveryOrderDetailResponse
import com.valberen.koufueat.datalayer.model.PointsRedeemResponse
import com.valberen.koufueat.datalayer.model.PostEnquiryQueryResponse
import com.valberen.koufueat.datalayer.model.ProfileResponse
import com.valberen.koufueat.datalayer.model.PurchaseRewardsResponse
import com.valberen.koufueat.datalayer.model.ReOrderResponse
import com.valberen.koufueat.datalayer.model.RechargeResponse
import com.valberen.koufueat.datalayer.model.RewardCategoryResponse
import com.valberen.koufueat.datalayer.model.RewardListResponse
import com.valberen.koufueat.datalayer.model.RewardPointResponse
import com.valberen.koufueat.datalayer.model.SavedCardResponse
import com.valberen.koufueat.datalayer.model.ScanPayResponse
import com.valberen.koufueat.datalayer.model.ScanPayType3Response
import com.valberen.koufueat.datalayer.model.SignUpResponse
import com.valberen.koufueat.datalayer.model.SplashResponse
import com.valberen.koufueat.datalayer.model.StoreResponse
import com.valberen.koufueat.datalayer.model.TakeAwayOrderDetailResponse
import com.valberen.koufueat.datalayer.model.TransactionDetailResponse
import com.valberen.koufueat.datalayer.model.VerifyOtpData

/**
 * Holds no state; each call builds a fresh request, so one generated instance can be shared by all
 * callers.
 */
interface ApiService {

    /**
     * lang_code is URL-encoded before substitution because encoded is not set, so a slash in it
     * would be escaped rather than add a path level. group_id goes into the query string and the
     * credentials go in the body; registerCustomer decodes into the same LoginResponse.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/login")
    fun login(
        @Path("lang_code") langCode: String,
        @Query("group_id") groupId: String,
        @Body body: RequestBody
    ): Observable<Response<LoginResponse>>

    /**
     * signUp and sendRegistrationOtp share the SignUpResponse type, while registration itself goes
     * through registerCustomer below.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile")
    fun signUp(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<SignUpResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/register")
    fun registerCustomer(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<LoginResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/sendRegistrationOtp")
    fun sendRegistrationOtp(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<SignUpResponse>>

    /**
     * The only call on the main host without a lang_code segment; the body is sent untouched, so
     * its content type comes entirely from how the caller built it.
     */
    @POST("https://app.example/laravel/oauth/token")
    fun requestAccessToken(@Body requestBody: RequestBody): Observable<Response<ClientCredentialsResponse>>

    /**
     * Uses PUT while the other password calls use POST; the verb is fixed here and cannot be
     * chosen by the caller.
     */
    @PUT("https://app.example/laravel/{lang_code}/api/v1/customer/changePassword")
    fun changePassword(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/forgotPassword")
    fun forgotPassword(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<ForgotPasswordResponse>>

    /**
     * validateOtp, verifyOtp and sendOtp differ only in their last path segment and all decode
     * into VerifyOtpData, so one result handler can serve all three.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/validateOtp")
    fun validateOtp(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<VerifyOtpData>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/verifyOtp")
    fun verifyOtp(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<VerifyOtpData>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/sendOtp")
    fun sendOtp(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<VerifyOtpData>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/profile/resetPassword")
    fun resetPassword(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<BaseResponse>>

    /**
     * user_type is marked encoded, so its value is inserted verbatim, slashes included. The
     * template has no slash between {user_type} and version, so the value must supply its own:
     * passing "customer/" yields .../api/v1/customer/version/info. The same rule holds for every
     * {user_type} path in this interface.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}version/info")
    fun getVersionInfo(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Query("app_version") appVersion: String,
        @Query("device_type") deviceType: String
    ): Observable<Response<SplashResponse>>


    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile")
    fun getProfile(@Path("lang_code") langCode: String): Observable<Response<ProfileResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/updateProfile")
    fun updateProfile(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<ProfileResponse>>

    /**
     * Targets the same endpoint, verb, body type and result type as updateProfile, so the two
     * produce identical requests for the same arguments.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/updateProfile")
    fun updateProfileInfo(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<ProfileResponse>>

    /**
     * getHomeBanners and getBanners map to the same POST and result type; they differ only in that
     * getBanners declares its body nullable.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/{user_type}banner/getbanners")
    fun getHomeBanners(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Body body: RequestBody
    ): Observable<Response<BannersResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/{user_type}banner/getbanners")
    fun getBanners(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Body body: RequestBody?
    ): Observable<Response<BannersResponse>>

    /**
     * Lists user_type before lang_code, which has no effect on the URL because Retrofit binds path
     * values by name, not by parameter position. The reply is decoded only as the generic
     * BaseResponse.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}banner/getFeaturedBanner")
    fun getFeaturedBanner(
        @Path(value = "user_type", encoded = true) userType: String,
        @Path("lang_code") langCode: String
    ): Observable<Response<BaseResponse>>

    /**
     * Unlike the catalog/outlet calls below, this path has no {user_type} segment.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/catalog/outlet/getOutletList")
    fun getOutletList(@Path("lang_code") langCode: String): Observable<Response<OutletAndStallResponse>>

    @PUT("https://app.example/laravel/{lang_code}/api/v1/catalog/outlet/updateFavoriteOutlet")
    fun updateFavoriteOutlet(
        @Path("lang_code") langCode: String,
        @Body body: RequestBody
    ): Observable<Response<FavouriteResponse>>

    /**
     * Query parameters are appended in declaration order, giving
     * ...catalog/product?store_id=<store>&dining_choice=<choice>.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}catalog/product")
    fun getStoreProducts(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Query("store_id") store_id: String,
        @Query("dining_choice") diningChoice: String
    ): Observable<Response<FoodItemResponse>>

    /**
     * getOutletsByDiningChoice and getOutlets hit the same endpoint and decode the same type;
     * getOutlets adds a category and coordinates.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}catalog/outlet")
    fun getOutletsByDiningChoice(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Query("dining_choice") diningChoice: String
    ): Observable<Response<OutletNewResponse>>

    /**
     * Coordinates are plain strings, so their precision and format are whatever the caller passes;
     * note that longitude is sent under the key "long".
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}catalog/outlet")
    fun getOutlets(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Query("category_id") categoryId: String,
        @Query("lat") lat: String,
        @Query("long") lng: String,
        @Query("dining_choice") diningChoice: String
    ): Observable<Response<OutletNewResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/{user_type}catalog/store/getStores")
    fun getStores(
        @Path("lang_code") langCode: String,
        @Path(value = "user_type", encoded = true) userType: String,
        @Query("outlet_id") outletId: String,
        @Query("dining_choice") diningChoice: String
    ): Observable<Response<StoreResponse>>

    /**
     * The address resource uses one path for all four operations, told apart only by verb: GET
     * lists, POST adds, PUT updates and DELETE removes.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/address")
    fun getAddresses(@Path("lang_code") langCode: String): Observable<Response<AddressListResponse>>

    @PUT("https://app.example/laravel/{lang_code}/api/v1/customer/address")
    fun updateAddress(@Path("lang_code") langCode: String, @Body body: RequestBody?): Observable<Response<BaseResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/address")
    fun addAddress(@Path("lang_code") langCode: String, @Body body: RequestBody?): Observable<Response<BaseResponse>>

    @HTTP(method = "DELETE", path = "https://app.example/laravel/{lang_code}/api/v1/customer/address", hasBody = true)
    fun deleteAddress(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    /**
     * Calls a public map service outside the app's own hosts, with no lang_code. All four
     * parameters are strings and are sent exactly as given, so flag values and page numbers must
     * already be in the form the service expects.
     */
    @GET("https://www.onemap.gov.sg/api/common/elastic/search")
    fun searchAddress(
        @Query("searchVal") searchVal: String,
        @Query("returnGeom") returnGeom: String,
        @Query("getAddrDetails") getAddrDetails: String,
        @Query("pageNum") pageNum: String
    ): Observable<Response<AddressResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/notification/count")
    fun getNotificationCount(@Path("lang_code") langCode: String ): Observable<Response<NotificationCountResponse>>

    /**
     * Paging is by page and limit strings: page "2" with limit "10" sends ?page=2&limit=10. The
     * reply decodes into ScanPayResponse.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/notification/info")
    fun getNotifications(
        @Path("lang_code") langCode: String,
        @Query("page") currentPage: String,
        @Query("limit") perPage: String
    ): Observable<Response<ScanPayResponse>>

    /**
     * Order detail calls key the order differently per endpoint: "id" here, "order_no" for
     * delivery, "orderNo" in checkOrderStatus and "request_id" for scan-pay, so reusing a key
     * across them would send an unrecognised parameter.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/sales/order/getOrderDetails")
    fun getTakeAwayOrderDetails(
        @Path("lang_code") langCode: String,
        @Query("id") orderId: String
    ): Observable<Response<NotificationTakeAwayDetailResponse>>

    /**
     * Same request as getTakeAwayOrderDetails plus a notify_id query parameter; both decode into
     * NotificationTakeAwayDetailResponse.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/sales/order/getOrderDetails")
    fun getTakeAwayOrderDetailsWithNotify(
        @Path("lang_code") langCode: String,
        @Query("id") orderId: String,
        @Query("notify_id") sId: String
    ): Observable<Response<NotificationTakeAwayDetailResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/sales/order/getDeliveryOrderDetails")
    fun getDeliveryOrderDetails(
        @Path("lang_code") langCode: String,
        @Query("order_no") orderId: String
    ): Observable<Response<DeliveryOrderResponseNotifcation>>

    /**
     * Same request as getDeliveryOrderDetails plus notify_id, with the same result type.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/sales/order/getDeliveryOrderDetails")
    fun getDeliveryOrderDetailsWithNotify(
        @Path("lang_code") langCode: String,
        @Query("order_no") orderId: String,
        @Query("notify_id") sId: String
    ): Observable<Response<DeliveryOrderResponseNotifcation>>

    /**
     * Order creation sends a caller-built body and decodes into CheckoutResponse.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/sales/createOrder")
    fun createOrder(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<CheckoutResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/scanpay/info")
    fun submitScanPayInfo(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/payment/info")
    fun getPaymentInfo(@Path("lang_code") langCode: String ): Observable<Response<PaymentAndEnetsResponse>>

    /**
     * Uses the same page/limit paging scheme as getDeliveryOrderHistory, but the two read separate
     * paths and decode different types.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getOrder")
    fun getOrderHistory(
        @Path("lang_code") langCode: String,
        @Query("page") pageNo: String,
        @Query("limit") limit: String
    ): Observable<Response<TakeAwayOrderDetailResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getOrderDetails")
    fun getOrderDetailsForReorder(
        @Path("lang_code") langCode: String,
        @Query("id") id: String
    ): Observable<Response<ReOrderResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getRecentOrderStatus")
    fun getRecentOrderStatus(@Path("lang_code") langCode: String): Observable<Response<CurrentOrderResponse>>

    /**
     * Pending take-away and pending delivery orders come from separate paths with different result
     * types, so callers need both to show every pending order.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getPendingOrder")
    fun getPendingOrders(@Path("lang_code") langCode: String): Observable<Response<TakeAwayOrderDetailResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getPendingOrderDelivery")
    fun getPendingDeliveryOrders(@Path("lang_code") langCode: String): Observable<Response<PendingDeliveryOrderDetailResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/customer/profile/getDeliveryOrderHistory")
    fun getDeliveryOrderHistory(
        @Path("lang_code") langCode: String,
        @Query("page") pageNo: String,
        @Query("limit") limit: String
    ): Observable<Response<DeliveryHistoryResponse>>

    /**
     * Cancels through the zeek/info path on the main host and returns only the generic
     * BaseResponse.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/zeek/info/cancelOrder")
    fun cancelZeekOrder(@Path("lang_code") langCode: String, @Body body: RequestBody ): Observable<Response<BaseResponse>>

    @GET
    fun fetchPaymentMethod(@Url url: String): Observable<Response<PaymentMethodData>>

    @HTTP(method = "DELETE", path = "https://app.example/laravel/{lang_code}/api/v1/wirecard/info", hasBody = true)
    fun deleteSavedCard(
        @Path("lang_code") langCode: String,
        @Query("id") id: String,
        @Body body: RequestBody
    ): Observable<Response<BaseResponse>>

    /**
     * Reward and wallet calls go to the second host and take no lang_code or other path values.
     * getRewardPoints and getRewardPointsHistory share this URL but decode into different types.
     */
    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/getCustomerRewardPoints")
    fun getRewardPoints(): Observable<Response<RewardPointResponse>>

    /**
     * The Boolean is sent as "true" or "false"; when it is null Retrofit omits the parameter, so
     * the request matches getRewardPoints yet is still decoded as EarnUsedResponse.
     */
    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/getCustomerRewardPoints")
    fun getRewardPointsHistory(
        @Query("transaction") transaction: Boolean?
    ): Observable<Response<EarnUsedResponse>>

    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/getRewardCatalog")
    fun getRewardCatalog(): Observable<Response<RewardListResponse>>

    /**
     * Each null argument is dropped from the query string, so passing three nulls sends the same
     * request as getRewardCatalog; only direction and sort given yields ?direction=<d>&sort=<s>.
     */
    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/getRewardCatalog")
    fun getRewardCatalogFiltered(
        @Query("direction") direction: String?,
        @Query("category") category: String?,
        @Query("sort") sort: String?
    ): Observable<Response<RewardListResponse>>

    /**
     * Category values from here are what a caller can pass as the category filter of
     * getRewardCatalogFiltered.
     */
    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/GetRewardCatalogCategory")
    fun getRewardCategories(): Observable<Response<RewardCategoryResponse>>

    @GET("https://staging.rewards.example/client/kp/pa/api/v1/reward/getCustomerRewardCatalog")
    fun getPurchasedRewards(): Observable<Response<PurchaseRewardsResponse>>

    /**
     * Purchases a catalog reward from a caller-built body and decodes the outcome into
     * PointsRedeemResponse.
     */
    @POST("https://staging.rewards.example/client/kp/pa/api/v1/reward/rewardCatalogPurchase")
    fun purchaseReward(@Body body: RequestBody): Observable<Response<PointsRedeemResponse>>

    /**
     * The wallet calls share the reward host: balance and transaction history are plain GETs, and
     * recharge posts a caller-built body.
     */
    @GET("https://staging.rewards.example/client/kp/pa/api/v1/eWallet/GetWalletAmount")
    fun getWalletAmount(): Observable<Response<EWalletAmountResponse>>

    @POST("https://staging.rewards.example/client/kp/pa/api/v1/eWallet/RechargeWallet")
    fun rechargeWallet(@Body body: RequestBody): Observable<Response<RechargeResponse>>

    @GET("https://staging.rewards.example/client/kp/pa/api/v1/eWallet/GetTransactionHistory")
    fun getTransactionHistory(): Observable<Response<TransactionDetailResponse>>

    /**
     * Enquiry and FAQ calls return to the main host and again need lang_code.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/enquiry/store")
    fun postEnquiry(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<PostEnquiryQueryResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/helpdesk/info")
    fun getFaqs(@Path("lang_code") langCode: String): Observable<Response<FaqResponse>>

    /**
     * Applying a coupon is a POST whose result decodes into CouponData rather than BaseResponse.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/promotion/applyCoupon")
    fun applyCoupon(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<CouponData>>

    /**
     * setDefaultCard is the only card call using PUT; the saveCardRequest path below is read with
     * GET and written with POST, and both decode into SavedCardResponse.
     */
    @PUT("https://app.example/laravel/{lang_code}/api/v1/enets/updateCardToDefault")
    fun setDefaultCard(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/enets/saveCardRequest")
    fun fetchSaveCardRequest(@Path("lang_code") langCode: String): Observable<Response<SavedCardResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/enets/saveCardRequest")
    fun saveEnetsCard(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<SavedCardResponse>>

    @POST("https://app.example/laravel/{lang_code}/api/v1/enets/deleteCustomerToken")
    fun deleteEnetsCustomerToken(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    /**
     * The setup request posts a caller-built body and decodes into PaylahExpData.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/paylah/ecSetupRequest")
    fun setupPaylahExpress(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<PaylahExpData>>

    @DELETE("https://app.example/laravel/{lang_code}/api/v1/customer/deleteCustomer")
    fun deleteCustomer(@Path("lang_code") langCode: String): Observable<Response<BaseResponse>>

    /**
     * The query key attributeCode is camel-case, unlike the snake-case keys used by most calls
     * here.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/attribute/info/getAttributeOptions")
    fun getAttributeOptions(@Path("lang_code") langCode: String, @Query("attributeCode") attributeCode: String): Observable<Response<AttributeResponse>>

    /**
     * Logout is a POST carrying a body rather than a bare request.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/logout")
    fun logout(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<BaseResponse>>

    @GET("https://app.example/laravel/{lang_code}/api/v1/scanpay/info/getOrderDetails")
    fun getScanPayOrderDetails(
        @Path("lang_code") langCode: String,
        @Query("request_id") orderId: String
    ): Observable<Response<ScanPayType3Response>>

    /**
     * Sets a password for a social-login account and decodes into its own CreatePasswordResponse.
     */
    @POST("https://app.example/laravel/{lang_code}/api/v1/customer/setSocialAccountPassword")
    fun setSocialAccountPassword(@Path("lang_code") langCode: String, @Body body: RequestBody): Observable<Response<CreatePasswordResponse>>

    /**
     * Returns only BaseResponse, so any status detail must come from that type's fields.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/sales/order/checkOrderStatus")
    fun checkOrderStatus(@Path("lang_code") langCode: String, @Query("orderNo") orderId: String): Observable<Response<BaseResponse>>

    /**
     * A GET with no body or query that decodes into SavedCardResponse, the same type as the
     * card-saving calls above.
     */
    @GET("https://app.example/laravel/{lang_code}/api/v1/wirecard/info/sendCardRequest")
    fun sendOchapCardRequest(@Path("lang_code") langCode: String): Observable<Response<SavedCardResponse>>

}
