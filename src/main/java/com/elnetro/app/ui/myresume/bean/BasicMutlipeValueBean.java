/*
 * Response type that adds a Result field holding a MutlipeValueBean to the BaseResBean fields.
 */
package com.elnetro.app.ui.myresume.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicMutlipeValueBean extends BaseResBean {
    public MutlipeValueBean Result;
}
