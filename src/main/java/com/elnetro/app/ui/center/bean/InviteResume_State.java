/*
 * Marker row keyed by PositionID, so there is at most one marker per position; isDel flags that
 * position as deleted.
 */
package com.elnetro.app.ui.center.bean;

import com.j256.ormlite.field.DatabaseField;

public class InviteResume_State {
	@DatabaseField(id = true, unique = true)
	public String PositionID;
	@DatabaseField
	public boolean isDel;
}
