/*
 * Calls the services and DAOs of the company, department, role, menu and file-server parts
 * directly, as beans taken from the shared TestContext, then checks the rows they leave. Each test
 * clears the tables it uses and builds its input with small helpers. addCompany is tested against
 * a file server started as a separate Java process on port 8090, then again after that process is
 * stopped, to show that a failed call keeps no rows.
 */
package com.ralvalor.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.Company;
import com.ralvalor.operation.system.bean.CompanyFileserver;
import com.ralvalor.operation.system.bean.Dept;
import com.ralvalor.operation.system.bean.Menu;
import com.ralvalor.operation.system.bean.Role;
import com.ralvalor.operation.system.bean.RssMenu;
import com.ralvalor.operation.system.dao.CompanyDao;
import com.ralvalor.operation.system.dao.DeptDao;
import com.ralvalor.operation.system.dao.ICompanyFileserverDao;
import com.ralvalor.operation.system.dao.MenuDao;
import com.ralvalor.operation.system.service.CompanyService;
import com.ralvalor.operation.system.service.RoleService;
import com.ralvalor.operation.system.service.RssMenuService;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jfaster.mango.plugin.page.Page;
import org.junit.BeforeClass;
import org.junit.Test;

/** The public calls of 002_system, on the beans of the project's own context, on MariaDB. */
public class SystemServicesTest {

    private static TestContext app;

    @BeforeClass
    public static void start() {
        // A null confPath means the packaged settings are used.
        app = new TestContext(null);
    }

    private static <T> T bean(Class<T> type) {
        return app.context.getBean(type);
    }

    /**
     * Reads the first column of the first row as a long id.
     */
    private static long id(String sql, Object... args) throws Exception {
        return ((Number) app.value("eoa", sql, args)).longValue();
    }

    /**
     * Up means a TCP connection to local port 8090 succeeds; this is used both to wait for the
     * server and to check that the port is free.
     */
    private static boolean fileServerUp() {
        try (Socket socket = new Socket("127.0.0.1", 8090)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Status 1 and the current time are the fields these tests rely on; the id is left for the
     * database.
     */
    private static Company company(String name) {
        Company company = new Company();
        company.setName(name);
        company.setStatus(1);
        company.setCreateTime(System.currentTimeMillis());
        return company;
    }

    @Test
    public void addCompanyStoresItsDeptMenusAndFileServerUser() throws Exception {
        app.clear("eoa", "t_company", "t_dept", "t_menu", "t_company_fileserver");
        CompanyService service = bean(CompanyService.class);
        // The port must start free, so that whatever answers on it below is the process this test
        // starts.
        assertFalse("port 8090 must be free for the file server stand-in", fileServerUp());
        String settings = Paths.get(getClass().getResource("/config.properties").toURI()).toString();
        // Runs the single .java source file with this JVM's launcher, passing the packaged
        // settings path; all output goes to target/file-server.log.
        Process fileServer = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "../stubs/FileServer.java", settings)
                .redirectErrorStream(true).redirectOutput(new File("target/file-server.log")).start();
        try {
            // Polls for up to 150 × 200 ms = 30 s; if the server never comes up, addCompany fails
            // below.
            for (int i = 0; i < 150 && !fileServerUp(); i++) {
                Thread.sleep(200);
            }
            for (String name : new String[] {"华北科技", "江南贸易"}) {
                assertEquals(Long.valueOf(1), service.addCompany(company(name)));
                long id = id("SELECT n_id FROM t_company WHERE c_name = ?", name);
                // Each company gets a root department named after it, whose code is its own id as
                // text and whose version is 1.
                assertEquals(1L, app.count("eoa", "t_dept WHERE n_company_id = ? AND c_name = ? AND n_parent_id = 0"
                        + " AND c_code = CAST(n_id AS CHAR) AND n_version = 1", id, name));
                // Two top-level menus are created: 办公 (sort 1) with children 公告 and 审批, plus a 部门
                // entry. That comes to five menus per company, hence 10 for two companies below.
                assertEquals(2L, app.count("eoa", "t_menu WHERE n_company_id = ? AND n_parent_id = 0", id));
                assertEquals(2L, app.count("eoa", "t_menu c JOIN t_menu p ON c.n_parent_id = p.n_id WHERE p.c_name = '办公'"
                        + " AND c.n_company_id = ? AND p.n_sort = 1 AND c.c_name IN ('公告', '审批')", id));
                assertEquals(1L, app.count("eoa", "t_menu WHERE n_company_id = ? AND c_name = '部门' AND c_url = '/contacts/dept'"
                        + " AND n_sort = 5 AND n_status = 1", id));
                // The file-server record has a non-empty secret, and its file url is the server
                // base followed by the userid.
                assertEquals(1L, app.count("eoa", "t_company_fileserver WHERE n_company_id = ? AND c_name = ? AND n_delete_flag = 0"
                        + " AND c_usersecret <> '' AND c_file_url = CONCAT('http://127.0.0.1:8090/', c_userid)", id, name));
            }
        } finally {
            // Waiting for the process to exit frees the port before the down-server case.
            fileServer.destroy();
            fileServer.waitFor();
        }
        // With nothing on port 8090, addCompany throws IllegalArgumentException.
        try {
            service.addCompany(company("回滚企业"));
            fail("the file server is down");
        } catch (IllegalArgumentException expected) {
        }
        // The counts still match two companies, so the failed call left no company, department or
        // menu rows.
        assertEquals(0L, app.count("eoa", "t_company WHERE c_name = '回滚企业'"));
        assertEquals(2L, app.count("eoa", "t_dept"));
        assertEquals(10L, app.count("eoa", "t_menu"));
    }

    @Test
    public void manageCompanies() throws Exception {
        app.clear("eoa", "t_company");
        CompanyService service = bean(CompanyService.class);
        // The DAO insert returns the new id, unlike the service, which returned 1 above.
        long north = bean(CompanyDao.class).addCompany(company("华北科技"));
        long south = bean(CompanyDao.class).addCompany(company("江南贸易"));

        Company company = service.getCompany(north);
        company.setName("华北科技集团");
        // Updating also stamps n_modify_time.
        assertTrue(service.updateCompany(company));
        assertEquals(1L, app.count("eoa", "t_company WHERE c_name = '华北科技集团' AND n_modify_time IS NOT NULL"));

        Pagination page = service.companyList(null, 1, 1);
        assertEquals(2, page.getTotal());
        assertEquals(1, page.getList().size());
        // Passing a company id narrows the list to that company.
        List<Company> one = service.companyList(south, 1, 10).getList();
        assertEquals("江南贸易", one.get(0).getName());
        List<Company> found = service.searchCompayList("科技");
        assertEquals(1, found.size());
        // Search results wrap each match in a highlight span.
        assertEquals("华北<span class=\"highlight\">科技</span>集团", found.get(0).getCompanyNameHighlight());
        // An empty search still returns companies, but with no highlight set.
        assertNull(service.searchCompayList("").get(0).getCompanyNameHighlight());

        // The first argument is the new status: 2 marks the company as stopped.
        assertTrue(service.stopCompany(2, north));
        assertEquals(2, (int) service.getCompany(north).getStatus());
        assertTrue(service.deleteCompany(south));
        assertNull(service.getCompany(south));
    }

    private static Role role(String name, long companyId) {
        Role role = new Role();
        role.setName(name);
        role.setCompanyId(companyId);
        return role;
    }

    @Test
    public void roles() throws Exception {
        // Roles live in the operation schema, not eoa.
        app.clear("operation", "t_role", "t_role_func");
        RoleService service = bean(RoleService.class);
        service.add(role("运营管理员", 1), Arrays.asList(1, 2, 3));
        service.add(role("财务", 1), Arrays.asList(4));
        // An empty function list is accepted.
        service.add(role("运营", 2), Collections.<Integer>emptyList());

        // The name is looked up within company 1 only.
        Role role = service.getRoleByName("运营管理员", 1);
        assertEquals(Arrays.asList(1, 2, 3), service.getRoleFunc(role.getId()));
        role.setName("运营主管");
        // Passing a list replaces the role's function ids.
        service.update(role, Arrays.asList(5, 6));
        assertEquals("运营主管", service.get(role.getId()).getName());
        assertEquals(Arrays.asList(5, 6), service.getRoleFunc(role.getId()));
        role.setName("运营总监");
        // Updating without a list keeps the existing function ids.
        service.update(role);
        assertEquals(Arrays.asList(5, 6), service.getRoleFunc(role.getId()));

        // The company-2 role whose name also contains 运营 is left out by the company id.
        List<Role> found = service.list(1L, "运营");
        assertEquals(1, found.size());
        assertEquals("<span class=\"highlight\">运营</span>总监", found.get(0).getRoleNameHighlight());
        assertEquals(2, service.list(1L, null).size());
        Pagination page = service.listPage(1L, null, 2, 1);
        // The total counts both company-1 roles, whatever page is asked for.
        assertEquals(2, page.getTotal());
        assertEquals("财务", ((Role) page.getList().get(0)).getName());

        // Deleting a role also removes its function rows.
        service.del(role.getId());
        assertNull(service.get(role.getId()));
        assertEquals(0L, app.count("operation", "t_role_func WHERE n_role_id = ?", role.getId()));
    }

    private static RssMenu rssMenu(String name, long companyId, long sort) {
        RssMenu menu = new RssMenu();
        menu.setName(name);
        menu.setCompanyId(companyId);
        menu.setSort(sort);
        return menu;
    }

    @Test
    public void resourceMenus() throws Exception {
        app.clear("eoa", "t_rss_menu");
        RssMenuService service = bean(RssMenuService.class);
        long notice = service.addRssMenu(rssMenu("公告", 1, 10));
        long rules = service.addRssMenu(rssMenu("制度", 1, 20));
        service.addRssMenu(rssMenu("公告", 2, 30));

        // The call is true when another menu with this name exists; with notice excluded and
        // company 1 there is none, but with no company the company-2 公告 still counts.
        assertTrue(service.countByName("公告", null, 1L));
        assertFalse(service.countByName("公告", notice, 1L));
        assertTrue(service.countByName("公告", notice, null));
        assertTrue(service.countBySort(20L, null, 1L));
        assertFalse(service.countBySort(20L, rules, 1L));
        // Sort 30 belongs to company 2, so it is free within company 1.
        assertFalse(service.countBySort(30L, null, 1L));

        RssMenu menu = service.getRssMenu(notice);
        menu.setName("通知");
        assertTrue(service.updateRssMenu(menu));
        assertEquals("通知", service.getRssMenu(notice).getName());

        RssMenu filter = new RssMenu();
        filter.setCompanyId(1L);
        Pagination page = service.rssMenuList(filter, 1, 10);
        assertEquals(2, page.getTotal());
        assertEquals("通知", ((RssMenu) page.getList().get(0)).getName());
        filter.setName("制");
        // The name filter matches a substring: 制 finds 制度.
        assertEquals(1, service.rssMenuList(filter, 1, 10).getTotal());

        // Deletion is soft (delete flag 1); the menu then drops out of get, the sort check and the
        // list.
        service.deleteRssMenu(rules);
        assertNull(service.getRssMenu(rules));
        assertFalse(service.countBySort(20L, null, 1L));
        assertEquals(0, service.rssMenuList(filter, 1, 10).getTotal());
        assertEquals(1L, app.count("eoa", "t_rss_menu WHERE n_delete_flag = 1 AND n_id = ?", rules));
    }

    private static Dept dept(String name, long parentId, long version) {
        Dept dept = new Dept();
        dept.setName(name);
        dept.setParentId(parentId);
        dept.setVersion(version);
        dept.setDeleteFlag(0);
        dept.setCompanyId(1L);
        return dept;
    }

    @Test
    public void departments() throws Exception {
        app.clear("eoa", "t_dept", "t_dept_employee");
        DeptDao dao = bean(DeptDao.class);
        long root = dao.addDept(dept("总部", 0, 1));
        // Codes are set after the insert and nest as prefixes: A, AB, AC.
        dao.updateCodeByDeptId(root, "A");
        long research = dao.addDept(dept("研发", root, 2));
        dao.updateCodeByDeptId(research, "AB");
        long market = dao.addDept(dept("市场", root, 3));
        dao.updateCodeByDeptId(market, "AC");

        // The arguments are parent, name and an id to exclude; a null parent still finds the root.
        assertEquals(1, dao.countByName(null, "总部", null));
        assertEquals(1, dao.countByName(root, "研发", null));
        assertEquals(0, dao.countByName(root, "研发", research));
        assertEquals("AB", dao.getDept(research).getCode());
        // A code matches itself and every code under it: A gives 3 departments, AB gives 1.
        assertEquals(3, dao.getIdsByCode("A").size());
        assertEquals(Arrays.asList(research), dao.getIdsByCode("AB"));

        Dept dept = dao.getDept(market);
        dept.setName("市场部");
        dept.setVersion(4L);
        assertTrue(dao.updateDept(dept));
        Dept filter = new Dept();
        filter.setCompanyId(1L);
        assertEquals(3, dao.deptList(filter).size());
        filter.setName("市场");
        assertEquals("市场部", dao.deptList(filter).get(0).getName());
        // Only the two direct children of the root come back.
        assertEquals(2, dao.getSunDeptList(root).size());
        app.exec("eoa", "INSERT INTO t_dept_employee(n_department_id, n_employee_id) VALUES (?, 1), (?, 2)", research, research);
        // The count reads t_dept_employee rows for the department.
        assertEquals(Long.valueOf(2), dao.deptEmployeeCount(research));

        long deletedAt = System.currentTimeMillis();
        Dept deleted = new Dept();
        deleted.setDeleteFlag(1);
        deleted.setDeleteTime(deletedAt);
        deleted.setVersion(5L);
        // The object carries the delete flag, time and version that are written to the department.
        dao.deleteDept(market, deleted);
        // With no filter set, the deleted department is left out: 2 of 3 remain.
        assertEquals(2, dao.deptList(new Dept()).size());

        Dept since = new Dept();
        since.setCompanyId(1L);
        since.setVersion(1L);
        since.setDeleteFlag(0);
        since.setDeleteTime(deletedAt);
        // Rows with a version above 1 come back, which excludes the root. The deleted market is
        // included while its delete time is not earlier than the given time, so 1 ms later only
        // research remains.
        List<Dept> changes = dao.deptSync(since, Page.create(1, 10));
        assertEquals(Arrays.asList(research, market), Arrays.asList(changes.get(0).getId(), changes.get(1).getId()));
        since.setDeleteTime(deletedAt + 1);
        assertEquals(1, dao.deptSync(since, Page.create(1, 10)).size());
    }

    @Test
    public void menusAndFileServerRecords() throws Exception {
        app.clear("eoa", "t_menu", "t_company_fileserver");
        MenuDao menus = bean(MenuDao.class);
        Menu menu = new Menu();
        menu.setName("办公");
        menu.setCompanyId(3L);
        menu.setSort("1");
        // Saving the same object twice with another company adds a second row, as save returns a
        // new id each time.
        long office = menus.save(menu);
        menu.setCompanyId(4L);
        long other = menus.save(menu);
        // getCompanyById looks the menu up by company id: company 3 gives office.
        assertEquals(Long.valueOf(office), menus.getCompanyById(3L).getId());
        menu = menus.get(other);
        menu.setUrl("/oa");
        menus.update(menu);
        assertEquals("/oa", menus.get(other).getUrl());
        assertEquals(2, menus.list().size());
        menus.del(office);
        assertNull(menus.get(office));

        ICompanyFileserverDao records = bean(ICompanyFileserverDao.class);
        CompanyFileserver record = new CompanyFileserver();
        record.setCompanyId(3L);
        record.setUserid("u1");
        long first = records.save(record);
        // Saving a list of the same record twice adds two more rows, 3 in all.
        records.save(Arrays.asList(record, record));
        assertEquals(3, records.list().size());
        record = records.get(first);
        record.setUsersecret("s1");
        records.update(record);
        assertEquals("s1", records.get(first).getUsersecret());
        records.del(first);
        assertNull(records.get(first));
    }

    @Test
    public void defaultAppsAndRoleOfACompany() throws Exception {
        app.clear("eoa", "t_app_menu", "t_app_company_menu", "t_app_role", "t_app_role_menu");
        // mail and news have no company id; the third app belongs to company 6.
        long mail = app.exec("eoa", "INSERT INTO t_app_menu(c_name) VALUES ('邮件')");
        long news = app.exec("eoa", "INSERT INTO t_app_menu(c_name) VALUES ('新闻')");
        app.exec("eoa", "INSERT INTO t_app_menu(c_name, n_company_id) VALUES ('自有', 6)");
        CompanyDao dao = bean(CompanyDao.class);
        // The three default calls link company 5 to the shared apps, create a role named after the
        // company, and give that role the same apps.
        dao.defaultCompanyAppMenu(5L);
        dao.defaultAppRole("华北科技", 5L, System.currentTimeMillis());
        dao.defaultAppRoleMenu(5L);

        assertEquals(2L, app.count("eoa", "t_app_company_menu WHERE n_company_id = 5 AND n_status = 1 AND n_menu_id IN (?, ?)", mail, news));
        long role = id("SELECT n_id FROM t_app_role WHERE n_company_id = 5 AND c_name = '华北科技' AND c_info = c_name AND n_status = 1");
        assertEquals(2L, app.count("eoa", "t_app_role_menu WHERE n_role_id = ? AND n_menu_id IN (?, ?)", role, mail, news));
        // Only two role-menu rows exist, so company 6's own app is left out.
        assertEquals(2L, app.count("eoa", "t_app_role_menu"));
    }
}
