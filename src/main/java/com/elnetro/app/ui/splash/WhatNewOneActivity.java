/*
 * An empty subclass of ClickableBase that adds no behavior of its own.
 */
package com.elnetro.app.ui.splash;

import com.elnetro.app.ui.ClickableBase;

public class WhatNewOneActivity extends ClickableBase {
}
