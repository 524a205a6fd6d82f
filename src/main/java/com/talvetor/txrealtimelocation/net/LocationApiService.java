/*
 * Declares the app's HTTP calls as a Retrofit interface. Each method stands for one request, and
 * Retrofit builds the implementation. Each call returns a cold RxJava Observable, so the request
 * goes out only when someone subscribes, and it goes out again on each new subscription. Every
 * call except doLogin sends the login token in a header named "token". List calls take their
 * paging values as strings. A reply outside 2xx reaches the subscriber as an HttpException on the
 * error path, which ExceptionHandler can turn into a toast.
 */
package com.talvetor.txrealtimelocation.net;

import com.talvetor.txrealtimelocation.beans.AddressListBean;
import com.talvetor.txrealtimelocation.beans.AreaListBean;
import com.talvetor.txrealtimelocation.beans.BaseUserBean;
import com.talvetor.txrealtimelocation.beans.CaseFlowBean;
import com.talvetor.txrealtimelocation.beans.CheckOptionsbean;
import com.talvetor.txrealtimelocation.beans.CompanyDetailBean;
import com.talvetor.txrealtimelocation.beans.CompanyListDataBean;
import com.talvetor.txrealtimelocation.beans.CounterCheckListBean;
import com.talvetor.txrealtimelocation.beans.CounterCheckOptionsBean;
import com.talvetor.txrealtimelocation.beans.DepartmentBean;
import com.talvetor.txrealtimelocation.beans.DictBean;
import com.talvetor.txrealtimelocation.beans.HistoryMissionBean;
import com.talvetor.txrealtimelocation.beans.IssueSubBean;
import com.talvetor.txrealtimelocation.beans.LeaveDetailBean;
import com.talvetor.txrealtimelocation.beans.LeaveListBean;
import com.talvetor.txrealtimelocation.beans.NoticeBean;
import com.talvetor.txrealtimelocation.beans.NoticeDetailBean;
import com.talvetor.txrealtimelocation.beans.PersonBean;
import com.talvetor.txrealtimelocation.beans.SuccessBean;
import com.talvetor.txrealtimelocation.beans.UnderlingBean;
import com.talvetor.txrealtimelocation.beans.VersionBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server API. User-centre calls use absolute URLs (port 8081); inspection calls are relative
 * to Retrofit's base URL (port 8082). "token" is the login reply's data string; page numbers
 * start at 1.
 */
public interface LocationApiService {

    /**
     * An interface field is implicitly public static final. This one is a compile-time constant,
     * so it can be joined to the paths inside the annotations below, and its trailing slash lets
     * each path follow directly.
     */
    String USER_CENTER = "http://203.0.113.10:8081/usercenter/";

    // ---- user centre ----

    @POST(USER_CENTER + "login")
    Observable<BaseUserBean> doLogin(@Body RequestBody loginUser);

    /**
     * Retrofit percent-encodes appId before putting it into the path.
     */
    @GET(USER_CENTER + "app/appversion/latest/{appId}")
    Observable<VersionBean> doCheckAppVersion(@Path("appId") String appId, @Header("token") String token);

    /**
     * The body is sent as the caller built it, and its content type comes from the RequestBody
     * itself, not from this declaration.
     */
    @PUT(USER_CENTER + "user/password")
    Observable<SuccessBean> doChangePwd(@Body RequestBody changePwd, @Header("token") String token);

    /**
     * Same body-plus-token shape as doChangePwd, sent as a PUT to user/info.
     */
    @PUT(USER_CENTER + "user/info")
    Observable<SuccessBean> doChangeUserInfo(@Body RequestBody userInfo, @Header("token") String token);

    /**
     * Creates a leave record from the caller's body and takes no paging values, unlike the two
     * leave lists below.
     */
    @POST(USER_CENTER + "leave")
    Observable<SuccessBean> saveLeave(@Body RequestBody leave, @Header("token") String token);

    /**
     * rows is the page size and page the page number. With rows "10" and page "2" the URL ends in
     * leave/mine?rows=10&page=2, in declaration order. A null value makes Retrofit leave that
     * parameter out.
     */
    @GET(USER_CENTER + "leave/mine")
    Observable<LeaveListBean> getLeaveListByMine(@Query("rows") String rows, @Query("page") String page,
                                                 @Header("token") String token);

    /**
     * Same paging and reply shape as getLeaveListByMine, but read from leave/approval.
     */
    @GET(USER_CENTER + "leave/approval")
    Observable<LeaveListBean> getLeaveListByMineApproval(@Query("rows") String rows, @Query("page") String page,
                                                         @Header("token") String token);

    /**
     * The leave id is placed into the path, so an id read from a list row must be passed as text.
     */
    @GET(USER_CENTER + "leave/{leaveId}")
    Observable<LeaveDetailBean> getLeaveDetail(@Path("leaveId") String leaveId, @Header("token") String token);

    /**
     * Joins a path id with a body: the leave being acted on goes in the URL and the check data in
     * the body.
     */
    @PUT(USER_CENTER + "leave/{leaveId}/check")
    Observable<SuccessBean> doCheckLeave(@Path("leaveId") String leaveId, @Body RequestBody check,
                                         @Header("token") String token);

    /**
     * parentId is a query value here, not a path segment, and a null parentId is dropped from the
     * URL. The reply is read straight into a list rather than a wrapper bean.
     */
    @GET(USER_CENTER + "department/list")
    Observable<List<DepartmentBean>> getDepartmentList(@Query("parentId") String parentId, @Header("token") String token);

    /**
     * Unlike the department list, the members arrive inside an AddressListBean wrapper.
     */
    @GET(USER_CENTER + "department/{departmentId}/members")
    Observable<AddressListBean> getDepartmentUsers(@Path("departmentId") String departmentId, @Header("token") String token);

    /**
     * Children of one user-centre dictionary node. getDicrList below is the inspection-side call
     * with its own bean type.
     */
    @GET(USER_CENTER + "dict/{dictId}/children")
    Observable<List<AreaListBean>> getDictList(@Path("dictId") String dictId, @Header("token") String token);

    /**
     * Either areaId or bossId may be null, and Retrofit then omits that parameter from the URL.
     */
    @GET(USER_CENTER + "communityboss/list")
    Observable<List<PersonBean>> getListCommunityList(@Query("areaId") String areaId, @Query("bossId") String bossId,
                                                      @Header("token") String token);

    // ---- inspection: files and dictionary ----

    @Multipart
    @POST("inspection/route/file/upload")
    Observable<BaseUserBean> uploadImage(@Part MultipartBody.Part image, @Header("token") String token);

    /**
     * Inspection-side counterpart of getDictList: parentId in the path selects the node whose
     * children come back as DictBean items.
     */
    @GET("inspection/dictionary/{parentId}/children")
    Observable<List<DictBean>> getDicrList(@Path("parentId") String parentId, @Header("token") String token);

    // ---- inspection: enterprises ----

    @GET("inspection/enterprise/{enterpriseId}")
    Observable<CompanyDetailBean> getCompanyDetail(@Path("enterpriseId") String enterpriseId, @Header("token") String token);

    /**
     * A POST to the collection creates an enterprise, while doEditCompanyInfo changes one by its
     * id with PUT.
     */
    @POST("inspection/enterprise")
    Observable<SuccessBean> doSaveCompanyInfo(@Body RequestBody enterprise, @Header("token") String token);

    /**
     * The body comes first, then the path id, then the token. Retrofit binds each argument by its
     * annotation, so callers must keep this argument order.
     */
    @PUT("inspection/enterprise/{enterpriseId}")
    Observable<SuccessBean> doEditCompanyInfo(@Body RequestBody enterprise, @Path("enterpriseId") String enterpriseId,
                                              @Header("token") String token);

    /**
     * Four methods share enterprise/list and differ only in which filters they add. Because a null
     * query value is dropped, getCompanyListByAll with a null type sends the same URL as
     * getCompanyListByName.
     */
    @GET("inspection/enterprise/list")
    Observable<CompanyListDataBean> getCompanyList(@Query("userId") String userId, @Query("page") String page,
                                                   @Header("token") String token);

    /**
     * With userId "7", page "1" and name "x" the URL ends in ?userId=7&page=1&name=x. Retrofit
     * percent-encodes spaces and non-ASCII text in the name.
     */
    @GET("inspection/enterprise/list")
    Observable<CompanyListDataBean> getCompanyListByName(@Query("userId") String userId, @Query("page") String page,
                                                         @Query("name") String name, @Header("token") String token);

    /**
     * type takes the place of name; otherwise it matches getCompanyList.
     */
    @GET("inspection/enterprise/list")
    Observable<CompanyListDataBean> getCompanyListByType(@Query("userId") String userId, @Query("page") String page,
                                                         @Query("type") String type, @Header("token") String token);

    /**
     * Sends both filters, name before type.
     */
    @GET("inspection/enterprise/list")
    Observable<CompanyListDataBean> getCompanyListByAll(@Query("userId") String userId, @Query("page") String page,
                                                        @Query("name") String name, @Query("type") String type,
                                                        @Header("token") String token);

    /**
     * The mine variants send no userId, so the user is known only through the token header.
     */
    @GET("inspection/enterprise/mine")
    Observable<CompanyListDataBean> getCompanyListMine(@Query("page") String page, @Header("token") String token);

    /**
     * Same filter pattern as the enterprise/list variants, applied to the caller's own
     * enterprises.
     */
    @GET("inspection/enterprise/mine")
    Observable<CompanyListDataBean> getCompanyListMineByName(@Query("page") String page, @Query("name") String name,
                                                             @Header("token") String token);

    @GET("inspection/enterprise/mine")
    Observable<CompanyListDataBean> getCompanyListMineByType(@Query("page") String page, @Query("type") String type,
                                                             @Header("token") String token);

    @GET("inspection/enterprise/mine")
    Observable<CompanyListDataBean> getCompanyListMineByAll(@Query("page") String page, @Query("name") String name,
                                                            @Query("type") String type, @Header("token") String token);

    /**
     * Binding sends a body, while unbinding below names the binding only by the id in its path.
     */
    @POST("inspection/enterprise/bind")
    Observable<SuccessBean> doBindCompany(@Body RequestBody bind, @Header("token") String token);

    @DELETE("inspection/enterprise/bind/{bindId}")
    Observable<SuccessBean> doUnBindCompany(@Path("bindId") String enterpriseOfGridOperatorId, @Header("token") String token);

    // ---- inspection: checks and re-checks ----

    @GET("inspection/checkitem/industry/{industryId}")
    Observable<List<CheckOptionsbean>> getCheckOptionsList(@Path("industryId") String industryId, @Header("token") String token);

    /**
     * Submits the caller-built check body and gets back a SuccessBean.
     */
    @POST("inspection/check")
    Observable<SuccessBean> doSaveOptions(@Body RequestBody check, @Header("token") String token);

    /**
     * Paged by page only, with no rows value. The By* variants below add name, type or both to the
     * same URL.
     */
    @GET("inspection/check/mine")
    Observable<CounterCheckListBean> getMineCheckList(@Query("page") String page, @Header("token") String token);

    @GET("inspection/check/mine")
    Observable<CounterCheckListBean> getMineCheckListByName(@Query("page") String page, @Query("name") String name,
                                                            @Header("token") String token);

    @GET("inspection/check/mine")
    Observable<CounterCheckListBean> getMineCheckListByType(@Query("page") String page, @Query("type") String type,
                                                            @Header("token") String token);

    @GET("inspection/check/mine")
    Observable<CounterCheckListBean> getMineCheckListByAll(@Query("page") String page, @Query("name") String name,
                                                           @Query("type") String type, @Header("token") String token);

    /**
     * The check id goes in the path, and that check's reports come back as a list.
     */
    @GET("inspection/check/{checkId}/reports")
    Observable<List<HistoryMissionBean>> getHistoryDetail(@Path("checkId") String checkId, @Header("token") String token);

    /**
     * Same four-way filter pattern as check/mine, read from check/recheck.
     */
    @GET("inspection/check/recheck")
    Observable<CounterCheckListBean> getCounterCheckList(@Query("page") String page, @Header("token") String token);

    @GET("inspection/check/recheck")
    Observable<CounterCheckListBean> getCounterCheckListByName(@Query("page") String page, @Query("name") String name,
                                                               @Header("token") String token);

    @GET("inspection/check/recheck")
    Observable<CounterCheckListBean> getCounterCheckListByType(@Query("page") String page, @Query("type") String type,
                                                               @Header("token") String token);

    @GET("inspection/check/recheck")
    Observable<CounterCheckListBean> getCounterCheckListByAll(@Query("page") String page, @Query("name") String name,
                                                              @Query("type") String type, @Header("token") String token);

    /**
     * Items of one check to be rechecked; doSaveCounterCheckOptions posts to a path built from the
     * same checkId.
     */
    @GET("inspection/check/{checkId}/recheckitems")
    Observable<List<CounterCheckOptionsBean>> getCounterCheckOptions(@Path("checkId") String checkId,
                                                                     @Header("token") String token);

    /**
     * Body, then checkId, then token, the same argument order as doEditCompanyInfo.
     */
    @POST("inspection/check/{checkId}/recheck")
    Observable<SuccessBean> doSaveCounterCheckOptions(@Body RequestBody recheck, @Path("checkId") String checkId,
                                                      @Header("token") String token);

    // ---- inspection: cases ----

    @GET("inspection/case/transact")
    Observable<IssueSubBean> getMineTransactList(@Query("rows") String rows, @Query("page") String page,
                                                 @Header("token") String token);

    /**
     * The case lists below take rows and page in that order, and a null value is dropped from the
     * URL.
     */
    @GET("inspection/case/mine/dispose")
    Observable<IssueSubBean> getMineIssueDisList(@Query("rows") String rows, @Query("page") String page,
                                                 @Header("token") String token);

    @GET("inspection/case/mine")
    Observable<IssueSubBean> getMineIssueList(@Query("rows") String rows, @Query("page") String page,
                                              @Header("token") String token);

    @GET("inspection/case/submit")
    Observable<IssueSubBean> getIssueSubList(@Query("rows") String rows, @Query("page") String page,
                                             @Header("token") String token);

    @GET("inspection/case/dispose")
    Observable<IssueSubBean> getIssueDisList(@Query("rows") String rows, @Query("page") String page,
                                             @Header("token") String token);

    /**
     * status comes first. With status "1", rows "10" and page "1" the URL ends in
     * case/record?status=1&rows=10&page=1.
     */
    @GET("inspection/case/record")
    Observable<IssueSubBean> getCaseRecordList(@Query("status") String status, @Query("rows") String rows,
                                               @Query("page") String page, @Header("token") String token);

    /**
     * The case id in the path selects whose flow steps come back, as a list.
     */
    @GET("inspection/case/{caseId}/flow")
    Observable<List<CaseFlowBean>> getCaseFlowList(@Path("caseId") String caseId, @Header("token") String token);

    // ---- inspection: articles and locations ----

    @GET("inspection/article/category/{categoryId}")
    Observable<NoticeBean> getNoticeListById(@Path("categoryId") String categoryId, @Query("page") String page,
                                             @Header("token") String token);

    /**
     * The article id goes in the path, and the reply is one NoticeDetailBean.
     */
    @GET("inspection/article/{articleId}")
    Observable<NoticeDetailBean> getNoticeDetailById(@Path("articleId") String articleId, @Header("token") String token);

    /**
     * The token header sits between the path and the query here. online is a primitive boolean, so
     * it is always sent, as online=true or online=false.
     */
    @GET("inspection/location/{rolePath}/underlings")
    Observable<List<UnderlingBean>> getMineLeaderList(@Path("rolePath") String rolePath, @Header("token") String token,
                                                      @Query("online") boolean online);
}
