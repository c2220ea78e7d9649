package com.norbefen.money.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.norbefen.money.cn.fuli.api.FuliApiService;
import com.norbefen.money.cn.fuli.bean.FuliTask;
import com.norbefen.money.cn.fuli.bean.FuliTaskListReq;
import com.norbefen.money.cn.network.bean.HttpBaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Part J's settings, sign-in and welfare-task calls (helper SET). The settings and sign-in screens wait for the
 * start's cycle (UserSession), so these run under a plain Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PartSetTest {

    /**
     * The welfare tab's task list goes out as a POST of the asked task ids, in the app's Retrofit form (RxJava 2,
     * Gson), and its answer's data comes back as tasks. The answer is made here; no request leaves the test.
     */
    @Test
    public void welfareTaskListPostsTheTaskIdsAndReadsTheTasks() throws Exception {
        List<Request> sent = new ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            sent.add(chain.request());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"),
                            "{\"error_code\":0,\"data\":[{\"task_id\":\"walk\"}]}")).build();
        }).build();
        FuliApiService api = new Retrofit.Builder().client(client).baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create()).build().create(FuliApiService.class);

        HttpBaseResp<List<FuliTask>> resp = api.getTaskList(new FuliTaskListReq(Collections.singletonList("walk"))).blockingFirst();

        assertEquals("walk", resp.getData().get(0).getTaskId());
        assertEquals("POST", sent.get(0).method());
        Buffer body = new Buffer();
        sent.get(0).body().writeTo(body);
        assertTrue(body.readUtf8().contains("\"task_ids\":[\"walk\"]"));
    }
}
