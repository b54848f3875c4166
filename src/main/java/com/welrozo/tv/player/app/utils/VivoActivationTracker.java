/*
 * Reports one app-activation event to a marketing behaviour-upload endpoint until one upload
 * succeeds. uploadActivationTag checks a preferences flag; if it is unset, a new thread builds the
 * JSON body with buildPayload and posts it. The flag is set only when the reply is HTTP 200 with a
 * JSON code of 0. Any other outcome, including an exception, leaves the flag false, so the next
 * call tries again.
 */
package com.welrozo.tv.player.app.utils;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VivoActivationTracker {

    /**
     * Builds a one-item dataList. cvTime is the current epoch milliseconds as a string, userId
     * comes from DeviceIdUtils, and empty strings fill the remaining fields; pretty printing only
     * adds whitespace.
     */
    private static String buildPayload(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("srcType", "app");
        params.put("pkgName", context.getPackageName());
        params.put("pageUrl", "");
        params.put("srcId", "YOUR_SRC_ID");

        List<Map<String, Object>> dataList = new ArrayList<>();
        Map<String, Object> dataItem = new HashMap<>();
        dataItem.put("userIdType", "OTHER");
        dataItem.put("userId", DeviceIdUtils.getDeviceId(context));
        dataItem.put("cvType", "ACTIVATION");
        dataItem.put("cvTime", System.currentTimeMillis() + "");
        dataItem.put("cvParam", "");
        dataItem.put("cvCustom", "");
        dataItem.put("requestId", "");
        dataItem.put("creativeId", "");
        dataItem.put("dlrSrc", "");
        dataItem.put("installReferrer", "");
        dataItem.put("extParam", "");

        dataList.add(dataItem);

        params.put("dataList", dataList);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();

        return gson.toJson(params);
    }

    public static void uploadActivationTag(Context context) {
        // getBoolean returns false for a key that was never stored, so the first run uploads.
        boolean uploaded = SPUtils.getInstance().getBoolean("upload_tag_by_vivo");
        if (!uploaded) {
            // The HTTP call below blocks, so it runs on a new thread; Android does not allow
            // network calls on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Nonce and timestamp come from two separate clock reads, so they are
                        // equal or a few milliseconds apart.
                        String nonce = System.currentTimeMillis() + "";
                        String timestamp = System.currentTimeMillis() + "";
                        OkHttpClient client = new OkHttpClient().newBuilder().build();
                        RequestBody body = RequestBody.create(MediaType.parse("application/json"), buildPayload(context));
                        String uploadUrl = "https://marketing-api.vivo.com.cn/openapi/v1/advertiser/behavior/upload?access_token=YOUR_ACCESS_TOKEN&timestamp=" + timestamp + "&nonce=" + nonce + "&advertiser_id=YOUR_ADVERTISER_ID";
                        Request.Builder builder = new Request.Builder();
                        builder.url(uploadUrl);
                        builder.method("POST", body);
                        builder.addHeader("Content-Type", "application/json");
                        // execute blocks this worker thread until the reply arrives; network
                        // failures throw and end in the catch below.
                        Response response = client.newCall(builder.build()).execute();
                        // Success needs both status 200 and a body whose code is 0; getInt throws
                        // when code is absent, and the catch then ends the thread with the flag
                        // unset.
                        if (response.code() == 200) {
                            String result = response.body().string();
                            if (!StringUtils.isEmpty(result)) {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 0) {
                                    // Once this is stored, later calls return without starting a
                                    // thread.
                                    SPUtils.getInstance().put("upload_tag_by_vivo", true);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }).start();
        }
    }
}
