/*
 * Holds the hot keyword list returned inside a GetHotWord response.
 */
package com.elnetro.app.ui.findjob.bean;

import java.util.ArrayList;

public class GetHotWord_Result {

	public ArrayList<GetHotWord_Result_Keyword> Keyword;

}
