/*
 * Declares the Retrofit endpoints that CashFlowClient calls, one method per request, each
 * returning an unexecuted Call of a DataObject envelope. Every method takes the token as the auth
 * header. All but orderNo are GETs whose map becomes query parameters, while orderNo is a
 * form-encoded POST whose map becomes body fields. Paths begin with a slash, so Retrofit resolves
 * them from the root of the base URL's host and drops any path the base URL carries. Content comes
 * as paged ModelPageInfo results, single beans, or one plain list.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.cashflow.BillBean;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.cashflow.OrderBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.cashflow.VipGradeBean;
import com.torvenix.pellanix.data.cashflow.VipPricilegeBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * description ：钱流，优惠卷，八门币卡
 */
public interface ICashFlowService{

   /*钱流列表*/
   @GET("/taurus/api/bmb/flowingList")
   Call<DataObject<ModelPageInfo<FlowingInfo>>> flowingList(@Header("auth") String token, @QueryMap Map<String, String> params);

   /*所有优惠券列表*/
   @GET("/taurus/api/cardVoucher/allList")
   Call<DataObject<CardWrapBean>> cardVoucher(@Header("auth") String token, @QueryMap Map<String, String> params);

   /*八门币卡列表*/
   @GET("/taurus/api/cardVoucher/bmbCardList")
   Call<DataObject<ModelPageInfo<BmCardBean>>> bmbCardList(@Header("auth") String token, @QueryMap Map<String, String> params);

   /*VVOUCHER代金券列表*/
   @GET("/taurus/api/cardVoucher/voucherList")
   Call<DataObject<ModelPageInfo<CashCouponBean>>> voucherList(@Header("auth") String token, @QueryMap Map<String, String> params);

    /*八门币卡详情*/
   @GET("/taurus/api/bmbCard/userDetails")
   Call<DataObject<BmCardBean>> bmcarddetails(@Header("auth") String token, @QueryMap Map<String, String> params);

    /*VVOUCHER代金券详情*/
   @GET("/taurus/api/voucher/details")
    Call<DataObject<CashCouponDetailsBean>> voucherDetails(@Header("auth") String token, @QueryMap Map<String, String> params);
    /*八门等级特权*/
   @GET("/taurus/api/vip/allPrivilege")
   Call<DataObject<VipPricilegeBean>> allPrivilege(@Header("auth") String token, @QueryMap Map<String, String> params);
    /*八门等级*/
   @GET("/taurus/api/vip/userVipLevel")
   Call<DataObject<VipGradeBean>> userVipLevel(@Header("auth") String token, @QueryMap Map<String, String> params);

    /*八门币流水*/
   @GET("/taurus/api/consume/bill")
   Call<DataObject<ModelPageInfo<BillBean>>> billList(@Header("auth") String token, @QueryMap Map<String, String> params);

    /*下单充值*/
   @FormUrlEncoded
   @POST("/taurus/api/bmb/pay/order")
   Call<DataObject<OrderBean>> orderNo(@Header("auth") String token, @FieldMap Map<String, String> params);

   /**
    * Returns a plain list of ChannelBean inside the envelope rather than a page;
    * CashFlowClient.channelSwitch posts that list when status is 1.
    */
   @GET("/taurus/api/channelSwitch/info")
   Call<DataObject<List<ChannelBean>>> channelSwitch(@Header("auth") String token, @QueryMap Map<String, String> params);

    /*八门币卡使用记录*/
   @GET("/taurus/api/bmbCard/flowingList")
    Call<DataObject<ModelPageInfo<UseRecordsBean>>> userecords(@Header("auth") String token, @QueryMap Map<String, String> params);



}
