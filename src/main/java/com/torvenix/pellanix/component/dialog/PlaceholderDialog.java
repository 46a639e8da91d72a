/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.torvenix.pellanix.component.dialog;

public class PlaceholderDialog {
}
