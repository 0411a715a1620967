package com.elnetro.app.util;

/**
 * 账号服务。调用处只创建实例，不调用任何成员。
 */
public class AccountService {
}
