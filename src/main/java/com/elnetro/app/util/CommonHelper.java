package com.elnetro.app.util;

/**
 * 通用帮助类。调用处只创建实例，不调用任何成员。
 */
public class CommonHelper {
}
