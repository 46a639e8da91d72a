/*
 * Serializable holder of two private strings, state and msg, with no other members.
 */
package com.torvenix.pellanix.data.model.h5;

import java.io.Serializable;

public class H5Info implements Serializable {

	private String state;
	private String msg;
}
