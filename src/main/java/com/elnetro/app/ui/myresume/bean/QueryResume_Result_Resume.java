/*
 * Resume fields as returned by the query; all are public and null until set. updateResume sends
 * the Code fields rather than the matching text fields for job, place, salary, education and work
 * years.
 */
package com.elnetro.app.ui.myresume.bean;

import java.io.Serializable;

public class QueryResume_Result_Resume implements Serializable {

    public String Name;
    public String Gender;
    public String Mobile;
    public String ExSalary;
    public String ExWorkPlace;
    public String ExJob;
    public String Education;
    public String UserID;
    public String WorkYear;
    public String BirthDay;
    public String PhotoUrl;
    public String EducationCode;
    public String ExJobCode;
    public String ExSalaryCode;
    public String WorkYearCode;
    public String ExWorkPlaceCode;
    public String ResumeID;
}
