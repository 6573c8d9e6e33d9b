/*
 * Starts the full context with no confPath and checks two admin endpoints: the fixed, ordered sn
 * list, then an empty first page of apps after the app menu table in eoa is cleared.
 */
package com.ralvalor.operation;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Test;

public class WebContextTest {

    @Test
    public void contextStartsAndServesRequests() throws Exception {
        TestContext app = new TestContext(null);
        assertEquals(Arrays.asList("SN_MAIL", "SN_CALENDAR", "SN_ATTENDANCE"),
                app.call(get("/admin/apps/snList")).getJSONArray("data"));

        // Deletes every row of that table in the configured database, so the expected counts below
        // are zero whatever data existed.
        app.clear("eoa", "t_app_menu");
        JSONObject page = app.call(get("/admin/apps/appList").param("pageNo", "1").param("pageSize", "10"));
        // fastjson accepts the single quotes, and JSONObject equality compares entries, so key
        // order does not matter.
        assertEquals(JSON.parseObject("{'H5Size':0,'total':0,'apkSize':0,'list':[],'nativeSize':0}"), page.getJSONObject("data"));
    }
}
