/*
 * Serializable bean of personal resume fields, read and written only through getters and setters.
 * Every field is a String that starts as an empty string, so a fresh instance returns no nulls
 * until a setter is given null. The fields ending in Text form a second group beside the fields
 * with the same stem.
 */
package com.elnetro.app.ui.myresume.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 个人信息Bean
 *
 */

public class PersonResume implements Serializable {

    @Expose
    private String Name = "";
    private String Sex = "";
    private String Birthday = "";
    private String Mobile = "";
    private String MaxEduLevel = "";
    private String StartWorkDT = "";
    private String ExWorkPlace = "";
    private String ExJob = "";
    private String ExSalary = "";
    private String UserName = "";
    private String FK_PhotoID = "";
    private String FK_IdentityPhotoID = "";

    /**
     * These Text fields are separate values: no setter keeps them in step with MaxEduLevel, ExJob,
     * ExWorkPlace or ExSalary, and WorkYearText has no field with the same stem.
     */
    private String MaxEduLevelText = "";
    private String ExJobText = "";
    private String ExWorkPlaceText = "";
    private String WorkYearText = "";
    private String ExSalaryText = "";

    public String getName() {
        return Name;
    }

    /**
     * Setters store the argument as given, including null or an empty string, with no trimming or
     * validation.
     */
    public void setName(String name) {
        this.Name = name;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        this.Sex = sex;
    }

    public String getBirthday() {
        return Birthday;
    }

    public void setBirthday(String birthday) {
        this.Birthday = birthday;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String phoneNum) {
        this.Mobile = phoneNum;
    }

    public String getMaxEduLevel() {
        return MaxEduLevel;
    }

    public void setMaxEduLevel(String maxEduLevel) {
        this.MaxEduLevel = maxEduLevel;
    }

    public String getStartWorkDT() {
        return StartWorkDT;
    }

    public void setStartWorkDT(String startWorkDT) {
        this.StartWorkDT = startWorkDT;
    }

    public String getExWorkPlace() {
        return ExWorkPlace;
    }

    public void setExWorkPlace(String exWorkPlace) {
        this.ExWorkPlace = exWorkPlace;
    }

    public String getExJob() {
        return ExJob;
    }

    public void setExJob(String exJob) {
        this.ExJob = exJob;
    }

    public String getExSalary() {
        return ExSalary;
    }

    public void setExSalary(String exSalary) {
        this.ExSalary = exSalary;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        this.UserName = userName;
    }

    public String getFK_PhotoID() {
        return FK_PhotoID;
    }

    /**
     * The parameter has the same name as the field, so the this qualifier is required here; the
     * Text setters below omit it because their parameters differ in case.
     */
    public void setFK_PhotoID(String FK_PhotoID) {
        this.FK_PhotoID = FK_PhotoID;
    }

    public String getFK_IdentityPhotoID() {
        return FK_IdentityPhotoID;
    }

    public void setFK_IdentityPhotoID(String FK_IdentityPhotoID) {
        this.FK_IdentityPhotoID = FK_IdentityPhotoID;
    }

    public String getMaxEduLevelText() {
        return MaxEduLevelText;
    }

    public void setMaxEduLevelText(String maxEduLevelText) {
        MaxEduLevelText = maxEduLevelText;
    }

    public String getExJobText() {
        return ExJobText;
    }

    public void setExJobText(String exJobText) {
        ExJobText = exJobText;
    }

    public String getExWorkPlaceText() {
        return ExWorkPlaceText;
    }

    public void setExWorkPlaceText(String exWorkPlaceText) {
        ExWorkPlaceText = exWorkPlaceText;
    }

    public String getWorkYearText() {
        return WorkYearText;
    }

    public void setWorkYearText(String workYearText) {
        WorkYearText = workYearText;
    }

    public String getExSalaryText() {
        return ExSalaryText;
    }

    public void setExSalaryText(String exSalaryText) {
        ExSalaryText = exSalaryText;
    }


}
