/*
 * Holds the Area item list inside the default-values response.
 */
package com.elnetro.app.ui.myresume.bean;

import java.util.List;

public class ResumeDefaultValueBean {

    public List<ItemTextValueDto> Area;
}
