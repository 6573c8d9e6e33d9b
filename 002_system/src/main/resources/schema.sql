-- 运营平台数据库：eoa（企业办公数据，数据源eoa）和operation（运营数据，数据源operation）
-- 加载：mariadb -uroot < 002_system/src/main/resources/schema.sql

CREATE DATABASE IF NOT EXISTS eoa DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS operation DEFAULT CHARACTER SET utf8mb4;

USE eoa;

CREATE TABLE IF NOT EXISTS t_app_menu (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_icon VARCHAR(255),
    c_name VARCHAR(100),
    n_type INT,
    c_info VARCHAR(500),
    c_sn VARCHAR(100),
    c_home_url VARCHAR(255),
    c_admin_url VARCHAR(255),
    c_pc_url VARCHAR(255),
    c_app_pkg_name VARCHAR(255),
    n_status INT,
    n_company_id BIGINT,
    n_create_time BIGINT,
    n_delete_flag INT NOT NULL DEFAULT 0
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_app_company_menu (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    n_menu_id BIGINT,
    n_company_id BIGINT,
    n_status INT,
    n_operator_time BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_admin (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_login_name VARCHAR(100),
    c_name VARCHAR(100),
    c_avatar_url VARCHAR(255),
    c_email VARCHAR(100),
    c_mobile_phone VARCHAR(50),
    c_address VARCHAR(255),
    c_password VARCHAR(64),
    c_remark VARCHAR(500),
    n_admin_flag INT,
    n_status INT,
    n_create_time BIGINT,
    n_modify_time BIGINT,
    n_company_id BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_company (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_code VARCHAR(100),
    c_name VARCHAR(200),
    c_name_short_pinyin VARCHAR(100),
    c_name_full_pinyin VARCHAR(500),
    n_level INT,
    n_industry_dict_id BIGINT,
    c_logo_url VARCHAR(255),
    c_contact_name VARCHAR(100),
    c_tel_phone VARCHAR(50),
    c_mobile_phone VARCHAR(50),
    c_fax VARCHAR(50),
    c_marketer VARCHAR(100),
    c_marketer_Phone VARCHAR(50),
    c_service_personnel VARCHAR(100),
    c_service_personnel_Phone VARCHAR(50),
    c_project_personnel VARCHAR(100),
    c_project_personnel_Phone VARCHAR(50),
    c_address VARCHAR(255),
    c_remark VARCHAR(500),
    n_status INT,
    n_create_time BIGINT,
    n_modify_time BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_company_fileserver (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    n_company_id BIGINT,
    c_userid VARCHAR(100),
    c_usersecret VARCHAR(100),
    c_file_url VARCHAR(255),
    c_name VARCHAR(200),
    n_delete_flag INT,
    n_create_time BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_bussiness_functions (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    n_dict_id INT,
    c_desc VARCHAR(500),
    n_status INT,
    n_create_time BIGINT,
    n_modify_time BIGINT,
    n_company_id BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_dept (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_code VARCHAR(255),
    c_name VARCHAR(200),
    c_name_short_pinyin VARCHAR(100),
    c_name_full_pinyin VARCHAR(500),
    n_sort BIGINT,
    n_parent_id BIGINT,
    c_desc VARCHAR(500),
    n_delete_flag INT,
    n_create_time BIGINT,
    n_modify_time BIGINT,
    n_delete_time BIGINT,
    n_company_id BIGINT,
    n_version BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_dept_employee (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    n_department_id BIGINT,
    n_employee_id BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_menu (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    n_company_id BIGINT,
    n_parent_id BIGINT,
    c_name VARCHAR(100),
    c_remark VARCHAR(500),
    c_icon_url VARCHAR(255),
    c_url VARCHAR(255),
    n_sort INT,
    n_status INT,
    n_create_time BIGINT,
    n_modify_time BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_rss_menu (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_name VARCHAR(100),
    c_url VARCHAR(255),
    n_parent_id BIGINT,
    n_sort BIGINT,
    c_remark VARCHAR(500),
    n_delete_flag INT,
    n_create_time BIGINT,
    n_modify_time BIGINT,
    n_company_id BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_app_role (
    n_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_name VARCHAR(200),
    c_info VARCHAR(500),
    n_status INT,
    n_company_id BIGINT,
    n_create_time BIGINT
) ENGINE = InnoDB;

-- 插入时不写列名：第一列角色id，第二列应用id
CREATE TABLE IF NOT EXISTS t_app_role_menu (
    n_role_id BIGINT,
    n_menu_id BIGINT
) ENGINE = InnoDB;

USE operation;

CREATE TABLE IF NOT EXISTS t_role (
    n_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    c_name VARCHAR(100),
    n_company_id BIGINT
) ENGINE = InnoDB;

CREATE TABLE IF NOT EXISTS t_role_func (
    n_role_id INT,
    n_func_id INT
) ENGINE = InnoDB;
