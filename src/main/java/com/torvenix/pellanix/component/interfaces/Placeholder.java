/*
 * Empty class with no fields, methods or behavior of its own.
 */
package com.torvenix.pellanix.component.interfaces;

public class Placeholder {
}
