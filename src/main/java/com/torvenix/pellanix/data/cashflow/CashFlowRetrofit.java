package com.torvenix.pellanix.data.cashflow;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance of the cash-flow server, so that it can be injected apart from the
 * platform Retrofit.
 */
public class CashFlowRetrofit {
    private Retrofit cashFlowRetrofit;

    public Retrofit getCashFlowRetrofit() {
        return cashFlowRetrofit;
    }

    public void setCashFlowRetrofit(Retrofit cashFlowRetrofit) {
        this.cashFlowRetrofit = cashFlowRetrofit;
    }
}
