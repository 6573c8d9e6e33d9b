/*
 * Boots the application's web context inside a mock servlet context and drives it with MockMvc, so
 * tests reach the real controllers and data sources without a servlet container. The constructor
 * must run first. After that, call sends requests through mvc, while value, count, exec and clear
 * each open a fresh master-data-source connection through connect, run one statement and close it.
 */
package com.ralvalor.operation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralvalor.operation.util.WebApplicationContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.jfaster.mango.operator.Mango;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.ContextLoader;

/**
 * Starts the project's own context as web.xml does (ContextLoader with WebApplicationContext) on
 * MariaDB, and reads or clears rows through the context's own data sources.
 */
public class TestContext {

    public final WebApplicationContext context;
    public final MockMvc mvc;

    public TestContext(String confPath) {
        MockServletContext servletContext = new MockServletContext();
        // ContextLoader reads contextClass to choose which context class to instantiate, and the
        // cast below relies on it being WebApplicationContext.
        servletContext.addInitParameter("contextClass", WebApplicationContext.class.getName());
        if (confPath != null) {
            servletContext.addInitParameter("confPath", confPath);
        }
        context = (WebApplicationContext) new ContextLoader().initWebApplicationContext(servletContext);
        // MockMvc is built on the already refreshed context, so every call goes through its
        // dispatcher and beans.
        mvc = MockMvcBuilders.webAppContextSetup(context).build();
    }

    /** Sends the request and parses the ResponseBean JSON it answers. */
    public JSONObject call(RequestBuilder request) throws Exception {
        return JSON.parseObject(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    public Connection connect(String db) throws SQLException {
        return context.getBean(Mango.class).getMasterDataSource(db).getConnection();
    }

    /** The first column of the first row, or null when there is no row. */
    public Object value(String db, String sql, Object... args) throws SQLException {
        // Closing the statement also closes its ResultSet, so nothing outlives this method;
        // further rows are ignored.
        try (Connection connection = connect(db); PreparedStatement statement = prepare(connection, sql, args)) {
            ResultSet rs = statement.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }

    public long count(String db, String sql, Object... args) throws SQLException {
        // sql is everything after FROM. For example, count("eoa", "t_app_menu") runs SELECT
        // COUNT(*) FROM t_app_menu. The value is read through Number because drivers may hand
        // COUNT(*) back as different numeric types.
        return ((Number) value(db, "SELECT COUNT(*) FROM " + sql, args)).longValue();
    }

    /** Runs an update and answers the id it generated, or 0. */
    public long exec(String db, String sql, Object... args) throws SQLException {
        try (Connection connection = connect(db); PreparedStatement statement = prepare(connection, sql, args)) {
            statement.executeUpdate();
            ResultSet keys = statement.getGeneratedKeys();
            // Statements without generated keys, such as the DELETE from clear, yield no key row
            // and so answer 0.
            return keys.next() ? keys.getLong(1) : 0;
        }
    }

    public void clear(String db, String... tables) throws SQLException {
        for (String table : tables) {
            // Table names are concatenated, not bound, and tables are emptied in the order given,
            // each on its own connection.
            exec(db, "DELETE FROM " + table);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... args) throws SQLException {
        // Generated keys are requested for every statement so exec can read them. Parameters are
        // bound 1-based in argument order.
        PreparedStatement statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
        for (int i = 0; i < args.length; i++) {
            statement.setObject(i + 1, args[i]);
        }
        return statement;
    }
}
