/*
 * Central list of backend request URLs. Each is built once at class load by joining the base host,
 * an optional versioned REST path and a resource path. Most strings end in an open query parameter
 * such as lang_code= or an id, so callers append the value and any further parameters themselves.
 * A nested class holds a second set of OAuth-style endpoints and two mutable static strings.
 */
package com.valberen.koufueat.utils;

public class ApiEndpoints {

    /**
     * Used in static field initialisers, so its result is fixed into every URL when the class
     * loads. Changing it moves all app-backend endpoints, including the nested rewardsUrl.
     */
    public static String getBaseUrl() {
        return "https://foodorder.example/laravel/";
    }

    /**
     * Only dbsRewardsInfoUrl joins this method's path. apiBase spells the same text out as a
     * literal, so each is edited on its own.
     */
    public static String getApiPath() {
        return "api/rest/v5/";
    }

    /**
     * These two and the enquiry URL sit directly under the base host, without the versioned REST
     * path.
     */
    private static final String authenticateUrl = getBaseUrl() + "authenticate?group_id=1&lang_code=";
    private static final String uploadIndexUrl = getBaseUrl() + "customer/index/upload?lang_code=";

    // Save an enquiry
    private static final String saveEnquiryUrl = getBaseUrl() + "customer/index/save-enquiry?lang_code=";

    public static final String dbsRewardsUploadUrl = getBaseUrl() + "dbsrewards/index/upload?lang_code=";
    public static final String dbsRewardsInfoUrl = getBaseUrl() + getApiPath() + "dbsrewards/info?lang_code=";


    /**
     * Must stay above the fields that use it, because Java rejects a forward reference to it by
     * simple name in their initialisers.
     */
    private static final String apiBase = getBaseUrl() + "api/rest/v5/";

    private static final String customerProfileUrl = apiBase + "customer/profile?lang_code=";
    private static final String sendRegistrationOtpUrl = apiBase +"customer/profile/sendRegistrationOtp?lang_code=";
    private static final String outletUrl = apiBase + "catalog/outlet?lang_code=";
    /**
     * Ends in outlet_id=, so the caller appends the outlet id and adds any further parameter with
     * &.
     */
    private static final String storesUrl = apiBase + "catalog/store/getStores?outlet_id=";
    private static final String attributeOptionsUrl = apiBase + "attribute/info/getAttributeOptions?attributeCode=issue_type&lang_code=";
    private static final String productUrl = apiBase + "catalog/product?store_id=";
    private static final String customerProfile2Url = apiBase + "customer/profile?lang_code=";
    private static final String ecPurchaseRequestUrl = apiBase + "paylah/info/ecPurchaseRequest?lang_code=";
    private static final String changePasswordUrl = apiBase + "customer/profile/changePassword?lang_code=";
    private static final String getOrderUrl = apiBase + "customer/profile/getOrder?lang_code=";
    private static final String productUrl2 = apiBase + "catalog/product?store_id=";
    /**
     * salesOrderUrl and salesOrder2Url hold the same string. So do the three customerProfile
     * fields, productUrl and productUrl2, and the two wirecardInfo fields with a query. Each is a
     * separate constant, so editing one leaves the others unchanged.
     */
    private static final String salesOrderUrl = apiBase + "sales/order?lang_code=";
    private static final String pendingOrderCountUrl = apiBase + "customer/profile/pendingOrderCount?lang_code=";
    private static final String getPendingOrderUrl = apiBase + "customer/profile/getPendingOrder?lang_code=";
    private static final String getPendingOrderDeliveryUrl = apiBase + "customer/profile/getPendingOrderDelivery?lang_code=";
    private static final String deliveryOrderHistoryUrl = apiBase + "customer/profile/getDeliveryOrderHistory?lang_code=";
    private static final String helpdeskUrl = apiBase + "help/helpdesk?lang_code=";
    private static final String updateFavoriteOutletUrl = apiBase + "customer/profile/updateFavoriteOutlet?lang_code=";
    private static final String updateFavoriteOrderUrl = apiBase + "customer/profile/updateFavoriteOrder?lang_code=";
    private static final String getFavoriteOrderUrl = apiBase + "customer/profile/getFavoriteOrder?lang_code=";
    private static final String bannerInfoUrl = apiBase + "banner/info?lang_code=";
    private static final String customerProfile3Url = apiBase + "customer/profile?lang_code=";
    private static final String wirecardInfoUrl = apiBase + "wirecard/info?lang_code=";
    private static final String wirecardInfo2Url = apiBase + "wirecard/info?lang_code=";
    /**
     * Unlike the two fields above, this has no query string, so callers append a sub-path or their
     * own ? parameters.
     */
    private static final String wirecardInfoBaseUrl = apiBase + "wirecard/info";
    private static final String cmsInfoUrl = apiBase + "cms/info?lang_code=";
    private static final String salesOrder2Url = apiBase + "sales/order?lang_code=";
    /**
     * Ends in id=, so the order id is appended directly. The id=, order_no=, request_id= and date=
     * endings below work the same way.
     */
    private static final String getOrderDetailsUrl = apiBase + "customer/profile/getOrderDetails?id=";
    private static final String applyCouponUrl = apiBase + "promotion/info/applyCoupon?lang_code=";
    public static final String cancelOrderUrl = apiBase + "zeek/info/cancelOrder?lang_code=";

    private static final String getPromoCodesUrl = apiBase + "promotion/info/getPromoCodes?lang_code=";
    private static final String logoutUrl = apiBase + "authenticate/logout?id=";
    private static final String forgotPasswordUrl = apiBase + "customer/profile/forgotPassword?lang_code=";
    private static final String validateOtpUrl = apiBase + "customer/profile/validateOtp?lang_code=";
    private static final String resetPasswordUrl = apiBase + "customer/profile/resetPassword?lang_code=";
    private static final String salesOrderDetailsUrl = apiBase + "sales/order/getOrderDetails?id=";
    private static final String deliveryOrderDetailsUrl = apiBase + "sales/order/getDeliveryOrderDetails?order_no=";
    private static final String paylahAuthenticateUrl = apiBase + "paylah/info/authenticate?lang_code=";
    private static final String sendCardRequestUrl = apiBase + "wirecard/info/sendCardRequest?lang_code=";
    private static final String saveCardAfterConfirmUrl = apiBase + "wirecard/info/saveCardAfterConfirm?lang_code=";
    private static final String generateSignatureUrl = apiBase + "wirecard/info/generateSignature?lang_code=";
    private static final String recentOrderStatusUrl = apiBase + "customer/profile/getRecentOrderStatus?lang_code=";
    private static final String updateEcStatusUrl = apiBase + "paylah/info/updateECStatus?lang_code=";
    private static final String salesQuoteUrl = apiBase + "sales/quote?lang_code=";
    /**
     * Same resource as salesQuoteUrl, but the query opens with outlet_id= instead of lang_code=.
     */
    private static final String salesQuoteOutletUrl = apiBase + "sales/quote?outlet_id=";
    private static final String versionInfoUrl = apiBase + "version/info?lang_code=";

    private static final String paymentInfoUrl = apiBase + "payment/Info?lang_code=";
    private static final String cartDetailsUrl = apiBase + "zeek/info/getCartDetails?lang_code=";

    // ScanPay
    private static final String scanPayRequestsUrl = apiBase + "scanpay/info/getScanPayRequests?lang_code=";
    private static final String scanPayOrderDetailsUrl = apiBase + "scanpay/info/getOrderDetails?request_id=";
    private static final String scanPayInfoUrl = apiBase + "scanpay/info?lang_code=";
    private static final String scanPayPlaceOrderUrl = apiBase + "scanpay/info/placeOrder?request_id=";

    private static final String outletListUrl = apiBase + "catalog/outlet/getOutletList?lang_code=";
    private static final String ecSetupRequestUrl = apiBase + "paylah/info/ecSetupRequest?lang_code=";
    private static final String enetsInfoUrl = apiBase + "enets/info?lang_code=";

    private static final String deliveryPostcodeUrl = apiBase + "delivery/postcode?date=";

    /**
     * Endpoints on a separate host, built from this class's own base method. The exception is
     * rewardsUrl, which uses the app backend's getBaseUrl.
     */
    public static class DbsEndpoints {
        private static String getDbsBaseUrl() {
            return "https://www.dbs.com.sg/";
        }

        /**
         * Both are public, static and mutable, and start empty: any class can assign them and
         * every reader sees the latest value. Nothing in this class fills them.
         */
        public static String accessToken = "";
        public static String clientSecret = "";
         /**
          * Ends in a slash, so each endpoint below appends a path without a leading one.
          * partiesUrl and rewardsApiUrl also end in a slash, so callers add a further segment.
          */
         private static final String baseUrl = getDbsBaseUrl() + "api/sg/v1/";
        public static final String oauthAuthorizeUrl = baseUrl + "oauth/authorize";

        public static final String accessAuthorizeUrl = baseUrl + "access/authorize";
        public static final String oauthTokensUrl = baseUrl + "oauth/tokens";
        public static final String partiesUrl = baseUrl + "parties/";
        public static final String rewardsApiUrl = baseUrl + "rewards/";
        public static final String rewardsUrl = getBaseUrl() + "customer/index/rewards";
    }
}
