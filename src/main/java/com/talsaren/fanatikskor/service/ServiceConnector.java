package com.talsaren.fanatikskor.service;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;
import com.talsaren.fanatikskor.model.User;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients of the score service. Every request carries the device token
 * (Hawk "DeviceToken") and, once a member signed in, the member token (User.auth).
 */
public class ServiceConnector {

    /**
     * System property that points every request for the service host at another server, given
     * as scheme, host and port, e.g. "http://127.0.0.1:8089". Unset, the real host is used.
     */
    public static final String SERVER_PROPERTY = "fanatikskor.server";

    private static final String HOST = "api.sports-app.example";
    private static final String BASE_URL = "https://" + HOST + "/";

    public static FanatikCanliSkorAPI canliSkorAPI;
    public static FanatikCanliSkorBaseAPI baseAPI;
    public static FanatikVersionApi versionApi;

    public static void init() {
        canliSkorAPI = build(BASE_URL).create(FanatikCanliSkorAPI.class);
    }

    public static void initForVersion() {
        versionApi = build(BASE_URL).create(FanatikVersionApi.class);
    }

    public static void initForBaseUrl() {
        baseAPI = build(BASE_URL + "api/").create(FanatikCanliSkorBaseAPI.class);
    }

    private static Retrofit build(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The rewritten request goes out; call.request() keeps the original URL.
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                String deviceToken = Hawk.get("DeviceToken");
                if (deviceToken != null)
                    builder.header("Authorization", "Bearer " + deviceToken);
                if (User.getCurrent().auth != null)
                    builder.header("MemberToken", User.getCurrent().auth);
                HttpUrl server = System.getProperty(SERVER_PROPERTY) == null ? null : HttpUrl.parse(System.getProperty(SERVER_PROPERTY));
                if (server != null && request.url().host().equals(HOST))
                    builder.url(request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
                return chain.proceed(builder.build());
            }
        }).build();
        // The format is made for each date, so that dates are read in the zone that is the
        // default then (the app's GMT+3, set after these clients are built).
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
            @Override
            public Date deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
                try {
                    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(json.getAsString());
                } catch (ParseException e) {
                    throw new JsonParseException(e);
                }
            }
        }).create();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }
}
