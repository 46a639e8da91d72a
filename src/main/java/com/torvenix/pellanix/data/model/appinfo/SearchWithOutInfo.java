/*
 * Declares an empty class with no fields or methods, so an instance carries no data.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class SearchWithOutInfo {
}
