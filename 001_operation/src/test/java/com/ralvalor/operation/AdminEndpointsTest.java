/*
 * Drives the /admin HTTP endpoints through the shared TestContext's MockMvc and checks both the
 * JSON replies and the database rows behind them. The helpers build JSON posts, unwrap replies
 * whose code is 0 or 1, read redirect targets and recompute HMAC-SHA1 link signatures. The counts
 * and totals assume the tables passed to clear hold only rows these tests add. For that reason
 * appCatalogue and openingAppsForACompany clear the app tables again before they start.
 */
package com.ralvalor.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.util.DigestUtils;

/** Each /admin job, through MockMvc on the project's own context, on MariaDB. */
public class AdminEndpointsTest {

    /**
     * Prefix that appList and appDetail put in front of the icon query string stored in
     * t_app_menu, such as "?fileid=i9&perm=1".
     */
    private static final String ICON_URL = "http://127.0.0.1:8080/admin/base/getFile";

    private static TestContext app;

    @BeforeClass
    public static void start() throws Exception {
        // A null confPath means the packaged settings are used.
        app = new TestContext(null);
        app.clear("eoa", "t_admin", "t_company", "t_bussiness_functions");
    }

    private static RequestBuilder json(String path, String body) {
        // Single quotes become double quotes, so bodies can be written in Java without escaping;
        // as a result, no value in a body can contain an apostrophe.
        return post(path).contentType(MediaType.APPLICATION_JSON).content(body.replace('\'', '"'));
    }

    private static JSONObject ok(RequestBuilder request) throws Exception {
        JSONObject answer = app.call(request);
        // The whole reply is the failure message, so a wrong code shows the server's own message.
        assertEquals(answer.toJSONString(), 0, answer.getIntValue("code"));
        return answer;
    }

    /**
     * Returns only the message, because error replies carry null data.
     */
    private static String error(RequestBuilder request) throws Exception {
        JSONObject answer = app.call(request);
        assertEquals(1, answer.getIntValue("code"));
        return answer.getString("message");
    }

    private static String redirect(RequestBuilder request) throws Exception {
        // Goes to mvc directly, because redirect responses have no JSON body; yields null when the
        // endpoint does not redirect.
        return app.mvc.perform(request).andReturn().getResponse().getRedirectedUrl();
    }

    private static String hmacSha1(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        // Pads the unsigned MAC to 40 hex digits, the 20-byte SHA-1 length. Without the padding, a
        // MAC whose first byte is 0x0a would print as 39 digits and never match the sign.
        return String.format("%040x", new BigInteger(1, mac.doFinal(data.getBytes(StandardCharsets.UTF_8))));
    }

    /** The url matches pattern, whose groups are ts then sign; the sign is right and ts is about now + millis. */
    private static void assertSigned(String url, String pattern, String signedPrefix, long millis) throws Exception {
        Matcher m = Pattern.compile(pattern).matcher(url);
        assertTrue(url, m.matches());
        // The sign covers the prefix followed by the ts digits, so for fileid f1 and ts 123 the
        // signed text is "f1123". The key is the one hard-coded here.
        assertEquals(hmacSha1(signedPrefix + m.group(1), "operation-secret"), m.group(2));
        // A 5000 ms tolerance absorbs the time between the server stamping ts and this check.
        assertEquals(System.currentTimeMillis() + millis, Long.parseLong(m.group(1)), 5000);
    }

    @Test
    public void fileServerLinks() throws Exception {
        String url = ok(get("/admin/base/fileServerUrl")).getJSONObject("data").getString("url");
        // The upload link is signed over the userid and expires 600000 ms (10 minutes) ahead.
        assertSigned(url, "http://127\\.0\\.0\\.1:8090/upload\\?userid=operation&ts=(\\d+)&sign=(\\w+)", "operation", 600000);

        // perm=1 yields a plain, unsigned link to the file.
        assertEquals("http://127.0.0.1:8090/f1", redirect(get("/admin/base/getFile?fileid=f1&perm=1")));
        String signed = "http://127\\.0\\.0\\.1:8090/f1\\?ts=(\\d+)&sign=(\\w+)";
        // depayMin=5 sets the expiry to 5 × 60000 = 300000 ms.
        assertSigned(redirect(get("/admin/base/getFile?fileid=f1&perm=0&depayMin=5")), signed, "f1", 300000);
        // With neither perm nor depayMin, the link is signed and expires after the same 10 minutes
        // as the upload link.
        assertSigned(redirect(get("/admin/base/getFile?fileid=f1")), signed, "f1", 600000);
        assertEquals("传递参数fileid为空", error(get("/admin/base/getFile?perm=1")));
    }

    @Test
    public void companyAdmins() throws Exception {
        // The id that exec returns is used as the new company's id.
        long north = app.exec("eoa", "INSERT INTO t_company(c_name, n_create_time) VALUES ('华北科技', 1)");
        long south = app.exec("eoa", "INSERT INTO t_company(c_name, n_create_time) VALUES ('江南贸易', 2)");
        ok(json("/admin/company/addAdmin", "{'loginName':'admin1','name':'张三','mobilePhone':'138','companyId':" + north + "}"));
        ok(json("/admin/company/addAdmin", "{'loginName':'admin2','name':'李四','companyId':" + south + "}"));
        // Login names are unique across companies: admin1 is refused even under a different
        // company.
        assertEquals("用户名已存在", error(json("/admin/company/addAdmin", "{'loginName':'admin1','companyId':" + south + "}")));
        // The expected hash follows the DigestUtil scheme (password, then salt, MD5 hex) with the
        // default password and salt written here.
        String password = DigestUtils.md5DigestAsHex("123456ralvalor-operation".getBytes(StandardCharsets.UTF_8));
        // A new admin gets admin flag 1, status 1, the default password hash and the given
        // company.
        assertEquals(1L, app.count("eoa", "t_admin WHERE c_login_name = 'admin1' AND n_admin_flag = 1 AND n_status = 1"
                + " AND c_password = ? AND n_company_id = ?", password, north));
        long first = ((Number) app.value("eoa", "SELECT n_id FROM t_admin WHERE c_login_name = 'admin1'")).longValue();
        long second = ((Number) app.value("eoa", "SELECT n_id FROM t_admin WHERE c_login_name = 'admin2'")).longValue();

        assertEquals(1, ok(get("/admin/company/count?companyId=" + north)).getIntValue("data"));
        JSONObject found = ok(get("/admin/company/adminList?search=江南&pageNo=1&pageSize=10")).getJSONObject("data");
        assertEquals(1, found.getIntValue("total"));
        assertEquals("江南贸易", found.getJSONArray("list").getJSONObject(0).getString("companyName"));
        // admin1 sitting alone on page 2 of size 1 means admin2, which was added later, sorts
        // first.
        JSONObject page = ok(get("/admin/company/adminList?pageNo=2&pageSize=1")).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals("admin1", page.getJSONArray("list").getJSONObject(0).getString("loginName"));
        assertEquals("138", ok(get("/admin/company/adminDetail?companyId=" + north)).getJSONObject("data").getString("mobilePhone"));

        // Sending an admin's own login name back is allowed; only a clash with another admin
        // fails, as checked below.
        ok(json("/admin/company/editAdmin", "{'id':" + first + ",'loginName':'admin1','name':'张三丰'}"));
        assertEquals("张三丰", app.value("eoa", "SELECT c_name FROM t_admin WHERE n_id = ?", first));
        assertEquals("用户名已存在", error(json("/admin/company/editAdmin", "{'id':" + first + ",'loginName':'admin2'}")));

        // Changes every password, so the check below shows that resetPwd writes the default hash
        // back.
        app.exec("eoa", "UPDATE t_admin SET c_password = 'changed'");
        ok(json("/admin/company/resetPwd", "{'id':" + first + "}"));
        assertEquals(password, app.value("eoa", "SELECT c_password FROM t_admin WHERE n_id = ?", first));
        ok(json("/admin/company/deleteAdmin", "{'id':" + second + "}"));
        // Deletion is soft, setting status 2, and the per-company count then drops to 0.
        assertEquals(2, app.value("eoa", "SELECT n_status FROM t_admin WHERE n_id = ?", second));
        assertEquals(0, ok(get("/admin/company/count?companyId=" + south)).getIntValue("data"));
        // A row with admin flag 0 is inserted to show that the list skips non-admins, just as it
        // skips the deleted admin2; the total is 1.
        app.exec("eoa", "INSERT INTO t_admin(c_login_name, n_admin_flag, n_status, n_create_time) VALUES ('user1', 0, 1, 3)");
        JSONObject left = ok(get("/admin/company/adminList?pageNo=1&pageSize=10")).getJSONObject("data");
        assertEquals(1, left.getIntValue("total"));
        assertEquals("admin1", left.getJSONArray("list").getJSONObject(0).getString("loginName"));
    }

    @Test
    public void businessFunctionSwitches() throws Exception {
        // The first request for a dictId and companyId pair creates the row with status 0.
        JSONObject created = ok(get("/admin/company/getBusinessFunc?dictId=3&companyId=7")).getJSONObject("data");
        assertEquals(0, created.getIntValue("status"));
        long id = created.getLongValue("id");
        // A repeat request returns the same row instead of adding a second one.
        assertEquals(id, ok(get("/admin/company/getBusinessFunc?dictId=3&companyId=7")).getJSONObject("data").getLongValue("id"));
        assertEquals(1L, app.count("eoa", "t_bussiness_functions WHERE n_dict_id = 3 AND n_company_id = 7 AND n_id = ?", id));

        // The status sent is the current one and gets flipped: 0 is stored as 1, and the new value
        // is returned.
        assertEquals(1, ok(json("/admin/company/updateFuncStatus", "{'id':" + id + ",'status':0}")).getIntValue("data"));
        assertEquals(1, app.value("eoa", "SELECT n_status FROM t_bussiness_functions WHERE n_id = ?", id));
        assertEquals(0, ok(json("/admin/company/updateFuncStatus", "{'id':" + id + ",'status':1}")).getIntValue("data"));
        assertEquals(0, app.value("eoa", "SELECT n_status FROM t_bussiness_functions WHERE n_id = ?", id));

        assertEquals("传入参数dictId为空", error(get("/admin/company/getBusinessFunc?companyId=7")));
        assertEquals("传入参数companyId为空", error(get("/admin/company/getBusinessFunc?dictId=3")));
        // A missing id or a missing status gives the same message.
        assertEquals("传入参数为空", error(json("/admin/company/updateFuncStatus", "{'status':0}")));
        assertEquals("传入参数为空", error(json("/admin/company/updateFuncStatus", "{'id':" + id + "}")));
    }

    @Test
    public void appCatalogue() throws Exception {
        app.clear("eoa", "t_app_menu", "t_app_company_menu");
        // Types 1, 2 and 3 are counted below as nativeSize, H5Size and apkSize respectively.
        ok(json("/admin/apps/addApp", "{'icon':'i1','name':'邮件','type':1,'sn':'SN_MAIL'}"));
        ok(json("/admin/apps/addApp", "{'icon':'i2','name':'新闻','type':2}"));
        ok(json("/admin/apps/addApp", "{'icon':'i3','name':'安装包','type':3}"));
        // The checks run in order: icon, name, type, then name uniqueness, then sn uniqueness.
        assertEquals("应用图标不能为空", error(json("/admin/apps/addApp", "{'name':'x','type':1}")));
        assertEquals("应用名称不能为空", error(json("/admin/apps/addApp", "{'icon':'i','type':1}")));
        assertEquals("应用类别不能为空", error(json("/admin/apps/addApp", "{'icon':'i','name':'x'}")));
        // The name clashes even though the type differs.
        assertEquals("应用名称已存在", error(json("/admin/apps/addApp", "{'icon':'i','name':'邮件','type':2}")));
        assertEquals("应用标识已存在", error(json("/admin/apps/addApp", "{'icon':'i','name':'x','type':1,'sn':'SN_MAIL'}")));
        // The icon is stored as a relative query string; new apps get status 1 and delete flag 0.
        long mail = ((Number) app.value("eoa", "SELECT n_id FROM t_app_menu WHERE c_name = '邮件' AND n_status = 1"
                + " AND n_delete_flag = 0 AND c_icon = '?fileid=i1&perm=1'")).longValue();

        JSONObject page = ok(get("/admin/apps/appList?pageNo=1&pageSize=2")).getJSONObject("data");
        // The total and the three per-type sizes cover all apps, while the list holds only the 2
        // rows of this page.
        assertEquals(3, page.getIntValue("total"));
        for (String size : new String[] {"nativeSize", "H5Size", "apkSize"}) {
            assertEquals(size, 1, page.getIntValue(size));
        }
        JSONArray list = page.getJSONArray("list");
        assertEquals(2, list.size());
        for (JSONObject item : list.toJavaList(JSONObject.class)) {
            assertEquals(ICON_URL + "?fileid=" + item.getString("fileId") + "&perm=1", item.getString("icon"));
        }
        // Giving two type filters matches either type: native plus H5 is 2.
        assertEquals(2, ok(get("/admin/apps/appList?pageNo=1&pageSize=9&nativeType=1&h5Type=2")).getJSONObject("data").getIntValue("total"));
        // The name filter matches a substring.
        JSONObject named = ok(get("/admin/apps/appList?pageNo=1&pageSize=9&name=新")).getJSONObject("data");
        assertEquals("新闻", named.getJSONArray("list").getJSONObject(0).getString("name"));
        assertEquals(1, named.getIntValue("total"));
        // A missing pageNo is rejected.
        assertEquals("传递参数为空", error(get("/admin/apps/appList?pageSize=9")));

        // An app may keep its own sn when edited.
        ok(json("/admin/apps/editApp", "{'id':" + mail + ",'icon':'i9','name':'邮件箱','type':1,'sn':'SN_MAIL'}"));
        JSONObject detail = ok(get("/admin/apps/appDetail?id=" + mail)).getJSONObject("data");
        assertEquals("邮件箱", detail.getString("name"));
        assertEquals(ICON_URL + "?fileid=i9&perm=1", detail.getString("icon"));

        // isUse turns true only once some company has the app opened.
        assertFalse(ok(get("/admin/apps/isUse?menuId=" + mail)).getBoolean("data"));
        ok(get("/admin/companyApp/open?companyId=5&menuId=" + mail));
        assertTrue(ok(get("/admin/apps/isUse?menuId=" + mail)).getBoolean("data"));
        // Deleting is soft (delete flag 1), but it does remove the app's company links.
        ok(get("/admin/apps/deleteApp?id=" + mail));
        assertEquals(1, app.value("eoa", "SELECT n_delete_flag FROM t_app_menu WHERE n_id = ?", mail));
        assertEquals(0L, app.count("eoa", "t_app_company_menu WHERE n_menu_id = ?", mail));
        // Deleted apps drop out of the per-type sizes.
        assertEquals(0, ok(get("/admin/apps/appList?pageNo=1&pageSize=9")).getJSONObject("data").getIntValue("nativeSize"));
    }

    @Test
    public void openingAppsForACompany() throws Exception {
        app.clear("eoa", "t_app_menu", "t_app_company_menu");
        // first and second have no company id, so any company may open them; own belongs to
        // company 9.
        String insert = "INSERT INTO t_app_menu(c_icon, c_name, n_type, n_company_id, n_create_time) VALUES ('?fileid=f&perm=1', ?, 2, ?, ?)";
        long first = app.exec("eoa", insert, "A", null, 2);
        long second = app.exec("eoa", insert, "B", null, 1);
        long own = app.exec("eoa", insert, "own", 9, 3);

        ok(get("/admin/companyApp/open?companyId=9&menuId=" + second));
        // The list for company 9 holds second, which is open, and first, which is closed, in that
        // order.
        JSONArray apps = ok(get("/admin/companyApp/appList?companyId=9")).getJSONArray("data");
        assertEquals(second, apps.getJSONObject(0).getLongValue("id"));
        assertTrue(apps.getJSONObject(0).getBoolean("isOpen"));
        assertEquals(first, apps.getJSONObject(1).getLongValue("id"));
        assertFalse(apps.getJSONObject(1).getBoolean("isOpen"));

        // isOpen=true sets the link's status to 0 (see own below); opening again then restores
        // status 1 without adding a second row.
        ok(get("/admin/companyApp/updateStatus?companyId=9&isOpen=true&menuId=" + second));
        ok(get("/admin/companyApp/open?companyId=9&menuId=" + second));
        assertEquals(1L, app.count("eoa", "t_app_company_menu WHERE n_company_id = 9 AND n_status = 1 AND n_menu_id = ?", second));
        // close deletes the link row outright, leaving the table empty.
        ok(get("/admin/companyApp/close?companyId=9&menuId=" + second));
        assertEquals(0L, app.count("eoa", "t_app_company_menu"));

        ok(get("/admin/companyApp/open?companyId=9&menuId=" + own));
        // companyAppList shows the apps that belong to the company itself.
        JSONObject mine = ok(get("/admin/companyApp/companyAppList?companyId=9")).getJSONArray("data").getJSONObject(0);
        assertEquals(9, mine.getIntValue("companyId"));
        assertTrue(mine.getBoolean("isOpen"));
        // As with business functions, isOpen names the current state and is flipped: true stores
        // 0, false stores 1.
        ok(get("/admin/companyApp/updateStatus?companyId=9&isOpen=true&menuId=" + own));
        assertEquals(0, app.value("eoa", "SELECT n_status FROM t_app_company_menu WHERE n_menu_id = ?", own));
        assertFalse(ok(get("/admin/companyApp/companyAppList?companyId=9")).getJSONArray("data").getJSONObject(0).getBoolean("isOpen"));
        ok(get("/admin/companyApp/updateStatus?companyId=9&isOpen=false&menuId=" + own));
        assertEquals(1, app.value("eoa", "SELECT n_status FROM t_app_company_menu WHERE n_menu_id = ?", own));

        assertEquals("传递参数为空", error(get("/admin/companyApp/open?companyId=9")));
        assertEquals("传递参数为空", error(get("/admin/companyApp/appList")));
    }
}
