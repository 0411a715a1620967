/*
 * A page of suggested positions in full detail, with the last-page flag as a string.
 */
package com.elnetro.app.ui.findjob.bean;

import java.util.ArrayList;

public class GuessYouLike_Result {

	public ArrayList<QueryJobInfo_Result> Position;
    public String IsLastPage;
}
