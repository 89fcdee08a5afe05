package com.dorrelix.common.http.core;

import com.dorrelix.common.http.core.adapter.call.EzvizCallAdapterFactory;
import com.dorrelix.common.utils.LocalInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONObject;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of the HTTP layer from what LocalInfo holds.
 */
public class RetrofitFactory {

    /**
     * A Retrofit on the API domain that sends the app id and session as the headers appId and
     * sessionId, converts with Gson and returns EzvizCall.
     */
    public static Retrofit createV3() {
        final LocalInfo localInfo = LocalInfo.getInstance();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    addHeader(request, "appId", localInfo.getAppId());
                    addHeader(request, "sessionId", localInfo.getSession());
                    return chain.proceed(request.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(localInfo.getApiDomain())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .addCallAdapterFactory(new EzvizCallAdapterFactory())
                .build();
    }

    /**
     * OkHttp refuses a null header value, so a value the app did not give is left out.
     */
    private static void addHeader(Request.Builder request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }

    /**
     * Writes an org.json.JSONObject (such as a time event's eventData) as its own JSON text
     * rather than through its private fields.
     */
    private static Gson createGson() {
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(JSONObject.class,
                        (JsonSerializer<JSONObject>) (src, type, context) -> JsonParser.parseString(src.toString()))
                .create();
    }
}
