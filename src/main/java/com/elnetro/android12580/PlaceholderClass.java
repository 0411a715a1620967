/*
 * An empty final class that declares no fields, methods or state.
 */
package com.elnetro.android12580;

public final class PlaceholderClass {}
