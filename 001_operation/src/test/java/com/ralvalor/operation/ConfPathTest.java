/*
 * Checks that a directory passed as confPath overrides the packaged settings and adds its own
 * Spring XML. start copies the packaged config.properties, rewrites four keys, writes it with an
 * extra bean file into a temp directory and builds the context from there. The tests then read the
 * effects through an endpoint, a database connection, the context, the static Redis key helpers
 * and the cookie helper.
 */
package com.ralvalor.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.ralvalor.operation.util.CookileUtil;
import com.ralvalor.operation.util.RedisConstants;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.util.Arrays;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;

/** A settings file in the confPath directory wins over the packaged one; its applicationContext files are loaded too. */
public class ConfPathTest {

    private static TestContext app;

    @BeforeClass
    public static void start() throws Exception {
        // The packaged file is the starting point, so every key not rewritten below keeps its
        // packaged value.
        String packaged = new String(Files.readAllBytes(Paths.get(ConfPathTest.class.getResource("/config.properties").toURI())),
                StandardCharsets.UTF_8);
        // (?m) makes ^ and $ match at each line, so only the whole line starting with each key is
        // replaced.
        String changed = packaged.replaceAll("(?m)^NATIVE_APP_SN=.*$", "NATIVE_APP_SN=SN_A, SN_B")
                .replaceAll("(?m)^PROJECT_NAME=.*$", "PROJECT_NAME=CONF")
                .replaceAll("(?m)^EXPIRE_TIME=.*$", "EXPIRE_TIME=60")
                .replaceAll("(?m)^eoa.jdbc.url=.*$", "eoa.jdbc.url=jdbc:mariadb://127.0.0.1:3306/operation");
        File dir = Files.createTempDirectory("confPath").toFile();
        Files.write(new File(dir, "config.properties").toPath(), changed.getBytes(StandardCharsets.UTF_8));
        // The bean 'confBean' exists only in this extra file, so finding it proves that the
        // applicationContext files in the directory are loaded.
        Files.write(new File(dir, "applicationContext-conf.xml").toPath(), ("<beans xmlns='http://www.springframework.org/schema/beans' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
                + " xsi:schemaLocation='http://www.springframework.org/schema/beans http://www.springframework.org/schema/beans/spring-beans.xsd'>"
                + "<bean id='confBean' class='java.lang.String'/></beans>").getBytes(StandardCharsets.UTF_8));
        app = new TestContext(dir.getPath());
    }

    @Test
    public void confPathSettingsWin() throws Exception {
        // "SN_A, SN_B" comes back split on the comma with the space trimmed: ["SN_A", "SN_B"].
        assertEquals(Arrays.asList("SN_A", "SN_B"), app.call(get("/admin/apps/snList")).getJSONArray("data"));
        try (Connection connection = app.connect("eoa")) {
            // The catalog shows that the connection uses the rewritten jdbc url.
            assertEquals("operation", connection.getCatalog());
        }
        assertTrue(app.context.containsBean("confBean"));
    }

    @Test
    public void redisKeysAndCookieFollowSettings() {
        // PROJECT_NAME becomes the key prefix: "CONF" + "_PAPI_" + "u1" + "_" + "IOS".
        assertEquals("CONF_PAPI_u1_IOS", RedisConstants.getPushAccountPnIdKey("u1", "IOS"));
        for (String key : new String[] {RedisConstants.getPushPnIdAccountKey("v"), RedisConstants.getPushPnIdAccountKeys(),
                RedisConstants.getAccountPasswordInputErrorTodayKey("c"), RedisConstants.getAccountdeviceTypeOnlineKey("c", "d"),
                RedisConstants.getAccountCacheTokenKey("t"), RedisConstants.getWebCacheTokenKey("t"),
                RedisConstants.getWebExpireTimeKeyPrefixKey("t")}) {
            assertTrue(key, key.startsWith("CONF_"));
        }
        Cookie cookie = CookileUtil.setCookile("token");
        // EXPIRE_TIME=60 becomes a cookie max age of 60 seconds.
        assertEquals(60, cookie.getMaxAge());
        assertEquals("token", cookie.getValue());
    }
}
