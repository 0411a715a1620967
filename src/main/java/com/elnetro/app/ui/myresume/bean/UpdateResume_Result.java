/*
 * Result part of the update response, carrying an image URL and a user ID.
 */
package com.elnetro.app.ui.myresume.bean;

public class UpdateResume_Result {

    public String ImgUrl;
    public String UserID;
}
