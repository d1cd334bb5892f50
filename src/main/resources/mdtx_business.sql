-- mdtx_business: the tables and columns that org.belviza.db reads and changes
CREATE DATABASE IF NOT EXISTS mdtx_business DEFAULT CHARACTER SET utf8mb4;
USE mdtx_business;

CREATE TABLE IF NOT EXISTS project (
    id VARCHAR(32) PRIMARY KEY,
    interest_begin_date DATETIME,
    interest_end_date DATETIME,
    repay_date DATETIME
);

CREATE TABLE IF NOT EXISTS project_repay_plan (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_id VARCHAR(32) NOT NULL,
    repay_date DATETIME
);

CREATE TABLE IF NOT EXISTS project_tender_recover_plan (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    project_id VARCHAR(32) NOT NULL,
    recover_time DATETIME
);

CREATE TABLE IF NOT EXISTS project_tender_detail (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL
);

CREATE TABLE IF NOT EXISTS financial_plan_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL
);

CREATE TABLE IF NOT EXISTS easy_aggregate_order (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL
);

CREATE TABLE IF NOT EXISTS fanli_order_new (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id VARCHAR(32) NOT NULL
);

-- 短信验证码：CodeTable 读取某手机号最新的一条
CREATE TABLE IF NOT EXISTS sms_code (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    phone VARCHAR(20) NOT NULL,
    code VARCHAR(10) NOT NULL,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
