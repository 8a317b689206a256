/*
 * Builds and fires the app's HTTP calls to its backend, one public method per endpoint, each
 * returning an RxJava Disposable that the caller can use to cancel the call. Almost every method
 * follows the same path: it resolves the endpoint through the inherited getPathUrl, in some
 * methods filling braced path names from a map. It then collects request values in a fresh
 * HttpParams, passes that filled object to getCommonHeaders and getCommmonParams, and executes an
 * HttpManager GET or POST with the caller's SimpleCallBack. Methods whose callback takes
 * CacheResult add a disk cache keyed by their arguments, so one call can report a cached result
 * and then a network result. The only shared state is the lazily created singleton; every request
 * builds its own params and headers.
 */
package com.star.thanos.network;

import android.text.TextUtils;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cache.model.CacheResult;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.model.HttpParams;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps no per-request state. Path building, common headers and common params all come from
 * BaseApiManager, so a new endpoint normally copies the shape of a neighbouring method: path
 * first, then its own params, then headers, then the request chain.
 */
public class ApiManager extends BaseApiManager {
    /**
     * Static, and set only by getInstance, so every caller that goes through getInstance shares
     * one object after the first call.
     */
    private static ApiManager instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * object carries no request state, so sharing it does not mix one call's parameters with
     * another's.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    /**
     * The slug travels inside the path rather than as a query value, so publicParams stays empty
     * and only the values added by getCommmonParams go out with the GET.
     */
    public <T> Disposable requestShareUrl(String slug, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        // The map key is spelled exactly like the braced name in the template below, which is how
        // getPathUrl pairs a value with its slot.
        urlParams.put("slug", slug);
        String url = getPathUrl("/api/share/{slug}/url", urlParams);
        HttpParams publicParams = new HttpParams();
        // getCommonHeaders receives the same params object that is later handed to
        // getCommmonParams. Any request-specific value therefore has to be put into publicParams
        // before this line, as every method here does.
        HttpHeaders headers = getCommonHeaders(publicParams);
        // execute is called on the concrete GetRequest type, so the chained builder result is cast
        // back first. The returned Disposable is how the caller cancels the request, for example
        // when a screen closes.
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Fetches a shop link for one seller. The seller id goes into the path, so the call itself
     * carries no seller-specific query values.
     */
    public <T> Disposable requestShopLink(String sellerId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("sellerId", sellerId);
        String url = getPathUrl("api/goods/{sellerId}/shopLink", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Same shape as requestShopLink, but it fills the promotionSceneId slot of the activityLink
     * path.
     */
    public <T> Disposable requestPromotionLink(String promotionSceneId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("promotionSceneId", promotionSceneId);
        String url = getPathUrl("api/goods/{promotionSceneId}/activityLink", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Posts one un-collect request for a batch of goods ids by flattening the list into the single
     * goods_ids value.
     */
    public <T> Disposable requestUnCollectGoods(ArrayList<String> goodsIds, SimpleCallBack<T> callBack){
        String url = getPathUrl("api/goods/unCollect");
        HttpParams publicParams = new HttpParams();
        // Starts empty so that a null or empty list still produces a defined value to send.
        String strIds = "";
        // A null list or a list of size 0 skips the loop entirely, so goods_ids ends up as the
        // empty string rather than being left out.
        if (goodsIds!=null&&goodsIds.size()>0){
            for (int i=0;i<goodsIds.size();i++){
                strIds = strIds + goodsIds.get(i);
                // A comma follows every id except the last. For example, [a, b, c] becomes a,b,c,
                // and a single id [a] becomes a with no trailing comma.
                if (i<goodsIds.size()-1){
                    strIds = strIds +",";
                }
            }
        }
        // Always put, even when empty, because the server gets one comma-joined string here
        // instead of a repeated key per id.
        publicParams.put("goods_ids",strIds);
        // The headers are built after goods_ids is in publicParams, so they see the joined value.
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Pages through the remote search list. The page number is passed through unchanged, so the
     * caller decides whether counting starts at 0 or at 1.
     */
    public <T> Disposable requestRemoteAddress(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/remote");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        // The page size is a fixed 20, not a parameter. The other twenty-per-page lists in this
        // class use the same literal.
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Same paging contract as requestRemoteAddress, with a fixed page size of 20; only the search
     * path differs.
     */
    public <T> Disposable requestNinePrice(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/nine");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Same paging contract again, against the commission search path, with the page supplied by
     * the caller and the size fixed at 20.
     */
    public <T> Disposable requestHighCommission(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/commission");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Takes no arguments. The GET carries only the common params and headers.
     */
    public <T> Disposable requestFleetinUrl(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/getFleetInUrl");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Loads an activity area by slug and caches it on disk. The cache key is ActivityModel_
     * followed by the slug, so slug home gives ActivityModel_home, and a null slug gives
     * ActivityModel_null through string concatenation.
     */
    public <T> Disposable requestActivityModel(String slug, SimpleCallBack<CacheResult<T>> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("slug", slug);
        String url = getPathUrl("api/activity-area/{slug}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("ActivityModel_"+slug)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Same caching pattern as requestActivityModel, with its own HorizontalMenu_ prefix. The same
     * slug used here and there therefore lands in two separate cache entries.
     */
    public <T> Disposable requestHorizontalMenu(String slug, SimpleCallBack<CacheResult<T>> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("slug", slug);
        String url = getPathUrl("api/module/{slug}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("HorizontalMenu_"+slug)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A bare GET with only the common values. Whatever the caller needs to compare, such as an app
     * version, has to come from getCommmonParams or the headers.
     */
    public <T> Disposable requestCheckUpdate(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/checkForUpdates");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends the caller's text unchanged as the password_content query value of a GET; no trimming
     * or encoding happens in this method.
     */
    public <T> Disposable requestSearchAnalysis(String passwordContent, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/analysis");
        HttpParams publicParams = new HttpParams();
        publicParams.put("password_content", passwordContent);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The version string is passed through as given. A null version is put into the params exactly
     * as received.
     */
    public <T> Disposable requestPopPrivacy(String version, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/cms/popup/home-privacy");
        HttpParams publicParams = new HttpParams();
        publicParams.put("version", version);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The file path sent as f is a fixed literal, so only v changes from call to call, and it
     * carries the caller's version.
     */
    public <T> Disposable requestChangePrivacy(String version, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/getNewFile");
        HttpParams publicParams = new HttpParams();
        publicParams.put("f", "protocol/privacy.html");
        publicParams.put("v", version);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Cached under the fixed key UserInviteCode, with no argument in the key, so every call reads
     * and replaces the same single entry.
     */
    public <T> Disposable requestUserInviteCode(SimpleCallBack<CacheResult<T>> callBack) {
        String url = getPathUrl("api/user/getInviteCode");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("UserInviteCode")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestUserCommissionRate(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/getCommissionRate");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A POST rather than a GET, with no request-specific values; anything that identifies the
     * session has to come through the common headers or params.
     */
    public <T> Disposable requestUserRefresh(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/auth/refresh");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The time type is placed in the path slot, not in the query, so each time type is a distinct
     * URL.
     */
    public <T> Disposable requestIncomeReport(String timeType, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("timeType", timeType);
        String url = getPathUrl("api/user/incomeReport/{timeType}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * userId and timeType are already Strings, so String.valueOf returns them unchanged. For a
     * null argument it returns the four-character text null, which is then sent instead of the key
     * being dropped.
     */
    public <T> Disposable requestMemberReportInfo(String userId, String timeType, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/memberReport");
        HttpParams publicParams = new HttpParams();
        publicParams.put("userId", String.valueOf(userId));
        publicParams.put("timeType", String.valueOf(timeType));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The same null rule applies here: a null userId goes out as the text null.
     */
    public <T> Disposable requestMemberInfo(String userId, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/teamMemberInfo");
        HttpParams publicParams = new HttpParams();
        publicParams.put("userId", String.valueOf(userId));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The member list uses a fixed page size of 20. type goes through String.valueOf, so a null
     * becomes the text null, while sort and keyword are put exactly as given, null included.
     */
    public <T> Disposable requestUserMembers(String type, String sort, String key, int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/members");
        HttpParams publicParams = new HttpParams();
        publicParams.put("type", String.valueOf(type));
        publicParams.put("sort", sort);
        publicParams.put("keyword", key);
        publicParams.put("page", String.valueOf(page));
        // This fixed 20 matches the other paged lists. The caller controls only the page number.
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestUserTeamReport(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/teamReport");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The id fills the braced id slot of the path. With no query values of its own, the GET
     * carries only the common params.
     */
    public <T> Disposable requestCMSInfo(String id, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("id", id);
        String url = getPathUrl("api/cms/{id}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Always asks for page 1 with a page size of 100, so the caller gets a single first page of at
     * most that requested size and has no way to ask for later pages through this method.
     */
    public <T> Disposable requestCMSList(String category_id, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("category_id", category_id);
        String url = getPathUrl("api/cms/list/{category_id}", urlParams);
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", "1");
        publicParams.put("pageSize", "100");
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestContact(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/contact");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends code, account and realName together as form values of one POST, so all three must be
     * ready before the call is made.
     */
    public <T> Disposable requestUserUpdateAccount(String code, String account, String realName, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/updatePayAccount");
        HttpParams publicParams = new HttpParams();
        publicParams.put("code", code);
        publicParams.put("account", account);
        publicParams.put("realName", realName);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestMemberIntegral(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/member/getIntegralByHowToGet");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 计数器：重置数据
     */
    public <T> Disposable requestUserCountReset(int type, SimpleCallBack<T> callBack) {
        // The int type is turned into its decimal text for the POST, so, for example, 2 is sent as
        // 2. No check limits its range here.
        String url = getPathUrl("api/user/countReset");
        HttpParams publicParams = new HttpParams();
        publicParams.put("type", String.valueOf(type));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 计数器：读取
     */
    public <T> Disposable requestUserCountInfo(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/user/countInfo");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 获取余额
     */
    public <T> Disposable requestUserBalance(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/user/getBalance");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 收益明细列表
     */
    public <T> Disposable requestEarnRecord(int page, SimpleCallBack<T> callBack) {
        // Paged with the same fixed size of 20 as the other record lists. The page number passes
        // through unchanged.
        String url = getPathUrl("api/earn/records");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 提现记录列表
     */
    public <T> Disposable requestWithdrawRecord(int page, SimpleCallBack<T> callBack) {
        // Mirrors requestEarnRecord against the withdraw records path: the page comes from the
        // caller and the size is fixed at 20.
        String url = getPathUrl("api/withdraw/records");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 收益汇总
     */
    public <T> Disposable requestUserIncome(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/user/incomeInfo");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 会员中心信息
     */
    public <T> Disposable requestMemberUCenterInfo(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/member/getUCenterInfo");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 我的团队数据
     */
    public <T> Disposable requestMyTeamData(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/user/teamMember");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 我的邀请人信息
     */
    public <T> Disposable requestMyInviterInfo(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/user/inviterInfo");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 申请提现
     */
    public <T> Disposable requestWithdrawApply(String amount, String receive_method, SimpleCallBack<T> callBack) {
        // The amount is a String and is sent exactly as the caller formatted it. No parsing,
        // rounding or range check happens in this method, so any validation has to happen before
        // the call.
        String url = getPathUrl("api/withdraw/apply");
        HttpParams publicParams = new HttpParams();
        publicParams.put("amount", amount);
        publicParams.put("receive_method", receive_method);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * 提现首页数据
     */
    public <T> Disposable requestWithdrawData(SimpleCallBack<T> callBack) {
        // A plain GET with no arguments beyond the common values.
        String url = getPathUrl("api/withdraw/index");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * orderType and status are put as given, while tradeId goes through String.valueOf, so a null
     * tradeId is sent as the text null rather than left out. The page size is fixed at 20.
     */
    public <T> Disposable requestOrderList(String orderType, String status, String tradeId, int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/orders");
        HttpParams publicParams = new HttpParams();
        publicParams.put("orderType", orderType);
        publicParams.put("status", status);
        publicParams.put("tradeId", String.valueOf(tradeId));
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * This POST changes the inviter, whereas requestUserInviter sends the same invite_code key by
     * GET to look one up. The two differ only in path and method.
     */
    public <T> Disposable requestUpdateUserInviter(String invite_code, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/updateInviter");
        HttpParams publicParams = new HttpParams();
        publicParams.put("invite_code", invite_code);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A read-only lookup by invite code, using the same parameter key as the POST above.
     */
    public <T> Disposable requestUserInviter(String invite_code, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/inviterQuery");
        HttpParams publicParams = new HttpParams();
        publicParams.put("invite_code", invite_code);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The nickname argument is sent under the key nick, and open_id and access_token keep their
     * names, all as form values of one POST.
     */
    public <T> Disposable requestBindingTB(String nickname, String open_id, String accessToken, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/bindingTaoBao");
        HttpParams publicParams = new HttpParams();
        publicParams.put("nick", nickname);
        publicParams.put("open_id", open_id);
        publicParams.put("access_token", accessToken);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The topic id fills the braced slot of the path, and no query values of its own are added.
     */
    public <T> Disposable requestThemeInfoGoods(String topicId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("topicId", topicId);
        String url = getPathUrl("api/topics/{topicId}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The goods id fills the braced slot of the path, and no query values of its own are added.
     */
    public <T> Disposable requestGoodsBuyRecord(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/message/{goodsId}/buyrecord", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Unlike the other methods, this one goes straight to EasyHttp.post and sends encodeData as
     * the raw JSON body. It attaches neither getCommonHeaders nor getCommmonParams, so only what
     * is inside encodeData, plus any global EasyHttp setup, reaches the server.
     */
    public <T> Disposable requestGoodsShopData(String encodeData, SimpleCallBack<T> callBack) {
        String url = getPathUrl("h5/shop/parserDetail");
        return ((PostRequest) EasyHttp.post(url)
                .upJson(encodeData))
                .execute(callBack);
    }

    /**
     * Each id is added only when it is neither null nor empty. Passing only a brandId therefore
     * sends brandId alone, and passing both empty sends just the common values.
     */
    public <T> Disposable requestGoodsShopInfoUrl(String goodsId, String brandId, SimpleCallBack<T> callBack) {
        String url = getPathUrl("h5/shop/getDetail");
        HttpParams publicParams = new HttpParams();
        if (!TextUtils.isEmpty(goodsId)){
            publicParams.put("goodsId", goodsId);
        }
        if (!TextUtils.isEmpty(brandId)){
            publicParams.put("brandId", brandId);
        }
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The goods id fills the braced slot of the path, and no query values of its own are added.
     */
    public <T> Disposable requestGoodsShareData(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/goods/{goodsId}/share", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestAdDialogData(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/advertisement");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends a page number but no pageSize, unlike the lists that fix 20, so the page length is not
     * set by this request.
     */
    public <T> Disposable requestShopCouponGoods(int page, String id, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("id", id);
        String url = getPathUrl("api/goods/{id}/shopItems", urlParams);
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Paged with the fixed size of 20, and no filters of its own besides the page.
     */
    public <T> Disposable requestRecommendGoods(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/goods/recommends");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Takes no page argument, so one call returns whatever the similars path gives for that id.
     */
    public <T> Disposable requestSimilarsGoods(String id, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("id", id);
        String url = getPathUrl("api/goods/{id}/similars", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Looks a good up by the id in the path, while requestGoodsDetailByGoodsId below uses a
     * different path for a goodsId. The two are separate endpoints and not aliases.
     */
    public <T> Disposable requestGoodsDetail(String id, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("id", id);
        String url = getPathUrl("api/goods/{id}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The goodsId fills the braced slot of the detailByGoodsId path, and no query values of its
     * own are added.
     */
    public <T> Disposable requestGoodsDetailByGoodsId(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/goods/detailByGoodsId/{goodsId}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestThemeGoods(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/topics");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The only cached list whose page size is a parameter. All three of startTime, page and
     * pageSize appear in the cache key, so a start time s with page 2 and size 10 is stored as
     * TimeRoundDatas_s_2_10, apart from any other size.
     */
    public <T> Disposable requestTimeRoundGoods(String startTime, int page, int pageSize, SimpleCallBack<CacheResult<T>> callBack) {
        String url = getPathUrl("api/rounds/items");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(pageSize));
        publicParams.put("startTime", startTime);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("TimeRoundDatas_" + startTime + "_" + page + "_" + pageSize)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Cached under the fixed key TimeRounds, so every call shares and refreshes one entry.
     */
    public <T> Disposable requestTimeRounds(SimpleCallBack<CacheResult<T>> callBack) {
        String url = getPathUrl("api/rounds");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("TimeRounds")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The brand id fills the braced slot of the path, and no query values of its own are added.
     */
    public <T> Disposable requestBrandZoom(String brandId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("brandId", brandId);
        String url = getPathUrl("api/brands/{brandId}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * cid is put even when null or empty. The page comes from the caller and the size is fixed at
     * 20.
     */
    public <T> Disposable requestBrandCategoryGoods(String cid, int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/brands/goods");
        HttpParams publicParams = new HttpParams();
        publicParams.put("cid", cid);
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestBrandCategory(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/brands/categories");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The map key includes the question mark because the braced name in the template is literally
     * slug?. The key and the template text have to stay identical for getPathUrl to pair them.
     */
    public <T> Disposable requestBrandTopList(String slug, SimpleCallBack<CacheResult<T>> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("slug?", slug);
        String url = getPathUrl("api/modules/{slug?}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("BrandTopList_"+slug)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestConfig(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/configs");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends the push id as a form value of a POST, passed through exactly as given.
     */
    public <T> Disposable requestBindingPush(String pushId, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/bindingPush");
        HttpParams publicParams = new HttpParams();
        publicParams.put("pushId", pushId);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A GET to the click path for one goods id, with no query values of its own.
     */
    public <T> Disposable requestShortInfo(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/goods/{goodsId}/click", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestCategory(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/goods/categories");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The single-good counterpart of requestUnCollectGoods. The id goes into the path instead of a
     * comma-joined goods_ids value.
     */
    public <T> Disposable requestUnCollect(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/goods/{goodsId}/unCollect", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Same shape as requestUnCollect, posting to the collect path. Collect and un-collect for one
     * good differ only in the last path segment.
     */
    public <T> Disposable requestCollect(String goodsId, SimpleCallBack<T> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("goodsId", goodsId);
        String url = getPathUrl("api/goods/{goodsId}/collect", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Banners are cached per slug under HomeBanners_ plus the slug, with the same
     * cache-then-network delivery as the other CacheResult methods.
     */
    public <T> Disposable requestBanners(String slug, SimpleCallBack<CacheResult<T>> callBack) {
        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("slug", slug);
        String url = getPathUrl("api/carousel/{slug}", urlParams);
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey("HomeBanners_"+slug)
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * cid is put as an explicit empty string, so the key is sent with no value. This differs from
     * requestCatgoryGoods, which leaves out empty or zero filters altogether.
     */
    public <T> Disposable requestHotGoods(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/goods/hots");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        publicParams.put("cid", "");
        publicParams.put("pageSize", String.valueOf(20));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A shortcut for a plain category listing. It passes subCid 0, brandId 0, order dailySales and
     * an empty direction, so the full method drops subCid, brandId and direction and sends
     * order=dailySales.
     */
    public <T> Disposable requestCatgoryGoods(int cid, int page,String cacheKeyPrefix, SimpleCallBack<CacheResult<T>> callBack) {
        return requestCatgoryGoods(cid, 0, 0, page, "dailySales", "", cacheKeyPrefix, callBack);
    }

    /**
     * Builds a filtered, paged goods list. cid is always sent, even when it is 0. subCid and
     * brandId are sent only when they are not 0, and order and direction only when they are not
     * null or empty. For example, cid 5, subCid 0, brandId 7, page 1, order price and an empty
     * direction send cid=5, brandId=7, page=1, pageSize=20 and order=price.
     */
    public <T> Disposable requestCatgoryGoods(int cid, int subCid, int brandId, int page, String order, String direction,String cacheKeyPrefix, SimpleCallBack<CacheResult<T>> callBack) {
        String url = getPathUrl("api/goods");
        HttpParams publicParams = new HttpParams();
        publicParams.put("cid", String.valueOf(cid));
        // 0 means no filter here, so a real subCid or brandId of 0 cannot be requested through
        // this method.
        if (subCid!=0){
            publicParams.put("subCid", String.valueOf(subCid));
        }
        if (brandId!=0){
            publicParams.put("brandId", String.valueOf(brandId));
        }
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        // TextUtils.isEmpty is true for both null and an empty string, so either value leaves the
        // key out.
        if (!TextUtils.isEmpty(order)){
            publicParams.put("order", order);
        }
        if (!TextUtils.isEmpty(direction)){
            publicParams.put("direction", direction);
        }
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .cacheKey(cacheKeyPrefix+"_"+cid+"_"+subCid+"_"+brandId+"_"+page+"_20")
                .cacheMode(CacheMode.CACHEANDREMOTEDISTINCT)
                .cacheDiskConverter(new SerializableDiskConverter())
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Every value is put unconditionally, including a null or empty order or direction. This
     * differs from requestCatgoryGoods, which leaves empty values out.
     */
    public <T> Disposable requestGoodsSearch(String keywords, String type, int page, String order, String direction, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search");
        HttpParams publicParams = new HttpParams();
        publicParams.put("keywords", keywords);
        publicParams.put("type", type);
        publicParams.put("page", String.valueOf(page));
        publicParams.put("pageSize", String.valueOf(20));
        publicParams.put("order", order);
        publicParams.put("direction", direction);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The key here is spelled keyWords with a capital W, while requestGoodsSearch sends keywords.
     * Each spelling is exactly what that endpoint receives.
     */
    public <T> Disposable requestSuggestion(String keyWords, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/suggestion");
        HttpParams publicParams = new HttpParams();
        publicParams.put("keyWords", keyWords);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestHotWords(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/search/hotWords");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends a page number without a pageSize, so the request does not set the page length.
     */
    public <T> Disposable requestFavourites(int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/favourites");
        HttpParams publicParams = new HttpParams();
        publicParams.put("page", String.valueOf(page));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Takes a type filter and a page number, with no pageSize, like requestMessage below but
     * against the notices path.
     */
    public <T> Disposable requestNoticeMessage(String type, int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/notices");
        HttpParams publicParams = new HttpParams();
        publicParams.put("type", type);
        publicParams.put("page", String.valueOf(page));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Has the same parameters as requestNoticeMessage. Only the path differs, and neither sends a
     * page size.
     */
    public <T> Disposable requestMessage(String type, int page, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/messages");
        HttpParams publicParams = new HttpParams();
        publicParams.put("type", type);
        publicParams.put("page", String.valueOf(page));
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A POST with no request-specific values. Whatever identifies the session being ended comes
     * from the common headers or params.
     */
    public <T> Disposable requestLogout(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/auth/logout");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * A plain GET with no arguments beyond the common values.
     */
    public <T> Disposable requestUserInfo(SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/info");
        HttpParams publicParams = new HttpParams();
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Requests a code by GET, with phone and type as query values. The type string is passed
     * through as given.
     */
    public <T> Disposable requestSMSCode(String phone, String type, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/common/getSmsCode");
        HttpParams publicParams = new HttpParams();
        publicParams.put("phone", phone);
        publicParams.put("type", type);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((GetRequest) HttpManager.get(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Sends phone and code as form values of a POST. This is the step that follows requestSMSCode
     * in a phone sign-in.
     */
    public <T> Disposable requestLoginByPhone(String phone, String code, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/auth/loginByPhone");
        HttpParams publicParams = new HttpParams();
        publicParams.put("phone", phone);
        publicParams.put("code", code);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * The openId argument is sent under the lowercase key openid, next to access_token, as form
     * values of a POST.
     */
    public <T> Disposable requestLoginByWechat(String openId, String accessToken, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/auth/loginByWeChat");
        HttpParams publicParams = new HttpParams();
        publicParams.put("openid", openId);
        publicParams.put("access_token", accessToken);
        HttpHeaders headers = getCommonHeaders(publicParams);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }

    /**
     * Binding a phone uses a token supplied by the caller instead of whatever authorization the
     * common headers carry, so it can run before that token has become the common one.
     */
    public <T> Disposable requestBindPhone(String phone, String code, String token, SimpleCallBack<T> callBack) {
        String url = getPathUrl("api/user/bindingPhone");
        HttpParams publicParams = new HttpParams();
        publicParams.put("phone", phone);
        publicParams.put("code", code);
        // The common headers are built first and then edited, so every other common header is kept
        // and only authorization changes.
        HttpHeaders headers = getCommonHeaders(publicParams);
        // Replace the common authorization with the given token
        headers.remove("authorization");
        // The token is prefixed with Bearer and a space, so a token abc is sent as Bearer abc, and
        // a null token as Bearer null.
        headers.put("authorization", "Bearer " + token);
        return ((PostRequest) HttpManager.post(url)
                .headers(headers)
                .params(getCommmonParams(publicParams)))
                .execute(callBack);
    }
}
