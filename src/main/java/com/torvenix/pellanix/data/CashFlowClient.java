/*
 * Turns each cash-flow request in ICashFlowService into an asynchronous Retrofit call and reports
 * the outcome as an event on the shared EventBus instead of returning it. Each public method
 * enqueues one call. Its callback unwraps the DataObject envelope and treats getStatus() == 1 as
 * success. It then posts either the server content marked successful or a fresh bean built with
 * false, so most requests yield exactly one event. userVipLevel posts the raw envelope, while
 * orderNo and channelSwitch post only on success. Subscribers must be registered on this bus by
 * the time the reply arrives, since a plain post reaches only current subscribers.
 */
package com.torvenix.pellanix.data;

import android.content.Context;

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
import com.torvenix.pellanix.util.LogUtil;

import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class CashFlowClient {
    /**
     * Retrofit proxy for the cash-flow endpoints; each request method here calls exactly one of
     * its methods.
     */
    private ICashFlowService cashFlowService;
    /**
     * Bus that receives every result event; results leave this class only through it, never as
     * return values.
     */
    private EventBus eventBus;

    /**
     * Both collaborators are stored as given; no call is made until a request method runs.
     */
    public CashFlowClient(ICashFlowService cashFlowService, EventBus eventBus) {
        this.cashFlowService = cashFlowService;
        this.eventBus = eventBus;
    }

    /*流水列表*/
    public void flowingList(String token, Map<String, String> map) {
        // The token becomes the auth header and map becomes query parameters, as declared in
        // ICashFlowService; enqueue returns at once and one of the two callbacks below runs later.
        cashFlowService.flowingList(token, map).enqueue(new Callback<DataObject<ModelPageInfo<FlowingInfo>>>() {


            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<FlowingInfo>>> call, Response<DataObject<ModelPageInfo<FlowingInfo>>> response) {

                // Success needs a Retrofit response, a parsed body (body() is null for non-2xx
                // HTTP codes) and envelope status 1; e.g. HTTP 200 with status 0 still takes the
                // else branch.
                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<FlowingInfo> result = response.body().getContent();
                    // Marking the server's page as successful lets subscribers tell it apart from
                    // the placeholder pages posted on failure, which carry false.
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    // Because generic types are erased, EventBus routes this and every other
                    // ModelPageInfo posted by this class to the same subscribers. A subscriber for
                    // one list also receives pages from flowingList, bmbCardList, voucherList,
                    // billList and userecords.
                    eventBus.post(new ModelPageInfo<FlowingInfo>(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<FlowingInfo>>> call, Throwable t) {
                // Network errors, timeouts and parse failures end here and produce the same false
                // page as a rejected response, so subscribers cannot tell them apart.
                eventBus.post(new ModelPageInfo<FlowingInfo>(false));
            }
        });
    }

    /**
     * status is echoed onto every CardWrapBean posted for this call, whether on success, rejection
     * or failure, so a subscriber can match the reply to the request that sent it; this method
     * does not send it to the server.
     */
    public void cardVoucher(String token, Map<String, String> map, final String status) {
        cashFlowService.cardVoucher(token, map).enqueue(new Callback<DataObject<CardWrapBean>>() {


            @Override
            public void onResponse(Call<DataObject<CardWrapBean>> call, Response<DataObject<CardWrapBean>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    CardWrapBean cardWrapBean = response.body().getContent();
                    cardWrapBean.setRequestStatus(true);
                    // This stores the caller's status string, separate from the request flag set
                    // just above; the envelope's numeric status is not copied.
                    cardWrapBean.setStatus(status);
                    eventBus.post(cardWrapBean);
                } else {
                    // A rejected reply still carries the caller's status, set on a fresh bean
                    // since the body holds no usable content.
                    CardWrapBean cardWrapBean = new CardWrapBean(false);
                    cardWrapBean.setStatus(status);
                    eventBus.post(cardWrapBean);
                }
            }


            @Override
            public void onFailure(Call<DataObject<CardWrapBean>> call, Throwable t) {
                CardWrapBean cardWrapBean = new CardWrapBean(false);
                cardWrapBean.setStatus(status);
                eventBus.post(cardWrapBean);
            }
        });
    }

    /*八门币卡列表*/
    public void bmbCardList(String token, Map<String, String> map) {
        // Same flow as flowingList but for BmCardBean pages; success and failure both post a
        // ModelPageInfo.
        cashFlowService.bmbCardList(token, map).enqueue(new Callback<DataObject<ModelPageInfo<BmCardBean>>>() {


            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Response<DataObject<ModelPageInfo<BmCardBean>>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<BmCardBean> result = response.body().getContent();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new ModelPageInfo<BmCardBean>(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<BmCardBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<BmCardBean>(false));
            }
        });
    }


    /*VVOUCHER代金券列表*/
    public void voucherList(String token, Map<String, String> map) {
        // Same paged flow, yielding ModelPageInfo of CashCouponBean.
        cashFlowService.voucherList(token, map).enqueue(new Callback<DataObject<ModelPageInfo<CashCouponBean>>>() {


            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Response<DataObject<ModelPageInfo<CashCouponBean>>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<CashCouponBean> result = response.body().getContent();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new ModelPageInfo<CashCouponBean>(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<CashCouponBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<CashCouponBean>(false));
            }
        });
    }


    /*八门币卡详情*/
    public void bmbCarddateils(String token, Map<String, String> map) {
        // Single-item request: the posted event is a BmCardBean rather than a page, so its
        // subscribers are separate from those of bmbCardList.
        cashFlowService.bmcarddetails(token, map).enqueue(new Callback<DataObject<BmCardBean>>() {


            @Override
            public void onResponse(Call<DataObject<BmCardBean>> call, Response<DataObject<BmCardBean>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    BmCardBean userEntity = response.body().getContent();
                    userEntity.setRequestSuccess(true);
                    eventBus.post(userEntity);
                } else {
                    eventBus.post(new BmCardBean(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<BmCardBean>> call, Throwable t) {
                eventBus.post(new BmCardBean(false));
            }
        });
    }

    /*VVOUCHER代金券详情*/
    public void voucherDetails(String token, Map<String, String> map) {
        // Detail request for one voucher; posts a CashCouponDetailsBean, either the server content
        // marked true or a new bean with false.
        cashFlowService.voucherDetails(token, map).enqueue(new Callback<DataObject<CashCouponDetailsBean>>() {


            @Override
            public void onResponse(Call<DataObject<CashCouponDetailsBean>> call, Response<DataObject<CashCouponDetailsBean>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    CashCouponDetailsBean userEntity = response.body().getContent();
                    userEntity.setRequestSuccess(true);
                    eventBus.post(userEntity);
                } else {
                    eventBus.post(new CashCouponDetailsBean(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<CashCouponDetailsBean>> call, Throwable t) {
                eventBus.post(new CashCouponDetailsBean(false));
            }
        });
    }

    /*VIP权益*/
    public void allPrivilege(String token, Map<String, String> map) {
        // Posts a VipPricilegeBean with the same success and failure pattern as the detail
        // requests above.
        cashFlowService.allPrivilege(token, map).enqueue(new Callback<DataObject<VipPricilegeBean>>() {


            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    VipPricilegeBean userEntity = response.body().getContent();
                    userEntity.setRequestSuccess(true);
                    eventBus.post(userEntity);
                } else {
                    eventBus.post(new VipPricilegeBean(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                eventBus.post(new VipPricilegeBean(false));
            }
        });
    }

    /*VIP等级*/
    public void userVipLevel(String token, Map<String, String> map) {
        // The status is not checked here: any parsed body is posted as the whole DataObject, so
        // subscribers must read getStatus() themselves. A null body posts nothing.
        cashFlowService.userVipLevel(token, map).enqueue(new Callback<DataObject<VipGradeBean>>() {


            @Override
            public void onResponse(Call<DataObject<VipGradeBean>> call, Response<DataObject<VipGradeBean>> response) {

                if (response != null && response.body() != null) {
                    DataObject<VipGradeBean> object = response.body();
                    eventBus.post(object);
                }
            }


            @Override
            public void onFailure(Call<DataObject<VipGradeBean>> call, Throwable t) {

            }
        });
    }

    /*八门币流水*/
    public void billList(String token, Map<String, String> map) {
        // Same paged flow, yielding ModelPageInfo of BillBean.
        cashFlowService.billList(token, map).enqueue(new Callback<DataObject<ModelPageInfo<BillBean>>>() {


            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<BillBean>>> call, Response<DataObject<ModelPageInfo<BillBean>>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<BillBean> result = response.body().getContent();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new ModelPageInfo<BillBean>(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<BillBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<BillBean>(false));
            }
        });
    }


    /*获取订单号*/
    public void orderNo(String token, Map<String, String> params, Context context) {
        // params are sent as form fields of a POST rather than as query parameters. On status 1
        // the OrderBean is posted as is, without a success flag, and other outcomes post nothing.
        cashFlowService.orderNo(token, params).enqueue(new Callback<DataObject<OrderBean>>() {


            @Override
            public void onResponse(Call<DataObject<OrderBean>> call, Response<DataObject<OrderBean>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    OrderBean orderBean = response.body().getContent();
                    eventBus.post(orderBean);
                }
            }


            @Override
            public void onFailure(Call<DataObject<OrderBean>> call, Throwable t) {

            }
        });
    }

    /*判断是否已渠道切换*/
    public void channelSwitch(String token, Map<String, String> params) {
        // On status 1 the bare List of ChannelBean is posted; because of erasure, subscribers
        // cannot tell it from other lists by element type.
        cashFlowService.channelSwitch(token, params).enqueue(new Callback<DataObject<List<ChannelBean>>>() {


            @Override
            public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    List<ChannelBean> channelBeanList = response.body().getContent();
                    eventBus.post(channelBeanList);
                }
            }


            @Override
            public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {
                // Transport failures are only logged through LogUtil and post no event, so
                // subscribers must not wait for one.
                LogUtil.debug(t.toString());

            }
        });
    }

    /*八门币卡使用记录*/
    public void userecords(String token, Map<String, String> map) {
        // Paged usage records of UseRecordsBean, following the flowingList pattern: a success page
        // or a false page on every outcome.
        cashFlowService.userecords(token, map).enqueue(new Callback<DataObject<ModelPageInfo<UseRecordsBean>>>() {


            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Response<DataObject<ModelPageInfo<UseRecordsBean>>> response) {

                if (response != null && response.body() != null && response.body().getStatus() == 1) {
                    ModelPageInfo<UseRecordsBean> result = response.body().getContent();
                    result.setRequestSuccess(true);
                    eventBus.post(result);
                } else {
                    eventBus.post(new ModelPageInfo<UseRecordsBean>(false));
                }
            }


            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<UseRecordsBean>>> call, Throwable t) {
                eventBus.post(new ModelPageInfo<UseRecordsBean>(false));
            }
        });
    }


}
