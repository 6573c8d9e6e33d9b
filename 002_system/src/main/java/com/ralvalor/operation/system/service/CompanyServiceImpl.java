/*
 * Company administration centred on addCompany, which provisions a new company in one transaction
 * on the "eoa" data source. It inserts the company, optionally a root department, a default menu
 * tree parsed from configuration, and a file server account obtained over HTTP and saved locally.
 * The other methods pass through to the company DAO, stamp modify times, page results or highlight
 * search words in company names.
 */
package com.ralvalor.operation.system.service;

import com.alibaba.fastjson.JSONObject;
import com.ralvalor.operation.page.Pagination;
import com.ralvalor.operation.system.bean.Company;
import com.ralvalor.operation.system.bean.CompanyFileserver;
import com.ralvalor.operation.system.bean.Dept;
import com.ralvalor.operation.system.bean.Menu;
import com.ralvalor.operation.system.dao.CompanyDao;
import com.ralvalor.operation.system.dao.DeptDao;
import com.ralvalor.operation.system.dao.ICompanyFileserverDao;
import com.ralvalor.operation.system.dao.MenuDao;
import com.ralvalor.operation.util.ConfigLoadSystem;
import com.ralvalor.operation.util.HmacSha1;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.jfaster.mango.plugin.page.Page;
import org.jfaster.mango.transaction.TransactionAction;
import org.jfaster.mango.transaction.TransactionStatus;
import org.jfaster.mango.transaction.TransactionTemplate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.util.StringUtils;

@Repository
public class CompanyServiceImpl implements CompanyService {

    private Logger LOG = LoggerFactory.getLogger(this.getClass());
    @Autowired
    private CompanyDao companyDao;
    @Autowired
    private DeptDao deptDao;
    @Autowired
    private MenuDao menuDao;

    @Autowired
    private ICompanyFileserverDao iCompanyFileserverDao;


    @Override
    public Long addCompany(final Company company) {

        // Create and modify times come from two separate clock reads, both taken before the
        // transaction begins.
        company.setCreateTime(System.currentTimeMillis());
        company.setModifyTime(System.currentTimeMillis());
        TransactionTemplate.execute("eoa", new TransactionAction() {
            @Override
            public void doInTransaction(TransactionStatus transactionStatus) {

                final long companyId = companyDao.addCompany(company);
                boolean value = ConfigLoadSystem.getBoolean("DEPT.PARENT");
                // A root department is created only when the DEPT.PARENT setting is true; it takes
                // the company's name, parent id 0 and the new company's id.
                if (value) {
                    Dept dept = new Dept();
                    dept.setName(company.getName());
                    dept.setVersion(1L);
                    dept.setCreateTime(System.currentTimeMillis());
                    dept.setParentId(0L);
                    dept.setDeleteFlag(0);
                    dept.setCompanyId(companyId);
                    if (dept.getSort() != null && dept.getSort() > 0) {
                        dept.setSort(dept.getSort());
                    } else {
                        dept.setSort(9999L);
                    }
                    Long deptId = deptDao.addDept(dept);
                    // The code can only be set after the insert, because it is the new department
                    // id itself: id 57 gives code "57".
                    String code = deptId + "";
                    deptDao.updateCodeByDeptId(deptId, code);
                }
                //初始化菜单
                Menu menu = menuDao.getCompanyById(companyId);
                // The default menus are built only when no menu is found for this company id.
                if (menu == null) {
                    String OA_MENU = ConfigLoadSystem.getStringValue("OA.MENU");
                    String[] menuGroups = null;
                    if (StringUtils.hasLength(OA_MENU)) {
                        // OA.MENU holds groups separated by ";", entries within a group separated
                        // by a space, and fields within an entry separated by "@" in the order
                        // name@url@sort. For "Office@-@1 Mail@/mail@2", the first entry becomes a
                        // top-level menu "Office" with parent id 0 and sort "1", and "Mail"
                        // becomes its child with url "/mail" and sort "2".
                        menuGroups = OA_MENU.split(";");
                    }
                    if (menuGroups != null && menuGroups.length > 0) {
                        for (String menuGroup : menuGroups) {
                            String[] menuNames = menuGroup.split(" ");
                            Long parentId = null;
                            for (int j = 0; j < menuNames.length; j++) {
                                String[] attrb = menuNames[j].split("@");
                                // The first entry's url field is never read, but the entry still
                                // needs three fields, because index 2 is read for every entry;
                                // fewer fields throw ArrayIndexOutOfBoundsException.
                                if (j == 0) {
                                    Menu parentMenu = new Menu();
                                    parentMenu.setName(attrb[0]);
                                    parentMenu.setParentId(0L);
                                    parentMenu.setStatus(1);
                                    parentMenu.setCompanyId(companyId);
                                    parentMenu.setCreateTime(System.currentTimeMillis());
                                    parentMenu.setSort(attrb[2]);
                                    // The saved parent's id is kept so that every later entry in
                                    // the same group is attached to it.
                                    parentId = menuDao.save(parentMenu);
                                } else {
                                    Menu childMenu = new Menu();
                                    childMenu.setParentId(parentId);
                                    childMenu.setCompanyId(companyId);
                                    childMenu.setStatus(1);
                                    childMenu.setName(attrb[0]);
                                    childMenu.setUrl(attrb[1]);
                                    childMenu.setSort(attrb[2]);
                                    childMenu.setCreateTime(System.currentTimeMillis());
                                    menuDao.save(childMenu);
                                }
                            }

                        }
                    }

                }

                //初始化文件服务器账号
                String serverUrl = ConfigLoadSystem.getStringValue("FILE_SERVER_URL");
                // The request timestamp is ten minutes ahead of now: 10 * 60 * 1000 = 600000 ms.
                long ts = System.currentTimeMillis() + 10 * 60 * 1000;
                String appId = ConfigLoadSystem.getStringValue("FILE_OA_APPID");
                String appSecret = ConfigLoadSystem.getStringValue("FILE_OA_APPSECRET");
                String fileServerReturnJsonStr = null;
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    String name = company.getName();
                    // The signed text is the name, then ts, then appId, concatenated and passed to
                    // HmacSha1.hamcsha1 with the app secret. With name "Acme", ts 123 and appId
                    // "oa", the signed text is "Acme123oa". A null name becomes the text "null"
                    // here and in the query.
                    String sign = HmacSha1.hamcsha1(new StringBuilder(String.valueOf(name)).append(ts).append(appId).toString(),
                            appSecret);
                    LOG.debug("请求文件服务器参数：name={}, ts={}, appid={}, sign={}",
                            name, ts, appId, sign);
                    // Only the name is URL-encoded as UTF-8; ts, appid and sign are appended as
                    // they are.
                    HttpGet httpGet = new HttpGet(serverUrl + "/addUser"
                            + "?name=" + URLEncoder.encode(String.valueOf(name), "utf-8")
                            + "&ts=" + ts
                            + "&appid=" + appId
                            + "&sign=" + sign);
                    HttpResponse response = httpClient.execute(httpGet);
                    // A non-200 status throws here, and the catch below replaces it with a new
                    // exception carrying the same message. Every failure on this path therefore
                    // leaves the transaction action as one IllegalArgumentException, after the
                    // company, department and menu inserts above.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        throw new IllegalArgumentException("调用文件服务器添加用户异常");

                    }
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        fileServerReturnJsonStr = EntityUtils.toString(entity, "utf-8");
                    }
                } catch (Exception e) {
                    throw new IllegalArgumentException("调用文件服务器添加用户异常");
                } finally {
                    // The connection manager is shut down on success and failure alike, because a
                    // new client is created for each call.
                    httpClient.getConnectionManager().shutdown();
                }
                // A missing or empty response body skips the save. Otherwise the JSON is mapped to
                // CompanyFileserver, tied to the new company id with deleteFlag 0, and stored.
                if (!StringUtils.isEmpty(fileServerReturnJsonStr)) {
                    CompanyFileserver cfs = JSONObject.parseObject(fileServerReturnJsonStr, CompanyFileserver.class);
                    cfs.setCompanyId(companyId);
                    cfs.setDeleteFlag(0);
                    iCompanyFileserverDao.save(cfs);
                }
            }
        });
        // The result is the constant 1, not the new company id.
        return 1L;
    }

    @Override
    public Company getCompany(Long id) {
        return companyDao.getCompany(id);
    }

    @Override
    public boolean updateCompany(Company company) {
        company.setModifyTime(System.currentTimeMillis());
        return companyDao.updateCompany(company);
    }

    @Override
    public boolean deleteCompany(long id) {
        return companyDao.deleteCompany(id);
    }

    @Override
    public Pagination companyList(Long id, Integer pageNo, Integer pageSize) {
        // The Page is passed to the query and its total is read afterwards, so both describe the
        // same id filter.
        Page page = Page.create(pageNo, pageSize);
        List<Company> companies = companyDao.companyList(id, page);
        Pagination pagination = new Pagination();
        pagination.setList(companies);
        pagination.setTotal(page.getTotal());
        return pagination;
    }

    @Override
    public List<Company> searchCompayList(String name) {
        List<Company> companyList = companyDao.searchCompayList(name);
        if (companyList != null && companyList.size() > 0) {
			/*企业名称包含搜索词时，添加高亮*/
            for (Company company : companyList) {
                // Every occurrence of the search word is wrapped in the configured start and end
                // markers; an empty word marks nothing. An empty or null list is returned unchanged.
                if (StringUtils.hasLength(name) && company.getName().contains(name)) {
                    // For the search "ab" and the name "abcab", both occurrences are wrapped,
                    // giving start+"ab"+end+"c"+start+"ab"+end. Both markers are read from
                    // configuration for each matching company.
                    String frontCompanyName = company.getName().replace(name, ConfigLoadSystem.getStringValue("HIGHLIGHT_STYLE_START") + name + ConfigLoadSystem.getStringValue("HIGHLIGHT_STYLE_END"));
                    company.setCompanyNameHighlight(frontCompanyName);
                }
            }
            return companyList;
        } else {
            return companyList;
        }
    }

    @Override
    public boolean stopCompany(int status, Long id) {
        return companyDao.stopCompany(status, id);
    }

}
