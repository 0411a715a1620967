/*
 * A page of search results; unlike the other page types, IsLastPage here is a boolean.
 */
package com.elnetro.app.ui.findjob.bean;

import java.util.ArrayList;

public class SearchJobList_Result {

	public ArrayList<QueryJobInfo_Result> Position;
	public boolean IsLastPage;
}
