/*
 * Builds and caches the OkHttp clients the SDK uses for general requests, device CGI calls, file
 * transfer, alarm requests and the long-lived channel, plus helpers for multipart headers and
 * string replacement. Each client starts from one of the createBuilder variants, which set
 * timeouts, a shared connection pool and an SSL socket factory; the getters then add interceptors
 * and usually store the result in a volatile static field using double-checked locking on the
 * class. The CA-backed builders depend on initSSL2, which loads a client key store and a PEM trust
 * bundle from assets into sslSocketFactory2 and x509TrustManager2. clearClientByCAUpdate drops
 * those fields and the clients that may have been built from them, so the next getter call
 * rebuilds both. Per-device CGI clients and their auth header interceptors are kept in maps on
 * SDKVariates keyed by the device umid.
 */
package com.taltalia.qvweb.publico.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.taltalia.core.QvCore;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.persistentcookiejar.CookieHelper;
import com.taltalia.qvweb.publico.intercept.AcceptLanguageHeaderInterceptor;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;
import com.taltalia.qvweb.publico.intercept.XmlErrorHandlingInterceptor;
import com.taltalia.qvweb.userauth.DownChannelManager;

import io.reactivex.annotations.Nullable;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Pair;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.apache.http.conn.ssl.AllowAllHostnameVerifier;

@SuppressWarnings("all")
public class OkHttpUtil {
    /**
     * Each pool is shared by every client built on it, so clients of one kind reuse each other's
     * idle connections; a getter that calls connectionPool after a createBuilder variant replaces
     * the pool that variant set, because the last call on the builder wins.
     */
    private static final ConnectionPool commonConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);//通用连接池,回收原则为5分钟最多5个连接
    private static final ConnectionPool cgiConnectionPool = new ConnectionPool(5, 5, TimeUnit.SECONDS);//云视通连接池,回收原则为5秒最多5个连接
    private static final ConnectionPool channelConnectionPool = new ConnectionPool(5, 5, TimeUnit.MINUTES);//长连接连接池,回收原则为5分钟最多5个连接
    /**
     * The lazily built clients below are read outside the lock and assigned inside it; volatile
     * makes a fully built client visible to any thread that then sees the field non-null.
     */
    private static volatile OkHttpClient mCgiOkHttpClient;//支持cgi回调的okhttpclient
    private static volatile OkHttpClient mCgiOkHttpClientXmlError;//支持cgi回调+xml错误处理的okhttpclient
    private static volatile OkHttpClient mCgiOkHttpWithCustomCAClient;//支持自定义ca的cgi回调的okhttpclient
    private static volatile OkHttpClient mFileOkHttpClient;//文件传输的okhttpclient
    private static volatile OkHttpClient mFileOkHttpWithCustomCAClient;//支持自定义ca的文件传输的okhttpclient
    private static volatile OkHttpClient mFileTokenOkHttpClient;//文件传输的okhttpclient,请求头携带token
    private static volatile OkHttpClient mTokenOkHttpClient;//请求头携带token
    private static volatile OkHttpClient mGlideOkHttpClient;//glide的okhttpclient
    private static volatile OkHttpClient mNormalOkHttpClient;//默认的okhttpclient
    private static volatile OkHttpClient mNormalOkHttpClientWithCA;//支持自定义ca的okhttpclient
    private static volatile OkHttpClient mCgiOkHttpClient2;//支持cgi回调的okhttpclient,无网络拦截器统一处理逻辑
    private static volatile OkHttpClient mCgiOkHttpWithCustomCAClient2;//支持自定义ca的cgi回调的okhttpclient，无网络拦截器统一处理逻辑
    /**
     * The Boolean half records whether the client was built with the CA-backed builder, so the
     * getters can tell when a caller asks for the other mode and rebuild.
     */
    private static volatile Pair<OkHttpClient, Boolean> mOkHttpClientPair;//报警请求
    private static volatile Pair<OkHttpClient, Boolean> mAuthOkHttpClientPair;//报警请求(长连接)
    /**
     * Filled lazily, the first pair by initSSL and the second by initSSL2; the second pair is
     * reset to null by clearClientByCAUpdate so the next initSSL2 call reads the assets again.
     */
    private static SSLSocketFactory sslSocketFactory;
    private static X509TrustManager x509TrustManager;
    private static SSLSocketFactory sslSocketFactory2;
    private static X509TrustManager x509TrustManager2;

    /**
     * Asset read by initSSL2 and parsed by createTrustStoreFromPemBundle into the trust store used
     * by the CA-backed clients.
     */
    private static final String SERVER_CA_BUNDLE = "Mozilla_cacert.pem";
    private static final String CLIENT_BKS_PASSWORD = "123456";
    private static final String TRUSTSTORE_BKS_PASSWORD = "123456";
    private static final String KEYSTORE_TYPE = "BKS";//密钥库类型（证书密钥库类型）
    private static final String CERTIFICATE_FORMAT = "X509";//证书格式，默认是X509
    private static final String PROTOCOL_TYPE = "TLS";//安全传输层协议

    /**
     * Read by the token interceptors on each request rather than when a client is built, so
     * setToken also affects clients that already exist.
     */
    private static String token;

    /**
     * One instance is shared by the alarm client and the channel client.
     */
    private static final AcceptLanguageHeaderInterceptor mAcceptLanguageHeaderInterceptor = new AcceptLanguageHeaderInterceptor();



    /**
     * 通用
     * */
    public static OkHttpClient.Builder createBuilder() {
        // Delegates with 20 seconds for each of connect, read and write.
        return createBuilder(20);
    }

    /**
     * 使用CA证书校验
     * */
    public static OkHttpClient.Builder createBuilder2WithCA() {
        // Uses 10 seconds, while the other two no-argument builders use 20.
        return createBuilder2WithCA(10);
    }

    /**
     * 支持自定义证书
     * */
    public static OkHttpClient.Builder createBuilderWithCustomCA() {
        return createBuilderWithCustomCA(20);
    }

    /**
     * 通用的获取OkhttpClient实例
     * */
    public static OkHttpClient.Builder createBuilder(int timeout) {
        // All three timeouts take the same value in seconds, so createBuilder(60) gives 60 seconds
        // each; callers needing different values call the setters again on the returned builder.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeout, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.connectionPool(commonConnectionPool);
        builder.hostnameVerifier(new AllowAllHostnameVerifier());
        builder.retryOnConnectionFailure(true);//连接失败自动重连
        try {
            X509TrustManager trustManager = new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] arg0, String arg1) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] arg0, String arg1) throws CertificateException {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[]{};
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            // If the SSL setup throws, the exception is only logged and the builder is still
            // returned, leaving OkHttp's default SSL settings in place.
            LogUtil.printStackTrace(e);
        }
        return builder;
    }

    /**
     * 通用的获取OkhttpClient实例：使用CA证书校验
     * */
    public static OkHttpClient.Builder createBuilder2WithCA(int timeout) {
        // Must run before the fields are read below, because sslSocketFactory2 and
        // x509TrustManager2 stay null until initSSL2 has loaded the assets, and again after
        // clearClientByCAUpdate.
        initSSL2();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeout, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        // Sets the channel pool; getNormalClientWithCA and getServiceFileTransInstance replace it
        // with the common pool afterwards.
        builder.connectionPool(channelConnectionPool);
        builder.sslSocketFactory(sslSocketFactory2, x509TrustManager2);
        builder.retryOnConnectionFailure(true);//连接失败自动重连
        return builder;
    }

    /**
     * 通用的获取OkhttpClient实例：补充证书自定义
     * */
    public static OkHttpClient.Builder createBuilderWithCustomCA(int timeout){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(timeout, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(timeout, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.connectionPool(commonConnectionPool);

        builder.hostnameVerifier(new AllowAllHostnameVerifier());
        builder.retryOnConnectionFailure(true);//连接失败自动重连

        try {
            // 1. 初始化KeyStore
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // The trust store is a BKS file in the app assets named by
            // QvCore.TRUSTSTORE_PUB_DEVICE_KEY; nothing here caches it, so every call reads the
            // asset again.
            InputStream trustStream = SDKVariates.applicationContext.getAssets().open(QvCore.TRUSTSTORE_PUB_DEVICE_KEY);
            keyStore.load(trustStream, TRUSTSTORE_BKS_PASSWORD.toCharArray());
            trustStream.close();

            // 2. 初始化TrustManagerFactory
            TrustManagerFactory factory = TrustManagerFactory.getInstance("X509");
            factory.init(keyStore);

            // 初始化sslContext
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, factory.getTrustManagers(), null);

            // OkHttp's sslSocketFactory overload takes the trust manager along with the factory,
            // so the first trust manager from the factory is cast and passed.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) factory.getTrustManagers()[0]);
        } catch (Exception e) {
            // On any failure, such as a missing asset, the error is logged and the builder keeps
            // OkHttp's default SSL settings.
            LogUtil.printStackTrace(e);
        }
        return builder;
    }

    /**
     * 清空已生成的Client，以便于更新ca后重新生成
     * */
    public static void clearClientByCAUpdate() {
        // Clears the CA-derived SSL state together with every client that was or may have been
        // built on createBuilder2WithCA; the alarm and channel pairs are dropped even when they
        // were built without CA. Clients from createBuilder and createBuilderWithCustomCA are kept
        // because they do not use sslSocketFactory2.
        sslSocketFactory2 = null;
        x509TrustManager2 = null;
        mAuthOkHttpClientPair = null;
        mOkHttpClientPair = null;
        mNormalOkHttpClientWithCA = null;
        mTokenOkHttpClient = null;
        mFileTokenOkHttpClient = null;
    }

    /**
     * 报警，长连接
     * */
    public static OkHttpClient.Builder createBuilder2() {
        // Ensures sslSocketFactory and x509TrustManager are set before they are handed to the
        // builder.
        initSSL();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Fixed 10 second timeouts; getAlarmOkHttpClient and getAuthOkHttpClient set longer ones
        // on top of this builder.
        int timeOut = 10;
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(timeOut, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(timeOut, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.connectionPool(channelConnectionPool);
        builder.hostnameVerifier(new AllowAllHostnameVerifier());
        builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        builder.retryOnConnectionFailure(true);//连接失败自动重连
        return builder;
    }

    public static OkHttpClient.Builder createBuilder3() {
        // Same CA-backed socket factory and channel pool as createBuilder2WithCA, with fixed 10
        // second timeouts.
        initSSL2();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        int timeOut = 10;
        builder.connectTimeout(timeOut, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(timeOut, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(timeOut, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.connectionPool(channelConnectionPool);
        builder.hostnameVerifier(new AllowAllHostnameVerifier());
        builder.sslSocketFactory(sslSocketFactory2,x509TrustManager2);
        builder.retryOnConnectionFailure(true);//连接失败自动重连
        return builder;
    }

    /**
     * 报警请求，带cookie，切换是否使用CA时重新生成
     * */
    public static OkHttpClient getAlarmInstanceWithCookie(Context context, boolean withCA) {
        // The first block handles a cached client whose CA mode differs from the request, the
        // second handles the first call; both recheck inside the lock so two threads do not both
        // build. Example: with a cached pair (client, false), a call with withCA true builds
        // through createBuilder2WithCA and stores (client, true), and later calls with true return
        // it without locking.
        if (mOkHttpClientPair != null && mOkHttpClientPair.getSecond() != withCA) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpClientPair != null && mOkHttpClientPair.getSecond() != withCA) {
                    OkHttpClient alarmOkHttpClient = getAlarmOkHttpClient(context, withCA);
                    mOkHttpClientPair = new Pair<>(alarmOkHttpClient, withCA);
                }
            }
        }
        // Also reached after clearClientByCAUpdate has set the pair to null, so the next call
        // rebuilds it.
        if (mOkHttpClientPair == null) {
            synchronized (OkHttpUtil.class) {
                if (mOkHttpClientPair == null) {
                    OkHttpClient alarmOkHttpClient = getAlarmOkHttpClient(context, withCA);
                    mOkHttpClientPair = new Pair<>(alarmOkHttpClient, withCA);
                }
            }
        }
        // Only one alarm client is cached, so callers alternating withCA values cause a rebuild on
        // every switch.
        return mOkHttpClientPair.getFirst();
    }

    @NonNull
    private static OkHttpClient getAlarmOkHttpClient(Context context, boolean withCA) {
        // The alarm cookie jar is initialised with the context before getAlarmCookieJar reads it
        // below.
        CookieHelper.getInstance().initAlarmCookieJar(context);
        LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
        OkHttpClient.Builder builder = withCA ? createBuilder2WithCA() : createBuilder2();
        // Application interceptors run in the order they are added, so the logging interceptor
        // added last sees each request after the language header and cache control interceptors
        // have had their turn.
        builder.addInterceptor(mAcceptLanguageHeaderInterceptor);
        builder.addInterceptor(new QvAlarmCacheControlInterceptor());
        builder.cookieJar(CookieHelper.getInstance().getAlarmCookieJar());
        // These replace the base builder's 10 second timeouts: 30 seconds to connect, 60 to read
        // and 60 to write.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    /**
     * 长连接请求，带cookie，切换是否使用CA时重新生成
     * */
    public static OkHttpClient getAuthInstanceWithCookie(Context context, boolean withCA) {
        // Same two-step rebuild as the alarm getter, keyed on the Boolean that records whether the
        // cached channel client used the CA factory.
        if (mAuthOkHttpClientPair != null && mAuthOkHttpClientPair.getSecond() != withCA) {
            synchronized (OkHttpUtil.class) {
                if (mAuthOkHttpClientPair != null && mAuthOkHttpClientPair.getSecond() != withCA) {
                    OkHttpClient authOkHttpClient = getAuthOkHttpClient(context, withCA);
                    mAuthOkHttpClientPair = new Pair<>(authOkHttpClient, withCA);
                }
            }
        }
        if (mAuthOkHttpClientPair == null) {
            synchronized (OkHttpUtil.class) {
                if (mAuthOkHttpClientPair == null) {
                    OkHttpClient authOkHttpClient = getAuthOkHttpClient(context, withCA);
                    mAuthOkHttpClientPair = new Pair<>(authOkHttpClient, withCA);
                }
            }
        }
        return mAuthOkHttpClientPair.getFirst();
    }

    @NonNull
    private static OkHttpClient getAuthOkHttpClient(Context context, boolean withCA) {
        // The channel cookie jar must be initialised before getAuthCookieJar is read below.
        CookieHelper.getInstance().initAuthCookieJar(context);
        LogUtil.i("cookiejar:" + CookieHelper.getInstance().toString());
        OkHttpClient.Builder builder = withCA ? createBuilder2WithCA() : createBuilder2();
        builder.addInterceptor(mAcceptLanguageHeaderInterceptor);
        builder.addInterceptor(chain -> {
            // The time is taken before proceed, so lastRequestSucceedTime records when a
            // successful request was sent, not when its response arrived.
            long requestTime = System.currentTimeMillis();
            Response response = chain.proceed(chain.request());
            // 请求成功时记录时间，并按响应的max-age更新
            if (response.isSuccessful()) {
                DownChannelManager.getInstance().lastRequestSucceedTime = requestTime;
                // OkHttp reports -1 when the response has no max-age directive, so this check
                // keeps the previous maxAge in that case and for max-age=0; for example
                // "Cache-Control: max-age=120" sets maxAge to 120.
                int maxAgeSeconds = response.cacheControl().maxAgeSeconds();
                if (maxAgeSeconds > 0) {
                    DownChannelManager.getInstance().maxAge = maxAgeSeconds;
                }
            }
            return response;
        });
        builder.cookieJar(CookieHelper.getInstance().getAuthCookieJar());
        // 30 seconds to connect, 35 to read and 20 to write, replacing the base builder's 10
        // seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(35, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        return builder.build();
    }

    private static boolean hasXmlErrorHandling(OkHttpClient client) {
        // Looks only at application interceptors, which is where XmlErrorHandlingInterceptor is
        // added below; the two per-device getters use this to tell which of them built the cached
        // client.
        for (Interceptor item : client.interceptors()) {
            if (item instanceof XmlErrorHandlingInterceptor) {
                return true;
            }
        }
        return false;
    }

    public static SSLSocketFactory getSslSocketFactory() {
        initSSL();
        return sslSocketFactory;
    }

    public static SSLSocketFactory getSslSocketFactoryWithCA() {
        initSSL2();
        return sslSocketFactory2;
    }

    private static void initSSL() {
        // Returns early once both fields are set, so later calls reuse the same factory and trust
        // manager.
        if (sslSocketFactory != null && x509TrustManager != null) {
            return;
        }
        LogUtil.i("initSSL");

        try {
            TrustManager[] trustManagerArr = {
                    new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] arg0,
                                                       String arg1) throws CertificateException {
                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] arg0,
                                                       String arg1) throws CertificateException {
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[] {};
                        }
                    } };
            //定义ssl连接套接字工厂
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagerArr, null);
            sslSocketFactory = sslContext.getSocketFactory();
            x509TrustManager = (X509TrustManager) trustManagerArr[0];
        } catch (Exception e) {
            // On failure the fields stay null and the next call tries again.
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Synchronized so concurrent first callers load the assets once; a caller that waited finds
     * both fields set and returns.
     */
    private static synchronized void initSSL2() {
        if (sslSocketFactory2 != null && x509TrustManager2 != null) {
            return;
        }
        LogUtil.i("initSSL2");

        KeyStore clientKeyStore;
        KeyStore trustKeyStore;

        // 1. 初始化客户端KeyStore
        try {
            clientKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            // Both asset streams are opened in one try-with-resources so they are closed even when
            // loading the key store or parsing the bundle throws.
            try (InputStream keyStream = SDKVariates.applicationContext.getAssets().open(QvCore.CLIENT_PRI_KEY);
                 InputStream caStream = SDKVariates.applicationContext.getAssets().open(SERVER_CA_BUNDLE)) {
                clientKeyStore.load(keyStream, CLIENT_BKS_PASSWORD.toCharArray());

                // 2. 初始化TrustStore
                trustKeyStore = createTrustStoreFromPemBundle(caStream);
            }

            // The SSL context is built only after both stores have loaded; any exception in either
            // step is logged, and since the early return needs both fields set, a later call
            // retries.
            initSSLContext(clientKeyStore, trustKeyStore);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
        }
    }

    /**
     * Builds an in-memory trust store of the platform's default key store type from a PEM bundle
     * holding any number of certificates.
     */
    private static KeyStore createTrustStoreFromPemBundle(InputStream pemInputStream) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream and null password creates an empty store that entries can
        // then be added to.
        keyStore.load(null, null);

        int loadedCount = 0;
        // Null between certificates, so lines outside a BEGIN/END block, such as comment text in
        // the bundle, are never collected.
        StringBuilder currentCertificate = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(pemInputStream, StandardCharsets.US_ASCII))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // A BEGIN marker starts a fresh buffer, which drops any earlier block that never
                // reached its END marker.
                if (line.contains("-----BEGIN CERTIFICATE-----")) {
                    currentCertificate = new StringBuilder();
                }

                if (currentCertificate != null) {
                    currentCertificate.append(line).append('\n');
                }

                // Each complete block is decoded on its own and stored under an alias built from a
                // running count, so three blocks get aliases ending in 0, 1 and 2; a block that
                // fails to decode throws and ends the whole load.
                if (currentCertificate != null && line.contains("-----END CERTIFICATE-----")) {
                    try (InputStream certInputStream = new ByteArrayInputStream(currentCertificate.toString().getBytes(StandardCharsets.US_ASCII))) {
                        Certificate certificate = certificateFactory.generateCertificate(certInputStream);
                        keyStore.setCertificateEntry("mozilla-ca-" + loadedCount++, certificate);
                    }
                    currentCertificate = null;
                }
            }
        }

        // A bundle without a single complete BEGIN/END block throws here rather than returning an
        // empty store; initSSL2 catches and logs it.
        if (loadedCount == 0) {
            throw new CertificateException("No certificates found in " + "Mozilla_cacert.pem");
        }

        LogUtil.i("Loaded " + loadedCount + " certificates from " + "Mozilla_cacert.pem");
        return keyStore;
    }

    private static void initSSLContext(KeyStore clientKeyStore, KeyStore trustKeyStore) throws Exception {
        // 3. 初始化SSLContext
        SSLContext sslContext = SSLContext.getInstance(PROTOCOL_TYPE);
        // Both factories use the platform's default algorithms; the key managers present the
        // client key from the BKS store during the handshake and the trust managers check the
        // server chain against the certificates from the bundle.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory
                .getInstance(KeyManagerFactory.getDefaultAlgorithm());

        trustManagerFactory.init(trustKeyStore);
        keyManagerFactory.init(clientKeyStore, CLIENT_BKS_PASSWORD.toCharArray());

        sslContext.init(keyManagerFactory.getKeyManagers(),
                trustManagerFactory.getTrustManagers(), null);

        sslSocketFactory2 = sslContext.getSocketFactory();
        // The first trust manager is cast and kept because the OkHttp builder takes it together
        // with the socket factory.
        x509TrustManager2 = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
    }

    /**
     * Shared body-level logger for the general, alarm, channel and token clients; output goes
     * through printLog so long messages are split.
     */
    private static final Interceptor interceptor = new QvHttpLoggingInterceptor(msg -> printLog(msg))
            .setLevel(QvHttpLoggingInterceptor.Level.BODY);

    private static void printLog(String msg) {
        // Splits long messages into pieces of 2800 characters, one recursion level per piece; for
        // example a 6000 character message logs as 2800, 2800 and 400 characters.
        if (msg.length() > 2800) {
            String sub = msg.substring(0, 2800);
            LogUtil.i("okhttp", sub);
            printLog(msg.substring(2800));
        } else {
            LogUtil.i("okhttp", msg);
        }
    }

    /**
     * 云视通
     * */
    private static void printCgiLog(String msg) {
        // Same splitting as printLog but under the okhttp-CGI tag, so device CGI traffic can be
        // filtered apart in the log.
        if (msg.length() > 2800) {
            String sub = msg.substring(0, 2800);
            LogUtil.i("okhttp-CGI", sub);
            printCgiLog(msg.substring(2800));
        } else {
            LogUtil.i("okhttp-CGI", msg);
        }
    }

    /**
     * The choice between the library logger and the project's own is made once, when the class
     * initialises, from the SDKConfig.DEBUG_HTTP value at that moment; both log at body level.
     */
    private static final Interceptor cgiInterceptor = SDKConfig.DEBUG_HTTP ? new HttpLoggingInterceptor(msg -> printCgiLog(msg)).setLevel(HttpLoggingInterceptor.Level.BODY) : new QvHttpLoggingInterceptor(msg -> printCgiLog(msg)).setLevel(QvHttpLoggingInterceptor.Level.BODY);
    /**
     * Used only by the per-device auth clients below.
     */
    private static final QvAuthHttpLoggingInterceptor qvAuthHttpLoggingInterceptor = new QvAuthHttpLoggingInterceptor(msg -> printCgiLog(msg))
            .setLevel(QvAuthHttpLoggingInterceptor.Level.BODY);

    @NonNull
    public static OkHttpClient requestUrlByHttps(@SuppressWarnings("unused") Context context) {
        // Replaces createBuilder's 20 second timeouts with 10 to connect, 15 to read and 20 to
        // write; a new client is built on each call, sharing the common pool.
        OkHttpClient.Builder builder = createBuilder();
        builder.connectTimeout(10, TimeUnit.SECONDS);//允许请求尝试的最长时长;默认10秒
        builder.readTimeout(15, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.writeTimeout(20, TimeUnit.SECONDS);//i/o操作提供的尝试时长;默认10秒
        builder.addInterceptor(interceptor);

        return builder.build();
    }


    public static OkHttpClient getDeviceCgiAuthInstance(QvDevice device) {
        // The auth header interceptor is kept per umid and refreshed with the current device on
        // each call, so a client cached earlier for the same umid keeps the same interceptor
        // object and uses the updated device data.
        DeviceAuthHeaderInterceptor deviceAuthHeaderInterceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());

        if (deviceAuthHeaderInterceptor == null) {
            deviceAuthHeaderInterceptor = new DeviceAuthHeaderInterceptor();
        }

        deviceAuthHeaderInterceptor.updateDevice(device);
        SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), deviceAuthHeaderInterceptor);

        OkHttpClient httpClient = SDKVariates.deviceAuthOkHttpClient.get(device.getUmid());
        // Rebuilds when no client is cached for this umid or when the cached one came from
        // getDeviceCgiAuthNewInstance, which adds XmlErrorHandlingInterceptor; calling the two
        // getters in turn for one device therefore builds a new client each time.
        if (httpClient == null || hasXmlErrorHandling(httpClient)) {
            synchronized (OkHttpUtil.class) {
                // TLS devices get the builder backed by the device trust store; in both branches
                // the cgi pool replaces the common pool the builder set.
                if (device.isSupportTls()) {
                    httpClient = createBuilderWithCustomCA()
                            .addInterceptor(deviceAuthHeaderInterceptor)
                            .addInterceptor(qvAuthHttpLoggingInterceptor)
                            .connectionPool(cgiConnectionPool)
                            .build();
                } else {
                    httpClient = createBuilder()
                            .addInterceptor(deviceAuthHeaderInterceptor)
                            .addInterceptor(qvAuthHttpLoggingInterceptor)
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }

        // The map entry is written on every call, even when the cached client was reused.
        SDKVariates.deviceAuthOkHttpClient.put(device.getUmid(), httpClient);
        return httpClient;
    }

    public static OkHttpClient getDeviceCgiAuthNewInstance(QvDevice device) {
        DeviceAuthHeaderInterceptor deviceAuthHeaderInterceptor = SDKVariates.authHeaderInterceptorMap.get(device.getUmid());

        if (deviceAuthHeaderInterceptor == null) {
            deviceAuthHeaderInterceptor = new DeviceAuthHeaderInterceptor();
        }

        deviceAuthHeaderInterceptor.updateDevice(device);
        SDKVariates.authHeaderInterceptorMap.put(device.getUmid(), deviceAuthHeaderInterceptor);

        OkHttpClient httpClient = SDKVariates.deviceAuthOkHttpClient.get(device.getUmid());
        // Mirror of getDeviceCgiAuthInstance: a cached client is reused only when it already has
        // XmlErrorHandlingInterceptor.
        if (httpClient == null || !hasXmlErrorHandling(httpClient)) {
            synchronized (OkHttpUtil.class) {
                if (device.isSupportTls()) {
                    // XmlErrorHandlingInterceptor is added after the logger, so it sits nearer the
                    // network and the logger sees each response after the XML handler has dealt
                    // with it.
                    httpClient = createBuilderWithCustomCA()
                            .addInterceptor(deviceAuthHeaderInterceptor)
                            .addInterceptor(qvAuthHttpLoggingInterceptor)
                            .addInterceptor(new XmlErrorHandlingInterceptor())
                            .connectionPool(cgiConnectionPool)
                            .build();
                } else {
                    httpClient = createBuilder()
                            .addInterceptor(deviceAuthHeaderInterceptor)
                            .addInterceptor(qvAuthHttpLoggingInterceptor)
                            .addInterceptor(new XmlErrorHandlingInterceptor())
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }

        SDKVariates.deviceAuthOkHttpClient.put(device.getUmid(), httpClient);
        return httpClient;
    }

    @NonNull
    public static OkHttpClient getDeviceCgiInstance(@SuppressWarnings("unused") Context context) {
        // Built once and shared by all callers; the context argument plays no part in building it.
        if (mCgiOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient == null) {
                    mCgiOkHttpClient = createBuilder()
                            .addInterceptor(cgiInterceptor)
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }

        return mCgiOkHttpClient;
    }

    public static OkHttpClient getDeviceCgiWithCustomCAInstance(@SuppressWarnings("unused") Context context) {
        // Same as getDeviceCgiInstance but built on the builder that trusts the device store
        // asset.
        if (mCgiOkHttpWithCustomCAClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpWithCustomCAClient == null) {
                    mCgiOkHttpWithCustomCAClient = createBuilderWithCustomCA()
                            .addInterceptor(cgiInterceptor)
                            .connectionPool(cgiConnectionPool)
                            .build();
                }
            }
        }

        return mCgiOkHttpWithCustomCAClient;
    }

    /**
     * 仅输出基本日志
     * 无网络拦截器输出描述信息
     * */
    @NonNull
    public static OkHttpClient getDeviceCgiInstance2() {
        // BASIC level logs only the request and response lines with their timing, not headers or
        // bodies.
        if (mCgiOkHttpClient2 == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpClient2 == null) {
                    Interceptor logInterceptor = new HttpLoggingInterceptor(msg -> printCgiLog(msg))
                            .setLevel(HttpLoggingInterceptor.Level.BASIC);
//初始化okhttpclient实例
                    mCgiOkHttpClient2 = createBuilder()
                            .connectionPool(cgiConnectionPool)
                            .addInterceptor(logInterceptor)
                            .build();
                }
            }
        }

        return mCgiOkHttpClient2;
    }

    /**
     * 仅输出基本日志
     * 无网络拦截器输出描述信息
     * */
    public static OkHttpClient getDeviceCgiWithCustomCAInstance2() {
        // Custom-CA counterpart of getDeviceCgiInstance2, cached in its own field.
        if (mCgiOkHttpWithCustomCAClient2 == null) {
            synchronized (OkHttpUtil.class) {
                if (mCgiOkHttpWithCustomCAClient2 == null) {
                    Interceptor logInterceptor = new HttpLoggingInterceptor(msg -> printCgiLog(msg))
                            .setLevel(HttpLoggingInterceptor.Level.BASIC);
//初始化okhttpclient实例
                    mCgiOkHttpWithCustomCAClient2 = createBuilderWithCustomCA()
                            .connectionPool(cgiConnectionPool)
                            .addInterceptor(logInterceptor)
                            .build();
                }
            }
        }

        return mCgiOkHttpWithCustomCAClient2;
    }

    @NonNull
    public static OkHttpClient getDeviceCgiWithCustomCAXmlErrorInstance(@SuppressWarnings("unused") Context context) {
        // Not cached: every call builds a new client, though all of them share cgiConnectionPool
        // so idle connections can still be reused.
        OkHttpClient okHttpClient = createBuilderWithCustomCA()
                .addInterceptor(cgiInterceptor)
                .addInterceptor(new XmlErrorHandlingInterceptor())
                .connectionPool(cgiConnectionPool)
                .build();

        return okHttpClient;
    }

    @NonNull
    public static OkHttpClient getDeviceCgiXmlErrorInstance(@SuppressWarnings("unused") Context context) {
        // Uncached like the custom-CA variant above; the XML handler sits inside the CGI logger in
        // the chain.
        return createBuilder()
                .addInterceptor(cgiInterceptor)
                .addInterceptor(new XmlErrorHandlingInterceptor())
                .connectionPool(cgiConnectionPool)
                .build();
    }

    public static OkHttpClient getDeviceFileTransWithCustomCAInstance(){
        if (mFileOkHttpWithCustomCAClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileOkHttpWithCustomCAClient == null) {
                    // 60 seconds for each timeout, and HEADERS level logs request and response
                    // headers but not the transferred bodies.
                    mFileOkHttpWithCustomCAClient = createBuilderWithCustomCA(60)
                            .addInterceptor(new HttpLoggingInterceptor(msg -> printLog(msg))
                                    .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .build();
                }
            }
        }

        return mFileOkHttpWithCustomCAClient;
    }

    public static OkHttpClient getFileTransInstance() {
        if (mFileOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileOkHttpClient == null) {
                    mFileOkHttpClient = createBuilder(60)
                            .addInterceptor(new HttpLoggingInterceptor(msg -> printLog(msg))
                                    .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .build();
                }
            }
        }

        return mFileOkHttpClient;
    }

    /**
     * 文件传输 + token
     * */
    public static OkHttpClient getFileTransTokenInstance() {
        // Built on the CA-backed factory, so clearClientByCAUpdate drops it and the next call
        // rebuilds it with the reloaded certificates.
        if (mFileTokenOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mFileTokenOkHttpClient == null) {
                    mFileTokenOkHttpClient = createBuilder2WithCA(60)
                        .addInterceptor(chain -> {
                            // The token header is added from the static field at request time, and
                            // the body-level logger added after this interceptor therefore logs
                            // the request with that header.
                            Request request = chain.request().newBuilder()
                                    .addHeader("token", token)
                                    .build();
                            return chain.proceed(request);//添加请求头信息并响应
                        })
                        .addInterceptor(interceptor)
                        .build();
                }
            }
        }

        return mFileTokenOkHttpClient;
    }

    public static OkHttpClient getGlideFileTransInstance() {
        if (mGlideOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mGlideOkHttpClient == null) {
                    // Headers-only logging like the file clients, with createBuilder's 20 second
                    // timeouts and common pool.
                    mGlideOkHttpClient = createBuilder()
                            .addInterceptor(new HttpLoggingInterceptor(msg -> printLog(msg))
                                    .setLevel(HttpLoggingInterceptor.Level.HEADERS))
                            .build();
                }
            }
        }

        return mGlideOkHttpClient;
    }

    public static Interceptor getInterceptor() {
        // Exposes the shared body logger so clients built elsewhere log the same way.
        return interceptor;
    }

    public static OkHttpClient getNormalClient() {
        if (mNormalOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mNormalOkHttpClient == null) {
                    // Built once with createBuilder's defaults and the shared body logger.
                    mNormalOkHttpClient = createBuilder()
                            .addInterceptor(getInterceptor())
                            .build();
                }
            }
        }
        return mNormalOkHttpClient;
    }

    /**
     * 普通接口，支持证书检测
     * */
    public static OkHttpClient getNormalClientWithCA() {
        if (mNormalOkHttpClientWithCA == null) {
            synchronized (OkHttpUtil.class) {
                if (mNormalOkHttpClientWithCA == null) {
                    // createBuilder2WithCA sets the channel pool; it is replaced here with the
                    // common pool.
                    mNormalOkHttpClientWithCA = createBuilder2WithCA()
                        .addInterceptor(getInterceptor())
                        .connectionPool(commonConnectionPool)
                        .build();
                }
            }
        }
        return mNormalOkHttpClientWithCA;
    }

    /**
     * 文件传输
     * */
    public static OkHttpClient getServiceFileTransInstance() {
        // Builds a new client on each call, with 60 second timeouts, headers-only logging and the
        // common pool in place of the channel pool.
        return createBuilder2WithCA(60)
            .addInterceptor(new HttpLoggingInterceptor(msg -> printLog(msg))
                .setLevel(HttpLoggingInterceptor.Level.HEADERS))
            .connectionPool(commonConnectionPool)
            .build();
    }

    /**
     * 请求头携带token
     * */
    public static OkHttpClient getTokenInstance() {
        if (mTokenOkHttpClient == null) {
            synchronized (OkHttpUtil.class) {
                if (mTokenOkHttpClient == null) {
                    // Also dropped by clearClientByCAUpdate; the token header reflects the latest
                    // setToken at every request.
                    mTokenOkHttpClient = createBuilder2WithCA()
                        .addInterceptor(chain -> {
                            Request request = chain.request().newBuilder()
                                    .addHeader("token", token)
                                    .build();
                            return chain.proceed(request);//添加请求头信息并响应
                        })
                        .addInterceptor(interceptor)
                        .build();
                }
            }
        }

        return mTokenOkHttpClient;
    }

    public static void setToken(String token) {
        // Only updates the field; no client is rebuilt, since the token interceptors read it per
        // request.
        OkHttpUtil.token = token;
    }


    /**
     * 通过反射构造Headers，不做header值的字符检查
     */
    private static Headers of(String... namesAndValues) {
        // Names and values must alternate, so a null array, an odd count or any null entry is
        // rejected before the entries are trimmed.
        if (namesAndValues == null) throw new NullPointerException("namesAndValues == null");
        if (namesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }

        // Make a defensive copy and clean it up.
        namesAndValues = namesAndValues.clone();
        for (int i = 0; i < namesAndValues.length; i++) {
            if (namesAndValues[i] == null) throw new IllegalArgumentException("Headers cannot be null");
            namesAndValues[i] = namesAndValues[i].trim();
        }

        try {
            // Looks up the declared Headers constructor that takes one String[]; if it cannot be
            // found or invoked, the error is logged and null is returned.
            Class[] cArg = new Class[1];
            cArg[0] = String[].class;
            Constructor<Headers> constructor = Headers.class.getDeclaredConstructor(cArg);
            constructor.setAccessible(true);

            return constructor.newInstance((Object) namesAndValues);
        } catch (Exception e) {
            LogUtil.e(e.toString());
            return null;
        }
    }

    public static MultipartBody.Part createFormData(String name, @Nullable String filename, RequestBody body) {
        if (name == null) {
            throw new NullPointerException("name == null");
        }
        // Builds the Content-Disposition value; for name photo and filename a.jpg it becomes
        // form-data; name="photo"; filename="a.jpg", and a null filename leaves out the filename
        // part.
        StringBuilder disposition = new StringBuilder("form-data; name=");
        appendQuotedString(disposition, name);

        if (filename != null) {
            disposition.append("; filename=");
            appendQuotedString(disposition, filename);
        }
        return MultipartBody.Part.create(of("Content-Disposition", disposition.toString()), body);
    }

    private static StringBuilder appendQuotedString(StringBuilder target, String key) {
        // Wraps the key in double quotes and percent-encodes line feed, carriage return and double
        // quote; for example a"b becomes "a%22b". Every other character, backslashes included, is
        // copied as it is.
        target.append('"');
        for (int i = 0, len = key.length(); i < len; i++) {
            char ch = key.charAt(i);
            switch (ch) {
                case '\n':
                    target.append("%0A");
                    break;
                case '\r':
                    target.append("%0D");
                    break;
                case '"':
                    target.append("%22");
                    break;
                default:
                    target.append(ch);
                    break;
            }
        }
        target.append('"');
        return target;
    }

    /**
     * 全局替换字符串，若匹配处已是新字符串则不再替换
     * @param allString 原始字符串
     * @param findString 替换的字符串
     * @param newString 新字符串
     * @return 替换后的字符串
     */
    public static String replaceString(String allString, String findString, String newString) {
        // A null input returns null; findString and newString must not be null, since indexOf and
        // length are called on them.
        if (allString == null) {
            return null;
        }
        int index = allString.indexOf(findString);
        StringBuilder buffer = new StringBuilder();
        boolean isAdd;
        // With no match the input comes back unchanged and nothing is logged.
        if(index>=0) {
            LogUtil.i("source data:" + allString);

            // Decides whether the match already starts newString: if newString would run past the
            // end it cannot, otherwise the text at the match position is compared with newString.
            if (newString.length() + index > allString.length()) {
                isAdd = true;
            } else {
                isAdd = !newString.equals(allString.substring(index, newString.length() + index));
            }

            // Each pass copies the text before the match plus either newString or the match
            // itself, then moves past the match. Example: for xay, a and ab the text at index 1 is
            // ay, not ab, so x and ab are copied and y remains, giving xaby; for ab, a and ab the
            // match already reads ab, so a is kept and b appended, leaving ab unchanged.
            while(index>=0) {
                if(isAdd) {
                    buffer.append(allString.substring(0, index)).append(newString);
                }else {
                    buffer.append(allString.substring(0, index + findString.length()));
                }

                // 下一次从新的开始查
                allString = allString.substring(index + findString.length());

                // 下一次循环条件
                index = allString.indexOf(findString);
                // Only the text after the last match is searched again, so newString text already
                // copied into the buffer is never matched, and the same already-new check is
                // repeated for the next match.
                if(index >= 0){
                    if(newString.length() + index > allString.length()){
                        isAdd = true;
                    } else {
                        isAdd = !newString.equals(allString.substring(index, newString.length() + index));
                    }
                }else{
                    isAdd = true;
                }
            }
                // 4.拼接剩下的字符
            allString = buffer.append(allString).toString();
            LogUtil.i( "new data:"+allString);
        }
        return allString;
    }
}
