/*
 * Response type that adds a Result field holding a ResumeDefaultValueBean to the BaseResBean
 * fields.
 */
package com.elnetro.app.ui.myresume.bean;

import com.elnetro.app.bean.BaseResBean;

public class BasicResumeDefaultBean extends BaseResBean {

    public ResumeDefaultValueBean Result;

}
