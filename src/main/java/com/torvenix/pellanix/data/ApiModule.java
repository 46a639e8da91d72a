/*
 * Builds the HTTP stack for four back ends and exposes it as singleton provider methods. Each
 * chain is a Retrofit with a base URL read from a system property with a built-in default and a
 * Gson converter, a service interface created from that Retrofit, and a client that pairs the
 * service with an EventBus. The default and H5 chains use a plain OkHttp client. The cash flow and
 * login clients use TLS that trusts a certificate loaded from a raw resource. Those two clients
 * first set and then read the shared sslContext field, so the SSL setup call has to come right
 * before the read.
 */
package com.torvenix.pellanix.data;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.apks.btgame.R;
import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.cashflow.CashFlowRetrofit;
import com.torvenix.pellanix.data.cashflow.LoginRetrofit;
import com.torvenix.pellanix.data.interceptor.ReqLogInterceptor;

import dagger.Provides;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Incomplete because EventBus is taken as a parameter but never provided here. A library, so
 * bindings that no one requests are not reported as unused.
 */
@dagger.Module(
        complete = false,
        library = true
)
@SuppressLint({"NewApi"})
public final class ApiModule {
    private final int CONNECT_TIMEOUT = 10;
    private final int READ_TIMEOUT = 10;
    private final int WRITE_TIMEOUT = 10;
    // Written by getLoginSslSocket and getCashFlowSslSocket and read immediately after by the
    // client builders. Each setup replaces the previous context, so the last setup wins for any
    // later reader.
    public SSLContext sslContext;

    public ApiModule() {
    }

    // Client for the default and H5 Retrofits: two interceptors, 10-second connect, read and write
    // timeouts, and the platform's default TLS settings.
    private OkHttpClient getOkHttpClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(@NonNull String message) {
                if (!TextUtils.isEmpty(message)) {
                    // Checks only the first character. At BODY level the interceptor also emits
                    // header and request lines, and this check keeps just the lines that start
                    // like JSON: '{"code":0}' is logged while '--> POST' is not. isEmpty has to
                    // run first because substring(0, 1) throws on an empty string.
                    String s = message.substring(0, 1);
                    if ("{".equals(s) || "[".equals(s)) {
                        Logger2.info("发送请求 收到响应: " + message);
                    }
                }
            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // ReqLogInterceptor is added first, so it sees each request before the logging interceptor
        // does.
        return new OkHttpClient.Builder().addInterceptor(new ReqLogInterceptor()).addInterceptor(logging).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).build();
    }

    private OkHttpClient getOkHttpCashFlowClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(@NonNull String message) {
                if (!TextUtils.isEmpty(message)) {
                    String s = message.substring(0, 1);
                    if ("{".equals(s) || "[".equals(s)) {
                        Logger2.info("发送请求 收到响应: " + message);
                    }
                }
            }
        });
        // Called for its side effect of replacing sslContext, which the builder below reads. If
        // setup throws after getInstance, the exception is only printed and sslContext holds a
        // context whose init never ran.
        getCashFlowSslSocket();
        // At BASIC level only request and response lines are emitted, without headers or bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder().addInterceptor(new ReqLogInterceptor()).addInterceptor(logging).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).sslSocketFactory(sslContext.getSocketFactory()).hostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        }).build();
    }

    private OkHttpClient getOkHttpLoginClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(@NonNull String message) {
                if (!TextUtils.isEmpty(message)) {
                    String s = message.substring(0, 1);
                    if ("{".equals(s) || "[".equals(s)) {
                        Logger2.info("发送请求 收到响应: " + message);
                    }
                }
            }
        });
        // Same steps as the cash flow client, except that the trusted certificate comes from the
        // user raw resource.
        getLoginSslSocket();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return new OkHttpClient.Builder().addInterceptor(new ReqLogInterceptor()).addInterceptor(logging).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).retryOnConnectionFailure(true).sslSocketFactory(sslContext.getSocketFactory()).hostnameVerifier(new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        }).build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit() {
        // The base URL can be changed through a system property, and the default applies when the
        // property is unset. Retrofit rejects a base URL whose path does not end in '/'.
        return (new Retrofit.Builder()).baseUrl(System.getProperty("bamen.api.url", "https://platform.service.example/")).client(this.getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build();
    }

    @Provides
    @Singleton
    BamenApi provideCommonServiceEndpoint(Retrofit retrofit) {
        // Retrofit.create returns a proxy that turns the annotated methods of BamenApi into HTTP
        // calls through this Retrofit.
        return retrofit.create(BamenApi.class);
    }

    @Provides
    @Singleton
    CommonClient provideCommonClient(BamenApi commonService, EventBus eventBus) {
        return new CommonClient(commonService, eventBus);
    }

    @Provides
    @Singleton
    CashFlowRetrofit provideCashFlowRetrofit() {
        CashFlowRetrofit cashFlowRetrofit = new CashFlowRetrofit();
        // The holder type gives this Retrofit its own binding key, so it does not collide with the
        // plain Retrofit binding.
        cashFlowRetrofit.setCashFlowRetrofit((new Retrofit.Builder()).baseUrl(System.getProperty("bamen.cashflow.url", "https://taurus.service.example/")).client(this.getOkHttpCashFlowClient()).addConverterFactory(GsonConverterFactory.create()).build());
        return cashFlowRetrofit;
    }

    @Provides
    @Singleton
    ICashFlowService provideCashFlowServiceEndpoint(CashFlowRetrofit cashFlowRetrofit) {
        // Reads the Retrofit stored in the holder. The holder is only filled by
        // provideCashFlowRetrofit, so a CashFlowRetrofit built any other way would yield null
        // here.
        return cashFlowRetrofit.getCashFlowRetrofit().create(ICashFlowService.class);
    }

    @Provides
    @Singleton
    CashFlowClient provideCashFlowClient(ICashFlowService cashFlowService, EventBus eventBus) {
        return new CashFlowClient(cashFlowService, eventBus);
    }

    @Provides
    @Singleton
    LoginRetrofit provideLoginRetrofit() {
        LoginRetrofit loginRetrofit = new LoginRetrofit();
        // The setter name on LoginRetrofit differs from CashFlowRetrofit's. Here it stores the
        // Retrofit built on the login client.
        loginRetrofit.setLoginRetrofitRetrofit((new Retrofit.Builder()).baseUrl(System.getProperty("bamen.login.url", "https://auth.service.example/")).client(this.getOkHttpLoginClient()).addConverterFactory(GsonConverterFactory.create()).build());
        return loginRetrofit;
    }

    @Provides
    @Singleton
    ILoginService provideLoginServiceEndpoint(LoginRetrofit loginRetrofit) {
        return loginRetrofit.getLoginRetrofitRetrofit().create(ILoginService.class);
    }

    @Provides
    @Singleton
    LoginClient provideLoginClient(ILoginService cashFlowService, EventBus eventBus) {
        return new LoginClient(cashFlowService, eventBus);
    }



    @Provides
    @Singleton
    H5Retrofit provideH5Retrofit() {
        H5Retrofit h5Retrofit = new H5Retrofit();
        // Reuses getOkHttpClient, so H5 calls get a new client with default TLS rather than the
        // certificate-based setup.
        h5Retrofit.setH5RetrofitRetrofit((new Retrofit.Builder()).baseUrl(System.getProperty("bamen.h5.url", "https://h5.service.example/")).client(this.getOkHttpClient()).addConverterFactory(GsonConverterFactory.create()).build());
        return h5Retrofit;
    }

    @Provides
    @Singleton
    ShareCallbackApi provideLoginServiceEndpoint(H5Retrofit loginRetrofit) {
        // An overload of provideLoginServiceEndpoint, selected by its H5Retrofit parameter.
        return loginRetrofit.getH5RetrofitRetrofit().create(ShareCallbackApi.class);
    }

    @Provides
    @Singleton
    H5Client provideLoginClient(ShareCallbackApi cashFlowService, EventBus eventBus) {
        return new H5Client(cashFlowService, eventBus);
    }
    // Loads one X.509 certificate from the user raw resource into an in-memory PKCS12 store, then
    // builds a TLS context whose trust managers accept servers that chain to that certificate. The
    // store holds a single certificate entry and no private key, and the key manager factory gets
    // the same store with a null password. Any exception is printed and swallowed, so the returned
    // context may be the previous one or one that was never initialized.
    public SSLContext getLoginSslSocket() {
        try {
            this.sslContext = SSLContext.getInstance("TLS");
            Resources res = BamenApplication.getInstance().getResources();
            InputStream in1 = res.openRawResource(R.raw.user);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate certificate;
            try {
                certificate = cf.generateCertificate(in1);
            } finally {
                // Closed in finally so the resource stream is released even when certificate
                // parsing fails.
                in1.close();
            }
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            // load(null, null) creates an empty store, which must happen before entries can be
            // added.
            trustStore.load(null, null);
            trustStore.setCertificateEntry("trust", certificate);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(trustStore, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            // A null argument would mean defaults; here both manager arrays come from the
            // single-certificate store, with a fresh SecureRandom.
            this.sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.sslContext;
    }

    // Same steps as getLoginSslSocket, but with the cashflow raw resource. Both methods write the
    // same sslContext field.
    public SSLContext getCashFlowSslSocket() {
        try {
            this.sslContext = SSLContext.getInstance("TLS");
            Resources res = BamenApplication.getInstance().getResources();
            InputStream in1 = res.openRawResource(R.raw.cashflow);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate certificate;
            try {
                certificate = cf.generateCertificate(in1);
            } finally {
                in1.close();
            }
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(null, null);
            trustStore.setCertificateEntry("trust", certificate);
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(trustStore, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(trustStore);
            this.sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.sslContext;
    }
}
