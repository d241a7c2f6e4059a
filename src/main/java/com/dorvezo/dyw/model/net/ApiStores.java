/*
 * Declares the backend HTTP API as a Retrofit service interface: each method is a POST whose
 * annotations build the request, and the call runs when the returned RxJava 1 Observable is
 * subscribed. Most methods take the "authorization" header value, while login, SMS and
 * password-reset calls and the "users/..." calls send none. Arguments travel as query-string maps,
 * as form fields, as a converted @Body object, or as one multipart file part. Responses arrive
 * wrapped in ResponseBean for single results or ResponseListBean for lists, and only a few methods
 * use another type.
 */
package com.dorvezo.dyw.model.net;

import com.dorvezo.dyw.model.bean.ActiveBasicDataResult;
import com.dorvezo.dyw.model.bean.ActiveDataResult;
import com.dorvezo.dyw.model.bean.ActiveListResult;
import com.dorvezo.dyw.model.bean.AddFristTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddMemberResult;
import com.dorvezo.dyw.model.bean.AddTreatPlanBean;
import com.dorvezo.dyw.model.bean.AddVipSuccessBean;
import com.dorvezo.dyw.model.bean.ApplicantResult;
import com.dorvezo.dyw.model.bean.BannerResult;
import com.dorvezo.dyw.model.bean.BookingMemberResult;
import com.dorvezo.dyw.model.bean.ChangeTreatBean;
import com.dorvezo.dyw.model.bean.CollectItemBean;
import com.dorvezo.dyw.model.bean.ConfirmResult;
import com.dorvezo.dyw.model.bean.CustomerDetailBean;
import com.dorvezo.dyw.model.bean.CustomerInfoBean;
import com.dorvezo.dyw.model.bean.CustomerTreatBean;
import com.dorvezo.dyw.model.bean.DataBankCaseInfoResult;
import com.dorvezo.dyw.model.bean.DataBankDetailCaseResult;
import com.dorvezo.dyw.model.bean.DataBankDetailResult;
import com.dorvezo.dyw.model.bean.DataBankInfoResult;
import com.dorvezo.dyw.model.bean.GetPresentResult;
import com.dorvezo.dyw.model.bean.KunCunBean;
import com.dorvezo.dyw.model.bean.LoginResult;
import com.dorvezo.dyw.model.bean.MeInfoResult;
import com.dorvezo.dyw.model.bean.MeResult;
import com.dorvezo.dyw.model.bean.MemberPrizeListBean;
import com.dorvezo.dyw.model.bean.MemberShipServiceResult;
import com.dorvezo.dyw.model.bean.MessageResult;
import com.dorvezo.dyw.model.bean.MyFeedBackResult;
import com.dorvezo.dyw.model.bean.OssAuthBean;
import com.dorvezo.dyw.model.bean.PurchaseCancelOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseConfirmOrderResult;
import com.dorvezo.dyw.model.bean.PurchaseGetUploadImageResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordDetailResult;
import com.dorvezo.dyw.model.bean.PurchaseRecordListResult;
import com.dorvezo.dyw.model.bean.PurchaseUploadImageResult;
import com.dorvezo.dyw.model.bean.SellGoodsRequestBean;
import com.dorvezo.dyw.model.bean.SellListResult;
import com.dorvezo.dyw.model.bean.SellRecordDetailResult;
import com.dorvezo.dyw.model.bean.SellRecordListResult;
import com.dorvezo.dyw.model.bean.SoldReportResult;
import com.dorvezo.dyw.model.bean.StockCheckResult;
import com.dorvezo.dyw.model.bean.StockGoodsRequestBean;
import com.dorvezo.dyw.model.bean.StockListResult;
import com.dorvezo.dyw.model.bean.StoreListBean;
import com.dorvezo.dyw.model.bean.ToningRecordBean;
import com.dorvezo.dyw.model.bean.UpImgBean;
import com.dorvezo.dyw.model.bean.UploadActiveImgResult;
import com.dorvezo.dyw.model.bean.UserInfoResult;
import com.dorvezo.dyw.model.bean.VipDataBean;
import com.dorvezo.dyw.model.bean.VipToningListBean;
import com.dorvezo.dyw.presenter.activity.UserScoreListBean;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ApiStores {

    //上传图片
    @Multipart
    @POST("/api/FranOrder/upPayVoucher")
    Observable<ResponseBean<PurchaseUploadImageResult>> uploadImage(@Header("authorization") String authorization, @Part MultipartBody.Part file);

    //会员列表筛选
    @POST("/api/User/userList")
    Observable<ResponseBean<CustomerInfoBean>> getCustomerListScrrening(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //会员详情
    @POST("/api/User/userInfo")
    Observable<ResponseBean<CustomerDetailBean>> getCustomerInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //身体管理方案
    @POST("/api/Cure/cureList")
    Observable<ResponseBean<VipToningListBean>> getCureList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //确认预约
    @POST("/api/Appoint/affirm")
    Observable<ResponseBean> sureBooking(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //获取分享网页
    @POST("/customer/getShareHtml/forMy")
    Observable<ResponseBean> getShareHtml(@QueryMap HashMap<String, String> params);

    //添加或取消收藏店铺
    @POST("users/collectShops/addOrDeleteCollectShops/forMy")
    Observable<ResponseBean> usersCollectShopsAddOrDeleteCollectShopsForMy(@QueryMap HashMap<String, String> params);

    //用户注册
    @POST("users/register")
    Observable<ResponseBean> usersRegister(@QueryMap HashMap<String, String> params);

    //收藏店铺列表
    @POST("users/collectShops/getCollectShopsList/forMy")
    Observable<ResponseListBean<CollectItemBean>> usersCollectShopsGetCollectShopsListForMy(@QueryMap HashMap<String, String> params);

    //发送客户消息
    @FormUrlEncoded
    @POST("/api/User/sendMsg")
    Observable<ResponseBean> sendMessage(@Header("authorization") String authorization, @FieldMap HashMap<String, String> params);

    //操作记录列表
    @POST("/api/CureLog/logList")
    Observable<ResponseBean<ToningRecordBean>> getAllToningRecord(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //添加新操作记录
    @FormUrlEncoded
    @POST("/api/CureLog/add")
    Observable<ResponseBean> addToningRecord(@Header("authorization") String authorization, @FieldMap HashMap<String, String> params);

    //修改新操作记录
    @FormUrlEncoded
    @POST("/api/CureLog/update")
    Observable<ResponseBean> changeToningRecord(@Header("authorization") String authorization, @FieldMap HashMap<String, String> params);

    //添加新疗程
    @POST("/index.php/api/Cure/add")
    Observable<ResponseBean> addFristTreat(@Header("authorization") String authorization, @Body AddFristTreatPlanBean body);

    //添加新客户
    @POST("/index.php/api/User/add")
    Observable<ResponseBean<AddMemberResult>> addMembers(@Header("authorization") String authorization, @Body HashMap<String, String> params);

    //判断手机号是否已注册
    @POST("/index.php/api/User/getUserByMobile")
    Observable<ResponseBean<UserInfoResult>> getUserInfo(@Header("authorization") String authorization, @Body HashMap<String, String> params);

    //查询首次疗程方案
    @POST("/api/Cure/firstCure")
    Observable<ResponseBean<CustomerTreatBean>> getCustomerFristTreat(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //查看调理方案产品
    @POST("/index.php/api/Goods/getSimpleGoods")
    Observable<ResponseListBean<AddTreatPlanBean>> getProductInfos(@Header("authorization") String authorization);

    //添加预约
    @POST("/api/Appoint/addFranchiserAppoint")
    Observable<ResponseBean> addBooking(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //轮播图列表
    @POST("/api/carousel/lists")
    Observable<ResponseListBean<BannerResult>> requestBannerList(@Header("authorization") String authorization);

    //会员权益服务列表
    @POST("/api/Promotions/lists")
    Observable<ResponseListBean<MemberShipServiceResult>> reqeustMemberShipServiceList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //会员权益服务验证
    @POST("/api/Promotions/verify")
    Observable<ResponseBean> reqeustMemberShipSureResult(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);


    //上传图片
    @Multipart
    @POST("/api/Activity/addActivityImg")
    Observable<ResponseBean<UploadActiveImgResult>> uploadActiveImg(@Header("authorization") String authorization, @Part MultipartBody.Part file);

    //修改个人信息
    @POST("/api/User/editUserInfo")
    Observable<ResponseBean> changeVipInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, Object> params);

    //修改个人信息
    @Multipart
    @POST("/api/User/editUserInfo")
    Observable<ResponseBean> changeVipInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, Object> params, @Part MultipartBody.Part file);

    //添加顾客
    @POST("/index.php/api/User/add")
    Observable<ResponseBean<AddVipSuccessBean>> addVip(@Header("authorization") String authorization, @QueryMap HashMap<String, Object> params);

    //添加顾客
    @Multipart
    @POST("/index.php/api/User/add")
    Observable<ResponseBean<AddVipSuccessBean>> addVip(@Header("authorization") String authorization, @QueryMap HashMap<String, Object> params, @Part MultipartBody.Part file);

    //修改疗程
    @POST("/api/Cure/editCure")
    Observable<ResponseBean> changeVipFristTreatPlan(@Header("authorization") String authorization, @Body ChangeTreatBean body);

    //沟通反馈
    @POST("/api/Feedback/lists")
    Observable<ResponseListBean<MyFeedBackResult>> requestFeedBack(@Header("authorization") String authorization);

    //提交意见
    @POST("/api/Feedback/add")
    Observable<ResponseBean> submitFeedBackInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //文件列表
    @POST("/index.php/api/File/fileList")
    Observable<ResponseListBean<DataBankInfoResult>> getDataBankList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //文件详情
    @POST("/index.php/api/File/fileDetail")
    Observable<ResponseBean<DataBankDetailResult>> getDataBankDetail(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //案例列表
    @POST("/index.php/api/File/caseList")
    Observable<ResponseListBean<DataBankCaseInfoResult>> getDataBankCaseList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //案例详情网页
    @POST("/index.php/api/File/caseDetail")
    Observable<ResponseBean<DataBankDetailCaseResult>> getCaseDataBankDetail(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //核对库存
    @POST("/index.php/api/Goods/checkStock")
    Observable<ResponseBean<StockCheckResult>> StockCheck(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //确认订单
    @POST("/index.php/api/FranOrder/inGoods")
    Observable<ResponseBean<ConfirmResult>> confirmDetail(@Header("authorization") String authorization, @Body StockGoodsRequestBean body);

    //修改门店
    @POST("/api/User/editStores")
    Observable<ResponseBean> changeStore(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //获取所有门店
    @POST("/api/Franchiser/storeList")
    Observable<ResponseBean<StoreListBean>> getAllStores(@Header("authorization") String authorization);

    //轮播图
    @POST("/api/Franchiser/login")
    Observable getSlideShowImage(HashMap<String, String> params);

    //登录
    @POST("/api/Franchiser/login")
    Observable<ResponseBean<LoginResult>> login(@QueryMap HashMap<String, String> params);

    //获取个人信息
    @POST("/api/Franchiser/me")
    Observable<ResponseBean<MeInfoResult>> meInfo(@Header("authorization") String authorization);

    //重置密码
    @POST("/api/Franchiser/resetPassword")
    Observable<ResponseBean> resetPassword(@QueryMap HashMap<String, String> params);

    //发送验证码请求
    @POST("/api/Franchiser/sendSms")
    Observable<ResponseBean> sendSms(@QueryMap HashMap<String, String> params);

    //检查短信验证码
    @POST("/api/Franchiser/checkCode")
    Observable<ResponseBean> checkCode(@QueryMap HashMap<String, String> params);

    //校验验证码和旧密码
    @POST("/api/Franchiser/checkCodeAndOldPassword")
    Observable<ResponseBean> checkCodeAndOldPassword(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //查询sts授权
    @POST("/api/Oss/getSts")
    Observable<OssAuthBean> getOssAuth(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //请求活动列表
    @POST("/api/Activity/activityList")
    Observable<ResponseListBean<ActiveListResult>> getActiveList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //请求活动基本信息
    @POST("/api/Activity/activityInfo")
    Observable<ResponseBean<ActiveBasicDataResult>> getActiveBasicDataInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //编辑活动
    @POST("/api/Activity/editActivity")
    Observable<ResponseBean> editActive(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //提交活动
    @POST("/api/Activity/publishActivity")
    Observable<ResponseBean> submitActive(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //请求活动资源
    @POST("/api/Activity/franchiserActivityResource")
    Observable<ResponseBean<ActiveDataResult>> getActiveDataInfo(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //添加活动资源
    @POST("/api/Activity/addResource")
    Observable<ResponseBean<ActiveDataResult>> upActiveResource(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //删除活动资源
    @POST("/api/Activity/removeResource")
    Observable<ResponseBean> deleteActiveData(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //请求申请加入活动列表
    @POST("/api/Activity/getJoinList")
    Observable<ResponseListBean<ApplicantResult>> getApplicantList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //加入活动
    @POST("/api/Activity/joinCompanyActivity")
    Observable<ResponseBean> joinCompanyActive(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //完成活动
    @POST("/api/Activity/closeActivity")
    Observable<ResponseBean> finishActive(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //发送短信验证码
    @FormUrlEncoded
    @POST("sendCode")
    Observable<String> sysSmsSendAuthCode(@FieldMap HashMap<String, String> params);


    //注销
    @POST("/api/Franchiser/logout")
    Observable<ResponseBean> logOut(@Header("authorization") String authorization);


    //预约管理
    @POST("/api/Appoint/appointList")
    Observable<ResponseBean<BookingMemberResult>> bookingMemberList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //请求会员资源
    @POST("/api/User/userResourceList")
    Observable<ResponseBean<VipDataBean>> getVipDataList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //添加会员资源
    @POST("/api/User/addResource")
    Observable<ResponseBean<VipDataBean>> addVipData(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //删除会员资源
    @POST("/api/User/removeResource")
    Observable<ResponseBean> deletevipData(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //上传会员头像
    @Multipart
    @POST("/index.php/api/User/upHeadImg")
    Observable<ResponseBean<UpImgBean>> upVipHeadImg(@Header("authorization") String authorization, @Part MultipartBody.Part file);

    //获取症状列表
    @POST("/index.php/api/User/getSymptomList")
    Observable<ResponseListBean<String>> getSymptomsList(@Header("authorization") String authorization);

    //请求会员消息
    @POST("/api/PushMsg/msgList")
    Observable<ResponseListBean<MessageResult>> getSystemMessage(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //清除会员消息
    @POST("/api/PushMsg/clear")
    Observable<ResponseBean> clearSystemMessage(@Header("authorization") String authorization);

    //获取订单凭条图片上传凭证
    @POST("/api/FranOrder/doPayVoucher")
    Observable<ResponseBean<PurchaseGetUploadImageResult>> getUploadImage(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //采购订单列表
    @POST("/index.php/api/FranOrder/inGoodsList")
    Observable<ResponseListBean<PurchaseRecordListResult>> getPurchseRecordList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //采购订单详情
    @POST("/index.php/api/FranOrder/detail")
    Observable<ResponseBean<PurchaseRecordDetailResult>> getPurchseRecordDetail(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //确认采购单
    @POST("/api/FranOrder/confirm")
    Observable<ResponseBean<PurchaseConfirmOrderResult>> confirmOrder(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //取消采购单
    @POST("/api/FranOrder/cancelFranOrder")
    Observable<ResponseBean<PurchaseCancelOrderResult>> cancelOrder(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);


    //获取我的信息
    @POST("/index.php/api/Franchiser/me")
    Observable<ResponseBean<MeResult>> getMe(@Header("authorization") String authorization);

    //获取可以销售产品
    @POST("/index.php/api/goods/getSaleGoods")
    Observable<ResponseListBean<SellListResult>> getSellGoodsList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //销售确认
    @POST("/index.php/api/UserOrder/saleGoods")
    Observable<ResponseBean<ConfirmResult>> confirmSellDetail(@Header("authorization") String authorization, @Body SellGoodsRequestBean body);

    //查询在店产品
    @POST("/index.php/api/goods/getInGoods")
    Observable<ResponseListBean<StockListResult>> getStockGoodsList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //查询销售订单列表
    @POST("/index.php/api/UserOrder/saleOrderList")
    Observable<ResponseListBean<SellRecordListResult>> getSellRecordList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //获取订单详情
    @POST("/index.php/api/UserOrder/detail")
    Observable<ResponseBean<SellRecordDetailResult>> getSellRecordDetail(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    ///申请发送邮箱
    @POST("/index.php/api/File/sendEmail")
    Observable<ResponseBean> sendEmail(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //奖品列表
    @POST("/index.php/api/prize/lists")
    Observable<ResponseListBean<MemberPrizeListBean>> getMemberPrizeList(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //领取奖品
    @POST("/index.php/api/prize/confirmReceive")
    Observable<ResponseBean> confirmReceive(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //销售报表
    @POST("/api/UserOrder/saleReport")
    Observable<ResponseBean<SoldReportResult>> getSoldReport(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //添加查看记录
    @POST("/api/File/addViewLog")
    Observable<ResponseBean> addViewLog(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //取消预约
    @POST("/api/Appoint/cancel")
    Observable<ResponseBean> cancelBooking(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //修改预约
    @POST("/api/Appoint/editTime")
    Observable<ResponseBean> editBooking(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //查询产品库存
    @POST("/api/Goods/checkStock")
    Observable<ResponseBean<KunCunBean>> checkProductKucun(@Header("authorization") String authorization, @QueryMap HashMap<String, String> params);

    //查询所有赠品
    @POST("/index.php/api/Goods/getSimpleGoods")
    Observable<ResponseListBean<GetPresentResult>> getPresent(@Header("authorization") String authorization);

    //获取用户积分
    @POST("/index.php/api/Points/lists")
    Observable<ResponseListBean<UserScoreListBean>> getUserScoreList(@Header("authorization") String authorization, @QueryMap HashMap<String, Integer> params);
}
