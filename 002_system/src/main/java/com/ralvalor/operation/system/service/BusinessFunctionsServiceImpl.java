/*
 * Manages per-company business function switches. It looks up the row for a dictionary id and
 * company, creating a closed one on first access, and flips its status between open and closed.
 */
package com.ralvalor.operation.system.service;

import com.alibaba.fastjson.JSON;
import com.ralvalor.operation.system.bean.BusinessFunctions;
import com.ralvalor.operation.system.dao.IBusinessFunctionsDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

/**
 * 业务功能模块service实现类
 */
@Repository
public class BusinessFunctionsServiceImpl implements IBusinessFunctionsService{

    private static Logger logger = LoggerFactory.getLogger(BusinessFunctionsServiceImpl.class);
    @Autowired
    private IBusinessFunctionsDao dao;
    /*修改功能的状态--开启、关闭功能*/
    @Override
    public Integer updateFuncStatus(BusinessFunctions businessFunctions) {
        businessFunctions.setModifyTime(System.currentTimeMillis());
        /* 已关闭状态，是修改成开启状态 */
        if (businessFunctions.getStatus() == 0) {
            businessFunctions.setStatus(1);
            dao.update(businessFunctions);
            return 1;
        } else {
            businessFunctions.setStatus(0);
            dao.update(businessFunctions);
            return 0;
        }

    }
    /**
     * 获取功能，不存在时新建
     * @param dictId 功能字典ID
     * @param companyId 公司ID
     * @return 已有或新建后生成的实体 */
    @Override
    public BusinessFunctions getBusinessFunc(Integer dictId, Long companyId) {
        BusinessFunctions businessFunctions= dao.getBusinessFunc(dictId, companyId);
        // When no row exists, a new one is inserted with status 0, and the id returned by save is
        // put on the object, so callers get an entity with an id either way.
        if (businessFunctions==null){
            businessFunctions=new BusinessFunctions();
            businessFunctions.setCompanyId(companyId);
            businessFunctions.setDictId(dictId);
            businessFunctions.setCreateTime(System.currentTimeMillis());
            businessFunctions.setStatus(0);
            Long id= dao.save(businessFunctions);
            logger.debug("保存成功返回的ID{}",id);
            businessFunctions.setId(id);
            logger.debug("返回的实体{}", JSON.toJSON(businessFunctions));
            return businessFunctions;
        }
        logger.debug("返回的实体{}", JSON.toJSON(businessFunctions));
        return businessFunctions;
    }


}
